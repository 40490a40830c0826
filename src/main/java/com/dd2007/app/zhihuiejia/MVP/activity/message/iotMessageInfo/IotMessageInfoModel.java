/*
 * Sends the two requests behind the door-record screen as POSTs built by RequestBuilder: one
 * fetches a record by id, the other reports an ad event. Both pass the raw reply to the caller's
 * callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.message.iotMessageInfo;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;

public class IotMessageInfoModel extends RequestBuilder implements IotMessageInfoContract.IIotMessageInfoModel {

    public IotMessageInfoModel(String tag) {
        super(tag);
    }

    @Override
    public void getRecordInfo(String im_guardrecordId, BasePresenter<IotMessageInfoContract.IIotMessageInfoView>.PresenterCallback callback) {
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.GuardEndpoints.queryAppOpenRecord)
                .addParams("id", im_guardrecordId)
                .build()
                .execute(callback);
    }


    @Override
    public void reportAdEvent(String putOfRecordId, String type, BasePresenter<IotMessageInfoContract.IIotMessageInfoView>.PresenterCallback callback) {
        // houseId is read from the home data held in BaseApplication at the moment of the call.
        UserHomeBean.DataBean bean = BaseApplication.getHomeData();
        createPostBuilderWithAppType()
                .url(ApiEndpoints.AdEndpoints.addPlayAndConsumption)
                .addParams("houseId", bean.getHouseId())
                .addParams("putOfRecordId", putOfRecordId)
                .addParams("type", type)
                .build()
                .execute(callback);
    }
}
