/*
 * Fills coupon cards from PreferentialListBean items and reports taps on each card's button to a
 * listener set by the host. The constructor's receiveMode picks the button text. convert forwards
 * to bindDiscount, which builds the type label, validity text, amount and minimum-spend line. The
 * listener is read only when a tap happens, so it may be set before or after rows bind.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PreferentialListBean;

//优惠卷列表数据填充适配器
public class DiscountsAdapter extends BaseQuickAdapter<PreferentialListBean, BaseViewHolder> {
    boolean receiveMode = false;

    public DiscountsAdapter(boolean receiveMode) {
        super(R.layout.item_discount);
        this.receiveMode = receiveMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, PreferentialListBean item) {
        bindDiscount(helper, item);
    }

    private OnPreferentialClickListener listener;

    public void setOnPreferentialClickListener(OnPreferentialClickListener clickListener) {
        this.listener = clickListener;
    }

    public interface OnPreferentialClickListener {
        void onPreferentialClick(PreferentialListBean bean);
    }

    protected void bindDiscount(BaseViewHolder helper, PreferentialListBean bean) {
        if (bean != null) {
            String type = "";
            // Codes 1, 2 and 3 map to the shop, goods and platform coupon labels; any other code
            // leaves the type text empty.
            switch (bean.getPreferentialType()) {
                case 1:
                    type = "店铺优惠券";
                    break;
                case 2:
                    type = "商品优惠券";
                    break;
                case 3:
                    type = "平台优惠券";
                    break;
            }
            String activityType = "";
            // Validity mode "2" shows a relative period; for example, a day count of 7 gives
            // "领取后7天有效". Any other value shows the start and end dates joined by a hyphen.
            if (bean.getCouponEffective().equals("2")) {
                activityType = "领取后" + bean.getCeDateNum() + "天有效";
            } else {
                activityType = bean.getStartDate() + "-" + bean.getEndDate();
            }
            // For example, an amount of 10 and a minimum of 100 show "¥10" and "满100可用".
            helper.setText(R.id.tv_preferentialAmount, "¥" + bean.getPreferentialAmount() + "")
                    .setText(R.id.tv_preferentialName, "满" + bean.getMinimumAmount() + "可用")
                    .setText(R.id.tv_preferentialType, type)
                    .setText(R.id.tv_preferentialTime, activityType)
                    .setText(R.id.tv_shopName, bean.getShopName());
            TextView receive = helper.getView(R.id.receive);
            // In this list the button is always shown and the selection mark is always hidden.
            receive.setVisibility(View.VISIBLE);
            helper.getView(R.id.img_select).setVisibility(View.GONE);

            if (receiveMode){
                receive.setText("领取");
            } else {
                receive.setText("去使用");
            }

            // A new click listener is set on each bind and captures the current bean, so a
            // recycled button reports the item it now shows.
            receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPreferentialClick(bean);
                    }
                }
            });
        } else {
            Log.d("AAAAA", "优惠卷为空");
        }
    }
}
