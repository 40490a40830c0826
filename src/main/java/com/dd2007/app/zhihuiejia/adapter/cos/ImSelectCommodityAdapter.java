/*
 * Binds each commodity offered for sending in a customer-service chat to a row. The row shows its
 * info text, its price with a ¥ prefix, and its image loaded through Glide, with the site image as
 * placeholder and error fallback.
 */
package com.dd2007.app.zhihuiejia.adapter.cos;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ImItemsResponse;

/**
 * 客服聊天里选择要发送的商品
 */
public class ImSelectCommodityAdapter extends BaseQuickAdapter<ImItemsResponse.DataBean, BaseViewHolder> {

    public ImSelectCommodityAdapter() {
        super(R.layout.listitem_im_commodity);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImItemsResponse.DataBean item) {
        helper.setText(R.id.tv_info, item.getItemInfo())
                .setText(R.id.tv_price, "¥" + item.getPrice());
        ImageView image = helper.getView(R.id.iv_image);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.site).error(R.mipmap.site);
        // Glide is bound to the adapter's context, so the load follows that context's lifecycle.
        Glide.with(mContext).load(item.getImagePath()).apply(options).into(image);
    }
}
