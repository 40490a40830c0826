/*
 * Handles the response of the address-list request for a ReceivingAddressPresenter. The raw
 * response is passed on as a string and parsed into a UserAddressResponse, and its state decides
 * whether the view shows the list or the failure message. Errors go to the inherited handling.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;

import okhttp3.Call;

/**
 * 请求有二种状态，一 应用出错，由 onError 捕捉； 二用户错误，在 handleResponse 判断
 */
class AddressListCallback extends BasePresenter<ReceivingAddressContract.AddressView>.PresenterCallback {
    final ReceivingAddressPresenter presenter;

    AddressListCallback(ReceivingAddressPresenter presenter) {
        // This qualified superclass call binds the inherited inner callback to this presenter
        // instance.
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
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        UserAddressResponse addressResponse = UserAddressResponse.parseToT(response, UserAddressResponse.class);
        // A null parse result ends here, so the view gets neither the list nor a message.
        if (addressResponse == null) return;
        if (addressResponse.isState()) {
            presenter.getView().showAddresses(addressResponse.getData());
        } else {
            presenter.getView().showFailure(addressResponse.getMsg());
        }
    }
}
