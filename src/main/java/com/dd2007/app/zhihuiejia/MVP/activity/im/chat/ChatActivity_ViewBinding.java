/*
 * Connects the ChatLayout with id chat_layout to ChatActivity.mChatLayout after the base binding
 * runs, and releases it in unbind. findRequiredViewAsType fails if that view is missing or has
 * another type. unbind clears the target first, so a second call throws IllegalStateException.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.im.chat;

import android.view.View;

import androidx.annotation.UiThread;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import butterknife.internal.Utils;

public class ChatActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ChatActivity target;

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'mChatLayout'", ChatLayout.class);
    }

    @Override
    public void unbind() {
        ChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChatLayout = null;

        // The base bindings are released after this class's own field.
        super.unbind();
    }
}
