/*
 * Builds a centered confirmation dialog whose title, body text, button labels and button
 * visibility come from a fluent builder. Callers chain the setters and then call build(), which
 * inflates the layout, copies the builder's values into it, wires both buttons to the listener and
 * sizes the window; the dialog is returned unshown. Either button notifies the listener, if one is
 * set, and then dismisses the dialog.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dd2007.app.zhihuiejia.R;

public class ConfirmDialog extends Dialog {

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Callbacks for the two buttons; for a confirm tap exactly one of the first two methods runs,
     * chosen by the builder's request code.
     */
    public interface ConfirmDialogListener{
        void onConfirm();
        void onConfirmWithCode(int requestCode);
        void onCancel();
    }

    public static class ConfirmDialogBuilder {
        private Context context;
        private String title;
        private String content;
        private String confirmText;
        private String cancelText;
        private boolean showConfirm;
        private boolean showCancel;
        private ConfirmDialogListener listener;
        /**
         * Zero, the default, means no code: a confirm tap then calls onConfirm instead of
         * onConfirmWithCode.
         */
        private int requestCode;

        /**
         * Starts with a default title, default button labels and both buttons visible; content
         * stays null, so the layout's own body text shows unless setContent is called.
         */
        public ConfirmDialogBuilder(Context context) {
            this.context = context;

            this.title = "提示";
            this.confirmText = "确认";
            this.cancelText = "取消";
            this.showConfirm = true;
            this.showCancel = true;
        }

        public ConfirmDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ConfirmDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public ConfirmDialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public ConfirmDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public ConfirmDialogBuilder setShowConfirm(boolean showConfirm) {
            this.showConfirm = showConfirm;
            return this;
        }

        public ConfirmDialogBuilder setShowCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        public ConfirmDialogBuilder setListener(ConfirmDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public ConfirmDialogBuilder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * The context must be an Activity, because the window sizing below casts it to one to read
         * the screen width.
         */
        public ConfirmDialog build() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ConfirmDialog dialog = new ConfirmDialog(context, R.style.NPDialog);
            View layout = inflater.inflate(R.layout.dialog_dd_text, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView dialogTitle = (TextView) layout.findViewById(R.id.dialogTitle);
            TextView dialogContent = (TextView) layout.findViewById(R.id.dialogContent);
            TextView dialogConfirm = (TextView) layout.findViewById(R.id.dialogConfirm);
            TextView dialogCancel = (TextView) layout.findViewById(R.id.dialogCancel);
            View dividerLine = (View)layout.findViewById(R.id.dividerLine);

            // Null or empty values skip the setText call, so the text from the layout stays in
            // place instead of being cleared.
            if (!TextUtils.isEmpty(title)) {
                dialogTitle.setText(title);
            }
            if (!TextUtils.isEmpty(content)) {
                dialogContent.setText(content);
            }
            if (!TextUtils.isEmpty(confirmText)) {
                dialogConfirm.setText(confirmText);
            }
            if (!TextUtils.isEmpty(cancelText)) {
                dialogCancel.setText(cancelText);
            }
            dialogConfirm.setVisibility(showConfirm ? View.VISIBLE : View.GONE);
            dialogCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
            // The divider separates the two buttons, so it shows only when both do; hiding either
            // button also hides the divider.
            dividerLine.setVisibility(showCancel && showConfirm ? View.VISIBLE : View.GONE);

            dialogConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // For example, setRequestCode(5) makes a confirm tap call
                        // onConfirmWithCode(5); a code of 0 cannot be told apart from no code and
                        // falls through to onConfirm.
                        if (requestCode != 0) {
                            listener.onConfirmWithCode(requestCode);
                        } else {
                            listener.onConfirm();
                        }
                    }
                    // Dismissal follows the callback and happens whether or not a listener was
                    // set.
                    dialog.dismiss();
                }
            });
            dialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                    dialog.dismiss();
                }
            });

            Window dialogWindow = dialog.getWindow();
            WindowManager m = ((Activity)context).getWindowManager();
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            dialogWindow.setGravity(Gravity.CENTER);
            // On a display 1080 pixels wide this gives a window 864 pixels wide, centered by the
            // gravity set above.
            p.width = (int) (m.getDefaultDisplay().getWidth() * 0.8); // 宽度设置为屏幕的80%
            dialogWindow.setAttributes(p);

            return dialog;

        }
    }
}
