// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat): a chat screen over conversations kept in memory on the device.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatLayout extends LinearLayout {

    /** Messages of each conversation, by peer id, in the order they were sent. */
    private static final Map<String, List<MessageInfo>> CONVERSATIONS = new HashMap<>();

    private TitleBarLayout titleBar;
    private MessageLayout messageLayout;
    private InputLayout inputLayout;
    private List<MessageInfo> messages;

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initDefault() {
        titleBar = new TitleBarLayout(getContext());
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(getContext());
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        inputLayout = new InputLayout(this);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChatInfo(ChatInfo chatInfo) {
        titleBar.setTitle(chatInfo.getChatName());
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, chatInfo.getId());
        // The map is static, so a reopened chat shows its earlier messages until the process ends,
        // while the real kit loads history through the IM SDK.
        messages = CONVERSATIONS.get(chatInfo.getId());
        if (messages == null) {
            messages = new ArrayList<>();
            CONVERSATIONS.put(chatInfo.getId(), messages);
        }
        messageLayout.setMessages(messages);
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    /** Appends the message to this conversation and shows it; there is no server to deliver it to. */
    public void sendMessage(MessageInfo messageInfo, boolean retry) {
        messages.add(messageInfo);
        messageLayout.getAdapter().notifyItemInserted(messages.size() - 1);
        messageLayout.scrollToPosition(messages.size() - 1);
    }
}
