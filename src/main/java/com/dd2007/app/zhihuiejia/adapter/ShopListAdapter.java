/*
 * Binds ShopItem cells in the shared grid layout and registers the addCart child, so taps on it
 * reach the screen's item-child click listener rather than the row click. Images load through
 * Glide with the Context passed to the constructor.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopItem;

/**
 * 商品网格：图片、名称、价格和加入购物车按钮（子控件 addCart）
 */
public class ShopListAdapter extends BaseQuickAdapter<ShopItem, BaseViewHolder> {

    private final Context context;

    public ShopListAdapter(Context context) {
        super(R.layout.listitem_shop_grid);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopItem item) {
        helper.setText(R.id.shopName, item.getItemName())
                .setText(R.id.shopPrice, TextUtils.isEmpty(item.getPrice()) ? "" : "¥" + item.getPrice());
        helper.addOnClickListener(R.id.addCart);
        ImageView image = helper.getView(R.id.shopImage);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.site).error(R.mipmap.site);
        Glide.with(context).load(item.getImagePath()).apply(options).into(image);
    }
}
