/*
 * Binds top-up history rows showing the operation time, the amount with a leading "+" and trailing
 * 元, and the card number, each as the response item gives it.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.recharge;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.ChargeMoneyHistoryResponse;

public class ListChargeMoneyHistoryAdapter extends BaseQuickAdapter<ChargeMoneyHistoryResponse.DataBean, BaseViewHolder> {

    public ListChargeMoneyHistoryAdapter() {
        super(R.layout.listitem_chargemoney_history, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeMoneyHistoryResponse.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, final ChargeMoneyHistoryResponse.DataBean item) {
        // Values are concatenated as returned, with no rounding or number formatting; for example,
        // an inmoney of 50 shows as "+50元".
        helper.setText(R.id.tv_optTime, item.getOptTime())
                .setText(R.id.tv_inmoney, "+" + item.getInmoney() + "元")
                .setText(R.id.tv_card_no, item.getCardno());
    }
}
