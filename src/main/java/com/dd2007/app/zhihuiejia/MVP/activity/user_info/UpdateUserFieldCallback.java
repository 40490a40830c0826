/*
 * Handles the reply to a name, sex or address change: a set state flag triggers a profile reload
 * and the success text, anything else the failure text, both shown via showFailure.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.user_info;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;

import okhttp3.Call;

class UpdateUserFieldCallback extends BasePresenter<UserInfoContract.UserInfoView>.PresenterCallback {
    final UserInfoPresenter presenter;

    UpdateUserFieldCallback(UserInfoPresenter presenter) {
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
    }

    @Override
    public void handleResponse(String response, int id) {
        JsonUtils info = JsonUtils.parseToT(response, JsonUtils.class);
        // A reply that does not parse to JsonUtils is dropped, with no message shown.
        if (info == null) return;
        if (info.isState()) {
            presenter.refreshUserInfo();
            presenter.getView().showFailure("修改成功");
        } else {
            presenter.getView().showFailure("修改失败");
        }
    }
}
