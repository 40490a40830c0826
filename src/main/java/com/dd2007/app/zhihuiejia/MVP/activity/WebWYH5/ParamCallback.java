/*
 * Handles the reply to the WeChat pay request from PayPresenter.payByWechat, which showed a
 * loading indicator first, so every outcome hides it again. A successful reply hands its data
 * string to onPayInfo; a failed state shows the server message.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;

import okhttp3.Call;

class ParamCallback extends BasePresenter<PayContract.PayView>.PresenterCallback {
    final PayPresenter presenter;

    ParamCallback(PayPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object o, int id) {
        handleResponse((String) o, id);
    }

    @Override
    public void handleResponse(String response, int state) {
        presenter.getView().hideLoading();
        DataStringBean bean = JsonUtils.parseToT(response, DataStringBean.class);
        // A null parse result gets the same fixed error text as a network error.
        if (bean == null) {
            presenter.getView().showError("获取支付参数异常");
            return;
        }
        if (bean.isState()) {
            presenter.getView().onPayInfo(bean.getData());
        } else {
            presenter.getView().showError(bean.getMsg());
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        presenter.getView().hideLoading();
        presenter.getView().showError("获取支付参数异常");
    }
}
