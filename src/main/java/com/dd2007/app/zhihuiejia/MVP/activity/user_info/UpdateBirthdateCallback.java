/*
 * Handles the birthdate update reply: a set state flag reloads the profile through the presenter
 * and shows the success text, anything else shows the failure text; both messages go through
 * showFailure.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.user_info;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;

import okhttp3.Call;

class UpdateBirthdateCallback extends BasePresenter<UserInfoContract.UserInfoView>.PresenterCallback {
    final UserInfoPresenter presenter;

    UpdateBirthdateCallback(UserInfoPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        JsonUtils info = JsonUtils.parseToT(response, JsonUtils.class);
        if (info == null) return;
        if (info.isState()) {
            // The reload is started before the message, and LoadUserInfoCallback later shows the
            // profile as the server returns it.
            presenter.refreshUserInfo();
            presenter.getView().showFailure("修改成功");
        } else {
            presenter.getView().showFailure("修改失败");
        }

    }

    @Override
    public void onError(Call call, Exception error, int id) {
        super.onError(call, error, id);
    }
}
