/*
 * Binds IssueEvaluateActivity's list and submit button to its fields and routes submit clicks to
 * onViewClicked, which receives the clicked view. unbind clears everything. The constructor runs
 * once on the UI thread, and unbind may be called only once.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.goodsComment.issueEvaluate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class IssueEvaluateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IssueEvaluateActivity target;

  private View submitEvaluationView;

  @UiThread
  public IssueEvaluateActivity_ViewBinding(final IssueEvaluateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Looks up the view and casts it to RecyclerView in one step; a missing or wrong view fails
    // with the given description.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_evaluation, "field 'tvSubmitEvaluation' and method 'onViewClicked'");
    target.tvSubmitEvaluation = Utils.castView(view, R.id.tv_submit_evaluation, "field 'tvSubmitEvaluation'", TextView.class);
    submitEvaluationView = view;
    // The debouncing listener drops rapid repeat taps, which would otherwise start duplicate
    // submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    IssueEvaluateActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvSubmitEvaluation = null;

    // Removing the listener drops its reference to the activity before the view is released.
    submitEvaluationView.setOnClickListener(null);
    submitEvaluationView = null;

    super.unbind();
  }
}
