/*
 * Binds the withdrawal screen's inputs, labels and submit view into a TiXianActivity on top of the
 * base activity's bindings, and routes clicks on the submit view to onViewClicked. unbind releases
 * them once, in reverse order.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.Tixian;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class TiXianActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TiXianActivity target;

  private View viewTixian;

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target, View source) {
    // The base bindings come first, so the base class's views are in place before this class adds
    // its own.
    super(target, source);
    this.target = target;

    target.mEdtvAccount = Utils.findRequiredViewAsType(source, R.id.edtv_account, "field 'mEdtvAccount'", EditText.class);
    target.mEdtvTixianMoney = Utils.findRequiredViewAsType(source, R.id.edtv_tixianMoney, "field 'mEdtvTixianMoney'", EditText.class);
    target.edtvName = Utils.findRequiredViewAsType(source, R.id.edtv_name, "field 'edtvName'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_tixian, "field 'mTvTixian' and method 'onViewClicked'");
    target.mTvTixian = Utils.castView(view, R.id.tv_tixian, "field 'mTvTixian'", TextView.class);
    viewTixian = view;
    // The debouncing listener suppresses a quick second tap, which would otherwise open the
    // password screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCanTixianMoney = Utils.findRequiredViewAsType(source, R.id.tv_canTixianMoney, "field 'mTvCanTixianMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    TiXianActivity target = this.target;
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtvAccount = null;
    target.mEdtvTixianMoney = null;
    target.edtvName = null;
    target.mTvTixian = null;
    target.mTvCanTixianMoney = null;

    viewTixian.setOnClickListener(null);
    viewTixian = null;

    // The base bindings are released last, after this class's fields and listener are cleared.
    super.unbind();
  }
}
