// Stand-in for BluetoothKit (com.inuker.bluetooth.library): Bluetooth finds no device here, so no remote device is ever known (null).
package com.inuker.bluetooth.library.utils;

import android.bluetooth.BluetoothDevice;

public class BluetoothUtils {

    private BluetoothUtils() {
    }

    public static BluetoothDevice getRemoteDevice(String mac) {
        return null;
    }
}
