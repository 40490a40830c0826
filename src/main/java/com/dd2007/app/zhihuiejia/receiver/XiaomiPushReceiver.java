/*
 * Handles Mi push command results. Only a successful registration leads anywhere: its registration
 * id is saved, given to PushTokenManager and uploaded, like the tokens from the other push
 * receivers.
 */
package com.dd2007.app.zhihuiejia.receiver;

import android.content.Context;

import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.LogUtil;
import com.dd2007.app.zhihuiejia.tools.PushTokenManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

import org.android.agoo.xiaomi.MiPushBroadcastReceiver;

/**
 * 描述：小米推送回调
 */


public class XiaomiPushReceiver extends MiPushBroadcastReceiver {
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments are read defensively. A null or too-short list yields null instead of throwing
        // an index error.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Other commands are ignored, and so are nonzero result codes; 0 marks success.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                LogUtil.infoWithTag("PushReceiver", "xiaomi mRegId:" + cmdArg1);
                AppPrefs.saveToken(cmdArg1);
                PushTokenManager.getInstance().setToken(cmdArg1);
                PushTokenManager.getInstance().uploadToken();
            }
        }
    }
    /**
     * 接收服务器发来的通知栏消息（用户点击通知栏时触发）
     *
     * @param context
     * @param message
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // Only the base class handles the click, and no app-specific action follows.
        super.onNotificationMessageClicked(context, message);

    }
}
