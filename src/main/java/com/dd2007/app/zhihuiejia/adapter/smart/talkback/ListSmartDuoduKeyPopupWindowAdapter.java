/*
 * Binds intercom key rows in a popup, showing the device name of each item's key, or an empty
 * label when the item has no key.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.talkback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.TalkBackDeviceBean;

public class ListSmartDuoduKeyPopupWindowAdapter extends BaseQuickAdapter<TalkBackDeviceBean, BaseViewHolder> {

    public ListSmartDuoduKeyPopupWindowAdapter() {
        super(R.layout.listitem_string_36, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TalkBackDeviceBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, TalkBackDeviceBean item) {
        // Writing "" on the null branch clears text that a recycled row may still hold from an
        // earlier item.
        if (item.getZzwKeys() != null) {
            helper.setText(R.id.tv_plateNumber, item.getZzwKeys().getDeviceName());
        } else {
            helper.setText(R.id.tv_plateNumber, "");
        }
    }
}
