/*
 * Binds auction list cards: the name, the follower count, the current and original price, a
 * reminder caption and the image. It registers the reminder view so its taps reach the adapter's
 * item-child click listener. convert delegates to bindVieBuying.
 */
package com.dd2007.app.zhihuiejia.adapter.Marketing;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.VieBuyingListBean;

/**
 * 竞拍列表的卡片适配器
 */
public class VieBuyingAdapter  extends BaseQuickAdapter<VieBuyingListBean.DataBean,BaseViewHolder>{

    public VieBuyingAdapter() {
        super(R.layout.list_item_vie_buying_recycler);
    }

    @Override
    protected void convert(BaseViewHolder helper, VieBuyingListBean.DataBean item) {
        bindVieBuying(helper, item);
    }

    protected void bindVieBuying(BaseViewHolder helper, VieBuyingListBean.DataBean item) {
        // A follow count of 12 renders as "12人已关注", and a price of 30 renders as "￥30".
        helper.setText(R.id.VieBuying_list_item_name, item.getItemName() )
                .setText(R.id.VieBuying_list_item_Concern, item.getFollowNum()  + "人已关注" )
                .setText(R.id.VieBuying_list_item_price, "￥" + item.getPrice() + "")
                .setText(R.id.VieBuying_list_item_price_original, "￥" + item.getOriPrice() + "");

        TextView tv_remind = helper.getView(R.id.VieBuying_list_item_Remind);
        ImageView imagePath = helper.getView(R.id.VieBuying_list_item_img);
        //0未提醒 1已添加
        int remind = item.getIsRemind();
        // Remind 0 reads "提醒我" and 1 reads "取消提醒". Any other value leaves the caption as it was,
        // which on a recycled card is the previous item's caption.
        if (remind == 0){
            tv_remind.setText("提醒我");
        }else if (remind == 1){
            tv_remind.setText("取消提醒");
        }

        String url = item.getImagePath();

        //列表图片
        Glide.with(BaseApplication.getAppContext())
                .load(url)
                .into(imagePath);

        // 注册提醒按钮的子控件点击事件
        helper.addOnClickListener(R.id.VieBuying_list_item_Remind);

    }
}
