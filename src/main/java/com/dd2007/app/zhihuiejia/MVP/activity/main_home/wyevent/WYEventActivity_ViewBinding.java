/*
 * Connects WYEventActivity to its layout. The constructor finds the view with id recyclerView in
 * source and stores it in mRecyclerView, and unbind clears that field before handing off to the
 * parent binding.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class WYEventActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WYEventActivity target;

  @UiThread
  public WYEventActivity_ViewBinding(WYEventActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception if the id is missing from the layout or the view there is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WYEventActivity target = this.target;
    // A second unbind finds target already null and throws, so it may be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
