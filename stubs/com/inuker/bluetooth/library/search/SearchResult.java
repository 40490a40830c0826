// Stand-in for BluetoothKit (com.inuker.bluetooth.library): a device found by a search.
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

public class SearchResult {

    public BluetoothDevice device;
    public byte[] scanRecord;

    public String getAddress() {
        return device.getAddress();
    }
}
