/*
 * Connects AddMemberActivity's fields to the views in its layout and routes clicks to its handler.
 * The constructor looks up each view by id in source, checks its type, and fails if a required
 * view is absent. The relation row and the save button both get a listener that calls
 * onViewClicked with the clicked view, and that method switches on its id. unbind reverses this by
 * clearing the fields and listeners, and it can run only once.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.add_member;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class AddMemberActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddMemberActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View viewSelectRelation;

  private View viewSave;

  @UiThread
  public AddMemberActivity_ViewBinding(final AddMemberActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws, naming the quoted field, when the id is missing or the view is of
    // a different type.
    target.addMemberTab = Utils.findRequiredViewAsType(source, R.id.add_member_tab, "field 'addMemberTab'", TabLayout.class);
    target.houseName = Utils.findRequiredViewAsType(source, R.id.houseName, "field 'houseName'", TextView.class);
    target.relationShip = Utils.findRequiredViewAsType(source, R.id.relationShip, "field 'relationShip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_select_relation, "field 'layoutSelectRelation' and method 'onViewClicked'");
    target.layoutSelectRelation = Utils.castView(view, R.id.layout_select_relation, "field 'layoutSelectRelation'", LinearLayout.class);
    viewSelectRelation = view;
    // The debouncing listener ignores further clicks until its re-enable step has run on the main
    // thread, which damps rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickLocation) {
        target.onViewClicked(clickLocation);
      }
    });
    target.memberName = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberName'", EditText.class);
    target.memberNumber = Utils.findRequiredViewAsType(source, R.id.memberNumber, "field 'memberNumber'", EditText.class);
    target.idCard = Utils.findRequiredViewAsType(source, R.id.idCard, "field 'idCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickLocation) {
        target.onViewClicked(clickLocation);
      }
    });
    target.manualLayout = Utils.findRequiredViewAsType(source, R.id.manual_layout, "field 'manualLayout'", LinearLayout.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qrCode, "field 'qrCode'", ImageView.class);
    target.qrCodeLayout = Utils.findRequiredViewAsType(source, R.id.qrCode_layout, "field 'qrCodeLayout'", FrameLayout.class);
    target.nameByType = Utils.findRequiredViewAsType(source, R.id.nameByType, "field 'nameByType'", TextView.class);
  }

  @Override
  public void unbind() {
    AddMemberActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addMemberTab = null;
    target.houseName = null;
    target.relationShip = null;
    target.layoutSelectRelation = null;
    target.memberName = null;
    target.memberNumber = null;
    target.idCard = null;
    target.save = null;
    target.manualLayout = null;
    target.qrCode = null;
    target.qrCodeLayout = null;
    target.nameByType = null;

    // The listeners are removed so these views no longer reach the activity.
    viewSelectRelation.setOnClickListener(null);
    viewSelectRelation = null;
    viewSave.setOnClickListener(null);
    viewSave = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
