/*
 * Draws a tracking timeline from OrderTrackBean nodes, using each node's content and message time.
 * The row at adapter position 0 is highlighted as newest, with green text and the new-dot
 * background; later rows get grey text and the plain dot.
 */
package com.dd2007.app.zhihuiejia.adapter.cos;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosLogisticsListResponse;

/**
 * 京东配送的物流轨迹：每个节点的描述和时间，第一条（最新）高亮
 */
public class ListLogisticsInfoJDAdapter extends BaseQuickAdapter<CosLogisticsListResponse.DataBean.OrderTrackBean, BaseViewHolder> {

    public ListLogisticsInfoJDAdapter() {
        super(R.layout.listitem_schedule);
    }

    @Override
    protected void convert(BaseViewHolder helper, CosLogisticsListResponse.DataBean.OrderTrackBean item) {
        // The highlight depends only on position, so the track list has to be ordered newest
        // first.
        boolean newest = helper.getAdapterPosition() == 0;
        helper.setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getMsgTime());
        // Both branches set colour and background, so recycled rows never keep a stale highlight.
        int color = mContext.getResources().getColor(newest ? R.color.themeGreen : R.color.black_99);
        helper.setTextColor(R.id.tv_content, color)
                .setBackgroundRes(R.id.view_dot, newest ? R.drawable.shape_schedule_dot_new : R.drawable.shape_schedule_dot);
    }
}
