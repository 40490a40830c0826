/*
 * Renders each shop of an order being confirmed: its name, a discount label worked out from its
 * coupon list and chosen discount id, a nested list of its goods, and a buyer-message field. Each
 * bind gives the nested list a new anonymous adapter, whose rows are drawn by bindItem using the
 * mode fixed at construction. The message field keeps its current watcher in a view tag, so a
 * recycled row can drop the previous shop's watcher before it is rebound. Edits are written back
 * into the CosOrderShopBean, and the discount area is a child click target for the screen.
 */
package com.dd2007.app.zhihuiejia.adapter.cos;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderShopBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderShopItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PreferentialListBean;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;

import java.util.List;

/**
 * 确认订单的店铺列表：店铺名、商品、店铺优惠（子控件 ll_DiscountsWay）和买家留言。
 * mode 1 为积分兑换，商品价格显示积分加现金。
 */
public class ConfirmOrdersAdapter extends BaseQuickAdapter<CosOrderShopBean, BaseViewHolder> {

    private final Context context;
    /**
     * The one-argument constructor sets 0; only the value 1 changes how item prices are shown.
     */
    private final int mode;

    public ConfirmOrdersAdapter(Context context) {
        this(context, 0);
    }

    public ConfirmOrdersAdapter(Context context, int mode) {
        super(R.layout.listitem_confirm_order_shop);
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CosOrderShopBean shop) {
        helper.setText(R.id.tv_shop_name, shop.getShopName())
                .setText(R.id.tv_discounts, discountText(shop));
        helper.addOnClickListener(R.id.ll_DiscountsWay);

        RecyclerView items = helper.getView(R.id.rv_items);
        // Nested scrolling is turned off so the inner list does not scroll by itself inside the
        // outer list.
        items.setLayoutManager(new LinearLayoutManager(context));
        items.setNestedScrollingEnabled(false);
        BaseQuickAdapter<CosOrderShopItemsBean, BaseViewHolder> itemsAdapter =
                new BaseQuickAdapter<CosOrderShopItemsBean, BaseViewHolder>(R.layout.listitem_confirm_order_item) {
                    @Override
                    protected void convert(BaseViewHolder itemHelper, CosOrderShopItemsBean item) {
                        bindItem(itemHelper, item);
                    }
                };
        items.setAdapter(itemsAdapter);
        itemsAdapter.setNewData(shop.getItems());

        EditText message = helper.getView(R.id.et_buyer_message);
        // The tag, keyed by the EditText's own id, holds the watcher added on this view's previous
        // bind. It must be removed before setText; otherwise setText would fire it and write this
        // shop's message into the previously bound shop.
        Object old = message.getTag(R.id.et_buyer_message);
        if (old instanceof TextWatcher) {
            message.removeTextChangedListener((TextWatcher) old);
        }
        // A null message shows as empty. This setText sits between removing the old watcher and
        // adding the new one, so it triggers no write-back.
        message.setText(shop.getBuyerMessage() == null ? "" : shop.getBuyerMessage());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is copied into the shop bean, so the typed text survives the row being
                // recycled and rebound.
                shop.setBuyerMessage(s.toString());
            }
        };
        message.addTextChangedListener(watcher);
        // Stored so the next bind of this view can find and remove it.
        message.setTag(R.id.et_buyer_message, watcher);
    }

    private void bindItem(BaseViewHolder helper, CosOrderShopItemsBean item) {
        String price = "¥" + item.getItemPrice();
        // In mode 1, an item with an exchange integral shows points plus cash. For example,
        // integral 200, price 9.9 and integral name 积分 give 200积分+¥9.9. Without an integral, only
        // the cash part shows.
        if (mode == 1 && !TextUtils.isEmpty(item.getExchangeIntegral())) {
            price = item.getExchangeIntegral() + AppPrefs.getIntegralName() + "+" + price;
        }
        helper.setText(R.id.tv_shopIntro, item.getItemInfo())
                .setText(R.id.tv_specifications, item.getItemType())
                .setText(R.id.tv_price, price)
                .setText(R.id.tv_count, "x" + item.getItemNum())
                .setText(R.id.tv_msg, item.getMsgX());
        // 带提示（如库存不足）的商品不会下单
        helper.getView(R.id.tv_msg).setVisibility(TextUtils.isEmpty(item.getMsgX()) ? View.GONE : View.VISIBLE);
        ImageView image = helper.getView(R.id.iv_shopPic);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.site).error(R.mipmap.site);
        Glide.with(context).load(item.getItemPath()).apply(options).into(image);
    }

    /** discountId "-1" means no shop discount; otherwise the name of the chosen coupon. */
    private static String discountText(CosOrderShopBean shop) {
        List<PreferentialListBean> list = shop.getPreferentialList();
        // Having no coupons takes priority over any stored discount id.
        if (list == null || list.isEmpty()) {
            return "暂无可用优惠";
        }
        String discountId = shop.getDiscountId();
        if (TextUtils.isEmpty(discountId) || "-1".equals(discountId)) {
            return "不使用优惠";
        }
        // Looks up the chosen id among the shop's coupons. An id not in the list falls back to the
        // no-discount label; for example, id 7 with coupons 3 and 5 shows 不使用优惠.
        for (PreferentialListBean bean : list) {
            if (discountId.equals(bean.getId())) {
                return bean.getPreferentialName();
            }
        }
        return "不使用优惠";
    }
}
