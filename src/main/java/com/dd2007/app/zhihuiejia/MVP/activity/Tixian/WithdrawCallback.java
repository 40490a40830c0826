/*
 * Handles the final withdrawal reply: a true state passes the returned data string to
 * onWithdrawSuccess, which shows it and closes the screen, and a false state shows the server's
 * message.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.Tixian;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;

class WithdrawCallback extends BasePresenter<TiXianContract.TiXianView>.PresenterCallback {
    final TiXianPresenter presenter;

    WithdrawCallback(TiXianPresenter presenter) {
        // presenter.super() binds this inner callback to its enclosing presenter.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        DataStringBean bean = JsonUtils.parseToT(response, DataStringBean.class);
        if (bean == null) {
            // A reply that cannot be parsed is dropped without any message.
            return;
        }
        if (bean.isState()) {
            ((TiXianContract.TiXianView) presenter.getView()).onWithdrawSuccess(bean.getData());
        } else {
            ((TiXianContract.TiXianView) presenter.getView()).showError(bean.getMsg() + "");
        }
    }
}
