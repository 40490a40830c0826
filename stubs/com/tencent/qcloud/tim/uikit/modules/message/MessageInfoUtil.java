// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.message): builds messages to send.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

public class MessageInfoUtil {

    /** A custom message: data goes into its TIMCustomElem, description is what lists show for it. */
    public static MessageInfo buildCustomMessage(String data, String description) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        return new MessageInfo(message, true, description);
    }

    /** A text message (sent by InputLayout's send button). */
    public static MessageInfo buildTextMessage(String text) {
        return new MessageInfo(new TIMMessage(), false, text);
    }
}
