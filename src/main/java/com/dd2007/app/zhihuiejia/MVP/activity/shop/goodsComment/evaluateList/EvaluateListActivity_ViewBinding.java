/*
 * Butter Knife binding for EvaluateListActivity. The constructor looks up the type and list
 * RecyclerViews by id and assigns them to the activity's fields, and unbind clears those fields
 * before the base binding releases its own views.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.goodsComment.evaluateList;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class EvaluateListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EvaluateListActivity target;

  @UiThread
  public EvaluateListActivity_ViewBinding(EvaluateListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvEvaluateType = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_type, "field 'rvEvaluateType'", RecyclerView.class);
    target.rvEvaluateList = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_list, "field 'rvEvaluateList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EvaluateListActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEvaluateType = null;
    target.rvEvaluateList = null;

    super.unbind();
  }
}
