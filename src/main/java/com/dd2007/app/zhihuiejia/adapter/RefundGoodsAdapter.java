/*
 * Binds each order goods item to the shared refund-goods row on the apply-refund screen:
 * description, spec, price with a ¥ prefix, quantity with an x prefix and a Glide-loaded picture.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderInfoBean;

/**
 * 申请退款页的退款商品
 */
public class RefundGoodsAdapter extends BaseQuickAdapter<CosOrderInfoBean.ItemsBean, BaseViewHolder> {

    public RefundGoodsAdapter() {
        super(R.layout.listitem_refund_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, CosOrderInfoBean.ItemsBean item) {
        helper.setText(R.id.tv_shopIntro, item.getItemInfo())
                .setText(R.id.tv_specifications, item.getItemType())
                .setText(R.id.tv_price, "¥" + item.getItemPrice())
                .setText(R.id.tv_count, "x" + item.getItemNum());
        ImageView image = helper.getView(R.id.iv_shopPic);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.site).error(R.mipmap.site);
        // Uses the base adapter's mContext, so no context is passed in; the site image fills the
        // view while loading and when a picture fails.
        Glide.with(mContext).load(item.getItemPath()).apply(options).into(image);
    }
}
