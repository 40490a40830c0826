package com.dd2007.app.zhihuiejia.MVP.activity.loginNew;

import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;

import okhttp3.Call;

/**
 * Handles the auth-code verification reply. Every path except a success shows the captcha again.
 */
class SendCodeCallback extends BasePresenter<LoginContract.LoginView>.PresenterCallback {

    final LoginPresenter presenter;

    SendCodeCallback(LoginPresenter loginPresenter) {
        loginPresenter.super();
        this.presenter = loginPresenter;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    @Override
    public void handleResponse(String response, int id) {

        DataStringBean bean = JsonUtils.parseToT(response, DataStringBean.class);
        // An unparseable body is handled like a failure and stops the code countdown.
        if (bean == null) {

            presenter.getView().stopCodeCountdown();
            return;
        }

        // Success needs both the state flag and a non-empty data string. The server's message is
        // shown and the data string is kept as the code token.
        if (bean.isState() && !TextUtils.isEmpty(bean.getData())) {

            presenter.getView().startCodeCountdown();
            presenter.getView().showFailure(bean.getMsg());
            presenter.getView().saveCodeToken(bean.getData());

        } else {

            presenter.getView().stopCodeCountdown();

            // Code "110000" gets a fixed send-failure text. A missing code or any other code shows
            // the server's message.
            if (TextUtils.isEmpty(bean.getCode()) || !"110000".equals(bean.getCode())) {
                presenter.getView().showError(bean.getMsg());
            } else {
                presenter.getView().showError("发送验证码失败");
            }
        }
    }
}
