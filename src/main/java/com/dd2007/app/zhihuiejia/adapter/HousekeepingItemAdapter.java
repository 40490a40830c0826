/*
 * Binds shop item beans into rows of one layout that holds two alternative blocks, and the style
 * fixed at construction picks which block shows. convert casts each untyped item to
 * QueryShopListBean.DataBean.MaxItemsBean and hands it to bindItem, so any other item type throws
 * ClassCastException. Style 1 shows only name and price text. Style 0 loads the image with Glide
 * and shows the SKU name and price.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.QueryShopListBean;

public class HousekeepingItemAdapter extends BaseQuickAdapter {
    private Context context;
    /**
     * Defaults to 0. For any value other than 0 or 1, bindItem sets nothing, so the row keeps
     * whatever a recycled view last showed.
     */
    private int style = 0;
    public HousekeepingItemAdapter(Context context) {
        super(R.layout.listitem_housekeeping_item);
        this.context = context;
    }

    public HousekeepingItemAdapter(Context context,int style) {
        super(R.layout.listitem_housekeeping_item);
        this.context = context;
        this.style = style;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (QueryShopListBean.DataBean.MaxItemsBean) item);
    }

    protected void bindItem(BaseViewHolder holder, QueryShopListBean.DataBean.MaxItemsBean item) {
        // Each branch sets the visibility of both blocks, because a recycled row may have been
        // bound under the other layout.
        if (style == 1) {
            holder.getView(R.id.ll_goods1).setVisibility(View.GONE);
            holder.getView(R.id.ll_goods2).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_goods_name, item.getName())
                    .setText(R.id.tv_goods_price, "￥" + item.getPrice());
            holder.getView(R.id.tv_goods_ruling_price).setVisibility(View.GONE);
            holder.getView(R.id.tv_goods_text).setVisibility(View.GONE);
        } else if (style == 0) {
            holder.getView(R.id.ll_goods1).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_goods2).setVisibility(View.GONE);
            ImageView imgar = holder.getView(R.id.img_imgar);
            Glide.with(context).load(item.getImagePath()).into(imgar);
            holder.setText(R.id.tv_name, item.getSku_name()).setText(R.id.tv_price, "￥" + item.getPrice());
        }
    }
}
