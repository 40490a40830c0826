/*
 * Binds each ShopItem to a cell of the listitem_shop_grid layout, showing its name, its price with
 * a ¥ prefix and its image loaded through Glide, with the shared site image as placeholder and
 * error fallback.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopItem;

/**
 * 商品网格：图片、名称、价格
 */
public class ShopItemRecyclerAdapter extends BaseQuickAdapter<ShopItem, BaseViewHolder> {

    public ShopItemRecyclerAdapter() {
        super(R.layout.listitem_shop_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopItem item) {
        helper.setText(R.id.shopName, item.getItemName())
                .setText(R.id.shopPrice, "¥" + item.getPrice());
        // ShopListAdapter uses the same grid layout with an add-to-cart button; here the button is
        // set to GONE, so it takes no space and the cell is display only.
        helper.getView(R.id.addCart).setVisibility(View.GONE);
        ImageView image = helper.getView(R.id.shopImage);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.site).error(R.mipmap.site);
        Glide.with(mContext).load(item.getImagePath()).apply(options).into(image);
    }
}
