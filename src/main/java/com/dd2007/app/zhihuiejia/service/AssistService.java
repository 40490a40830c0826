/*
 * A bound service whose every bind returns a new, empty LocalBinder; it does no work of its own.
 */
package com.dd2007.app.zhihuiejia.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class AssistService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }
    public class LocalBinder extends Binder {
    }
}
