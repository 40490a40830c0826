/*
 * Connects the activity's annotated view fields to views found by id under the source view, and
 * sends taps on the sign button and the integral row to onViewClicked. unbind undoes this: it
 * nulls every field, detaches both click listeners, and hands off to the base binding.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integral;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public class IntegralShopActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IntegralShopActivity target;

  /**
   * Kept so unbind can detach the listener after the field on the activity has been nulled.
   */
  private View signButtonView;

  private View integralView;

  @UiThread
  public IntegralShopActivity_ViewBinding(IntegralShopActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvIntegrl = Utils.findRequiredViewAsType(source, R.id.tv_integrl, "field 'tvIntegrl'", TextView.class);
    target.txt_sign_num = Utils.findRequiredViewAsType(source, R.id.txt_sign_num, "field 'txt_sign_num'", TextView.class);
    View view;
    // The description string only feeds the error raised when the id is missing; the raw view is
    // then cast to TextView separately.
    view = Utils.findRequiredView(source, R.id.tv_sign_button, "field 'tvSignButton' and method 'onViewClicked'");
    target.tvSignButton = Utils.castView(view, R.id.tv_sign_button, "field 'tvSignButton'", TextView.class);
    signButtonView = view;
    // A debouncing listener ignores a second tap that arrives too quickly, so a fast double tap
    // cannot send two sign-in requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSignInText = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_text, "field 'tvSignInText'", TextView.class);
    target.tvTaskText = Utils.findRequiredViewAsType(source, R.id.tv_task_text, "field 'tvTaskText'", TextView.class);
    target.tvTaskText2 = Utils.findRequiredViewAsType(source, R.id.tv_task_text2, "field 'tvTaskText2'", TextView.class);
    target.tvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_my_integral, "field 'tvMyIntegral'", TextView.class);
    target.rvSignList = Utils.findRequiredViewAsType(source, R.id.rv_sign_list, "field 'rvSignList'", RecyclerView.class);
    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_task_list, "field 'rvTaskList'", RecyclerView.class);
    target.shopsClassification = Utils.findRequiredViewAsType(source, R.id.shopsClassification, "field 'shopsClassification'", SlidingTabLayout.class);
    target.shopsViewPage = Utils.findRequiredViewAsType(source, R.id.shopsViewPage, "field 'shopsViewPage'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // This row has no field, only the click handler, so the view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.ll_integrl, "method 'onViewClicked'");
    integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralShopActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntegrl = null;
    target.txt_sign_num = null;
    target.tvSignButton = null;
    target.tvSignInText = null;
    target.tvTaskText = null;
    target.tvTaskText2 = null;
    target.tvMyIntegral = null;
    target.rvSignList = null;
    target.rvTaskList = null;
    target.shopsClassification = null;
    target.shopsViewPage = null;
    target.appBarLayout = null;

    signButtonView.setOnClickListener(null);
    signButtonView = null;
    integralView.setOnClickListener(null);
    integralView = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
