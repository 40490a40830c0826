/*
 * Sends the captcha fetch and the two SMS code verification requests. Each verification puts every
 * form field into one map, copies it into the POST body, then signs that same map into a "sign"
 * header, so the signature covers exactly the listed fields. The two differ only in endpoint and
 * in the registration request's extra userType field.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.get_authcode;

import com.blankj.utilcode.util.TimeUtils;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.requestBody.AuthCodeBean;
import com.dd2007.app.zhihuiejia.tools.SignUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class CodeModelImpl extends RequestBuilder implements GetAuthcodeContract.CodeModel {
    public CodeModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void fetchCaptcha(Callback<String> callback) {
        // Plain POST with no parameters and no signature; the raw string reply goes straight to
        // the caller's callback.
        PostFormBuilder builder = createPostBuilder();
        builder.url(ApiEndpoints.UserEndpoints.getCode)
                .build()
                .execute(callback);
    }

    @Override
    public void verifyRegisterCode(AuthCodeBean authBean, BasePresenter<GetAuthcodeContract.CodeView>.PresenterCallback callback) {
        // Current time in milliseconds as text, sent as requestStartTime and included in the
        // signed map.
        String requestStartTime = String.valueOf(TimeUtils.getNowMills());
        PostFormBuilder builder = createPostBuilder();
        //请求地址
        builder.url(ApiEndpoints.UserEndpoints.verifyCode);
        //设置参数
        Map<String, String> hashMap = new HashMap<>();
        // A field must go into the map rather than onto the builder directly, or it would be sent
        // without being covered by the signature.
        hashMap.put("mobile", authBean.getMobile());
        hashMap.put("appType", "ZHYJ");
        hashMap.put("userType", "0");
        hashMap.put("requestStartTime", requestStartTime); //请求参数
        hashMap.put("code", authBean.getCode());// 验证码
        hashMap.put("randomStr", authBean.getRandomStr());// 随机串
        // 把參數加入到params中
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            // Concatenating with an empty string turns a null value from authBean into the text
            // "null" in the body, while the map passed to sign still holds the null.
            builder.addParams("" + entry.getKey(), "" + entry.getValue());
        }
        // 签名
        builder.addHeader("sign", SignUtil.sign(hashMap, "YOUR_SIGN_KEY"));
        //最后执行
        builder.build().execute(callback);
    }

    @Override
    public void verifyResetCode(AuthCodeBean authBean, BasePresenter<GetAuthcodeContract.CodeView>.PresenterCallback callback) {
        String requestStartTime = String.valueOf(TimeUtils.getNowMills());
        PostFormBuilder builder = createPostBuilder();
        //请求地址
        builder.url(ApiEndpoints.UserEndpoints.lostSms);
        //设置参数
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile", authBean.getMobile());
        hashMap.put("appType", "ZHYJ");
        // Same fields as the registration request minus userType, posted to lostSms.
        hashMap.put("requestStartTime", requestStartTime); //请求参数
        hashMap.put("code", authBean.getCode());
        hashMap.put("randomStr", authBean.getRandomStr());

        // 把參數加入到params中
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            builder.addParams("" + entry.getKey(), "" + entry.getValue());
        }

        // 签名
        builder.addHeader("sign", SignUtil.sign(hashMap, "YOUR_SIGN_KEY"));
        //最后执行
        builder.build().execute(callback);
    }
}
