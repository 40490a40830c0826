/*
 * Posts one signed page request for the current user's visitor invitations, 10 a page. Every
 * parameter goes into one map. That map is sent as form fields and also fed to SignUtil.sign to
 * compute the "sign" header, so the header covers exactly the fields sent.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.ShareRecordsFrag;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.tools.SignUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

/**
 * Signed like the other super-screen visitor requests (ShareModelImpl).
 */
public class ShareRecordsModel extends RequestBuilder implements ShareRecordsContract.Model {

    public ShareRecordsModel(String tag) {
        super(tag);
    }

    @Override
    public void requestShareRecords(int pageNum, BasePresenter<ShareRecordsContract.View>.PresenterCallback callback) {
        UserBean user = BaseApplication.getCurrentUser();
        PostFormBuilder builder = createPostBuilder().url(ApiEndpoints.SmartEndpoints.GuardEndpoints.queryVisitor);
        // Starts from the map that SignUtil.createParams() returns. Every field must be added
        // before the sign is computed at the end.
        Map<String, String> params = SignUtil.createParams();
        // With no logged-in user, userId and mobile are sent as empty strings.
        params.put("userId", user == null ? "" : user.getUserId());
        params.put("mobile", user == null ? "" : user.getPhone());
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");
        params.put("appType", "ZHYJ");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Concatenating with "" turns a null key or value into the text "null" in the form
            // field.
            builder.addParams("" + entry.getKey(), "" + entry.getValue());
        }
        builder.addHeader("sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
        builder.build().execute(callback);
    }
}
