/*
 * Connects seven clickable views of the push setting screen to
 * PushSettingActivity.onViewClicked(View). It passes the tapped view so the activity can tell the
 * views apart by id. The constructor looks up each view by resource id and attaches a
 * DebouncingOnClickListener, which drops rapid repeat taps. No field of the activity is assigned,
 * so the views are held only here. Those references let unbind detach every listener. unbind must
 * run once, after the constructor; it clears the activity reference first, so a second call fails
 * at once.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.setting.pushSetting;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class PushSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind treats a null value here as proof that the
     * bindings were already cleared.
     */
    private PushSettingActivity settingActivity;
    private View autoStartLayout;
    private View notifyUsageLayout;
    private View ignoreBatteryLayout;
    private View backgroundKeepAliveSwitch;
    private View backgroundKeepAliveLayout;
    private View forceServiceSwitch;
    private View forceServiceLayout;

    /**
     * Must run on the UI thread because it sets listeners on live views. Utils.findRequiredView
     * throws if the layout lacks an id, and the quoted description names the method the view was
     * meant for.
     */
    @UiThread
    public PushSettingActivity_ViewBinding(PushSettingActivity settingActivity, View view) {
        super(settingActivity, view);
        this.settingActivity = settingActivity;
        View layoutAutoStart = Utils.findRequiredView(view, R.id.ll_ziqidong, "method 'onViewClicked'");
        autoStartLayout = layoutAutoStart;
        layoutAutoStart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onViewClicked(view);
            }
        });
        View layoutNotifyUsage = Utils.findRequiredView(view, R.id.ll_tongzhishiyong, "method 'onViewClicked'");
        notifyUsageLayout = layoutNotifyUsage;
        layoutNotifyUsage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onViewClicked(view);
            }
        });
        View layoutIgnoreBattery = Utils.findRequiredView(view, R.id.ll_huluedianchi, "method 'onViewClicked'");
        ignoreBatteryLayout = layoutIgnoreBattery;
        layoutIgnoreBattery.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onViewClicked(view);
            }
        });
        // The two switches are bound for clicks only, like the row layouts next to them; their
        // on/off state is neither read nor set in this class.
        View bgKeepAliveSwitch = Utils.findRequiredView(view, R.id.switch_houtaichangzhu, "method 'onViewClicked'");
        backgroundKeepAliveSwitch = bgKeepAliveSwitch;
        bgKeepAliveSwitch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onViewClicked(view);
            }
        });
        View layoutBgKeepAlive = Utils.findRequiredView(view, R.id.ll_houtaichangzhu, "method 'onViewClicked'");
        backgroundKeepAliveLayout = layoutBgKeepAlive;
        layoutBgKeepAlive.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onViewClicked(view);
            }
        });
        View forceServiceSwitchView = Utils.findRequiredView(view, R.id.switch_qianglifuwu, "method 'onViewClicked'");
        forceServiceSwitch = forceServiceSwitchView;
        forceServiceSwitchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onViewClicked(view);
            }
        });
        View layoutForceService = Utils.findRequiredView(view, R.id.ll_qianglifuwu, "method 'onViewClicked'");
        forceServiceLayout = layoutForceService;
        layoutForceService.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against a second unbind: the activity reference is the only state that marks this
        // binding as live.
        if (settingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        settingActivity = null;

        // Each listener is removed before its reference is dropped, so the views stop holding the
        // anonymous listeners, which capture the activity.
        autoStartLayout.setOnClickListener(null);
        autoStartLayout = null;
        notifyUsageLayout.setOnClickListener(null);
        notifyUsageLayout = null;
        ignoreBatteryLayout.setOnClickListener(null);
        ignoreBatteryLayout = null;
        backgroundKeepAliveSwitch.setOnClickListener(null);
        backgroundKeepAliveSwitch = null;
        backgroundKeepAliveLayout.setOnClickListener(null);
        backgroundKeepAliveLayout = null;
        forceServiceSwitch.setOnClickListener(null);
        forceServiceSwitch = null;
        forceServiceLayout.setOnClickListener(null);
        forceServiceLayout = null;

        // The base binding is released last, after this class's own views.
        super.unbind();
    }
}
