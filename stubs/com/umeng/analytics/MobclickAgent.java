// Stand-in for Umeng analytics (com.umeng.analytics): no analytics service here, so every call does nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
    }

    public static void onProfileSignOff() {
    }

    public static void reportError(Context context, String error) {
    }
}
