// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a user's profile.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

public class TIMUserProfile {

    private final String identifier;
    private final Map<String, byte[]> customInfo = new HashMap<>();

    public TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    /** No nickname is set on the device. */
    public String getNickName() {
        return "";
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
