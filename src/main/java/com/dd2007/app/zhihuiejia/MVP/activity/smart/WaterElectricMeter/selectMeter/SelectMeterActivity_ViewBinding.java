/*
 * Finds SelectMeterActivity's RecyclerView in the inflated layout, assigns it to the activity, and
 * clears it again on unbind.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.selectMeter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class SelectMeterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectMeterActivity target;

  @UiThread
  public SelectMeterActivity_ViewBinding(SelectMeterActivity target, View source) {
    super(target, source);

    this.target = target;

    // This throws if the layout has no recyclerView view of type RecyclerView, so the activity's
    // layout must contain one.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectMeterActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
