// Stand-in for the Tencent IM SDK (com.tencent.imsdk.utils.IMFunc): phone brand checks from android.os.Build.MANUFACTURER.
package com.tencent.imsdk.utils;

import android.os.Build;

public class IMFunc {

    public static boolean isBrandXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isBrandHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isBrandMeizu() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isBrandOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isBrandVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
