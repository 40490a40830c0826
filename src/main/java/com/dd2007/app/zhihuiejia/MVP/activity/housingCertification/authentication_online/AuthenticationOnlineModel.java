/*
 * Builds signed form POST requests that send an SMS code and submit online authentication. Each
 * request carries appType ZHYJ and a sign header that SignUtil computes over the same parameter
 * map. Responses go straight to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.authentication_online;

import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.tools.SignUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;

public class AuthenticationOnlineModel extends RequestBuilder implements AuthenticationOnlineContract.AuthenticationModel {
    public AuthenticationOnlineModel(String tag) {
        super(tag);
    }

    @Override
    public void sendVerificationCode(String mobile, BasePresenter.PresenterCallback callback) {
        PostFormBuilder builder = createPostBuilder().url(ApiEndpoints.PropertyEndpoints.getVerificationCode);

        // The signed map must hold the same mobile and appType values as the form fields added
        // below.
        Map<String, String> sgbParams = new HashMap<>(1);

        sgbParams.put("mobile", mobile);
        sgbParams.put("appType", "ZHYJ");

        // The signature goes in a header, not a form field, and is computed from these two
        // entries.
        String sign = SignUtil.sign(sgbParams, "YOUR_SIGN_SECRET");

        builder.addParams("mobile", mobile);
        builder.addParams("appType", "ZHYJ");
        builder.addHeader("sign", sign);

        builder.build().execute(callback);
    }

    @Override
    public void submitAuthentication(Map<String, String> params, BasePresenter.PresenterCallback callback) {
        PostFormBuilder builder = createPostBuilder().url(ApiEndpoints.PropertyEndpoints.confirmRoomOne);

        // appType is written into the caller's map, so the map passed in is changed.
        params.put("appType", "ZHYJ");

        // Empty values are left out of the form, but the sign below is computed over the whole
        // map, including those entries.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue())) {
                builder.addParams(entry.getKey(), entry.getValue());
            }
        }

        String sign = SignUtil.sign(params, "YOUR_SIGN_SECRET");
        builder.addHeader("sign", sign);

        builder.build().execute(callback);
    }
}
