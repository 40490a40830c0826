/*
 * Callback for the rule query: the raw reply goes only to the base PresenterCallback handling, and
 * nothing here parses it or updates the view.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.user_info;

import com.dd2007.app.zhihuiejia.base.BasePresenter;

class LoadRuleCallback extends BasePresenter<UserInfoContract.UserInfoView>.PresenterCallback {
    final UserInfoPresenter presenter;

    LoadRuleCallback(UserInfoPresenter presenter) {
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
    }
}
