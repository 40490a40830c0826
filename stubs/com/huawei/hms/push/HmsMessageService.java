// Stand-in for Huawei push (com.huawei.hms.push): a plain service; no push service here, so no token ever arrives.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }
}
