/*
 * Shows one cart row per shop: a shop checkbox above a nested swipe-menu list of that shop's
 * goods, driven by a ShopItemAdapter built anew on every bind. The shared checkMode field (1
 * normal selection, 0 edit) decides which flag pair is read and written: isChecked/setChecked or
 * isEditedChecked/setEditedChecked. Item changes flow up through the inner adapter's
 * CheckCallback, which recomputes whether all goods are checked, syncs the shop box and forwards
 * to this adapter's checkCallback. A shop checkbox tap flows down, copying its state into the
 * goods and refreshing the inner list. Swipe deletes go to the cart view, and item taps open
 * detail screens.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shopping_cart.ShoppingCartContract;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBookingDetails.GroupBookingDetailsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.callback.CheckCallback;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderInfoBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.Iterator;
import java.util.List;

/**
 * 购物车中的商铺列表，每个商铺内嵌一个商品列表(ShopItemAdapter)
 * 商品的选择、编辑状态改变通过回调通知本层
 */
public class ShoppingCartShopsAdapter extends BaseQuickAdapter<CosOrderInfoBean,BaseViewHolder> {

    /**
     * Used to build the layout manager, the swipe menu items and the detail intents inside each
     * bind.
     */
    private Context context;
    /**
     * Receives delete confirmation requests and is handed on to every inner ShopItemAdapter.
     */
    private ShoppingCartContract.View cartCallback;

    //回调，当选择或非选择状态发生改变时通知外部
    private CheckCallback checkCallback;

    //选择模式
    //1.普通选择模式
    //0.编辑模式
    private int checkMode;

    protected ShoppingCartShopsAdapter(Context context, ShoppingCartContract.View cartCallback) {
        super(R.layout.listitem_shopping_cart_shops);
        this.context = context;
        this.cartCallback = cartCallback;
    }

    //绑定商铺信息
    @Override
    protected void convert(BaseViewHolder holder, CosOrderInfoBean item) {
        //绑定商铺信息
        bindShop(holder,item);
    }

    //绑定商铺信息
    protected void bindShop(BaseViewHolder holder, final CosOrderInfoBean bean){
        holder.setText(R.id.tv_shopname,bean.getShopName());

        List<CosOrderInfoBean.ItemsBean> items = bean.getItems();

        //选择框
        final CheckBox checkBox = holder.getView(R.id.storeName);
        //根据不同的选择模式，设置选择框状态
        if (checkMode == 1) {
            // The box shows the flag of the current mode; for a checkMode other than 1 or 0 it
            // keeps whatever state the recycled view had.
            checkBox.setChecked(bean.isChecked());
        } else if (checkMode == 0) {
            checkBox.setChecked(bean.isEditedChecked());
        }

        //内嵌商铺列表
        SwipeMenuRecyclerView shopList = holder.getView(R.id.shopList);
        // The recycled nested list may still hold the adapter of the shop bound before; clearing
        // it first means the layout manager and swipe creator are set with no adapter attached,
        // and the new adapter is attached only at the end.
        shopList.setAdapter(null);


        // checkMode is read when the menu is built, not when the creator is made, so in edit mode
        // (0) rows get an empty right menu with no delete item.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // The delete button is 80dp converted to pixels wide and fills the row height.
                int width = context.getResources().getDimensionPixelSize(R.dimen.dimen_80dp);

                SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                        .setBackground(R.color.themeRed)
                        .setTextColor(Color.WHITE)
                        .setText("删除")
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                //普通选择模式时
                if (ShoppingCartShopsAdapter.this.checkMode == 1) {
                    swipeRightMenu.addMenuItem(deleteItem);
                }

            }
        };


        shopList.setLayoutManager(new LinearLayoutManager(context));
        shopList.setSwipeMenuCreator(mSwipeMenuCreator);

        //内嵌商品列表的adapter
        final ShopItemAdapter itemAdapter = new ShopItemAdapter(cartCallback,items);
        // The inner adapter gets the same mode so its item checkboxes use the matching flag.
        itemAdapter.setCheckMode(checkMode);

        //侧滑菜单点击
        shopList.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge bridge) {
                //当前点击的删除按钮对应的商品id
                String id = itemAdapter.getData().get(bridge.getAdapterPosition()).getId();

                // The swiped row's adapter position indexes the inner adapter's data (the third
                // row maps to getData().get(2)); nothing is deleted here, the cart view is only
                // asked to confirm deletion of that goods id.
                cartCallback.showDeleteConfirm(id);
            }
        });

        // Upward path: each handler recomputes the shop state from its goods and forwards a
        // matching event to the outer callback, which is optional and so always null-guarded.
        itemAdapter.setCheckCallback(new CheckCallback() {

            @Override
            public void onItemChanged() {
                if (checkCallback != null) {
                    checkCallback.onItemChanged();
                }
            }

            @Override
            public void onChecked() {
                // Normal mode: goods [checked, checked, unchecked] give false; if the box still
                // shows checked, bean.checked and the box are cleared. Both branches forward
                // onUnchecked, the same event the shop checkbox sends in this mode.
                boolean finalChecked = allItemsChecked(bean.getItems());
                //如果内部商品的全选state和展示的不同，则改变一下数据，然后重新加载一次商铺列表
                if (finalChecked != checkBox.isChecked()) {
                    bean.setChecked(finalChecked);
                    checkBox.setChecked(bean.isChecked());
                    if (checkCallback != null) {
                        checkCallback.onUnchecked();
                    }
                } else {
                    if (checkCallback != null) {
                        checkCallback.onUnchecked();
                    }
                }
            }

            @Override
            public void onEditedChecked() {
                // Edit-mode counterpart: the same recompute syncs bean.editedChecked and the box,
                // and both branches forward onEditedChecked.
                boolean finalChecked = allItemsChecked(bean.getItems());
                //如果内部商品的全选state和展示的不同，则改变一下数据，然后重新加载一次商铺列表
                if (finalChecked != checkBox.isChecked()) {
                    bean.setEditedChecked(finalChecked);
                    checkBox.setChecked(finalChecked);
                    if (checkCallback != null) {
                        checkCallback.onEditedChecked();
                    }
                } else {
                    if (checkCallback != null) {
                        checkCallback.onEditedChecked();
                    }
                }
            }

            // Inner onUnchecked events are not passed on.
            @Override
            public void onUnchecked() {

            }
        });

        // Both intents carry the same itemId; only one of them is started.
        itemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position1) {
                switch (view.getId()){
                    case R.id.ll_click_home:
                        //点击去商品详情
                        CosOrderInfoBean.ItemsBean itemsBean = (CosOrderInfoBean.ItemsBean) adapter1.getData().get(position1);
                        Intent intent = new Intent(context, ShopDetailsActivity.class);
                        Intent intent1 = new Intent(context, GroupBookingDetailsActivity.class);
                        intent.putExtra("itemId", itemsBean.getItemId());
                        intent1.putExtra("itemId",itemsBean.getItemId());
                        // activityType is a string parsed as an int; 4 opens the group booking
                        // screen, any other number the shop detail screen, and a null or
                        // non-numeric value makes parseInt throw NumberFormatException.
                        if(Integer.parseInt(itemsBean.getActivityType()) == 4){
                            context.startActivity(intent1);
                        }else {
                            context.startActivity(intent);
                        }

                        break;
                }
            }
        });

        // Attached only after the layout manager, swipe creator and all listeners are in place.
        shopList.setAdapter(itemAdapter);

        itemAdapter.setNewData(bean.getItems());

        //隐藏底部分割线
        if (holder.getLayoutPosition() + 1 == getItemCount()) {
            // Only the last shop row hides its bottom divider: with three shops, the row at layout
            // position 2 matches 2 + 1 == 3.
            holder.setVisible(R.id.divideView,false);
        } else {
            holder.setVisible(R.id.divideView,true);
        }

        // Downward path: the box's new state is written to the shop flag of the current mode, then
        // to its goods, then the inner list is redrawn.
        checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean checked = checkBox.isChecked();
                //改变shopBean的选择值
                if (checkMode == 1) {
                    bean.setChecked(checked);
                } else if (checkMode == 0) {
                    bean.setEditedChecked(checked);
                }
                // Goods are overwritten only when the box is in pressed state, i.e. the click came
                // from a touch; a click without a press changes just the shop flag.
                if (checkBox.isPressed()) {
                    //改变子项的选择值
                    for (CosOrderInfoBean.ItemsBean item : bean.getItems()) {
                        if (checkMode == 1) {
                            // In normal mode goods with invalidState 1 keep their own flag; in
                            // edit mode every item follows the shop box.
                            if (item.getInvalidState() != 1) {
                                item.setChecked(checked);
                            }
                        } else if (checkMode == 0) {
                            item.setEditedChecked(checked);
                        }
                    }
                }
                //通知内部adapter数据改变
                itemAdapter.notifyDataSetChanged();
                //回调告诉外部选择状态改变了
                if (checkCallback != null) {
                    // The outer event matches the mode: onUnchecked for normal selection,
                    // onEditedChecked for edit.
                    if (checkMode == 1) {
                        checkCallback.onUnchecked();
                    } else if (checkMode == 0) {
                        checkCallback.onEditedChecked();
                    }
                }
            }
        });


    }


    /**
     * Returns true only if each item has the current mode's flag set; an empty list gives true,
     * and invalid goods count too, so one unchecked invalid item makes the shop not all checked.
     */
    private boolean allItemsChecked(List<CosOrderInfoBean.ItemsBean> shopItems) {
        for (CosOrderInfoBean.ItemsBean item : shopItems) {
            if (checkMode==1 ? !item.isChecked() : !item.isEditedChecked()) {
                return false;
            }
        }
        return true;
    }


}
