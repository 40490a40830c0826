/*
 * Fills CouponOutActivity's list and tv_coupon_out view from the source view, with no click
 * handler, and clears both in unbind.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class CouponOutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CouponOutActivity target;

  @UiThread
  public CouponOutActivity_ViewBinding(CouponOutActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvUsableCoupon = Utils.findRequiredViewAsType(source, R.id.rv_usable_coupon, "field 'rvUsableCoupon'", RecyclerView.class);
    // findRequiredViewAsType throws if the view is missing or is not a TextView, so the shared
    // layout must keep tv_coupon_out.
    target.tvCouponOut = Utils.findRequiredViewAsType(source, R.id.tv_coupon_out, "field 'tvCouponOut'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponOutActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvUsableCoupon = null;
    target.tvCouponOut = null;

    super.unbind();
  }
}
