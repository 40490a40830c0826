/*
 * Builds and sends the five HTTP requests behind the user page, using builders inherited from
 * RequestBuilder, which is created with the tag given to the constructor. Every method returns at
 * once, and the reply goes to the presenter callback passed in. checkUserMessage and
 * loadMoneyAndScore read the user's id, and for checkUserMessage the phone, from
 * BaseApplication.getCurrentUser() at the moment they are called.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_user;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.tools.SignUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

public class UserModelImpl extends RequestBuilder implements UserContract.UserModel {

    public UserModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void loadUserInfo(BasePresenter<UserContract.UserView>.PresenterCallback callback) {
        // Sends no parameters of its own beyond what createPostBuilderWithAppType adds.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.UserEndpoints.queryUserInfo)
                .build()
                .execute(callback);
    }

    @Override
    public void loadMoneyAndScore(BasePresenter<UserContract.UserView>.PresenterCallback callback) {
        PostFormBuilder builder = createPostBuilder()
                .url(ApiEndpoints.PayEndpoints.queryAppBalance);

        // The params are collected in a map first so the same entries are both sent as form fields
        // and signed. A field added to the builder directly would not be covered by the sign
        // header.
        Map<String, String> params = SignUtil.createParams();
        params.put("userId", BaseApplication.getCurrentUser().getUserId());
        params.put("appType", "ZHYJ");

        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Appending an empty string turns a null key or value, such as a missing user id, into
            // the text "null" before it reaches the builder.
            builder.addParams(entry.getKey() + "", entry.getValue() + "");
        }
        // The request parameters are signed and the signature is sent as a header
        builder.addHeader("sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));

        builder.build().execute(callback);
    }

    @Override
    public void loadMessageCount(BasePresenter<UserContract.UserView>.PresenterCallback callback) {
        // This is a GET request, and the message type is always sent as the fixed value -1.
        createAppGetBuilder().url(ApiEndpoints.UserEndpoints.queryMessageNotRead)
        .addParams("messageType","-1")
                .build().execute(callback);
    }

    @Override
    public void checkUserMessage(BasePresenter<UserContract.UserView>.PresenterCallback callback) {
        UserBean userBean = BaseApplication.getCurrentUser();
        // faceType is sent with its own name as its value.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.UserEndpoints.checkUserMassage)
                .addParams("userId", userBean.getUserId())
                .addParams("mobile", userBean.getPhone())
                .addParams("faceType","faceType")
                .build().execute(callback);
    }

    @Override
    public void loadIntegralOverview(final BasePresenter<UserContract.UserView>.PresenterCallback callback) {
        BaseApplication.getCurrentUser();
        createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.getUserIntegral)
                .build().execute(callback);
    }
}
