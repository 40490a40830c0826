// Stand-in for Tencent GDT ads SDK (com.qq.e): no ad service here, so initialising does nothing.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
    }
}
