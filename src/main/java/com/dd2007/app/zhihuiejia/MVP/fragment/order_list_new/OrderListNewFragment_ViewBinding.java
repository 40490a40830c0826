/*
 * ButterKnife binding for the fragment. The constructor finds the recycler view and refresh layout
 * in the inflated root by id, assigns them to the fragment's fields, and reports an error if
 * either is missing or has the wrong type. unbind clears both fields again.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.order_list_new;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dd2007.app.zhihuiejia.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class OrderListNewFragment_ViewBinding implements Unbinder {
  private OrderListNewFragment target;

  @UiThread
  public OrderListNewFragment_ViewBinding(OrderListNewFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListNewFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
