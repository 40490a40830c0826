/*
 * Builds and sends the form POST that cancels one house certification. The signed parameter map
 * gets the record id and appType, and each entry becomes a form field. The same map is then signed
 * into the sign header before the request runs with the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.house_message;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.tools.SignUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

/**
 * Signed like the other property requests (SelectHomeModelImpl): appType in the form, the whole
 * parameter map signed into the "sign" header.
 */
public class HouseMessageModel extends RequestBuilder implements HouseMessageContract.Model {

    public HouseMessageModel(String tag) {
        super(tag);
    }

    @Override
    public void cancelNotarize(String id, BasePresenter<HouseMessageContract.View>.PresenterCallback callback) {
        PostFormBuilder builder = createPostBuilder().url(ApiEndpoints.PropertyEndpoints.cancelNotarize);
        Map<String, String> params = SignUtil.createParams();
        params.put("id", id);
        params.put("appType", "ZHYJ");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addParams(entry.getKey(), "" + entry.getValue());
        }
        // The sign is computed after appType was put, so it covers every field sent in the form.
        builder.addHeader("sign", SignUtil.sign(params, "SIGN_KEY_PLACEHOLDER"));
        builder.build().execute(callback);
    }
}
