/*
 * After an ID card update, hides the loading indicator and re-queries the stored ID card so the
 * view shows the query's result; the reply body itself is not parsed or checked.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.user_info;

import com.dd2007.app.zhihuiejia.base.BasePresenter;

import okhttp3.Call;

class UpdateIdCardCallback extends BasePresenter<UserInfoContract.UserInfoView>.PresenterCallback {
    final UserInfoPresenter presenter;

    UpdateIdCardCallback(UserInfoPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        presenter.getView().hideLoading();
        presenter.loadIdCardInfo();
    }

    @Override
    public void onError(Call call, Exception error, int id) {
        super.onError(call, error, id);
    }
}
