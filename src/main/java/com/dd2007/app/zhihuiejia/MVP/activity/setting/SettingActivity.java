/*
 * Settings screen that shows the app version and the service phone. It keeps a door-voice flag and
 * a personalized-content flag locally in AppPrefs, and a message-sound flag on the server through
 * SettingPresenter. initView fills the views and starts loadUserSetting. The presenter later calls
 * showSoundSetting, which sets the message switch and only then attaches the listeners, or
 * showUpdate, which opens the update screen. Clicks on bound views arrive in onClick, and the
 * notification-limits dialog calls back into onPermissionClick, which opens the matching system
 * setting.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.UpdateTranparentBg;
import com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5.WebWYActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.my.suggestions.SuggestionsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.setting.cancellationAccount.CancellationAccountActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.setting.pushSetting.PushSettingActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UpdateContentBean;
import com.dd2007.app.zhihuiejia.tools.ActivityResultHelper;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.dd2007.app.zhihuiejia.tools.NotificationPermissionChecker;
import com.dd2007.app.zhihuiejia.view.dialog.NotificationLimitsDialog;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.SettingView, ActivityResultHelper.ActivityResultCallback, NotificationLimitsDialog.PermissionSettingListener{

    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_checkUpdate)
    TextView tv_checkUpdate;
    @BindView(R.id.ll_suggestions)
    FrameLayout ll_suggestion;
    @BindView(R.id.switch_isOpen_DoorVoice)
    Switch mSwitchIsOpenDoorVoice;
    @BindView(R.id.switch_isMessage)
    Switch mSwitchIsMessage;
    @BindView(R.id.switch_isOpen_gexinghua)
    Switch switch_isOpen_gexinghua;

    String servicePhone;
    NotificationLimitsDialog notifyLimitsDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_setting);
    }

    /**
     * Delegates to newSettingPresenter, so a subclass can supply its own presenter by overriding
     * only that hook.
     */
    @Override
    protected SettingPresenter createPresenter() {
        return newSettingPresenter();
    }

    protected SettingPresenter newSettingPresenter() {
        return new SettingPresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);

        setTopTitle("设置");
        setLeftButtonImage(R.mipmap.ic_back_black);


        // Appending an empty string turns a null version name into the text "null" rather than
        // passing null to setText.
        tvVersionName.setText(AppUtils.getAppVersionName() + "");


        // The saved state is applied before the listener is attached, so restoring it does not
        // write the preference back.
        mSwitchIsOpenDoorVoice.setChecked(AppPrefs.getBoolean("doorVoice"));

        mSwitchIsOpenDoorVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                AppPrefs.putBoolean("doorVoice", isChecked);
            }
        });

        // The phone comes from the launching intent under "ServiceMobile". When it is absent or
        // empty, the layout's own text stays, and the dial action later uses that text.
        servicePhone = getIntent().getStringExtra("ServiceMobile");
        if (!TextUtils.isEmpty(servicePhone)) {
            tvPhone.setText(servicePhone);
        }

        // The message and personalized switches get their state only when the reply reaches
        // showSoundSetting.
        presenter.loadUserSetting();

        // 推送设置（后台保活）
        findViewById(R.id.ll_push_setting).setOnClickListener(v -> openActivity(PushSettingActivity.class));
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_phone, R.id.tv_checkUpdate, R.id.ll_suggestions, R.id.tv_xieyi,
            R.id.tv_yinsi, R.id.txt_zhuxiao ,R.id.ll_notifi_limits})
    public void onClick(View v) {

        // Each case matches one id listed in @OnClick; ids missing from that list never reach this
        // method.
        switch (v.getId()) {

            case R.id.tv_phone:

                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; the number is read from the TextView at click time.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPhone.getText().toString())));
                break;

            case R.id.tv_checkUpdate:

                // The request carries the numeric version code rather than the version name, so
                // code 42 is sent as "42", with the package name as the app identifier.
                String packageName = AppUtils.getAppPackageName();
                String version = String.valueOf(AppUtils.getAppVersionCode());
                String xtType = "Android";

                presenter.checkUpdate(version, packageName, xtType);
                break;

            case R.id.ll_suggestions:
                openActivity(SuggestionsActivity.class);
                break;

            case R.id.txt_zhuxiao://注销账号
                openActivity(CancellationAccountActivity.class);
                break;

            case R.id.tv_xieyi://用户协议

                //跳转到外网h5
                Intent intentAgree = new Intent(this, WebWYActivity.class);
                // The web screen receives the page address under the "wy_url" extra.
                intentAgree.putExtra("wy_url", "https://cos.portal.example/commenPage/userAgreement.html?appType=ZHYJ");
                startActivity(intentAgree);

                break;

            case R.id.tv_yinsi://隐私协议

                //跳转到外网h5
                Intent intent = new Intent(this, WebWYActivity.class);
                intent.putExtra("wy_url", "https://cos.portal.example/commenPage/privacyPolicy.html?appType=ZHYJ");
                startActivity(intent);

                break;

            case R.id.ll_notifi_limits:


                // A new dialog is built on each click and replaces the previous reference. This
                // activity is its listener, so the user's choice comes back through
                // onPermissionClick.
                notifyLimitsDialog = new NotificationLimitsDialog.NotificationLimitsDialogBuilder(this)
                        .setListener(this)
                        .build();
                notifyLimitsDialog.show();

                break;
        }
    }


    @Override
    public void showUpdate(UpdateContentBean contentBean) {

        hideLoading();

        contentBean.getContent();

        // Without a download URL only a toast appears and no update screen opens.
        if (TextUtils.isEmpty(contentBean.getDownloadUrl())) {
            ToastUtils.showShort("未获取到下载地址");
            return;
        }

        // The update screen gets the bean under "data_bean" and "type_dialog" set to 1000.
        // putExtra accepts the bean only because it is Serializable or Parcelable.
        startActivity(new Intent(this, UpdateTranparentBg.class)
                .putExtra("type_dialog", 1000)
                .putExtra("data_bean", contentBean));

    }

    public void showLoading3() {

    }

    public void hideLoading3() {

    }

    @Override
    public void showSoundSetting(int soundSetting) {

        // Only the value 1 counts as on; 0 or any other value turns the message switch off.
        if (soundSetting == 1) {

            mSwitchIsMessage.setChecked(true);
        } else {
            mSwitchIsMessage.setChecked(false);
        }

        // Both switches get their state before their listeners exist. Setting checked later with a
        // listener attached would fire it, and for the message switch that would send an update
        // request to the server.
        switch_isOpen_gexinghua.setChecked(AppPrefs.isPersonalizedEnabled());

        switch_isOpen_gexinghua.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                AppPrefs.setPersonalizedEnabled(isChecked);
            }
        });

        mSwitchIsMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch state maps to "1" or "0", the string the server stores as the sound
                // flag.
                if (isChecked) {
                    presenter.updateSoundSetting("1");
                } else {
                    presenter.updateSoundSetting("0");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // ActivityResultHelper sees every result first. For request code 1001 with RESULT_OK, the
        // three returned extras are then shown together in a long toast, and a null intent gives a
        // short toast instead.
        super.onActivityResult(requestCode, resultCode, data);
        // 统一处理返回结果
        ActivityResultHelper.handleResult(this, requestCode, resultCode, data,this);

        // 处理请求码 1001 的返回结果
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            if (data == null) {
                ToastUtils.showShort("data is null");
            } else {
                String money = data.getStringExtra("board_money");
                String balance = data.getStringExtra("board_balance");
                String payway = data.getStringExtra("pay_way");
                ToastUtils.showLong(money + "      " + balance + "     " + payway);
            }
        }
    }

    @Override
    public void onPermissionClick(String permission) {

        // Keys come from NotificationLimitsDialog; any other key does nothing.
        switch (permission) {
            case "Notification":
                // 打开应用通知设置
                NotificationPermissionChecker.openNotificationSettings(this);
                break;
            case "Suspend":
                // 申请悬浮窗权限
                ActivityResultHelper.requestOverlayPermission(this);
                break;
            case "SelfStarting":
                // 进入自启动打开 Intent
                startActivity(ClipboardUtils.getAutoStartIntent(this));
                break;
            case "BatteryOptimization":
                // 跳转到电池优化设置
                ClipboardUtils.requestIgnoreBatteryOptimizations(this);
                break;
        }
    }
}
