/*
 * Sends login credentials to the login endpoint and stores a logged-in user. requestLogin posts
 * the phone, password and identifier together with the device manufacturer, model, app channel and
 * fixed client flags, and passes the raw reply to the presenter's callback. saveUser writes the
 * user into application state and then into the local database.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.login;

import com.blankj.utilcode.util.DeviceUtils;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.tools.DbUtil;

public class LoginModel extends RequestBuilder implements LoginContract.LoginModelApi {
    public LoginModel(String tag) {
        super(tag);
    }

    @Override
    public void requestLogin(String phone, String password, String identifier, BasePresenter<LoginContract.LoginView>.PresenterCallback presenterCallback) {
        // Only the first three parameters come from the caller; the rest describe the device or
        // are fixed values that mark the request as an Android client with user type 0.
        createPostBuilder().url(ApiEndpoints.UserEndpoints.moveLogin).
                addParams("mobile", phone).
                addParams("password", password).
                addParams("identifier", identifier).
                addParams("vendor", DeviceUtils.getManufacturer()).
                addParams("model", DeviceUtils.getModel()).
                addParams("systemType", "Android").
                addParams("umToken", BaseApplication.getAppChannel()).
                addParams("userType", "0").
                addParams("appType", "ZHYJ").
                addParams("appSign", "ZHYJ").
                build().execute(presenterCallback);
    }

    @Override
    public void saveUser(UserBean userBean) {
        // The uid and the current user are set in memory before the database write, so the rest of
        // the app sees the new user even while it is being persisted.
        BaseApplication.setUid(userBean.getUid());
        BaseApplication.setCurrentUser(userBean);
        DbUtil.saveUser(userBean);
    }
}
