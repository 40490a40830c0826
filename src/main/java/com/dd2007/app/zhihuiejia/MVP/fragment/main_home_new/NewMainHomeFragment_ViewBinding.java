/*
 * Connects NewMainHomeFragment to its inflated layout. The constructor looks up each view by
 * resource id, stores it in the fragment's fields, and attaches click listeners that forward to
 * the fragment's onClick or onViewClicked. unbind reverses this: it clears those fields and
 * removes the listeners, using the private View fields kept here for every view that got one. The
 * constructor must run on the UI thread against a layout that contains every id, and unbind may be
 * called only once per binding.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_home_new;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.view.STabLayout;
import com.dd2007.app.zhihuiejia.view.WrapContentHeightViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

/**
 * Implements ButterKnife's Unbinder so the fragment can release its view references through
 * unbind.
 */
public class NewMainHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null afterwards marks the binding as already
   * released.
   */
  private NewMainHomeFragment target;

  /**
   * Each of the six View fields holds a view that received a click listener, so unbind can detach
   * the listener without going through the fragment.
   */
  private View loginHouseView;

  private View scanView;

  private View searchView;

  private View finishView;

  private View consentView;

  private View newsBroadcastView;

  @UiThread
  public NewMainHomeFragment_ViewBinding(final NewMainHomeFragment target, View source) {
    this.target = target;

    // Scratch variable for each view that gets a listener: it is found once, cast into the
    // fragment field when one exists, saved in its own field, then given the listener.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.banner2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'banner2'", Banner.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.typeRecyclerview = Utils.findRequiredViewAsType(source, R.id.type_recyclerview, "field 'typeRecyclerview'", RecyclerView.class);
    target.typeViewpager = Utils.findRequiredViewAsType(source, R.id.type_viewpager, "field 'typeViewpager'", WrapContentHeightViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    target.tvLoginHouse = Utils.findRequiredViewAsType(source, R.id.tv_login_house, "field 'tvLoginHouse'", TextView.class);
    target.tvLogin_hint = Utils.findRequiredViewAsType(source, R.id.tv_login_hint, "field 'tvLogin_hint'", TextView.class);
    // The description names both the field and the method, so a missing view reports both bindings
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.rl_login_house, "field 'mRlLoginHouse' and method 'onClick'");
    target.mRlLoginHouse = Utils.castView(view, R.id.rl_login_house, "field 'mRlLoginHouse'", LinearLayout.class);
    loginHouseView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable, posted after the
    // first click, has run, so a fast double tap calls target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlHomeContent = Utils.findRequiredViewAsType(source, R.id.ll_home_content, "field 'mLlHomeContent'", LinearLayout.class);
    // Found as a plain View with no cast, so any view type at this id fits.
    target.mSysStatusBar = Utils.findRequiredView(source, R.id.SysStatusBar, "field 'mSysStatusBar'");
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onClick'");
    target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onClick'");
    // castView throws IllegalStateException if the view at iv_search is not a FrameLayout or one
    // of its subclasses.
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", FrameLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityModule = Utils.findRequiredViewAsType(source, R.id.activityModule, "field 'activityModule'", RecyclerView.class);
    target.rv_pintuanshihui = Utils.findRequiredViewAsType(source, R.id.rv_pintuanshihui, "field 'rv_pintuanshihui'", RecyclerView.class);
    target.shopsClassification = Utils.findRequiredViewAsType(source, R.id.shopsClassification, "field 'shopsClassification'", STabLayout.class);
    target.shopsViewPage = Utils.findRequiredViewAsType(source, R.id.shopsViewPage, "field 'shopsViewPage'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.llPleaseLogHint = Utils.findRequiredViewAsType(source, R.id.ll_please_log_hint, "field 'llPleaseLogHint'", LinearLayout.class);
    target.llNullMessageHint = Utils.findRequiredViewAsType(source, R.id.ll_null_message_hint, "field 'llNullMessageHint'", LinearLayout.class);
    target.adViewpager = Utils.findRequiredViewAsType(source, R.id.ad_viewpager, "field 'adViewpager'", ViewPager.class);
    target.llBannerHome = Utils.findRequiredViewAsType(source, R.id.ll_banner_home, "field 'llBannerHome'", LinearLayout.class);
    target.rl_xieyibg = Utils.findRequiredView(source, R.id.rl_xieyibg, "field 'rl_xieyibg'");
    target.txt_protocol = Utils.findRequiredViewAsType(source, R.id.txt_protocol, "field 'txt_protocol'", TextView.class);
    // txt_finish, txt_consent and newsBroadcast are bound only for clicks; the fragment has no
    // field for them, so only this class keeps a reference.
    view = Utils.findRequiredView(source, R.id.txt_finish, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both protocol buttons share onViewClicked, which has to tell them apart by the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_consent, "method 'onViewClicked'");
    consentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.newsBroadcast, "method 'onClick'");
    newsBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMainHomeFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so the binding no longer references the fragment; the rest
    // of the method works on the local copy.
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree, which lets that tree be
    // freed while the fragment instance lives on.
    target.banner = null;
    target.banner2 = null;
    target.llTitle = null;
    target.typeRecyclerview = null;
    target.typeViewpager = null;
    target.indicator = null;
    target.tvLoginHouse = null;
    target.tvLogin_hint = null;
    target.mRlLoginHouse = null;
    target.mLlHomeContent = null;
    target.mSysStatusBar = null;
    target.mIvScan = null;
    target.mIvSearch = null;
    target.activityModule = null;
    target.rv_pintuanshihui = null;
    target.shopsClassification = null;
    target.shopsViewPage = null;
    target.appBarLayout = null;
    target.coordinatorLayout = null;
    target.viewFlipper = null;
    target.llPleaseLogHint = null;
    target.llNullMessageHint = null;
    target.adViewpager = null;
    target.llBannerHome = null;
    target.rl_xieyibg = null;
    target.txt_protocol = null;

    // Listeners are removed because each one captures target; leaving them would keep the fragment
    // reachable from views that outlive the binding.
    loginHouseView.setOnClickListener(null);
    loginHouseView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    consentView.setOnClickListener(null);
    consentView = null;
    newsBroadcastView.setOnClickListener(null);
    newsBroadcastView = null;
  }
}
