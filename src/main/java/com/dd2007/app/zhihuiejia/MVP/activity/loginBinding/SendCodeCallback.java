/*
 * Handles the SMS-send response. On success it starts the countdown, shows the server's message
 * and passes the returned data to the view. On failure it stops the countdown and shows an error.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.loginBinding;

import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;

import okhttp3.Call;

class SendCodeCallback extends BasePresenter<LoginBindingContract.LoginBindingView>.PresenterCallback {
    final LoginBindingPresenter presenter;

    SendCodeCallback(LoginBindingPresenter presenter) {
        // Ties this inner-class callback to the given presenter instance.
        presenter.super();
        this.presenter = presenter;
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
        DataStringBean bean = JsonUtils.parseToT(response, DataStringBean.class);
        // An unparseable response stops the countdown without a message.
        if (bean == null) {
            presenter.getView().stopCountdown();

            return;
        }

        // Success needs both a true state and non-empty data.
        if (bean.isState() && !TextUtils.isEmpty(bean.getData())) {
            presenter.getView().startCountdown();
            presenter.getView().showFailure(bean.getMsg());

            presenter.getView().setVerifyData(bean.getData());

        } else {
            presenter.getView().stopCountdown();
            // Server code "110000" gets a fixed message; any other failure shows the server's
            // message.
            if (!TextUtils.isEmpty(bean.getCode()) && "110000".equals(bean.getCode())) {
                presenter.getView().showError("发送验证码失败");
            } else {
                presenter.getView().showError(bean.getMsg());
            }
        }
    }
}
