/*
 * Sends the estate search as a signed form POST and passes the reply straight to the presenter's
 * callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.select_project;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.tools.SignUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

/**
 * Signed like the other certification requests (SelectHomeModelImpl).
 */
public class SelectProjectModel extends RequestBuilder implements SelectProjectContract.Model {

    public SelectProjectModel(String tag) {
        super(tag);
    }

    @Override
    public void queryProjects(String houseName, String mobile, BasePresenter<SelectProjectContract.View>.PresenterCallback callback) {
        PostFormBuilder builder = createPostBuilder().url(ApiEndpoints.PropertyEndpoints.queryHouseByCondition);
        Map<String, String> params = SignUtil.createParams();
        // A null name or mobile becomes an empty string, so every request carries all three keys
        // and the signature is always computed over the same key set.
        params.put("houseName", houseName == null ? "" : houseName);
        params.put("mobile", mobile == null ? "" : mobile);
        params.put("appType", "ZHYJ");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }
        // The signature is computed only after every parameter is in the map, so it covers exactly
        // the form fields added above; a parameter added after this line would be sent outside it.
        builder.addHeader("sign", SignUtil.sign(params, "SIGN_KEY_PLACEHOLDER"));
        builder.build().execute(callback);
    }
}
