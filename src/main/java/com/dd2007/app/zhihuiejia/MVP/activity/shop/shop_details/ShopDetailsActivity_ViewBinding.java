/*
 * Wires the shop details screen's layout into a ShopDetailsActivity. The constructor looks up each
 * view by id in the source tree, casts it, and stores it in a field of the activity. For eighteen
 * of those views it also installs a debouncing click listener that forwards to the activity's
 * single onViewClicked(View) handler. The uncast clickable views are kept in this object's own
 * fields so that unbind can later detach their listeners. Call order is fixed: the constructor
 * binds once, then unbind clears the activity's fields, then the listeners, then defers to the
 * base binding, and a second unbind throws.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;
import com.kaelli.niceratingbar.NiceRatingBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Extends the base activity binding so both layers of view references are bound and released
 * together. This class's steps run after the base class's during construction and before them in
 * unbind.
 */
public class ShopDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity being bound. It is set in the constructor and nulled at the start of unbind, so
     * null here means the bindings were already released.
     */
    private ShopDetailsActivity target;
    /**
     * This and the following seventeen View fields each hold one clickable view exactly as it was
     * found, apart from the activity's typed fields. That way unbind can still reach each view to
     * remove its listener after the activity's fields are nulled.
     */
    private View discountLayoutView;
    private View specificationsLayoutView;
    private View destinationLayoutView;
    private View freightLayoutView;
    private View parameterLayoutView;
    private View transparentBackView;
    private View transparentShareView;
    private View transparentCollectionView;
    private View backView;
    private View shareView;
    private View shopLayoutView;
    private View serviceLayoutView;
    private View cartLayoutView;
    private View addCartView;
    private View nowBuyView;
    private View buttonBottomExclusiveView;
    private View llServiceExplainView;
    private View tvExamineMoreView;

    /**
     * Must run on the main thread with the activity's layout already present in source. If a
     * required id is missing from source, or a view has the wrong type, binding fails with an
     * IllegalStateException whose message includes the quoted field description.
     */
    @UiThread
    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target, View source) {
        // The base class binds first; unbind mirrors this by calling super.unbind last.
        super(target, source);

        this.target = target;

        // Views without click handling are looked up and cast in one call. The R.id passed in, not
        // the field name, decides which view lands in each field.
        target.shopImages = Utils.findRequiredViewAsType(source, R.id.shopImages, "field 'shopImages'", ViewPager.class);
        target.imageIndex = Utils.findRequiredViewAsType(source, R.id.imageIndex, "field 'imageIndex'", TextView.class);
        target.sameShops = Utils.findRequiredViewAsType(source, R.id.sameShops, "field 'sameShops'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.transparentTitleLayout = Utils.findRequiredViewAsType(source, R.id.transparentTitleLayout, "field 'transparentTitleLayout'", FrameLayout.class);
        target.unTransparentTitleLayout = Utils.findRequiredViewAsType(source, R.id.unTransparentTitleLayout, "field 'unTransparentTitleLayout'", FrameLayout.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.originalPrice = Utils.findRequiredViewAsType(source, R.id.originalPrice, "field 'originalPrice'", TextView.class);
        target.sealCount = Utils.findRequiredViewAsType(source, R.id.sealCount, "field 'sealCount'", TextView.class);
        target.shopIntro = Utils.findRequiredViewAsType(source, R.id.shopIntro, "field 'shopIntro'", TextView.class);
        // One local is reused for every clickable view. It only carries the found view from lookup
        // to cast, storage and listener setup within each block.
        View view;
        // Lookup and cast are split so the uncast View can be kept for unbind. The description
        // names both the field and onViewClicked, so a failure message points at both bindings
        // that depend on this id.
        view = Utils.findRequiredView(source, R.id.discountLayout, "field 'discountLayout' and method 'onViewClicked'");
        target.discountLayout = Utils.castView(view, R.id.discountLayout, "field 'discountLayout'", LinearLayout.class);
        // Saved before the listener is attached so that unbind clears exactly the view that
        // received it.
        discountLayoutView = view;
        // The debouncing listener drops a click that arrives before the main thread has finished
        // with an earlier one, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view in this binding forwards to this same method, so the View
                // argument is all the handler has to tell which control was tapped.
                target.onViewClicked(v);
            }
        });
        // Same four steps as discountLayout: find, cast to LinearLayout, remember the raw view,
        // attach the forwarding listener.
        view = Utils.findRequiredView(source, R.id.specificationsLayout, "field 'specificationsLayout' and method 'onViewClicked'");
        target.specificationsLayout = Utils.castView(view, R.id.specificationsLayout, "field 'specificationsLayout'", LinearLayout.class);
        specificationsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.destinationLayout, "field 'destinationLayout' and method 'onViewClicked'");
        target.destinationLayout = Utils.castView(view, R.id.destinationLayout, "field 'destinationLayout'", LinearLayout.class);
        destinationLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.freightLayout, "field 'freightLayout' and method 'onViewClicked'");
        target.freightLayout = Utils.castView(view, R.id.freightLayout, "field 'freightLayout'", LinearLayout.class);
        freightLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.parameterLayout, "field 'parameterLayout' and method 'onViewClicked'");
        target.parameterLayout = Utils.castView(view, R.id.parameterLayout, "field 'parameterLayout'", LinearLayout.class);
        parameterLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The store picture, name, intro and container are bound without listeners, so taps on
        // them are not routed through onViewClicked by this binding.
        target.storePic = Utils.findRequiredViewAsType(source, R.id.storePic, "field 'storePic'", ImageView.class);
        target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
        target.storeIntro = Utils.findRequiredViewAsType(source, R.id.storeIntro, "field 'storeIntro'", TextView.class);
        target.storeLayout = Utils.findRequiredViewAsType(source, R.id.storeLayout, "field 'storeLayout'", LinearLayout.class);
        // The layout id is snake_case while the field is camelCase. The explicit R.id is what ties
        // them, so renaming either the id or the field means editing this line.
        view = Utils.findRequiredView(source, R.id.transparent_back, "field 'transparentBack' and method 'onViewClicked'");
        target.transparentBack = Utils.castView(view, R.id.transparent_back, "field 'transparentBack'", ImageView.class);
        transparentBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.transparent_share, "field 'transparentShare' and method 'onViewClicked'");
        target.transparentShare = Utils.castView(view, R.id.transparent_share, "field 'transparentShare'", ImageView.class);
        transparentShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three transparent title icons and the back and share icons bound below all use the
        // one handler. That method therefore sees two separate back views and two separate share
        // views, each with its own id.
        view = Utils.findRequiredView(source, R.id.transparent_collection, "field 'transparentCollection' and method 'onViewClicked'");
        target.transparentCollection = Utils.castView(view, R.id.transparent_collection, "field 'transparentCollection'", ImageView.class);
        transparentCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
        target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // shopLayout, serviceLayout and cartLayout are whole LinearLayout rows made clickable. The
        // View passed to onViewClicked is the layout itself, not whichever child was under the
        // finger.
        view = Utils.findRequiredView(source, R.id.shopLayout, "field 'shopLayout' and method 'onViewClicked'");
        target.shopLayout = Utils.castView(view, R.id.shopLayout, "field 'shopLayout'", LinearLayout.class);
        shopLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.serviceLayout, "field 'serviceLayout' and method 'onViewClicked'");
        target.serviceLayout = Utils.castView(view, R.id.serviceLayout, "field 'serviceLayout'", LinearLayout.class);
        serviceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cartLayout, "field 'cartLayout' and method 'onViewClicked'");
        target.cartLayout = Utils.castView(view, R.id.cartLayout, "field 'cartLayout'", LinearLayout.class);
        cartLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // addCart and nowBuy are cast to TextView from the raw view. If the layout changes their
        // widget type, castView fails at bind time rather than when they are tapped.
        view = Utils.findRequiredView(source, R.id.addCart, "field 'addCart' and method 'onViewClicked'");
        target.addCart = Utils.castView(view, R.id.addCart, "field 'addCart'", TextView.class);
        addCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.nowBuy, "field 'nowBuy' and method 'onViewClicked'");
        target.nowBuy = Utils.castView(view, R.id.nowBuy, "field 'nowBuy'", TextView.class);
        nowBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The bindings from here to buttonBottom carry no click handling.
        target.selectSku = Utils.findRequiredViewAsType(source, R.id.selectSku, "field 'selectSku'", TextView.class);
        // Field addressView is bound to R.id.address. The field name and id differ, so search by
        // the id when tracing this view in the layout.
        target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", TextView.class);
        // The WebView is only referenced here; unbind nulls this field and does nothing else to
        // the WebView.
        target.shopWeb = Utils.findRequiredViewAsType(source, R.id.shopWeb, "field 'shopWeb'", WebView.class);
        target.tvShopHint = Utils.findRequiredViewAsType(source, R.id.tv_shop_hint, "field 'tvShopHint'", TextView.class);
        target.llCanshuHome = Utils.findRequiredViewAsType(source, R.id.ll_canshu_home, "field 'llCanshuHome'", LinearLayout.class);
        target.tvShopInfono = Utils.findRequiredViewAsType(source, R.id.tv_shop_infono, "field 'tvShopInfono'", TextView.class);
        target.vieBuyingLayoutStert = Utils.findRequiredViewAsType(source, R.id.vieBuying_layout_stert, "field 'vieBuyingLayoutStert'", RelativeLayout.class);
        target.tvActivityType = Utils.findRequiredViewAsType(source, R.id.tv_activityType, "field 'tvActivityType'", TextView.class);
        target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tvInfoTitle'", TextView.class);
        target.buttonBottom = Utils.findRequiredViewAsType(source, R.id.button_bottom, "field 'buttonBottom'", LinearLayout.class);
        // The only clickable view in this run of bindings. Its TextView type is checked at bind
        // time.
        view = Utils.findRequiredView(source, R.id.button_bottom_exclusive, "field 'buttonBottomExclusive' and method 'onViewClicked'");
        target.buttonBottomExclusive = Utils.castView(view, R.id.button_bottom_exclusive, "field 'buttonBottomExclusive'", TextView.class);
        buttonBottomExclusiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Several fields from here on start with a capital letter and are bound to differently
        // named ids, for example Discount to R.id.discountText and ConductPrice to
        // R.id.vieBuying_layout_conduct_price. Keep this mapping in step with the layout when
        // renaming either side.
        target.Discount = Utils.findRequiredViewAsType(source, R.id.discountText, "field 'Discount'", TextView.class);
        target.Discount2 = Utils.findRequiredViewAsType(source, R.id.discountText2, "field 'Discount2'", TextView.class);
        target.ConductPrice = Utils.findRequiredViewAsType(source, R.id.vieBuying_layout_conduct_price, "field 'ConductPrice'", TextView.class);
        target.ConductOriginalPrice = Utils.findRequiredViewAsType(source, R.id.vieBuying_layout_conduct_originalPrice, "field 'ConductOriginalPrice'", TextView.class);
        target.Conduct = Utils.findRequiredViewAsType(source, R.id.vieBuying_layout_conduct, "field 'Conduct'", RelativeLayout.class);
        target.StertPrice = Utils.findRequiredViewAsType(source, R.id.vieBuying_layout_stert_price, "field 'StertPrice'", TextView.class);
        target.StertTime = Utils.findRequiredViewAsType(source, R.id.vieBuying_layout_stert_time, "field 'StertTime'", TextView.class);
        target.StertRemind = Utils.findRequiredViewAsType(source, R.id.vieBuying_layout_stert_remind, "field 'StertRemind'", TextView.class);
        target.flShopPrice = Utils.findRequiredViewAsType(source, R.id.fl_shop_price, "field 'flShopPrice'", FrameLayout.class);
        // EndTime, EndMinute and EndSecond are three separate TextViews, each bound to its own id.
        target.EndTime = Utils.findRequiredViewAsType(source, R.id.vieBuying_layout_conduct_end_time, "field 'EndTime'", TextView.class);
        target.EndMinute = Utils.findRequiredViewAsType(source, R.id.vieBuying_layout_conduct_end_minute, "field 'EndMinute'", TextView.class);
        target.EndSecond = Utils.findRequiredViewAsType(source, R.id.vieBuying_layout_conduct_end_second, "field 'EndSecond'", TextView.class);
        target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tvCartNum'", TextView.class);
        target.llShopOut = Utils.findRequiredViewAsType(source, R.id.ll_shop_out, "field 'llShopOut'", LinearLayout.class);
        target.llShopDetail = Utils.findRequiredViewAsType(source, R.id.ll_shop_detail, "field 'llShopDetail'", LinearLayout.class);
        // The list is bound without a listener. Only its container llServiceExplain, bound next,
        // is made clickable by this binding.
        target.rvServiceExplain = Utils.findRequiredViewAsType(source, R.id.rv_serviceExplain, "field 'rvServiceExplain'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_serviceExplain, "field 'llServiceExplain' and method 'onViewClicked'");
        target.llServiceExplain = Utils.castView(view, R.id.ll_serviceExplain, "field 'llServiceExplain'", LinearLayout.class);
        llServiceExplainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.PriceExplain = Utils.findRequiredViewAsType(source, R.id.img_priceExplain, "field 'PriceExplain'", ImageView.class);
        target.tvGoodsEvaluateCount = Utils.findRequiredViewAsType(source, R.id.tv_goodsEvaluateCount, "field 'tvGoodsEvaluateCount'", TextView.class);
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
        target.tvUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'tvUserTitle'", TextView.class);
        // The type check is against the third-party NiceRatingBar class, so the layout must use
        // that widget for this id or binding fails.
        target.niceRatingBarEvaluate = Utils.findRequiredViewAsType(source, R.id.niceRatingBar_evaluate, "field 'niceRatingBarEvaluate'", NiceRatingBar.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvEvaluateText = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_text, "field 'tvEvaluateText'", TextView.class);
        target.recyclerViewEvaluateImg = Utils.findRequiredViewAsType(source, R.id.recyclerView_evaluate_img, "field 'recyclerViewEvaluateImg'", RecyclerView.class);
        target.llGoodsEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_goods_evaluate, "field 'llGoodsEvaluate'", LinearLayout.class);
        // The last clickable view; its saved raw view is the eighteenth one cleared in unbind.
        view = Utils.findRequiredView(source, R.id.tv_examineMore, "field 'tvExamineMore' and method 'onViewClicked'");
        target.tvExamineMore = Utils.castView(view, R.id.tv_examineMore, "field 'tvExamineMore'", TextView.class);
        tvExamineMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases what the constructor set up in three steps: the activity's view fields, then the
     * listeners on the saved clickable views, then the base binding.
     */
    @Override
    public void unbind() {
        // Read into a local first because the field is cleared next, while the activity is still
        // needed to null its view fields.
        ShopDetailsActivity target = this.target;
        // A second unbind finds target null and throws here instead of running the clearing code
        // again, which would hit the already-nulled saved views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so even if a later step fails, the binding stays marked as
        // released.
        this.target = null;

        // The activity's bound view fields are set back to null, including those that also had
        // listeners, so the activity no longer holds these views after unbinding.
        target.shopImages = null;
        target.imageIndex = null;
        target.sameShops = null;
        target.scrollView = null;
        target.transparentTitleLayout = null;
        target.unTransparentTitleLayout = null;
        target.price = null;
        target.originalPrice = null;
        target.sealCount = null;
        target.shopIntro = null;
        target.discountLayout = null;
        target.specificationsLayout = null;
        target.destinationLayout = null;
        target.freightLayout = null;
        target.parameterLayout = null;
        target.storePic = null;
        target.storeName = null;
        target.storeIntro = null;
        target.storeLayout = null;
        target.transparentBack = null;
        target.transparentShare = null;
        target.transparentCollection = null;
        target.back = null;
        target.share = null;
        target.shopLayout = null;
        target.serviceLayout = null;
        target.cartLayout = null;
        target.addCart = null;
        target.nowBuy = null;
        target.selectSku = null;
        target.addressView = null;
        target.shopWeb = null;
        target.tvShopHint = null;
        target.llCanshuHome = null;
        target.tvShopInfono = null;
        target.vieBuyingLayoutStert = null;
        target.tvActivityType = null;
        target.tvInfoTitle = null;
        target.buttonBottom = null;
        target.buttonBottomExclusive = null;
        target.Discount = null;
        target.Discount2 = null;
        target.ConductPrice = null;
        target.ConductOriginalPrice = null;
        target.Conduct = null;
        target.StertPrice = null;
        target.StertTime = null;
        target.StertRemind = null;
        target.flShopPrice = null;
        target.EndTime = null;
        target.EndMinute = null;
        target.EndSecond = null;
        target.tvCartNum = null;
        target.llShopOut = null;
        target.llShopDetail = null;
        target.rvServiceExplain = null;
        target.llServiceExplain = null;
        target.PriceExplain = null;
        target.tvGoodsEvaluateCount = null;
        target.ivUserIcon = null;
        target.tvUserTitle = null;
        target.niceRatingBarEvaluate = null;
        target.tvTime = null;
        target.tvEvaluateText = null;
        target.recyclerViewEvaluateImg = null;
        target.llGoodsEvaluate = null;
        target.tvExamineMore = null;

        // Listeners are removed through the saved raw views rather than the activity's fields,
        // because those fields were nulled just above. Reading, for example, target.discountLayout
        // here would throw a NullPointerException.
        discountLayoutView.setOnClickListener(null);
        discountLayoutView = null;
        specificationsLayoutView.setOnClickListener(null);
        specificationsLayoutView = null;
        destinationLayoutView.setOnClickListener(null);
        destinationLayoutView = null;
        freightLayoutView.setOnClickListener(null);
        freightLayoutView = null;
        parameterLayoutView.setOnClickListener(null);
        parameterLayoutView = null;
        transparentBackView.setOnClickListener(null);
        transparentBackView = null;
        transparentShareView.setOnClickListener(null);
        transparentShareView = null;
        transparentCollectionView.setOnClickListener(null);
        transparentCollectionView = null;
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        shopLayoutView.setOnClickListener(null);
        shopLayoutView = null;
        serviceLayoutView.setOnClickListener(null);
        serviceLayoutView = null;
        cartLayoutView.setOnClickListener(null);
        cartLayoutView = null;
        addCartView.setOnClickListener(null);
        addCartView = null;
        nowBuyView.setOnClickListener(null);
        nowBuyView = null;
        buttonBottomExclusiveView.setOnClickListener(null);
        buttonBottomExclusiveView = null;
        llServiceExplainView.setOnClickListener(null);
        llServiceExplainView = null;
        tvExamineMoreView.setOnClickListener(null);
        tvExamineMoreView = null;

        // The base binding is released last, mirroring the constructor, where it bound first.
        super.unbind();
    }
}
