/*
 * Reports the outcome of a password payment to the view as a boolean through onPayResult, after
 * the base callback has handled the error or response first.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;

import okhttp3.Call;

class PayCallback extends BasePresenter<PayContract.PayView>.PresenterCallback {
    final PayPresenter presenter;

    PayCallback(PayPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object o, int id) {
        handleResponse((String) o, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        presenter.getView().onPayResult(false);
    }

    @Override
    public void handleResponse(String response, int state) {
        super.handleResponse(response, state);
        JsonUtils result = JsonUtils.parseToT(response, JsonUtils.class);
        if (result == null) {
            presenter.getView().onPayResult(false);
            return;
        }

        // A failed state shows the server message and still reaches onPayResult, which then gets
        // false; an unparseable reply skips the message and reports false directly.
        if (!result.isState()) {
            presenter.getView().showError(result.getMsg());
        }

        presenter.getView().onPayResult(result.isState());
    }
}
