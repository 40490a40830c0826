/*
 * Binds the fragment's recyclerView field to the view with id R.id.recyclerView in the inflated
 * layout, and clears it again on unbind.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.marketing.shopIntegral;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;

public class IntegralHomeShopsFragment_ViewBinding implements Unbinder {
  private IntegralHomeShopsFragment target;

  @UiThread
  public IntegralHomeShopsFragment_ViewBinding(IntegralHomeShopsFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralHomeShopsFragment target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
