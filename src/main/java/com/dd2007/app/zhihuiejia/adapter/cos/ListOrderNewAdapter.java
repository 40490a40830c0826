/*
 * Binds each order in the user's order list. The first shop in the order supplies the shop name
 * and the goods, bindState picks the state label and the action buttons, and the total shows
 * points plus cash when the exchange integral is nonzero. Every action button is first hidden and
 * registered as a child click target, then bindState reveals the ones that fit, so a recycled row
 * keeps none from its previous order. The goods sit in a nested OrderShopsItemAdapter whose item
 * clicks are passed on to this row's own click.
 */
package com.dd2007.app.zhihuiejia.adapter.cos;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.OrderShopsItemAdapter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderInfoBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosOrderListResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;

import java.util.ArrayList;

/**
 * 我的订单列表：店铺、订单状态、商品、合计，以及按订单状态显示的操作按钮（子控件）
 */
public class ListOrderNewAdapter extends BaseQuickAdapter<CosOrderListResponse.DataBean, BaseViewHolder> {

    /**
     * Every action button of the row. convert hides and registers all of them before bindState
     * shows a subset, so a new button must be listed here to be reset and clickable.
     */
    private static final int[] BUTTONS = {R.id.tv_quxiao, R.id.tv_fukuan, R.id.tv_shouhuo, R.id.tv_again_buy,
            R.id.tv_dingdan, R.id.tv_wuliu, R.id.tv_pingjia, R.id.tv_kefu, R.id.tv_delete, R.id.tv_xiaofeima};

    public ListOrderNewAdapter() {
        super(R.layout.listitem_order_new);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CosOrderListResponse.DataBean item) {
        // Only the first shop of the order is shown. A null or empty shop list leaves shop null,
        // which blanks the name, clears the goods list and sends bindState down its no-shop
        // branches.
        CosOrderInfoBean shop = item.getShopList() == null || item.getShopList().isEmpty()
                ? null : item.getShopList().get(0);
        helper.setText(R.id.tv_shop_name, shop == null ? "" : shop.getShopName());

        for (int id : BUTTONS) {
            helper.getView(id).setVisibility(View.GONE);
            helper.addOnClickListener(id);
        }
        helper.setText(R.id.tv_order_state, bindState(helper, item, shop));

        String integral = item.getExchangeIntegral();
        // An integral of "0" is treated as none. For example, "0" with pay price 20 shows 合计：¥20,
        // while "150" with integral name 积分 shows 合计：150积分+¥20.
        if (!TextUtils.isEmpty(integral) && !"0".equals(integral)) {
            helper.setText(R.id.tv_total, "合计：" + integral + AppPrefs.getIntegralName() + "+¥" + item.getRecordPayPrice());
        } else {
            helper.setText(R.id.tv_total, "合计：¥" + item.getRecordPayPrice());
        }

        RecyclerView goods = helper.getView(R.id.rv_goods);
        goods.setLayoutManager(new LinearLayoutManager(mContext));
        goods.setNestedScrollingEnabled(false);
        OrderShopsItemAdapter goodsAdapter = new OrderShopsItemAdapter() {
            @Override
            protected void convert(BaseViewHolder itemHelper, CosOrderInfoBean.ItemsBean goodsItem) {
                super.convert(itemHelper, goodsItem);
                // 列表里不处理单个商品的退款
                itemHelper.getView(R.id.tv_refund_state).setVisibility(View.GONE);
            }
        };
        goods.setAdapter(goodsAdapter);
        goodsAdapter.setNewData(shop == null ? new ArrayList<>() : shop.getItems());
        // 点商品区域与点整行一样，打开订单详情
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking a goods row runs the outer row's own click handling, so a tap anywhere
                // on the order acts the same.
                helper.itemView.performClick();
            }
        });
    }

    /** Shows the buttons of the order state and returns its name; the same rules as the order details screen. */
    private String bindState(BaseViewHolder helper, CosOrderListResponse.DataBean item, CosOrderInfoBean shop) {
        // The customer-service button shows in every state except state 4 with no shop or a
        // finished evaluation, where it is hidden again below.
        show(helper, R.id.tv_kefu);
        switch (item.getOrderState()) {
            case 0:
                show(helper, R.id.tv_quxiao, R.id.tv_fukuan);
                return "待付款";
            case 1:
                return "待发货";
            case 2:
                // With no shop, whetherToOrder becomes -1, and -1 or any value other than 0, 1 or
                // 2 shows 待服务 with only the customer-service button.
                int whetherToOrder = shop == null ? -1 : shop.getWhetherToOrder();
                if (whetherToOrder == 0) {
                    return "待接单";
                } else if (whetherToOrder == 1) {
                    show(helper, R.id.tv_dingdan);
                    return "已接单";
                } else if (whetherToOrder == 2) {
                    show(helper, R.id.tv_xiaofeima);
                    return "待消费";
                }
                return "待服务";
            case 3:
                show(helper, R.id.tv_wuliu, R.id.tv_shouhuo);
                return "待收货";
            case 4:
                // State 4 with evaluateState 0 offers a review button, plus logistics when
                // distributionType is "1". Otherwise, including when there is no shop, the order
                // shows 交易完成 and the delete button replaces customer service.
                if (shop != null && shop.getEvaluateState() == 0) {
                    show(helper, R.id.tv_pingjia);
                    if ("1".equals(shop.getDistributionType())) {
                        show(helper, R.id.tv_wuliu);
                    }
                    return "交易成功";
                }
                helper.getView(R.id.tv_kefu).setVisibility(View.GONE);
                show(helper, R.id.tv_delete);
                return "交易完成";
            case 5:
                return "已关闭";
            case 6:
                return "售后/退款";
            default:
                return "";
        }
    }

    /**
     * Only makes views visible; hiding is left to the reset loop in convert.
     */
    private static void show(BaseViewHolder helper, int... ids) {
        for (int id : ids) {
            helper.getView(id).setVisibility(View.VISIBLE);
        }
    }
}
