/*
 * Looks up the required recyclerView view in the source view and assigns it to the activity's
 * field, and clears that field again in unbind before handing the rest to the base binding.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.chargemoney_history;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class ChargeMoneyHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChargeMoneyHistoryActivity target;

  @UiThread
  public ChargeMoneyHistoryActivity_ViewBinding(ChargeMoneyHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChargeMoneyHistoryActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
