/*
 * Renders each cart shop as a row whose checkbox is derived from its items and whose nested list
 * shows those items through ShoppingCartShopItemsAdapter. The shop checkbox reports to the
 * ShoppingCartContract.View. Taps on an item's ll_click_home open a goods screen chosen by
 * activity type. The editMode value is read at bind time, both for the shop checkbox state and for
 * each new inner adapter, so a change only shows once rows are bound again.
 */
package com.dd2007.app.zhihuiejia.adapter.cos;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shopping_cart.ShoppingCartContract;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBookingDetails.GroupBookingDetailsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderShopBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderShopItemsBean;

import java.util.List;

/**
 * 购物车的店铺列表：店铺勾选框、店铺名，内嵌商品列表（ShoppingCartShopItemsAdapter）。
 * editMode 1 为购物车模式（勾选结算），0 为编辑模式（勾选删除）。
 */
public class ShoppingCartNewAdapter extends BaseQuickAdapter<CosOrderShopBean, BaseViewHolder> {

    /**
     * Receives shop-level check changes and is also handed to every inner items adapter.
     */
    private final ShoppingCartContract.View listener;
    /**
     * 1 is cart mode and 0 is edit mode; allChecked treats every value other than 0 as cart mode.
     */
    private int editMode = 1;

    public ShoppingCartNewAdapter(ShoppingCartContract.View listener) {
        super(R.layout.listitem_shopping_cart_shop);
        this.listener = listener;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CosOrderShopBean shop) {
        helper.setText(R.id.tv_shop_name, shop.getShopName());

        final CheckBox checkBox = helper.getView(R.id.cb_shop);
        // Computed from the items on each bind rather than stored per shop, so the box follows
        // item changes after a rebind.
        checkBox.setChecked(allChecked(shop.getItems()));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the CheckBox has already toggled, so isChecked() is the
                // new state the user chose.
                listener.setShopChecked(shop.getShopId(), checkBox.isChecked());
            }
        });

        RecyclerView items = helper.getView(R.id.rv_items);
        items.setLayoutManager(new LinearLayoutManager(mContext));
        // The inner list sits inside the outer one, so it does not scroll on its own.
        items.setNestedScrollingEnabled(false);
        // A fresh inner adapter is built on every bind, so it always picks up the current editMode
        // and listener.
        ShoppingCartShopItemsAdapter itemsAdapter = new ShoppingCartShopItemsAdapter(listener);
        itemsAdapter.setEditMode(editMode);
        items.setAdapter(itemsAdapter);
        itemsAdapter.setNewData(shop.getItems());
        itemsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the ll_click_home child opens a goods page; other child clicks from the
                // inner adapter are ignored here.
                if (view.getId() == R.id.ll_click_home) {
                    openGoods(mContext, (CosOrderShopItemsBean) adapter.getData().get(position));
                }
            }
        });
    }

    /** Edit mode counts every item; cart mode skips invalid items (invalidState 1). */
    private boolean allChecked(List<CosOrderShopItemsBean> items) {
        // A shop with a null or empty item list keeps its box unchecked.
        if (items == null || items.isEmpty()) {
            return false;
        }
        for (CosOrderShopItemsBean item : items) {
            if (editMode == 0) {
                if (!item.isEditedChecked()) {
                    return false;
                }
            } else if (item.getInvalidState() != 1 && !item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /** activityType 4 is a group buy; everything else opens the goods details. */
    private static void openGoods(Context context, CosOrderShopItemsBean item) {
        // The comparison is made on the string "4", so a null activityType falls through to
        // ShopDetailsActivity.
        Class<?> target = "4".equals(item.getActivityType()) ? GroupBookingDetailsActivity.class : ShopDetailsActivity.class;
        Intent intent = new Intent(context, target);
        // Both target screens receive the item id under the same "itemId" extra.
        intent.putExtra("itemId", item.getItemId());
        context.startActivity(intent);
    }
}
