/*
 * Loads the hobby tag list: the reply JSON is parsed, and the list reaches the view only when
 * parsing succeeds and the state flag is set; otherwise nothing is shown.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.user_info;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserHobbyListResponse;

import okhttp3.Call;

class LoadHobbyListCallback extends BasePresenter<UserInfoContract.UserInfoView>.PresenterCallback {
    final UserInfoPresenter presenter;

    LoadHobbyListCallback(UserInfoPresenter presenter) {
        // Qualified super call: PresenterCallback is an inner class of BasePresenter, so each
        // callback is bound to this presenter instance.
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
        UserHobbyListResponse info = UserHobbyListResponse.parseToT(response, UserHobbyListResponse.class);
        if (info == null) return;
        if (info.isState()) {
            presenter.getView().showHobbyList(info.getData());
        }

    }

    @Override
    public void onError(Call call, Exception error, int id) {
        super.onError(call, error, id);
    }
}
