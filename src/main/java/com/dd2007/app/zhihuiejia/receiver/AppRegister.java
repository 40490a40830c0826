/*
 * Whenever it receives a broadcast, creates a WeChat SDK API object with no app id, then registers
 * the app under the id read from the Wechat_APPID string resource.
 */
package com.dd2007.app.zhihuiejia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dd2007.app.zhihuiejia.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 描述：向微信注册APPID
 */

public class AppRegister extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        // 将该app注册到微信
        IWXAPI api= WXAPIFactory.createWXAPI(context, null);
        api.registerApp(context.getResources().getString(R.string.Wechat_APPID));

    }
}
