/*
 * Binds one discounted product per row: the title, a coupon label and price chosen by the coupon
 * state, and a picture loaded asynchronously with a placeholder. convert hands each row straight
 * to bindHorizontalDiscountItem, so a subclass can override or reuse that binding.
 */
package com.dd2007.app.zhihuiejia.adapter.Marketing;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.market.TbItemResponse;

/**
 * 横向排列的优惠商品列表
 */
public class DiscountItemHorizontalAdapter extends BaseQuickAdapter<TbItemResponse.DataBean,BaseViewHolder>{

    public DiscountItemHorizontalAdapter() {
        // Passes null as the initial data, so the adapter starts with no rows until data is
        // supplied.
        super(R.layout.listitem_discountitem_horizontal, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, TbItemResponse.DataBean item) {
        bindHorizontalDiscountItem(helper, item);
    }

    protected void bindHorizontalDiscountItem(BaseViewHolder helper, TbItemResponse.DataBean item) {
        Context mContext = helper.itemView.getContext();

        helper.setText(R.id.tv_title, item.getItemTitle() );      // 商品标题

        //优惠券相关信息
        TextView tv_couponInfo = helper.getView(R.id.tv_couponInfo);
        // Both branches set the coupon label's visibility, so a recycled row never keeps the label
        // of the product it showed before. State 1 pairs the coupon amount with the final price,
        // for example 5 giving "5元券". Any other state hides the label and shows the plain item
        // price.
        if (item.getCouponState() == 1 ) {
            tv_couponInfo.setVisibility(View.VISIBLE);
            tv_couponInfo.setText( item.getCouponMoney() + "元券");
            // 最终价格
            helper.setText(R.id.tv_reserve_price, "¥" + item.getItemFinalPrice() );
        }else {
            tv_couponInfo.setVisibility(View.GONE);
            // 原价商品价格
            helper.setText(R.id.tv_reserve_price, "¥" + item.getItemPrice() );
        }

        ImageView pict_url = helper.getView(R.id.iv_pict_url);

        //列表图片 异步 占位
        RequestOptions options = new RequestOptions()
                //占位图
                .placeholder(R.mipmap.main_user_head);

        Glide.with(mContext).load(item.getItemLargeImgUrl()).apply(options).into(pict_url);

    }
}
