/*
 * Event with one success flag set at construction.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus;

public class EventSetPassword {
    private boolean success;

    public EventSetPassword(boolean success) {
        this.success = success;
    }
}
