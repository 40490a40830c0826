/*
 * Binds LocalLiveActivity's view fields by id from the given source view, and sends clicks on the
 * back, search, all-shop and nearby views to onViewClicked. The constructor fills every field
 * before any use. unbind clears them along with the four click listeners and may run only once per
 * binding.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.local_Live;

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
import com.youth.banner.Banner;

public class LocalLiveActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, and a second unbind sees null and throws.
   */
  private LocalLiveActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View backView;

  private View searchView;

  private View allShopView;

  private View nearbyView;

  @UiThread
  public LocalLiveActivity_ViewBinding(final LocalLiveActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is stored in the field.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    backView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views take no clicks, so they are looked up and type-checked in one call.
    target.imgAllShop = Utils.findRequiredViewAsType(source, R.id.img_all_shop, "field 'imgAllShop'", ImageView.class);
    target.imgNearby = Utils.findRequiredViewAsType(source, R.id.img_nearby, "field 'imgNearby'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_shop, "field 'llAllShop' and method 'onViewClicked'");
    target.llAllShop = Utils.castView(view, R.id.ll_all_shop, "field 'llAllShop'", LinearLayout.class);
    allShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nearby, "field 'llNearby' and method 'onViewClicked'");
    target.llNearby = Utils.castView(view, R.id.ll_nearby, "field 'llNearby'", LinearLayout.class);
    nearbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both RecyclerViews and the banner must exist in the layout, or binding fails here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.typeRecyclerview = Utils.findRequiredViewAsType(source, R.id.type_recyclerview, "field 'typeRecyclerview'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llBannerLayout = Utils.findRequiredViewAsType(source, R.id.ll_banner_layout, "field 'llBannerLayout'", LinearLayout.class);
    target.tvAllShopName = Utils.findRequiredViewAsType(source, R.id.tv_all_shop_name, "field 'tvAllShopName'", TextView.class);
    target.tvNearbyName = Utils.findRequiredViewAsType(source, R.id.tv_nearby_name, "field 'tvNearbyName'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalLiveActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a failure below still leaves this binding
    // marked as used.
    this.target = null;

    target.imgBack = null;
    target.imgAllShop = null;
    target.imgNearby = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.llAllShop = null;
    target.llNearby = null;
    target.recyclerView = null;
    target.typeRecyclerview = null;
    target.banner = null;
    target.llBannerLayout = null;
    target.tvAllShopName = null;
    target.tvNearbyName = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    allShopView.setOnClickListener(null);
    allShopView = null;
    nearbyView.setOnClickListener(null);
    nearbyView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
