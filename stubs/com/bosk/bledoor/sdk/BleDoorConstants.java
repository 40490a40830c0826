// Stand-in for the BLE door SDK (com.bosk.bledoor.sdk): the door key and device id, as hex; placeholders, since the vendor's key material is not here.
package com.bosk.bledoor.sdk;

public class BleDoorConstants {

    public static final String DOOR_KEY = "00000000";
    public static final String DEVICE_ID = "000000000000";

    private BleDoorConstants() {
    }
}
