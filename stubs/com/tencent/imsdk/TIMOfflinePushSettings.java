// Stand-in for the Tencent IM SDK (com.tencent.imsdk): offline push switch.
package com.tencent.imsdk;

public class TIMOfflinePushSettings {

    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
