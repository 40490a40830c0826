/*
 * Turns the reply of the pay-password check into one boolean for the pay view: a parsed reply
 * passes its state flag to onPasswordChecked, and an unparseable reply or a network error both
 * report false.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;

import okhttp3.Call;

class CheckCallback extends BasePresenter<PayContract.PayView>.PresenterCallback {
    final PayPresenter presenter;

    /**
     * presenter.super() makes the given presenter the enclosing instance of this inner callback.
     */
    CheckCallback(PayPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object o, int i) {
        handleResponse((String) o, i);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        presenter.getView().onPasswordChecked(false);
    }

    @Override
    public void handleResponse(String response, int state) {
        JsonUtils result = JsonUtils.parseToT(response, JsonUtils.class);
        if (result == null) {
            presenter.getView().onPasswordChecked(false);
        } else {
            presenter.getView().onPasswordChecked(result.isState());
        }
    }
}
