/*
 * Receives the push id from the Meizu push receiver base class and stores and uploads it the same
 * way as the other push receivers.
 */
package com.dd2007.app.zhihuiejia.receiver;

import android.content.Context;

import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.LogUtil;
import com.dd2007.app.zhihuiejia.tools.PushTokenManager;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * 描述：魅族推送回调
 */


public class MeizuTestPushReceiver extends MeizuPushReceiver {
    /**
     * 接受push id
     * @param context
     * @param pushId
     */
    @Override
    public void onRegister(Context context, String pushId) {
        // The base receiver handles the id first. The id is then logged, saved to preferences, set
        // on PushTokenManager and uploaded, in that order.
        super.onRegister(context, pushId);
        LogUtil.infoWithTag("PushReceiver", "Meizu onToken:" + pushId);
        AppPrefs.saveToken(pushId);
        PushTokenManager.getInstance().setToken(pushId);
        PushTokenManager.getInstance().uploadToken();
    }
}
