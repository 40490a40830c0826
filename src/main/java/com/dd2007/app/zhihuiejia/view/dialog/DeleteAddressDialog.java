/*
 * Builds a centered two-button dialog whose delete and cancel views each notify an optional
 * DeleteAddressListener and then dismiss the dialog. Callers set the listener and call build(),
 * which inflates the layout, wires the buttons and sizes the window to 80% of the screen width;
 * the dialog is returned unshown.
 */
package com.dd2007.app.zhihuiejia.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dd2007.app.zhihuiejia.R;

public class DeleteAddressDialog extends Dialog {

    public DeleteAddressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface DeleteAddressListener{
        void onDelete();
        void onCancel();
    }

    public static class DeleteAddressDialogBuilder {
        private Context context;

        /**
         * May stay null; both buttons check it and still dismiss the dialog.
         */
        private DeleteAddressListener listener;

        public DeleteAddressDialogBuilder setListener(DeleteAddressListener listener) {
            this.listener = listener;
            return this;
        }

        public DeleteAddressDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * The context must be an Activity because the window sizing casts it to one. The click
         * handlers read the builder's listener field when a button is tapped, so a listener set
         * after build() still takes effect.
         */
        public DeleteAddressDialog build() {
            // instantiate the dialog with the custom Theme
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final DeleteAddressDialog dialog = new DeleteAddressDialog(context, R.style.NPDialog);
            View layout = inflater.inflate(R.layout.dialog_dd_delete_address, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView cancel = (TextView) layout.findViewById(R.id.dialogCancel);
            TextView delete = (TextView) layout.findViewById(R.id.dialogDelete);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDelete();
                    }
                    dialog.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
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
            // For example, a display 720 pixels wide yields a window 576 pixels wide.
            p.width = (int) (m.getDefaultDisplay().getWidth() * 0.8); // 宽度设置为屏幕的80%
            dialogWindow.setAttributes(p);

            return dialog;

        }
    }
}
