/*
 * Connects CompileActivity to its layout with ButterKnife. The constructor looks up the recycler
 * view and the save button, assigns the first to the activity's field, and wires the second to
 * onViewClicked. unbind reverses both. The save view is kept so its listener can be removed later.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundCompile;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class CompileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CompileActivity target;

  private View saveView;

  @UiThread
  public CompileActivity_ViewBinding(final CompileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    saveView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not run the save
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CompileActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.recyclerView = null;

    // Removing the listener drops the listener's reference to the activity before the view
    // reference is cleared.
    saveView.setOnClickListener(null);
    saveView = null;

    super.unbind();
  }
}
