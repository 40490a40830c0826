/*
 * Binds the fragment's recyclerView field to the R.id.recyclerView view of the inflated layout,
 * failing at bind time if that view is missing or of another type. Unbinding clears the field
 * again.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_home_topwy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;

public class MainHomeTopWyFragment_ViewBinding implements Unbinder {
  private MainHomeTopWyFragment target;

  @UiThread
  public MainHomeTopWyFragment_ViewBinding(MainHomeTopWyFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeTopWyFragment target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
