/*
 * Binds each UserMessagesResponse message to one listitem_messages_order row through
 * BaseQuickAdapter's convert. The read state drives both the unread dot and the title colour.
 * Changing readState and notifying the row, as MessageTypeFragment does on a tap, therefore
 * redraws it as read.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserMessagesResponse;

/**
 * 订单消息列表：标题、内容、时间，未读消息带红点
 */
public class ListMessagesRrderAdapter extends BaseQuickAdapter<UserMessagesResponse.DataBean, BaseViewHolder> {

    private final Context context;

    public ListMessagesRrderAdapter(Context context) {
        super(R.layout.listitem_messages_order);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMessagesResponse.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreateTime());
        // readState 0: 未读
        helper.getView(R.id.view_unread).setVisibility(item.getReadState() == 0 ? View.VISIBLE : View.GONE);
        // Unread titles are black, read ones black_99; the colour is resolved through the context
        // given to the constructor.
        int titleColor = item.getReadState() == 0 ? R.color.black : R.color.black_99;
        helper.setTextColor(R.id.tv_title, context.getResources().getColor(titleColor));
    }
}
