/*
 * Binds the cart activity's fields and click handlers to views inside a given root view, and
 * undoes that binding later. The constructor looks up each required view by id and stores it on
 * the activity. For clickable views it also keeps a reference here and attaches a debounced
 * listener that forwards to onViewClicked. unbind is meant to run once after the constructor: it
 * clears the activity's fields, detaches every listener and then clears the parent's bindings, and
 * a second call throws.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.shopping_cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class ShoppingCartActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This is set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private ShoppingCartActivity target;

  /**
   * These view fields exist only so unbind can remove the listeners. btnAddWishList, btnDelete and
   * gotoShop have no field on the activity, so these are their only references.
   */
  private View selectAllView;

  private View selectEditAllView;

  private View btnPayView;

  private View btnAddWishListView;

  private View btnDeleteView;

  private View gotoShopView;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong class, so a
    // layout without any of these ids fails at bind time instead of later.
    target.shops = Utils.findRequiredViewAsType(source, R.id.shops, "field 'shops'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.selectAll, "field 'selectAll' and method 'onViewClicked'");
    target.selectAll = Utils.castView(view, R.id.selectAll, "field 'selectAll'", CheckBox.class);
    selectAllView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched,
    // which keeps a fast double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectEditAll, "field 'selectEditAll' and method 'onViewClicked'");
    target.selectEditAll = Utils.castView(view, R.id.selectEditAll, "field 'selectEditAll'", CheckBox.class);
    selectEditAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.totalMoney, "field 'totalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomEditing = Utils.findRequiredViewAsType(source, R.id.bottomEditing, "field 'bottomEditing'", LinearLayout.class);
    target.bottomEdited = Utils.findRequiredViewAsType(source, R.id.bottomEdited, "field 'bottomEdited'", LinearLayout.class);
    target.unEmptyLayout = Utils.findRequiredViewAsType(source, R.id.unEmpty, "field 'unEmptyLayout'", LinearLayout.class);
    target.emptyShopCart = Utils.findRequiredViewAsType(source, R.id.emptyShopCart, "field 'emptyShopCart'", LinearLayout.class);
    target.likesView = Utils.findRequiredViewAsType(source, R.id.likes, "field 'likesView'", RecyclerView.class);
    // These three are click-only bindings: the views get a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.btnAddWishList, "method 'onViewClicked'");
    btnAddWishListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "method 'onViewClicked'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gotoShop, "method 'onViewClicked'");
    gotoShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.shops = null;
    target.selectAll = null;
    target.selectEditAll = null;
    target.totalMoney = null;
    target.btnPay = null;
    target.bottomEditing = null;
    target.bottomEdited = null;
    target.unEmptyLayout = null;
    target.emptyShopCart = null;
    target.likesView = null;

    // Removing the listeners stops the views from keeping the activity alive through the anonymous
    // listener objects.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    selectEditAllView.setOnClickListener(null);
    selectEditAllView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnAddWishListView.setOnClickListener(null);
    btnAddWishListView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    gotoShopView.setOnClickListener(null);
    gotoShopView = null;

    // The parent's bindings are cleared last, after this screen's own.
    super.unbind();
  }
}
