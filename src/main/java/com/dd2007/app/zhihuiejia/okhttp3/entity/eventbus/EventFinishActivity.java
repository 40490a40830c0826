/*
 * Event carrying one finish flag, fixed at construction.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus;

public class EventFinishActivity {
    private boolean finish;

    public EventFinishActivity(boolean finish) {
        this.finish = finish;
    }
}
