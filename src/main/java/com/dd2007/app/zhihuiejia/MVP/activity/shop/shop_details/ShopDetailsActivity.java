/*
 * Shows one product's detail page: initData or onNewIntent asks the presenter for the item, and
 * showShopDetails fills the image pager, price and activity block, HTML description, spec summary,
 * service notes and top review, then requests the address list and discounts. Later presenter
 * results come back through the view callbacks and update the shared fields shopDetails,
 * defaultAddress, area, discount, quantity and typeParam. Buy, cart and spec taps resolve a
 * delivery area and open SpuSelectDialog; its onSelect either refreshes freight (buyAction -1) or
 * calls handleBuyAction to add to the cart or open order confirmation. A self-reposting Handler
 * drives the flash-sale countdown until onDestroy clears it.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.ImageShow.ImageShowActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.im.chat.ChatActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.confirmOrders.ConfirmOrdersNewActicvity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.goodsComment.evaluateList.EvaluateListActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shopping_cart.ShoppingCartActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.storeInfo.StoreInfoActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.AloneImgAdapter;
import com.dd2007.app.zhihuiejia.adapter.GoodsImagePagerAdapter;
import com.dd2007.app.zhihuiejia.adapter.ShopListAdapter;
import com.dd2007.app.zhihuiejia.adapter.cos.ListServiceExplainShopAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AreaDataBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderShopBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderShopItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CustomMessageData;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DiscountBaen;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PreferentialListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean.DataBean.EvaluatesBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean.DataBean.PathsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean.DataBean.ServiceExplainBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean.DataBean.SpecSkuBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopItem;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.VieBuyingRemindBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ImAccountResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ReceiveCouponResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;
import com.dd2007.app.zhihuiejia.tools.CountDownFormatter;
import com.dd2007.app.zhihuiejia.tools.GridSpacingItemDecoration;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.dd2007.app.zhihuiejia.tools.LogUtil;
import com.dd2007.app.zhihuiejia.tools.RoundBackgroundSpan;
import com.dd2007.app.zhihuiejia.tools.ThrottleUtil;
import com.dd2007.app.zhihuiejia.view.c.BasePopup;
import com.dd2007.app.zhihuiejia.view.c.DiscountPopup;
import com.dd2007.app.zhihuiejia.view.c.ParameterPopup;
import com.dd2007.app.zhihuiejia.view.dialog.AddressSelectDialog;
import com.dd2007.app.zhihuiejia.view.dialog.ServiceExplainDialog;
import com.dd2007.app.zhihuiejia.view.dialog.ShareDialog;
import com.dd2007.app.zhihuiejia.view.dialog.SpuSelectDialog;
import com.dd2007.app.zhihuiejia.view.sku_view.bean.SkuAttribute;
import com.kaelli.niceratingbar.NiceRatingBar;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Acts as the presenter's view and as its own listener for the discount popup
 * (onDiscountSelected), the address dialog (onAddressSelected, onAreaSelected) and the SKU dialog
 * (onSelect).
 */
public class ShopDetailsActivity extends BaseActivity implements ShopDetailsContract.ShopDetailsView, DiscountPopup.DiscountSelectListener, AddressSelectDialog.OnAddressSelectListener, SpuSelectDialog.SkuSelectListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_shop_hint)
    TextView tvShopHint;
    @BindView(R.id.shopImages)
    ViewPager shopImages;
    @BindView(R.id.imageIndex)
    TextView imageIndex;
    @BindView(R.id.sealCount)
    TextView sealCount;
    @BindView(R.id.shopIntro)
    TextView shopIntro;
    @BindView(R.id.tv_shop_infono)
    TextView tvShopInfono;
    @BindView(R.id.shopWeb)
    WebView shopWeb;
    @BindView(R.id.parameterLayout)
    LinearLayout parameterLayout;
    @BindView(R.id.selectSku)
    TextView selectSku;
    @BindView(R.id.specificationsLayout)
    LinearLayout specificationsLayout;
    @BindView(R.id.addressView)
    TextView addressView;
    @BindView(R.id.destinationLayout)
    LinearLayout destinationLayout;
    @BindView(R.id.transparent_title_layout)
    FrameLayout transparentTitleLayout;
    @BindView(R.id.un_transparent_title_layout)
    FrameLayout unTransparentTitleLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.storePic)
    ImageView storePic;
    @BindView(R.id.storeName)
    TextView storeName;
    @BindView(R.id.storeIntro)
    TextView storeIntro;
    @BindView(R.id.storeLayout)
    LinearLayout storeLayout;
    @BindView(R.id.shopLayout)
    LinearLayout shopLayout;
    @BindView(R.id.discountLayout)
    LinearLayout discountLayout;
    @BindView(R.id.freightLayout)
    LinearLayout freightLayout;
    @BindView(R.id.serviceLayout)
    LinearLayout serviceLayout;
    @BindView(R.id.sameShops)
    RecyclerView sameShops;
    @BindView(R.id.addCart)
    TextView addCart;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.nowBuy)
    TextView nowBuy;
    @BindView(R.id.cartLayout)
    LinearLayout cartLayout;
    @BindView(R.id.transparent_back)
    ImageView transparentBack;
    @BindView(R.id.transparent_collection)
    ImageView transparentCollection;
    @BindView(R.id.transparent_share)
    ImageView transparentShare;
    @BindView(R.id.Discount)
    TextView Discount;
    @BindView(R.id.Discount2)
    TextView Discount2;
    @BindView(R.id.ll_serviceExplain)
    LinearLayout llServiceExplain;
    @BindView(R.id.rv_serviceExplain)
    RecyclerView rvServiceExplain;
    @BindView(R.id.tvInfoTitle)
    TextView tvInfoTitle;
    @BindView(R.id.originalPrice)
    TextView originalPrice;
    @BindView(R.id.tv_cart_num)
    TextView tvCartNum;
    @BindView(R.id.ll_canshuHome)
    LinearLayout llCanshuHome;
    @BindView(R.id.flShopPrice)
    FrameLayout flShopPrice;
    @BindView(R.id.ll_shopDetail)
    LinearLayout llShopDetail;
    @BindView(R.id.ll_shopOut)
    LinearLayout llShopOut;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.button_bottom)
    LinearLayout buttonBottom;
    @BindView(R.id.button_bottom_exclusive)
    TextView buttonBottomExclusive;
    @BindView(R.id.vie_buying_layout_stert)
    RelativeLayout vieBuyingLayoutStert;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.recyclerView_evaluate_img)
    RecyclerView recyclerViewEvaluateImg;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_title)
    TextView tvUserTitle;
    @BindView(R.id.nice_rating_bar_evaluate)
    NiceRatingBar niceRatingBarEvaluate;
    @BindView(R.id.tv_evaluate_text)
    TextView tvEvaluateText;
    @BindView(R.id.tv_goods_evaluate_count)
    TextView tvGoodsEvaluateCount;
    @BindView(R.id.tv_examineMore)
    TextView tvExamineMore;
    @BindView(R.id.ll_goodsEvaluate)
    LinearLayout llGoodsEvaluate;
    @BindView(R.id.ConductPrice)
    TextView ConductPrice;
    @BindView(R.id.ConductOriginalPrice)
    TextView ConductOriginalPrice;
    @BindView(R.id.StertPrice)
    TextView StertPrice;
    @BindView(R.id.StertTime)
    TextView StertTime;
    @BindView(R.id.StertRemind)
    TextView StertRemind;
    @BindView(R.id.Conduct)
    RelativeLayout Conduct;
    @BindView(R.id.EndTime)
    TextView EndTime;
    @BindView(R.id.tvActivityType)
    TextView tvActivityType;
    @BindView(R.id.PriceExplain)
    ImageView PriceExplain;
    @BindView(R.id.EndMinute)
    TextView EndMinute;
    @BindView(R.id.EndSecond)
    TextView EndSecond;

    /**
     * Taken from the "itemId" extra at creation and replaced in onNewIntent; every loadShopDetails
     * call, including the reload after a reminder toggle, sends this value.
     */
    private String itemId;

    /**
     * Null until showShopDetails runs, and set back to null if that call receives null;
     * onViewClicked returns at once while it is null. It also carries the chosen SKU through
     * setSelectSku and getSelectSku.
     */
    private ShopDetailsBean.DataBean shopDetails;
    /**
     * Image list from the last loaded details; the page listener uses its size as the denominator
     * of the "n/total" index.
     */
    private List<PathsBean> paths;
    private GoodsImagePagerAdapter imageAdapter;
    /**
     * Defaults to "0" and changes only when an intent carries an "isServer" extra; it is passed
     * unchanged to every loadShopDetails call.
     */
    private String isServer = "0";
    /**
     * Starts at 1 and is overwritten by onSelect, so the next SKU dialog opens with the count the
     * user last chose.
     */
    private int quantity = 1;
    /**
     * Last result given to showDiscount; the discount row ignores taps while this or its data list
     * is null or empty.
     */
    private DiscountBaen discount;
    /**
     * Set by onAreaSelected and cleared by onAddressSelected, which clears defaultAddress in the
     * opposite case, so at most one of the two is set by the dialogs. Address resolution checks
     * defaultAddress before this field.
     */
    private AreaDataBean area;

    /**
     * startDate drives the "starts at" label of an upcoming flash sale; endDate is read by the
     * countdown handler on every tick.
     */
    private String startDate;
    private String endDate;
    //0未参加活动1:优惠券活动;2:新人专享;3:限时抢购;4:拼团;5:自定义活动;
    private int activityType;
    /**
     * Holds the type string only when the intent type parses to 2, otherwise empty; it is
     * forwarded to both freight requests and, through showSkuDialog, becomes the dialog's
     * new-people flag.
     */
    private String typeParam = "";
    /**
     * Built with the no-argument Handler constructor during activity construction, so it is bound
     * to the looper of the thread that creates the activity.
     */
    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 10011 is handled: each tick reformats the time left until endDate and
            // reposts the same message 1000 ms later, so the chain runs until a removeMessages
            // call or onDestroy stops it.
            if (msg.what == 10011) {
                String s = CountDownFormatter.format(endDate);
                // Expects at least three colon-separated parts: the first goes to EndTime, the
                // second to EndMinute, the third to EndSecond, so "05:12:09" shows 05, 12 and 09.
                String[] split = s.split(":");
                EndTime.setText(split[0]);
                EndMinute.setText(split[1]);
                EndSecond.setText(split[2]);
                // Reposting from inside the handler keeps the countdown alive one second at a
                // time; nothing else schedules the next tick.
                countdownHandler.sendEmptyMessageDelayed(10011, 1000);
            }
        }
    };

    /**
     * Delegates to createPresenter, which builds a new ShopDetailsPresenter from tag on each call.
     */
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item id is read from the launching intent here; initData uses it for the first load.
        itemId = getIntent().getStringExtra("itemId");
        setTranslucentStatus(false);
        setContentLayout(R.layout.activity_shop_details);
    }

    protected ShopDetailsPresenter createPresenter() {
        return new ShopDetailsPresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);

        // The base top bar is hidden because this page uses its own transparent and opaque title
        // layouts; onLoadComplete turns the base bar back on.
        topBar.setVisibility(View.GONE);

        Intent intent = getIntent();
        // Without an "isServer" extra the field keeps its default "0".
        if (intent.hasExtra("isServer")) {
            isServer = intent.getStringExtra("isServer");
        }

        // The pager starts with one empty PathsBean so it has a page before the details arrive;
        // showShopDetails swaps in the real list through setImages.
        final List<PathsBean> items = new ArrayList<>();
        items.add(new PathsBean());

        imageAdapter = new GoodsImagePagerAdapter(this, items);

        shopImages.setAdapter(imageAdapter);

        shopImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the index is shown plus one: position 0 of five
                // images reads "1/5". It reads paths, which showShopDetails assigns.
                ShopDetailsActivity.this.imageIndex.setText(position + 1 + "/" + ShopDetailsActivity.this.paths.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // A tap on a pager image opens ImageShowActivity with the adapter's image list, the tapped
        // position and the "image_list" value "image".
        imageAdapter.setOnImageClickListener((GoodsImagePagerAdapter.OnImageClickListener) (images, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("images", (Serializable) images);
            bundle.putInt("position", position);
            bundle.putString("image_list", "image");

            openActivity(ImageShowActivity.class, bundle);
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bars switch at 300 px of scroll: at scrollY 299 the transparent bar is
                // visible, and from 300 upward the opaque bar replaces it.
                if (scrollY < 300) {
                    ShopDetailsActivity.this.transparentTitleLayout.setVisibility(View.VISIBLE);
                    ShopDetailsActivity.this.unTransparentTitleLayout.setVisibility(View.GONE);
                } else {
                    ShopDetailsActivity.this.transparentTitleLayout.setVisibility(View.GONE);
                    ShopDetailsActivity.this.unTransparentTitleLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // The related-items grid uses three columns; below it is filled with three empty ShopItem
        // objects, and nothing else in this class replaces that list.
        sameShops.setLayoutManager(new GridLayoutManager(this, 3));
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(20, 30, 3);
        sameShops.addItemDecoration(decoration);
        ShopListAdapter adapter = new ShopListAdapter(this);
        sameShops.setAdapter(adapter);

        List<ShopItem> shopItems = new ArrayList<>();
        shopItems.add(new ShopItem());
        shopItems.add(new ShopItem());
        shopItems.add(new ShopItem());
        adapter.setNewData(shopItems);

        // An empty listener makes the opaque title bar clickable, so taps on it are consumed by
        // the bar instead of reaching content scrolled beneath it.
        unTransparentTitleLayout.setOnClickListener(v -> {
        });

        // Web settings are applied here, before showShopDetails can load the HTML description.
        configWebSettings();
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity directly with finish, the same as the title-bar back buttons.
        finish();
    }

    @Override
    protected void initData() {
        try {
            // Only a parsed type of 2 sends the type string to the presenter and keeps it in
            // typeParam; any other number sends "". A value that Integer.parseInt rejects is
            // caught below, its text is shown, and no details request is made, though
            // loadServiceToken after the try still runs.
            if (getIntent().hasExtra("type")) {
                String type = getIntent().getStringExtra("type");
                activityType = Integer.parseInt(type);
                if (activityType == 2) {
                    typeParam = type;
                    ((ShopDetailsPresenter) presenter).loadShopDetails(itemId, type, isServer);
                } else {
                    typeParam = "";
                    ((ShopDetailsPresenter) presenter).loadShopDetails(itemId, "", isServer);
                }
            } else {
                ((ShopDetailsPresenter) presenter).loadShopDetails(itemId, "", isServer);
            }
        } catch (Exception e) {
            showError(e.toString());
        }
        ((ShopDetailsPresenter) presenter).loadServiceToken();
    }

    /**
     * Reloads the page for a new item when the activity receives another intent; the same type-2
     * rule as initData applies.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            itemId = intent.getStringExtra("itemId");
            // isServer keeps its previous value when the new intent has no such extra.
            if (intent.hasExtra("isServer")) {
                isServer = intent.getStringExtra("isServer");
            }

            // When the new intent has no "type" extra, activityType and typeParam keep their
            // previous values and the request is sent with an empty type.
            if (intent.hasExtra("type")) {
                String type = intent.getStringExtra("type");
                activityType = Integer.parseInt(type);
                if (activityType == 2) {
                    typeParam = type;
                    ((ShopDetailsPresenter) presenter).loadShopDetails(itemId, type, isServer);
                } else {
                    typeParam = "";
                    ((ShopDetailsPresenter) presenter).loadShopDetails(itemId, "", isServer);
                }
            } else {
                ((ShopDetailsPresenter) presenter).loadShopDetails(itemId, "", isServer);
            }
        } catch (Exception e) {
            showError((e.toString()));
        }
    }


    /**
     * Enables JavaScript for the description HTML; wide viewport plus overview mode fit the page
     * to the view width, and SINGLE_COLUMN reflows text into one column. Zoom is supported but the
     * built-in zoom controls are off.
     */
    public void configWebSettings() {
        WebSettings settings = shopWeb.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
    }

    /**
     * Every listed view routes here, and the whole handler returns while shopDetails is null, so
     * even the back buttons do nothing until details have loaded.
     */
    @OnClick({R.id.back, R.id.transparent_back, R.id.transparent_collection, R.id.transparent_share, R.id.shopLayout,
            R.id.parameterLayout, R.id.share, R.id.addCart, R.id.nowBuy, R.id.cartLayout, R.id.discountLayout,
            R.id.specificationsLayout, R.id.destinationLayout, R.id.serviceLayout, R.id.ll_serviceExplain, R.id.tv_examineMore, R.id.button_bottom_exclusive})
    public void onViewClicked(View view) {
        if (shopDetails == null) {
            return;
        }

        // Only the parameter and discount cases assign popup; it is shown after the switch.
        BasePopup popup = null;
        String areaId;
        // addressDetail stays empty when the fallback app-wide location is used.
        String addressDetail = "";
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.transparent_back:
                finish();
                break;
            case R.id.transparent_collection:
                showFailure("该功能暂未开放");
                break;
            case R.id.transparent_share://分享
            case R.id.share://分享
                new ShareDialog.Builder(getContext(), shopDetails).build2().show();
                break;
            case R.id.shopLayout://进入店铺信息
                // The store page opens only for a non-empty shop id, which is passed as "shopId".
                if (shopDetails.getShopId().isEmpty()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("shopId", shopDetails.getShopId());
                openActivity(StoreInfoActivity.class, bundle);
                break;
            case R.id.parameterLayout://商品参数
                // Shows the item's parameter list in a bottom popup.
                popup = new ParameterPopup(this, shopDetails.getParam());
                break;
            case R.id.specificationsLayout:
                if (shopDetails == null) {
                    return;
                }
                // An item with no spec list cannot be chosen, so the dialog is not opened and the
                // not-for-sale message is shown instead.
                if (shopDetails.getSpecList() == null || shopDetails.getSpecList().isEmpty()) {
                    showFailure("商品不可售");
                    return;
                }
                // Delivery area order: a saved address first, then a picked area, otherwise the
                // app-wide location string with "-" removed doubles as the area id, e.g. "A-B-C"
                // becomes "ABC".
                if (defaultAddress != null) {
                    areaId = defaultAddress.getAreaId();
                    addressDetail = defaultAddress.getDetialAddress().replaceAll("-", "");
                } else if (area != null) {
                    areaId = area.getId();
                    addressDetail = area.getFullName().replaceAll("-", "");
                } else {
                    areaId = BaseApplication.getInstance().getAddress().replaceAll("-", "");
                }
                // Server activity 0 or 3 opens the dialog with buyAction 0, which handleBuyAction
                // ignores. Other types use buyAction 4, which has no case in handleBuyAction; the
                // flag "2" is passed only when typeParam is set or the type is 2.
                if (activityType == 0 || activityType == 3) {//未参加活动||限时抢购
                    showSkuDialog(addressDetail, shopDetails, quantity, 0, areaId, "");
                } else if (TextUtils.isEmpty(typeParam) && activityType != 2) {
                    showSkuDialog(addressDetail, shopDetails, quantity, 4, areaId, "");
                } else {
                    showSkuDialog(addressDetail, shopDetails, quantity, 4, areaId, "2");
                }
                break;
            case R.id.destinationLayout://定位
                // When an area has been picked the dialog starts on that area, otherwise on
                // defaultAddress. addressList is still null if showAddressList has not received a
                // non-empty list.
                AddressSelectDialog.AddressSelectDialogBuilder builder = area != null ? new AddressSelectDialog.AddressSelectDialogBuilder(this).setAddresses(addressList).setArea(area) : new AddressSelectDialog.AddressSelectDialogBuilder(this).setAddresses(addressList).setAddress(defaultAddress);
                builder.setListener(this).create().show();
                break;
            case R.id.discountLayout:
                // The popup opens only when at least one discount entry exists.
                if (discount == null || discount.getData() == null || discount.getData().size() == 0) {
                    return;
                }
                List<PreferentialListBean> data = discount.getData();
                // This activity is the popup's listener, so a pick reaches onDiscountSelected and
                // then receiveCoupon.
                popup = new DiscountPopup(this, data, true);
                ((DiscountPopup) popup).setListener(this);
                break;
            case R.id.serviceLayout:
                ((ShopDetailsPresenter) presenter).loadImAccount(shopDetails.getShopId());
                break;
            case R.id.addCart:
                // The add-to-cart flow runs as a task passed to ThrottleUtil.throttle; the task
                // repeats the checks because it may run after this handler has returned.
                ThrottleUtil.throttle(new ThrottleUtil.ThrottleTask() {
                    @Override
                    public void execute() {
                        Log.e("购物车", "商品详情加入购物车");
                        if (shopDetails == null) {
                            return;
                        }
                        if (shopDetails.getSpecList() == null || shopDetails.getSpecList().isEmpty()) {
                            showFailure("商品不可售");
                            return;
                        }
                        // The task declares its own locals because an anonymous class cannot
                        // assign the enclosing method's areaId and addressDetail. It opens the
                        // dialog with buyAction 1, the value handleBuyAction maps to addToCart.
                        String areaId;
                        String addressDetail = "";
                        if (defaultAddress != null) {
                            areaId = defaultAddress.getAreaId();
                            addressDetail = defaultAddress.getDetialAddress().replaceAll("-", "");
                        } else if (area != null) {
                            areaId = area.getId();
                            addressDetail = area.getFullName().replaceAll("-", "");
                        } else {
                            areaId = BaseApplication.getInstance().getAddress().replaceAll("-", "");
                        }
                        showSkuDialog(addressDetail, shopDetails, quantity, 1, areaId, "");
                    }
                });
                break;
            case R.id.nowBuy://立即购买
                if (shopDetails == null) {
                    return;
                }
                if (shopDetails.getSpecList() == null || shopDetails.getSpecList().isEmpty()) {
                    showFailure("商品不可售");
                    return;
                }
                // Same resolution as above, and it also sets addressAreaId, which handleBuyAction
                // sends to order confirmation.
                if (defaultAddress != null) {
                    areaId = defaultAddress.getAreaId();
                    addressDetail = defaultAddress.getDetialAddress().replaceAll("-", "");
                } else if (area != null) {
                    areaId = area.getId();
                    addressDetail = area.getFullName().replaceAll("-", "");
                    // With a picked area the area's own getAreaId value is stored; with a saved
                    // address addressAreaId keeps whatever it held before.
                    addressAreaId = area.getAreaId();
                } else {
                    areaId = BaseApplication.getInstance().getAddress().replaceAll("-", "");
                    // With no address or area, a fixed marker string is stored instead of an area
                    // id.
                    addressAreaId = "定位";
                }
                // buyAction 2 is the value handleBuyAction turns into an order and opens
                // ConfirmOrdersNewActicvity.
                showSkuDialog(addressDetail, shopDetails, quantity, 2, areaId, "");
                break;
            case R.id.cartLayout://进入购物车
                openActivity(ShoppingCartActivity.class);
                break;
            case R.id.ll_serviceExplain://服务说明
                // The dialog lists every service note, unlike the on-page grid that stops at six.
                List<ServiceExplainBean> serviceExplain = shopDetails.getServiceExplain();
                if (serviceExplain != null) {
                    new ServiceExplainDialog.Builder(this).setServiceExplains(serviceExplain).create().show();
                }
                break;
            case R.id.tv_examineMore://查看全部评价
                if (shopDetails == null) return;
                bundle = new Bundle();
                // The review list is keyed by the SPU id, not the item id.
                bundle.putString("spuId", shopDetails.getSpuId());
                openActivity(EvaluateListActivity.class, bundle);
                break;
            // The exclusive button follows the immediate-buy path with buyAction 2, but passes
            // typeParam so the dialog gets the new-people flag only when typeParam is non-empty.
            case R.id.button_bottom_exclusive:
                if (shopDetails == null) {
                    return;
                }
                if (shopDetails.getSpecList() == null || shopDetails.getSpecList().isEmpty()) {
                    showFailure("商品不可售");
                    return;
                }
                if (defaultAddress != null) {
                    areaId = defaultAddress.getAreaId();
                    addressDetail = defaultAddress.getDetialAddress().replaceAll("-", "");
                } else if (area != null) {
                    areaId = area.getId();
                    addressDetail = area.getFullName().replaceAll("-", "");
                } else {
                    areaId = BaseApplication.getInstance().getAddress().replaceAll("-", "");
                }
                showSkuDialog(addressDetail, shopDetails, quantity, 2, areaId, typeParam);
                break;
        }
        // Clipping is disabled and the popup is shown at the bottom of the decor view, raised by
        // the height getVirtualKeyboardHeight returns, so it sits above a navigation bar when one
        // is detected.
        if (popup != null) {
            popup.setClippingEnabled(false);
            popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, getVirtualKeyboardHeight(ShopDetailsActivity.this));
        }

    }

    /**
     * Receives loaded details and binds the whole page; it is also called again after a successful
     * reminder toggle, so each step must cope with rebinding.
     */
    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void showShopDetails(ShopDetailsBean.DataBean shopDetails) {
        showLoading();
        // The field is assigned before the null check, so a null result also leaves shopDetails
        // null and click handling disabled.
        this.shopDetails = shopDetails;
        llShopDetail.setVisibility(View.VISIBLE);
        llShopOut.setVisibility(View.GONE);

        // A missing item name is treated the same as missing details: a failure toast is shown and
        // nothing else is bound.
        if (shopDetails == null || TextUtils.isEmpty(shopDetails.getItemName())) {
            ToastUtils.showShort("获取详情失败！");
            hideLoading();
            return;
        }
        // Records an analytics event whose single "param" value is JSON holding the current user
        // id and the item id.
        UserBean user = BaseApplication.getCurrentUser();
        Map<String, String> map = new HashMap<>();
        map.put("userId", user.getUserId());
        map.put("goodId", shopDetails.getItemId());
        String toString = GsonUtils2.getInstance().toJson(map);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("param", toString);
        MobclickAgent.onEventObject(getContext(), "1edzuseh900r102hn4n6312wuuap", map1);

        // The name is read before activityType is replaced, so the log line prints the type from
        // the intent next to the server's type name.
        final String activityTypeName = shopDetails.getActivityTypeName();//活动类型
        Log.d("AAAAA", activityType + "：类型判断是限时抢购还是新人专享，0未参加活动1:优惠券活动;2:新人专享;3:限时抢购;4:拼团;5:自定义活动;" + activityTypeName);
        // From here on the server's activity type decides the layout and later click behaviour.
        activityType = shopDetails.getActivityType();//0未参加活动1:优惠券活动;2:新人专享;3:限时抢购;4:拼团;5:自定义活动;
        // Flash sale: the normal bottom bar is used, and isStart chooses the upcoming block (0) or
        // the running countdown block (1).
        if (activityType == 3) {
            buttonBottomExclusive.setVisibility(View.GONE);
            buttonBottom.setVisibility(View.VISIBLE);
            //是否开始活动
            int isStart = shopDetails.getIsStart();
            if (isStart == 0) {//未开始
                originalPrice.setVisibility(View.GONE);
                flShopPrice.setVisibility(View.VISIBLE);
                vieBuyingLayoutStert.setVisibility(View.VISIBLE);
                Conduct.setVisibility(View.GONE);
                StertPrice.setText("抢购价￥" + shopDetails.getActivityPrice());
                sealCount.setText("月销" + shopDetails.getMonthSales());//月销
                price.setText("￥" + shopDetails.getPrice());
                originalPrice.setText("￥" + shopDetails.getOriPrice());
                originalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                startDate = shopDetails.getStartDate();
                // Parses startDate by position: for "Y-M-D h:m:s", splitting on "-" gives Y, M and
                // "D h:m:s"; splitting that on ":" gives "D h", m and s; splitting "D h" on a
                // space gives D and h. The label becomes "M月D日 h:m".
                String[] split = startDate.split("-");
                String[] split1 = split[2].split(":");
                String[] split2 = split1[0].split(" ");
                String time = split[1] + "月" + split2[0] + "日 " + split2[1] + ":" + split1[1];
                StertTime.setText(time + "开抢");
                //是否提醒 0：没有设置提醒 1：已设置提醒
                int isRemind = shopDetails.getIsRemind();
                // Label follows the reminder flag: 0 offers to set a reminder, 1 offers to cancel
                // it, any other value leaves the text as it was.
                if (isRemind == 0) {
                    StertRemind.setText("提醒我");
                } else if (isRemind == 1) {
                    StertRemind.setText("取消提醒");
                }
                // The tap sends the current flag as a string; showFlashSaleRemind reloads the
                // details on success, which rebinds this label with the new flag.
                StertRemind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int isRemind = shopDetails.getIsRemind();
                        String spuId = shopDetails.getSpuId();
                        ((ShopDetailsPresenter) presenter).setBuyingRemind(spuId, isRemind + "");
                    }
                });
            } else if (isStart == 1) {//已开始
                flShopPrice.setVisibility(View.GONE);
                Conduct.setVisibility(View.VISIBLE);
                vieBuyingLayoutStert.setVisibility(View.GONE);
                ConductPrice.setText("￥" + shopDetails.getActivityPrice());
                // The struck-through original price is hidden when it parses to zero, e.g. "0.00".
                if (Double.valueOf(shopDetails.getOriPrice()) == 0) {
                    ConductOriginalPrice.setVisibility(View.GONE);
                } else {
                    ConductOriginalPrice.setVisibility(View.VISIBLE);
                    ConductOriginalPrice.setText("￥" + shopDetails.getOriPrice());
                    ConductOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
                // The first values are shown at once; any pending tick is removed before
                // scheduling, so reloading the details does not start a second countdown chain.
                endDate = shopDetails.getEndDate();
                String s = CountDownFormatter.format(endDate);
                String[] split = s.split(":");
                EndTime.setText(split[0]);
                EndMinute.setText(split[1]);
                EndSecond.setText(split[2]);
                countdownHandler.removeMessages(10011);
                countdownHandler.sendEmptyMessageDelayed(10011, 1000);
            }
        } else if (activityType == 2) {//新人专享
            // New-user-exclusive items swap the normal buy bar for the single exclusive button and
            // show the activity label.
            flShopPrice.setVisibility(View.VISIBLE);
            buttonBottom.setVisibility(View.GONE);
            buttonBottomExclusive.setVisibility(View.VISIBLE);
            tvActivityType.setVisibility(View.VISIBLE);
            tvActivityType.setText("新人专享");
        } else {//普通
            buttonBottomExclusive.setVisibility(View.GONE);
            buttonBottom.setVisibility(View.VISIBLE);
        }

        // A non-empty server type name replaces the label for any non-zero type and hides it for
        // type 0; an empty name leaves whatever the branches above set.
        if (!activityTypeName.isEmpty()) {
            if (shopDetails.getActivityType() == 0) {
                tvActivityType.setVisibility(View.GONE);
            } else {
                tvActivityType.setVisibility(View.VISIBLE);
                tvActivityType.setText(activityTypeName);
            }
        }

        //价格说明图片
        Glide.with(BaseApplication.getAppContext())
                .load(shopDetails.getPriceExplain())
                .into(PriceExplain);
        price.setText("\u00a5" + shopDetails.getPrice());
        // Shown unless the original price parses to zero; the next check hides it again for an
        // upcoming flash sale, whose block shows its own prices.
        if (Double.valueOf(shopDetails.getOriPrice()) == 0) {
            originalPrice.setVisibility(View.GONE);
        } else {
            originalPrice.setVisibility(View.VISIBLE);
            originalPrice.setText("￥" + shopDetails.getOriPrice());
            originalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        // isStart is read again here because the earlier local lives only inside the flash-sale
        // branch.
        int isStart = shopDetails.getIsStart();
        if (activityType == 3 && isStart == 0) {
            originalPrice.setVisibility(View.GONE);
        }
        sealCount.setText("月销" + shopDetails.getMonthSales());//月销
        String source = shopDetails.getSource();//商品来源：01 京东，03 淘宝
        // The parameter block is hidden when source is empty or "02" and shown for every other
        // value.
        if (TextUtils.isEmpty(source) || source.equals("02")) {
            llCanshuHome.setVisibility(View.GONE);
        } else {
            llCanshuHome.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(source)) {
            if (!source.equals("02")) {
                String text = "";
                // Only "01" and "03" get a prefix; any other non-"02" source leaves text empty, so
                // the spans cover zero characters and just the name shows.
                switch (source) {
                    case "01"://01：京东
                        text = "京东优选";
                        break;
                    case "03"://03：淘宝
                        text = "淘宝优选";
                        break;

                }
                SpannableString label = new SpannableString(text + shopDetails.getItemName());
                // The prefix is drawn as a rounded badge in theme red with white text and sized 30
                // px by AbsoluteSizeSpan, while the item name after it keeps the view's own style.
                RoundBackgroundSpan span = new RoundBackgroundSpan(BaseApplication.getAppContext().getResources().getColor(R.color.themeRed)
                        , BaseApplication.getAppContext().getResources().getColor(R.color.white));

                label.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(30);
                label.setSpan(sizeSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                shopIntro.setText(label);
            } else {
                shopIntro.setText(shopDetails.getItemName());
            }
        } else {
            shopIntro.setText(shopDetails.getItemName());
        }

        // The pager switches to the real images and the index restarts at "1/n".
        paths = shopDetails.getPaths();
        imageAdapter.setImages(paths);
        imageIndex.setText("1/" + paths.size());

        String nappintroduction = shopDetails.getNappintroduction();
        // An empty description shows the placeholder text view; otherwise the HTML is loaded as a
        // UTF-8 string with no base URL.
        if (TextUtils.isEmpty(nappintroduction)) {
            tvShopInfono.setVisibility(View.VISIBLE);
            shopWeb.setVisibility(View.GONE);
        } else {
            tvShopInfono.setVisibility(View.GONE);
            shopWeb.setVisibility(View.VISIBLE);
            shopWeb.loadDataWithBaseURL(null, nappintroduction, "text/html", "utf-8", null);
        }


        if (shopDetails.getSpecList() != null && !shopDetails.getSpecList().isEmpty()) {
            // With exactly one SKU it is preselected with count 1, and the summary joins its spec
            // values with "," then "1件": ["red","L"] gives "red,L,1件". Several SKUs show a prompt;
            // an empty spec list changes nothing.
            if (shopDetails.getSpecSku().size() == 1) {
                SpecSkuBean defaultSku = shopDetails.getSpecSku().get(0);
                List<String> spec = defaultSku.getSpec();
                selectSku.setText("");
                for (String s : spec) {
                    selectSku.append(s);
                    selectSku.append(",");
                }
                selectSku.append("1件");
                defaultSku.setItemNum(1);
                // Storing the preselected SKU lets showAddressList compute freight right away.
                shopDetails.setSelectSku(defaultSku);
            } else {
                selectSku.setText("请选择规格");
            }
        }

        List<ServiceExplainBean> serviceExplain = shopDetails.getServiceExplain();
        if (serviceExplain != null && !serviceExplain.isEmpty()) {
            llServiceExplain.setVisibility(View.VISIBLE);
            List<ServiceExplainBean> serviceExplainList = new ArrayList<>();
            for (int i = 0; i < serviceExplain.size(); i++) {
                // At most six service notes go to the three-column grid: eight notes show the
                // first six.
                if (i < 6) {//最多显示6个
                    serviceExplainList.add(serviceExplain.get(i));
                }
            }
            ListServiceExplainShopAdapter serviceExplainAdapter = new ListServiceExplainShopAdapter();
            rvServiceExplain.setLayoutManager(new GridLayoutManager(this, 3));
            rvServiceExplain.setAdapter(serviceExplainAdapter);
            serviceExplainAdapter.setNewData(serviceExplainList);
        } else {
            llServiceExplain.setVisibility(View.GONE);
        }
        EvaluatesBean evaluates = shopDetails.getEvaluates();
        // The review block is hidden when there is no review data or its count is zero.
        if (evaluates == null || evaluates.getEvaluateNum() == 0) {
            llGoodsEvaluate.setVisibility(View.GONE);
        } else {
            tvGoodsEvaluateCount.setText("商品评价(" + evaluates.getEvaluateNum() + ")");
            RequestOptions mRequestOptions = new RequestOptions();
            mRequestOptions.placeholder(R.mipmap.site);
            mRequestOptions.error(R.mipmap.site);
            try {
                // The avatar is loaded as a bitmap, center-cropped and drawn as a circle, with the
                // same placeholder for loading and errors; exceptions thrown while starting the
                // load are ignored.
                Glide.with(this).asBitmap()
                        .apply(mRequestOptions)
                        .centerCrop()
                        .load(evaluates.getHeadImgUrl())
                        .into(new BitmapImageViewTarget(ivUserIcon) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                ivUserIcon.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            } catch (Exception e) {
            }
            // Review images use a three-column grid; a tap opens ImageShowActivity with the tapped
            // URL as the "imageUrl" extra.
            AloneImgAdapter adapter = new AloneImgAdapter("1");
            recyclerViewEvaluateImg.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerViewEvaluateImg.setAdapter(adapter);
            adapter.setNewData(evaluates.getUrls());
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    Intent intent = new Intent(getContext(), ImageShowActivity.class);
                    intent.putExtra("imageUrl", adapter.getData().get(i));
                    startActivity(intent);
                }
            });
            tvUserTitle.setText(evaluates.getName());
            niceRatingBarEvaluate.setRating(evaluates.getScore());
            tvTime.setText(evaluates.getCreateTime());
            tvEvaluateText.setText(evaluates.getContent());
        }
        ((ShopDetailsPresenter) presenter).loadAddressList();
        ((ShopDetailsPresenter) presenter).loadDiscount(shopDetails.getShopId(), shopDetails.getSpuId());
        // The address list and discounts are requested only after shopDetails is set, because
        // showAddressList reads the selected SKU and distribution types from it.
        hideLoading();
    }

    /**
     * Swaps the page for the llShopOut layout and brings back the base top bar with its title and
     * back icon, since the custom title bars sit inside the hidden detail layout.
     */
    @Override
    public void onLoadComplete() {
        topBar.setVisibility(View.VISIBLE);
        setTopTitle("商品详情");
        setLeftButtonImage(R.mipmap.ic_back_black);
        llShopDetail.setVisibility(View.GONE);
        llShopOut.setVisibility(View.VISIBLE);
    }

    /**
     * Chosen delivery address: set by showAddressList or onAddressSelected and cleared by
     * onAreaSelected.
     */
    private UserAddressResponse.DataBean defaultAddress;
    private List<UserAddressResponse.DataBean> addressList;
    /**
     * Sent to order confirmation as "addresses_areaId"; only the immediate-buy click sets it.
     */
    private String addressAreaId = "";

    @Override
    public void showAddressList(List<UserAddressResponse.DataBean> list) {
        // A null or empty list shows the app-wide location text and leaves defaultAddress and
        // addressList as they were.
        if (list != null && list.size() > 0) {
            boolean isDefault = false;
            for (ListIterator<UserAddressResponse.DataBean> iterator = list.listIterator(); iterator.hasNext(); ) {
                UserAddressResponse.DataBean addressesBean = iterator.next();
                int defaultFlag = addressesBean.getDefaultAddress();
                if (defaultFlag == 1) {
                    isDefault = true;
                    this.defaultAddress = addressesBean;
                    break;
                }
            }
            if (!isDefault) {
                this.defaultAddress = list.get(0);
            }
            addressList = list;
            // The first address flagged 1 wins; if none is flagged, the first entry in the list is used.
            if (defaultAddress != null) {
                addressView.setText(defaultAddress.getAreaName());
            }
        } else {
            addressView.setText(BaseApplication.getInstance().getAddress());
        }

        // Freight can only be quoted once a SKU is selected, which at this point happens only for
        // single-SKU items. The first distribution type of the comma list is used: "1,2" sends
        // "1".
        if (shopDetails.getSelectSku() != null) {
            AddOrderItemsBean addOrders = new AddOrderItemsBean();
            addOrders.setItemNum(shopDetails.getSelectSku().getItemNum() + "");
            addOrders.setItemId(shopDetails.getSelectSku().getSkuInfo());
            String[] distributionTypeArray = shopDetails.getDistributionType().split(",");
            addOrders.setDistributionType(distributionTypeArray[0]);
            List<AddOrderItemsBean> items = new ArrayList<>();
            items.add(addOrders);
            // With saved addresses the quote uses defaultAddress's area id and its detail text
            // without dashes.
            if (list != null && list.size() > 0) {
                if (defaultAddress != null && shopDetails.getSelectSku() != null) {
                    ((ShopDetailsPresenter) presenter).loadFreightByAddress(defaultAddress.getAreaId(), GsonUtils2.getInstance().toJson(items), typeParam, defaultAddress.getDetialAddress().replaceAll("-", ""));
                }
            } else {
                // Without saved addresses the app-wide location, dashes removed, is used, except
                // when it equals the fixed text for an unavailable location, in which case no
                // freight request is made.
                if (!TextUtils.equals("无法获取定位", BaseApplication.getInstance().getAddress())) {
                    ((ShopDetailsPresenter) presenter).loadFreight(BaseApplication.getInstance().getAddress().replaceAll("-", ""), GsonUtils2.getInstance().toJson(items), typeParam);
                }
            }

        } else {
            // With no selected SKU no freight check can decide availability, so both buy buttons
            // are enabled and the hint is hidden.
            addCart.setEnabled(true);
            nowBuy.setEnabled(true);
            tvShopHint.setVisibility(View.GONE);
        }

    }

    /**
     * Shows or clears a failure from a presenter result: a failed state puts the message in the
     * hint bar, shows it as a failure and disables all three buy buttons; a successful state hides
     * the hint and enables them.
     */
    @Override
    public void showError(JsonUtils result) {
        if (!result.isState()) {
            tvShopHint.setText(result.getMsg());
            tvShopHint.setVisibility(View.VISIBLE);

            showFailure(result.getMsg());
        } else {
            tvShopHint.setVisibility(View.GONE);
        }

        addCart.setEnabled(result.isState());
        nowBuy.setEnabled(result.isState());
        buttonBottomExclusive.setEnabled(result.isState());
    }

    /**
     * Acts on the SKU dialog's buyAction: 0 and any unlisted value do nothing, 1 adds the selected
     * SKU to the cart, and 2 builds a one-shop, one-item order and opens confirmation. It needs
     * shopDetails.getSelectSku() to be set, which onSelect does first.
     */
    public void handleBuyAction(int buyAction) {
        tvShopHint.setVisibility(View.GONE);
        switch (buyAction) {
            case 0:
                break;
            case 1:
                AddOrderItemsBean addOrders = new AddOrderItemsBean();
                addOrders.setItemNum(shopDetails.getSelectSku().getItemNum() + "");
                addOrders.setItemId(shopDetails.getSelectSku().getSkuInfo());
                // The cart uses the delivery mode chosen in the dialog, while the freight quotes
                // use the first of the item's distribution types.
                addOrders.setDistributionType(shopDetails.getSelectSku().getSelectDistribution());
                ((ShopDetailsPresenter) presenter).addToCart(addOrders);
                break;
            case 2:
                List<CosOrderShopBean> list1 = new ArrayList<>();
                CosOrderShopBean cosOrderShopBean = new CosOrderShopBean();
                cosOrderShopBean.setShopName(shopDetails.getShopName());
                cosOrderShopBean.setShopId(shopDetails.getShopId());
                List<CosOrderShopItemsBean> cosOrderShopItemsBean = new ArrayList<>();
                CosOrderShopItemsBean shopItemsBean = new CosOrderShopItemsBean();
                SpecSkuBean selectSku = shopDetails.getSelectSku();
                shopItemsBean.setItemId(selectSku.getSkuInfo());
                shopItemsBean.setItemPrice(selectSku.getPrice());
                shopItemsBean.setItemPath(selectSku.getImagePath());
                shopItemsBean.setItemNum(selectSku.getItemNum());
                shopItemsBean.setActivityType(shopDetails.getActivityType() + "");
                shopItemsBean.setDelivery(selectSku.getSelectDistribution());
                shopItemsBean.setSource(shopDetails.getSource());
                // Attributes are joined as "key:value," and the trailing comma is cut: color red
                // and size L give "color:red,size:L"; with no attributes the type is "".
                List<SkuAttribute> attributes = selectSku.getAttributes();
                String spec = "";
                for (SkuAttribute attribute : attributes) {
                    spec += attribute.getKey() + ":" + attribute.getValue() + ",";
                }
                if (TextUtils.isEmpty(spec)) {
                    shopItemsBean.setItemType(spec);
                } else {
                    spec = spec.substring(0, spec.length() - 1);
                    shopItemsBean.setItemType(spec);
                }
                shopItemsBean.setItemInfo(shopDetails.getItemName());
                cosOrderShopItemsBean.add(shopItemsBean);
                cosOrderShopBean.setItems(cosOrderShopItemsBean);
                list1.add(cosOrderShopBean);
                Bundle bundle = new Bundle();
                // The default address is included only when one exists; addressAreaId is always
                // sent and may still be "".
                if (defaultAddress != null) {
                    bundle.putSerializable("defaultAddresses", defaultAddress);
                }
                bundle.putSerializable("shopList", (Serializable) list1);
                bundle.putString("addresses_areaId", addressAreaId);
                openActivity(ConfirmOrdersNewActicvity.class, bundle);
        }
    }

    @Override
    public void showDiscount(DiscountBaen discount) {
        this.discount = discount;
        if (discount.getData() != null && !discount.getData().isEmpty()) {
            discountLayout.setVisibility(View.VISIBLE);
            Discount.setVisibility(View.VISIBLE);
            Discount.setText(discount.getData().get(0).getPreferentialContent());
            if (discount.getData().size() >= 2) {
                Discount2.setVisibility(View.VISIBLE);
                Discount2.setText(discount.getData().get(1).getPreferentialContent());
            } else {
                Discount2.setVisibility(View.GONE);
            }
        } else {
            discountLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showReceiveCoupon(ReceiveCouponResponse bean) {
        showFailure(bean.getData().getRemark());
    }

    @Override
    public void showFlashSaleRemind(VieBuyingRemindBean vieBuyingRemindBean) {
        hideLoading();
        if (vieBuyingRemindBean.isState()) {
            ((ShopDetailsPresenter) presenter).loadShopDetails(itemId, "", isServer);
        } else {
            Toast.makeText(this, vieBuyingRemindBean.getMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showImAccount(ImAccountResponse response) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(response.getData().getImAccount());
        chatInfo.setChatName("客服");
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.putExtra("shopId", shopDetails.getShopId());
        CustomMessageData customMessageData = new CustomMessageData();
        customMessageData.messgeType = 1;
        customMessageData.itemId = shopDetails.getItemId();
        customMessageData.itemName = shopDetails.getItemName();
        customMessageData.imagePath = shopDetails.getImagePath();
        customMessageData.price = shopDetails.getPrice();
        intent.putExtra("OrderInfo", customMessageData);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void showMessage(String msg) {
        if (!msg.isEmpty()) {
            int cartNum = Integer.parseInt(msg);
            if (cartNum > 99) {
                tvCartNum.setText("99+");
                tvCartNum.setVisibility(View.VISIBLE);
            } else {
                tvCartNum.setText(String.valueOf(cartNum));
                tvCartNum.setVisibility(View.VISIBLE);
                if (cartNum == 0) {
                    tvCartNum.setVisibility(View.GONE);
                }
            }
        } else {
            tvCartNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelect(SpecSkuBean spec, int num, int buyAction) {
        spec.setItemNum(num);
        shopDetails.setSelectSku(spec);
        StringBuilder start = new StringBuilder();
        List<String> spec2 = spec.getSpec();
        for (String spec1 : spec2) {
            start.append(spec1)
                    .append("，");
        }
        start.append((num + "件"));
        quantity = num;
        selectSku.setText(start.toString());

        if (shopDetails.getSelectSku() != null) {
            // buyAction -1 only refreshes the freight quote for the new selection, using the saved
            // address, then the picked area, then the app location unless it is the fixed
            // unavailable-location text; any other value is passed to handleBuyAction.
            if (buyAction == -1) {
                AddOrderItemsBean addOrders = new AddOrderItemsBean();
                addOrders.setItemNum(shopDetails.getSelectSku().getItemNum() + "");
                addOrders.setItemId(shopDetails.getSelectSku().getSkuInfo());
                String[] distributionTypeArray = shopDetails.getDistributionType().split(",");
                addOrders.setDistributionType(distributionTypeArray[0]);
                List<AddOrderItemsBean> items = new ArrayList<>();
                items.add(addOrders);
                if (defaultAddress != null) {
                    ((ShopDetailsPresenter) presenter).loadFreightByAddress(defaultAddress.getAreaId(), GsonUtils2.getInstance().toJson(items), typeParam, defaultAddress.getDetialAddress().replaceAll("-", ""));
                } else if (area != null) {
                    ((ShopDetailsPresenter) presenter).loadFreightByAddress(area.getId(), GsonUtils2.getInstance().toJson(items), typeParam, area.getFullName().replaceAll("-", ""));
                } else {
                    if (!TextUtils.equals("无法获取定位", BaseApplication.getInstance().getAddress())) {
                        ((ShopDetailsPresenter) presenter).loadFreight(BaseApplication.getInstance().getAddress().replaceAll("-", ""), GsonUtils2.getInstance().toJson(items), typeParam);
                    }
                }
            } else {
                handleBuyAction(buyAction);
            }
        }
    }

    /**
     * Builds and shows the SKU dialog; the typeParam argument shadows the field, and the
     * new-people flag is set only when it is non-empty.
     */
    private void showSkuDialog(String addressDetail, ShopDetailsBean.DataBean product, int quantity, int buyAction, String location, String typeParam) {
        SpuSelectDialog.Builder builder = new SpuSelectDialog.Builder(this, buyAction);
        builder.setAddressDetail(addressDetail).setCount(quantity).setProduct(product).setLocation(location).setListener(this);
        if (!TextUtils.isEmpty(typeParam)) {
            builder.setNewPeopleFlag(typeParam);
        }
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onAddressSelected(UserAddressResponse.DataBean group) {
        this.defaultAddress = group;
        this.area = null;
        addressView.setText(defaultAddress.getAreaName());
        if (shopDetails.getSelectSku() != null) {
            AddOrderItemsBean addOrders = new AddOrderItemsBean();
            addOrders.setItemNum(shopDetails.getSelectSku().getItemNum() + "");
            addOrders.setItemId(shopDetails.getSelectSku().getSkuInfo());
            String[] distributionTypeArray = shopDetails.getDistributionType().split(",");
            addOrders.setDistributionType(distributionTypeArray[0]);
            List<AddOrderItemsBean> items = new ArrayList<>();
            items.add(addOrders);
            ((ShopDetailsPresenter) presenter).loadFreightByAddress(defaultAddress.getAreaId(), GsonUtils2.getInstance().toJson(items), typeParam, defaultAddress.getDetialAddress().replaceAll("-", ""));
        }
    }

    @Override
    public void onAreaSelected(AreaDataBean area) {
        // Switches delivery to a picked area, clears the saved address so resolution falls through
        // to this area, and re-quotes freight with the area id and its dash-free full name.
        this.area = area;
        this.defaultAddress = null;
        addressView.setText(area.getFullName());
        if (shopDetails.getSelectSku() != null) {
            AddOrderItemsBean addOrders = new AddOrderItemsBean();
            addOrders.setItemNum(shopDetails.getSelectSku().getItemNum() + "");
            addOrders.setItemId(shopDetails.getSelectSku().getSkuInfo());
            String[] distributionTypeArray = shopDetails.getDistributionType().split(",");
            addOrders.setDistributionType(distributionTypeArray[0]);
            List<AddOrderItemsBean> items = new ArrayList<>();
            items.add(addOrders);
            ((ShopDetailsPresenter) presenter).loadFreightByAddress(area.getId(), GsonUtils2.getInstance().toJson(items), typeParam, area.getFullName().replaceAll("-", ""));
        }
    }

    /**
     * 实际虚拟键盘的高度
     */
    public static int getVirtualKeyboardHeight(Context context) {
        // Returns the system "navigation_bar_height" dimension in pixels when hasNavigationBar
        // reports a bar; it stays 0 when no bar is detected or the resource lookup returns 0.
        int VirtualKeyboardHeight = 0;
        if (hasNavigationBar(context)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                VirtualKeyboardHeight = res.getDimensionPixelSize(resourceId);
            }
        }
        LogUtil.error("虚拟键盘高度" + VirtualKeyboardHeight);
        return VirtualKeyboardHeight;
    }

    /**
     * 是否有底部导航栏
     *
     * @param context 上下文
     */
    public static boolean hasNavigationBar(Context context) {
        // Detection depends on the manufacturer string: one brand compares real and usable display
        // metrics, another uses the hardware-key test, and all others compare real and usable
        // heights on API 17+ or fall back to the key test.
        boolean hasNavigationBar = false;
        String brand = DeviceUtils.getManufacturer();
        if (TextUtils.equals(brand, "HUAWEI")) {
            //通过WindowManager获取
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display d = wm.getDefaultDisplay();

            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            d.getRealMetrics(realDisplayMetrics);

            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            d.getMetrics(displayMetrics);

            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;

            // Any difference between real and usable width or height counts as a bar, so a bar on
            // either the side or the bottom is detected.
            hasNavigationBar = (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
        } else if (TextUtils.equals(brand, "Xiaomi")) {
            boolean hasPermanentMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            // A bar is assumed only when the device reports neither a permanent menu key nor a
            // back key.
            hasNavigationBar = !hasPermanentMenuKey && !hasKey;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = manager.getDefaultDisplay();
                Point point = new Point();
                Point realPoint = new Point();
                display.getSize(point);
                display.getRealSize(realPoint);
                // Only heights are compared here, so a bar that takes width rather than height is
                // not counted.
                hasNavigationBar = realPoint.y != point.y;
            } else {
                boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
                boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
                hasNavigationBar = !hasMenuKey && !hasBackKey;
            }
        }
        return hasNavigationBar;
    }

    @Override
    protected void onDestroy() {
        // Removes every pending countdown tick so the handler stops updating views after the
        // activity is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDiscountSelected(PreferentialListBean discountBean) {
        ((ShopDetailsPresenter) presenter).receiveCoupon(discountBean.getId());
    }
}
