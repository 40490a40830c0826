/*
 * Shows only the picture of each goods item in a refund, for the strip at the top of the send-back
 * screen, loading it through the base adapter's mContext with the site image as both placeholder
 * and error image.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.OrderRefundListBean;

/**
 * 寄回商品页顶部的商品图片（横向）
 */
public class SendBackImgaeAdapter extends BaseQuickAdapter<OrderRefundListBean.DataBean.ItemsBean, BaseViewHolder> {

    public SendBackImgaeAdapter() {
        super(R.layout.listitem_send_back_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRefundListBean.DataBean.ItemsBean item) {
        ImageView image = helper.getView(R.id.iv_image);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.site).error(R.mipmap.site);
        Glide.with(mContext).load(item.getItemPath()).apply(options).into(image);
    }
}
