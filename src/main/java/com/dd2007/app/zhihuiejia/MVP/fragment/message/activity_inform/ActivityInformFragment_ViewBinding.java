/*
 * Binds the fragment's recycler view and refresh layout from the inflated layout and clears them
 * again on unbind. The constructor stores the target and fills both fields; unbind can succeed
 * once, since it nulls the target and a second call throws IllegalStateException.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.message.activity_inform;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dd2007.app.zhihuiejia.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityInformFragment_ViewBinding implements Unbinder {
  private ActivityInformFragment target;

  @UiThread
  public ActivityInformFragment_ViewBinding(ActivityInformFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view is of another
    // type.
    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityInformFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
