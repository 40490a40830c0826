/*
 * Binds DiscountItemActivity's annotated fields and its single click handler to views in the given
 * source layout, and undoes all of it on unbind. The constructor looks up each required view by id
 * and assigns it to the target field with the declared type. For the eight clickable ids it also
 * attaches a debouncing listener that forwards to onViewClicked. Those eight views are kept in
 * this object's own fields, because unbind needs them to detach the listeners after the target's
 * fields are cleared. The activity's view fields stay null until this constructor runs, and unbind
 * may run only once.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountItem;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

/**
 * DiscountItem自动生成的绑定
 */
public class DiscountItemActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind; a second unbind then sees null and throws.
     */
    private DiscountItemActivity target;

    /**
     * Clickable views are kept apart from the target's fields so unbind can still detach their
     * listeners after nulling those fields; tvShare and tvGotoStore exist only here, since the
     * activity has no fields for them.
     */
    private View transparentBackView;
    private View transparentShareView;
    private View backView;
    private View shareView;
    private View rlCouponView;
    private View tvPayView;
    private View tvShareView;
    private View tvGotoStoreView;

    @UiThread
    public DiscountItemActivity_ViewBinding(DiscountItemActivity target, View source) {
        // The super constructor runs before any field here is set.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type;
        // the string only names the field in that error message.
        target.llShopOut = Utils.findRequiredViewAsType(source, R.id.ll_shop_out, "field 'llShopOut'", LinearLayout.class);
        target.shopImages = Utils.findRequiredViewAsType(source, R.id.shopImages, "field 'shopImages'", ViewPager.class);
        target.imageIndex = Utils.findRequiredViewAsType(source, R.id.imageIndex, "field 'imageIndex'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.originalPrice = Utils.findRequiredViewAsType(source, R.id.originalPrice, "field 'originalPrice'", TextView.class);
        target.sealCount = Utils.findRequiredViewAsType(source, R.id.sealCount, "field 'sealCount'", TextView.class);
        target.flShopPrice = Utils.findRequiredViewAsType(source, R.id.fl_shop_price, "field 'flShopPrice'", FrameLayout.class);
        target.shopIntro = Utils.findRequiredViewAsType(source, R.id.shopIntro, "field 'shopIntro'", TextView.class);
        target.storePic = Utils.findRequiredViewAsType(source, R.id.storePic, "field 'storePic'", ImageView.class);
        target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
        target.storeIntro = Utils.findRequiredViewAsType(source, R.id.storeIntro, "field 'storeIntro'", TextView.class);
        target.storeLayout = Utils.findRequiredViewAsType(source, R.id.storeLayout, "field 'storeLayout'", LinearLayout.class);
        target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tvInfoTitle'", TextView.class);
        target.shopWeb = Utils.findRequiredViewAsType(source, R.id.shopWeb, "field 'shopWeb'", WebView.class);
        target.tvShopInfono = Utils.findRequiredViewAsType(source, R.id.tv_shop_infono, "field 'tvShopInfono'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // Views that are both fields and click targets are found untyped first and then cast, so
        // the same View both gets a listener and is stored.
        View transparent_backView = Utils.findRequiredView(source, R.id.transparent_back, "field 'transparentBack' and method 'onViewClicked'");
        target.transparentBack = Utils.castView(transparent_backView, R.id.transparent_back, "field 'transparentBack'", ImageView.class);
        transparentBackView = transparent_backView;
        // The debouncing listener ignores further clicks until its reset runs on the main thread,
        // so a rapid double tap does not reach onViewClicked twice.
        transparent_backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View transparent_shareView = Utils.findRequiredView(source, R.id.transparent_share, "field 'transparentShare' and method 'onViewClicked'");
        target.transparentShare = Utils.castView(transparent_shareView, R.id.transparent_share, "field 'transparentShare'", ImageView.class);
        transparentShareView = transparent_shareView;
        transparent_shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.transparentCollection = Utils.findRequiredViewAsType(source, R.id.transparent_collection, "field 'transparentCollection'", ImageView.class);
        target.transparentTitleLayout = Utils.findRequiredViewAsType(source, R.id.transparentTitleLayout, "field 'transparentTitleLayout'", FrameLayout.class);
        View backView = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(backView, R.id.back, "field 'back'", ImageView.class);
        // The this prefix is needed because the local variable shadows the field of the same name.
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View shareView = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
        target.share = Utils.castView(shareView, R.id.share, "field 'share'", ImageView.class);
        this.shareView = shareView;
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.unTransparentTitleLayout = Utils.findRequiredViewAsType(source, R.id.unTransparentTitleLayout, "field 'unTransparentTitleLayout'", FrameLayout.class);
        target.tvShopHint = Utils.findRequiredViewAsType(source, R.id.tv_shop_hint, "field 'tvShopHint'", TextView.class);
        target.llShopDetail = Utils.findRequiredViewAsType(source, R.id.ll_shop_detail, "field 'llShopDetail'", LinearLayout.class);
        target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
        target.tvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tvCouponTime'", TextView.class);
        View rl_couponView = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
        target.rlCoupon = Utils.castView(rl_couponView, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
        rlCouponView = rl_couponView;
        rl_couponView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tv_payView = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(tv_payView, R.id.tv_pay, "field 'tvPay'", TextView.class);
        tvPayView = tv_payView;
        tv_payView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Click-only view: the string names only the method, and no target field is assigned.
        tvShareView = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        tvShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        tvGotoStoreView = Utils.findRequiredView(source, R.id.tv_gotostore, "method 'onViewClicked'");
        tvGotoStoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads and nulls the target first, so a second call fails fast with the exception below
        // instead of clearing twice.
        DiscountItemActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be collected with the activity; any handler
        // that runs after unbind sees them as null.
        target.llShopOut = null;
        target.shopImages = null;
        target.imageIndex = null;
        target.price = null;
        target.originalPrice = null;
        target.sealCount = null;
        target.flShopPrice = null;
        target.shopIntro = null;
        target.storePic = null;
        target.storeName = null;
        target.storeIntro = null;
        target.storeLayout = null;
        target.tvInfoTitle = null;
        target.shopWeb = null;
        target.tvShopInfono = null;
        target.scrollView = null;
        target.transparentBack = null;
        target.transparentShare = null;
        target.transparentCollection = null;
        target.transparentTitleLayout = null;
        target.back = null;
        target.share = null;
        target.unTransparentTitleLayout = null;
        target.tvShopHint = null;
        target.llShopDetail = null;
        target.tvCouponMoney = null;
        target.tvCouponTime = null;
        target.rlCoupon = null;
        target.tvPay = null;

        // Listeners are removed explicitly because each anonymous listener captures the target,
        // which would otherwise stay reachable from the views.
        transparentBackView.setOnClickListener(null);
        transparentBackView = null;
        transparentShareView.setOnClickListener(null);
        transparentShareView = null;
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        rlCouponView.setOnClickListener(null);
        rlCouponView = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
        tvGotoStoreView.setOnClickListener(null);
        tvGotoStoreView = null;

        // The base unbind runs last, after this class has released the subclass views.
        super.unbind();
    }
}
