/*
 * Connects the top bar views inside source to a BaseLandscapeActivity: btnLeft and tvTitle are
 * stored in its fields, and clicks on those two and on btnRight all go to onTopMenuClick() through
 * debouncing listeners. unbind() drops the fields and listeners, and it may run only once.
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

public class BaseLandscapeActivity_ViewBinding implements Unbinder {
  private BaseLandscapeActivity target;

  private View btnLeftView;

  private View tvTitleView;

  private View btnRightView;

  @UiThread
  public BaseLandscapeActivity_ViewBinding(BaseLandscapeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id, and the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onTopMenuClick'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", Button.class);
    btnLeftView = view;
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
    // btnRight gets a listener but no field here, because the activity finds rightButton itself.
    view = Utils.findRequiredView(source, R.id.btnRight, "method 'onTopMenuClick'");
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
    BaseLandscapeActivity target = this.target;
    // A second unbind() fails here, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.tvTitle = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
