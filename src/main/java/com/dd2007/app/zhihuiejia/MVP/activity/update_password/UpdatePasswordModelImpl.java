/*
 * Turns each password, registration and recommender action into one HTTP request. Every method
 * starts from RequestBuilder's app GET or POST builder, set up with the request tag given to the
 * constructor. It then sets an ApiEndpoints URL, adds form parameters read from its arguments and
 * executes with the caller's PresenterCallback, so results arrive only through that callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.update_password;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.requestBody.AuthCodeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.RecommendBean;

public class UpdatePasswordModelImpl extends RequestBuilder implements UpdatePasswordContract.UpdatePasswordModel {

    public UpdatePasswordModelImpl(String requestTag) {
        super(requestTag);
    }

    @Override
    public void submitRecommendCode(String recommendCode, BasePresenter<UpdatePasswordContract.UpdatePasswordView>.PresenterCallback presenterCallback) {
        // This is the only GET request here; the code goes unchanged as the recommendCode
        // parameter.
        createAppGetBuilder()
                .url(ApiEndpoints.UserEndpoints.checkRecommendCode)
                .addParams("recommendCode", recommendCode)
                .build().execute(presenterCallback);
    }

    /**
     * 注册
     *
     * @param passwordRequest
     * @param presenterCallback
     */
    @Override
    public void registerUser(AuthCodeBean passwordRequest, BasePresenter<UpdatePasswordContract.UpdatePasswordView>.PresenterCallback presenterCallback) {
        // Registration sends the mobile, one password and getVerifyCode() under the key yzm; the
        // confirmation field is not sent.
        createAppPostBuilder()
                .url(ApiEndpoints.UserEndpoints.register)
                .addParams("mobile", passwordRequest.getMobile())
                .addParams("password", passwordRequest.getPassword())
                .addParams("yzm", passwordRequest.getVerifyCode())
                .build().execute(presenterCallback);
    }

    @Override
    public void bindRecommender(RecommendBean bean, String userId, BasePresenter<UpdatePasswordContract.UpdatePasswordView>.PresenterCallback presenterCallback) {
        // The recommender's user id and type both come from bean.getData(); the numeric type
        // becomes text by concatenation with an empty string.
        createAppPostBuilder()
                .url(ApiEndpoints.UserEndpoints.saveRecommendRecord)
                .addParams("userId", userId)
                .addParams("recommendUserId", bean.getData().getUserId())
                .addParams("recommendType", bean.getData().getType() + "")
                .build().execute(presenterCallback);
    }

    @Override
    public void fetchUserInfo(String userId, BasePresenter<UpdatePasswordContract.UpdatePasswordView>.PresenterCallback presenterCallback, int id) {
        // The URL comes from a method call rather than a constant, and the id is set so it returns
        // to the callback as its id argument.
        createAppPostBuilder()
                .url(ApiEndpoints.getSaveVisitorUrl())
                .addParams("userId", userId)
                .id(id).build().execute(presenterCallback);
    }

    @Override
    public void resetPassword(AuthCodeBean passwordRequest, BasePresenter<UpdatePasswordContract.UpdatePasswordView>.PresenterCallback presenterCallback) {
        // Login password reset identifies the account by mobile and sends both password fields
        // plus the yzm code.
        createAppPostBuilder()
                .url(ApiEndpoints.UserEndpoints.updatePassword)
                .addParams("mobile", passwordRequest.getMobile())
                .addParams("password", passwordRequest.getPassword())
                .addParams("passwordConfirm", passwordRequest.getPasswordConfirm())
                .addParams("yzm", passwordRequest.getVerifyCode())
                .build().execute(presenterCallback);
    }

    @Override
    public void updatePayPassword(AuthCodeBean passwordRequest, BasePresenter<UpdatePasswordContract.UpdatePasswordView>.PresenterCallback presenterCallback) {
        // The pay password request carries no mobile or user id; the two entries go as newPayPwd
        // and surePayPwd.
        createAppPostBuilder()
                .url(ApiEndpoints.UserEndpoints.updatePayPassword)
                .addParams("newPayPwd", passwordRequest.getPassword())
                .addParams("surePayPwd", passwordRequest.getPasswordConfirm())
                .addParams("yzm", passwordRequest.getVerifyCode())
                .build().execute(presenterCallback);
    }
}
