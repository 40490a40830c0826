/*
 * Sends the address requests for ReceivingAddressPresenter with builders inherited from
 * RequestBuilder, handing each response to the callback passed in. The list is fetched with a GET
 * request. A save is a POST that carries every AddressBean field as a named parameter.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.requestBody.AddressBean;

public class ReceivingAddressModel extends RequestBuilder implements ReceivingAddressContract.AddressModel {

    public ReceivingAddressModel(String tag) {
        super(tag);
    }

    @Override
    public void fetchAddresses(BasePresenter<ReceivingAddressContract.AddressView>.PresenterCallback addressCallback) {


        // This request takes no address data; the callback receives the list response.
        createGetBuilderWithUser()
                .url(ApiEndpoints.ShopOrderEndpoints.getUserAddress)
                .build().execute(addressCallback);

    }

    @Override
    public void saveAddress(AddressBean addressInfo, BasePresenter<ReceivingAddressContract.AddressView>.PresenterCallback addressCallback) {
        // The parameter names match the AddressBean getters, including the detialAddress spelling,
        // and the id field identifies the record being changed.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.updateUserAddress)
                .addParams("id", addressInfo.getId())
                .addParams("name", addressInfo.getName())
                .addParams("mobile", addressInfo.getMobile())
                .addParams("areaId", addressInfo.getAreaId())
                .addParams("areaName", addressInfo.getAreaName())
                .addParams("detialAddress", addressInfo.getDetialAddress())
                .addParams("addressTag", addressInfo.getAddressTag())
                .addParams("defaultAddress", addressInfo.getDefaultAddress())
                .build().execute(addressCallback);
    }
}
