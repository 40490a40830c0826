/*
 * Builds a small centered loading dialog: a 75 dp square holding a constantly spinning image and
 * an optional text line. The builder loads the rotate animation and hides the success image. It
 * shows the message only when one was set, and makes the dialog ignore outside touches, so the
 * caller must dismiss it when loading ends.
 */
package com.dd2007.app.zhihuiejia.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dd2007.app.zhihuiejia.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Multiplies by the display density and truncates toward zero, e.g. 75 dp at density 2.75
     * gives 206.25, returned as 206.
     */
    public static int dpToPx(float dpValue, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

    public static class LoadingDialogBuilder {
        private Context context;
        /**
         * The builder has no setter for this, so it keeps Java's default of 0, which leaves the
         * window behind undimmed when copied into the layout params below.
         */
        private float dimAmount;
        private String message;

        /**
         * Set the Dialog message from String
         */
        public LoadingDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LoadingDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Create the custom dialog
         */
        public LoadingDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final LoadingDialog dialog = new LoadingDialog(context, R.style.loadingDialog);
            View layout = inflater.inflate(R.layout.layout_loading, null);
            ImageView success = layout.findViewById(R.id.loaded);
            ImageView loading = layout.findViewById(R.id.loading);
            // The linear interpolator and the fixed 1000 ms duration override the resource's
            // timing, so each cycle runs at constant speed and lasts one second.
            Animation mRotateAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            mRotateAnimation.setInterpolator(lin);
            mRotateAnimation.setDuration(1000);                      //设置动画持续时间
            loading.setAnimation(mRotateAnimation);
            loading.startAnimation(mRotateAnimation);
            // The layout carries a success image next to the spinner; it starts hidden here.
            success.setVisibility(View.GONE);
            // Both sides go through dpToPx, so the box has the same physical size on every screen
            // density.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(dpToPx(75, context), dpToPx(75, context)));
            TextView textView = (TextView) layout.findViewById(R.id.loading_tips);
            /**
             * set the dialog message
             */
            if (TextUtils.isEmpty(message)) {
                // TextUtils.isEmpty treats null and "" alike, so a builder without setMessage
                // shows only the spinner.
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(message);
            }
            Window dialogWindow = dialog.getWindow();
            // Same precondition as the other builders: a non-Activity context makes this cast
            // throw.
            Activity activity = (Activity) context;
            WindowManager windowManager = activity.getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.dimAmount = dimAmount;
            dialogWindow.setGravity(Gravity.CENTER);
            windowManager.getDefaultDisplay();
            dialogWindow.setAttributes(lp);
            // Touches outside the 75 dp box do not close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
