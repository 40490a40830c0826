/*
 * Lists coupons for single choice when confirming an order. A stored selected position, 0 at first
 * so the first row is checked, decides which row shows the green radio image. A row whose coupon
 * has no id is drawn as the no-discount choice, with its other labels blank. Other rows show the
 * amount, the minimum spend, the type name and the validity. typeName and validTime are
 * package-level helpers that ListStoreDiscountCouponAdapter also calls.
 */
package com.dd2007.app.zhihuiejia.adapter.cos;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PreferentialListBean;

/**
 * 确认订单时选择优惠券，单选；没有 id 的一项表示"不使用优惠"
 */
public class ListSelectDiscountsAdapter extends BaseQuickAdapter<PreferentialListBean, BaseViewHolder> {

    private int selectedPosition;

    public ListSelectDiscountsAdapter() {
        super(R.layout.item_discount);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, PreferentialListBean item) {
        // The item_discount layout has a receive button; this list is for choosing only, so the
        // button is hidden.
        helper.getView(R.id.receive).setVisibility(View.GONE);
        helper.setImageResource(R.id.img_select, R.mipmap.radiobtn_selected_green)
                .setVisible(R.id.img_select, helper.getAdapterPosition() == selectedPosition);
        if (TextUtils.isEmpty(item.getId())) {
            // Every coupon field is blanked here because a recycled row may still hold a real
            // coupon's text.
            helper.setText(R.id.tv_preferentialAmount, "")
                    .setText(R.id.tv_preferentialName, "不使用优惠")
                    .setText(R.id.tv_preferentialType, "")
                    .setText(R.id.tv_preferentialTime, "")
                    .setText(R.id.tv_shopName, "");
            return;
        }
        helper.setText(R.id.tv_preferentialAmount, "¥" + item.getPreferentialAmount())
                .setText(R.id.tv_preferentialName, "满" + item.getMinimumAmount() + "可用")
                .setText(R.id.tv_preferentialType, typeName(item.getPreferentialType()))
                .setText(R.id.tv_preferentialTime, validTime(item))
                .setText(R.id.tv_shopName, item.getShopName());
    }

    static String typeName(int preferentialType) {
        // Type codes other than 1 to 3 give an empty label.
        switch (preferentialType) {
            case 1:
                return "店铺优惠券";
            case 2:
                return "商品优惠券";
            case 3:
                return "平台优惠券";
            default:
                return "";
        }
    }

    /** couponEffective "2": valid for ceDateNum days after receiving; otherwise a date range. */
    static String validTime(PreferentialListBean item) {
        // For example, couponEffective "2" with ceDateNum 7 gives 领取后7天有效; any other value joins
        // the start and end dates with a hyphen.
        if ("2".equals(item.getCouponEffective())) {
            return "领取后" + item.getCeDateNum() + "天有效";
        }
        return item.getStartDate() + "-" + item.getEndDate();
    }
}
