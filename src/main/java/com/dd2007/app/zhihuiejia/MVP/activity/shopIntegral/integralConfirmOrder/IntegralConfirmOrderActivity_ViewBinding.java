/*
 * Connects the confirm-order screen's views to the activity's fields by resource id, using
 * ButterKnife's lookup helpers. It also routes taps on the receive-address row and the pay button
 * to the activity's onViewClicked(View). The constructor runs after the base binding and fills
 * every field. unbind() undoes that work in reverse: it nulls the fields, detaches both listeners
 * and then lets the base class release its own bindings. The two clickable views are kept in
 * fields of this class because unbind() still needs them after the activity's fields are cleared.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralConfirmOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class IntegralConfirmOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind(); a null value here means the binding has already
   * been released.
   */
  private IntegralConfirmOrderActivity target;

  /**
   * Kept only so unbind() can remove the click listener from the address row.
   */
  private View viewReceiveAddress;

  private View viewPay;

  @UiThread
  public IntegralConfirmOrderActivity_ViewBinding(final IntegralConfirmOrderActivity target,
                                                  View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails at once, with a message naming the field, if the layout lacks the
    // id or the view has a different type.
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receiveName, "field 'tvReceiveName'", TextView.class);
    target.tvReceiveNumber = Utils.findRequiredViewAsType(source, R.id.tv_receiveNumber, "field 'tvReceiveNumber'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiveAddress, "field 'tvReceiveAddress'", TextView.class);
    target.ivSelectAddress = Utils.findRequiredViewAsType(source, R.id.iv_selectAddress, "field 'ivSelectAddress'", ImageView.class);
    // The view is looked up once and used twice, as the llReceiveAddress field and as a click
    // target, so the error text names both uses.
    view = Utils.findRequiredView(source, R.id.ll_receiveAddress, "field 'llReceiveAddress' and method 'onViewClicked'");
    target.llReceiveAddress = Utils.castView(view, R.id.ll_receiveAddress, "field 'llReceiveAddress'", LinearLayout.class);
    viewReceiveAddress = view;
    // The debouncing listener lets a quick double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, and the pay button's listener calls the same method
        // with its own view.
        target.onViewClicked(v);
      }
    });
    target.ordersView = Utils.findRequiredViewAsType(source, R.id.ordersView, "field 'ordersView'", RecyclerView.class);
    target.tvCommodityMoney = Utils.findRequiredViewAsType(source, R.id.tv_commodityMoney, "field 'tvCommodityMoney'", TextView.class);
    target.tvRecordFreight = Utils.findRequiredViewAsType(source, R.id.tv_recordFreight, "field 'tvRecordFreight'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_totalCount, "field 'tvTotalCount'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_totalMoney, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralConfirmOrderActivity target = this.target;
    // A second call to unbind() throws instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReceiveName = null;
    target.tvReceiveNumber = null;
    target.tvReceiveAddress = null;
    target.ivSelectAddress = null;
    target.llReceiveAddress = null;
    target.ordersView = null;
    target.tvCommodityMoney = null;
    target.tvRecordFreight = null;
    target.tvTotalCount = null;
    target.tvTotalMoney = null;
    target.btnPay = null;

    // Both listeners capture target, so removing them stops these views from keeping the activity
    // reachable.
    viewReceiveAddress.setOnClickListener(null);
    viewReceiveAddress = null;
    viewPay.setOnClickListener(null);
    viewPay = null;

    // The base class is released last, after this class's own fields are cleared.
    super.unbind();
  }
}
