/*
 * Sends the intercom call and door requests as POST requests built by the inherited
 * createPostBuilderWithAppType, each to its own endpoint. Each passes the given presenter callback
 * to execute, so the reply goes straight back to the presenter. The requestNumber passed to the
 * constructor goes to the base request builder. openDoor is the only method that gathers extra
 * context, reading the logged-in user and the cached home data from BaseApplication. hangupCall
 * and answerCall add the user's phone number, while finishTask and cancelCall send only the id
 * they are given.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.callSuper;

import com.blankj.utilcode.util.DeviceUtils;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;

public class TalkBackModelImpl extends RequestBuilder implements TalkBackContract.TalkBackModel {

    public TalkBackModelImpl(String requestNumber) {
        super(requestNumber);
    }

    @Override
    public void openDoor(String deviceId, String recordId, String houseId, BasePresenter<TalkBackContract.TalkBackView>.PresenterCallback presenterCallback) {
        // Both the current user and the home data come from application-wide state. The user is
        // dereferenced below without a check, so a user must be logged in before this call.
        UserBean currentUser = BaseApplication.getCurrentUser();
        UserHomeBean.DataBean componentData = BaseApplication.getHomeData();
        // Both default to empty strings so the request still goes out when no home data is cached.
        String unitId = "", houseAddress = "";
        if (componentData != null){
            unitId = componentData.getUnintId();
            // The address is the four names joined with no separator, in house, building, unit,
            // property order; for example, names A, B, C and D give ABCD.
            houseAddress = componentData.getHouseName() + componentData.getBuildingName() +
                    componentData.getUnitName() + componentData.getPropertyName();
        }
        // userType and appType are fixed values, and mobileType is the handset model name from
        // DeviceUtils.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.SmartEndpoints.GuardEndpoints.open)
                .addParams("deviceId", deviceId)
                .addParams("houseId", houseId)
                .addParams("unitId", unitId)
                .addParams("houseAddress", houseAddress)
                .addParams("userId", currentUser.getUserId())
                .addParams("name", currentUser.getUserName())
                .addParams("mobile", currentUser.getPhone())
                .addParams("userType", "1")
                .addParams("appType", "ZHYJ")
                .addParams("mobileType", DeviceUtils.getModel())
                .addParams("recordId", recordId)
                .build()
                .execute(presenterCallback);
    }

    @Override
    public void hangupCall(String recordId, BasePresenter<TalkBackContract.TalkBackView>.PresenterCallback presenterCallback) {
        UserBean currentUser = BaseApplication.getCurrentUser();
        // Sends the same phone plus recordId pair as answerCall, but to the hang-up endpoint.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.SmartEndpoints.GuardEndpoints.callHangUp)
                .addParams("mobile", currentUser.getPhone())
                .addParams("recordId", recordId)
                .build()
                .execute(presenterCallback);
    }

    @Override
    public void answerCall(String recordId, BasePresenter<TalkBackContract.TalkBackView>.PresenterCallback presenterCallback) {
        UserBean currentUser = BaseApplication.getCurrentUser();
        createPostBuilderWithAppType()
                .url(ApiEndpoints.SmartEndpoints.GuardEndpoints.callAnswer)
                .addParams("mobile", currentUser.getPhone())
                .addParams("recordId", recordId)
                .build()
                .execute(presenterCallback);
    }

    @Override
    public void finishTask(String taskId, BasePresenter<TalkBackContract.TalkBackView>.PresenterCallback presenterCallback) {
        // The task is identified by taskId alone, with no user fields.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.SmartEndpoints.GuardEndpoints.clearTask)
                .addParams("taskId", taskId)
                .build()
                .execute(presenterCallback);

    }

    @Override
    public void cancelCall(String recordId, BasePresenter<TalkBackContract.TalkBackView>.PresenterCallback presenterCallback) {
        // Cancelling posts to the callFeedBack endpoint and sends only the record id.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.SmartEndpoints.GuardEndpoints.callFeedBack)
                .addParams("recordId", recordId)
                .build()
                .execute(presenterCallback);
    }

}
