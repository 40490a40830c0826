/*
 * Binds each saved delivery address to a row: name, mobile, area joined to the detail address by
 * one space, and a tag label from tagText. A radio button is checked for the default address. The
 * radio button and the edit control are registered as child click targets, so the screen's child
 * click listener handles them by view id.
 */
package com.dd2007.app.zhihuiejia.adapter.cos;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;

/**
 * 收货地址列表：姓名、电话、标签、地址；子控件 rb_defaultAddress 设为默认，edit 编辑
 */
public class AddressesAdapter extends BaseQuickAdapter<UserAddressResponse.DataBean, BaseViewHolder> {

    public AddressesAdapter() {
        super(R.layout.listitem_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAddressResponse.DataBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_mobile, item.getMobile())
                .setText(R.id.tv_address, item.getAreaName() + " " + item.getDetialAddress());
        String tag = tagText(item.getAddressTag(), item.getCustom());
        helper.setText(R.id.tv_tag, tag);
        // Codes outside 0 to 3 give an empty tag, which hides the tag view instead of leaving an
        // empty label.
        helper.getView(R.id.tv_tag).setVisibility(TextUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);

        RadioButton defaultAddress = helper.getView(R.id.rb_defaultAddress);
        // Only a defaultAddress of exactly 1 checks the button; the state is set on every bind, so
        // a recycled row does not keep the previous address's check.
        defaultAddress.setChecked(item.getDefaultAddress() == 1);
        helper.addOnClickListener(R.id.rb_defaultAddress);
        helper.addOnClickListener(R.id.edit);
    }

    /** addressTag 0 家、1 公司、2 学校、3 自定义（custom 为空时显示"其他"）. */
    private static String tagText(int addressTag, String custom) {
        // Example: tag 3 with custom 宿舍 shows 宿舍; tag 3 with an empty custom shows 其他; tag 7 shows
        // nothing.
        switch (addressTag) {
            case 0:
                return "家";
            case 1:
                return "公司";
            case 2:
                return "学校";
            case 3:
                return TextUtils.isEmpty(custom) ? "其他" : custom;
            default:
                return "";
        }
    }
}
