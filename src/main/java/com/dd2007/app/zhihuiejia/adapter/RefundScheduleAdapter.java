/*
 * Draws each refund record as a schedule row in the same layout as logistics progress, using the
 * record's content, creation time and newest flag.
 */
package com.dd2007.app.zhihuiejia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.OrderRefundListBean;

/**
 * 退款进度：每条记录的说明和时间，最新一条高亮
 */
public class RefundScheduleAdapter extends BaseQuickAdapter<OrderRefundListBean.DataBean.RefundsBean, BaseViewHolder> {

    public RefundScheduleAdapter() {
        super(R.layout.listitem_schedule);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRefundListBean.DataBean.RefundsBean item) {
        helper.setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreateTime());
        // 最新的一条用主题色，其余为灰色
        int color = mContext.getResources().getColor(item.isNewest() ? R.color.themeGreen : R.color.black_99);
        // Both branches set the colour and dot, so a recycled row never keeps the highlight of an
        // earlier record.
        helper.setTextColor(R.id.tv_content, color)
                .setBackgroundRes(R.id.view_dot, item.isNewest() ? R.drawable.shape_schedule_dot_new : R.drawable.shape_schedule_dot);
    }
}
