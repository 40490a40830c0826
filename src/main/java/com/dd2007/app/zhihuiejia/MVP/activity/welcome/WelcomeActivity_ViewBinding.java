/*
 * Connects WelcomeActivity's views. The constructor looks up each required view by id, stores it
 * in the activity's field, and gives the four clickable views a debouncing click listener that
 * forwards to onViewClicked. unbind reverses this by nulling the fields and removing the
 * listeners, and it may run only once per binding.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.welcome;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class WelcomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private WelcomeActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners; txt_finish and txt_consent
   * have no field in the activity.
   */
  private View viewAdHome;

  private View viewSkip;

  private View viewFinish;

  private View viewConsent;

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_adHome, "field 'ivAdHome' and method 'onViewClicked'");
    target.ivAdHome = Utils.castView(view, R.id.iv_adHome, "field 'ivAdHome'", ImageView.class);
    viewAdHome = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked, which
    // limits the chance of sending message 101 twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_xieyibg = Utils.findRequiredView(source, R.id.rl_xieyibg, "field 'rl_xieyibg'");
    target.txt_protocol = Utils.findRequiredViewAsType(source, R.id.txt_protocol, "field 'txt_protocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_finish, "method 'onViewClicked'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_consent, "method 'onViewClicked'");
    viewConsent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.ivAdHome = null;
    target.tvSkip = null;
    target.rl_xieyibg = null;
    target.txt_protocol = null;

    viewAdHome.setOnClickListener(null);
    viewAdHome = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewConsent.setOnClickListener(null);
    viewConsent = null;

    // The base class releases its own bindings last, after this class's views.
    super.unbind();
  }
}
