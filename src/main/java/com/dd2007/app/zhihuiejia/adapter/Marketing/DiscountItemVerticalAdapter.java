/*
 * Binds discounted products into vertical rows: the title, a coupon label and price picked by the
 * coupon state, a buy button whose caption follows the same state, and a picture loaded
 * asynchronously. convert delegates to bindVerticalDiscountItem, and taps on the button reach
 * whoever listens for child clicks on this adapter.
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
 * 纵向排列的优惠商品列表
 */
public class DiscountItemVerticalAdapter extends BaseQuickAdapter<TbItemResponse.DataBean, BaseViewHolder> {

    public DiscountItemVerticalAdapter() {
        super(R.layout.listitem_discountitem_vertical, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TbItemResponse.DataBean item) {
        bindVerticalDiscountItem(helper, item);
    }


    protected void bindVerticalDiscountItem(BaseViewHolder helper, TbItemResponse.DataBean item) {
        Context mContext = helper.itemView.getContext();

        helper.setText(R.id.tv_title, item.getItemTitle() );      // 商品标题

        //优惠券相关信息
        TextView tv_couponInfo = helper.getView(R.id.tv_couponInfo);
        // Coupon state 1 shows the coupon amount, the final price and the claim-and-buy caption.
        // Any other value hides the label and shows the item price with the plain buy caption.
        // Setting every field in both branches keeps recycled rows consistent.
        if (item.getCouponState() == 1 ) {
            tv_couponInfo.setVisibility(View.VISIBLE);
            tv_couponInfo.setText( item.getCouponMoney() + "元券");
            // 最终价格
            helper.setText(R.id.tv_reserve_price, "¥" + item.getItemFinalPrice() )
            .setText(R.id.tv_btn, "领券购买");
        }else {
            tv_couponInfo.setVisibility(View.GONE);
            // 原价商品价格
            helper.setText(R.id.tv_reserve_price, "¥" + item.getItemPrice() )
            .setText(R.id.tv_btn, "立即购买");
        }

        ImageView pict_url = helper.getView(R.id.iv_pict_url);

        //列表图片 异步 占位
        RequestOptions options = new RequestOptions()
                //占位图
                .placeholder(R.mipmap.main_user_head);

        Glide.with(mContext).load(item.getItemLargeImgUrl()).apply(options).into(pict_url);

        // 注册按钮的子控件点击事件
        helper.addOnClickListener(R.id.tv_btn);
    }
}
