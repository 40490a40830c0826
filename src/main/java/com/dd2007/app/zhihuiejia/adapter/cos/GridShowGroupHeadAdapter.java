/*
 * Shows group-buy member avatars in a grid. An empty or null avatar URL gets a fixed empty-seat
 * image. Any other URL is loaded by Glide, cropped to a circle, with the default user head as
 * placeholder and error image.
 */
package com.dd2007.app.zhihuiejia.adapter.cos;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderInfoBean;

/**
 * 拼团订单的成员头像；头像地址为空的是还没人参加的空位
 */
public class GridShowGroupHeadAdapter extends BaseQuickAdapter<CosOrderInfoBean.UserHead, BaseViewHolder> {

    public GridShowGroupHeadAdapter() {
        super(R.layout.listitem_group_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, CosOrderInfoBean.UserHead item) {
        ImageView head = helper.getView(R.id.iv_head);
        // TextUtils.isEmpty covers both null and "", so either counts as an empty seat and returns
        // before Glide is called.
        if (TextUtils.isEmpty(item.getHeadImgUrl())) {
            head.setImageResource(R.mipmap.ic_group_empty_head);
            return;
        }
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(R.mipmap.main_user_head)
                .error(R.mipmap.main_user_head);
        Glide.with(mContext).load(item.getHeadImgUrl()).apply(options).into(head);
    }
}
