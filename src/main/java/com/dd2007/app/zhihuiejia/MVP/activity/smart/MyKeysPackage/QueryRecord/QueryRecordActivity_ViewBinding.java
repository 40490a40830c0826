/*
 * Connects the layout to QueryRecordActivity. It finds the two tab labels and the container in the
 * source view, assigns them to the activity's fields, and sends both labels' clicks, through
 * debouncing listeners, to onViewClicked. unbind clears those fields and listeners before the
 * parent unbinds.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.QueryRecord;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class QueryRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QueryRecordActivity target;

  private View openRecordsClickView;

  private View shareRecordsClickView;

  @UiThread
  public QueryRecordActivity_ViewBinding(final QueryRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_open_records, "field 'tvOpenRecords' and method 'onViewClicked'");
    target.tvOpenRecords = Utils.castView(view, R.id.tv_open_records, "field 'tvOpenRecords'", TextView.class);
    openRecordsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_records, "field 'tvShareRecords' and method 'onViewClicked'");
    target.tvShareRecords = Utils.castView(view, R.id.tv_share_records, "field 'tvShareRecords'", TextView.class);
    shareRecordsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QueryRecordActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpenRecords = null;
    target.tvShareRecords = null;
    target.mFrameLayout = null;

    // Removing the listeners stops the kept views from calling into the released activity.
    openRecordsClickView.setOnClickListener(null);
    openRecordsClickView = null;
    shareRecordsClickView.setOnClickListener(null);
    shareRecordsClickView = null;

    super.unbind();
  }
}
