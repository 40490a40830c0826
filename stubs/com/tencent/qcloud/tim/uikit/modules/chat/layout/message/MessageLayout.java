// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.layout.message): the list of a conversation's messages.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {

    public interface OnItemClickListener {

        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private List<MessageInfo> messages = new ArrayList<>();
    private IOnCustomMessageDrawListener drawListener;
    private OnItemClickListener itemClickListener;

    public MessageLayout(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageAdapter());
    }

    /** Shows the given conversation's list (used by ChatLayout; the list itself is the kept conversation). */
    public void setMessages(List<MessageInfo> messages) {
        this.messages = messages;
        getAdapter().notifyDataSetChanged();
        scrollToPosition(messages.size() - 1);
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        this.drawListener = listener;
        getAdapter().notifyDataSetChanged();
    }

    /** Positions handed to the listener count from 1, as the callers' showItemPopMenu(position - 1, ...) expects. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Offers copying the message's text and deleting the message (index counts from 0) from the conversation. */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add("复制");
        menu.getMenu().add("删除");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if ("复制".contentEquals(item.getTitle())) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", messageInfo.getExtra()));
                } else {
                    // Deleting takes the entry out of the list ChatLayout keeps for this
                    // conversation, so it stays gone when the chat is reopened; no server copy is
                    // touched, unlike the real kit.
                    messages.remove(index);
                    getAdapter().notifyItemRemoved(index);
                }
                return true;
            }
        });
        menu.show();
    }

    private class MessageHolder extends ViewHolder implements ICustomMessageViewGroup {

        final TextView sender;
        final FrameLayout content;

        MessageHolder(LinearLayout row) {
            super(row);
            sender = (TextView) row.getChildAt(0);
            content = (FrameLayout) row.getChildAt(1);
        }

        @Override
        public void addMessageContentView(View view) {
            content.addView(view);
        }
    }

    private class MessageAdapter extends Adapter<MessageHolder> {

        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every message kept here was sent from this device, so rows sit on the sender's side.
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(Gravity.END);
            row.setPadding(24, 12, 24, 12);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView sender = new TextView(parent.getContext());
            // Each row shows the label 我 where the real kit shows the sender's avatar, and
            // onUserIconClick fires from this label.
            sender.setText("我");
            row.addView(sender);
            row.addView(new FrameLayout(parent.getContext()));
            return new MessageHolder(row);
        }

        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            MessageInfo info = messages.get(position);
            holder.content.removeAllViews();
            // A custom message with no draw listener set is shown as its extra text instead.
            if (info.isCustom() && drawListener != null) {
                drawListener.onDraw(holder, info);
            } else {
                TextView text = new TextView(holder.content.getContext());
                text.setText(info.getExtra());
                holder.content.addView(text);
            }
            holder.content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onMessageLongClick(view, holder.getAdapterPosition() + 1, info);
                    }
                    return true;
                }
            });
            holder.sender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserIconClick(view, holder.getAdapterPosition() + 1, info);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
