/*
 * Shows claimable coupons in the same item_discount layout as the coupon picker, reusing its
 * typeName and validTime helpers for the type label and validity text. The selection image is
 * hidden, and the receive button is shown, labelled and registered as a child click target.
 */
package com.dd2007.app.zhihuiejia.adapter.cos;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PreferentialListBean;

/**
 * 店铺优惠页顶部的可领优惠券；子控件 receive 领取
 */
public class ListStoreDiscountCouponAdapter extends BaseQuickAdapter<PreferentialListBean, BaseViewHolder> {

    public ListStoreDiscountCouponAdapter() {
        super(R.layout.item_discount);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreferentialListBean item) {
        helper.setText(R.id.tv_preferentialAmount, "¥" + item.getPreferentialAmount())
                .setText(R.id.tv_preferentialName, "满" + item.getMinimumAmount() + "可用")
                .setText(R.id.tv_preferentialType, ListSelectDiscountsAdapter.typeName(item.getPreferentialType()))
                .setText(R.id.tv_preferentialTime, ListSelectDiscountsAdapter.validTime(item))
                .setText(R.id.tv_shopName, item.getShopName())
                .setText(R.id.receive, "领取");
        // The selection image and the receive button are set the opposite way from
        // ListSelectDiscountsAdapter, which hides receive and uses img_select for the chosen
        // coupon.
        helper.getView(R.id.img_select).setVisibility(View.GONE);
        helper.getView(R.id.receive).setVisibility(View.VISIBLE);
        helper.addOnClickListener(R.id.receive);
    }
}
