/*
 * Sends the key-list screen's HTTP form posts for its presenter. These cover loading the device
 * list, uploading an open record, three kinds of door-open request, reporting a shared key's open
 * state and reporting an ad record. Each method takes a builder from the inherited RequestBuilder,
 * sets an ApiEndpoints URL, adds form fields and passes the caller's PresenterCallback to execute,
 * so no reply is read here. Three methods collect their fields in a map from SignUtil.createParams
 * and add a "sign" header that SignUtil.sign computes over that same map. The other four start
 * from createPostBuilderWithAppType and add no sign header here. User and house details come from
 * BaseApplication's current user and home data, read fresh on each call.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysList;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyLocksNewBean;
import com.dd2007.app.zhihuiejia.tools.SignUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

/**
 * Holds no fields of its own, so one instance can serve any number of requests; the tag is only
 * handed to the RequestBuilder constructor.
 */
public class MyKeysListModel extends RequestBuilder implements MyKeysContract.Model {


    public MyKeysListModel(String tag) {
        super(tag);
    }

    @Override
    public void loadLocks(BasePresenter<MyKeysContract.View>.PresenterCallback mPresenterCallback) {
        // Posts the signed-in user's phone and a fixed app type to the device-list endpoint;
        // getCurrentUser() must not be null, since its phone is read directly.
        PostFormBuilder builder = createPostBuilder().url(ApiEndpoints.SmartEndpoints.GuardEndpoints.deviceList);

        Map<String, String> params = SignUtil.createParams();
        params.put("mobile", BaseApplication.getCurrentUser().getPhone());
        params.put("appType", "ZHYJ");
        // Each map entry becomes one form field; appending an empty string turns a null key or
        // value into the text "null" instead of passing null to the builder.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addParams(entry.getKey() + "", entry.getValue() + "");
        }
        // The signature is computed over the finished map, so every put must come before this
        // line, or that field would be sent but not covered by the sign header.
        builder.addHeader("sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
        builder.build().execute(mPresenterCallback);
    }

    @Override
    public void submitParams(Map<String, String> params,
                             BasePresenter<MyKeysContract.View>.PresenterCallback mPresenterCallback) {
        // Sends the caller's map unchanged to the open-record endpoint and signs that same map;
        // the presenter's openDoor builds it on SignUtil.createParams.
        PostFormBuilder builder = createPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.GuardEndpoints.addOpenRecord);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addParams(entry.getKey() + "", entry.getValue() + "");
        }
        builder.addHeader("sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
        builder.build().execute(mPresenterCallback);

    }

    @Override
    public void openDoorByProperty(MyLocksNewBean.GuardListBean guardListBean, String openProperty,
                                   BasePresenter<MyKeysContract.View>.PresenterCallback mPresenterCallback) {
        UserBean bean = BaseApplication.getCurrentUser();
        UserHomeBean.DataBean houseBean = BaseApplication.getHomeData();
        // With no home data, houseAddress and unitId go out as empty strings.
        String houseName = "";
        String unitID = "";
        if (houseBean != null) {
            // The four names are joined with no separator, e.g. house "101", building "B2", unit
            // "U1" and property "P" give "101B2U1P".
            houseName = houseBean.getHouseName()
                    + houseBean.getBuildingName()
                    + houseBean.getUnitName()
                    + houseBean.getPropertyName();
            houseBean.getHouseId();
            unitID = houseBean.getUnintId();
        }
        PostFormBuilder builder = createPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.GuardEndpoints.open);
        Map<String, String> params = SignUtil.createParams();
        // deviceId and houseId come from the chosen key, not from the home data.
        params.put("deviceId", guardListBean.getGuardId());
        params.put("userType", guardListBean.getIsUser() + "");
        params.put("houseId", guardListBean.getHouseId());
        params.put("unitId", unitID);
        params.put("houseAddress", houseName);
        params.put("mobileType", DeviceUtils.getModel());
        params.put("appType", "ZHYJ");
        params.put("name", bean.getUserName());
        params.put("mobile", bean.getPhone());
        params.put("userId", bean.getUserId());
        // The share record id, start time and visitor phone are added only when getIsUser()
        // returns 2, so only then are they part of the form and the signature.
        if (guardListBean.getIsUser() == 2) {
            params.put("shareRecordId", guardListBean.getShareRecordId());
            params.put("startTime", guardListBean.getStartTime());
            params.put("visiterPhone", guardListBean.getVisiterPhone());

        }
        // openFloor is added only for a non-empty openProperty; null or "" leaves it out entirely.
        if (!TextUtils.isEmpty(openProperty)) {
            params.put("openFloor", openProperty);
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addParams(entry.getKey() + "", entry.getValue() + "");
        }
        builder.addHeader("sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
        builder.build().execute(mPresenterCallback);
    }

    @Override
    public void openDoor(MyLocksNewBean.GuardListBean guardListBean,
                         BasePresenter<MyKeysContract.View>.PresenterCallback mPresenterCallback) {
        UserBean bean = BaseApplication.getCurrentUser();
        UserHomeBean.DataBean houseBean = BaseApplication.getHomeData();
        // Unlike openDoorByProperty, the address falls back to the key's own house name when there
        // is no home data, and it is replaced by the joined home names when there is.
        String houseName = guardListBean.getHouseName();
        String unitID = "";
        if (houseBean != null) {
            houseName = houseBean.getHouseName()
                    + houseBean.getBuildingName()
                    + houseBean.getUnitName()
                    + houseBean.getPropertyName();
            unitID = houseBean.getUnintId();
        }

        // Fields go straight onto the builder without a params map, so this request carries no
        // sign header and no openFloor field.
        PostFormBuilder builder = createPostBuilderWithAppType()
                .url(ApiEndpoints.SmartEndpoints.GuardEndpoints.open);
        builder.addParams("deviceId", guardListBean.getGuardId())
                .addParams("houseId", guardListBean.getHouseId())
                .addParams("unitId", unitID)
                .addParams("houseAddress", houseName)
                .addParams("userId", bean.getUserId())
                .addParams("name", bean.getUserName())
                .addParams("mobile", bean.getPhone())
                .addParams("userType", guardListBean.getIsUser() + "")
                .addParams("appType", "ZHYJ")
                .addParams("mobileType", DeviceUtils.getModel());

        // Same rule as above: the three share-record fields are sent only for keys whose
        // getIsUser() is 2.
        if (guardListBean.getIsUser() == 2) {
            builder.addParams("shareRecordId", guardListBean.getShareRecordId());
            builder.addParams("startTime", guardListBean.getStartTime());
            builder.addParams("visiterPhone", guardListBean.getVisiterPhone());

        }
        builder.build().execute(mPresenterCallback);
    }

    @Override
    public void openDoorByFloor(MyLocksNewBean.GuardListBean mKey, MyLocksNewBean.UserFloorBean modelBean,
                                BasePresenter<MyKeysContract.View>.PresenterCallback mPresenterCallback) {
        UserBean bean = BaseApplication.getCurrentUser();
        UserHomeBean.DataBean houseBean = BaseApplication.getHomeData();
        // Builds the same base fields as openDoor, with the same house-name fallback, before
        // adding the floor fields below.
        String houseName = mKey.getHouseName();
        String unitID = "";
        if (houseBean != null) {
            unitID = houseBean.getUnintId();
            houseName = houseBean.getHouseName()
                    + houseBean.getBuildingName()
                    + houseBean.getUnitName()
                    + houseBean.getPropertyName();
        }

        PostFormBuilder builder = createPostBuilderWithAppType()
                .url(ApiEndpoints.SmartEndpoints.GuardEndpoints.open);
        builder.addParams("deviceId", mKey.getGuardId())
                .addParams("houseId", mKey.getHouseId())
                .addParams("unitId", unitID)
                .addParams("houseAddress", houseName)
                .addParams("userId", bean.getUserId())
                .addParams("name", bean.getUserName())
                .addParams("mobile", bean.getPhone())
                .addParams("userType", mKey.getIsUser() + "")
                .addParams("appType", "ZHYJ")
                .addParams("mobileType", DeviceUtils.getModel())
                .addParams("arriveFloor", modelBean.getFloorId())
                .addParams("arriveFloorName", modelBean.getFloorName())
                .addParams("buId", modelBean.getBuId());
        if (mKey.getIsUser() == 2) {
            builder.addParams("shareRecordId", mKey.getShareRecordId());
            builder.addParams("startTime", mKey.getStartTime());
            builder.addParams("visiterPhone", mKey.getVisiterPhone());

        }
        builder.build().execute(mPresenterCallback);
    }

    @Override
    public void openBleDoor(MyLocksNewBean.GuardListBean mKey, String status,
                            BasePresenter<MyKeysContract.View>.PresenterCallback mPresenterCallback) {

        // Sends only the key's share-record fields and the status string; the presenter passes "1"
        // when the open reply reported success and "0" otherwise.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.SmartEndpoints.GuardEndpoints.updateSuperScreenShareRecord)
                .addParams("shareRecordId", mKey.getShareRecordId())
                .addParams("startTime", mKey.getStartTime())
                .addParams("visiterPhone", mKey.getVisiterPhone())
                .addParams("openState", status)
                .build()
                .execute(mPresenterCallback);
    }

    @Override
    public void reportAdRecord(String recordsId, String type,
                            BasePresenter<MyKeysContract.View>.PresenterCallback mPresenterCallback) {
        // getHomeData() must return non-null here, because its house id is read without a check.
        UserHomeBean.DataBean houseBean = BaseApplication.getHomeData();
        createPostBuilderWithAppType()
                .url(ApiEndpoints.AdEndpoints.addPlayAndConsumption)
                .addParams("houseId", houseBean.getHouseId())
                .addParams("putOfRecordId", recordsId)
                .addParams("type", type)
                .build()
                .execute(mPresenterCallback);
    }
}
