// Stand-in for the BLE door SDK (com.bosk.bledoor.sdk): fixed bytes of the door's frames; placeholders, since the vendor's protocol values are not here.
package com.bosk.bledoor.sdk;

public class BleDoorProtocol {

    public static final byte[] PASSWORD_HEAD = {0x00, 0x00};
    public static final byte[] QUERY_KEY_PART1 = {0x00, 0x00, 0x00, 0x00};
    public static final byte[] QUERY_KEY_PART2 = {0x00, 0x00, 0x00, 0x00};

    private BleDoorProtocol() {
    }
}
