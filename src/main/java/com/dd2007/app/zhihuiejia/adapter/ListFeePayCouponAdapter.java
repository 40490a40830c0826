/*
 * Shows fee-payment coupons, one CouponWYResponse.DataBean per row: the usable count after an "x",
 * the title, the discount after a yen sign, the validity range joined with "~", and the minimum
 * spend as "满…可用". For example, a limitNum of 2 shows as "x2".
 */
package com.dd2007.app.zhihuiejia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CouponWYResponse;

/**
 * @function 缴费优惠劵列表适配器
 */
public class ListFeePayCouponAdapter extends BaseQuickAdapter {
    public ListFeePayCouponAdapter() {
        super(R.layout.listitem_feepay_coupon, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (CouponWYResponse.DataBean) item);
    }

    protected void bindItem(BaseViewHolder helper, CouponWYResponse.DataBean item) {
        // The setters chain off the same holder. The date range is plain string concatenation, so
        // a null date shows as "null".
        helper.setText(R.id.tv_coupun_num, "x" + item.getLimitNum())//可用数量
                .setText(R.id.tv_coupon_title, item.getCouponTitle())//标题
                .setText(R.id.tv_coupon_discountMoney, "\u00a5" + item.getDiscountMoney())//优惠金额
                .setText(R.id.tv_coupon_time, item.getStartDate() + "~" + item.getEndDate())//可用日期
                .setText(R.id.tv_coupon_minimumMoney, "满" + item.getMinimumMoney() + "可用");//最低支出金额
    }
}
