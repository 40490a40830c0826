/*
 * Turns the reply to the user-address request into view updates. After hiding the loading
 * indicator, it parses the text into UserAddressResponse. When the state flag is set it passes the
 * address data to showAddressList, otherwise it shows the server message. getView() is used
 * without a null check, so the view has to be attached when the reply arrives.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;

import okhttp3.Call;

class AddressListCallback extends BasePresenter<ShopDetailsContract.ShopDetailsView>.PresenterCallback{
    final ShopDetailsPresenter presenter;

    AddressListCallback(ShopDetailsPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        presenter.getView().hideLoading();

        UserAddressResponse userAddressResponse = UserAddressResponse.parseToT(response, UserAddressResponse.class);
        if (userAddressResponse==null){
            return;
        }

        if (userAddressResponse.isState()) {
            presenter.getView().showAddressList(userAddressResponse.getData());
        } else {
            presenter.getView().showFailure(userAddressResponse.getMsg());
        }

    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }
}
