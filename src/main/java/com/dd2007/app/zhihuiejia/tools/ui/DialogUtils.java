/*
 * Holds the current loading dialog and door-result dialog in static fields and closes the previous
 * one before each new one is shown. Both show methods refuse a non-Activity context and a
 * finishing or destroyed Activity. Closing goes through isAlive, which unwraps the dialog's
 * context to its Activity and skips dismissing when that Activity is destroyed.
 */
package com.dd2007.app.zhihuiejia.tools.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.dd2007.app.zhihuiejia.view.dialog.LoadingDialog;
import com.dd2007.app.zhihuiejia.view.dialog.OpeningDoorDialog;

/**
 * 全局的加载框和开门结果弹窗，同一时间各只显示一个
 */
public class DialogUtils {

    /**
     * These static references outlive screens. dismissLoading clears loadingDialog, while
     * doorDialog is only ever replaced by the next showToast.
     */
    private static LoadingDialog loadingDialog;
    private static OpeningDoorDialog doorDialog;

    private DialogUtils() {
    }

    public static void showLoading(Context context) {
        showLoading(context, null);
    }

    /**
     * 显示加载框（message 为空时只显示转圈），会先关掉上一个
     */
    public static void showLoading(Context context, String message) {
        if (!canShow(context)) {
            return;
        }
        dismissLoading();
        loadingDialog = new LoadingDialog.LoadingDialogBuilder(context).setMessage(message).create();
        loadingDialog.show();
    }

    public static void dismissLoading() {
        // close checks isAlive first. The field is cleared even when the old dialog was not
        // dismissed.
        close(loadingDialog);
        loadingDialog = null;
    }

    /**
     * 当前加载框能否被返回键取消
     */
    public static void setCancelable(boolean cancelable) {
        // Does nothing when no loading dialog exists, so it takes effect only after showLoading.
        if (loadingDialog != null) {
            loadingDialog.setCancelable(cancelable);
        }
    }

    /**
     * 开门结果弹窗
     *
     * @param type 0 正在开门，1 开门成功，2 开门失败
     */
    public static void showToast(Context context, int type) {
        showToast(context, type, null);
    }

    /**
     * 开门结果弹窗，失败时显示 msg（为空则显示默认文字）
     */
    public static void showToast(Context context, int type, String msg) {
        if (!canShow(context)) {
            return;
        }
        if (doorDialog != null && doorDialog.isShowing() && isAlive(doorDialog)) {
            // Closes only the previous popup; its owner screen stays open.
            doorDialog.dismissDialog(false);
        }
        doorDialog = new OpeningDoorDialog.OpeningDoorDialogBuilder(context)
                .setType(type)
                .setFailedMessage(msg)
                .create();
        doorDialog.show();
    }

    private static boolean canShow(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    private static boolean isAlive(Dialog dialog) {
        Context context = dialog.getContext();
        // Unwraps wrapper layers until it reaches an Activity or a plain context. A dialog not
        // tied to any Activity counts as alive.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    private static void close(Dialog dialog) {
        if (dialog != null && dialog.isShowing() && isAlive(dialog)) {
            dialog.dismiss();
        }
    }
}
