// Stand-in for BluetoothKit (com.inuker.bluetooth.library): Bluetooth finds no device here; a search starts, runs for its time and stops with nothing found.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.response.SearchResponse;

public class BluetoothClient {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public BluetoothClient(Context context) {
    }

    /** Whether the phone's Bluetooth is switched on. */
    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
    }

    /** Reports the start on the main thread, then the stop after the request's time. A new search replaces a running one. */
    public void search(SearchRequest request, SearchResponse response) {
        handler.removeCallbacksAndMessages(null);
        handler.post(response::onSearchStarted);
        handler.postDelayed(response::onSearchStopped, request.getDurationMillis());
    }

    /** Ends a running search without further events. */
    public void stopSearch() {
        handler.removeCallbacksAndMessages(null);
    }
}
