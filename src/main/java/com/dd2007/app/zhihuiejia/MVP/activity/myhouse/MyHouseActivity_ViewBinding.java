/*
 * Connects MyHouseActivity's fields to views found by id in the given source view. Clicks on the
 * add-member, add-tenant and current-identity views go to the activity's onViewClicked. The
 * constructor does every lookup up front, and each is required, so a missing id or a wrong view
 * type fails at bind time rather than later. unbind clears the fields and click listeners, and it
 * may run only once per binding.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.myhouse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class MyHouseActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity. It is set to null by unbind, which is how a second unbind is detected.
   */
  private MyHouseActivity target;

  /**
   * This field and the next two keep the clickable views so that unbind can remove the listeners
   * set on them.
   */
  private View viewAddMember;

  private View viewAddTenant;

  /**
   * The identity view is bound only for its click; the activity has no field for it.
   */
  private View viewCurrentIdentity;

  @UiThread
  public MyHouseActivity_ViewBinding(final MyHouseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.withData = Utils.findRequiredViewAsType(source, R.id.withData, "field 'withData'", LinearLayout.class);
    target.switchHouse = Utils.findRequiredViewAsType(source, R.id.switch_house, "field 'switchHouse'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.housePic = Utils.findRequiredViewAsType(source, R.id.housePic, "field 'housePic'", ImageView.class);
    target.houseName = Utils.findRequiredViewAsType(source, R.id.houseName, "field 'houseName'", TextView.class);
    target.houseNumber = Utils.findRequiredViewAsType(source, R.id.houseNumber, "field 'houseNumber'", TextView.class);
    target.propertyCompanyName = Utils.findRequiredViewAsType(source, R.id.propertyCompanyName, "field 'propertyCompanyName'", TextView.class);
    target.projectAddress = Utils.findRequiredViewAsType(source, R.id.projectAddress, "field 'projectAddress'", TextView.class);
    target.memberTitle = Utils.findRequiredViewAsType(source, R.id.memberTitle, "field 'memberTitle'", ImageView.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberName'", TextView.class);
    target.memberNumber = Utils.findRequiredViewAsType(source, R.id.memberNumber, "field 'memberNumber'", TextView.class);
    target.viewMore = Utils.findRequiredViewAsType(source, R.id.view_more, "field 'viewMore'", TextView.class);
    // The description strings name the field and method, so a failed lookup reports what was being
    // bound.
    view = Utils.findRequiredView(source, R.id.addMember, "field 'addMember' and method 'onViewClicked'");
    target.addMember = Utils.castView(view, R.id.addMember, "field 'addMember'", TextView.class);
    viewAddMember = view;
    // A debouncing listener drops a tap that comes right after another, so a quick double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onViewClicked and pass the tapped view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addTenant, "field 'addTenant' and method 'onViewClicked'");
    target.addTenant = Utils.castView(view, R.id.addTenant, "field 'addTenant'", TextView.class);
    viewAddTenant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.currentProperty = Utils.findRequiredViewAsType(source, R.id.currentProperty, "field 'currentProperty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.currentIdentity, "method 'onViewClicked'");
    viewCurrentIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyHouseActivity target = this.target;
    // The target is copied to a local and the field is nulled first, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the bound views.
    target.linearLayout = null;
    target.withData = null;
    target.switchHouse = null;
    target.mRecyclerView = null;
    target.housePic = null;
    target.houseName = null;
    target.houseNumber = null;
    target.propertyCompanyName = null;
    target.projectAddress = null;
    target.memberTitle = null;
    target.memberName = null;
    target.memberNumber = null;
    target.viewMore = null;
    target.addMember = null;
    target.addTenant = null;
    target.currentProperty = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer to
    // the target.
    viewAddMember.setOnClickListener(null);
    viewAddMember = null;
    viewAddTenant.setOnClickListener(null);
    viewAddTenant = null;
    viewCurrentIdentity.setOnClickListener(null);
    viewCurrentIdentity = null;

    // The base binding is released after this class's own fields and listeners.
    super.unbind();
  }
}
