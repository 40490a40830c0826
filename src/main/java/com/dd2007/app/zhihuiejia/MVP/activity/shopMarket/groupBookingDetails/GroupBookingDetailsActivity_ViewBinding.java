/*
 * Binds the views of a group-buying detail layout onto fields of a GroupBookingDetailsActivity,
 * and sends clicks on sixteen of those views to the activity's single onViewClicked handler. The
 * constructor looks up each view by resource id under the source view and casts it to the field's
 * declared type. For each clickable view it also installs a debouncing listener and keeps the raw
 * view in a private field. unbind reverses this: it nulls every activity field it set, detaches
 * the sixteen listeners through the saved views, and then hands off to the base binding.
 * Construction must come before unbind, and unbind may run only once.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBookingDetails;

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
import de.hdodenhof.circleimageview.CircleImageView;

public class GroupBookingDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and nulled in unbind, so it also marks whether the bindings have
     * already been cleared.
     */
    private GroupBookingDetailsActivity target;

    /**
     * Each of these holds the clickable view found for one id, apart from the typed activity
     * field. unbind can then still remove the listener after the activity field has been nulled.
     */
    private View viewDiscountLayout;
    private View viewSpecificationsLayout;
    private View viewDestinationLayout;
    private View viewFreightLayout;
    private View viewTransparentBack;
    private View viewTransparentShare;
    private View viewTransparentCollection;
    private View viewShopLayout;
    private View viewServiceLayout;
    private View viewCartLayout;
    private View viewCheckAll;
    private View viewAttend;
    private View viewAloneBuy;
    private View viewStartAlone;
    private View viewServiceExplain;
    private View viewExamineMore;

    @UiThread
    public GroupBookingDetailsActivity_ViewBinding(GroupBookingDetailsActivity target,View source) {
        // The base binding runs first, so whatever it binds is ready before any listener installed
        // here can fire.
        super(target,source);
        this.target = target;

        // The image pager and its index label are plain fields with no click handling.
        target.shopImages = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_shopImages, "field 'shopImages'", ViewPager.class);
        target.imageIndex = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_imageIndex, "field 'imageIndex'", TextView.class);

        target.price = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_price, "field 'price'", TextView.class);
        target.originalPrice = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_originalPrice, "field 'originalPrice'", TextView.class);
        target.activityType = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_activityType, "field 'activityType'", TextView.class);

        target.sealCount = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_sealCount, "field 'sealCount'", TextView.class);
        target.shopIntro = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_shopIntro, "field 'shopIntro'", TextView.class);
        // Clickable views are looked up untyped first so the same View can be cast into the field,
        // saved for unbind and given a listener. The description names both the field and
        // onViewClicked, so a failed lookup shows which binding broke.
        View view = Utils.findRequiredView(source, R.id.GroupBookingDetails_discountLayout, "field 'discountLayout' and method 'onViewClicked'");
        target.discountLayout = Utils.castView(view, R.id.GroupBookingDetails_discountLayout, "field 'discountLayout'", LinearLayout.class);
        viewDiscountLayout = view;
        // ButterKnife's debouncing listener drops clicks that arrive before it has re-enabled
        // itself on the main thread after the previous one, so a fast double tap reaches
        // onViewClicked once. Every listener passes the clicked view itself, so onViewClicked must
        // tell the sources apart by that view, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // group_item and selectSku are display-only and get no listener.
        target.group_item = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_group_item, "field 'group_item'", LinearLayout.class);
        target.selectSku = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_selectSku, "field 'selectSku'", TextView.class);

        // The local view is reassigned for each clickable lookup, so it must be copied into its
        // private field before the next reassignment, or unbind loses the reference it needs.
        view = Utils.findRequiredView(source, R.id.GroupBookingDetails_specificationsLayout, "field 'specificationsLayout' and method 'onViewClicked'");
        target.specificationsLayout = Utils.castView(view, R.id.GroupBookingDetails_specificationsLayout, "field 'specificationsLayout'", LinearLayout.class);
        viewSpecificationsLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The field is addressView but the id is GroupBookingDetails_address, so searching by the
        // field name will not find this id.
        target.addressView = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_address, "field 'addressView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.GroupBookingDetails_destinationLayout, "field 'destinationLayout' and method 'onViewClicked'");
        target.destinationLayout = Utils.castView(view, R.id.GroupBookingDetails_destinationLayout, "field 'destinationLayout'", LinearLayout.class);
        viewDestinationLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.GroupBookingDetails_freightLayout, "field 'freightLayout' and method 'onViewClicked'");
        target.freightLayout = Utils.castView(view, R.id.GroupBookingDetails_freightLayout, "field 'freightLayout'", LinearLayout.class);
        viewFreightLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.tv_info_title = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_tv_info_title, "field 'tv_info_title'", TextView.class);
        // shopWeb must be a WebView in the layout; any other class at that id fails the typed
        // lookup.
        target.shopWeb = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_shopWeb, "field 'shopWeb'", WebView.class);
        target.tv_shop_infono = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_tv_shop_infono, "field 'tv_shop_infono'", TextView.class);

        // The scroll container is bound plain. The back, share and collection icons that follow
        // are the clickable ones.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_scrollView, "field 'scrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.GroupBookingDetails_transparent_back, "field 'transparent_back' and method 'onViewClicked'");
        target.transparent_back = Utils.castView(view, R.id.GroupBookingDetails_transparent_back, "field 'transparent_back'", ImageView.class);
        viewTransparentBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.GroupBookingDetails_transparent_share, "field 'transparent_share' and method 'onViewClicked'");
        target.transparent_share = Utils.castView(view, R.id.GroupBookingDetails_transparent_share, "field 'transparent_share'", ImageView.class);
        viewTransparentShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.GroupBookingDetails_transparent_collection, "field 'transparent_collection' and method 'onViewClicked'");
        target.transparent_collection = Utils.castView(view, R.id.GroupBookingDetails_transparent_collection, "field 'transparent_collection'", ImageView.class);
        viewTransparentCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The title layout and shop hint are display-only.
        target.transparentTitleLayout = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_transparentTitleLayout, "field 'transparentTitleLayout'", FrameLayout.class);

        target.tv_shop_hint = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_tv_shop_hint, "field 'tv_shop_hint'", TextView.class);

        view = Utils.findRequiredView(source, R.id.GroupBookingDetails_shopLayout, "field 'shopLayout' and method 'onViewClicked'");
        target.shopLayout = Utils.castView(view, R.id.GroupBookingDetails_shopLayout, "field 'shopLayout'", LinearLayout.class);
        viewShopLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.GroupBookingDetails_serviceLayout, "field 'serviceLayout' and method 'onViewClicked'");
        target.serviceLayout = Utils.castView(view, R.id.GroupBookingDetails_serviceLayout, "field 'serviceLayout'", LinearLayout.class);
        viewServiceLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // cartLayout is the only clickable bound as a RelativeLayout. The cast class has to match
        // the element in the layout XML, or binding throws.
        view = Utils.findRequiredView(source, R.id.GroupBookingDetails_cartLayout, "field 'cartLayout' and method 'onViewClicked'");
        target.cartLayout = Utils.castView(view, R.id.GroupBookingDetails_cartLayout, "field 'cartLayout'", RelativeLayout.class);
        viewCartLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.GroupBookingDetails_checkAll, "field 'checkAll' and method 'onViewClicked'");
        target.checkAll = Utils.castView(view, R.id.GroupBookingDetails_checkAll, "field 'checkAll'", TextView.class);
        viewCheckAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.GroupBookingDetails_attend, "field 'attend' and method 'onViewClicked'");
        target.attend = Utils.castView(view, R.id.GroupBookingDetails_attend, "field 'attend'", TextView.class);
        viewAttend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // aloneBuy and startAlone are clickable LinearLayouts. Their prices are separate text
        // views bound after them, without listeners.
        view = Utils.findRequiredView(source, R.id.GroupBookingDetails_aloneBuy, "field 'aloneBuy' and method 'onViewClicked'");
        target.aloneBuy = Utils.castView(view, R.id.GroupBookingDetails_aloneBuy, "field 'aloneBuy'", LinearLayout.class);
        viewAloneBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.GroupBookingDetails_startAlone, "field 'startAlone' and method 'onViewClicked'");
        target.startAlone = Utils.castView(view, R.id.GroupBookingDetails_startAlone, "field 'startAlone'", LinearLayout.class);
        viewStartAlone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.aloneBuyPrice = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_aloneBuy_Price, "field 'aloneBuyPrice'", TextView.class);
        target.startAlonePrice = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_startAlone_Price, "field 'startAlonePrice'", TextView.class);
        target.Discount = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_group_Discount, "field 'Discount'", TextView.class);
        target.Discount2 = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_group_Discount2, "field 'Discount2'", TextView.class);
        // iv_user_icon is a CircleImageView at GroupBookingDetails_iv_user_icon. The ivUserIcon
        // field further down is an ImageView at the different id iv_user_icon, so the two fields
        // hold different views.
        target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_iv_user_icon, "field 'iv_user_icon'", CircleImageView.class);
        target.iv_user_Name = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_iv_user_name, "field 'iv_user_Name'", TextView.class);
        target.iv_user_Count = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_iv_user_count, "field 'iv_user_Count'", TextView.class);
        target.iv_user_Timewait = Utils.findRequiredViewAsType(source, R.id.GroupBookingDetails_iv_user_Timewait, "field 'iv_user_Timewait'", TextView.class);
        // From here on, most ids have no GroupBookingDetails_ prefix, so they must exist under
        // these bare names in R.id.
        target.rvServiceExplain = Utils.findRequiredViewAsType(source, R.id.rv_serviceExplain, "field 'rvServiceExplain'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.ll_serviceExplain, "field 'llServiceExplain' and method 'onViewClicked'");
        target.llServiceExplain = Utils.castView(view, R.id.ll_serviceExplain, "field 'llServiceExplain'", LinearLayout.class);
        viewServiceExplain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // PriceExplain gets no listener, so taps on it never reach onViewClicked.
        target.PriceExplain = Utils.findRequiredViewAsType(source, R.id.img_priceExplain,"field 'PriceExplain'", ImageView.class);
        target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tvCartNum'", TextView.class);
        target.tvGoodsEvaluateCount = Utils.findRequiredViewAsType(source, R.id.tv_goodsEvaluateCount, "field 'tvGoodsEvaluateCount'", TextView.class);
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
        target.tvUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'tvUserTitle'", TextView.class);
        // The rating bar is a third-party view type but is bound exactly like the others.
        target.niceRatingBarEvaluate = Utils.findRequiredViewAsType(source, R.id.niceRatingBar_evaluate, "field 'niceRatingBarEvaluate'", NiceRatingBar.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvEvaluateText = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_text, "field 'tvEvaluateText'", TextView.class);
        target.recyclerViewEvaluateImg = Utils.findRequiredViewAsType(source, R.id.recyclerView_evaluate_img, "field 'recyclerViewEvaluateImg'", RecyclerView.class);
        target.llGoodsEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_goods_evaluate, "field 'llGoodsEvaluate'", LinearLayout.class);

        // tvExamineMore is the last clickable view and the sixteenth listener that unbind removes.
        view = Utils.findRequiredView(source, R.id.tv_examineMore, "field 'tvExamineMore' and method 'onViewClicked'");
        target.tvExamineMore = Utils.castView(view, R.id.tv_examineMore, "field 'tvExamineMore'", TextView.class);
        viewExamineMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        GroupBookingDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field set in the constructor so the activity stops holding its views. A
        // field bound in the constructor but left out here stays referenced after unbinding.
        target.shopImages = null;
        target.imageIndex = null;

        target.price = null;
        target.originalPrice = null;
        target.activityType = null;

        target.sealCount = null;
        target.shopIntro = null;
        target.discountLayout = null;
        target.group_item = null;
        target.selectSku = null;
        target.specificationsLayout = null;

        target.addressView = null;
        target.destinationLayout = null;
        target.freightLayout = null;
        target.tv_info_title = null;
        target.shopWeb = null;

        target.tv_shop_infono = null;
        target.scrollView = null;
        target.transparent_back = null;
        target.transparent_share = null;
        target.transparent_collection = null;
        target.transparentTitleLayout = null;
        target.tv_shop_hint = null;

        target.shopLayout = null;
        target.serviceLayout = null;
        target.cartLayout = null;
        target.checkAll = null;
        target.attend = null;
        target.aloneBuy = null;
        target.startAlone = null;
        target.aloneBuyPrice = null;
        target.startAlonePrice = null;
        target.Discount = null;
        target.Discount2 = null;
        target.iv_user_icon = null;
        target.iv_user_Name = null;
        target.iv_user_Count = null;
        target.iv_user_Timewait = null;
        target.rvServiceExplain = null;
        target.llServiceExplain = null;
        target.PriceExplain = null;

        target.tvCartNum = null;
        target.tvGoodsEvaluateCount = null;
        target.ivUserIcon = null;
        target.tvUserTitle = null;
        target.niceRatingBarEvaluate = null;
        target.tvTime = null;
        target.tvEvaluateText = null;
        target.recyclerViewEvaluateImg = null;
        target.llGoodsEvaluate = null;
        target.tvExamineMore = null;

        // Listeners are removed through the saved views because the activity fields are already
        // null at this point. Clearing each listener also drops the anonymous class, which
        // captured target.
        viewDiscountLayout.setOnClickListener(null);
        viewDiscountLayout = null;
        viewSpecificationsLayout.setOnClickListener(null);
        viewSpecificationsLayout = null;
        viewDestinationLayout.setOnClickListener(null);
        viewDestinationLayout = null;
        viewFreightLayout.setOnClickListener(null);
        viewFreightLayout = null;
        viewTransparentBack.setOnClickListener(null);
        viewTransparentBack = null;
        viewTransparentShare.setOnClickListener(null);
        viewTransparentShare = null;
        viewTransparentCollection.setOnClickListener(null);
        viewTransparentCollection = null;
        viewShopLayout.setOnClickListener(null);
        viewShopLayout = null;
        viewServiceLayout.setOnClickListener(null);
        viewServiceLayout = null;
        viewCartLayout.setOnClickListener(null);
        viewCartLayout = null;
        viewCheckAll.setOnClickListener(null);
        viewCheckAll = null;
        viewAttend.setOnClickListener(null);
        viewAttend = null;
        viewAloneBuy.setOnClickListener(null);
        viewAloneBuy = null;
        viewStartAlone.setOnClickListener(null);
        viewStartAlone = null;
        viewServiceExplain.setOnClickListener(null);
        viewServiceExplain = null;
        viewExamineMore.setOnClickListener(null);
        viewExamineMore = null;

        // The base binding is cleared last, the reverse of the constructor, where it bound first.
        super.unbind();
    }
}
