/*
 * Lists previously queried plate numbers; the plate text view is both the label and a registered
 * child click, so taps on it reach the owner's item-child listener.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.car;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PlateNumberBean;

/**
 * 临停缴费时查询过的车牌，点车牌（子控件 tv_plate_number）填入输入框
 */
public class PlateNumberAdapter extends BaseQuickAdapter<PlateNumberBean, BaseViewHolder> {

    public PlateNumberAdapter() {
        super(R.layout.listitem_plate_number);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlateNumberBean item) {
        helper.setText(R.id.tv_plate_number, item.getPlateNumber());
        // Without this registration the item-child click listener never receives taps on the
        // plate.
        helper.addOnClickListener(R.id.tv_plate_number);
    }
}
