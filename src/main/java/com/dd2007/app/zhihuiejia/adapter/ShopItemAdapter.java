/*
 * Binds a cart shop's goods rows and turns checkbox and plus or minus taps into changes on the
 * item beans. checkMode decides which flag a checkbox shows and writes, so a purchase selection
 * and a separate edit selection live side by side; each change is reported through CheckCallback
 * so the shop level can recompute. Quantity changes also go to the cart view through
 * changeItemNum. The list given to the constructor becomes the adapter's data.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shopping_cart.ShoppingCartContract;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.callback.CheckCallback;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderInfoBean;

import java.util.List;

/**
 * 购物车里一个店铺的商品（ShoppingCartShopsAdapter 内嵌）：勾选、数量加减。
 * checkMode 1 为普通选择，0 为编辑（删除）选择；勾选变化通过 CheckCallback 告诉店铺层。
 */
public class ShopItemAdapter extends BaseQuickAdapter<CosOrderInfoBean.ItemsBean, BaseViewHolder> {

    /**
     * Receives quantity changes; when null only the local bean and text change.
     */
    private final ShoppingCartContract.View cartCallback;
    private CheckCallback checkCallback;
    /**
     * setCheckMode does not refresh, so the shown ticks switch only when rows are next bound.
     */
    private int checkMode = 1;

    public ShopItemAdapter(ShoppingCartContract.View cartCallback, List<CosOrderInfoBean.ItemsBean> items) {
        super(R.layout.listitem_cart_goods, items);
        this.cartCallback = cartCallback;
    }

    public void setCheckMode(int checkMode) {
        this.checkMode = checkMode;
    }

    public void setCheckCallback(CheckCallback checkCallback) {
        this.checkCallback = checkCallback;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CosOrderInfoBean.ItemsBean item) {
        helper.setText(R.id.shopName, item.getItemInfo())
                .setText(R.id.tv_product_size, item.getItemType())
                .setText(R.id.unitPrice, "¥" + item.getItemPrice())
                .setText(R.id.shopCount, String.valueOf(item.getItemNum()));
        // invalidState 1 swaps the price for the hint text; both visibilities are set on each bind
        // so recycled rows are restored.
        boolean invalid = item.getInvalidState() == 1;
        helper.getView(R.id.unitPrice).setVisibility(invalid ? View.GONE : View.VISIBLE);
        helper.getView(R.id.tv_hint).setVisibility(invalid ? View.VISIBLE : View.GONE);
        ImageView image = helper.getView(R.id.shopImage);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.site).error(R.mipmap.site);
        Glide.with(mContext).load(item.getItemPath()).apply(options).into(image);
        // Row taps go to the host through the item-child click listener, while the checkbox and
        // the plus and minus buttons are handled here.
        helper.addOnClickListener(R.id.ll_click_home);

        final CheckBox checkBox = helper.getView(R.id.shopCheckMark);
        // Edit mode shows editedChecked, otherwise checked, so an edit selection leaves the
        // purchase selection untouched.
        checkBox.setChecked(checkMode == 0 ? item.isEditedChecked() : item.isChecked());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when onClick runs, so this is the new state.
                boolean checked = checkBox.isChecked();
                // checkMode is read at click time, so a mode switch applies to existing rows even
                // before they are bound again.
                if (checkMode == 0) {
                    item.setEditedChecked(checked);
                    if (checkCallback != null) {
                        checkCallback.onEditedChecked();
                    }
                } else {
                    // 失效商品不能勾选
                    if (item.getInvalidState() == 1) {
                        // The click has already ticked the box, so it is reset; edit mode has no
                        // such check, so invalid goods can still be chosen there.
                        checkBox.setChecked(false);
                        return;
                    }
                    item.setChecked(checked);
                    if (checkCallback != null) {
                        checkCallback.onChecked();
                    }
                }
            }
        });

        final TextView count = helper.getView(R.id.shopCount);
        helper.getView(R.id.subtract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count is this row's TextView captured at bind, so the new number shows without
                // rebinding the row.
                changeNum(item, count, item.getItemNum() - 1);
            }
        });
        helper.getView(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNum(item, count, item.getItemNum() + 1);
            }
        });
    }

    /** Quantities stay between 1 and 200; the cart on the server is updated with the new number. */
    private void changeNum(CosOrderInfoBean.ItemsBean item, TextView count, int num) {
        // Out-of-range values return before any change, e.g. minus at 1 asks for 0 and plus at 200
        // asks for 201, and both are ignored.
        if (num < 1 || num > 200) {
            return;
        }
        // The bean, the shown count, the cart view and the shop callback are updated in that
        // order; the text is set directly instead of notifying the adapter.
        item.setItemNum(num);
        count.setText(String.valueOf(num));
        if (cartCallback != null) {
            cartCallback.changeItemNum(item.getId(), num);
        }
        if (checkCallback != null) {
            checkCallback.onItemChanged();
        }
    }
}
