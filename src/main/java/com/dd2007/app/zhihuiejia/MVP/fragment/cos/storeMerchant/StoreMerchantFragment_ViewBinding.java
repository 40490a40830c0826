/*
 * Binds the merchant fragment's text views and routes taps on the address and the service-number
 * icon to onViewClicked. unbind undoes all of it.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.cos.storeMerchant;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;

public class StoreMerchantFragment_ViewBinding implements Unbinder {
  private StoreMerchantFragment target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View shopAddressView;

  private View serviceMobileView;

  @UiThread
  public StoreMerchantFragment_ViewBinding(final StoreMerchantFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_shopAddress, "field 'tvShopAddress' and method 'onViewClicked'");
    target.tvShopAddress = Utils.castView(view, R.id.tv_shopAddress, "field 'tvShopAddress'", TextView.class);
    shopAddressView = view;
    // DebouncingOnClickListener drops taps that arrive right after another, so a quick double tap
    // triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_shopIntroduce, "field 'tvShopIntroduce'", TextView.class);
    target.tvBusinessTime = Utils.findRequiredViewAsType(source, R.id.tv_businessTime, "field 'tvBusinessTime'", TextView.class);
    // The service-number icon is only a click target, not a field of the fragment.
    view = Utils.findRequiredView(source, R.id.iv_serviceMobile, "method 'onViewClicked'");
    serviceMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreMerchantFragment target = this.target;
    // A second unbind throws because the first call clears the target; the fragment nulls its
    // Unbinder to avoid that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopAddress = null;
    target.tvShopIntroduce = null;
    target.tvBusinessTime = null;

    shopAddressView.setOnClickListener(null);
    shopAddressView = null;
    serviceMobileView.setOnClickListener(null);
    serviceMobileView = null;
  }
}
