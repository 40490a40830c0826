/*
 * Binds WelcomeNewActivity's views to their fields and routes taps on the ad image and on the skip
 * text to onViewClicked. It uses the same calls as Butter Knife's ViewBinding classes. The
 * constructor looks up each required view by id and casts it to its field type. unbind reverses
 * this and may be called only once.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.welcome;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class WelcomeNewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WelcomeNewActivity activity;

  private View adHomeView;

  private View tvSkipView;

  @UiThread
  public WelcomeNewActivity_ViewBinding(WelcomeNewActivity target, View source) {
    super(target, source);

    this.activity = target;

    target.container = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", ViewGroup.class);

    View adHomeView;
    // Required view lookup by id; the description string names the field and the click method tied
    // to this id.
    adHomeView = butterknife.internal.Utils.findRequiredView(source, R.id.iv_adHome, "field 'ivAdHome' and method 'onViewClicked'");
    target.ivAdHome = butterknife.internal.Utils.castView(adHomeView, R.id.iv_adHome, "field 'ivAdHome'", ImageView.class);
    this.adHomeView = adHomeView;
    // The click listener is the debouncing kind, which ignores rapid repeat taps before calling
    // onViewClicked.
    adHomeView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View tvSkipView;
    tvSkipView = butterknife.internal.Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = butterknife.internal.Utils.castView(tvSkipView, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    this.tvSkipView = tvSkipView;
    tvSkipView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeNewActivity target = this.activity;
    // The cleared activity reference marks the binding as released, so a second unbind throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.container = null;
    target.ivAdHome = null;
    target.tvSkip = null;

    // Listeners are removed before the stored views are dropped, so the views no longer call into
    // the activity.
    adHomeView.setOnClickListener(null);
    this.adHomeView = null;
    tvSkipView.setOnClickListener(null);
    this.tvSkipView = null;

    super.unbind();
  }
}
