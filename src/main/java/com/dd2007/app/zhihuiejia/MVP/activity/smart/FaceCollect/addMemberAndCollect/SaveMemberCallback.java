/*
 * Handles the reply to MemberPresenter.saveMember: after the base handling it hides the loading
 * indicator and parses the body into a NewUserHomeBean, then shows it, or shows a fixed failure
 * message when parsing gives null.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.addMemberAndCollect;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.NewUserHomeBean;

import okhttp3.Call;

class SaveMemberCallback extends BasePresenter<AddMemberContract.MemberView>.PresenterCallback {

    final MemberPresenter presenter;

    SaveMemberCallback(MemberPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object response, int id) {
        // The raw response must be a String; any other type fails this cast with a
        // ClassCastException.
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String s, int id) {
        super.handleResponse(s, id);
        presenter.getView().hideLoading();
        NewUserHomeBean houseResp = NewUserHomeBean.parseToT(s, NewUserHomeBean.class);
        if (houseResp == null) {
            presenter.getView().showFailure("保存成员失败");
        } else {
            presenter.getView().showNewUserHome(houseResp);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }
}
