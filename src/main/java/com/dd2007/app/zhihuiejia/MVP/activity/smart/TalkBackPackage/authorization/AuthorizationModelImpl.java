/*
 * Sends the visitor authorization as a signed form POST. The request fields and the current user's
 * name and phone are merged into the map from SignUtil.createParams, and every entry becomes a
 * form parameter. A signature over that same map goes in the sign header, and the reply is
 * delivered to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.authorization;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.AuthorizationRequest;
import com.dd2007.app.zhihuiejia.tools.SignUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

public class AuthorizationModelImpl extends RequestBuilder implements AuthorizationContract.AuthorizationModel {

    public AuthorizationModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void requestAuthorization(AuthorizationRequest request, BasePresenter<AuthorizationContract.AuthorizationView>.PresenterCallback callback) {
        // Name and phone come from the logged-in user, not from the request.
        UserBean user = BaseApplication.getCurrentUser();
        PostFormBuilder builder = createPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.GuardEndpoints.createVisitorAuth);
        Map<String, String> params = SignUtil.createParams();
        params.put("houseId",request.getHouseId());
        params.put("propertyId",request.getPropertyId());//房屋物业id
        params.put("visitorFaceUrl",request.getVisitorFaceUrl());
        params.put("userName",user.getUserName());
        params.put("mobile",user.getPhone());
        params.put("appType","ZHYJ");
        params.put("endTime",request.getEndTime());
        params.put("startTime",request.getStartTime());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Concatenating with an empty string turns a null value, such as a missing houseId
            // extra, into the text null instead of passing null.
            builder.addParams("" + entry.getKey(), ""+ entry.getValue());
        }
        // Signed only after the map is complete, so the header covers exactly the parameters added
        // above; a parameter put in later would not be covered.
        String sign = SignUtil.sign(params, "YOUR_SIGN_KEY");
        builder.addHeader("sign",sign);
        builder
                .build()
                .execute(callback);
    }
}
