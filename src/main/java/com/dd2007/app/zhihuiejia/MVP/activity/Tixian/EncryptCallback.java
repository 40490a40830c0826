/*
 * Handles the signing reply: when its state is true, the returned data string is sent as the sign
 * value together with presenter.params through submitSigned, otherwise an error is shown.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.Tixian;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;

class EncryptCallback extends BasePresenter<TiXianContract.TiXianView>.PresenterCallback {
    final TiXianPresenter presenter;

    EncryptCallback(TiXianPresenter presenter) {
        // presenter.super() gives the inner PresenterCallback class its enclosing presenter.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        DataStringBean bean = DataStringBean.parseToT(response, DataStringBean.class);
        // An unparseable reply ends the chain with nothing shown.
        if (bean == null) {
            return;
        }
        if (bean.isState()) {
            presenter.submitSigned(presenter.params, bean.getData());
        } else {
            ((TiXianContract.TiXianView) presenter.getView()).showError("加密失败");
        }
    }
}
