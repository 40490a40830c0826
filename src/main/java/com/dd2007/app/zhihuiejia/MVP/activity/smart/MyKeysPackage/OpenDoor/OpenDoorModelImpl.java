/*
 * Builds the form POSTs for the door-opening screen. openDoor and registerGuardRecord both post to
 * the open endpoint with guard, house, unit and user details. They add share-record fields when
 * the opener's type is 2, but only openDoor collects its values in a map and signs them into a
 * "sign" header. updateShareState posts a share record's open outcome to a separate endpoint, and
 * each method passes its request to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.OpenDoor;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyLocksNewBean;
import com.dd2007.app.zhihuiejia.tools.SignUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

public class OpenDoorModelImpl extends RequestBuilder implements OpenDoorContract.OpenDoorModel {

    public OpenDoorModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void openDoor(String userType, MyLocksNewBean.GuardListBean guardBean, String openFloor, BasePresenter<OpenDoorContract.OpenDoorView>.PresenterCallback callback) {
        UserBean userBean = BaseApplication.getCurrentUser();
        UserHomeBean.DataBean dataBean = BaseApplication.getHomeData();
        // Address and unit default to empty strings, and those empty values are sent when no home
        // data is loaded.
        String strHouseAddress = "", unitId = "";

        if (dataBean != null) {
            // The address joins the house, building, unit and property names in that order, with
            // no separator between them.
            strHouseAddress = dataBean.getHouseName() + dataBean.getBuildingName() + dataBean.getUnitName() + dataBean.getPropertyName();
            dataBean.getHouseId();
            unitId = dataBean.getUnintId();
        }


        PostFormBuilder builder = createPostBuilder().url(ApiEndpoints.SmartEndpoints.GuardEndpoints.open);

        Map<String, String> params = SignUtil.createParams();

        // openFloor is put in only when non-empty, so a blank floor leaves the key out entirely.
        if (!TextUtils.isEmpty(openFloor)) {
            params.put("openFloor", openFloor);
        }
        params.put("deviceId", guardBean.getGuardId());
        params.put("userType", userType);
        params.put("houseId", guardBean.getHouseId());
        params.put("unitId", unitId);
        params.put("houseAddress", strHouseAddress);
        params.put("mobileType", DeviceUtils.getModel());
        params.put("appType", "ZHYJ");
        params.put("name", userBean.getUserName());
        params.put("mobile", userBean.getPhone());
        params.put("userId", userBean.getUserId());
        // userType must not be null; the value "2" adds the guard's share record id, start time
        // and visitor phone.
        if (userType.equals("2")) {
            params.put("shareRecordId", guardBean.getShareRecordId());
            params.put("startTime", guardBean.getStartTime());
            params.put("visiterPhone", guardBean.getVisiterPhone());
        }
        // Concatenation turns a null value into the text "null", so every key in the map is sent.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addParams("" + entry.getKey(), "" + entry.getValue());
        }
        // Signing runs after every parameter is in the map, so the header covers exactly the
        // posted form fields.
        builder.addHeader("sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
        builder.build().execute(callback);
    }

    @Override
    public void registerGuardRecord(MyLocksNewBean.GuardListBean guardBean, BasePresenter<OpenDoorContract.OpenDoorView>.PresenterCallback callback) {
        UserBean userBean = BaseApplication.getCurrentUser();
        UserHomeBean.DataBean dataBean = BaseApplication.getHomeData();

        String unitId, houseAddress;

        // Without home data the unit is empty and the guard's own house name is used as the
        // address.
        if (dataBean != null) {
            unitId = dataBean.getUnintId();
            houseAddress = dataBean.getHouseName() + dataBean.getBuildingName() + dataBean.getUnitName() + dataBean.getPropertyName();
        } else {
            unitId = "";
            houseAddress = guardBean.getHouseName();
        }

        // This request uses the builder variant that adds the app type, and no sign header is
        // added.
        PostFormBuilder builder = createPostBuilderWithAppType().url(ApiEndpoints.SmartEndpoints.GuardEndpoints.open);
        builder.addParams("deviceId", guardBean.getGuardId())
                .addParams("houseId", guardBean.getHouseId())
                .addParams("unitId", unitId)
                .addParams("houseAddress", houseAddress)
                .addParams("userId", userBean.getUserId())
                .addParams("name", userBean.getUserName())
                .addParams("mobile", userBean.getPhone())
                .addParams("userType", "" + guardBean.getIsUser())
                .addParams("appType", "ZHYJ")
                .addParams("mobileType", DeviceUtils.getModel());
        if (guardBean.getIsUser() == 2) {
            builder.addParams("shareRecordId", guardBean.getShareRecordId());
            builder.addParams("startTime", guardBean.getStartTime());
            builder.addParams("visiterPhone", guardBean.getVisiterPhone());
        }
        builder.build().execute(callback);
    }

    @Override
    public void updateShareState(MyLocksNewBean.GuardListBean guardBean, String openState, BasePresenter<OpenDoorContract.OpenDoorView>.PresenterCallback callback) {
        PostFormBuilder builder = createPostBuilderWithAppType().url(ApiEndpoints.SmartEndpoints.GuardEndpoints.updateSuperScreenShareRecord);
        // Posts only the share record key, start time, visitor phone and reported state, with no
        // user or house fields.
        builder.addParams("shareRecordId", guardBean.getShareRecordId())
                .addParams("startTime", guardBean.getStartTime())
                .addParams("visiterPhone", guardBean.getVisiterPhone())
                .addParams("openState", openState)
                .build()
                .execute(callback);
    }
}
