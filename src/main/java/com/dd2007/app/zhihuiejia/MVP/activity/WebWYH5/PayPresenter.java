/*
 * Forwards each pay screen action to PayModelImpl with a fresh callback bound to this presenter.
 * Only payByWechat shows a loading indicator; ParamCallback hides it, as does onFailure.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5;

import com.dd2007.app.zhihuiejia.base.BasePresenter;

public class PayPresenter extends BasePresenter<PayContract.PayView> implements BasePresenter.RequestCallback{
    private PayContract.PayModel model;
    public PayPresenter(String tag) {
        model = new PayModelImpl(tag);
    }

    @Override
    public void onSuccess(String result, int code) {

    }

    @Override
    public void onFailure(String error, int code, int state) {
        getView().hideLoading();
    }

    public void payByWechat(String id) {
        getView().showLoading();
        model.payByWechat(id, new ParamCallback(this));
    }

    public void checkPayPassword() {
        // The reply goes to CheckCallback, which ends in onPasswordChecked.
        model.fetchPayParams(new CheckCallback(this));
    }

    public void payWithPassword(String money, String psw) {
        model.payWithPassword(money, psw, new PayCallback(this));
    }
}
