/*
 * Binds the start button of the introduction screen to its activity field and routes its clicks to
 * onViewClicked. unbind reverses this and may run only once.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.authentication_introduce;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class AuthenticationIntroduceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthenticationIntroduceActivity target;

  private View clickView;

  @UiThread
  public AuthenticationIntroduceActivity_ViewBinding(final AuthenticationIntroduceActivity target, View source) {
    super(target, source);

    this.target = target;

    View clickView;
    // findRequiredView fails with the given description if the layout lacks this id, so the layout
    // must contain tv_start_certifying.
    clickView = Utils.findRequiredView(source, R.id.tv_start_certifying, "field 'tvStartCertifying' and method 'onViewClicked'");
    target.tvStartCertifying = Utils.castView(clickView, R.id.tv_start_certifying, "field 'tvStartCertifying'", TextView.class);
    // The view is kept so unbind can detach its listener later.
    this.clickView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationIntroduceActivity target = this.target;
    // A second unbind finds target already null and throws. The activity field and the listener
    // are cleared before the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartCertifying = null;

    clickView.setOnClickListener(null);
    clickView = null;

    super.unbind();
  }
}
