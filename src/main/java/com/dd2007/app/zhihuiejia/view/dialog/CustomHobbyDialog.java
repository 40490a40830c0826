/*
 * Builds a centered dialog with one text field that returns a non-empty, trimmed line of text
 * through a UserHobbyListener. build() inflates the layout, sizes the window to 80% of the screen
 * width and wires the confirm and cancel views; the dialog is returned unshown. The builder's type
 * only decides which empty-input toast is shown.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.user_info.userHobby.UserHobbyListener;
import com.dd2007.app.zhihuiejia.R;

public class CustomHobbyDialog extends Dialog {

    public CustomHobbyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class HobbyDialogBuilder {
        private Context context;
        /**
         * Read only when confirm is tapped with empty input, to pick which of the two toast
         * messages appears.
         */
        private int type;//1 标签，其他 用户

        private UserHobbyListener hobbyListener;

        public HobbyDialogBuilder setHobbyListener(UserHobbyListener hobbyListener) {
            this.hobbyListener = hobbyListener;
            return this;
        }

        public HobbyDialogBuilder(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        /**
         * The context must be an Activity, since the window sizing below casts it to one.
         */
        public CustomHobbyDialog build() {
            // instantiate the dialog with the custom Theme
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomHobbyDialog dialog = new CustomHobbyDialog(context, R.style.NPDialog);
            View layout = inflater.inflate(R.layout.dialog_custom_hobby, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Window dialogWindow = dialog.getWindow();
            WindowManager m = ((Activity)context).getWindowManager();
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            dialogWindow.setGravity(Gravity.CENTER);
            p.width = (int) (m.getDefaultDisplay().getWidth() * 0.8); // 宽度设置为屏幕的80%

            dialogWindow.setAttributes(p);

            EditText edtUsername = layout.findViewById(R.id.edt_username);
            TextView tv_alter = layout.findViewById(R.id.tv_alter);
            TextView tv_cancel = layout.findViewById(R.id.tv_cancel);

            tv_alter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trimming means input of only spaces counts as empty, and the text passed on
                    // has no leading or trailing whitespace.
                    String str = edtUsername.getText().toString().trim();
                    // On empty input only a toast appears and the dialog stays open, so the user
                    // can correct the text.
                    if (TextUtils.isEmpty(str)) {
                        if (type == 1) {
                            ToastUtils.showShort("标签名不能为空");
                        } else {
                            ToastUtils.showShort("用户名不能为空");
                        }
                    } else {
                        // The listener is called without a null check, so setHobbyListener must be
                        // called before the confirm view can be tapped.
                        hobbyListener.onInputConfirmed(str);
                        dialog.dismiss();
                    }
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes the dialog without notifying the listener.
                    dialog.dismiss();
                }
            });
            return dialog;

        }
    }

}
