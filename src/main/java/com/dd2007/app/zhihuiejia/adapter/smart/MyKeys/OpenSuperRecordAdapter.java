/*
 * Binds each door-open record to three text views, the device name, the open type and the open
 * time. All three are shown exactly as the response gives them, with no formatting or mapping of
 * the open type.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.MyKeys;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.SuperOpenRecordResponse;

/**
 * 开门记录：门禁名称、开门方式和时间
 */
public class OpenSuperRecordAdapter extends BaseQuickAdapter<SuperOpenRecordResponse.DataBean, BaseViewHolder> {

    public OpenSuperRecordAdapter() {
        super(R.layout.listitem_open_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperOpenRecordResponse.DataBean item) {
        helper.setText(R.id.tv_door_name, item.getDeviceName())
                .setText(R.id.tv_open_type, item.getOpenType())
                .setText(R.id.tv_open_time, item.getOpenTime());
    }
}
