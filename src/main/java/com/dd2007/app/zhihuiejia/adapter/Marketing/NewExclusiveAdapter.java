/*
 * Binds new-user exclusive items: the name, the current price, a struck-through original price,
 * and an image loaded through Glide with the application context. convert delegates to
 * bindNewExclusive.
 */
package com.dd2007.app.zhihuiejia.adapter.Marketing;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.NewExclusiveBean;

/**
 * 新人专享采用RecyclerView,recycler版
 */
public class NewExclusiveAdapter extends BaseQuickAdapter<NewExclusiveBean.DataBean,BaseViewHolder>{

    public NewExclusiveAdapter() {
        super(R.layout.list_item_new_exclusive_recycler);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, NewExclusiveBean.DataBean item) {
        bindNewExclusive(helper, item);
    }

    @SuppressLint("SetTextI18n")
    protected void bindNewExclusive(BaseViewHolder helper, NewExclusiveBean.DataBean item) {

        // Prices are concatenated as received, so a price of 9.9 renders as "￥9.9"; the trailing
        // empty string adds nothing.
        helper.setText(R.id.newexclusive_list_item_name, item.getItemName())
                .setText(R.id.newexclusive_list_item_price, "￥" + item.getPrice() + "");

        // 获取原价控件
        TextView originalPrice = helper.getView(R.id.newexclusive_list_item_price_original);
        originalPrice.setText("￥" + item.getOriPrice() + "");
        // 给原价添加删除线
        originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //列表图片
        ImageView imagePath = helper.getView(R.id.newexclusive_list_item_img);
        String url=item.getImagePath();
        //列表图片
        Glide.with(BaseApplication.getAppContext())
                .load(url)
                .into(imagePath);

    }
}
