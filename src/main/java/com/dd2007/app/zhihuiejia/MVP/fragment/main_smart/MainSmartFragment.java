/*
 * Hosts a scrollable tab strip over a ViewPager whose child pages are the door, talk-back, park,
 * recharge and monitoring fragments, plus a meter page under the conditions checked in initView.
 * onCreateView inflates and binds the layout and then calls initView. initView builds the page
 * list and the title list in the same order and hands both together to ShopsPagerAdapter. Each
 * page selection reports a per-position string through ClipboardUtils.trackEvent. When the
 * fragment is shown again with a signed-in user and notifications are off, it opens a
 * NotificationLimitsDialog, whose clicks come back through onPermissionClick to open the matching
 * system setting.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_door_new.MainSmartDoorNewFragment;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_meter.MainSmartMeterFragment;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_monitoring.MainSmartMonitoringNewFragment;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_park.MainSmartParkFragment;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_recharge.MainSmartRechargeFragment;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_talkback.MainSmartTalkBackFragment;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ShopsPagerAdapter;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.tools.ActivityResultHelper;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.dd2007.app.zhihuiejia.tools.NotificationPermissionChecker;
import com.dd2007.app.zhihuiejia.view.dialog.NotificationLimitsDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the dialog's PermissionSettingListener so that the dialog it builds can call back
 * into onPermissionClick.
 */
public class MainSmartFragment extends BaseFragment<MainSmartPresenter> implements MainSmartContract.MainSmartView, NotificationLimitsDialog.PermissionSettingListener {
    /**
     * Bound by ButterKnife in onCreateView; initView needs both views, so it must not run before
     * binding.
     */
    @BindView(R.id.tab_main_hw)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_main_hw)
    ViewPager viewPagerMainHw;
    @BindView(R.id.SysStatusBar)
    View mSysStatusBar;
    private View rootView;
    /**
     * Child pages, rebuilt on every initView call; entry i is shown with title i from the titles
     * list.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * Host set in onAttach by casting the context; the cast throws ClassCastException if the
     * context is not an Activity.
     */
    private Activity activity;

    @Override
    protected MainSmartPresenter createPresenter() {
        // Delegates to onHomeDataLoaded, which builds the presenter with the inherited tag.
        return onHomeDataLoaded();
    }

    /**
     * 创建该Fragment实例的工厂方法
     */
    public static MainSmartFragment newInstance(String tabName) {
        MainSmartFragment fragment = new MainSmartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", tabName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (BaseApplication.getCurrentUser() != null) {
                // 通知权限
                boolean isOpened = NotificationManagerCompat.from(BaseApplication.getAppContext()).areNotificationsEnabled();
                if (!isOpened) {
                    // A new dialog is built each time the fragment is shown while notifications
                    // stay off; the field keeps only the most recent one.
                    permissionDialog = new NotificationLimitsDialog
                            .NotificationLimitsDialogBuilder(getContext())
                            .setListener(this)
                            .build();
                    permissionDialog.show();
                } else {
                    // When notifications are on, the last dialog shown is closed if one exists;
                    // the null check covers the case where none was ever built.
                    if (permissionDialog != null) {
                        permissionDialog.dismiss();
                    }

                }
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        rootView = inflater.inflate(R.layout.fragment_main_hardware, container, false);
        // Binding must come before initView, which reads tabLayout and viewPagerMainHw.
        ButterKnife.bind(this, rootView);
        // activity is set in onAttach, which runs before onCreateView, so it is not null here.
        adjustStatusBar(rootView, activity);
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView() {
        // Scrollable mode lets five or six titles keep their full width instead of being squeezed
        // into the strip.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // 通过fragment参数分发数据
        fragments = new ArrayList<>();
        // This order fixes positions 0 to 4, which onPageSelected maps to its event strings;
        // titles below are added in the same order.
        fragments.add(MainSmartDoorNewFragment.newInstance("云门禁"));
        fragments.add(MainSmartTalkBackFragment.newInstance("云对讲"));
        fragments.add(MainSmartParkFragment.newInstance("云停车"));
        // Unlike the other pages, the recharge page is created without a title argument.
        fragments.add(MainSmartRechargeFragment.newInstance());
        fragments.add(MainSmartMonitoringNewFragment.newInstance("云监控"));

        titles = new ArrayList<>();
        titles.add("云门禁");
        titles.add("云对讲");
        titles.add("云停车");
        titles.add("云充电");
        titles.add("云监控");
        // The meter page becomes the sixth tab when home data is absent, or when home data exists
        // and debug mode is on; for example, home data present with debug off gives five tabs.
        if (BaseApplication.getHomeData() != null) {
            if (BaseApplication.isDebugMode()) {
                fragments.add(MainSmartMeterFragment.newInstance("水电表"));
                titles.add("水电表");
            }
        } else {
            fragments.add(MainSmartMeterFragment.newInstance("水电表"));
            titles.add("水电表");
        }
        // Uses the child fragment manager because the pages are nested inside this fragment.
        ShopsPagerAdapter adapter = new ShopsPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPagerMainHw.setAdapter(adapter);
        viewPagerMainHw.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Position 5, the meter page when present, matches no case and keeps the empty
                // string, so nothing is reported for it.
                String clip = "";
                switch (i) {
                    case 0:
                        clip = "modular027";
                        break;
                    case 1:
                        clip = "modular031";
                        break;
                    case 2:
                        clip = "modular035";
                        break;
                    case 3:
                        clip = "modular040";
                        break;
                    case 4:
                        clip = "modular045";
                        break;
                }
                if (!TextUtils.isEmpty(clip)) {
                    ClipboardUtils.trackEvent(getContext(), clip, "YOUR_APP_KEY");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Builds the tabs from the adapter's page titles and keeps tab and page selection in step.
        tabLayout.setupWithViewPager(viewPagerMainHw);

    }


    @Override
    protected void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for adjustStatusBar in onCreateView, which runs after this.
        activity = (Activity) context;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    protected MainSmartPresenter onHomeDataLoaded() {
        // Passes the tag inherited from BaseFragment down to the presenter and its model.
        return new MainSmartPresenter(tag);
    }

    /**
     * Most recent notification dialog built by onHiddenChanged; it stays null until notifications
     * are first found off.
     */
    NotificationLimitsDialog permissionDialog;

    @Override
    public void onPermissionClick(String permission) {
        // Maps the permission key from the dialog to the matching system screen; any key other
        // than these four does nothing.
        switch (permission) {
            case "Notification":
                NotificationPermissionChecker.openNotificationSettings(getContext());
                break;
            case "Suspend":
                ActivityResultHelper.requestOverlayPermission(getActivity());
                break;
            case "SelfStarting":
                startActivity(ClipboardUtils.getAutoStartIntent(getContext()));
                break;
            case "BatteryOptimization":
                ClipboardUtils.requestIgnoreBatteryOptimizations(getActivity());
                break;
        }

    }
}
