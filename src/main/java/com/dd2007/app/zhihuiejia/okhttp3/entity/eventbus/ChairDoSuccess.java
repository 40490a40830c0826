/*
 * Event whose success flag is read through isSuccess.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus;

public class ChairDoSuccess {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
