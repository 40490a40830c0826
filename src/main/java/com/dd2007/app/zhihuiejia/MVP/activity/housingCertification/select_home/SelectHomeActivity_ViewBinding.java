/*
 * Binds SelectHomeActivity's four list views and its Next button from the inflated view tree, and
 * routes taps on Next to onViewClicked. The constructor fails if any required view id is missing
 * from the layout. unbind reverses every step and may run only once.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.select_home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class SelectHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can clear the same activity's fields. It is null after unbind.
   */
  private SelectHomeActivity target;

  /**
   * Kept separately so the click listener can still be removed in unbind after target.next has
   * been nulled.
   */
  private View nextView;

  @UiThread
  public SelectHomeActivity_ViewBinding(final SelectHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.homeBuilding = Utils.findRequiredViewAsType(source, R.id.homeBuilding, "field 'homeBuilding'", RecyclerView.class);
    target.homeUnit = Utils.findRequiredViewAsType(source, R.id.homeUnit, "field 'homeUnit'", RecyclerView.class);
    target.homeFloor = Utils.findRequiredViewAsType(source, R.id.homeFloor, "field 'homeFloor'", RecyclerView.class);
    target.homeNumber = Utils.findRequiredViewAsType(source, R.id.homeNumber, "field 'homeNumber'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat taps, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectHomeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBuilding = null;
    target.homeUnit = null;
    target.homeFloor = null;
    target.homeNumber = null;
    target.next = null;

    nextView.setOnClickListener(null);
    nextView = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
