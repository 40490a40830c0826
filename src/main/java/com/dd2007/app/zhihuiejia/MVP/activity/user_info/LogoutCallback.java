/*
 * Ends the session on logout. Whether the server replies or the request fails, local user data is
 * cleared and the view is told the session has expired, so the local logout does not depend on the
 * server's answer.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.user_info;

import com.dd2007.app.zhihuiejia.base.BasePresenter;

import okhttp3.Call;

class LogoutCallback extends BasePresenter<UserInfoContract.UserInfoView>.PresenterCallback {
    final UserInfoPresenter presenter;

    LogoutCallback(UserInfoPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception error, int id) {
        super.onError(call, error, id);
        presenter.model.clearUserData();
        presenter.getView().onSessionExpired();
    }

    @Override
    public void handleResponse(String response, int id) {
        presenter.model.clearUserData();
        presenter.getView().onSessionExpired();
    }
}
