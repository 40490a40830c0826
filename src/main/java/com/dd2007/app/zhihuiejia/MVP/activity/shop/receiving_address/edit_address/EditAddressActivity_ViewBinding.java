/*
 * Connects EditAddressActivity's annotated fields and its onViewClicked handler to the views of an
 * inflated layout. The constructor finds each view by id in source, casts it to the field's type
 * and stores it on the activity. Six of those views also get a DebouncingOnClickListener that
 * forwards the click to onViewClicked. unbind undoes all of this: it nulls every field, detaches
 * each listener and then calls the base unbind. A second call to unbind throws
 * IllegalStateException.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address.edit_address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class EditAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields this binding fills; unbind sets it to null to mark the binding as
   * cleared.
   */
  private EditAddressActivity target;

  /**
   * Clickable views are kept here so unbind can still detach their listeners after the activity's
   * fields are nulled.
   */
  private View telephoneBookView;
  private View areaLayoutView;
  private View labelLayoutView;
  private View deleteAddressView;
  private View btnSaveView;
  private View addTabConfirmView;

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    // The base binding runs first, for the views that BaseActivity_ViewBinding handles.
    super(target, source);

    this.target = target;

    View view;
    // When the id is absent from the layout, findRequiredView fails with an error that quotes the
    // description string. castView checks the view's type the same way.
    view = Utils.findRequiredView(source, R.id.telephoneBook, "field 'telephoneBook' and method 'onViewClicked'");
    target.telephoneBook = Utils.castView(view, R.id.telephoneBook, "field 'telephoneBook'", ImageView.class);
    telephoneBookView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main looper's next
    // pass, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.areaLayout, "field 'areaLayout' and method 'onViewClicked'");
    target.areaLayout = Utils.castView(view, R.id.areaLayout, "field 'areaLayout'", LinearLayout.class);
    areaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.labelLayout, "field 'labelLayout' and method 'onViewClicked'");
    target.labelLayout = Utils.castView(view, R.id.labelLayout, "field 'labelLayout'", LinearLayout.class);
    labelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteAddress, "field 'deleteAddress' and method 'onViewClicked'");
    target.deleteAddress = Utils.castView(view, R.id.deleteAddress, "field 'deleteAddress'", LinearLayout.class);
    deleteAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views have no click handler, so only the field is set.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_areaName, "field 'tvAreaName'", TextView.class);
    target.edtDetailsAddress = Utils.findRequiredViewAsType(source, R.id.edt_detailsAddress, "field 'edtDetailsAddress'", EditText.class);
    target.switchDefaultAddress = Utils.findRequiredViewAsType(source, R.id.switch_defaultAddress, "field 'switchDefaultAddress'", Switch.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNewTab = Utils.findRequiredViewAsType(source, R.id.ll_new_tab, "field 'llNewTab'", LinearLayout.class);
    target.edtTab = Utils.findRequiredViewAsType(source, R.id.edt_tab, "field 'edtTab'", EditText.class);
    // The confirm button has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_add_tab_confirm, "method 'onViewClicked'");
    addTabConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity stops referring to the old layout.
    target.telephoneBook = null;
    target.areaLayout = null;
    target.labelLayout = null;
    target.deleteAddress = null;
    target.btnSave = null;
    target.edtName = null;
    target.edtMobile = null;
    target.tvAreaName = null;
    target.edtDetailsAddress = null;
    target.switchDefaultAddress = null;
    target.recyclerView = null;
    target.llNewTab = null;
    target.edtTab = null;

    // Removing the listeners drops each view's reference to target through the anonymous classes.
    telephoneBookView.setOnClickListener(null);
    telephoneBookView = null;
    areaLayoutView.setOnClickListener(null);
    areaLayoutView = null;
    labelLayoutView.setOnClickListener(null);
    labelLayoutView = null;
    deleteAddressView.setOnClickListener(null);
    deleteAddressView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    addTabConfirmView.setOnClickListener(null);
    addTabConfirmView = null;

    // The base unbind runs last, after this class's own views are cleared.
    super.unbind();
  }
}
