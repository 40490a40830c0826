/*
 * Binds the fragment's recyclerView field to the view with id recyclerView inside the given root,
 * failing if that view is missing or of the wrong type, and clears the field again on unbind.
 * unbind may run only once: it nulls the target, and a second call throws IllegalStateException.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_home_shops;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;

public class MainHomeShopsFragment_ViewBinding implements Unbinder {
  private MainHomeShopsFragment target;

  @UiThread
  public MainHomeShopsFragment_ViewBinding(MainHomeShopsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeShopsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
