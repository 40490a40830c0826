/*
 * Binds LogisticsInfoActivity's annotated fields to views in the inflated layout. The constructor
 * looks up each id in source, assigns the view to the matching field and wires the tv_copy view to
 * onViewClicked. unbind undoes this work: it clears the fields, detaches the click listener and
 * then lets the base class unbind. A second unbind is rejected.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.logisticsInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

/**
 * @Desc 物流信息
 */
public class LogisticsInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LogisticsInfoActivity target;

  /**
   * Kept so unbind can remove the listener it set; the activity has no field for this view.
   */
  private View copyView;

  @UiThread
  public LogisticsInfoActivity_ViewBinding(final LogisticsInfoActivity target, View source) {
    // The base binding runs first, so views bound by the parent class are already in place before
    // these fields are set.
    super(target, source);

    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from source or
    // the view has another type.
    target.ivShopPic = Utils.findRequiredViewAsType(source, R.id.iv_shopPic, "field 'ivShopPic'", ImageView.class);
    target.tvShopIntro = Utils.findRequiredViewAsType(source, R.id.tv_shopIntro, "field 'tvShopIntro'", TextView.class);
    target.tvSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_specifications, "field 'tvSpecifications'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvLogisticsNo = Utils.findRequiredViewAsType(source, R.id.tv_logistics_no, "field 'tvLogisticsNo'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    copyView = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    // The debouncing listener ignores rapid repeat clicks, so one burst of taps copies only once.
    copyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LogisticsInfoActivity target = this.target;
    // target doubles as the "still bound" flag; a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShopPic = null;
    target.tvShopIntro = null;
    target.tvSpecifications = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvLogisticsNo = null;
    target.recyclerView = null;

    copyView.setOnClickListener(null);
    copyView = null;

    // Base bindings are released last, after this class has cleared its own fields.
    super.unbind();
  }
}
