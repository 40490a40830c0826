/*
 * Connects SearchActivity's annotated fields and click handler to the views inside source, and
 * undoes that on unbind. The constructor looks up each bound view by id and type and stores it on
 * the target. It gives the back, clear-history and search views a debouncing listener that
 * forwards to target.onClick. Those three views are kept here so unbind can remove their
 * listeners. unbind then nulls every bound field and may run only once.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;
import com.dd2007.app.zhihuiejia.view.LabelsViewNew;
import com.donkingliang.labels.LabelsView;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the binding as already
   * cleared.
   */
  private SearchActivity target;

  private View backClickListenerView;

  private View clearHistoryClickView;

  private View searchClickView;

  /**
   * findRequiredViewAsType and findRequiredView throw when source lacks the id or the view has
   * another type. The quoted text names the field or method in that error.
   */
  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.searchRecord = Utils.findRequiredViewAsType(source, R.id.searchRecord, "field 'searchRecord'", LinearLayout.class);
    target.hotSearch = Utils.findRequiredViewAsType(source, R.id.hotSearch, "field 'hotSearch'", LabelsViewNew.class);
    target.layoutHistorySearch = Utils.findRequiredViewAsType(source, R.id.layout_history_search, "field 'layoutHistorySearch'", LinearLayout.class);
    target.historySearch = Utils.findRequiredViewAsType(source, R.id.historySearch, "field 'historySearch'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", Button.class);
    backClickListenerView = view;
    // The debouncing listener drops a further click that arrives before the previous one has
    // finished on the main thread, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearHistory, "field 'clearHistory' and method 'onClick'");
    target.clearHistory = Utils.castView(view, R.id.clearHistory, "field 'clearHistory'", ImageView.class);
    clearHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llHistorySearch = Utils.findRequiredViewAsType(source, R.id.ll_historySearch, "field 'llHistorySearch'", LinearLayout.class);
    target.llHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hotSearch, "field 'llHotSearch'", LinearLayout.class);
    // btn_search has no field in the target, only the click method, so it is looked up without a
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.searchRecord = null;
    target.hotSearch = null;
    target.layoutHistorySearch = null;
    target.historySearch = null;
    target.back = null;
    target.clearHistory = null;
    target.llHistorySearch = null;
    target.llHotSearch = null;

    // Removing the forwarding listeners stops these views from keeping a path to the activity
    // after unbinding.
    backClickListenerView.setOnClickListener(null);
    backClickListenerView = null;
    clearHistoryClickView.setOnClickListener(null);
    clearHistoryClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
