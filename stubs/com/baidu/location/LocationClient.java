// Stand-in for Baidu location SDK (com.baidu.location): no location service here, so a started client
// reports, as the SDK does when it cannot locate, one location without a fix (no coordinates, no province).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(new BDLocation());
            }
        });
    }

    public void stop() {
    }
}
