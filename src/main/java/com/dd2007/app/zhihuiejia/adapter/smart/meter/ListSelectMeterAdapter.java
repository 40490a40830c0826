/*
 * Lists meters for selection, showing each MeterDetailBean's name and code; it registers no click
 * listeners of its own.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.meter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MeterDetailBean;

/**
 * 选择水表/电表：表名和表号
 */
public class ListSelectMeterAdapter extends BaseQuickAdapter<MeterDetailBean, BaseViewHolder> {

    public ListSelectMeterAdapter() {
        super(R.layout.listitem_select_meter);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeterDetailBean item) {
        // Name and code are shown as given, without formatting or null checks.
        helper.setText(R.id.tv_meter_name, item.getMeterName())
                .setText(R.id.tv_meter_code, item.getMeterCode());
    }
}
