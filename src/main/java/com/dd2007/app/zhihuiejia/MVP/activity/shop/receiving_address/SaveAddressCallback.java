/*
 * Handles the save-address response. It hides the loading indicator shown by saveAddress, shows
 * the server message, and on success posts EventAddressRefresh so the subscribed list screen
 * reloads.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.EventAddressRefresh;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

class SaveAddressCallback extends BasePresenter<ReceivingAddressContract.AddressView>.PresenterCallback {
    final ReceivingAddressPresenter presenter;

    SaveAddressCallback(ReceivingAddressPresenter presenter) {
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
        // The indicator is hidden before parsing, so it goes away even when the response cannot be
        // parsed.
        presenter.getView().hideLoading();
        JsonUtils result = JsonUtils.parseToT(response, JsonUtils.class);
        if (result == null) return;
        // The message is shown for both outcomes; only a successful state posts the refresh event.
        presenter.getView().showFailure(result.getMsg());
        if (result.isState()) EventBus.getDefault().post(new EventAddressRefresh());
    }
}
