/*
 * Builds the message centre from three sources: four fixed notice entries, the IM SDK's local
 * conversation list and the server's unread count. initListener sets up the entries from two
 * parallel arrays. onResume refreshes both the conversation list and the unread count, so they
 * update each time the screen comes back, for example after a chat. Tapping a conversation opens
 * ChatActivity for a one-to-one chat with that peer.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.im.conversationList;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.MVP.activity.im.chat.ChatActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.message.message_inform.Message_InformActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * Message centre, opened from the home tab's message bar. The four notice kinds open
 * Message_InformActivity ("type" 0 orders, 1 activities, 2 system, 3 property; "titles"); below
 * them the chats kept by the IM SDK, each opening ChatActivity with its ChatInfo. The unread total
 * comes from the server.
 */
public class ConversationListActivity extends BaseActivity<ConversationListPresenter> implements ConversationListContract.View {

    /**
     * Index i here and in TYPE_IDS is the same entry, and i itself is the "type" sent to the
     * notice screen, so both arrays must keep the same order.
     */
    private static final String[] TYPE_TITLES = {"订单消息", "活动消息", "系统通知", "物业通知"};
    private static final int[] TYPE_IDS = {R.id.tv_order_message, R.id.tv_activity_message, R.id.tv_system_message, R.id.tv_property_message};

    private TextView tvUnread;
    private BaseQuickAdapter<TIMConversation, BaseViewHolder> adapter;

    @Override
    protected ConversationListPresenter createPresenter() {
        return new ConversationListPresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_conversation_list);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("消息中心");
        setLeftButtonImage(R.mipmap.ic_back_black);
        tvUnread = findViewById(R.id.tv_unread);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<TIMConversation, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, TIMConversation item) {
                helper.setText(android.R.id.text1, item.getPeer());
                long unread = item.getUnreadMessageNum();
                // Rows are recycled, so the second line is set to empty when there are no unread
                // messages instead of keeping another row's count.
                helper.setText(android.R.id.text2, unread > 0 ? unread + "条未读" : "");
            }
        };
        recyclerView.setAdapter(adapter);
        View empty = LayoutInflater.from(this).inflate(R.layout.empty_data, null);
        adapter.setEmptyView(empty);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read from the SDK on every resume rather than once, so the rows and their unread numbers
        // reflect chats read in between.
        adapter.setNewData(TIMManager.getInstance().getConversationList());
        presenter.loadUnreadCount();
    }

    @Override
    protected void initListener() {
        for (int i = 0; i < TYPE_IDS.length; i++) {
            // The listener needs a final copy of the index, which is also the type the entry
            // sends.
            final int type = i;
            TextView entry = findViewById(TYPE_IDS[i]);
            entry.setText(TYPE_TITLES[i]);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // For example, the third entry sends type "2" with TYPE_TITLES[2] as its
                    // title.
                    bundle.putString("type", String.valueOf(type));
                    bundle.putString("titles", TYPE_TITLES[type]);
                    openActivity(Message_InformActivity.class, bundle);
                }
            });
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                TIMConversation conversation = adapter.getData().get(position);
                ChatInfo chatInfo = new ChatInfo();
                // Every conversation opens as a one-to-one chat, and the peer id also serves as
                // the displayed name.
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(conversation.getPeer());
                chatInfo.setChatName(conversation.getPeer());
                Intent intent = new Intent(ConversationListActivity.this, ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showUnreadCount(String count) {
        // A missing count and "0" both show the no-unread text; any other string is shown as
        // received, followed by the unread suffix.
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
            tvUnread.setText("暂无未读消息");
        } else {
            tvUnread.setText(count + "条未读消息");
        }
    }
}
