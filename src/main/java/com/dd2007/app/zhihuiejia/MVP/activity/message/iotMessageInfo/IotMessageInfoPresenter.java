/*
 * Loads the details of one door-open record and reports an ad event, both through the model, and
 * passes the outcome to the view. Each call gets its own callback: record details are parsed and
 * either shown or turned into an error message, while the ad-event reply is ignored apart from
 * hiding the loading indicator.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.message.iotMessageInfo;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.SuperOpenRecordInfoResponse;

import okhttp3.Call;

public class IotMessageInfoPresenter extends BasePresenter<IotMessageInfoContract.IIotMessageInfoView> {

    private IotMessageInfoContract.IIotMessageInfoModel model;

    public IotMessageInfoPresenter(String tag) {

        model = new IotMessageInfoModel(tag);
    }

    /**
     * 加载开门记录详情
     */
    public void loadDetail(String recordId) {
        // The parsed response's state flag decides the outcome: true shows the whole response
        // object, false shows its message as an error.
        model.getRecordInfo(recordId, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                getView().hideLoading();
                SuperOpenRecordInfoResponse result = JsonUtils.parseToT(response, SuperOpenRecordInfoResponse.class);
                // If the reply cannot be parsed, nothing is shown, but the loading indicator has
                // already been hidden.
                if (result == null) return;
                if (result.isState()) {
                    getView().showRecordInfo(result);
                } else {
                    getView().showError("" + result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error only the base callback's handling runs; this method does not
                // call hideLoading itself.
                super.onError(call, e, id);
            }
        });
    }

    public void loadDetailWithType(String id, String type) {
        // The reply body is never read, so success and failure differ only in which base handler
        // runs; both hide the loading indicator. The callback's own int id parameter hides the
        // String id argument inside these methods.
        model.reportAdEvent(id, type, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                getView().hideLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                getView().hideLoading();
            }
        });
    }
}
