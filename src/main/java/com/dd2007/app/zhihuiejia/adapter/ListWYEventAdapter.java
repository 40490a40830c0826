/*
 * Lists community events with name, time range, a signed-up over capacity count and a cover image.
 * The sign-up counts come from a separate list that the caller keeps aligned with the events by
 * position.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.WYEventResponse;

import java.util.List;

/**
 * 小区活动列表；nums 与活动按位置对应，是各活动已报名人数
 */
public class ListWYEventAdapter extends BaseQuickAdapter<WYEventResponse, BaseViewHolder> {

    /**
     * The list passed in is kept, not copied, so the caller has to keep it in step with the event
     * data before refreshing.
     */
    private final List<Integer> nums;
    private final Context context;

    public ListWYEventAdapter(List<Integer> nums, Context context) {
        super(R.layout.listitem_wyevent);
        this.nums = nums;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WYEventResponse item) {
        int position = helper.getAdapterPosition();
        // Falls back to 0 when the list is null, shorter than the data, or the holder has no
        // position yet (-1), e.g. with two counts a third event shows 0.
        int signed = nums != null && position >= 0 && position < nums.size() ? nums.get(position) : 0;
        helper.setText(R.id.tv_event_name, item.getName())
                .setText(R.id.tv_event_time, item.getStartTime() + " 至 " + item.getEndTime())
                .setText(R.id.tv_event_num, "已报名 " + signed + "/" + item.getPeopleNumber());
        ImageView image = helper.getView(R.id.iv_event);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.site)
                .error(R.mipmap.site);
        Glide.with(context).load(item.getImagePath()).apply(options).into(image);
    }
}
