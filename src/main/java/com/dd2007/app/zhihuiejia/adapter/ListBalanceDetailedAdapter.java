/*
 * Lists balance transactions with their time, amount and label. chargeType 0 is a top-up, shown
 * with a plus sign in green; every other value is a transfer out, shown with a minus sign in red.
 * The amount gets a 元 suffix, so 50 becomes "+50元" or "-50元".
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.OneCardBlanceDetailedResponse;

/**
 * @function 余额明细列表
 */
public class ListBalanceDetailedAdapter extends BaseQuickAdapter {
    public ListBalanceDetailedAdapter() {
        super(R.layout.item_balance_detailed);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (OneCardBlanceDetailedResponse.DataBean) item);
    }

    protected void bindItem(BaseViewHolder helper, OneCardBlanceDetailedResponse.DataBean item) {
        // Takes the context from the row view, so the adapter needs no context field.
        Context context = helper.itemView.getContext();
        helper.setText(R.id.tv_time, item.getChargeTime());
        // Both branches set the text and the colour, so a recycled row never keeps the other
        // branch's colour.
        if (item.getChargeType() == 0) {
            //充值
            helper.setText(R.id.tv_money, "+" + item.getChargeNumber() + "元");
            helper.setText(R.id.tv_name, "余额充值");
            helper.setTextColor(R.id.tv_money, context.getResources().getColor(R.color.themeGreen));
        } else {
            //转出
            helper.setText(R.id.tv_money, "-" + item.getChargeNumber() + "元");
            helper.setText(R.id.tv_name, "余额转出");
            helper.setTextColor(R.id.tv_money, context.getResources().getColor(R.color.themeRed));
        }
    }
}
