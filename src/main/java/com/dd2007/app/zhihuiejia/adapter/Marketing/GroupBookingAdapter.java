/*
 * Fills each group-buying row with the item name, the group size, the group price and the
 * single-buyer price, then loads the item image through Glide. convert delegates to
 * bindGroupBooking.
 */
package com.dd2007.app.zhihuiejia.adapter.Marketing;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.NewExclusiveBean;

/**
 * 拼团商品列表
 */
public class GroupBookingAdapter extends BaseQuickAdapter<NewExclusiveBean.DataBean,BaseViewHolder>{

    public GroupBookingAdapter() {
        super(R.layout.list_item_group_booking);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewExclusiveBean.DataBean item) {
        bindGroupBooking(helper, item);
    }

    protected void bindGroupBooking(BaseViewHolder helper, NewExclusiveBean.DataBean item) {
        // Numbers are joined into captions as they come: a group number of 3 gives "3人团", and a
        // single price of 59 gives "单人价￥59".
        helper.setText(R.id.group_booking_list_item_name, item.getItemName())
                .setText(R.id.group_booking_list_item_activityType, item.getGroupNumber() + "人团")
                .setText(R.id.group_booking_list_item_price, "￥" + item.getPrice() + "")
                .setText(R.id.group_booking_list_item_oriprice, "单人价￥" + item.getSinglePrice() + "");
        //列表图片
        ImageView imagePath = helper.getView(R.id.group_booking_list_item_img);
        String url=item.getImagePath();
        //列表图片
        Glide.with(BaseApplication.getAppContext())
                .load(url)
                .into(imagePath);
    }
}
