/*
 * Builds a centered checklist dialog that shows, at build time, whether the app has notification,
 * suspend and battery-optimization permission, and lets the user tap a row to go and set it. Each
 * status label gets one of two texts and a green or gray color from its check, while the
 * self-start row has no status. Row taps are passed to a PermissionSettingListener as a string tag
 * and leave the dialog open; only the close view dismisses it.
 */
package com.dd2007.app.zhihuiejia.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.tools.ActivityResultHelper;
import com.dd2007.app.zhihuiejia.tools.NotificationPermissionChecker;

public class NotificationLimitsDialog extends Dialog {

    public NotificationLimitsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Receives one of four tags, one per row: Notification, Suspend, SelfStarting or
     * BatteryOptimization.
     */
    public interface PermissionSettingListener{
        void onPermissionClick(String tp);
    }

    public static class NotificationLimitsDialogBuilder {
        private Context context;
        private PermissionSettingListener listener;

        public NotificationLimitsDialogBuilder(Context context) {
            this.context = context;
        }

        public NotificationLimitsDialogBuilder setListener(PermissionSettingListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The statuses are read once here, so a dialog left open after the user changes a setting
         * keeps showing the old state until a new dialog is built. The context must be an
         * Activity, since the window sizing casts it to one.
         */
        public NotificationLimitsDialog build() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final NotificationLimitsDialog dialog = new NotificationLimitsDialog(context, R.style.NPDialog);
            View layout = inflater.inflate(R.layout.dialog_dd_notifi_limits, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout close = (LinearLayout) layout.findViewById(R.id.close);

            LinearLayout ll_notification = layout.findViewById(R.id.ll_notification);
            LinearLayout ll_suspend = layout.findViewById(R.id.ll_suspend);
            LinearLayout ll_self_starting = layout.findViewById(R.id.ll_self_starting);
            LinearLayout ll_battery_optimization = layout.findViewById(R.id.ll_battery_optimization);

            TextView tv_notification = layout.findViewById(R.id.tv_notification);
            TextView tv_suspend = layout.findViewById(R.id.tv_suspend);
            TextView tv_battery_optimization = layout.findViewById(R.id.tv_battery_optimization);

            // A granted permission is shown in the theme green and a missing one in gray; every
            // status row below uses the same pairing.
            if (NotificationPermissionChecker.isNotificationEnabled(context)){
                tv_notification.setTextColor(context.getResources().getColor(R.color.themeGreen));
                tv_notification.setText("已授权");
            } else {
                tv_notification.setText("去设置");
                tv_notification.setTextColor(context.getResources().getColor(R.color.gray_999999));
            }
            if (ActivityResultHelper.isSuspendEnabled(context)){
                tv_suspend.setText("已授权");
                tv_suspend.setTextColor(context.getResources().getColor(R.color.themeGreen));
            } else {
                tv_suspend.setText("去设置");
                tv_suspend.setTextColor(context.getResources().getColor(R.color.gray_999999));
            }

            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // isIgnoringBatteryOptimizations exists only from API 23 (M); earlier releases skip
            // the check and show the row as granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean hasIgnored = pm.isIgnoringBatteryOptimizations(context.getPackageName());
                //应用未加入电池优化的白名单时提示去设置
                if (!hasIgnored) {
                    tv_battery_optimization.setText("去设置");
                    tv_battery_optimization.setTextColor(context.getResources().getColor(R.color.gray_999999));
                } else {
                    tv_battery_optimization.setText("已授权");
                    tv_battery_optimization.setTextColor(context.getResources().getColor(R.color.themeGreen));
                }
            } else {
                tv_battery_optimization.setText("已授权");
                tv_battery_optimization.setTextColor(context.getResources().getColor(R.color.themeGreen));
            }

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Row taps do not dismiss the dialog.
            ll_notification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, so setListener must be called
                    // before any row can be tapped.
                    listener.onPermissionClick("Notification");
                }
            });

            ll_suspend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPermissionClick("Suspend");
                }
            });

            // The self-start row gets no status text here; it only forwards its tag.
            ll_self_starting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPermissionClick("SelfStarting");
                }
            });

            ll_battery_optimization.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPermissionClick("BatteryOptimization");
                }
            });

            Window dialogWindow = dialog.getWindow();
            WindowManager m = ((Activity)context).getWindowManager();
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            dialogWindow.setGravity(Gravity.CENTER);
            // For example, a display 1080 pixels wide gives a centered window 864 pixels wide.
            p.width = (int) (m.getDefaultDisplay().getWidth() * 0.8); // 宽度设置为屏幕的80%
            dialogWindow.setAttributes(p);

            return dialog;

        }
    }
}
