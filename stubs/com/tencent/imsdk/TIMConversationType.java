// Stand-in for the Tencent IM SDK (com.tencent.imsdk): kind of conversation; the app only has one-to-one chats.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C
}
