/*
 * Receives each new HMS push token and sends it down the same path as the other push receivers:
 * log it, save it in app preferences, give it to the shared PushTokenManager, then ask that
 * manager to upload it.
 */
package com.dd2007.app.zhihuiejia.receiver;

import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.LogUtil;
import com.dd2007.app.zhihuiejia.tools.PushTokenManager;
import com.huawei.hms.push.HmsMessageService;

/**
 * 描述：华为推送
 */


public class HuaweiPushReceiver extends HmsMessageService {
    @Override
    public void onNewToken(String token) {
        // get token
        LogUtil.infoWithTag("PushReceiver", "HuaWei onToken:" + token);
        AppPrefs.saveToken(token);
        PushTokenManager.getInstance().setToken(token);
        PushTokenManager.getInstance().uploadToken();
    }

}
