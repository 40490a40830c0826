/*
 * Binds CouponActivity's list view and wires tv_coupon_out to onViewClicked; unbind undoes both
 * and clears the target, so a second unbind throws.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.coupon;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CouponActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CouponActivity target;

  private View couponOutView;

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvUsableCoupon = Utils.findRequiredViewAsType(source, R.id.rv_usable_coupon, "field 'rvUsableCoupon'", RecyclerView.class);
    // findRequiredView throws if the layout lacks tv_coupon_out, and the debouncing listener drops
    // clicks that come in quick succession, so one tap opens one screen.
    couponOutView = Utils.findRequiredView(source, R.id.tv_coupon_out, "method 'onViewClicked'");
    couponOutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvUsableCoupon = null;

    // Removing the listener drops its hold on target, which the anonymous class captured.
    couponOutView.setOnClickListener(null);
    couponOutView = null;

    super.unbind();
  }
}
