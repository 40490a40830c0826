/*
 * On each broadcast, reads the active network from ConnectivityManager and posts a NetWorkState
 * event on the default EventBus. Subscribers learn from it whether a usable network exists.
 */
package com.dd2007.app.zhihuiejia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.NetWorkState;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：网络状态监听的广播
 */


public class NetWorkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent){
        //网络状态监听
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        assert connectivityManager != null;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A missing active network counts as offline. Inside this branch isAvailable() is already
        // true, so the event posted here always carries true.
        if (networkInfo != null && networkInfo.isAvailable()) {
            EventBus.getDefault().post(new NetWorkState(networkInfo.isAvailable()));
        } else {
            EventBus.getDefault().post(new NetWorkState(false));
        }
    }
}
