/*
 * Handles the avatar upload reply, parsed as DataStringBean: on success the profile is reloaded so
 * the view gets the new photo, then a success text is shown; otherwise a failure text.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.user_info;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;

import okhttp3.Call;

class UploadAvatarCallback extends BasePresenter<UserInfoContract.UserInfoView>.PresenterCallback {
    final UserInfoPresenter presenter;

    UploadAvatarCallback(UserInfoPresenter presenter) {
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
        DataStringBean info = JsonUtils.parseToT(response, DataStringBean.class);
        // Returns without any message when the reply cannot be parsed, so the user gets no
        // feedback in that case.
        if (info == null) return;
        if (info.isState()) {
            presenter.refreshUserInfo();
            presenter.getView().showFailure("头像修改成功");
        } else {
            presenter.getView().showFailure("头像修改失败");
        }
    }
}
