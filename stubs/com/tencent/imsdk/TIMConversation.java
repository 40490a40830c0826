// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a conversation kept on the device only.
package com.tencent.imsdk;

public class TIMConversation {

    private final String peer;

    TIMConversation(String peer) {
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    /** No server delivers messages to the device, so nothing is ever unread. */
    public long getUnreadMessageNum() {
        return 0;
    }
}
