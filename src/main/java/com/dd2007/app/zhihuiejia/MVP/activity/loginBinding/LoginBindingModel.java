/*
 * Sends the binding flow's three form POSTs through the RequestBuilder base and stores a logged-in
 * user. The captcha fetch has no parameters. The SMS request gathers its fields in one map, which
 * feeds both the form body and the sign header. The bind request picks its credential field from
 * the request type.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.loginBinding;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.UserEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.request.LoginRequest;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.dd2007.app.zhihuiejia.tools.SignUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoginBindingModel extends RequestBuilder implements LoginBindingContract.LoginModelContract {

    public LoginBindingModel(String tag) {
        super(tag);
    }

    @Override
    public void fetchCaptcha(Callback<String> callback) {
        // Parsing is left to the caller's callback, which reads a header as well as the body.
        createPostBuilder()
                .url(UserEndpoints.getCode)
                .build()
                .execute(callback);
    }

    @Override
    public void postVerifyCode(LoginRequest loginRequest, BasePresenter<LoginBindingContract.LoginBindingView>.PresenterCallback callback) {
        // The current time in milliseconds, as text, is one of the signed fields.
        String startTime = String.valueOf(TimeUtils.getNowMills());
        PostFormBuilder builder = createPostBuilder();
        builder.url(UserEndpoints.loginSendSms);

        Map<String, String> params = new HashMap<>();
        params.put("mobile", loginRequest.getMobile());
        params.put("appType", "ZHYJ");
        params.put("type", "1");

        params.put("requestStartTime", startTime);
        // Both values come from onCaptchaLoaded; a null becomes the text "null" through the
        // concatenation below.
        params.put("code", loginRequest.getCaptcha());
        params.put("randomStr", loginRequest.getRandomStr());


        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addParams(param.getKey() + "", param.getValue() + "");
        }
        // The signature covers the same map that filled the form, so the form and the header carry
        // the same fields.
        String sign = SignUtil.sign(params, "YOUR_SIGN_KEY");
        builder.addHeader("sign", sign);
        builder.build().execute(callback);

    }

    @Override
    public void postBindPhone(LoginRequest loginRequest, String imei, BasePresenter<LoginBindingContract.LoginBindingView>.PresenterCallback callback) {
        PostFormBuilder builder = createPostBuilder()
                .url(UserEndpoints.moveAppLogin)
                .addParams("mobile", loginRequest.getMobile())
                .addParams("identifier", imei)
                .addParams("vendor", DeviceUtils.getManufacturer())
                .addParams("model", DeviceUtils.getModel())
                .addParams("systemType", "Android")
                .addParams("umToken", BaseApplication.getAppChannel())
                .addParams("userType", "0")
                .addParams("appType", "ZHYJ")
                .addParams("appSign", "ZHYJ");
        // The type decides which field carries getValue(): 1 sends code, 2 sends wxOpenId,
        // anything else sends password. The activity always builds type 2.
        builder.addParams("type", "" + loginRequest.getType());
        if (loginRequest.getType() == 1) {
            builder.addParams("code", loginRequest.getValue());
        } else if (loginRequest.getType() == 2) {
            builder.addParams("wxOpenId", loginRequest.getValue());
        } else {
            builder.addParams("password", loginRequest.getValue());

        }
        // A non-empty verify code is sent as "code"; for type 1 this adds a second "code" field.
        if (!TextUtils.isEmpty(loginRequest.getVerifyCode())) {
            builder.addParams("code", loginRequest.getVerifyCode());
        }

        builder.build()
                .execute(callback);

    }

    @Override
    public void saveUser(UserBean userBean) {
        // Sets the uid and the current user in app state, then saves the user to the database.
        BaseApplication.setUid(userBean.getUid());
        BaseApplication.setCurrentUser(userBean);
        DbUtil.saveUser(userBean);

    }
}
