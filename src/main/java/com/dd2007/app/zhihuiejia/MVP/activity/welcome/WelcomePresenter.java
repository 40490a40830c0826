/*
 * Connects the welcome screen to its model: ad reports are passed to the model with a callback
 * that leaves the response and error handling to the base presenter. On a request failure it
 * clears cached user data and tells the view that the session has expired.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.welcome;

import com.dd2007.app.zhihuiejia.base.BasePresenter;

import okhttp3.Call;

/**
 * Describe: 描述   欢迎页面
 */

public class WelcomePresenter extends BasePresenter<WelcomeContract.WelcomeView> implements BasePresenter.RequestCallback {

    String tag = "";
    private WelcomeContract.WelcomeModel model;

    public WelcomePresenter(String tag, boolean isCanShowProgressBar) {
        super(isCanShowProgressBar);
        // The constructor's tag goes to the model's request builder.
        model = new WelcomeModelImpl(tag);
    }

    public void reportAdRecord(String putOfRecordId, String type) {
        // The anonymous callback only calls its parent's handlers, so the base presenter handles
        // both the response and the error.
        model.reportAdRecord(putOfRecordId, type, new PresenterCallback() {
                    @Override
                    public void handleResponse(String response, int which) {

                        super.handleResponse(response, which);
                    }

                    @Override
                    public void onError(Call call, Exception e, int requestCode) {
                        super.onError(call, e, requestCode);
                    }
                }

        );
    }


    @Override
    public void onFailure(String requests, int which, int code) {
        // The cache is cleared before the view is told, so the view reacts with the user data
        // already removed.
        model.clearCache();
        getView().onSessionExpired();
    }

    @Override
    public void onSuccess(String response, int which) {

    }
}
