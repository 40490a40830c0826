/*
 * Connects the activity's layout to its view fields and its click handling. The constructor looks
 * up each required view in the source view, stores the typed views into fields of the target
 * activity, and attaches debounced click listeners that all call the activity's single
 * onViewClicked method with the clicked view. Views that take clicks are also kept in this
 * object's own fields so that unbind can remove their listeners later. unbind must run at most
 * once, and it clears every stored reference before handing over to the base binding's unbind.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.tempPayNew;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

/**
 * The base binding is set up first in the constructor and torn down last in unbind.
 */
public class TempPayNewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind runs; a null value marks that the bindings have already
   * been cleared.
   */
  private TempPayNewActivity target;

  /**
   * Each of these eight fields keeps a view that has a click listener, only so that unbind can
   * detach it; two of them, the clear-record view and the hide view, are never stored on the
   * activity.
   */
  private View carProvinceView;

  private View carNumView;

  private View queryLtfeeView;

  private View queryCarnumRecordView;

  private View tempPayView;

  private View adHomeView;

  private View clearCarnumRecordView;

  private View hideView;

  /**
   * Must run on the UI thread, since it reads views and sets listeners on them; source is the view
   * tree that must contain every id looked up below.
   */
  @UiThread
  public TempPayNewActivity_ViewBinding(final TempPayNewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field and method this view serves and goes into the error
    // thrown when the id is missing from the layout, so a missing view fails here and not later.
    view = Utils.findRequiredView(source, R.id.tv_templateSmart_cardApplyProvince, "field 'tvCarProvince' and method 'onViewClicked'");
    target.tvCarProvince = Utils.castView(view, R.id.tv_templateSmart_cardApplyProvince, "field 'tvCarProvince'", TextView.class);
    carProvinceView = view;
    // The debouncing listener drops repeated clicks that come in too quickly after one another, so
    // a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_smart_carApply_carNumber, "field 'tvCarNum' and method 'onViewClicked'");
    target.tvCarNum = Utils.castView(view, R.id.tv_smart_carApply_carNumber, "field 'tvCarNum'", TextView.class);
    carNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are looked up and type-checked in one step, and this object
    // does not keep them.
    target.llCarnumRecord = Utils.findRequiredViewAsType(source, R.id.ll_carnum_record, "field 'llCarnumRecord'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_query_ltfee, "field 'btnQueryLtfee' and method 'onViewClicked'");
    target.btnQueryLtfee = Utils.castView(view, R.id.btn_query_ltfee, "field 'btnQueryLtfee'", TextView.class);
    queryLtfeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivArrowsCarnumRecord = Utils.findRequiredViewAsType(source, R.id.iv_arrows_carnum_record, "field 'ivArrowsCarnumRecord'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_query_carnum_record, "field 'llQueryCarnumRecord' and method 'onViewClicked'");
    target.llQueryCarnumRecord = Utils.castView(view, R.id.ll_query_carnum_record, "field 'llQueryCarnumRecord'", LinearLayout.class);
    queryCarnumRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCarLTFee = Utils.findRequiredViewAsType(source, R.id.tv_car_LTFee, "field 'tvCarLTFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_temp_pay, "field 'btnTempPay' and method 'onViewClicked'");
    target.btnTempPay = Utils.castView(view, R.id.btn_temp_pay, "field 'btnTempPay'", TextView.class);
    tempPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvFreeOutHint = Utils.findRequiredViewAsType(source, R.id.tv_free_out_hint, "field 'tvFreeOutHint'", TextView.class);
    target.tvCarIntotime = Utils.findRequiredViewAsType(source, R.id.tv_car_intotime, "field 'tvCarIntotime'", TextView.class);
    target.tvCarStoptime = Utils.findRequiredViewAsType(source, R.id.tv_car_stoptime, "field 'tvCarStoptime'", TextView.class);
    target.ivCarPhoto = Utils.findRequiredViewAsType(source, R.id.iv_car_photo, "field 'ivCarPhoto'", ImageView.class);
    target.tvTempMoney = Utils.findRequiredViewAsType(source, R.id.tv_temp_money, "field 'tvTempMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_adHome, "field 'ivAdHome' and method 'onViewClicked'");
    target.ivAdHome = Utils.castView(view, R.id.iv_adHome, "field 'ivAdHome'", ImageView.class);
    adHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flAdHome = Utils.findRequiredViewAsType(source, R.id.fl_adHome, "field 'flAdHome'", FrameLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", ViewGroup.class);
    // This view and the hide view below are bound only for their click, so just the listener is
    // set and no activity field is touched.
    view = Utils.findRequiredView(source, R.id.ll_clear_carnum_record, "method 'onViewClicked'");
    clearCarnumRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hide, "method 'onViewClicked'");
    hideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Releases everything the constructor set up; a second call throws.
   */
  @Override
  public void unbind() {
    TempPayNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps means any later call hits the check above, even if a
    // step below fails.
    this.target = null;

    target.tvCarProvince = null;
    target.tvCarNum = null;
    target.llCarnumRecord = null;
    target.recyclerView = null;
    target.btnQueryLtfee = null;
    target.ivArrowsCarnumRecord = null;
    target.llQueryCarnumRecord = null;
    target.tvCarLTFee = null;
    target.btnTempPay = null;
    target.tvFreeOutHint = null;
    target.tvCarIntotime = null;
    target.tvCarStoptime = null;
    target.ivCarPhoto = null;
    target.tvTempMoney = null;
    target.ivAdHome = null;
    target.flAdHome = null;
    target.bannerContainer = null;

    // Removing each listener drops the anonymous listener that holds the activity, so these views
    // no longer keep the activity reachable through it.
    carProvinceView.setOnClickListener(null);
    carProvinceView = null;
    carNumView.setOnClickListener(null);
    carNumView = null;
    queryLtfeeView.setOnClickListener(null);
    queryLtfeeView = null;
    queryCarnumRecordView.setOnClickListener(null);
    queryCarnumRecordView = null;
    tempPayView.setOnClickListener(null);
    tempPayView = null;
    adHomeView.setOnClickListener(null);
    adHomeView = null;
    clearCarnumRecordView.setOnClickListener(null);
    clearCarnumRecordView = null;
    hideView.setOnClickListener(null);
    hideView = null;

    super.unbind();
  }
}
