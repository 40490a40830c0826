/*
 * Binds the goods of an activity notice to list rows: a name, two prices with a currency prefix,
 * and an image loaded by Glide.
 */
package com.dd2007.app.zhihuiejia.adapter.smart;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ActivityInformGoodsBean;

public class ActivityInformGoodsAdapter extends BaseQuickAdapter<ActivityInformGoodsBean.DataBean, BaseViewHolder> {

    public ActivityInformGoodsAdapter() {
        super(R.layout.listitem_activity_inform_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityInformGoodsBean.DataBean data) {


        bindActivityGoodsItem(helper, data);//赋值


    }

    protected void bindActivityGoodsItem(BaseViewHolder holder, ActivityInformGoodsBean.DataBean data) {
        holder.setText(R.id.tv_name, data.getItemSpuName())
                .setText(R.id.tv_price, "￥" + data.getMarketPrice())
                .setText(R.id.tv_price2, "￥" + data.getPrice());

        TextView tv_homeEvaluate = holder.getView(R.id.tv_price2);
        // The strike-through flag is ORed into the paint's existing flags so the others stay set.
        // It is never cleared, so it stays on this view across recycling. It goes on tv_price2,
        // which shows getPrice(), while tv_price shows getMarketPrice().
        tv_homeEvaluate.getPaint().setFlags(tv_homeEvaluate.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        ImageView iv_goodsImage = holder.getView(R.id.img_goods);

        // Glide.with(view) ties the load to the view's host, and into() on a reused view replaces
        // its earlier request.
        Glide.with(iv_goodsImage).load(data.getImagePath()).into(iv_goodsImage);
    }

}
