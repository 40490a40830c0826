/*
 * Handles the bind response. On failure it shows the server's message, or a default when that is
 * empty. On success it copies the response data into a UserBean, saves it through the model,
 * records the user id and login time, stores any home info and opens the main screen.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.loginBinding;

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

class LoginCallback extends BasePresenter<LoginBindingContract.LoginBindingView>.PresenterCallback {
    final LoginBindingPresenter presenter;

    LoginCallback(LoginBindingPresenter presenter) {
        // The qualified super call ties this inner-class callback to the given presenter instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response, int id) {
        handleResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Errors are left entirely to the base callback.
        super.onError(call, e, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        LoginBean bean = JsonUtils.parseToT(response, LoginBean.class);
        // Unparseable responses, and successes with null data, return without a message or
        // navigation.
        if (bean == null) return;
        if (!bean.isState()) {
            // Falls back to a fixed message when the server's message is empty.
            String msg = TextUtils.isEmpty(bean.getMsg()) ? "账号或密码有误" : bean.getMsg();
            presenter.getView().showError(msg);
            return;
        }

        if (bean.getData() == null) return;

        // 登录成功后将用户信息保存
        BaseApplication.setCurrentUser(null);
        // The current user is cleared first and set again by saveUser; sex is stored as its string
        // form.
        UserBean userBean = new UserBean();
        LoginBean.DataBean data = bean.getData();
        userBean.setUserRealName(data.getUserRealName());
        userBean.setHeadImgUrl(data.getHeadImgUrl());
        userBean.setPayPassword(data.getPayPassword());
        userBean.setPhone(data.getMobile());
        userBean.setSex(String.valueOf(data.getSex()));
        userBean.setUid(data.getUid());
        userBean.setUserId(data.getUserId());
        userBean.setUserName(data.getUserName());
        userBean.setIdentity(data.getIdentity());
        userBean.setMobileToken(data.getMobileToken());
        presenter.model.saveUser(userBean);
        // The user id and login time are kept in AppPrefs as well as the user store.
        AppPrefs.setUserId(data.getUserId());
        AppPrefs.setLoginTime(TimeUtils.getNowMills());
        //保存houseInfo
        List<UserHomeBean.DataBean> homeInfo = data.getHomeInfo();
        // Only a non-empty home list sets the push token marker and saves the homes.
        if (homeInfo != null && !homeInfo.isEmpty()) {
            BaseApplication.setPushToken("houseUser");
            DbUtil.saveDataBeans(homeInfo);
        }

        // Navigation comes last, after everything is stored.
        presenter.getView().navigateToMain();
    }
}
