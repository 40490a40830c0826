/*
 * Binds ShopItem cells in the shared grid layout with name, ¥ price and a Glide-loaded image. It
 * registers three child click targets: the image, the ll_click_home area and addCart. The screen's
 * child click listener tells them apart by view id.
 */
package com.dd2007.app.zhihuiejia.adapter.cos;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopItem;

/**
 * 店铺优惠页的商品网格；子控件 shopImage、ll_click_home 打开商品，addCart 加入购物车
 */
public class ListStoreDiscountCommodityAdapter extends BaseQuickAdapter<ShopItem, BaseViewHolder> {

    public ListStoreDiscountCommodityAdapter() {
        super(R.layout.listitem_shop_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopItem item) {
        helper.setText(R.id.shopName, item.getItemName())
                .setText(R.id.shopPrice, "¥" + item.getPrice());
        ImageView image = helper.getView(R.id.shopImage);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.site).error(R.mipmap.site);
        Glide.with(mContext).load(item.getImagePath()).apply(options).into(image);
        // The image and the ll_click_home area are separate targets, so a listener that opens the
        // item has to handle both ids.
        helper.addOnClickListener(R.id.shopImage);
        helper.addOnClickListener(R.id.ll_click_home);
        helper.addOnClickListener(R.id.addCart);
    }
}
