/*
 * Builds and sends the form POST that creates a visitor password for a shared key. It merges the
 * caller's AuthorizationRequest with the signed-in user and the current home. It signs the full
 * parameter map into a "sign" header and passes the reply to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysShare;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.AuthorizationRequest;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.tools.SignUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

public class ShareModelImpl extends RequestBuilder implements KeyShareContract.ShareModel {

    public ShareModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void requestShareInfo(AuthorizationRequest request, BasePresenter<KeyShareContract.ShareView>.PresenterCallback callback) {
        UserBean userBean = BaseApplication.getCurrentUser();
        // Neither the user nor the home data is checked for null here, so both must be loaded
        // before a share is requested.
        UserHomeBean.DataBean dataBean = BaseApplication.getHomeData();
        PostFormBuilder builder = createPostBuilder().url(ApiEndpoints.SmartEndpoints.GuardEndpoints.createVisitorPassword);
        Map<String, String> params = SignUtil.createParams();
        params.put("userId", userBean.getUserId());
        params.put("mobile", userBean.getPhone());
        params.put("visitorName", request.getVisitorName());
        params.put("visitorMobile", request.getVisitorName());
        params.put("visitorReason", request.getVisitorReason());
        params.put("startTime", request.getStartTime());
        params.put("endTime", request.getEndTime());
        params.put("ownerId", request.getOwnerId());
        params.put("homeAddress", request.getHomeAddress());
        params.put("houseId", dataBean.getHouseId());
        params.put("propertyId", dataBean.getPropertyId());
        params.put("appType", "ZHYJ");
        params.put("type", "0");
        // Each value is built by string concatenation, so a null getter result is sent as the text
        // "null" rather than left out.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addParams("" + entry.getKey(), "" + entry.getValue());
        }
        // The signature covers the same map that was just copied into the form, so any parameter
        // must be put in the map before this line to be covered.
        builder.addHeader("sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
        builder.build().execute(callback);
    }

}
