package com.dd2007.app.zhihuiejia.view.popup.prompt;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.authentication_introduce.AuthenticationIntroduceActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.loginNew.LoginNewActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.dd2007.app.zhihuiejia.view.c.BasePopup;

/**
 * Full-screen prompt shown when a feature needs a house the user does not have: cancel, or go to
 * house authentication. With no stored user it leads to the login screen instead.
 */
public class LoginPromptPopup extends BasePopup {

    public LoginPromptPopup(Context context) {
        super(context);
        inflateLayout(R.layout.popup_login_prompt);
    }

    @Override
    public void inflateLayout(int resource) {
        super.inflateLayout(resource);
        final boolean signedIn = DbUtil.queryUser() != null;
        TextView content = contentView.findViewById(R.id.tv_content);
        TextView goButton = contentView.findViewById(R.id.tv_authenticate);
        if (!signedIn) {
            content.setText("登录后才能使用该功能");
            goButton.setText("去登录");
        }
        // Taps on the card itself are consumed so they do not reach the dimmed area around it.
        contentView.findViewById(R.id.rl_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Class<?> target = signedIn ? AuthenticationIntroduceActivity.class : LoginNewActivity.class;
                context.startActivity(new Intent(context, target));
                dismiss();
            }
        });
    }
}
