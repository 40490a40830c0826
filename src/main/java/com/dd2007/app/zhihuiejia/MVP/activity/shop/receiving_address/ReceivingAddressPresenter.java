/*
 * Creates a model with the given tag and starts each request with a fresh callback bound to this
 * presenter. Saving first shows the loading indicator, which SaveAddressCallback hides when a
 * response arrives.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.requestBody.AddressBean;

public class ReceivingAddressPresenter extends BasePresenter<ReceivingAddressContract.AddressView> {
    private ReceivingAddressContract.AddressModel model;
    private String source = "";

    public ReceivingAddressPresenter(String tag) {
        super(false);
        model = new ReceivingAddressModel(tag);
    }

    public void loadAddresses() {
        model.fetchAddresses(new AddressListCallback(this));

    }

    public void saveAddress(AddressBean addressInfo) {
        getView().showLoading();
        model.saveAddress(addressInfo, new SaveAddressCallback(this));
    }
}
