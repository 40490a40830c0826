/*
 * Connects the cash-coupon screen's five display views to the activity's fields and sends taps on
 * the tv_exchange view to onViewClicked() through a debouncing listener. unbind() nulls those
 * fields, detaches the listener and then releases the base bindings. A second call to unbind()
 * throws.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralConvert;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class IntegralCashCouponActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IntegralCashCouponActivity target;

  /**
   * The exchange view is bound only for its click, so this field is its only reference and is used
   * by unbind().
   */
  private View viewExchange;

  @UiThread
  public IntegralCashCouponActivity_ViewBinding(final IntegralCashCouponActivity target,
                                                View source) {
    super(target, source);

    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img_, "field 'img'", ImageView.class);
    target.integralCount = Utils.findRequiredViewAsType(source, R.id.integral_count, "field 'integralCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvEffectivecontent = Utils.findRequiredViewAsType(source, R.id.tv_effectivecontent, "field 'tvEffectivecontent'", TextView.class);
    // The error text names only the method, because no activity field holds this view.
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IntegralCashCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.integralCount = null;
    target.tvName = null;
    target.tvRemark = null;
    target.tvEffectivecontent = null;

    // The listener captures target, so removing it stops the view from keeping the activity
    // reachable.
    viewExchange.setOnClickListener(null);
    viewExchange = null;

    super.unbind();
  }
}
