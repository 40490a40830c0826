/*
 * Shows a full-screen prompt asking the user to log in again. Both buttons first end the session:
 * they clear local user data, sign the analytics profile off, mark the app logged out and open
 * MainActivity. Cancel stops there. The login-again button then also opens a login screen: the
 * ordinary login page for three listed device models, and the one-key login page for every other
 * model.
 */
package com.dd2007.app.zhihuiejia.view.c;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.loginNew.LoginNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.loginNew.OneKeyLoginActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.umeng.analytics.MobclickAgent;

public class AnewLoginPopup extends BasePopup{

    //声明上下文对象
    public Context context2;

    public AnewLoginPopup(Context context){
        super(context);
        context2 = context;
        // inflateLayout is overridden below, so this call inflates through BasePopup and then
        // wires up the buttons.
        inflateLayout(R.layout.popup_anew_login);
    }

    @Override
    public void inflateLayout(int resource) {
        super.inflateLayout(resource);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tv_login_again = (TextView) contentView.findViewById(R.id.tv_login_again);

        RelativeLayout rl_home = (RelativeLayout) contentView.findViewById(R.id.rl_home);
        // The empty listener makes rl_home clickable, so taps on it are handled there and do
        // nothing.
        rl_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() { // 取消
            @Override
            public void onClick(View v) {
                // Both handlers run the same sign-out steps in the same order, so the logged-out
                // state is saved before any screen is opened.
                DbUtil.clearUserData();
                MobclickAgent.onProfileSignOff();

                AppPrefs.setLoggedIn(false);

                //切回首页
                ActivityUtils.startActivity(MainActivity.class);

                dismiss();
            }
        });
        tv_login_again.setOnClickListener(new View.OnClickListener() { // 重新登录
            @Override
            public void onClick(View v) {
                DbUtil.clearUserData();
                MobclickAgent.onProfileSignOff();

                AppPrefs.setLoggedIn(false);

                //切回首页
                ActivityUtils.startActivity(MainActivity.class);

                // 这些机型直接进入普通登录页，其余进入一键登录
                String s = DeviceUtils.getModel();
                if ("BLN-AL10".equals(s) || "BLN-TL10".equals(s) || "RNE-AL00".equals(s)) {
                    ActivityUtils.startActivity(LoginNewActivity.class);
                } else {
                    Intent intent2 = new Intent(context2, OneKeyLoginActivity.class);
                    intent2.putExtra("theme", 0);
                    context2.startActivity(intent2);
                }

                dismiss();
            }
        });

        // Focus was already set in BasePopup.inflateLayout. A focusable popup receives key events
        // such as back while it is shown.
        setFocusable(true);
    }

}
