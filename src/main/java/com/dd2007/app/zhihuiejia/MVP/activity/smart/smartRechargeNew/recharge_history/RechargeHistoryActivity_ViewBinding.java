/*
 * Looks up the required recyclerView and smartRefresh views in the source view and assigns them to
 * the activity's fields, and clears both fields in unbind before handing the rest to the base
 * binding.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.recharge_history;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RechargeHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RechargeHistoryActivity target;

  @UiThread
  public RechargeHistoryActivity_ViewBinding(RechargeHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredViewAsType throws if the layout lacks a view with this id or it is not a
    // SmartRefreshLayout.
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RechargeHistoryActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSmartRefresh = null;

    super.unbind();
  }
}
