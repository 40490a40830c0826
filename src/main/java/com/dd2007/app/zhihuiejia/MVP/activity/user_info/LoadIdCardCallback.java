/*
 * Reads the stored ID card number for the current user and shows it. The loading indicator is
 * hidden first, so it is dismissed even when parsing returns null or the reply's state flag is
 * false.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.user_info;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserInfoResponse;

import okhttp3.Call;

class LoadIdCardCallback extends BasePresenter<UserInfoContract.UserInfoView>.PresenterCallback {
    final UserInfoPresenter presenter;

    LoadIdCardCallback(UserInfoPresenter presenter) {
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
        // Hidden before parsing, so a null or failed reply cannot leave the indicator showing.
        presenter.getView().hideLoading();
        UserInfoResponse info = JsonUtils.parseToT(response, UserInfoResponse.class);
        if (info == null) return;
        if (info.isState()) {
            // A reply with its state flag set must carry a data object here; a null data would
            // throw on getIdCard.
            UserInfoResponse.DataBean data = info.getData();
            presenter.getView().showIdCard(data.getIdCard());
        }
    }

    @Override
    public void onError(Call call, Exception error, int id) {
        super.onError(call, error, id);
    }
}
