/*
 * Connects WYEventApplyActivity to its layout. The constructor finds each bound view by id in
 * source, stores it in the matching field, and sends the submit button's clicks to onClick. unbind
 * reverses this by clearing each field and removing the click listener, then hands off to the
 * parent binding. A second unbind throws, since target is cleared on the first.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent_apply;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class WYEventApplyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WYEventApplyActivity target;

  /**
   * Held so unbind can remove the listener set on it.
   */
  private View submitView;

  @UiThread
  public WYEventApplyActivity_ViewBinding(WYEventApplyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvApplyTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_apply_total_money, "field 'tvApplyTotalMoney'", TextView.class);
    target.tvApplyTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_apply_total_num, "field 'tvApplyTotalNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.specRecyclerView = Utils.findRequiredViewAsType(source, R.id.spec_recyclerView, "field 'specRecyclerView'", RecyclerView.class);
    // The description names the method the view serves; it appears in the failure message if
    // btn_submit is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its next
    // posted task, so a quick double tap gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WYEventApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApplyTotalMoney = null;
    target.tvApplyTotalNum = null;
    target.mRecyclerView = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.specRecyclerView = null;

    // Removing the listener drops its reference to the activity, so the button no longer calls
    // into it.
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
