/*
 * Builds and sends the login screen's HTTP form posts and stores a logged-in user. Each request
 * method takes a post builder from the RequestBuilder base, adds fixed app fields plus the
 * caller's values, and hands the request to the callback passed in, so responses are handled by
 * the caller, not here. Only the SMS-code request is signed: its fields are first collected in a
 * map so the same entries feed both the form and the sign header. saveUserInfo writes the user to
 * application state and to the local database.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.loginNew;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.request.LoginRequest;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.dd2007.app.zhihuiejia.tools.SignUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页<br/>
 * 登录model层
 */
public class LoginModelImpl extends RequestBuilder implements LoginContract.LoginModel {

    public LoginModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void login(LoginRequest loginRequest,String hardId, BasePresenter<LoginContract.LoginView>.PresenterCallback callback) {
        // Fields shared by every login type are added first; the credential field is chosen from
        // type further down.
        PostFormBuilder postFormBuilder = createPostBuilder();
        postFormBuilder.url(ApiEndpoints.UserEndpoints.moveAppLogin)
                .addParams("mobile", loginRequest.getMobile())
                .addParams("identifier", hardId)
                .addParams("vendor", DeviceUtils.getManufacturer())
                .addParams("model", DeviceUtils.getModel())
                .addParams("systemType", "Android")
                .addParams("umToken", BaseApplication.getAppChannel())
                .addParams("userType", "0")
                .addParams("appType", "ZHYJ")
                .addParams("appSign", "ZHYJ");

        // type is sent as text and also picks the credential field: type 1 with value 4321 sends
        // code=4321, type 2 sends the value as wxOpenId, and any other type, such as 0, sends it
        // as password.
        postFormBuilder.addParams("type", loginRequest.getType() + "");
        if (loginRequest.getType() == 1) {
            // 验证码登陆
            postFormBuilder.addParams("code", loginRequest.getValue());
        } else if (loginRequest.getType() == 2) {
            // 微信登录
            postFormBuilder.addParams("wxOpenId", loginRequest.getValue());
        } else {
            // 密码登陆
            postFormBuilder.addParams("password", loginRequest.getValue());
        }
        // The result reaches the caller only through callback; this method returns nothing about
        // the outcome.
        RequestCall requestCall = postFormBuilder.build();
        requestCall.execute(callback);
    }

    @Override
    public void loginByWechat(String openId, BasePresenter<LoginContract.LoginView>.PresenterCallback callback) {
        // Sends the WeChat openId with only appType, without the mobile and device fields that
        // login adds for type 2.
        RequestCall requestCall = createPostBuilder()
                .url(ApiEndpoints.UserEndpoints.wxLoginCheck)
                .addParams("wxOpenId", openId)
                .addParams("appType", "ZHYJ")
                .build();
        requestCall.execute(callback);
    }

    @Override
    public void fetchAppConfig(Callback<String> callback) {
        // Posts to the getCode endpoint with no form fields; the raw response string goes to
        // callback unparsed.
        RequestCall requestCall = createPostBuilder().url(ApiEndpoints.UserEndpoints.getCode).build();
        requestCall.execute(callback);
    }

    @Override
    public void verifyAuthCode(LoginRequest loginRequest, BasePresenter<LoginContract.LoginView>.PresenterCallback callback) {
        // Current time in milliseconds, sent as requestStartTime and so also covered by the sign.
        String startTime = String.valueOf(TimeUtils.getNowMills());

        PostFormBuilder postFormBuilder = createPostBuilder();
        postFormBuilder.url(ApiEndpoints.UserEndpoints.loginSendSms);
        // The map holds every signed field; a field added to the form outside this map would not
        // be part of the sign.
        Map<String, String> paramesMap = new HashMap<>();
        paramesMap.put("mobile", loginRequest.getMobile());
        paramesMap.put("appType", "ZHYJ");
        paramesMap.put("type", "0");
        paramesMap.put("requestStartTime", startTime);
        paramesMap.put("code", loginRequest.getCaptcha());
        paramesMap.put("randomStr", loginRequest.getRandomStr());
        // Each map entry becomes a form field; concatenating with an empty string turns a null
        // captcha or randomStr into the text null.
        for (Map.Entry<String, String> entry : paramesMap.entrySet()) {
            postFormBuilder.addParams(entry.getKey()+"", entry.getValue()+"");
        }
        // The sign is computed over the same map after the form is filled and travels as a header,
        // not a form field.
        postFormBuilder.addHeader("sign", SignUtil.sign(paramesMap, "YOUR_SIGN_KEY"));
        postFormBuilder.build().execute(callback);
    }

    @Override
    public void saveUserInfo(UserBean loginResponse) {
        // Sets the uid and current user in the application first, then persists the same object
        // through DbUtil.
        BaseApplication.setUid(loginResponse.getUid());
        BaseApplication.setCurrentUser(loginResponse);
        DbUtil.saveUser(loginResponse);
    }
}
