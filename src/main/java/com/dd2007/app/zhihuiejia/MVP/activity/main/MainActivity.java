package com.dd2007.app.zhihuiejia.MVP.activity.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.UpdateTranparentBg;
import com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5.WebWYActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.storeInfo.StoreInfoActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.NewExclusive.NewExclusiveActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountHome.DiscountHomeActivity;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_home_new.NewMainHomeFragment;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_serve_new.MainServe720Fragment;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_smart.MainSmartFragment;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_user.MainUserFragment;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CheckIsNewUserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UpdateIsNewUserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHobbyBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.EventHomesRefresh;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ImAccountResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UpdateContentBean;
import com.dd2007.app.zhihuiejia.tools.ActivityResultHelper;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.dd2007.app.zhihuiejia.tools.LogUtil;
import com.dd2007.app.zhihuiejia.tools.NotificationPermissionChecker;
import com.dd2007.app.zhihuiejia.view.popup.hobby.HobbyPopupWindow;
import com.dd2007.app.zhihuiejia.view.dialog.NotificationLimitsDialog;
import com.dd2007.app.zhihuiejia.view.dialog.PermissionGuideDialogFragment;
import com.dd2007.app.zhihuiejia.view.dialog.SexSelectDialog;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.MainView,
        NewMainHomeFragment.ConsentCallback, ActivityResultHelper.ActivityResultCallback,
        NotificationLimitsDialog.PermissionSettingListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_serve)
    RadioButton rbServe;
    @BindView(R.id.rb_hardware)
    RadioButton rbHardware;
    @BindView(R.id.rb_user)
    RadioButton rbUser;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.container)
    FrameLayout mFrameLayout;
    @BindView(R.id.bar_num)
    TextView barNum;
    @BindView(R.id.iv_red_packet_bg)
    ImageView ivRedPacketBg;
    @BindView(R.id.rl_newRed_bg)
    RelativeLayout rlNewRedBg;


    private NewMainHomeFragment homeFragment;
    private MainServe720Fragment serveFragment;
    private MainSmartFragment smartFragment;
    private MainUserFragment userFragment;

    private FragmentManager fragmentManager;
    private IWXAPI wxApi;

    //定位
    public LocationClient locationClient = null;
    private LocationReceiver locationListener = new LocationReceiver();

    /**
     * Tab index 1 to 4, matching the cases in showFragment. It is saved in onSaveInstanceState and
     * read back on recreation.
     */
    private int currentPosition = 1;//默认首页索引

    @Override
    protected MainPresenter createPresenter() {
        return newPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNotReadCount(String activityType) {
        // String events are matched by exact text. Other strings posted to this subscriber are
        // ignored.
        if (activityType.equals("refreshNotReadCount")) {
            presenter.loadMessageCount();
        }
    }

    /**
     * 刷新商城页面
     *
     * @param refreshType
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshServeFragment(String refreshType) {
        if (refreshType.equals("mServeFragment")) {
            // Checking the button fires the group listener, which shows tab 2.
            rbServe.setChecked(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_main);
        swipeBackLayout.setEnableGesture(false);
        initFragments(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, so it registers only when not
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The picture cache folder is cleared on every create.
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());

        Intent intent = getIntent();
        if (intent.hasExtra("putofrecord")) {
            presenter.submitRecord(intent.getStringExtra("putofrecord"), "3");
        }

        if (intent.hasExtra("linkAddress")) {
            Intent newintent = new Intent(MainActivity.this, WebWYActivity.class);
            newintent.putExtra("wy_url", intent.getStringExtra("linkAddress"));
            startActivity(newintent);
        }

        if (intent.hasExtra("itemId")) {
            Bundle bundle = new Bundle();
            bundle.putString("itemId", intent.getStringExtra("itemId"));
            openActivity(ShopDetailsActivity.class, bundle);
        }
        if (intent.hasExtra("shopId")) {
            Bundle bundle = new Bundle();
            bundle.putString("shopId", intent.getStringExtra("shopId"));
            openActivity(StoreInfoActivity.class, bundle);
        }
        if (intent.hasExtra("IntentParameter")) {

            String savedParam = intent.getStringExtra("IntentParameter");
            ClipboardUtils.openLinkData(getContext(), savedParam);
        }

        // Hobbies, the IM account, message count and the new-user check are loaded only for a
        // logged-in user.
        if (BaseApplication.getCurrentUser() != null) {
            presenter.loadHobbyList();

            // 初始化IM
            presenter.loadImAccount();
            presenter.loadMessageCount();
            presenter.checkNewUser();

        }
        initWechat();

        // On first launch the permission check is left to onConsentAccepted.
        if (!AppPrefs.isShowPrivacy()) {
            checkPermissions();
        }


        // The tab buttons take no focus, so they react only to touch.
        rbHome.setFocusable(false);
        rbServe.setFocusable(false);
        rbHardware.setFocusable(false);
        rbUser.setFocusable(false);
    }

    protected MainPresenter newPresenter() {
        return new MainPresenter(tag, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // "1" selects the home tab. Any other value selects the mall tab.
        if (intent.hasExtra("position")) {
            if (intent.getStringExtra("position").equals("1")) {
                rbHome.setChecked(true);
            } else {
                rbServe.setChecked(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Saved params are parsed as a plain Map and passed on at every resume while they are
        // non-empty.
        if (!TextUtils.isEmpty(AppPrefs.getSavedParams())) {
            Map params = JsonUtils.parseToT(AppPrefs.getSavedParams(), Map.class);
            presenter.refreshWithParams(params);
        }

    }

    @Override
    protected void initData() {
        setCancelOnDestroy(true);
        if (rbHome != null) {
            // Checking home fires the group listener if it is already set, so the home tab is
            // shown.
            rbHome.setChecked(true);
        }
    }

    /**
     * Takes a single fix only. After the first location it stops the client, unregisters itself
     * and clears both fields. The null check stops a second release, and locating again needs a
     * new client and listener.
     */
    public class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            BaseApplication.getInstance().setLocation(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));

            location.getAddrStr();

            // 要重复定位的话，不释放，注释掉下面两行代码
            if (locationClient != null && locationListener != null) {
                locationClient.stop();
                locationClient.unRegisterLocationListener(locationListener);
            }
            locationClient = null;
            locationListener = null;
        }
    }

    @Override
    protected void initListener() {

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_home:
                        showFragment(1);
                        break;
                    case R.id.rb_serve:
                        showFragment(2);
                        break;
                    case R.id.rb_hardware:
                        showFragment(3);
                        break;
                    case R.id.rb_user:
                        showFragment(4);
                        break;
                }
            }
        });
    }

    /**
     * 显示Fragment
     *
     * @param position
     */
    private void showFragment(int position) {
        switch (position) {
            case 1:
                showHomeFragment();
                break;
            case 2:
                showServeFragment();
                break;
            case 3:
                showSmartFragment();
                break;
            case 4:
                showUserFragment();
                break;
            default:
                showHomeFragment();
                break;
        }
    }

    private void showHomeFragment() {
        ClipboardUtils.trackPage(getContext(),"1edzuseh900k102hn4n6312sukfd");
        currentPosition = 1;
        // Each tab is added once and then only shown or hidden, so its state survives switching.
        // Hiding all before showing one leaves exactly one visible.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (homeFragment == null) {
            homeFragment = NewMainHomeFragment.newInstance("首页");
            transaction.add(R.id.container, homeFragment, "home");
        }
        hideFragments(transaction);
        transaction.show(homeFragment);
        // Allows committing after state has been saved, as when an event or a new intent switches
        // tabs while in the background. The switch may then be lost on recreation.
        transaction.commitAllowingStateLoss();
    }

    private void showServeFragment() {
        ClipboardUtils.trackPage(getContext(),"1edzuseh900l102hn4n6312w5ld5");
        currentPosition = 2;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (serveFragment == null) {
            serveFragment = MainServe720Fragment.newInstance("商城");
            transaction.add(R.id.container, serveFragment, "serve");
        }
        hideFragments(transaction);
        transaction.show(serveFragment);
        transaction.commitAllowingStateLoss();
    }

    private void showSmartFragment() {
        ClipboardUtils.trackPage(getContext(),"1edzuseh900k105hn4n6315sukfd");
        currentPosition = 3;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (smartFragment == null) {
            smartFragment = MainSmartFragment.newInstance("智能");
            transaction.add(R.id.container, smartFragment, "smart");
        }
        hideFragments(transaction);
        transaction.show(smartFragment);
        transaction.commitAllowingStateLoss();
    }

    private void showUserFragment() {
        ClipboardUtils.trackPage(getContext(),"1edzuseh900l106hn4n6316w5ld5");
        currentPosition = 4;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (userFragment == null) {
            userFragment = MainUserFragment.newInstance("我的");
            transaction.add(R.id.container, userFragment, "user");
        }
        hideFragments(transaction);
        transaction.show(userFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有fragment
     *
     * @param transaction
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (transaction != null) {
            if (homeFragment != null)
                transaction.hide(homeFragment);
            if (serveFragment != null)
                transaction.hide(serveFragment);
            if (smartFragment != null)
                transaction.hide(smartFragment);
            if (userFragment != null)
                transaction.hide(userFragment);
        }
    }



    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        // A second press within 2000 ms exits. lastBackPressTime starts at 0, so the first press
        // always only shows the hint.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            showFailure("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Ends the activities and then kills the process, so nothing stays running in the
            // background.
            AppUtils.exitApp();
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * 初始化显示的fragment
     *
     * @param savedInstanceState
     */
    private void initFragments(Bundle savedInstanceState) {
        // On a fresh start no tab exists yet, so the current one is created and shown.
        if (savedInstanceState == null) {
            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();
            }
            showFragment(currentPosition);
        } else {
            // After recreation the fragment manager has already put back the fragments it had.
            // Looking them up by the tags used in the show methods stops a second copy being
            // added. A missing "currentPosition" reads as 0, which falls to the home tab.
            fragmentManager = getSupportFragmentManager();
            homeFragment = (NewMainHomeFragment) fragmentManager.findFragmentByTag("home");
            serveFragment = (MainServe720Fragment) fragmentManager.findFragmentByTag("serve");
            smartFragment = (MainSmartFragment) fragmentManager.findFragmentByTag("smart");
            userFragment = (MainUserFragment) fragmentManager.findFragmentByTag("user");
            showFragment(savedInstanceState.getInt("currentPosition"));
        }
    }


    private String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The version check runs only when both permissions are held. Otherwise the guide dialog asks
     * for them, and the check follows from onPermissionsGranted.
     */
    private void checkPermissions() {
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            showPermissionGuide();
        } else {
            String packageName = AppUtils.getAppPackageName();
            String versionCode = String.valueOf(AppUtils.getAppVersionCode());
            presenter.checkAppVersion(versionCode, packageName, "Android");
            dismissPermissionGuide();
        }
    }

    /**
     * 显示权限引导框
     */
    private void showPermissionGuide() {
        // Looking the dialog up by tag and checking isAdded keep a single guide, also after
        // recreation.
        PermissionGuideDialogFragment fragment = (PermissionGuideDialogFragment)
                getSupportFragmentManager().findFragmentByTag("guide_prems");
        if (fragment == null) {
            fragment = PermissionGuideDialogFragment.newInstance("perms_store");
            fragment.setCancelable(false);
            fragment.setListener(new PermissionGuideDialogFragment.PermissionGuideListener() {
                @Override
                public void onNext() {
                    // Request code 2001. The result reaches EasyPermissions through
                    // onRequestPermissionsResult, which calls back onPermissionsGranted or
                    // onPermissionsDenied.
                    EasyPermissions.requestPermissions(MainActivity.this, getResources().getString(R.string.lbs_permiss), 2001, permissions);
                }

                @Override
                public void onClose() {
                    dismissPermissionGuide();
                }
            });
        }
        if (!fragment.isAdded()) {
            fragment.show(getSupportFragmentManager(), "guide_prems");
        }
    }

    /**
     * 隐藏权限引导框
     */
    private void dismissPermissionGuide() {
        PermissionGuideDialogFragment permissionGuideFragment = (PermissionGuideDialogFragment)
                getSupportFragmentManager().findFragmentByTag("guide_prems");
        if (permissionGuideFragment != null) {
            permissionGuideFragment.dismiss();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @androidx.annotation.NonNull List<String> perms) {
        dismissPermissionGuide();
        String packageName = AppUtils.getAppPackageName();
        String versionCode = String.valueOf(AppUtils.getAppVersionCode());
        presenter.checkAppVersion(versionCode, packageName, "Android");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @androidx.annotation.NonNull List<String> perms) {
        dismissPermissionGuide();
        ToastUtils.showLong(getResources().getString(R.string.lbs_permiss));
    }

    /**
     * Runs after onCreate, so the saved tab is shown again even though initFragments already
     * showed it once.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentPosition = savedInstanceState.getInt("currentPosition");
        showFragment(currentPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomes(EventHomesRefresh refresh) {
        homeFragment.refreshHomeData();
    }

    @Override
    public void onHomeRefresh() {

    }

    @Override
    public void onPageReset() {
    }

    String birthday;
    String hobbyTag;
    @Override
    public void onUserHobbyList(List<UserHobbyBean> list) {
        if (list != null) {
            HobbyPopupWindow popupWindow = new HobbyPopupWindow(this, list);
            popupWindow.setClippingEnabled(false);
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            popupWindow.setListener(new HobbyPopupWindow.OnHobbySelectListener() {
                @Override
                public void onHobbySelected(String tagNames) {
                    hobbyTag=tagNames;
                    // An empty selection only shows a hint and saves nothing.
                    if(TextUtils.isEmpty(tagNames)){
                        Toast.makeText(BaseApplication.getAppContext(),"请选择兴趣标签",Toast.LENGTH_LONG).show();
                    }else {
                        // Concatenation sends gender as "1" or "0". A birthday that is still null
                        // goes out as the text "null".
                        presenter.saveUserProfile(BaseApplication.getCurrentUserId(),""+gender,""+birthday,hobbyTag);
                    }
                }
            });
        }
    }

    @Override
    public void onUpdateContent(UpdateContentBean data) {
        hideLoading();
        String msg = data.getContent();
        String URL = data.getDownloadUrl();
        // Without a download URL no update dialog opens. The loading indicator is hidden either
        // way.
        if (TextUtils.isEmpty(URL)) {
            return;
        }
        startActivity(new Intent(this, UpdateTranparentBg.class).putExtra("type_dialog", 1000).putExtra("data_bean", data));
    }


    /**
     * The bean is kept because onUpdateIsNewUser and the red packet click read it later.
     * isnewlogin 1 starts the gender, then birthday, flow. Any other value goes straight to the
     * daily red packet.
     */
    @Override
    public void onCheckIsNewUser(CheckIsNewUserBean beanMsg) {
        newUserInfo = beanMsg;
        if (beanMsg.isState()) {
            if (beanMsg.getData().getIsnewlogin() == 1) {
                showGenderDialog();
                AppPrefs.setNewUser(true);
            } else {
                showRedPacket(beanMsg.getData().isState());
                AppPrefs.setNewUser(false);
            }
        }

    }

    @Override
    public void onUpdateIsNewUser(UpdateIsNewUserBean data) {
        Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();
        showRedPacket(newUserInfo.getData().isState());
    }

    /**
     * The user config is set before login so that a forced offline already ends the session.
     * Offline push is turned on before login too.
     */
    @Override
    public void onImAccount(ImAccountResponse imAccountResponse) {
        imAccountResponse.getData().getLoginState();

        TIMUserConfig userConfig = new TIMUserConfig()
                .setUserStatusListener(new TIMUserStatusListener() {
                    @Override
                    public void onForceOffline() {
                        onSessionExpired();
                    }

                    @Override
                    public void onUserSigExpired() {
                    }
                });
        TIMManager.getInstance().setUserConfig(userConfig);

        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        settings.setEnabled(true);
        TIMManager.getInstance().setOfflinePushSettings(settings);

        TUIKit.login(imAccountResponse.getData().getImAccount(), imAccountResponse.getData().getImsign(), new IUIKitCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                MainActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });
                LogUtil.info("imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
            }

            @Override
            public void onSuccess(Object data) {
                LogUtil.info("imLogin onSuccess = ");
            }
        });
    }

    /**
     * Adds the server count to the unread total of every conversation, each looked up again as a
     * single chat by its peer. Text that is not a number counts as 0. The badge hides at 0, shows
     * 1 to 98 as digits and shows "99+" from 99 up, so 60 plus 45 gives "99+".
     */
    @Override
    public void onMessageCount(String data) {
        long netMessageCount = 0;//联网获取的消息数量
        long imMessageCount = 0;//im消息数
        try {
            netMessageCount = Long.valueOf(data);
        } catch (Exception e) {

        }
        List<TIMConversation> listConversations = TIMManager.getInstance().getConversationList();
        for (int i = 0; i < listConversations.size(); i++) {
            TIMConversation ss = listConversations.get(i);
            TIMConversation timConversation = TIMManager.getInstance().getConversation(
                    TIMConversationType.C2C,    //会话类型：单聊
                    ss.getPeer());
            imMessageCount += timConversation.getUnreadMessageNum();
        }

        long num = netMessageCount + imMessageCount;
        if (num == 0) {
            barNum.setVisibility(View.GONE);
        } else if (num < 99) {
            barNum.setVisibility(View.VISIBLE);
            barNum.setText("" + num);
        } else {
            barNum.setVisibility(View.VISIBLE);
            barNum.setText("99+");
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentPosition", currentPosition);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultHelper.handleResult(
                this,
                requestCode,
                resultCode,
                data,
                this
        );
        // The guide dialog is closed after any activity result, whatever the request code.
        dismissPermissionGuide();
    }



    /**
     * 微信初始化
     */
    private void initWechat() {
        final String APP_ID = getResources().getString(R.string.Wechat_APPID);
        wxApi = WXAPIFactory.createWXAPI(this, APP_ID, true);
        wxApi.registerApp(APP_ID);
        // WeChat broadcasts this action when it refreshes, and the app id is registered again in
        // response.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * 权限点击
     *
     * @param type
     */
    @Override
    public void onPermissionClick(String type) {
        switch (type) {
            case "Suspend":
                ActivityResultHelper.requestOverlayPermission(this);
                break;
            case "SelfStarting":
                startActivity(ClipboardUtils.getAutoStartIntent(this));//打开自启动
                break;
            case "Notification":
                NotificationPermissionChecker.openNotificationSettings(this); //打开通知设置页
                break;
            case "BatteryOptimization":
                ClipboardUtils.requestIgnoreBatteryOptimizations(this);
                break;
        }
    }


    @OnClick({R.id.iv_red_packet_bg, R.id.iv_red_packet_back, R.id.rl_newRed_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_red_packet_bg:
                // Safe to read newUserInfo here because the overlay is made visible only by
                // showRedPacket, which runs after it is set.
                if (newUserInfo.getData().isState()) {
                    openActivity(NewExclusiveActivity.class);
                } else {
                    openActivity(DiscountHomeActivity.class);
                }
                rlNewRedBg.setVisibility(View.GONE);
                break;
            case R.id.iv_red_packet_back:
            case R.id.rl_newRed_bg:
                rlNewRedBg.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onConsentAccepted() {
       checkPermissions();
    }

    int gender = 1; // 1-男 0-女
    CheckIsNewUserBean newUserInfo;

    /**
     * The dialog fills the screen width at the bottom. Any dismissal, by a choice or otherwise,
     * opens the birthday picker. gender starts at 1, so the man icon is preselected.
     */
    private void showGenderDialog() {
        final SexSelectDialog sexDialog = new SexSelectDialog(this, R.style.NPDialog);
        sexDialog.setCanceledOnTouchOutside(false);

        Window window = sexDialog.getWindow();
        WindowManager m = getWindowManager();
        // 获取对话框当前的参数值
        android.view.WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        p.width = (int) (m.getDefaultDisplay().getWidth());
        window.setAttributes(p);
        sexDialog.show();

        ImageView manView = sexDialog.findViewById(R.id.iv_select_man);
        ImageView womanView = sexDialog.findViewById(R.id.iv_select_woman);

        if (gender == 0) {
            womanView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_woman_select));
            manView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_man_noselect));
        } else if (gender == 1) {
            womanView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_woman_noselect));
            manView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_man_select));
        }

        manView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = 1;
                womanView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_woman_noselect));
                manView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_man_select));
                sexDialog.dismiss();
            }
        });
        womanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = 0;
                womanView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_woman_select));
                manView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_man_noselect));
                sexDialog.dismiss();
            }
        });
        sexDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showBirthdayPicker();
            }
        });
    }

    private void showBirthdayPicker() {
        com.bigkoo.pickerview.view.TimePickerView pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(MainActivity.this, (date, v) -> {
            onBirthdaySelected(date, v);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(getResources().getColor(R.color.themeGreen))
                .setCancelColor(Color.parseColor("#8a8a8a"))
                .setDividerColor(getResources().getColor(R.color.dividerLine_color))
                .setOutSideCancelable(false)
                .build();
        // The picker opens on this date and birthday holds it until onBirthdaySelected writes the
        // chosen one in "yyyy-MM-dd" form. The fixed text always parses, so date is never null
        // here.
        birthday = "1990-06-16";
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse("1990-06-16 00:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        pvTime.setDate(calendar);
        pvTime.show();
        pvTime.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                saveBirthday();
            }
        });
    }

    private void onBirthdaySelected(Date date, View v) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        birthday = format.format(date.getTime());
    }

    private void saveBirthday() {
        presenter.submitBirthday();
    }

    /**
     * The overlay shows at most once per calendar day. The time is stored before showing, so a
     * second call on the same day hides it.
     */
    private void showRedPacket(boolean fromNewExclusive) {
        if (!TimeUtils.isToday(AppPrefs.getRedPacketTime())) {
            AppPrefs.setRedPacketTime(TimeUtils.getNowMills());
            rlNewRedBg.setVisibility(View.VISIBLE);
            if (fromNewExclusive) {
                ivRedPacketBg.setImageDrawable(getResources().getDrawable(R.mipmap.ic_new_exclusive_back));
            } else {
                ivRedPacketBg.setImageDrawable(getResources().getDrawable(R.mipmap.ic_red_packet_bg));
            }
        } else {
            rlNewRedBg.setVisibility(View.GONE);
        }
    }

}
