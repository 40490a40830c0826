/*
 * Binds available coupons: the amount, the minimum spend, a type label mapped from the coupon type
 * code, a validity caption and the shop name. It also marks the tv_goto button for child-click
 * handling. convert delegates to bindCoupon.
 */
package com.dd2007.app.zhihuiejia.adapter.Marketing;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PreferentialListBean;

/**
 * 优惠券 listitem 可用优惠券列表
 */
public class ListCouponAdapter extends BaseQuickAdapter<PreferentialListBean, BaseViewHolder> {

    public ListCouponAdapter() {
        super(R.layout.listitem_coupon, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreferentialListBean item) {
        bindCoupon(helper, item);
    }

    protected void bindCoupon(BaseViewHolder helper, PreferentialListBean item) {

        //优惠卷类型
        String strPreferentialType = "";
        int preferentialType = item.getPreferentialType();
        // Type codes 1, 2 and 3 map to shop, product and platform coupons; any other code leaves
        // the label empty.
        switch (preferentialType) {
            case 1:
                strPreferentialType = "店铺优惠券";
                break;
            case 2:
                strPreferentialType = "商品优惠券";
                break;
            case 3:
                strPreferentialType = "平台优惠券";
                break;
        }
        String strPreferentialTime;
        //使用期限
        if (item.getCouponEffective().equals("2")) {
            strPreferentialTime = "领取后" + item.getCeDateNum() + "天有效";
        } else {
            strPreferentialTime = item.getStartDate() + "-" + item.getEndDate();
        }


        //优惠券 金额
        helper.setText(R.id.tv_preferentialAmount, "¥" + item.getPreferentialAmount())
                .setText(R.id.tv_preferentialName, "满" + item.getMinimumAmount() + "可用")
                .setText(R.id.tv_preferentialType, strPreferentialType)
                .setText(R.id.tv_preferentialTime, strPreferentialTime)
                .setText(R.id.tv_shopName, item.getShopName())
        ;

        // 注册按钮的子控件点击事件
        helper.addOnClickListener(R.id.tv_goto);


    }
}
