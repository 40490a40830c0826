/*
 * Connects CancellationAccountActivity's fields and click handler to views found in the given
 * source view, and releases them again in unbind.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.setting.cancellationAccount;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class CancellationAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private CancellationAccountActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View closeButtonView;

  private View tvXieyiView;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is absent from source or has the
   * wrong type, so the layout must contain every id used here.
   */
  @UiThread
  public CancellationAccountActivity_ViewBinding(CancellationAccountActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.cb_is_choose = Utils.findRequiredViewAsType(source, R.id.cb_is_choose, "field 'cb_is_choose'", CheckBox.class);
    target.txt_application_status_icon = Utils.findRequiredViewAsType(source, R.id.txt_application_status_icon, "field 'txt_application_status_icon'", ImageView.class);
    target.txt_application_status = Utils.findRequiredViewAsType(source, R.id.txt_application_status, "field 'txt_application_status'", TextView.class);
    target.txt_application_content = Utils.findRequiredViewAsType(source, R.id.txt_application_content, "field 'txt_application_content'", TextView.class);
    target.ll_select = Utils.findRequiredView(source, R.id.ll_select, "field 'll_select'");
    target.view_light = Utils.findRequiredView(source, R.id.view_light, "field 'view_light'");
    target.rv_application = Utils.findRequiredViewAsType(source, R.id.rv_application, "field 'rv_application'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onViewClicked'");
    closeButtonView = view;
    // Both listeners route to the same onViewClicked, which tells the two views apart by id; the
    // debouncing listener drops clicks that follow too quickly after a handled one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * May be called only once: the second call finds target null and throws. Clears the activity's
   * view fields and both click listeners before handing over to the base binding.
   */
  @Override
  public void unbind() {
    CancellationAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_is_choose = null;
    target.txt_application_status_icon = null;
    target.txt_application_status = null;
    target.txt_application_content = null;
    target.ll_select = null;
    target.view_light = null;
    target.rv_application = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;

    super.unbind();
  }
}
