/*
 * Joins the activity to CancellationAccountModel, built from the endPoint given by the activity.
 * cancelAccount sends the request, then clears stored user data and calls the view's
 * onCancelSuccess with an empty message.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.setting.cancellationAccount;

import com.dd2007.app.zhihuiejia.base.BasePresenter;

import okhttp3.Call;

public class CancellationAccountPresenterImpl extends BasePresenter<CancellationAccountContract.CancellationAccountView> {
    CancellationAccountContract.CancellationAccountPresenter model;

    public CancellationAccountPresenterImpl(String endPoint) {
        super(false);
        model = new CancellationAccountModel(endPoint);
    }

    /**
     * A response and an error end the same way: stored user data is cleared and onCancelSuccess
     * runs. On an error, the base error handling runs first.
     */
    public void cancelAccount() {
        model.requestCancelAccount(new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                model.clearUserData();
                getView().onCancelSuccess("");
            }

            @Override
            public void onResponse(Object response, int id) {
                // The raw response is cast to String and handled in handleResponse.
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                model.clearUserData();
                getView().onCancelSuccess("");
            }
        });
    }

}
