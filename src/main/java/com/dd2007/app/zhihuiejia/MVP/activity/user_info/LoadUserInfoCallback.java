/*
 * Refreshes the profile: parses the user-info reply, caches its data on the presenter and shows
 * it, or shows the server's message when the state flag is false.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.user_info;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserInfoResponse;

import okhttp3.Call;

class LoadUserInfoCallback extends BasePresenter<UserInfoContract.UserInfoView>.PresenterCallback {
    final UserInfoPresenter presenter;

    LoadUserInfoCallback(UserInfoPresenter presenter) {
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
        UserInfoResponse info = JsonUtils.parseToT(response, UserInfoResponse.class);
        if (info == null) return;
        if (info.isState()) {
            // Cached before display because updateUserField reads userInfo.getId() from the
            // presenter.
            presenter.userInfo = info.getData();
            presenter.getView().showUserInfo(info.getData());
        } else {
            // Concatenating with an empty string turns a null message into the text "null" rather
            // than passing null to the view.
            presenter.getView().showError("" + info.getMsg());
        }
    }
}
