/*
 * Wraps one BluetoothClient, built from the application context, in a lazily created singleton so
 * the app shares its adapter state, state listeners and scans. Each method forwards straight to
 * the client. Listeners stay registered on the shared client until they are unregistered.
 */
package com.dd2007.app.zhihuiejia.tools.bluetooth;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.response.SearchResponse;

/**
 * 全局共用一个蓝牙客户端：开关状态与设备扫描
 */
public class BluetoothHelper {

    /**
     * volatile lets the double-checked lock below publish a fully built instance to other threads.
     */
    private static volatile BluetoothHelper instance;

    private final BluetoothClient client;

    private BluetoothHelper() {
        client = new BluetoothClient(BaseApplication.getAppContext());
    }

    public static BluetoothHelper getInstance() {
        if (instance == null) {
            // The second check inside the lock stops two threads that both saw null from each
            // building a client.
            synchronized (BluetoothHelper.class) {
                if (instance == null) {
                    instance = new BluetoothHelper();
                }
            }
        }
        return instance;
    }

    public boolean isBluetoothEnabled() {
        return client.isBluetoothOpened();
    }

    public void registerStateListener(BluetoothStateListener listener) {
        client.registerBluetoothStateListener(listener);
    }

    public void unregisterStateListener(BluetoothStateListener listener) {
        client.unregisterBluetoothStateListener(listener);
    }

    public void startSearch(SearchRequest request, SearchResponse response) {
        client.search(request, response);
    }

    public void stopSearch() {
        client.stopSearch();
    }
}
