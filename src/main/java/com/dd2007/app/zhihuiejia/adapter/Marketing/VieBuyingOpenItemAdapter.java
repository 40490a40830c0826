/*
 * Binds each flash-sale goods item to a vertical row with image, name, sale price, struck-through
 * original price and number sold, loading the image through the base adapter's mContext.
 */
package com.dd2007.app.zhihuiejia.adapter.Marketing;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.VieBuyingListBean;

/**
 * 竞拍更多页面里纵向排列的商品：图片、名称、抢购价、原价和已抢件数
 */
public class VieBuyingOpenItemAdapter extends BaseQuickAdapter<VieBuyingListBean.DataBean, BaseViewHolder> {

    public VieBuyingOpenItemAdapter() {
        super(R.layout.list_item_vie_buying_recycler_open_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VieBuyingListBean.DataBean item) {
        helper.setText(R.id.tv_itemName, item.getItemName())
                .setText(R.id.tv_price, "¥" + item.getPrice())
                .setText(R.id.tv_oriPrice, "¥" + item.getOriPrice())
                .setText(R.id.tv_buyNum, "已抢" + item.getBuyNum() + "件");
        TextView oriPrice = helper.getView(R.id.tv_oriPrice);
        // The strike flag is OR-ed into the current paint flags so other flags survive; it is set
        // on every bind, so every row's original price is struck through.
        oriPrice.getPaint().setFlags(oriPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ImageView image = helper.getView(R.id.iv_imagePath);
        // img_is_none covers both loading and failure here, where the other goods rows use the
        // site image.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.img_is_none).error(R.mipmap.img_is_none);
        Glide.with(mContext).load(item.getImagePath()).apply(options).into(image);
    }
}
