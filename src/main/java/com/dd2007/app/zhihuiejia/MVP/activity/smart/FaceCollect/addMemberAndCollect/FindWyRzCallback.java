/*
 * Handles the reply to the property-parameter lookup started by MemberPresenter.findWyRz: it hides
 * the loading indicator, parses the body into a FindWyRzParamsBean and passes it to the view, and
 * stops silently if parsing yields null.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.addMemberAndCollect;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.FindWyRzParamsBean;

import okhttp3.Call;

class FindWyRzCallback extends BasePresenter<AddMemberContract.MemberView>.PresenterCallback {

    final MemberPresenter presenter;

    FindWyRzCallback(MemberPresenter presenter) {
        // The qualified super call is required because PresenterCallback is an inner class of
        // BasePresenter, and it ties this callback to the given presenter instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String s, int id) {
        super.handleResponse(s, id);
        presenter.getView().hideLoading();
        FindWyRzParamsBean wyRzParamsBean = JsonUtils.parseToT(s, FindWyRzParamsBean.class);
        if (wyRzParamsBean == null) {
            return;
        }
        presenter.getView().showFindWyRz(wyRzParamsBean);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }
}
