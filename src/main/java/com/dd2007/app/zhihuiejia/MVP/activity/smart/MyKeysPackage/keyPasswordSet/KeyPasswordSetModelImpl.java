/*
 * Sends the two form-POST requests for door-access settings. One loads the current user's entries
 * by phone number, and the other saves one entry's open-password and transfer phone number. Each
 * request carries a fixed appType, and each hands the presenter's callback straight to the HTTP
 * call, so parsing and view updates happen in the presenter.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.keyPasswordSet;

import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.PropertyMsgResponse;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * 智能生活：我的钥匙>一键开门设置：对讲门禁:设置开门密码/转接手机号 Model
 */

public class KeyPasswordSetModelImpl extends RequestBuilder implements KeyPasswordSetContract.KeyPasswordSetModel {

    public KeyPasswordSetModelImpl(String tag) {
        super(tag);
    }

    /**
     * 加载修改开门密码/手机号列表
     */
    @Override
    public void loadPasswordList(BasePresenter<KeyPasswordSetContract.KeyPasswordSetView>.PresenterCallback callback) {
        PostFormBuilder builder= createPostBuilder().url(ApiEndpoints.SmartEndpoints.GuardEndpoints.queryPropertyMsg);
        // The list is looked up by the logged-in user's phone number, so a current user must exist
        // before this is called.
        builder.addParams("mobile", BaseApplication.getCurrentUser().getPhone());
        builder.addParams("appType", "ZHYJ");
        // execute runs the request and reports to the callback, and this method returns right away
        // without a result.
        builder.build().execute(callback);
    }

    /**
     * 保存开门密码或手机号
     */
    @Override
    public void savePassword(PropertyMsgResponse.DataBean request,
                             BasePresenter<KeyPasswordSetContract.KeyPasswordSetView>.PresenterCallback callback) {
        PostFormBuilder builder= createPostBuilder().url(ApiEndpoints.SmartEndpoints.GuardEndpoints.updateOpenPasswordAndMobile);
        // The mobile, company, house and property ids come from the row being edited, so they
        // identify which entry the server updates.
        builder.addParams("mobile", request.getMobile());
        builder.addParams("wyId", request.getWycompanyId());
        builder.addParams("houseId", request.getHouseId());
        builder.addParams("propertyId", request.getPropertyId());
        builder.addParams("appType", "ZHYJ");
        // Empty or null values are left out entirely. For example, a row with only an
        // open-password set sends openPassword but no turnMobile parameter.
        if (!TextUtils.isEmpty(request.getOpenPassword()))
            builder.addParams("openPassword", request.getOpenPassword());
        if (!TextUtils.isEmpty(request.getTurnMobile()))
            builder.addParams("turnMobile", request.getTurnMobile());
        builder.build().execute(callback);
    }
}
