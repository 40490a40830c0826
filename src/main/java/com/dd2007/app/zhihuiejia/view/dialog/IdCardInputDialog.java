/*
 * Builds a centered modal that asks for an 18-digit ID card number and hands a valid value to the
 * user-info presenter. The Builder stores the context and the presenter. build() inflates the
 * layout, sizes the window and wires two buttons. Confirm passes the input on and closes only when
 * it is non-empty and matches the library's exact 18-digit ID pattern; cancel just closes.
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

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.user_info.UserInfoPresenter;
import com.dd2007.app.zhihuiejia.R;

public class IdCardInputDialog extends Dialog {

    public IdCardInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private UserInfoPresenter listener;
        private String defaultValue;

        public Builder setDefaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public Builder setListener(UserInfoPresenter listener) {
            this.listener = listener;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Preconditions: context must be an Activity, because its window manager is read through a
         * cast. The presenter must be set before the user confirms, since the confirm handler
         * calls it without a null check.
         */
        public IdCardInputDialog build() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            IdCardInputDialog dialog = new IdCardInputDialog(context, R.style.NPDialog);
            View layout = inflater.inflate(R.layout.dialog_input_idcard, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Window dialogWindow = dialog.getWindow();
            WindowManager m = ((Activity) context).getWindowManager();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
            dialogWindow.setGravity(Gravity.CENTER);
            // The dialog takes 80% of the display width in pixels, e.g. 1080 px gives (int) 864.0
            // = 864; the height stays wrap-content.
            p.width = (int) (m.getDefaultDisplay().getWidth() * 0.8);
            dialogWindow.setAttributes(p);

            EditText input = layout.findViewById(R.id.edt_username);
            TextView alter = layout.findViewById(R.id.tv_alter);
            TextView cancel = layout.findViewById(R.id.tv_cancel);
            alter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trimming first means input of only spaces counts as empty, and surrounding
                    // spaces never reach the pattern check or the presenter.
                    String idCard = input.getText().toString().trim();
                    if (TextUtils.isEmpty(idCard)) {
                        ToastUtils.showShort("身份证号不能为空");
                    } else {
                        if (!RegexUtils.isIDCard18Exact(idCard)) {
                            ToastUtils.showShort("身份证格式有误");
                            return;
                        }
                        listener.updateIdCard(idCard);
                        dialog.dismiss();
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
