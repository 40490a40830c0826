/*
 * Connects the layout to QueryRecordNewActivity. It assigns the month label and the record list,
 * and sends the label's clicks, through a debouncing listener, to onViewClicked. unbind clears the
 * fields and the listener, then calls the parent unbind.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.QueryRecord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class QueryRecordNewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QueryRecordNewActivity target;

  private View searchTimeClickView;

  @UiThread
  public QueryRecordNewActivity_ViewBinding(final QueryRecordNewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_searchTime, "field 'tvSearchTime' and method 'onViewClicked'");
    target.tvSearchTime = Utils.castView(view, R.id.tv_searchTime, "field 'tvSearchTime'", TextView.class);
    searchTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped, because the target method takes no argument.
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QueryRecordNewActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchTime = null;
    target.recyclerView = null;

    searchTimeClickView.setOnClickListener(null);
    searchTimeClickView = null;

    super.unbind();
  }
}
