// Stand-in for JShare (cn.jiguang.share): no WeChat/QQ client is installed here, so no platform is valid and sharing or sign-in reports an error.
package cn.jiguang.share.android.api;

import android.content.Context;

public class JShareInterface {

    /** Error code the callers show as "没有安装客户端" (no client installed). */
    private static final int ERROR_NO_CLIENT = 40009;
    /** Action codes passed to the listeners: sharing, and fetching the user's profile. */
    private static final int ACTION_SHARE = 9;
    private static final int ACTION_USER_INFO = 8;

    private JShareInterface() {
    }

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static boolean isClientValid(String platformName) {
        return false;
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        if (listener != null) {
            listener.onError(new Platform(platformName), ACTION_SHARE, ERROR_NO_CLIENT,
                    new IllegalStateException(platformName + " client is not installed"));
        }
    }

    public static void getUserInfo(String platformName, AuthListener listener) {
        if (listener != null) {
            listener.onError(new Platform(platformName), ACTION_USER_INFO, ERROR_NO_CLIENT,
                    new IllegalStateException(platformName + " client is not installed"));
        }
    }
}
