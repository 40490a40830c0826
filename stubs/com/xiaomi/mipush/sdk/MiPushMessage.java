// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk): a push message; callers only pass it on.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
}
