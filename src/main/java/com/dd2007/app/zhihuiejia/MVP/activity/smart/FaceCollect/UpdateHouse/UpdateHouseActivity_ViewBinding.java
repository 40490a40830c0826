/*
 * Connects UpdateHouseActivity to its layout. The constructor looks up the list and the select-all
 * label, stores them in the activity's fields, and routes clicks on the label and on the
 * start-collect button to onViewClicked. unbind reverses this by clearing the fields and
 * listeners, and it may run only once per binding.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.UpdateHouse;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class UpdateHouseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdateHouseActivity target;

  private View tvAllView;

  private View btnStartCollectView;

  @UiThread
  public UpdateHouseActivity_ViewBinding(UpdateHouseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // The debouncing listener ignores a tap that follows another before the first has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The button has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_start_collect, "method 'onViewClicked'");
    btnStartCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateHouseActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvAll = null;

    // Listeners are removed so the views no longer call into the activity.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    btnStartCollectView.setOnClickListener(null);
    btnStartCollectView = null;

    super.unbind();
  }
}
