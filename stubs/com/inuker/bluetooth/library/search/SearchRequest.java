// Stand-in for BluetoothKit (com.inuker.bluetooth.library): how long to search for devices.
package com.inuker.bluetooth.library.search;

public class SearchRequest {

    private final int durationMillis;

    private SearchRequest(int durationMillis) {
        this.durationMillis = durationMillis;
    }

    /** Total time the search runs, in milliseconds. */
    public int getDurationMillis() {
        return durationMillis;
    }

    public static class Builder {

        private int durationMillis;

        /** Adds a Bluetooth LE search of durationMillis, run times times. */
        public Builder searchBluetoothLeDevice(int durationMillis, int times) {
            this.durationMillis += durationMillis * times;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(durationMillis);
        }
    }
}
