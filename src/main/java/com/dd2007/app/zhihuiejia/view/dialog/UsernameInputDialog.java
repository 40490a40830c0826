/*
 * Builds a centered modal that edits the user's display name. The field starts with the current
 * name. Confirming a non-empty trimmed value passes it to the user-info presenter and closes,
 * while cancel closes without changes. The Builder only stores the context, user data and
 * presenter; build() does all the inflating, sizing and wiring.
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
import com.dd2007.app.zhihuiejia.MVP.activity.user_info.UserInfoPresenter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserInfoResponse;

public class UsernameInputDialog extends Dialog {
    public UsernameInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private UserInfoResponse.DataBean userInfo;
        private UserInfoPresenter listener;

        public Builder setUserInfo(UserInfoResponse.DataBean userInfo) {
            this.userInfo = userInfo;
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
         * Preconditions: setUserInfo must be called before build, because the current name is read
         * here. setListener must be called before confirming, because the presenter is called
         * without a null check. The context must be an Activity for the window-width cast.
         */
        public UsernameInputDialog build() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            UsernameInputDialog dialog = new UsernameInputDialog(context, R.style.NPDialog);

            View layout = inflater.inflate(R.layout.dialog_input_username, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Window dialogWindow = dialog.getWindow();
            WindowManager m = ((Activity) context).getWindowManager();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
            dialogWindow.setGravity(Gravity.CENTER);
            // 80% of the display width, centered; e.g. 1440 px gives 1152 px.
            p.width = (int) (m.getDefaultDisplay().getWidth() * 0.8);
            dialogWindow.setAttributes(p);

            EditText input = layout.findViewById(R.id.edt_username);
            input.setText(userInfo.getName());
            TextView alter = layout.findViewById(R.id.tv_alter);
            TextView cancel = layout.findViewById(R.id.tv_cancel);
            alter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only emptiness after trimming is checked, so any other text, including the
                    // unchanged current name, is sent.
                    String name = input.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showShort("用户名不能为空");
                    } else {
                        // The dialog closes right after this call, without waiting for the
                        // presenter's outcome.
                        listener.updateUserField("1", name);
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
