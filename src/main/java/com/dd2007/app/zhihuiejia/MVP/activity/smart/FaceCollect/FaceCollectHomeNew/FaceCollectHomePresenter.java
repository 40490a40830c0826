/*
 * Drives the home screen's load. loadData hands the model a callback, and that callback turns the
 * raw JSON string into a FaceCollectNewResponse and passes either its data or its message to the
 * view. Loading is hidden before parsing, so it ends even when the body cannot be parsed.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.FaceCollectHomeNew;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.FaceCollectNewResponse;

import okhttp3.Call;

public class FaceCollectHomePresenter extends BasePresenter<FaceCollectHomeContract.FaceCollectHomeViewContract> {
    private FaceCollectHomeContract.FaceCollectHomeModelContract model;

    public FaceCollectHomePresenter(String tag) {
        // The tag is passed on to the model's request builder.
        model = new FaceCollectHomeModel(tag);
    }

    public void loadData() {
        model.loadData(new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // Responses are treated as strings and routed through handleResponse.
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are left entirely to the base callback.
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);

                getView().hideLoading();

                FaceCollectNewResponse responseObj = JsonUtils.parseToT(response, FaceCollectNewResponse.class);
                // An unparseable body shows nothing and no error message.
                if (responseObj == null) {
                    return;
                }

                // A true state means success and the data goes to showData; otherwise the server
                // message goes to showError.
                if (responseObj.isState()) {
                    getView().showData(responseObj.getData());
                } else {
                    getView().showError(responseObj.getMsg());
                }
            }
        });
    }

}
