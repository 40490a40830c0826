/*
 * Builds the three intercom requests as app POSTs through RequestBuilder with the given tag, and
 * executes each with the caller's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.MyTalkBack;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyTalkBackZZWResponse;

public class MyTalkBackModelImpl extends RequestBuilder implements
        MyTalkBackContract.MyTalkBackModel {


    public MyTalkBackModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void requestMyTalkBackList(BasePresenter<MyTalkBackContract.MyTalkBackView>.PresenterCallback callback) {
        // No parameters are added to this request here.
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.IntercomEndpoints.queryIntercomInfo)
                .build()
                .execute(callback);
    }

    @Override
    public void requestIntercomInfo(String intercomId, String serialNumber, BasePresenter<MyTalkBackContract.MyTalkBackView>.PresenterCallback presenterCallback) {
        // Sends both ids unchanged to the open endpoint.
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.IntercomEndpoints.open)
                .addParams("intercomId", intercomId)
                .addParams("serialNumber", serialNumber)
                .build()
                .execute(presenterCallback);
    }

    @Override
    public void requestDeviceInfo(MyTalkBackZZWResponse.DataBean deviceId, BasePresenter<MyTalkBackContract.MyTalkBackView>.PresenterCallback callback) {
        // The deviceId parameter holds a whole device bean; houseId, houseName, wyCompanyId,
        // deviceId and ymDeviceId are copied from it into the request under the same names.
        createAppPostBuilder()
                .url(ApiEndpoints.QrCodeEndpoints.queryQrCodeNew)
                .addParams("houseId", deviceId.getHouseId())
                .addParams("houseName", deviceId.getHouseName())
                .addParams("wyCompanyId", deviceId.getWyCompanyId())
                .addParams("deviceId", deviceId.getDeviceId())
                .addParams("ymDeviceId", deviceId.getYmDeviceId())
                .build().execute(callback);
    }
}
