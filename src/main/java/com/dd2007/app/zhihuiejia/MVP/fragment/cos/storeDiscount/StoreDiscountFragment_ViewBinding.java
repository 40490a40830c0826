/*
 * Binds and clears the fragment's ButterKnife views. The constructor looks up the item
 * RecyclerView and cart ImageView by id in the inflated root and fails if either is missing or of
 * another type. unbind nulls them and the target.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.cos.storeDiscount;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;

public class StoreDiscountFragment_ViewBinding implements Unbinder {
  private StoreDiscountFragment target;

  @UiThread
  public StoreDiscountFragment_ViewBinding(StoreDiscountFragment target, View source) {
    this.target = target;

    target.fragDiscountBussinessRecy = Utils.findRequiredViewAsType(source, R.id.frag_discount_bussiness_recy, "field 'fragDiscountBussinessRecy'", RecyclerView.class);
    target.imgShoppingCart = Utils.findRequiredViewAsType(source, R.id.img_shopping_cart, "field 'imgShoppingCart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDiscountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw instead of running again.
    this.target = null;

    target.fragDiscountBussinessRecy = null;
    target.imgShoppingCart = null;
  }
}
