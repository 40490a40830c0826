/*
 * Finds QueryRecordActivity's views in its layout and sends taps on the two record text views to
 * onViewClicked; unbind undoes all of this. The two clickable views are kept in fields so that
 * their listeners can be removed later.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.QueryRecord;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class QueryRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QueryRecordActivity target;

  private View paymentRecordsView;

  private View parkRecordsView;

  @UiThread
  public QueryRecordActivity_ViewBinding(final QueryRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_payment_records, "field 'tvPaymentRecords' and method 'onViewClicked'");
    target.tvPaymentRecords = Utils.castView(view, R.id.tv_payment_records, "field 'tvPaymentRecords'", TextView.class);
    paymentRecordsView = view;
    // The debouncing listener drops further clicks until the main thread runs its posted reset, so
    // a quick double tap switches the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_park_records, "field 'tvParkRecords' and method 'onViewClicked'");
    target.tvParkRecords = Utils.castView(view, R.id.tv_park_records, "field 'tvParkRecords'", TextView.class);
    parkRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // provide all four views.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mFrameLayout'", FrameLayout.class);
    target.recordsPark = Utils.findRequiredViewAsType(source, R.id.records_park, "field 'recordsPark'", TabLayout.class);
  }

  @Override
  public void unbind() {
    QueryRecordActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaymentRecords = null;
    target.tvParkRecords = null;
    target.mFrameLayout = null;
    target.recordsPark = null;

    // The listeners are detached so the views no longer reach this binding, or the activity
    // through it.
    paymentRecordsView.setOnClickListener(null);
    paymentRecordsView = null;
    parkRecordsView.setOnClickListener(null);
    parkRecordsView = null;

    super.unbind();
  }
}
