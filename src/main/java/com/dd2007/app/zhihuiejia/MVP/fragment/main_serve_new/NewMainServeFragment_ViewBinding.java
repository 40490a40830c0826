/*
 * Binds layout views to the fragment's fields by resource id and attaches debounced click
 * listeners that route clicks on the cart, search and left button to the fragment's onViewClicked.
 * The constructor fails if a required view is missing or has the wrong type. unbind reverses
 * everything: it clears the target, nulls the fragment's view fields and detaches the listeners.
 * It may run only once, because a second call finds the target already null and throws.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_serve_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;

public class NewMainServeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private NewMainServeFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View shoppingCartView;

  private View searchView;

  private View btnLeftView;

  @UiThread
  public NewMainServeFragment_ViewBinding(final NewMainServeFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is not in the layout.
    view = Utils.findRequiredView(source, R.id.shoppingCart, "field 'shoppingCart' and method 'onViewClicked'");
    target.shoppingCart = Utils.castView(view, R.id.shoppingCart, "field 'shoppingCart'", LinearLayout.class);
    shoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // topCategory is only looked up and cast; it gets no click listener.
    target.topCategory = Utils.findRequiredViewAsType(source, R.id.topCategory, "field 'topCategory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'searchLayout' and method 'onViewClicked'");
    target.searchLayout = Utils.castView(view, R.id.search, "field 'searchLayout'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMainServeFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shoppingCart = null;
    target.topCategory = null;
    target.searchLayout = null;
    target.btnLeft = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbinding.
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
