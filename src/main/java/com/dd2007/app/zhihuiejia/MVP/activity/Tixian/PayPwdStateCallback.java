/*
 * Handles the startup check of whether a pay password exists: a true state only hides the loading
 * indicator, and a false state makes the view offer a move to the setup screen.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.Tixian;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;

import okhttp3.Call;

class PayPwdStateCallback extends BasePresenter<TiXianContract.TiXianView>.PresenterCallback {
    final TiXianPresenter presenter;

    PayPwdStateCallback(TiXianPresenter presenter) {
        // presenter.super() supplies the enclosing presenter that the inner PresenterCallback
        // class requires.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Failures fall back to the base class's handling.
        super.onError(call, e, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        JsonUtils bean = JsonUtils.parseToT(response, JsonUtils.class);
        if (bean == null) {
            return;
        }
        if (bean.isState()) {
            ((TiXianContract.TiXianView) presenter.getView()).hideLoading();
        } else {
            ((TiXianContract.TiXianView) presenter.getView()).onPayPwdNotSet();
        }
    }
}
