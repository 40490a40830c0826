/*
 * Fills each list row from one ActivityInformBean.DataBean. convert forwards to
 * bindActivityInform, which sets the name and details text and loads the image URL with Glide.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ActivityInformBean;

//活动通知列表数据填充适配器
public class ActivityInformAdapter extends BaseQuickAdapter<ActivityInformBean.DataBean, BaseViewHolder> {

    public ActivityInformAdapter() {
        // The item_activity_lnform layout must contain tv_activityName, tv_details and
        // img_sysOssUrl, since each bind looks up these view IDs.
        super(R.layout.item_activity_lnform);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityInformBean.DataBean item) {
        bindActivityInform(helper, item);
    }

    protected void bindActivityInform(BaseViewHolder helper, ActivityInformBean.DataBean bean) {
        helper.setText(R.id.tv_activityName, bean.getActivityName())
                .setText(R.id.tv_details, bean.getDetails());
        ImageView imageView = (ImageView) helper.getView(R.id.img_sysOssUrl);
        // The Glide request is tied to the ImageView itself, so a new load into a recycled row's
        // image view replaces the earlier request for that view.
        Glide.with(imageView)
                .load(bean.getSysOssUrl())
                .into(imageView);
    }
}
