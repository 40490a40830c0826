/*
 * Binds one grid card on the auction "more" page: the current price, a struck-through original
 * price, and an image loaded through Glide with the application context. VieBuyingOpenAdapter
 * creates one of these per grid section on each bind and handles its taps. convert delegates to
 * bindHorizontalVieBuyingItem.
 */
package com.dd2007.app.zhihuiejia.adapter.Marketing;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.VieBuyingListBean;

/**
 * 竞拍 更多页面 多布局Adapter
 *      多布局 - 网格卡片
 */
public class VieBuyingOpenHorizontalItemAdapter extends BaseQuickAdapter<VieBuyingListBean.DataBean, BaseViewHolder> {

    public VieBuyingOpenHorizontalItemAdapter() {
        super(R.layout.list_item_vie_buying_recycler_open_horizontal_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VieBuyingListBean.DataBean item) {
        bindHorizontalVieBuyingItem(helper, item);
    }

    protected void bindHorizontalVieBuyingItem(BaseViewHolder helper, VieBuyingListBean.DataBean item) {
        // Prices are concatenated as given, so 25 and 40 render as "￥25" and "￥40".
        helper.setText(R.id.VieBuying_list_item_open_horizontal_price, "￥" + item.getPrice())
                .setText(R.id.VieBuying_list_item_open_horizontal_price_original, "￥" + item.getOriPrice());

        ImageView VieBuying_list_item_open_horizontal_img = helper.getView(R.id.VieBuying_list_item_open_horizontal_img);
        // 对原价 添加删除线
        TextView tv_original = helper.getView(R.id.VieBuying_list_item_open_horizontal_price_original);
        // OR-ing the strike-through flag into the existing flags keeps it set exactly once, even
        // when a recycled card is bound again.
        tv_original.getPaint().setFlags(tv_original.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        String url = item.getImagePath();

        //列表图片
        Glide.with(BaseApplication.getAppContext())
                .load(url)
                .into(VieBuying_list_item_open_horizontal_img);
    }
}
