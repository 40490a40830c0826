// Stand-in for Umeng's Meizu push channel (org.android.agoo.mezu): a plain receiver; no push service here. A
// REGISTER.FEEDBACK broadcast hands its push id (extra "registerId") to onRegister.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.meizu.flyme.push.intent.REGISTER.FEEDBACK".equals(intent.getAction())) {
            onRegister(context, intent.getStringExtra("registerId"));
        }
    }

    public void onRegister(Context context, String pushId) {
    }
}
