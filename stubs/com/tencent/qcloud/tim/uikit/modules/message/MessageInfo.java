// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.message): a message as the chat list shows it.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMMessage;

public class MessageInfo {

    private final TIMMessage timMessage;
    private final boolean custom;
    private final String extra;

    /** extra is the text of a text message, or the description of a custom message. */
    public MessageInfo(TIMMessage timMessage, boolean custom, String extra) {
        this.timMessage = timMessage;
        this.custom = custom;
        this.extra = extra;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public boolean isCustom() {
        return custom;
    }

    public String getExtra() {
        return extra;
    }
}
