// Stand-in for Umeng common SDK (com.umeng.commonsdk): no analytics service here, so configuring does nothing.
package com.umeng.commonsdk;

public class UMConfigure {

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
