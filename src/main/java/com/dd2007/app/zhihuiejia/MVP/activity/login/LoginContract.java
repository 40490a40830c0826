package com.dd2007.app.zhihuiejia.MVP.activity.login;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;

public class LoginContract {
    /**
     * Called only after the returned user has been saved.
     */
    public interface LoginView extends BaseView {
        /**
         * 登录成功后执行
         */
        void onLoginSuccess();
    }

    /**
     * Results come back through the callback, not as return values.
     */
    public interface LoginModelApi {
        /**
         * 请求登录接口
         *
         * @param phone              用户账号
         * @param password           用户密码
         * @param identifier         序列号
         * @param presenterCallback  登录接口请求事件的回调
         */
        void requestLogin(String phone, String password, String identifier, BasePresenter<LoginView>.PresenterCallback presenterCallback);

        /**
         *  保存用户信息
         *
         * @param userBean   用户对象
         */
        void saveUser(UserBean userBean);
    }
}
