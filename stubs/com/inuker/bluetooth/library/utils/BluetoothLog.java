// Stand-in for BluetoothKit (com.inuker.bluetooth.library): logging, to Android's log.
package com.inuker.bluetooth.library.utils;

import android.util.Log;

public class BluetoothLog {

    private static final String TAG = "BluetoothKit";

    private BluetoothLog() {
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }
}
