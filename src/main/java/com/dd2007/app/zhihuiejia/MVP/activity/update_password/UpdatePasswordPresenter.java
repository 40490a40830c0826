/*
 * Handles account registration and password changes for one phone number. The constructor builds
 * the model around that number, and each public method hands a request to the model with an
 * anonymous callback that parses the JSON reply and reports to the view. Registration starts in
 * loadUser, which stores the submitted data in userData. When a recommend code is present,
 * checkRecommendCode validates it first, then registers, then binds the recommender to the new id.
 * The callbacks write the userId, recommendBean and userHome fields, and later steps read them. A
 * reply that does not parse is dropped without any view call.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.update_password;

import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.requestBody.AuthCodeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.RecommendBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.RegisterResponse;

public class UpdatePasswordPresenter extends BasePresenter<UpdatePasswordContract
        .UpdatePasswordView> implements BasePresenter.RequestCallback {

    /**
     * Built once in the constructor from the phone number, and every request below goes through
     * it.
     */
    UpdatePasswordContract.UpdatePasswordModel model;
    UserHomeBean userHome;
    AuthCodeBean userData;//用户注册信息
    RecommendBean recommendBean;
    /**
     * Set by a successful registration reply. onSuccess reports it and also passes it to
     * requestAuthCode.
     */
    String userId;
    /**
     * Count of entries in the last user home reply whose data list was non-empty.
     */
    int dataSize = 0;
    int retryCount = 0;

    public UpdatePasswordPresenter(String phoneNum) {
        model = new UpdatePasswordModelImpl(phoneNum);
    }

    @Override
    public void onSuccess(String response, int requestType) {
        // Request type 0 is parsed as a registration reply and type 1 as a user home reply.
        switch (requestType) {
            case 0:
                RegisterResponse registerResult = JsonUtils.parseToT(response, RegisterResponse
                        .class);
                if (registerResult == null) return;
                if (!registerResult.isState()) {
                    return;
                }
                getView().onRegisterSuccess(registerResult.getData().getId());
                break;
            case 1:
                userHome = JsonUtils.parseToT(response, UserHomeBean.class);
                if (userHome == null) return;
                // A false state or a null or empty data list both send the stored userId to
                // requestAuthCode instead of reporting success. Only a reply with data reaches
                // onRegisterSuccess.
                if (!userHome.isState()) {
                    requestAuthCode(userId);
                    return;
                }
                if (userHome.getData() == null || userHome.getData().isEmpty()) {
                    requestAuthCode(userId);
                    return;
                }
                dataSize = userHome.getData().size();
                getView().onRegisterSuccess(userId);
                break;
        }
    }

    @Override
    public void onFailure(String response, int requestType, int errorCode) {

    }

    /**
     * 校验推荐码
     */
    public void checkRecommendCode(String recommendCode) {
        // This sends the code stored in userData by loadUser, not the recommendCode argument, so
        // loadUser must have set userData first.
        model.submitRecommendCode(userData.getRecommendCode(), new PresenterCallback() {

            @Override
            public void handleResponse(String response, int requestType) {
                recommendBean = JsonUtils.parseToT(response, RecommendBean.class);
                if (recommendBean == null) return;
                if (!recommendBean.isState()) {
                    getView().showFailure("推荐码错误，请重新输入");
                    return;
                }
                // Registration only starts after the recommend code is accepted. A rejected code
                // shows a fixed message and registers nothing.
                model.registerUser(userData, new PresenterCallback() {
                    @Override
                    public void handleResponse(String response, int requestType) {
                        RegisterResponse registerResult = JsonUtils.parseToT(response, RegisterResponse.class);
                        if (registerResult == null) return;
                        if (!registerResult.isState()) {
                            getView().showError(registerResult.getMsg());
                            return;
                        }
                        userId = registerResult.getData().getId();
                        // The binding request is sent but its reply is ignored, so the view is
                        // told of success whatever the binding returns.
                        if (recommendBean != null) {
                            submitRecommend(recommendBean, registerResult.getData().getId());
                        }
                        getView().onRegisterSuccess(userId);
                    }
                });
            }
        });
    }

    /**
     * 注册用户
     */
    public void loadUser(AuthCodeBean data) {
        // Stored first because checkRecommendCode reads both the recommend code and the
        // registration data from this field.
        userData = data;
        if (!TextUtils.isEmpty(data.getRecommendCode())) {
            checkRecommendCode(data.getRecommendCode());
            return;
        } else {
            model.registerUser(data, new PresenterCallback() {
                @Override
                public void handleResponse(String response, int requestType) {
                    RegisterResponse registerResult = JsonUtils.parseToT(response,
                            RegisterResponse.class);
                    if (registerResult == null) return;
                    if (!registerResult.isState()) {
                        getView().showError(registerResult.getMsg());
                        return;
                    }
                    userId = registerResult.getData().getId();
                    getView().onRegisterSuccess(userId);
                }
            });
        }
    }

    // 提交推荐码业务
    public void submitRecommend(RecommendBean recommendBean, String userId) {
        model.bindRecommender(recommendBean, userId, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int requestType) {

            }
        });
    }


    /**
     * 获取验证码
     *
     * @param phoneNumber
     */
    public void requestAuthCode(String phoneNumber) {
        // Passes the given value to fetchUserInfo with a bare PresenterCallback and 0. From
        // onSuccess this value is the registered userId, not a phone number.
        model.fetchUserInfo(phoneNumber, new PresenterCallback(), 0);
    }

    /**
     * 修改登录密码
     */
    public void modifyLoginPassword(AuthCodeBean authCodeBean) {
        // Both password changes parse a DataStringBean and show its msg either way: as an error
        // when state is false, and as the success text otherwise.
        model.resetPassword(authCodeBean, new PresenterCallback() {

            @Override
            public void handleResponse(String response, int requestTpye) {
                DataStringBean resultData = JsonUtils.parseToT(response, DataStringBean.class);
                if (resultData == null) return;
                if (!resultData.isState()) {
                    getView().showError(resultData.getMsg());
                    return;
                }
                getView().onUpdateSuccess(resultData.getMsg());
            }
        });
    }


    /**
     * 修改支付密码
     *
     * @param authCodeBean
     */
    public void modifyPayPassword(AuthCodeBean authCodeBean) {
        model.updatePayPassword(authCodeBean, new PresenterCallback() {

            @Override
            public void handleResponse(String response, int requestTpye) {
                DataStringBean resultData = JsonUtils.parseToT(response, DataStringBean.class);
                if (resultData == null) return;
                if (!resultData.isState()) {
                    getView().showError(resultData.getMsg());
                    return;
                }
                getView().onUpdateSuccess(resultData.getMsg());
            }
        });
    }
}
