/*
 * Builds the signed requests for one visitor invitation: loading it, cancelling or changing its
 * door password, and operating on a face authorisation. Each public method fills a map from
 * SignUtil.createParams() with its own fields and hands it to signedPost. signedPost adds the
 * user's id, phone and app type, sends every entry as a form field, and signs the same map into
 * the "sign" header. Because these fields are added to the caller's map before signing, the
 * signature covers both sets.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.myKeysShareInfo;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.MyKayShareInfoBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.tools.SignUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

/**
 * Super-screen visitor requests, signed like ShareModelImpl's. An invitation with a visitor photo
 * is a face authorisation (operateVisitorAuth); one without is a door password
 * (removeVisitorPassword to cancel, changeVisitorPassword otherwise).
 */
public class MyKeysShareInfoModelImpl extends RequestBuilder implements MyKeysShareInfoContract.MyKeysShareInfoModel {

    /**
     * shareType of a cancellation, as MyKeysShareInfoActivity passes it.
     */
    static final int SHARE_TYPE_CANCEL = 1;

    public MyKeysShareInfoModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void loadShareInfo(String startDate, String shareId, BasePresenter<MyKeysShareInfoContract.MyKeysShareInfoView>.PresenterCallback presenterCallback) {
        Map<String, String> params = SignUtil.createParams();
        // The invitation is looked up by its id together with its start time, the pair that
        // ShareRecordsFragment passes on.
        params.put("id", shareId);
        params.put("startTime", startDate);
        signedPost(ApiEndpoints.SmartEndpoints.GuardEndpoints.queryVisitorInfo, params, presenterCallback);
    }

    @Override
    public void shareKey(MyKayShareInfoBean shareInfo, int shareType, BasePresenter<MyKeysShareInfoContract.MyKeysShareInfoView>.PresenterCallback presenterCallback) {
        Map<String, String> params = SignUtil.createParams();
        params.put("id", shareInfo.getId());
        params.put("password", shareInfo.getPassword());
        params.put("startTime", shareInfo.getStartTime());
        params.put("endTime", shareInfo.getEndTime());
        // shareType picks the endpoint: 1 (SHARE_TYPE_CANCEL) removes the password, and any other
        // value, such as 2, changes it using the password and times sent above.
        signedPost(shareType == SHARE_TYPE_CANCEL
                ? ApiEndpoints.SmartEndpoints.GuardEndpoints.removeVisitorPassword
                : ApiEndpoints.SmartEndpoints.GuardEndpoints.changeVisitorPassword, params, presenterCallback);
    }

    @Override
    public void shareKeyWithPhoto(MyKayShareInfoBean shareInfo, int shareType, BasePresenter<MyKeysShareInfoContract.MyKeysShareInfoView>.PresenterCallback presenterCallback) {
        Map<String, String> params = SignUtil.createParams();
        params.put("id", shareInfo.getId());
        // Here the type does not choose an endpoint; it is sent as operateType, so a type of 1
        // goes out as "1". No password is sent.
        params.put("operateType", String.valueOf(shareType));
        params.put("startTime", shareInfo.getStartTime());
        params.put("endTime", shareInfo.getEndTime());
        signedPost(ApiEndpoints.SmartEndpoints.GuardEndpoints.operateVisitorAuth, params, presenterCallback);
    }

    private void signedPost(String url, Map<String, String> params, BasePresenter<MyKeysShareInfoContract.MyKeysShareInfoView>.PresenterCallback callback) {
        UserBean user = BaseApplication.getCurrentUser();
        // These three fields are added to the map the caller built, so they are both sent and
        // signed. With no logged-in user, userId and mobile are empty strings.
        params.put("userId", user == null ? "" : user.getUserId());
        params.put("mobile", user == null ? "" : user.getPhone());
        params.put("appType", "ZHYJ");
        PostFormBuilder builder = createPostBuilder().url(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Concatenating with "" turns a null entry into the text "null" in the form field.
            builder.addParams("" + entry.getKey(), "" + entry.getValue());
        }
        // The sign is computed only after every field is in the map, so it covers all the fields
        // sent above.
        builder.addHeader("sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
        builder.build().execute(callback);
    }
}
