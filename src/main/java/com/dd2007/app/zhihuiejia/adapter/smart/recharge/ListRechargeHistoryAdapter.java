/*
 * Binds charging-history rows: device name, a labelled charge time, the total shown as a deduction
 * with a leading "-" and 元, and the end time.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.recharge;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.RechargeHistoryResponse;

public class ListRechargeHistoryAdapter extends BaseQuickAdapter<RechargeHistoryResponse.DataBean, BaseViewHolder> {

    public ListRechargeHistoryAdapter() {
        super(R.layout.listitem_recharge_history_new, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeHistoryResponse.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, final RechargeHistoryResponse.DataBean item) {
        // The total is shown as returned behind a minus sign, so a totalmoney of 3.5 gives
        // "-3.5元". The time-scope view holds only the end time, not a range.
        helper.setText(R.id.tv_device_name, item.getDeviceName())
                .setText(R.id.tv_time, "充电时间：" + item.getTimeX())
                .setText(R.id.tv_totalmoney, "-" + item.getTotalmoney() + "元")
                .setText(R.id.tv_time_scope, item.getEndTime());
    }
}
