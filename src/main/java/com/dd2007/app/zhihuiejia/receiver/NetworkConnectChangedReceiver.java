/*
 * Logs the network state whenever its broadcast arrives. It posts no events and writes no
 * preferences, so log output is its only effect.
 */
package com.dd2007.app.zhihuiejia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.TimeUtils;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.LogUtil;

/**
 * 描述：监听网络状态变化的广播
 */


public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent){
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
        // No active network, or one that is not available, is logged as offline.
        if (mNetworkInfo == null || !mNetworkInfo.isAvailable()) {
            LogUtil.infoWithTag("NetworkConnectChangedReceiver1234", "onReceive: 当前网络 false");
        } else {
            // The last network time is only read here. Its gap to the present is logged together
            // with availability.
            String lastNetworkTime = AppPrefs.getLastNetworkTime();
            // 距上次记录时间的间隔，单位为分钟（60000 毫秒）
            long timeSpan = TimeUtils.getTimeSpanByNow(lastNetworkTime, 60000);

            LogUtil.infoWithTag("NetworkConnectChangedReceiver1234", "onReceive: 当前网络:" + mNetworkInfo.isAvailable() + " MSEC:" + timeSpan);
        }
    }
}
