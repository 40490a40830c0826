/*
 * Event carrying one boolean state, fixed in the constructor and read through isState.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus;

public class EventRechargeRefresh {
    private boolean state;

    public EventRechargeRefresh(boolean state) {
        this.state = state;
    }

    public boolean isState() {
        return state;
    }
}
