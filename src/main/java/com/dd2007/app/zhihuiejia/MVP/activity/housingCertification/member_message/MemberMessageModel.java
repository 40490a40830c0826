/*
 * Sends the two member requests, delete and relation change, through one shared post helper. Each
 * method starts from SignUtil.createParams and adds its own fields. post then adds appType, copies
 * every entry into the form and signs the complete map into the sign header.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.member_message;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.tools.SignUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

/**
 * Property requests, signed the same way as SelectHomeModelImpl.
 */
public class MemberMessageModel extends RequestBuilder implements MemberMessageContract.Model {

    public MemberMessageModel(String tag) {
        super(tag);
    }

    @Override
    public void deleteMember(String id, BasePresenter<MemberMessageContract.View>.PresenterCallback callback) {
        Map<String, String> params = SignUtil.createParams();
        params.put("id", id);
        post(ApiEndpoints.PropertyEndpoints.deleteMember, params, callback);
    }

    @Override
    public void updateRelation(String id, String memberType, BasePresenter<MemberMessageContract.View>.PresenterCallback callback) {
        Map<String, String> params = SignUtil.createParams();
        params.put("id", id);
        params.put("memberType", memberType);
        post(ApiEndpoints.PropertyEndpoints.updateRelation, params, callback);
    }

    /**
     * Adds appType to the caller's map before signing, so the header covers every field actually
     * sent. Values are written as text, so a null value goes out as the word null.
     */
    private void post(String url, Map<String, String> params, BasePresenter<MemberMessageContract.View>.PresenterCallback callback) {
        PostFormBuilder builder = createPostBuilder().url(url);
        params.put("appType", "ZHYJ");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addParams(entry.getKey(), "" + entry.getValue());
        }
        builder.addHeader("sign", SignUtil.sign(params, "SIGN_KEY_PLACEHOLDER"));
        builder.build().execute(callback);
    }
}
