/*
 * Runs the overlay permission round trip. requestOverlayPermission opens this app's overlay
 * settings page with request code 2001. When that page returns, the caller's onActivityResult
 * hands the result to handleResult, which toasts whether the permission is now granted. Below API
 * 23 the request is skipped and isSuspendEnabled reports true.
 */
package com.dd2007.app.zhihuiejia.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 悬浮窗权限的申请与结果处理
 */
public class ActivityResultHelper {

    /**
     * handleResult reacts only to this code, so it must differ from every other request code the
     * calling screen uses.
     */
    public static final int REQUEST_OVERLAY_PERMISSION = 2001;

    /**
     * Marks a screen whose onActivityResult passes results through handleResult. The screens
     * name their (empty) hooks differently: LoginNewActivity onLoginFailed/onLoginCancelled,
     * MainActivity onHomeRefresh/onPageReset; SettingActivity has none. handleResult calls none
     * of them.
     */
    public interface ActivityResultCallback {
        default void onLoginFailed() {
        }

        default void onLoginCancelled() {
        }

        default void onHomeRefresh() {
        }

        default void onPageReset() {
        }
    }

    private ActivityResultHelper() {
    }

    /**
     * 打开本应用的悬浮窗权限设置页，返回时由 handleResult 处理
     */
    public static void requestOverlayPermission(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            // startActivityForResult is what makes onActivityResult fire on return. A device
            // without this settings page throws ActivityNotFoundException, which is shown as a
            // toast.
            activity.startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("无法打开悬浮窗设置");
        }
    }

    /**
     * 悬浮窗权限是否已开启
     */
    public static boolean isSuspendEnabled(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    /**
     * 从悬浮窗设置页返回时提示授权结果；其它请求码不处理
     */
    public static void handleResult(Activity activity, int requestCode, int resultCode, Intent data, ActivityResultCallback callback) {
        if (requestCode != REQUEST_OVERLAY_PERMISSION || activity == null) {
            return;
        }
        // The text comes from asking isSuspendEnabled again, not from resultCode.
        ToastUtils.showShort(isSuspendEnabled(activity) ? "悬浮窗权限已开启" : "悬浮窗权限未开启");
    }
}
