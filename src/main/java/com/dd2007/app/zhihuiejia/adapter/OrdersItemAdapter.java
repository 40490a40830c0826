/*
 * Renders each shop of an order with a nested goods list, adjusting every goods row after
 * OrderShopsItemAdapter has bound it. Outside confirm mode a tap on a row's refund label goes to
 * openRefund, which reads the goods' refundState to open either the apply flow or the refund
 * details, and notifies the listener after the apply flow starts. confirmMode and type are fixed
 * at construction; the one-argument constructor gives order-detail mode with type 0.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.applyRefund.ApplyRefundActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.applyRefund.SelectRefundTypesActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundDetails.RefundDetailsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderInfoBean;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;

import java.io.Serializable;

/**
 * 订单里的店铺列表，每个店铺内嵌它的商品（OrderShopsItemAdapter）。
 * 订单详情里点商品的退款标签：可申请时去申请退款，已有退款时去退款详情。
 * 确认订单时（confirmMode）不显示退款标签；type 1 为积分兑换，价格显示积分加现金。
 */
public class OrdersItemAdapter extends BaseQuickAdapter<CosOrderInfoBean, BaseViewHolder> {

    private final Context context;
    /**
     * When true the refund label is hidden and no click listener is attached, so goods rows only
     * display.
     */
    private final boolean confirmMode;
    private final int type;
    /**
     * Optional; called only after an apply-refund screen has been started.
     */
    private OnItemActionListener actionListener;

    public OrdersItemAdapter(Context context) {
        this(false, context, 0);
    }

    public OrdersItemAdapter(boolean confirmMode, Context context, int type) {
        super(R.layout.listitem_orders_shop);
        this.confirmMode = confirmMode;
        this.context = context;
        this.type = type;
    }

    public interface OnItemActionListener {
        /** A refund screen was opened for one of the goods. */
        void onAction();
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CosOrderInfoBean shop) {
        helper.setText(R.id.tv_shop_name, shop.getShopName());

        RecyclerView goods = helper.getView(R.id.rv_goods);
        goods.setLayoutManager(new LinearLayoutManager(context));
        goods.setNestedScrollingEnabled(false);
        // An anonymous subclass lets the rows read confirmMode and type while the base class still
        // does the normal binding.
        OrderShopsItemAdapter goodsAdapter = new OrderShopsItemAdapter() {
            @Override
            protected void convert(BaseViewHolder itemHelper, CosOrderInfoBean.ItemsBean item) {
                // The base binding runs first so the changes below override what it set, such as
                // the price text.
                super.convert(itemHelper, item);
                if (confirmMode) {
                    itemHelper.getView(R.id.tv_refund_state).setVisibility(View.GONE);
                }
                if (type == 1 && !TextUtils.isEmpty(item.getExchangeIntegral())) {
                    // e.g. an exchangeIntegral of 100 and an item price of 9.9 show 100, then the
                    // integral name from AppPrefs, then +¥9.9; an empty exchange value keeps the
                    // base price text.
                    itemHelper.setText(R.id.tv_price, item.getExchangeIntegral() + AppPrefs.getIntegralName() + "+¥" + item.getItemPrice());
                }
            }
        };
        goods.setAdapter(goodsAdapter);
        goodsAdapter.setNewData(shop.getItems());
        if (!confirmMode) {
            goodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.tv_refund_state) {
                        // The goods bean is taken from the goods adapter's data at the tapped
                        // position, paired with the shop captured when this row was bound.
                        openRefund(shop, (CosOrderInfoBean.ItemsBean) adapter.getData().get(position));
                    }
                }
            });
        }
    }

    private void openRefund(CosOrderInfoBean shop, CosOrderInfoBean.ItemsBean item) {
        Intent intent;
        // -1 starts an application and 0 or above opens details; any value below -1 returns
        // without opening a screen or calling the listener.
        if (item.getRefundState() == -1) {
            // 申请退款：商品带上订单号和订单状态，待收货（3）先选退款类型
            item.setOrderNo(shop.getOrderNo());
            item.setOrderState(shop.getOrderState());
            item.setWhetherToOrder(shop.getWhetherToOrder());
            intent = new Intent(context, shop.getOrderState() == 3 ? SelectRefundTypesActivity.class : ApplyRefundActivity.class);
            // The bean travels as a Serializable extra, so the next screen works on a serialized
            // copy, not this object.
            intent.putExtra("itemsBean", (Serializable) item);
        } else if (item.getRefundState() >= 0) {
            // 退款中、退款成功、退款关闭：查看这件商品的退款
            intent = new Intent(context, RefundDetailsActivity.class);
            intent.putExtra("TYPE", "ORDER");
            intent.putExtra("refundId", "");
            intent.putExtra("orderNo", shop.getOrderNo());
            intent.putExtra("itemId", item.getItemId());
        } else {
            return;
        }
        context.startActivity(intent);
        // The listener fires only on the apply path, e.g. a refundState of 2 opens details without
        // calling it.
        if (item.getRefundState() == -1 && actionListener != null) {
            actionListener.onAction();
        }
    }
}
