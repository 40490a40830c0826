/*
 * Handles the outcome of MemberPresenter.uploadFace. A parsed reply whose state is true shows a
 * message and ends the flow through onUploadFinished, and a false state shows the server's
 * message. A reply that cannot be parsed is dropped once loading is hidden, and onError splits
 * network errors by whether they are timeouts.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.addMemberAndCollect;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

class UploadFaceCallback extends BasePresenter<AddMemberContract.MemberView>.PresenterCallback {

    final MemberPresenter presenter;

    UploadFaceCallback(MemberPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        // A timeout still ends the upload flow; other errors show the empty state
        if (e instanceof SocketTimeoutException) {
            presenter.getView().onUploadFinished();
        } else {
            presenter.getView().onDataEmpty();
        }
    }

    @Override
    public void handleResponse(String s, int id) {
        super.handleResponse(s, id);
        presenter.getView().hideLoading();
        JsonUtils res = JsonUtils.parseToT(s, JsonUtils.class);
        // A null parse result gives the user no message, though loading has already been hidden
        // above.
        if (res == null) {
            return;
        }
        // isState holds the reply's success flag, and this method calls onUploadFinished only on
        // that branch.
        if (res.isState()) {
            presenter.getView().showFailure("上传成功");
            presenter.getView().onUploadFinished();

        } else {
            presenter.getView().showFailure(res.getMsg());
        }
    }
}
