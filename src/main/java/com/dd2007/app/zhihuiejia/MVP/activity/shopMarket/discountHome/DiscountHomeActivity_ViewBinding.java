/*
 * Connects DiscountHomeActivity's annotated fields to views in the inflated layout. It also routes
 * clicks on the search bar to onViewClicked. The constructor does all the lookups against the
 * given source view, and unbind undoes them in the reverse direction. The base binding handles
 * whatever BaseActivity itself binds.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountHome;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class DiscountHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DiscountHomeActivity target;

  private View viewStartSearch;

  @UiThread
  public DiscountHomeActivity_ViewBinding(final DiscountHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails at bind time if the id is absent or the view has another type. The
    // quoted field name only labels that error.
    target.recyclerViewTemai = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView_temai, "field 'recyclerViewTemai'", RecyclerView.class);
    target.recyclerViewCaini = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView_caini, "field 'recyclerViewCaini'", RecyclerView.class);
    target.mNestedScrollView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.tvTitle1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_start_search, "method 'onViewClicked'");
    viewStartSearch = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap opens the search screen once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DiscountHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewTemai = null;
    target.recyclerViewCaini = null;
    target.mNestedScrollView = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;

    // Removing the listener stops the search view from holding a reference to the activity after
    // unbinding.
    viewStartSearch.setOnClickListener(null);
    viewStartSearch = null;

    super.unbind();
  }
}
