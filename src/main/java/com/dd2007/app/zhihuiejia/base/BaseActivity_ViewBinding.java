/*
 * Looks up the three top-bar views in the source view and stores them in the activity's fields. It
 * sends their clicks to onTopMenuClick through debouncing listeners. It also keeps its own
 * references to those views so that unbind() can later null the activity's fields and detach the
 * listeners. unbind() may run only once.
 */
package com.dd2007.app.zhihuiejia.base;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;

/**
 * Binds the top bar of activity_base (btnLeft, tvTitle, btnRight → onTopMenuClick); the screens'
 * own bindings extend it.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind is detected.
   */
  private BaseActivity target;

  private View btnLeftView;

  private View tvTitleView;

  private View btnRightView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain all
    // three views; the message names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onTopMenuClick'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", Button.class);
    btnLeftView = view;
    // The debouncing listener ignores clicks that arrive right after an accepted one, so a rapid
    // double tap calls onTopMenuClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onTopMenuClick'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'rightButton' and method 'onTopMenuClick'");
    target.rightButton = Utils.castView(view, R.id.btnRight, "field 'rightButton'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopMenuClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second call throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.tvTitle = null;
    target.rightButton = null;

    // Listeners are removed so the views stop holding the anonymous listeners that reference the
    // activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
