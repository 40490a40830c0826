/*
 * Connects MainSmartFragment's tab strip, pager and status-bar fields to the views inside its
 * inflated layout, and unbind sets them back to null.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.google.android.material.tabs.TabLayout;

public class MainSmartFragment_ViewBinding implements Unbinder {
    private MainSmartFragment target;

    @UiThread
    public MainSmartFragment_ViewBinding(MainSmartFragment target, View source) {
        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_main_hw, "field 'tabLayout'", TabLayout.class);
        target.viewPagerMainHw = Utils.findRequiredViewAsType(source, R.id.view_pager_main_hw, "field 'viewPagerMainHw'", ViewPager.class);
        target.mSysStatusBar = Utils.findRequiredView(source, R.id.SysStatusBar, "field 'mSysStatusBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MainSmartFragment target = this.target;
        // The target is cleared on the first unbind, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPagerMainHw = null;
        target.mSysStatusBar = null;
    }
}
