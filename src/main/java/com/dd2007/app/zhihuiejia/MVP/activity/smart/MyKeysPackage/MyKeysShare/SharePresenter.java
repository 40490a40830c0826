/*
 * Sends a key-share request through ShareModelImpl and turns the reply into view calls. The
 * loading indicator is hidden on both the error path and the reply path. A reply then either
 * reports a parse failure or passes its state, data and message to showShareInfo.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysShare;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.AuthorizationRequest;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyKayShareInfoResponse;

import okhttp3.Call;

public class SharePresenter extends BasePresenter<KeyShareContract.ShareView> {

    private KeyShareContract.ShareModel model;

    public SharePresenter(String tag) {
        model = new ShareModelImpl(tag);
    }

    public void shareKeys(AuthorizationRequest request) {
        model.requestShareInfo(request, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The raw reply is expected to be a String body, and the cast fails for any other
                // type.
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                getView().hideLoading();
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                // A null parse result stops here with an error message, so showShareInfo is never
                // called with missing fields.
                MyKayShareInfoResponse infoResponse = JsonUtils.parseToT(response, MyKayShareInfoResponse.class);
                if (infoResponse == null) {
                    getView().showError("数据解析错误");
                    return;
                }
                getView().showShareInfo(infoResponse.isState(), infoResponse.getData(), infoResponse.getMsg());
            }

        });
    }
}
