/*
 * Shows one row per order in a CosOrderCouponOrderListBean order list, with the shop name, the
 * order number after a label, and the money with a ¥ prefix. The rows register no child click
 * targets.
 */
package com.dd2007.app.zhihuiejia.adapter.cos;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderCouponOrderListBean;

/**
 * 共享优惠、需一起支付或取消的订单：店铺、订单号、金额
 */
public class CosMoreStoreCancelOrderListAdapter extends BaseQuickAdapter<CosOrderCouponOrderListBean.DataBean.OrderListBean, BaseViewHolder> {

    public CosMoreStoreCancelOrderListAdapter() {
        super(R.layout.listitem_cancel_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, CosOrderCouponOrderListBean.DataBean.OrderListBean item) {
        helper.setText(R.id.tv_shopName, item.getShopName())
                .setText(R.id.tv_orderNo, "订单号：" + item.getOrderNo())
                .setText(R.id.tv_money, "¥" + item.getMoney());
    }
}
