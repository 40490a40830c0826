/*
 * Handles the token login response. After the base handling it hides loading, parses a LoginBean
 * and hands it to the view's onLoginSuccess without checking its state flag. An unparseable body
 * ends after loading is hidden.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.loginNew;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.LoginBean;

import okhttp3.Call;

class LoginResultCallback extends BasePresenter<LoginContract.LoginView>.PresenterCallback {

    final LoginPresenter presenter;

    LoginResultCallback(LoginPresenter loginPresenter) {
        loginPresenter.super();
        this.presenter = loginPresenter;
    }

    @Override
    public void onResponse(Object response, int id) {
        // The library delivers the parsed result as Object; here it is the response text, so it is
        // cast back to String.
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        // The base handling runs first, before loading is hidden and the body is parsed here.
        super.handleResponse(response, id);

        presenter.getView().hideLoading();

        LoginBean bean = JsonUtils.parseToT(response, LoginBean.class);
        if (bean == null) return;

        presenter.getView().onLoginSuccess(bean);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }
}
