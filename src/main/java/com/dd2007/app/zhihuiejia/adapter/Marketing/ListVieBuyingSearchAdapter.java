/*
 * Binds auction search results. For each card it switches which counters and prices are visible
 * depending on whether the sale has started, sets the action button caption and fills the texts.
 * It then loads the image with a placeholder and registers the button for child clicks. convert
 * delegates to bindSearchVieBuying.
 */
package com.dd2007.app.zhihuiejia.adapter.Marketing;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.VieBuyingListBean;

/**
 * 竞拍搜索页面的卡片适配器
 */
public class ListVieBuyingSearchAdapter extends BaseQuickAdapter<VieBuyingListBean.DataBean, BaseViewHolder> {

    public ListVieBuyingSearchAdapter() {
        super(R.layout.listitem_viebuying_search, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VieBuyingListBean.DataBean item) {
        bindSearchVieBuying(helper, item);
    }


    protected void bindSearchVieBuying(BaseViewHolder helper, VieBuyingListBean.DataBean item) {

        Context mContext = helper.itemView.getContext();

        // 1、根据ID 获取控件
        ImageView iv_imagePath = helper.getView(R.id.iv_imagePath) ;
        TextView tv_buyNum = helper.getView(R.id.tv_buyNum);
        TextView tv_followNum = helper.getView(R.id.tv_followNum);
        // This button is captioned below and registered with addOnClickListener at the end, so its
        // taps reach the adapter's item-child click listener rather than the row click.
        TextView tv_button = helper.getView(R.id.tv_button);
        TextView tv_oriPrice  = helper.getView(R.id.tv_oriPrice);

        //原价添加删除线
        tv_oriPrice.getPaint().setFlags(tv_oriPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // 2、判断是否开场，并设置不同的信息
        if (item.getIsStart() == 1){
            //开场 显示已抢件数，抢拍按钮
            tv_buyNum.setVisibility(View.VISIBLE);
            tv_followNum.setVisibility(View.GONE);
            tv_oriPrice.setVisibility(View.VISIBLE);

            // 按钮 马上抢
            tv_button.setText("马上抢");
        }else{
            //未开场 不显示已抢件数，显示关注人数,显示提醒
            tv_buyNum.setVisibility(View.GONE);
            // Both branches set the visibility of all three views, so a recycled card never keeps
            // the layout of the card it showed before.
            tv_followNum.setVisibility(View.VISIBLE);
            tv_oriPrice.setVisibility(View.GONE);

            // Before the start, remind flag 0 offers to set a reminder and any other value offers
            // to cancel it.
            if (item.getIsRemind() == 0){
                //未提醒，显示提醒我
                tv_button.setText("提醒我");
            }else {
                //已经设置，显示取消提醒
                tv_button.setText("取消提醒");
            }
        }

        // 3、绑定数据，渲染
        // 标题
        helper.setText(R.id.tv_itemName, item.getItemName())
        // 已经抢的件数
        .setText(R.id.tv_buyNum, "已抢"+item.getBuyNum()+"件")
        // 已经关注的人数
        .setText(R.id.tv_followNum, item.getFollowNum() + "人关注")
        // 现在的价格
        .setText(R.id.tv_price, "¥"+item.getPrice())
        // 原价
        .setText(R.id.tv_oriPrice, "¥"+item.getOriPrice())
        ;

        //列表图片 异步 占位
        RequestOptions options = new RequestOptions()
                //占位图
                .placeholder(R.mipmap.img_is_none)
                //请求失败时的占位图
                .error(R.mipmap.img_is_none);

        // Placeholder and error image are the same drawable, so a failed load leaves the
        // placeholder showing.
        Glide.with(mContext)
                .load(item.getImagePath())
                .apply(options)
                .into(iv_imagePath);


        // 注册按钮的子控件点击事件
        helper.addOnClickListener(R.id.tv_button);
    }
}
