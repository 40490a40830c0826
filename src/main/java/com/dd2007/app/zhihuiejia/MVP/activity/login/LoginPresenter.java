/*
 * Runs a login and turns the server's reply into a stored session. login records the phone and
 * asks the model to post the credentials. The inline callback then parses the reply as a LoginBean
 * and rejects a missing bean, a false state or missing data, in that order. On success it builds a
 * UserBean, saves it through the model, records the user id and login time in preferences, stores
 * any home entries, and only then calls onLoginSuccess on the view.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.login;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.LoginBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.DbUtil;

import java.util.List;

import okhttp3.Call;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements BasePresenter.RequestCallback {
    LoginContract.LoginModelApi loginModel;
    /**
     * The phone number used in the last call to login; the reply does not supply it, so
     * handleResponse copies it from here.
     */
    String phone;

    public LoginPresenter(String tag) {
        loginModel = new LoginModel(tag);
    }

    public void login(String phone, String password, String identifier) {
        this.phone = phone;
        loginModel.requestLogin(phone,
                password,
                identifier,
                new PresenterCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are left to the base callback's handling; no login-specific
                        // message is shown here.
                        super.onError(call, e, id);
                    }

                    @Override
                    public void handleResponse(String response, int id) {
                        LoginBean loginBean = JsonUtils.parseToT(response, LoginBean.class);
                        // An unparsable response or missing data is reported to the view as a
                        // login failure.
                        if (loginBean == null) {
                            getView().showError("登录失败");
                            return;
                        }
                        if (!loginBean.isState()) {
                            // A rejected login shows the server's message, or a default
                            // credentials message when the server sent none.
                            getView().showError(TextUtils.isEmpty(loginBean.getMsg()) ? "账号或密码有误" : loginBean.getMsg());
                            return;
                        }
                        if (loginBean.getData() == null) {
                            getView().showError("登录失败");
                            return;
                        }
                        // The previous current user is cleared before the new one is built, so
                        // nothing from the old account remains set during the copy.
                        BaseApplication.setCurrentUser((UserBean) null);
                        UserBean userBean = new UserBean();
                        userBean.setUserRealName(loginBean.getData().getUserRealName());
                        userBean.setHeadImgUrl(loginBean.getData().getHeadImgUrl());
                        userBean.setPayPassword(loginBean.getData().getPayPassword());
                        // The phone comes from the request, not the reply, so it is the value from
                        // the most recent call to login.
                        userBean.setPhone(LoginPresenter.this.phone);
                        // The sex value is stored in UserBean as its string form.
                        userBean.setSex(String.valueOf(loginBean.getData().getSex()));
                        userBean.setUid(loginBean.getData().getUid());
                        userBean.setUserId(loginBean.getData().getUserId());
                        userBean.setUserName(loginBean.getData().getUserName());
                        userBean.setIdentity(loginBean.getData().getIdentity());
                        userBean.setMobileToken(loginBean.getData().getMobileToken());
                        // saveUser sets the uid, the current user and the database row; the
                        // preferences below are written afterwards.
                        loginModel.saveUser(userBean);
                        AppPrefs.setUserId(loginBean.getData().getUserId());
                        // Login time is stored as the current time in milliseconds.
                        AppPrefs.setLoginTime(TimeUtils.getNowMills());
                        List<UserHomeBean.DataBean> homeInfo = loginBean.getData().getHomeInfo();
                        // Home entries and the push token are set only when the reply lists at
                        // least one home; an empty or missing list leaves both unchanged.
                        if (homeInfo != null && !homeInfo.isEmpty()) {
                            BaseApplication.setPushToken("houseUser");
                            DbUtil.saveDataBeans(homeInfo);
                        }
                        getView().onLoginSuccess();
                    }
                }
        );
    }

    /**
     * Does nothing; login replies are handled by the callback built in login.
     */
    @Override
    public void onSuccess(String response, int id) {

    }

    @Override
    public void onFailure(String errorMsg, int msgCode, int requestId) {

    }
}
