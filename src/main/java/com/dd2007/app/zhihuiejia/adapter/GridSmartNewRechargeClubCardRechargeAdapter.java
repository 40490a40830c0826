/*
 * Shows recharge packages in a grid and highlights the one chosen by index. The host calls
 * setSelectedPosition, which stores the index and rebinds all rows. bindRecharge compares each
 * row's adapter position with that index to pick colors, then writes the amount and price text.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ChargeSetMenuResponse;

//新聪明充俱乐部卡模块，充值套餐数据填充适配器

public class GridSmartNewRechargeClubCardRechargeAdapter extends BaseQuickAdapter<ChargeSetMenuResponse.DataBean, BaseViewHolder> {
    private Context context;

    public GridSmartNewRechargeClubCardRechargeAdapter(Context mcontext) {
        super(R.layout.griditem_new_recharge_clubcard_recharge, null);
        this.context = mcontext;
    }

    /**
     * -1 means no package is highlighted, because no adapter position equals it.
     */
    private int selectedPosition = -1;

    @Override
    protected void convert(BaseViewHolder helper, ChargeSetMenuResponse.DataBean item) {
        bindRecharge(helper, item);
    }

    protected void bindRecharge(BaseViewHolder helper, ChargeSetMenuResponse.DataBean bean) {
        TextView numView = helper.getView(R.id.tv_now_price);
        TextView moneyView = helper.getView(R.id.tv_discounts);

        // getAdapterPosition is the row's position in the adapter's data, which matches the index
        // passed to setSelectedPosition.
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setBackgroundRes(R.id.rl_item_bg, R.drawable.shape_solid_green_radius4);
            numView.setTextColor(context.getResources().getColor(R.color.white));
            moneyView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.rl_item_bg, R.drawable.shape_soild_white_storkecolor_green);
            numView.setTextColor(context.getResources().getColor(R.color.themeGreen));
            moneyView.setTextColor(context.getResources().getColor(R.color.themeGreen));
        }

        double packageMoney = bean.getPackageMoney();
        String number = bean.getNumber();
        String unit = bean.getUnit();


        // For example, number "100", unit "元" and packageMoney 90 show "100元" and "售价90.0元",
        // because a double is concatenated with its decimal part.
        helper.setText(R.id.tv_now_price, number + unit)
                .setText(R.id.tv_discounts, "售价" + packageMoney + unit);

    }

    public void setSelectedPosition(int mSelectedPosition) {
        this.selectedPosition = mSelectedPosition;
        notifyDataSetChanged();
    }

}
