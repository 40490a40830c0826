/*
 * Event reporting connectivity as one boolean, fixed at construction and read through isConnected.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus;

public class NetWorkState {
    private boolean connected;

    public NetWorkState(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
