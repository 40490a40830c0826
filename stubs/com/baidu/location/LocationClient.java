// Stand-in for Baidu location SDK (com.baidu.location): no location service here, so a started client never gets a fix.
package com.baidu.location;

import android.content.Context;

public class LocationClient {

    public LocationClient(Context context) {
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    public void registerLocationListener(BDLocationListener listener) {
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
    }

    public void start() {
    }

    public void stop() {
    }
}
