/*
 * Backs the push and keep-alive settings screen. Three rows send the user to system settings for
 * auto-start, notification access and battery optimization, and two switches are stored as local
 * booleans under fixed keys. initView loads the stored values into the switches, and
 * onViewClicked, wired from the layout binding, handles every tap.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.setting.pushSetting;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.dd2007.app.zhihuiejia.tools.NotificationPermissionChecker;

/**
 * 推送设置（后台保活）：自启动、通知使用、忽略电池优化三项跳到系统设置；后台常驻、强力服务两个开关
 * 只记在本地设置里。PushSettingActivity_ViewBinding 把七个控件的点击都交给 onViewClicked。
 */
public class PushSettingActivity extends BaseActivity<PushSettingPresenter> implements PushSettingContract.View {

    /**
     * Preference keys; values saved under a key are no longer read if it is renamed.
     */
    private static final String KEY_BACKGROUND_KEEP_ALIVE = "houtaichangzhu";
    private static final String KEY_FORCE_SERVICE = "qianglifuwu";

    private Switch switchBackgroundKeepAlive;
    private Switch switchForceService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_push_setting);
    }

    @Override
    protected PushSettingPresenter createPresenter() {
        return new PushSettingPresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("推送设置");
        setLeftButtonImage(R.mipmap.ic_back_black);

        // The binding sets no fields, so the two switches are looked up here.
        switchBackgroundKeepAlive = findViewById(R.id.switch_houtaichangzhu);
        switchForceService = findViewById(R.id.switch_qianglifuwu);
        // Switch states are read from the stored values each time the view is built.
        switchBackgroundKeepAlive.setChecked(AppPrefs.getBoolean(KEY_BACKGROUND_KEEP_ALIVE));
        switchForceService.setChecked(AppPrefs.getBoolean(KEY_FORCE_SERVICE));
    }

    public void onViewClicked(View view) {
        // Ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.ll_ziqidong:
                // 自启动
                startActivity(ClipboardUtils.getAutoStartIntent(this));
                break;
            case R.id.ll_tongzhishiyong:
                // 通知使用权
                NotificationPermissionChecker.openNotificationSettings(this);
                break;
            case R.id.ll_huluedianchi:
                // 忽略电池优化
                ClipboardUtils.requestIgnoreBatteryOptimizations(this);
                break;
            case R.id.ll_houtaichangzhu:
                // A tap on the row flips its switch; a tap on the switch has already flipped it.
                switchBackgroundKeepAlive.toggle();
            // The row case has no break and falls through, so both kinds of tap save the switch's
            // current state. A row tap on an unchecked switch checks it and stores true.
            case R.id.switch_houtaichangzhu:
                AppPrefs.putBoolean(KEY_BACKGROUND_KEEP_ALIVE, switchBackgroundKeepAlive.isChecked());
                break;
            case R.id.ll_qianglifuwu:
                switchForceService.toggle();
            // Same fall-through: a row tap flips the switch, then this case saves it.
            case R.id.switch_qianglifuwu:
                AppPrefs.putBoolean(KEY_FORCE_SERVICE, switchForceService.isChecked());
                break;
        }
    }
}
