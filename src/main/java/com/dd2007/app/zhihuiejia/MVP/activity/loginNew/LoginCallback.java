/*
 * Turns a password-login response into a stored session. It parses the body as a LoginBean and
 * sends a failed state to the view as an error. On success it builds a UserBean from the returned
 * data, saves it through the presenter's model, and records the user id and login time in
 * AppPrefs. It also stores any home entries through DbUtil, and only then tells the view the user
 * is logged in.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.loginNew;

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

class LoginCallback extends BasePresenter<LoginContract.LoginView>.PresenterCallback {

    final LoginPresenter presenter;

    LoginCallback(LoginPresenter loginPresenter) {
        // PresenterCallback is an inner class of BasePresenter, so it needs an enclosing instance;
        // the same presenter is also kept in the field to reach its view and model.
        loginPresenter.super();
        this.presenter = loginPresenter;
    }

    @Override
    public void onResponse(String response, int id) {
        handleResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    @Override
    public void handleResponse(String response, int id) {

        LoginBean bean = JsonUtils.parseToT(response, LoginBean.class);
        // An unparseable body ends here silently: the view gets no error and onLoggedIn is not
        // called.
        if (bean == null) return;

        if (!bean.isState()) {
            // Falls back to the fixed text when the server sends an empty or null message.
            presenter.getView().showError(TextUtils.isEmpty(bean.getMsg()) ? "账号或密码有误" : bean.getMsg());
            return;
        }

        // A successful state with no data also ends silently, with nothing saved and no view
        // callback.
        if (bean.getData() == null) return;

        // 保存用户实体类
        LoginBean.DataBean dataBean = bean.getData();
        // The cached current user is cleared before the new user is built and saved through the
        // model.
        BaseApplication.setCurrentUser(null);
        UserBean user = new UserBean();
        user.setUserRealName(dataBean.getUserRealName());
        user.setHeadImgUrl(dataBean.getHeadImgUrl());
        user.setPayPassword(dataBean.getPayPassword());
        user.setPhone(dataBean.getMobile());
        // String concatenation turns the getSex result into text, e.g. 1 becomes "1".
        user.setSex(dataBean.getSex() + "");
        user.setUid(dataBean.getUid());
        user.setUserId(dataBean.getUserId());
        user.setUserName(dataBean.getUserName());
        user.setIdentity(dataBean.getIdentity());
        user.setMobileToken(dataBean.getMobileToken());
        presenter.model.saveUserInfo(user);
        AppPrefs.setUserId(dataBean.getUserId());
        AppPrefs.setLoginTime(TimeUtils.getNowMills());

        List<UserHomeBean.DataBean> list = dataBean.getHomeInfo();

        // A null or empty home list skips both the push token and the DbUtil save, but login still
        // completes below.
        if (list != null && !list.isEmpty()) {

            BaseApplication.setPushToken("houseUser");
            DbUtil.saveDataBeans(list);
        }

        // Reached only after the user, id and login time have been stored.
        presenter.getView().onLoggedIn();
    }
}
