/*
 * Defines what the login screen's view and model must provide: the model sends login, SMS-code,
 * WeChat and config requests and saves a logged-in user, while the view exposes hooks for
 * countdowns, captcha display and login results.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.loginNew;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.LoginBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.request.LoginRequest;
import com.zhy.http.okhttp.callback.Callback;

/**
 * 登录页<br/>
 * 登录契约
 */
public class LoginContract {

    public interface LoginView extends BaseView{
        void onLoggedIn();
        void startCodeCountdown();
        void saveCodeToken(String token);
        void showCaptcha(String randomStr, String captcha);
        void stopCodeCountdown();
        void onLoginSuccess(LoginBean loginBean);
    }

    public interface LoginModel{
        /**
         * hardId is sent by LoginModelImpl as the identifier form field alongside the request's
         * mobile and credential.
         */
        void login(LoginRequest loginRequest, String hardId, BasePresenter<LoginView>.PresenterCallback callback);
        void saveUserInfo(UserBean loginResponse);
        void verifyAuthCode(LoginRequest loginRequest, BasePresenter<LoginView>.PresenterCallback callback);
        /**
         * Takes a plain string callback rather than a presenter callback, so the caller handles
         * the raw response itself.
         */
        void fetchAppConfig(Callback<String> callback);
        void loginByWechat(String openId, BasePresenter<LoginView>.PresenterCallback callback);
    }

}
