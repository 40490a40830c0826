/*
 * Connects ReceivingAddressActivity to its layout. The constructor looks up the recycler view and
 * stores it in the activity, and it attaches a debouncing click listener to the add-address view
 * that calls onViewClicked. unbind reverses this and may run only once.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class ReceivingAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReceivingAddressActivity target;

  private View addNewAddressView;

  @UiThread
  public ReceivingAddressActivity_ViewBinding(final ReceivingAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups are required. The description string names the field or method in the error
    // raised when the view is missing.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.addNewAddress, "method 'onViewClicked'");
    addNewAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReceivingAddressActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.mRecyclerView = null;
    
    addNewAddressView.setOnClickListener(null);
    addNewAddressView = null;
    
    super.unbind();
  }
}
