/*
 * Binds the integral goods detail activity to its layout. The constructor finds sixteen views by
 * resource ID in the source view, casts each one to its widget type and stores it in a field of
 * the activity. It also gives five of those views click handlers. Every handler forwards to the
 * activity's single onViewClicked method and passes the clicked view along. This binding keeps its
 * own references to the five clickable views so that unbind can remove their listeners. Unbind may
 * run only once.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralGoodsDetails;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class IntegralGoodsDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This holds the activity whose fields are filled in. It becomes null when unbind runs, which is
   * how a second unbind call is detected.
   */
  private IntegralGoodsDetailsActivity target;

  /**
   * This field and the four View fields below are kept only so that unbind can detach their click
   * listeners.
   */
  private View specificationsLayoutView;

  private View destinationLayoutView;

  private View parameterLayoutView;

  private View convertView;

  private View serviceExplainView;

  @UiThread
  public IntegralGoodsDetailsActivity_ViewBinding(IntegralGoodsDetailsActivity target,
      View source) {
    super(target, source);
    this.target = target;

    // Each required lookup fails at once if the layout lacks the ID or the view is not of the
    // given class. The quoted text only names the field in that failure message.
    target.shopImages = Utils.findRequiredViewAsType(source, R.id.shopImages, "field 'shopImages'", ViewPager.class);
    target.imageIndex = Utils.findRequiredViewAsType(source, R.id.imageIndex, "field 'imageIndex'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.shopIntro = Utils.findRequiredViewAsType(source, R.id.shopIntro, "field 'shopIntro'", TextView.class);
    target.selectSku = Utils.findRequiredViewAsType(source, R.id.selectSku, "field 'selectSku'", TextView.class);
    View view;
    // A clickable view is first fetched as a plain View. That one object is then cast into the
    // activity field, remembered for unbind and given a listener. The local variable view is
    // reused for all five clickable views.
    view = Utils.findRequiredView(source, R.id.specificationsLayout, "field 'specificationsLayout' and method 'onViewClicked'");
    target.specificationsLayout = Utils.castView(view, R.id.specificationsLayout, "field 'specificationsLayout'", LinearLayout.class);
    specificationsLayoutView = view;
    // The debouncing listener suppresses clicks that follow too closely on one already delivered,
    // so a burst of taps does not run onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.destinationLayout, "field 'destinationLayout' and method 'onViewClicked'");
    target.destinationLayout = Utils.castView(view, R.id.destinationLayout, "field 'destinationLayout'", LinearLayout.class);
    destinationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.freightLayout = Utils.findRequiredViewAsType(source, R.id.freightLayout, "field 'freightLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.parameterLayout, "field 'parameterLayout' and method 'onViewClicked'");
    target.parameterLayout = Utils.castView(view, R.id.parameterLayout, "field 'parameterLayout'", LinearLayout.class);
    parameterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCanshuHome = Utils.findRequiredViewAsType(source, R.id.ll_canshu_home, "field 'llCanshuHome'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_convert, "field 'tvConvert' and method 'onViewClicked'");
    target.tvConvert = Utils.castView(view, R.id.tv_convert, "field 'tvConvert'", TextView.class);
    convertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shopWeb = Utils.findRequiredViewAsType(source, R.id.shopWeb, "field 'shopWeb'", WebView.class);
    target.tvShopInfono = Utils.findRequiredViewAsType(source, R.id.tv_shop_infono, "field 'tvShopInfono'", TextView.class);
    target.rvServiceExplain = Utils.findRequiredViewAsType(source, R.id.rv_serviceExplain, "field 'rvServiceExplain'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_serviceExplain, "field 'llServiceExplain' and method 'onViewClicked'");
    target.llServiceExplain = Utils.castView(view, R.id.ll_serviceExplain, "field 'llServiceExplain'", LinearLayout.class);
    serviceExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralGoodsDetailsActivity target = this.target;
    // The first call clears target, so calling unbind again throws here instead of repeating the
    // null-outs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopImages = null;
    target.imageIndex = null;
    target.price = null;
    target.shopIntro = null;
    target.selectSku = null;
    target.specificationsLayout = null;
    target.address = null;
    target.destinationLayout = null;
    target.freightLayout = null;
    target.parameterLayout = null;
    target.llCanshuHome = null;
    target.tvConvert = null;
    target.shopWeb = null;
    target.tvShopInfono = null;
    target.rvServiceExplain = null;
    target.llServiceExplain = null;

    // Each anonymous handler captures the activity. Removing the listener stops a view that
    // outlives the activity from keeping it reachable through this binding.
    specificationsLayoutView.setOnClickListener(null);
    specificationsLayoutView = null;
    destinationLayoutView.setOnClickListener(null);
    destinationLayoutView = null;
    parameterLayoutView.setOnClickListener(null);
    parameterLayoutView = null;
    convertView.setOnClickListener(null);
    convertView = null;
    serviceExplainView.setOnClickListener(null);
    serviceExplainView = null;

    super.unbind();
  }
}
