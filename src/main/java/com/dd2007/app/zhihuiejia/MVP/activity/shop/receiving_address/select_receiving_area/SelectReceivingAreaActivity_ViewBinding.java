/*
 * Binds the activity's tab layout and area list to its fields from the inflated views, and sets
 * both fields back to null on unbind.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address.select_receiving_area;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class SelectReceivingAreaActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectReceivingAreaActivity target;

  @UiThread
  public SelectReceivingAreaActivity_ViewBinding(SelectReceivingAreaActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails right at bind time if either id is missing or has the wrong
    // view type, so the activity gets no null or mistyped field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_main_hw, "field 'tabLayout'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectReceivingAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind throw, because of the check just
    // above.
    this.target = null;

    target.tabLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
