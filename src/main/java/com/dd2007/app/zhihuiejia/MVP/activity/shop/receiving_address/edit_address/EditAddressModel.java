/*
 * Sends the address-edit requests of the shop's receiving-address screens. Each method builds one
 * POST form with createPostBuilderWithAppType, sets its ShopOrderEndpoints URL, and executes it
 * with the presenter's callback, which gets the server's response. Adding and updating take their
 * fields from an AddressBean; deleting sends only an address id. Beyond the tag handed to
 * RequestBuilder, nothing is kept between calls.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address.edit_address;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.requestBody.AddressBean;

public class EditAddressModel extends RequestBuilder implements EditAddressContract.Model {
    public EditAddressModel(String tag) {
        super(tag);
    }

    @Override
    public void addAddress(AddressBean addressBean, BasePresenter<EditAddressContract.View>.PresenterCallback callback) {
        // Eight address fields go as form parameters under the keys shown, read straight from the
        // bean.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.insertUserAddress)
                .addParams("name", addressBean.getName())
                .addParams("mobile", addressBean.getMobile())
                .addParams("areaId", addressBean.getAreaId())
                .addParams("areaName", addressBean.getAreaName())
                .addParams("detialAddress", addressBean.getDetialAddress())
                .addParams("addressTag", addressBean.getAddressTag())
                .addParams("defaultAddress", addressBean.getDefaultAddress())
                .addParams("custom", addressBean.getCustom())
                .build()
                .execute(callback);
    }

    @Override
    public void updateAddress(AddressBean addressBean, BasePresenter<EditAddressContract.View>.PresenterCallback callback) {
        // Sends the same eight fields as addAddress to the update URL, led by the bean's id, which
        // names the stored address being changed.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.updateUserAddress)
                .addParams("id", addressBean.getId())
                .addParams("name", addressBean.getName())
                .addParams("mobile", addressBean.getMobile())
                .addParams("areaId", addressBean.getAreaId())
                .addParams("areaName", addressBean.getAreaName())
                .addParams("detialAddress", addressBean.getDetialAddress())
                .addParams("addressTag", addressBean.getAddressTag())
                .addParams("defaultAddress", addressBean.getDefaultAddress())
                .addParams("custom", addressBean.getCustom())
                .build()
                .execute(callback);
    }

    @Override
    public void deleteAddress(String addressId, BasePresenter<EditAddressContract.View>.PresenterCallback callback) {
        // The key is "ids", but the form carries the one address id passed in.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.deleteUserAddress)
                .addParams("ids", addressId)
                .build()
                .execute(callback);

    }
}
