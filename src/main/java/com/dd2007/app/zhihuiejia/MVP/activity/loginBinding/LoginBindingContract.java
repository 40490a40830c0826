/*
 * Declares the view callbacks the presenter drives and the model calls it makes for the
 * phone-binding flow; the model's request results come back through presenter callbacks typed on
 * this view.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.loginBinding;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.request.LoginRequest;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.zhy.http.okhttp.callback.Callback;

public class LoginBindingContract {
    public interface LoginBindingView extends BaseView {
        /**
         * randomStr comes from the captcha response header and data from its body.
         */
        void onCaptchaLoaded(String randomStr, String data);

        void startCountdown();

        void stopCountdown();

        void setVerifyData(String data);

        void navigateToMain();
    }

    /**
     * Model层
     */
    public interface LoginModelContract {
        void fetchCaptcha(Callback<String> callback);

        /**
         * Both post methods report through a PresenterCallback tied to a presenter for this view.
         */
        void postVerifyCode(LoginRequest loginRequest, BasePresenter<LoginBindingView>.PresenterCallback callback);

        void postBindPhone(LoginRequest loginRequest, String imei, BasePresenter<LoginBindingView>.PresenterCallback callback);

        void saveUser(UserBean userBean);
    }
}
