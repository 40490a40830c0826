/*
 * Wires the views of the MainServe720Fragment layout into the fragment's fields. It also routes
 * taps from seven views to the fragment's onViewClicked, through ButterKnife debouncing listeners.
 * The constructor does all lookups and listener setup in one pass. unbind undoes both: it clears
 * the fragment's fields and detaches every listener. The private view fields exist only so that
 * unbind can reach views that have listeners but no fragment field.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_serve_new;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.view.STabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

public class MainServe720Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as used up.
   */
  private MainServe720Fragment target;

  /**
   * Each of these holds a clickable view until unbind removes its listener.
   */
  private View llXinrenView;

  private View searchView;

  private View shoppingCartView;

  private View jifenView;

  private View lingquanView;

  private View pintuanView;

  private View xianshiView;

  @UiThread
  public MainServe720Fragment_ViewBinding(final MainServe720Fragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the quoted field if the view is missing
    // or of the wrong type, so a layout change shows up at bind time.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // ll_xinren is both a fragment field and a click source, so it is stored in two places.
    View view = Utils.findRequiredView(source, R.id.ll_xinren, "field 'll_xinren' and method 'onViewClicked'");
    target.ll_xinren = view;
    llXinrenView = view;
    // The debouncing listener suppresses rapid repeat taps before calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.typeRecyclerview = Utils.findRequiredViewAsType(source, R.id.type_recyclerview, "field 'typeRecyclerview'", RecyclerView.class);
    target.shopsViewPage = Utils.findRequiredViewAsType(source, R.id.shopsViewPage, "field 'shopsViewPage'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.shopsClassification = Utils.findRequiredViewAsType(source, R.id.shopsClassification, "field 'shopsClassification'", STabLayout.class);
    target.shopList1 = Utils.findRequiredViewAsType(source, R.id.shopList1, "field 'shopList1'", RecyclerView.class);
    target.shopList2 = Utils.findRequiredViewAsType(source, R.id.shopList2, "field 'shopList2'", RecyclerView.class);
    target.shopList3 = Utils.findRequiredViewAsType(source, R.id.shopList3, "field 'shopList3'", RecyclerView.class);
    target.txt_xianshi_changci = Utils.findRequiredViewAsType(source, R.id.txt_xianshi_changci, "field 'txt_xianshi_changci'", TextView.class);
    target.txt_xianshi_time = Utils.findRequiredViewAsType(source, R.id.txt_xianshi_time, "field 'txt_xianshi_time'", TextView.class);
    target.ll_xianshi_time = Utils.findRequiredViewAsType(source, R.id.ll_xianshi_time, "field 'll_xianshi_time'", LinearLayout.class);
    target.adViewpager = Utils.findRequiredViewAsType(source, R.id.ad_viewpager, "field 'adViewpager'", ViewPager.class);
    // The search view, like the views after it, has only a click binding and no fragment field, so
    // only this class keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoppingCart, "method 'onViewClicked'");
    shoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_jifen, "method 'onViewClicked'");
    jifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_lingquan, "method 'onViewClicked'");
    lingquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pintuan, "method 'onViewClicked'");
    pintuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xianshi, "method 'onViewClicked'");
    xianshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainServe720Fragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the destroyed view hierarchy be garbage-collected while
    // the fragment itself lives on.
    target.banner = null;
    target.ll_xinren = null;
    target.typeRecyclerview = null;
    target.shopsViewPage = null;
    target.appBarLayout = null;
    target.shopsClassification = null;
    target.shopList1 = null;
    target.shopList2 = null;
    target.shopList3 = null;
    target.txt_xianshi_changci = null;
    target.txt_xianshi_time = null;
    target.ll_xianshi_time = null;
    target.adViewpager = null;

    // Listeners are removed first, so the views no longer hold the anonymous listeners, which hold
    // the fragment.
    llXinrenView.setOnClickListener(null);
    llXinrenView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
    jifenView.setOnClickListener(null);
    jifenView = null;
    lingquanView.setOnClickListener(null);
    lingquanView = null;
    pintuanView.setOnClickListener(null);
    pintuanView = null;
    xianshiView.setOnClickListener(null);
    xianshiView = null;
  }
}
