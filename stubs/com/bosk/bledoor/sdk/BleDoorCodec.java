// Stand-in for the BLE door SDK (com.bosk.bledoor.sdk): turns a hex key ("0A1B...") into the bytes sent to the door.
package com.bosk.bledoor.sdk;

public class BleDoorCodec {

    private BleDoorCodec() {
    }

    public static byte[] encode(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
