/*
 * Binds one user address entry into each row of a popup list. convert forwards to bindAddress,
 * which puts the name, mobile number and detailed address into three text views of
 * item_popup_address.
 */
package com.dd2007.app.zhihuiejia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;

public class AddressPopupAdapter extends BaseQuickAdapter<UserAddressResponse.DataBean, BaseViewHolder> {
    public AddressPopupAdapter() {
        super(R.layout.item_popup_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAddressResponse.DataBean item) {
        bindAddress(helper, item);
    }

    protected void bindAddress(BaseViewHolder helper, UserAddressResponse.DataBean bean) {
        // All three texts are set on every bind, so a recycled row never keeps values from the
        // entry it showed before.
        helper.setText(R.id.addressTitle, bean.getName());
        helper.setText(R.id.phone, bean.getMobile());
        helper.setText(R.id.address, bean.getDetialAddress());
    }
}
