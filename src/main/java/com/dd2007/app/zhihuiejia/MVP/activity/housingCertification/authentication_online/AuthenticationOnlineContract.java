/*
 * Declares the two sides of online authentication. The view is driven by the presenter with
 * countdown ticks, the code token and navigation. The model performs the code and submit requests
 * and reports back through a presenter callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.authentication_online;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;

import java.util.Map;

public class AuthenticationOnlineContract {
    public interface AuthenticationView extends BaseView {
        /**
         * 显示倒计时
         */
        void showCountdown(long currentTime);

        /**
         * 接口返回，获取验证码的token
         */
        void setVerifyToken(String verifyToken);

        /**
         * 跳转到选择项目页面
         */
        void navigateToSelectProject();
    }


    /**
     * Implementations send the request and hand the raw response to callback.
     */
    public interface AuthenticationModel {
        /**
         * 发送验证码
         */
        void sendVerificationCode(String mobile, BasePresenter.PresenterCallback callback);

        /**
         * 执行在线认证
         */
        void submitAuthentication(Map<String, String> params, BasePresenter.PresenterCallback callback);
    }
}
