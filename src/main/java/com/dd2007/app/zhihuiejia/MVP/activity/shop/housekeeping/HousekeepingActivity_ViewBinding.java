/*
 * Connects HousekeepingActivity's view fields to the views in its layout and routes four clicks to
 * onViewClicked. The constructor looks up each view by id and assigns it to the activity. unbind
 * reverses this and may run only once. It keeps its own references to the clickable views so their
 * listeners can be removed.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.housekeeping;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class HousekeepingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HousekeepingActivity target;

  private View llDistanceView;

  private View llSalesView;

  private View tvDistanceView;

  private View imgBackView;

  @UiThread
  public HousekeepingActivity_ViewBinding(final HousekeepingActivity target, View source) {
    // The base class binds the views its own superclass needs before these bindings are added.
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the layout lacks the id or the view
    // has the wrong type.
    target.typeRecyclerview = Utils.findRequiredViewAsType(source, R.id.type_recyclerview, "field 'typeRecyclerview'", RecyclerView.class);
    target.imgImgae = Utils.findRequiredViewAsType(source, R.id.img_imgae, "field 'imgImgae'", ImageView.class);
    target.imgDistance = Utils.findRequiredViewAsType(source, R.id.img_distance, "field 'imgDistance'", ImageView.class);
    View view;
    // One lookup serves both the llDistance field and the click binding, and the reference is kept
    // so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ll_distance, "field 'llDistance' and method 'onViewClicked'");
    target.llDistance = Utils.castView(view, R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
    llDistanceView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before passing the view
    // to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgSales = Utils.findRequiredViewAsType(source, R.id.img_sales, "field 'imgSales'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sales, "field 'llSales' and method 'onViewClicked'");
    target.llSales = Utils.castView(view, R.id.ll_sales, "field 'llSales'", LinearLayout.class);
    llSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onViewClicked'");
    target.tvDistance = Utils.castView(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    tvDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The back button has no field on the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HousekeepingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeRecyclerview = null;
    target.imgImgae = null;
    target.imgDistance = null;
    target.llDistance = null;
    target.imgSales = null;
    target.llSales = null;
    target.recyclerView = null;
    target.tvDistance = null;
    target.etSearch = null;

    // Listeners are removed so the views no longer reference the activity after it is gone.
    llDistanceView.setOnClickListener(null);
    llDistanceView = null;
    llSalesView.setOnClickListener(null);
    llSalesView = null;
    tvDistanceView.setOnClickListener(null);
    tvDistanceView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    // Base bindings are released last, after this class's own.
    super.unbind();
  }
}
