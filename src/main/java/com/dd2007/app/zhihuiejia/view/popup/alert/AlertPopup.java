package com.dd2007.app.zhihuiejia.view.popup.alert;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dd2007.app.zhihuiejia.MVP.activity.loginNew.LoginNewActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.view.c.BasePopup;

/**
 * Full-screen prompt shown when a feature needs a signed-in user: cancel, or go to the login
 * screen.
 */
public class AlertPopup extends BasePopup {

    public AlertPopup(Context context) {
        super(context);
        inflateLayout(R.layout.popup_alert_login);
    }

    @Override
    public void inflateLayout(int resource) {
        super.inflateLayout(resource);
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
        contentView.findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, LoginNewActivity.class));
                dismiss();
            }
        });
    }
}
