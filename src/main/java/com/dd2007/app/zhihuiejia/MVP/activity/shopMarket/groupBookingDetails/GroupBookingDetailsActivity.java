/*
 * Shows a group-buy product page, with its gallery, prices, HTML introduction, service notes,
 * reviews, coupons and the first open group, using data the presenter loads. The presenter answers
 * through the show* callbacks. showGoodsDetail has to succeed first, because it stores
 * goodsDetail, and showUserAddresses, the click handler and the selection callbacks all read it.
 * It then triggers the address, discount, open-group, availability and cart-count requests. The
 * delivery location is shared state held in defaultAddress or area, and each selection callback
 * clears the other one. When neither is set, the app's located address is used. Buy buttons open a
 * SKU dialog with a mode number, and onSelect either rechecks availability or builds a one-shop,
 * one-item order for the confirm-order screen.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBookingDetails;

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
import com.bumptech.glide.request.RequestOptions;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.MVP.activity.ImageShow.ImageShowActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.im.chat.ChatActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.confirmOrders.ConfirmOrdersNewActicvity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.goodsComment.evaluateList.EvaluateListActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shopping_cart.ShoppingCartActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.storeInfo.StoreInfoActivity;
import com.dd2007.app.zhihuiejia.adapter.AloneImgAdapter;
import com.dd2007.app.zhihuiejia.adapter.GoodsImagePagerAdapter;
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
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.InGroupBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.JudgeGroupFinishBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PreferentialListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ImAccountResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ReceiveCouponResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;
import com.dd2007.app.zhihuiejia.tools.CountDownFormatter;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.dd2007.app.zhihuiejia.tools.LogUtil;
import com.dd2007.app.zhihuiejia.tools.RoundBackgroundSpan;
import com.dd2007.app.zhihuiejia.view.c.BasePopup;
import com.dd2007.app.zhihuiejia.view.c.DiscountPopup;
import com.dd2007.app.zhihuiejia.view.c.InGroupPopup;
import com.dd2007.app.zhihuiejia.view.dialog.AddressSelectDialog;
import com.dd2007.app.zhihuiejia.view.dialog.ServiceExplainDialog;
import com.dd2007.app.zhihuiejia.view.dialog.ShareDialog;
import com.dd2007.app.zhihuiejia.view.dialog.SpuSelectDialog;
import com.dd2007.app.zhihuiejia.view.sku_view.bean.SkuAttribute;
import com.kaelli.niceratingbar.NiceRatingBar;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * 拼团详情
 */
public class GroupBookingDetailsActivity extends BaseActivity implements GroupBookingDetailsContract.GroupBookingDetailsView,
        InGroupPopup.InGroupSelectListener, DiscountPopup.DiscountSelectListener, AddressSelectDialog.OnAddressSelectListener,
        SpuSelectDialog.SkuSelectListener {

    /**
     * Gallery pager; its adapter starts with one empty placeholder page until the product images
     * arrive.
     */
    @BindView(R.id.GroupBookingDetails_shopImages)
    ViewPager shopImages;
    /**
     * Start-group button; opens the SKU dialog in mode 6.
     */
    @BindView(R.id.GroupBookingDetails_startAlone)
    LinearLayout startAlone;
    @BindView(R.id.GroupBookingDetails_transparent_back)
    ImageView transparent_back;
    @BindView(R.id.GroupBookingDetails_transparent_collection)
    ImageView transparent_collection;
    @BindView(R.id.GroupBookingDetails_transparent_share)
    ImageView transparent_share;
    @BindView(R.id.GroupBookingDetails_shopWeb)
    WebView shopWeb;
    @BindView(R.id.GroupBookingDetails_startAlonePrice)
    TextView startAlonePrice;
    /**
     * Buy-alone button; opens the SKU dialog in mode 3.
     */
    @BindView(R.id.GroupBookingDetails_aloneBuy)
    LinearLayout aloneBuy;
    @BindView(R.id.GroupBookingDetails_aloneBuyPrice)
    TextView aloneBuyPrice;
    @BindView(R.id.GroupBookingDetails_shopIntro)
    TextView shopIntro;
    /**
     * Container for the first open group; it is hidden when showInGroup receives no groups.
     */
    @BindView(R.id.GroupBookingDetails_group_item)
    LinearLayout group_item;

    @BindView(R.id.GroupBookingDetails_destinationLayout)
    LinearLayout destinationLayout;

    @BindView(R.id.GroupBookingDetails_discountLayout)
    LinearLayout discountLayout;

    /**
     * Shows the first offer from showDiscount; Discount2 shows the second.
     */
    @BindView(R.id.GroupBookingDetails_Discount)
    TextView Discount;

    @BindView(R.id.GroupBookingDetails_PriceExplain)
    ImageView PriceExplain;

    @BindView(R.id.GroupBookingDetails_price)
    TextView price;

    @BindView(R.id.GroupBookingDetails_originalPrice)
    TextView originalPrice;

    @BindView(R.id.shop_infono)
    TextView tv_shop_infono;


    @BindView(R.id.GroupBookingDetails_Discount2)
    TextView Discount2;

    @BindView(R.id.GroupBookingDetails_shopLayout)
    LinearLayout shopLayout;

    @BindView(R.id.GroupBookingDetails_checkAll)
    TextView checkAll;

    @BindView(R.id.GroupBookingDetails_serviceLayout)
    LinearLayout serviceLayout;

    @BindView(R.id.GroupBookingDetails_activityType)
    TextView activityType;

    @BindView(R.id.GroupBookingDetails_logo)
    CircleImageView iv_user_icon;

    @BindView(R.id.GroupBookingDetails_tv_leader)
    TextView iv_user_Name;


    /**
     * Remaining-time text for the open group; the handler rewrites it on every one-second tick.
     */
    @BindView(R.id.GroupBookingDetails_tv_Residue)
    TextView iv_user_Timewait;

    @BindView(R.id.GroupBookingDetails_tv_attend_Count)
    TextView iv_user_Count;

    @BindView(R.id.GroupBookingDetails_llGoodsEvaluate)
    LinearLayout llGoodsEvaluate;

    @BindView(R.id.tvGoodsEvaluateCount)
    TextView tvGoodsEvaluateCount;

    @BindView(R.id.iv_userLogoUrl)
    ImageView ivUserIcon;

    @BindView(R.id.tv_examineMore)
    TextView tvExamineMore;

    @BindView(R.id.tv_userTitle)
    TextView tvUserTitle;

    @BindView(R.id.niceRatingBarEvaluate)
    NiceRatingBar niceRatingBarEvaluate;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tvEvaluateText)
    TextView tvEvaluateText;

    @BindView(R.id.recyclerViewEvaluateImg)
    RecyclerView recyclerViewEvaluateImg;

    @BindView(R.id.GroupBookingDetails_nestedScrollView)
    NestedScrollView scrollView;

    /**
     * Join-group button; it first asks the presenter whether the first open group can still be
     * joined.
     */
    @BindView(R.id.GroupBookingDetails_attend)
    TextView attend;
    @BindView(R.id.GroupBookingDetails_cartLayout)
    RelativeLayout cartLayout;
    /**
     * Cart count badge, set by showMessage.
     */
    @BindView(R.id.tv_cart_num)
    TextView tvCartNum;
    @BindView(R.id.GroupBookingDetails_specificationsLayout)
    LinearLayout specificationsLayout;
    @BindView(R.id.GroupBookingDetails_freightLayout)
    LinearLayout freightLayout;
    @BindView(R.id.GroupBookingDetails_addressView)
    TextView addressView;
    /**
     * Gallery position text in the form "current/total".
     */
    @BindView(R.id.GroupBookingDetails_imageIndex)
    TextView imageIndex;
    /**
     * Summary of the chosen spec values and quantity, or a prompt to choose a spec.
     */
    @BindView(R.id.GroupBookingDetails_selectSku)
    TextView selectSku;
    /**
     * Hint view that submitByType hides whenever an order path starts.
     */
    @BindView(R.id.GroupBookingDetails_shop_hint)
    TextView tv_shop_hint;
    @BindView(R.id.tv_info_title)
    TextView tv_info_title;
    @BindView(R.id.GroupBookingDetails_sealCount)
    TextView sealCount;
    @BindView(R.id.transparentTitleLayout)
    FrameLayout transparentTitleLayout;
    @BindView(R.id.ll_serviceExplain)
    LinearLayout llServiceExplain;
    @BindView(R.id.rv_serviceExplain)
    RecyclerView rvServiceExplain;
    /**
     * Pager adapter; showGoodsDetail swaps in the real image list through setImages.
     */
    private GoodsImagePagerAdapter imageAdapter;
    /**
     * Loaded product detail. It is null until showGoodsDetail accepts a bean, and onViewClicked
     * ignores clicks while it is null. It also carries the chosen SKU through
     * setSelectSku/getSelectSku.
     */
    private ShopDetailsBean.DataBean goodsDetail;
    /**
     * Product id taken from the intent extra "itemId"; initData does nothing when it is empty.
     */
    private String itemId;
    /**
     * Last offers response; the coupon click builds its popup from this list.
     */
    private DiscountBaen discount;
    /**
     * Open-group response, stored only when showInGroup gets a non-empty list, so the join and
     * view-all clicks do nothing before that.
     */
    private InGroupBean inGroup;
    /**
     * End time of the first open group, re-read by the handler on every tick to format the
     * countdown.
     */
    private String endTime;
    /**
     * Id of the group the user chose to join; onGroupSelected sets it, and buyInGroup sends it as
     * "JoinAssembleId".
     */
    private String joinAssembleId;
    /**
     * Saved address used for delivery checks and passed to the order screen. It is set from the
     * address list or the dialog, and cleared when an area is chosen instead.
     */
    private UserAddressResponse.DataBean defaultAddress;
    /**
     * Saved address list, kept for the address dialog; it stays unchanged when the list comes back
     * empty.
     */
    private List<UserAddressResponse.DataBean> addresses;
    /**
     * Real gallery paths from the detail; the page listener reads their size for the indicator.
     */
    private List<ShopDetailsBean.DataBean.PathsBean> paths;
    /**
     * Purchase quantity. It starts at 1, onSelect updates it, and it seeds the SKU dialog and the
     * goods-level availability check.
     */
    private int quantity = 1;
    /**
     * Area chosen in the address dialog instead of a saved address; onAddressSelected clears it.
     */
    private AreaDataBean area;

    /**
     * Delegates to newPresenter, which is protected, so the concrete presenter can be swapped by
     * overriding it.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Countdown ticker. A message with code 1001 reformats endTime, writes "剩余" plus the result,
     * and reposts itself after 1000 ms, so one message keeps the loop alive until it is removed.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only code 1001 is handled; other messages fall through with no effect.
            if (msg.what == 1001) {
                String timeFormatText = CountDownFormatter.format(endTime);
                iv_user_Timewait.setText("剩余" + timeFormatText);
                // This repost is what keeps the countdown running; onDestroy removes the pending
                // message to end the loop.
                handler.sendEmptyMessageDelayed(1001, 1000);
            }

        }

    };

    /**
     * Reads the product id from the launching intent before the layout is set, so the id is
     * already in place by the time data loading runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemId = getIntent().getStringExtra("itemId");
        setTranslucentStatus(false);
        setContentLayout(R.layout.activity_group_booking_details);
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending message and callback on this handler, which stops the
        // self-reposting countdown before the activity goes away.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The presenter is built with this activity's tag; every call site casts presenter back to
     * this type to reach its load methods.
     */
    protected GroupBookingDetailsPresenter newPresenter() {
        return new GroupBookingDetailsPresenter(tag);
    }

    /**
     * Hides the shared top bar; this page uses its own transparent title buttons (back, collect,
     * share), which are wired in onViewClicked.
     */
    @Override
    protected void initView() {
        setStatusBar(this);
        topBar.setVisibility(View.GONE);

        // A one-item placeholder list gives the pager a single page before the detail arrives.
        // This local list shadows the paths field, which stays null until showGoodsDetail sets it.
        List<ShopDetailsBean.DataBean.PathsBean> paths = new ArrayList<>();
        paths.add(new ShopDetailsBean.DataBean.PathsBean());
        imageAdapter = new GoodsImagePagerAdapter(this, paths);
        shopImages.setAdapter(imageAdapter);
        shopImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int i) {
                // The pager index is zero-based, so one is added: page 0 of 5 images shows "1/5".
                // The total comes from the paths field, not from the placeholder list.
                imageIndex.setText(i + 1 + "/" + GroupBookingDetailsActivity.this.paths.size());
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Tapping an image opens the full-screen viewer with the whole list and the tapped
        // position.
        imageAdapter.setOnImageClickListener(new GoodsImagePagerAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(List<ShopDetailsBean.DataBean.PathsBean> paths, int position) {
                //查看大图
                Bundle bundle2 = new Bundle();
                // The list is put into the bundle through a cast to Serializable, so the adapter's
                // list must be a serializable implementation; the viewer reads the keys "images",
                // "position" and "image_list".
                bundle2.putSerializable("images", (Serializable) paths);
                bundle2.putInt("position", position);
                bundle2.putString("image_list", "image");
                openActivity(ImageShowActivity.class, bundle2);
            }
        });
        // The WebView is configured here, before any introduction HTML is loaded into it.
        initWebSettings();
    }

    /**
     * Starts the first two requests. The detail answers in showGoodsDetail, and the base data
     * feeds the cart badge through showMessage.
     */
    @Override
    protected void initData() {
        // An empty id means there is nothing to load, so the page stays in its placeholder state.
        if (itemId.isEmpty()) return;
        ((GroupBookingDetailsPresenter) presenter).loadShopDetails(itemId);
        ((GroupBookingDetailsPresenter) presenter).loadBaseData();
    }

    // 设置WebView属性
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebSettings() {
        // Prepares the WebView for the introduction HTML. JavaScript is on, zoom is allowed
        // without the built-in controls, and content is laid out in a single column.
        WebSettings webSettings = shopWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置支持缩放
        webSettings.setSupportZoom(true);
        //设置是否应该使用内置的缩放机制
        webSettings.setBuiltInZoomControls(false);
        // A wide viewport together with overview mode scales the page down to fit the screen
        // width.
        webSettings.setUseWideViewPort(true);
        // 运用布局算法调整内容，设置内容布满屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
    }

    /**
     * Main data callback. It fills every product section, stores the detail, and then triggers the
     * address, discount, availability and cart-count requests that the other callbacks handle.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showGoodsDetail(ShopDetailsBean.DataBean bean) {
        // A null bean or one with no item name is treated as a failed load; only a toast is shown,
        // and goodsDetail keeps its previous value.
        if (bean == null || TextUtils.isEmpty(bean.getItemName())) {
            ToastUtils.showShort("获取详情失败！");
            return;
        }
        //发送友盟统计
        UserBean currentUser = BaseApplication.getCurrentUser();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", currentUser.getUserId());//用户id
        map.put("goodId", bean.getItemId());//商品id
        String json = GsonUtils2.getInstance().toJson(map);
        Map<String, Object> param = new HashMap<>();
        param.put("param", json);
        MobclickAgent.onEventObject(getContext(), "1edzuseh900r102hn4n6312wuuap", param);
        // The loading indicator is hidden only on this accepted path; the failure branch above
        // returns without hiding it.
        hideLoading();
        // Stored before any of the requests below, because their callbacks read goodsDetail.
        goodsDetail = bean;

        // Source code "02" shows the plain item name. Codes "01" and "03" put a short label in
        // front of it. Any other code leaves the prefix empty, so the spans cover zero characters
        // and only the name shows.
        String source = bean.getSource();
        if (!TextUtils.isEmpty(source)) {
            if (!TextUtils.isEmpty(source)) {
                if (source.equals("02")) {
                    shopIntro.setText(bean.getItemName());
                } else {
                    String product_sources = "";
                    if (source.equals("01")) {
                        product_sources = "京东优选";
                    } else if (source.equals("03")) {
                        product_sources = "淘宝优选";
                    }

                    SpannableString span_product_sources = new SpannableString(product_sources + bean.getItemName());
                    // Only the prefix gets the rounded theme-red background with white text; for a
                    // four-character prefix the span covers offsets 0 to 4 and the name stays
                    // unstyled.
                    span_product_sources.setSpan(new RoundBackgroundSpan(BaseApplication.getAppContext().getResources().getColor(R.color.themeRed), BaseApplication.getAppContext().getResources().getColor(R.color.white)), 0, product_sources.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // AbsoluteSizeSpan with one argument sizes in pixels, so the prefix is drawn
                    // at 30 px whatever the density.
                    span_product_sources.setSpan(new AbsoluteSizeSpan(30), 0, product_sources.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    shopIntro.setText(span_product_sources);
                }
            }
        }

        price.setText("¥" + bean.getPrice());
        // Group size label; a group number of 3 shows "3人团".
        activityType.setText(bean.getGroupNumber() + "人团");
        // An original price of 0 hides the crossed-out price entirely; any other value is shown
        // with a strike-through.
        double value = Double.valueOf(bean.getOriPrice());
        if (value == 0) {
            originalPrice.setVisibility(View.GONE);
        } else {
            originalPrice.setVisibility(View.VISIBLE);
            originalPrice.setText("¥" + bean.getOriPrice());
            // Setting the flags this way replaces the TextView's existing paint flags with
            // strike-through plus anti-aliasing.
            originalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        sealCount.setText("月销" + bean.getMonthSales());
        // Replaces the placeholder gallery; the field is what the page listener and the indicator
        // below count.
        paths = bean.getPaths();
        imageAdapter.setImages(paths);
        //设置指示器
        imageIndex.setText("1/" + paths.size());
        //商品介绍
        String nappintroduction = bean.getNappintroduction();
        // The start-group button shows the activity price and the buy-alone button shows the
        // single price.
        startAlonePrice.setText(bean.getActivityPrice() + "");
        aloneBuyPrice.setText(bean.getSinglePrice() + "");
        // With no introduction HTML, a no-info text replaces the WebView.
        if (TextUtils.isEmpty(nappintroduction)) {
            tv_shop_infono.setVisibility(View.VISIBLE);
            shopWeb.setVisibility(View.GONE);
        } else {
            tv_shop_infono.setVisibility(View.GONE);
            shopWeb.setVisibility(View.VISIBLE);
            // A null base URL means relative links in the HTML have no site to resolve against;
            // the content is read as UTF-8 HTML.
            shopWeb.loadDataWithBaseURL(null, nappintroduction, "text/html", "utf-8", null); //HTML解析
        }
        // Open groups are looked up by the product's spu id, and the answer arrives in
        // showInGroup.
        String spuId = bean.getSpuId();
        //查询正在进行的拼团
        ((GroupBookingDetailsPresenter) presenter).checkInGroup(spuId);

        //加载默认的规格
        if (bean.getSpecList() != null && !bean.getSpecList().isEmpty()) {
            if (bean.getSpecSku().size() == 1) {
                ShopDetailsBean.DataBean.SpecSkuBean specSkuBean = bean.getSpecSku().get(0);
                List<String> spec = specSkuBean.getSpec();
                selectSku.setText("");
                for (String text : spec) {
                    selectSku.append(text);
                    selectSku.append(",");
                }

                selectSku.append("1件");
                // The preselected SKU gets quantity 1 so that the availability requests and orders
                // built from it carry an item count.
                specSkuBean.setItemNum(1);

                bean.setSelectSku(specSkuBean);
            } else {
                selectSku.setText("请选择规格");
            }

        }

        //商品权益说明
        List<ShopDetailsBean.DataBean.ServiceExplainBean> serviceExplain1 = bean.getServiceExplain();
        // At most the first six service notes are shown, in a three-column grid, so eight notes
        // give two full rows of three; the ll_serviceExplain click opens the full list.
        if (serviceExplain1 == null || serviceExplain1.isEmpty()) {
            llServiceExplain.setVisibility(View.GONE);
        } else {
            llServiceExplain.setVisibility(View.VISIBLE);
            List<ShopDetailsBean.DataBean.ServiceExplainBean> serviceExplain = new ArrayList<>();
            for (int i = 0; i < serviceExplain1.size(); i++) {
                if (i < 6) {
                    serviceExplain.add(serviceExplain1.get(i));
                }
            }
            ListServiceExplainShopAdapter listServiceExplainShopAdapter = new ListServiceExplainShopAdapter();
            rvServiceExplain.setLayoutManager(new GridLayoutManager(this, 3));
            rvServiceExplain.setAdapter(listServiceExplainShopAdapter);
            listServiceExplainShopAdapter.setNewData(serviceExplain);
        }

        //价格说明图
        com.bumptech.glide.Glide.with(this)
                .load(bean.getPriceExplain())
                .into(PriceExplain);

        //商品评价
        ShopDetailsBean.DataBean.EvaluatesBean evaluates = bean.getEvaluates();
        // The review section is hidden when there are no reviews or the count is 0. Otherwise one
        // review is shown with its count, avatar, images, name, score, time and text.
        if (evaluates == null || evaluates.getEvaluateNum() == 0) {
            llGoodsEvaluate.setVisibility(View.GONE);
        } else {

            tvGoodsEvaluateCount.setText("商品评价" + "(" + evaluates.getEvaluateNum() + ")");
            // The same placeholder image is used while the avatar loads and if it fails to load.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.site);    //占位图
            options.error(R.mipmap.site);
            // Avatar loading is wrapped so that any exception it throws is swallowed and the rest
            // of the review section is still filled.
            try {
                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this)
                        .asBitmap()
                        .apply(options)
                        .centerCrop()).load(evaluates.getHeadImgUrl())
                        .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(ivUserIcon) {
                            // Overrides the default bitmap handling to show the avatar as a
                            // circular drawable.
                            @Override
                            protected void setResource(Bitmap resource) {
                                //创建圆形头像
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                ivUserIcon.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            } catch (Exception ignore) {
            }

            // Review images go into a three-column grid.
            final AloneImgAdapter commentImagesMultipleAdapter = new AloneImgAdapter("1");
            recyclerViewEvaluateImg.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerViewEvaluateImg.setAdapter(commentImagesMultipleAdapter);
            commentImagesMultipleAdapter.setNewData(evaluates.getUrls());
            tvUserTitle.setText(evaluates.getName());
            niceRatingBarEvaluate.setRating(evaluates.getScore());
            tvTime.setText(evaluates.getCreateTime());
            tvEvaluateText.setText(evaluates.getContent());

        }
        ((GroupBookingDetailsPresenter) presenter).loadUserAddress();
        ((GroupBookingDetailsPresenter) presenter).loadDiscount(bean.getShopId(), bean.getSpuId());
        // Runs before the address list has come back. If no address or area has been chosen yet,
        // it checks availability against the located address, and showUserAddresses repeats the
        // check once saved addresses are known.
        refreshSkuAvailability();
        loadCartNum();
    }

    /**
     * Picks the delivery address from the saved list: the first entry flagged as default, or else
     * the first entry. With a null or empty list, the label shows the app's located address and
     * the stored address is left as it was.
     */
    @Override
    public void showUserAddresses(List<UserAddressResponse.DataBean> dataBeans) {

        if (dataBeans != null && dataBeans.size() > 0) {
            boolean isHas = false;
            // The loop stops at the first entry whose default flag equals 1, so later flagged
            // entries are ignored.
            ListIterator<UserAddressResponse.DataBean> dataBeanListIterator = dataBeans.listIterator();
            while (dataBeanListIterator.hasNext()) {
                UserAddressResponse.DataBean next = dataBeanListIterator.next();
                if (next.getDefaultAddress() == 1) {
                    isHas = true;
                    defaultAddress = next;
                    break;
                }
            }

            if (!isHas) {
                // No flagged entry, so the first saved address is used.
                defaultAddress = dataBeans.get(0);
            }
            addresses = dataBeans;
            if (defaultAddress != null) {
                addressView.setText(defaultAddress.getAreaName());
            }
        } else {
            addressView.setText(BaseApplication.getInstance().getAddress());
        }

        // Rechecks availability only when a SKU is already selected, that is the single-SKU case
        // or an earlier dialog choice. Unlike refreshSkuAvailability, the item id here is the
        // SKU's skuInfo and the count is the SKU's own item number.
        if (goodsDetail.getSelectSku() != null) {
            //商品
            final AddOrderItemsBean addOrderItemsBean = new AddOrderItemsBean();
            addOrderItemsBean.setItemNum(goodsDetail.getSelectSku().getItemNum() + "");
            addOrderItemsBean.setItemId(goodsDetail.getSelectSku().getSkuInfo());
            // Only the first distribution type is sent; a value of "1,2" sends "1".
            addOrderItemsBean.setDistributionType(goodsDetail.getDistributionType().split(",")[0]);
            //商品列表
            List<AddOrderItemsBean> items = new ArrayList<>();
            items.add(addOrderItemsBean);
            if (dataBeans != null && dataBeans.size() > 0) {
                if (defaultAddress != null && goodsDetail.getSelectSku() != null) {
                    ((GroupBookingDetailsPresenter) presenter).loadGroupBookingBySku(defaultAddress.getAreaId(), GsonUtils2.getInstance().toJson(items), defaultAddress.getDetialAddress().replaceAll("-", ""));
                }
            } else {
                // With no saved addresses, the located address is used, except when it equals the
                // marker text for a location that could not be obtained; in that case no
                // availability request is sent.
                if (!TextUtils.equals("无法获取定位", BaseApplication.getInstance().getAddress())) {
                    ((GroupBookingDetailsPresenter) presenter).loadGroupBooking(BaseApplication.getInstance().getAddress().replaceAll("-", ""), GsonUtils2.getInstance().toJson(items));
                }
            }
        }
    }

    /**
     * Routes a confirmed SKU choice by mode. Mode 3 orders alone at the SKU's single price with
     * activity type "0". Mode 6 starts a group at the SKU's price with the product's activity
     * type. Mode 7 joins a group. Any other mode, including 5, only hides the hint. The selected
     * SKU is read without a check; onSelect stores it before calling here.
     */
    public void submitByType(int mode) {
        tv_shop_hint.setVisibility(View.GONE);
        switch (mode) {
            case 3:
                //单独购买
                List<CosOrderShopBean> cosOrderShopItems1 = new ArrayList<>();
                CosOrderShopBean shopBean1 = new CosOrderShopBean();
                shopBean1.setShopName(goodsDetail.getShopName());
                shopBean1.setShopId(goodsDetail.getShopId());
                List<CosOrderShopItemsBean> items1 = new ArrayList<>();
                CosOrderShopItemsBean shopItemBean1 = new CosOrderShopItemsBean();
                ShopDetailsBean.DataBean.SpecSkuBean selectSku1 = goodsDetail.getSelectSku();
                shopItemBean1.setItemId(selectSku1.getSkuInfo());
                shopItemBean1.setItemPrice(selectSku1.getSinglePrice());
                shopItemBean1.setItemPath(selectSku1.getImagePath());
                shopItemBean1.setItemNum(selectSku1.getItemNum());
                shopItemBean1.setActivityType("0");
                shopItemBean1.setDelivery(selectSku1.getSelectDistribution());
                shopItemBean1.setSource(goodsDetail.getSource());
                // The attribute text is built as "key:value," for each attribute, and the trailing
                // comma is cut off, so Color=Red and Size=L give "Color:Red,Size:L". With no
                // attributes the text stays "".
                String itemType1 = "";
                for (SkuAttribute skuAttribute : selectSku1.getAttributes()) {
                    itemType1 = itemType1 + skuAttribute.getKey() + ":" + skuAttribute.getValue() + ",";
                }
                if (TextUtils.isEmpty(itemType1)) {
                    shopItemBean1.setItemType(itemType1);
                } else {
                    shopItemBean1.setItemType(itemType1.substring(0, itemType1.length() - 1));
                }
                shopItemBean1.setItemInfo(goodsDetail.getItemName());
                items1.add(shopItemBean1);
                shopBean1.setItems(items1);
                cosOrderShopItems1.add(shopBean1);
                Bundle bundle1 = new Bundle();
                // Only a saved address is passed to the order screen; a chosen area is not
                // included.
                if (defaultAddress != null) {
                    bundle1.putSerializable("defaultAddresses", defaultAddress);
                }
                // The confirm screen receives a one-shop list holding one item, under the key
                // "shopList".
                bundle1.putSerializable("shopList", (Serializable) cosOrderShopItems1);
                openActivity(ConfirmOrdersNewActicvity.class, bundle1);
                break;
            case 6:
                //开团
                List<CosOrderShopBean> cosOrderShopItems3 = new ArrayList<>();
                CosOrderShopBean shopBean3 = new CosOrderShopBean();
                shopBean3.setShopName(goodsDetail.getShopName());
                shopBean3.setShopId(goodsDetail.getShopId());
                List<CosOrderShopItemsBean> items3 = new ArrayList<>();
                CosOrderShopItemsBean shopItemBean3 = new CosOrderShopItemsBean();
                ShopDetailsBean.DataBean.SpecSkuBean selectSku3 = goodsDetail.getSelectSku();
                shopItemBean3.setItemId(selectSku3.getSkuInfo());
                // Starting a group uses the SKU's price, while buying alone uses its single price.
                shopItemBean3.setItemPrice(selectSku3.getPrice());
                shopItemBean3.setItemPath(selectSku3.getImagePath());
                shopItemBean3.setItemNum(selectSku3.getItemNum());
                shopItemBean3.setActivityType(goodsDetail.getActivityType() + "");
                shopItemBean3.setDelivery(selectSku3.getSelectDistribution());
                shopItemBean3.setSource(goodsDetail.getSource());
                String itemType3 = "";
                for (SkuAttribute skuAttribute : selectSku3.getAttributes()) {
                    itemType3 = itemType3 + skuAttribute.getKey() + ":" + skuAttribute.getValue() + ",";
                }
                if (TextUtils.isEmpty(itemType3)) {
                    shopItemBean3.setItemType(itemType3);
                } else {
                    shopItemBean3.setItemType(itemType3.substring(0, itemType3.length() - 1));
                }
                shopItemBean3.setItemInfo(goodsDetail.getItemName());
                items3.add(shopItemBean3);
                shopBean3.setItems(items3);
                cosOrderShopItems3.add(shopBean3);
                Bundle bundle3 = new Bundle();
                //设置地址
                if (defaultAddress != null) {
                    bundle3.putSerializable("defaultAddresses", defaultAddress);
                }
                bundle3.putSerializable("shopList", (Serializable) cosOrderShopItems3);
                openActivity(ConfirmOrdersNewActicvity.class, bundle3);
                break;
            case 7:
                //参团
                buyInGroup();
                break;
        }
    }

    /**
     * Builds the same one-shop, one-item order as starting a group, but sends activity type "4"
     * and the id of the group being joined.
     */
    private void buyInGroup() {
        List<CosOrderShopBean> cosOrderShopItems = new ArrayList<>();
        CosOrderShopBean shopBean = new CosOrderShopBean();
        shopBean.setShopName(goodsDetail.getShopName());
        shopBean.setShopId(goodsDetail.getShopId());
        List<CosOrderShopItemsBean> items = new ArrayList<>();
        CosOrderShopItemsBean shopItemBean = new CosOrderShopItemsBean();
        ShopDetailsBean.DataBean.SpecSkuBean selectSku = goodsDetail.getSelectSku();
        shopItemBean.setItemId(selectSku.getSkuInfo());
        shopItemBean.setItemPrice(selectSku.getPrice());
        shopItemBean.setItemPath(selectSku.getImagePath());
        shopItemBean.setItemNum(selectSku.getItemNum());
        shopItemBean.setActivityType(goodsDetail.getActivityType() + "");
        shopItemBean.setDelivery(selectSku.getSelectDistribution());
        shopItemBean.setSource(goodsDetail.getSource());
        String itemType = "";
        for (SkuAttribute skuAttribute : selectSku.getAttributes()) {
            itemType = itemType + skuAttribute.getKey() + ":" + skuAttribute.getValue() + ",";
        }
        if (TextUtils.isEmpty(itemType)) {
            shopItemBean.setItemType(itemType);
        } else {
            shopItemBean.setItemType(itemType.substring(0, itemType.length() - 1));
        }
        shopItemBean.setItemInfo(goodsDetail.getItemName());
        items.add(shopItemBean);
        shopBean.setItems(items);
        cosOrderShopItems.add(shopBean);
        Bundle bundle = new Bundle();
        //设置地址
        if (defaultAddress != null) {
            bundle.putSerializable("defaultAddresses", defaultAddress);
        }
        bundle.putSerializable("shopList", (Serializable) cosOrderShopItems);
        bundle.putString("activityType", "4");
        // joinAssembleId is set in onGroupSelected before the SKU dialog opens, so it refers to
        // the chosen group.
        bundle.putString("JoinAssembleId", joinAssembleId);
        openActivity(ConfirmOrdersNewActicvity.class, bundle);
    }

    @Override
    public void showDiscount(DiscountBaen bean) {
        // The response is kept even when it holds no offers, so the coupon click finds a list
        // rather than null.
        discount = bean;
        if (bean.getData() == null || bean.getData().isEmpty()) {
            discountLayout.setVisibility(View.GONE);
            return;
        }
        discountLayout.setVisibility(View.VISIBLE);
        Discount.setVisibility(View.VISIBLE);
        // Only the first two offers are shown inline; a third or later offer appears only in the
        // discount popup.
        Discount.setText(bean.getData().get(0).getPreferentialContent());
        if (bean.getData().size() >= 2) {
            Discount2.setVisibility(View.VISIBLE);
            Discount2.setText(bean.getData().get(1).getPreferentialContent());
        } else {
            Discount2.setVisibility(View.GONE);
        }

    }

    @Override
    public void showReceiveCoupon(ReceiveCouponResponse bean) {
        // A null response shows nothing; otherwise the server's remark about the claim is shown
        // through showFailure.
        if (bean == null) {
            return;
        }
        showFailure(bean.getData().getRemark());
    }

    /**
     * Shows the first open group only. The initiator's name is masked to its first character plus
     * "**" (for example, "Alex" becomes "A**"), and the missing-member count and a live countdown
     * are shown.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showInGroup(InGroupBean bean) {
        if (bean == null || bean.getData().isEmpty()) {
            group_item.setVisibility(View.GONE);
        } else {
            group_item.setVisibility(View.VISIBLE);
            List<InGroupBean.DataBean> data = bean.getData();
            if (data.size() == 0) {
                group_item.setVisibility(View.GONE);
                return;
            }
            // The response is stored only here, so the join and view-all clicks stay inert until a
            // non-empty list arrives.
            this.inGroup = bean;
            String headImgUrl = data.get(0).getHeadImgUrl();
            String originatorName = data.get(0).getOriginatorName();
            final int badSeveralPeople = data.get(0).getBadSeveralPeople();
            endTime = data.get(0).getEndTime();
            if (headImgUrl != null)
                com.bumptech.glide.Glide.with(this).load(headImgUrl).into(iv_user_icon);
            // Keeps only the first character of the initiator's name, so the name needs at least
            // one character.
            char StringName = originatorName.charAt(0);
            iv_user_Name.setText(StringName + "**");
            iv_user_Count.setText("还差" + badSeveralPeople + "人成团");
            String timeFormatText = CountDownFormatter.format(endTime);
            iv_user_Timewait.setText("剩余" + timeFormatText);
            // Starts the one-second loop that the handler keeps reposting.
            handler.sendEmptyMessageDelayed(1001, 1000);
        }
    }

    @Override
    public void showGroupFinish(JudgeGroupFinishBean bean) {
        // If the group is still joinable, the page proceeds exactly as if the first open group had
        // been picked in the popup; otherwise the server message is shown.
        if (bean.getData().isState()) {
            // inGroup is non-null here because the join click only sends this request after
            // showInGroup has stored it.
            List<InGroupBean.DataBean> data = inGroup.getData();
            if (data.size() == 0) {
                return;
            }
            InGroupBean.DataBean dataBean = data.get(0);
            if (dataBean != null) {
                onGroupSelected(dataBean);
            }
        } else {
            showFailure(bean.getMsg());
        }
    }

    @Override
    public void showImAccount(ImAccountResponse bean) {
        // Opens a one-to-one chat with the shop's IM account, titled "客服", and passes the shop id
        // along.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(bean.getData().getImAccount());
        chatInfo.setChatName("客服");
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.putExtra("shopId", goodsDetail.getShopId());

        // A product card message (type 1) carries the item id, name, image and price into the chat
        // screen under "OrderInfo".
        CustomMessageData message = new CustomMessageData();

        message.messgeType = 1;
        message.itemId = goodsDetail.getItemId();
        message.itemName = goodsDetail.getItemName();
        message.imagePath = goodsDetail.getImagePath();
        message.price = goodsDetail.getPrice();

        intent.putExtra("OrderInfo", message);

        // NEW_TASK lets the chat start from whatever context getContext returns.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Cart badge: "150" shows "99+", "7" shows "7", and "0" or an empty string hides the badge.
     * The string must be a decimal integer for parseInt.
     */
    @Override
    public void showMessage(String s) {
        if (!s.isEmpty()) {
            int mNumber = Integer.parseInt(s);
            if (mNumber > 99) {
                tvCartNum.setText("99+");
                tvCartNum.setVisibility(View.VISIBLE);
            } else {
                tvCartNum.setText(String.valueOf(mNumber));
                tvCartNum.setVisibility(View.VISIBLE);
                if (mNumber == 0) {//设置为0隐藏
                    tvCartNum.setVisibility(View.GONE);
                }
            }
        } else {
            tvCartNum.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the cart count; showMessage puts it on the cart badge.
     */
    private void loadCartNum() {
        ((GroupBookingDetailsPresenter) presenter).loadBaseData();
    }

    /**
     * Errors reported through the view contract produce no change on this page.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void showError(JsonUtils errorBean) {
    }


    /**
     * One handler for every page button. It does nothing until the product detail has loaded.
     * Popups created in the switch are shown after it, at the bottom of the window, raised by the
     * navigation bar height. An unknown view id throws IllegalStateException.
     */
    @OnClick({R.id.GroupBookingDetails_startAlone, R.id.GroupBookingDetails_aloneBuy, R.id.GroupBookingDetails_attend, R.id.GroupBookingDetails_destinationLayout, R.id.GroupBookingDetails_discountLayout,
            R.id.GroupBookingDetails_shopLayout, R.id.GroupBookingDetails_checkAll, R.id.GroupBookingDetails_transparent_back, R.id.GroupBookingDetails_transparent_collection, R.id.GroupBookingDetails_serviceLayout
            , R.id.GroupBookingDetails_cartLayout, R.id.GroupBookingDetails_specificationsLayout, R.id.GroupBookingDetails_freightLayout, R.id.GroupBookingDetails_transparent_share, R.id.tv_examineMore, R.id.ll_serviceExplain})
    public void onViewClicked(View view) {
        if (goodsDetail == null) {
            return;
        }
        // Set only by the view-all and coupon branches; the other branches leave it null and show
        // nothing at the end.
        BasePopup basePopup = null;
        switch (view.getId()) {
            // The address dialog is pre-filled with the chosen area if there is one, otherwise
            // with the saved address. Its result comes back in onAddressSelected or
            // onAreaSelected.
            case R.id.GroupBookingDetails_destinationLayout://选择区域

                AddressSelectDialog.AddressSelectDialogBuilder builder;
                if (area != null) {
                    builder = new AddressSelectDialog.AddressSelectDialogBuilder(this).setAddresses(addresses).setArea(area);
                } else {
                    builder = new AddressSelectDialog.AddressSelectDialogBuilder(this).setAddresses(addresses).setAddress(defaultAddress);
                }
                builder.setListener(this).create().show();
                break;
            // Asks the presenter whether the first open group can still be joined, sending an
            // empty phone value; the answer arrives in showGroupFinish.
            case R.id.GroupBookingDetails_attend://参团
                if (inGroup != null) {
                    List<InGroupBean.DataBean> data = inGroup.getData();
                    String GroupFin = data.get(0).getId();
                    String phone = "";
                    ((GroupBookingDetailsPresenter) presenter).judgeGroupFinish(GroupFin, phone);
                }
                break;
            // Lists every open group in a popup; choosing one calls onGroupSelected.
            case R.id.GroupBookingDetails_checkAll://查看全部参团
                if (inGroup != null) {
                    List<InGroupBean.DataBean> data = inGroup.getData();
                    if (data.size() == 0) {
                        return;
                    }
                    basePopup = new InGroupPopup(this, data);
                    ((InGroupPopup) basePopup).setListener(this);
                }
                break;
            // Shows all stored offers; choosing one calls onDiscountSelected, which claims the
            // coupon, and the result comes back in showReceiveCoupon.
            case R.id.GroupBookingDetails_discountLayout://优惠券
                List<PreferentialListBean> data1 = discount.getData();
                basePopup = new DiscountPopup(this, data1);
                ((DiscountPopup) basePopup).setListener(this);
                break;
            case R.id.GroupBookingDetails_shopLayout://商家店铺
                Bundle bundle = new Bundle();
                bundle.putString("shopId", goodsDetail.getShopId());
                openActivity(StoreInfoActivity.class, bundle);
                break;
            // Fetches the shop's IM account; showImAccount then opens the chat.
            case R.id.GroupBookingDetails_serviceLayout://联系客服
                ((GroupBookingDetailsPresenter) presenter).loadImAccount(goodsDetail.getShopId());
                break;
            case R.id.GroupBookingDetails_cartLayout:  //购物车
                openActivity(ShoppingCartActivity.class);
                break;
            case R.id.GroupBookingDetails_transparent_back:  //返回键
                finish();
                break;
            case R.id.GroupBookingDetails_transparent_collection: //点击收藏
                showFailure("该功能暂未开放");
                break;
            // Start group. A product with no spec list is refused as not for sale. The location is
            // resolved in order: saved address id and detail, then chosen area id and full name,
            // then the located address text in the area id slot with an empty detail.
            case R.id.GroupBookingDetails_startAlone://开团
                if (goodsDetail == null) {
                    return;
                }
                if (goodsDetail.getSpecList() == null || goodsDetail.getSpecList().isEmpty()) {
                    showFailure("商品不可售");
                    return;
                }
                String areaId;
                String addressDetail = "";
                if (defaultAddress != null) {
                    areaId = defaultAddress.getAreaId();
                    addressDetail = defaultAddress.getDetialAddress().replaceAll("-", "");
                } else if (area != null) {
                    areaId = area.getId();
                    addressDetail = area.getFullName().replaceAll("-", "");
                } else {
                    // With neither a saved address nor an area, the located address text is passed
                    // where an area id would go.
                    areaId = BaseApplication.getInstance().getAddress().replaceAll("-", "");
                }
                showSkuDialog(addressDetail, goodsDetail, quantity, 6, areaId);
                break;
            // Buy alone; the same checks and location order as start group, with mode 3.
            case R.id.GroupBookingDetails_aloneBuy://单买
                if (goodsDetail == null) {
                    return;
                }
                if (goodsDetail.getSpecList() == null || goodsDetail.getSpecList().isEmpty()) {
                    showFailure("商品不可售");
                    return;
                }
                String areaId1;
                String addressDetail1 = "";
                if (defaultAddress != null) {
                    areaId1 = defaultAddress.getAreaId();
                    addressDetail1 = defaultAddress.getDetialAddress().replaceAll("-", "");
                } else if (area != null) {
                    areaId1 = area.getId();
                    addressDetail1 = area.getFullName().replaceAll("-", "");
                } else {
                    areaId1 = BaseApplication.getInstance().getAddress().replaceAll("-", "");
                }
                showSkuDialog(addressDetail1, goodsDetail, quantity, 3, areaId1);
                break;
            // Spec choice only. Without specs it returns silently, and mode 5 means confirming the
            // dialog updates the selection without starting an order.
            case R.id.GroupBookingDetails_specificationsLayout://规格选择
                if (goodsDetail.getSpecList() == null || goodsDetail.getSpecList().isEmpty()) {
                    return;
                }
                String areaId2;
                String addressDetail2 = "";
                if (defaultAddress != null) {
                    areaId2 = defaultAddress.getAreaId();
                    addressDetail2 = defaultAddress.getDetialAddress().replaceAll("-", "");
                } else if (area != null) {
                    areaId2 = area.getId();
                    addressDetail2 = area.getFullName().replaceAll("-", "");
                } else {
                    areaId2 = BaseApplication.getInstance().getAddress().replaceAll("-", "");
                }
                showSkuDialog(addressDetail2, goodsDetail, quantity, 5, areaId2);
                break;
            case R.id.GroupBookingDetails_freightLayout://运费模版
                showFailure("该功能暂未开放");
                break;

            // Opens the share dialog for the loaded product.
            case R.id.GroupBookingDetails_transparent_share://分享
                new ShareDialog.Builder(getContext(), goodsDetail).build2().show();
                break;
            // Shows the full service-note list, not just the six shown inline.
            case R.id.ll_serviceExplain:
                List<ShopDetailsBean.DataBean.ServiceExplainBean> serviceExplain = goodsDetail.getServiceExplain();
                if (serviceExplain != null) {
                    new ServiceExplainDialog.Builder(this).setServiceExplains(serviceExplain).create().show();
                }
                break;
            // Opens the full review list for this product's spu id.
            case R.id.tv_examineMore:
                if (goodsDetail == null) {
                    return;
                }
                Bundle b = new Bundle();
                b.putString("spuId", goodsDetail.getSpuId());
                openActivity(EvaluateListActivity.class, b);
                break;
            default:
                // Every id bound in the annotation has a case, so this throws only for a view id
                // added to the annotation without a matching case.
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
        // Clipping is turned off so the popup may extend past the screen edge, and the y offset
        // keeps it above the navigation bar.
        if (basePopup != null) {
            basePopup.setClippingEnabled(false);
            basePopup.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, getNavigationBarHeight(this));
        }
    }


    @Override
    public void onAddressSelected(UserAddressResponse.DataBean address) {
        // A saved address replaces any chosen area, and the availability check reruns for the
        // selected SKU, if there is one.
        this.defaultAddress = address;
        this.area = null;
        this.addressView.setText(defaultAddress.getAreaName());
        if (goodsDetail.getSelectSku() != null) {
            //商品
            final AddOrderItemsBean addOrderItemsBean = new AddOrderItemsBean();
            addOrderItemsBean.setItemNum(goodsDetail.getSelectSku().getItemNum() + "");
            addOrderItemsBean.setItemId(goodsDetail.getSelectSku().getSkuInfo());
            addOrderItemsBean.setDistributionType(goodsDetail.getDistributionType().split(",")[0]);
            //商品列表
            List<AddOrderItemsBean> items = new ArrayList<>();
            items.add(addOrderItemsBean);
            ((GroupBookingDetailsPresenter) presenter).loadGroupBookingBySku(defaultAddress.getAreaId(), GsonUtils2.getInstance().toJson(items), defaultAddress.getDetialAddress().replaceAll("-", ""));

        }
    }

    @Override
    public void onAreaSelected(AreaDataBean area) {
        // A chosen area replaces the saved address, and availability is checked with the area id
        // and its full name without hyphens.
        this.area = area;
        this.defaultAddress = null;
        this.addressView.setText(area.getFullName());
        if (goodsDetail.getSelectSku() != null) {
            //商品
            final AddOrderItemsBean addOrderItemsBean = new AddOrderItemsBean();
            addOrderItemsBean.setItemNum(goodsDetail.getSelectSku().getItemNum() + "");
            addOrderItemsBean.setItemId(goodsDetail.getSelectSku().getSkuInfo());
            addOrderItemsBean.setDistributionType(goodsDetail.getDistributionType().split(",")[0]);
            //商品列表
            List<AddOrderItemsBean> items = new ArrayList<>();
            items.add(addOrderItemsBean);
            ((GroupBookingDetailsPresenter) presenter).loadGroupBookingBySku(area.getId(), GsonUtils2.getInstance().toJson(items), area.getFullName().replaceAll("-", ""));
        }
    }

    /**
     * 获取NavigationBar的高度
     */
    public static int getNavigationBarHeight(Context context) {
        // Height is 0 unless a navigation bar is detected and the system defines the
        // navigation_bar_height dimension.
        int height = 0;
        if (hasNavigationBar(context)) {
            Resources resources = context.getResources();
            // getIdentifier returns 0 when the dimension does not exist, which the check below
            // treats as no height.
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                height = resources.getDimensionPixelSize(resourceId);
            }
        }
        LogUtil.error("虚拟键盘高度" + height);
        return height;
    }

    /**
     * 是否存在NavigationBar
     */
    public static boolean hasNavigationBar(Context context) {
        // The detection method depends on the manufacturer string reported by DeviceUtils.
        String manufacturer = DeviceUtils.getManufacturer();
        // For every manufacturer except the first named one, the branches below decide; for that
        // one, real and usable display metrics are compared in both width and height.
        if (!TextUtils.equals(manufacturer, "HUAWEI")) {
            // For the second named manufacturer, a navigation bar is assumed when there is neither
            // a permanent menu key nor a hardware back key.
            if (TextUtils.equals(manufacturer, "Xiaomi")) {
                boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
                boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
                return !hasMenuKey && !hasBackKey;
            } else {
                // On API 17 and later, a bar is assumed when the real screen height differs from
                // the usable height; 2340 against 2210 gives true. Older versions fall back to the
                // key check, since getRealSize needs API 17.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    Display d = windowManager.getDefaultDisplay();
                    Point realDisplaySize = new Point();
                    Point displaySize = new Point();
                    d.getSize(displaySize);
                    d.getRealSize(realDisplaySize);
                    return (realDisplaySize.y != displaySize.y);
                } else {
                    boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
                    boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
                    return !hasMenuKey && !hasBackKey;
                }
            }
        } else {
            // A bar is reported when the real size exceeds the usable size on either axis;
            // 1080x2340 against 1080x2210 gives true.
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            display.getRealMetrics(realDisplayMetrics);
            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;
            return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
        }
    }


    /**
     * Claims the chosen coupon by its id.
     */
    @Override
    public void onDiscountSelected(PreferentialListBean data) {
        ((GroupBookingDetailsPresenter) presenter).receiveCoupon(data.getId());
    }

    @Override
    public void onGroupSelected(InGroupBean.DataBean data) {
        // Records the chosen group and refreshes the cart count, then opens the SKU dialog in mode
        // 7 using the same location order as the buy buttons. Both the popup and showGroupFinish
        // lead here.
        joinAssembleId = data.getId();
        loadCartNum();
        //参团
        if (goodsDetail == null) {
            return;
        }
        // A product with no specs stops here silently, without the not-for-sale message the buy
        // buttons show.
        if (goodsDetail.getSpecList() == null || goodsDetail.getSpecList().isEmpty()) {
            return;
        }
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
        showSkuDialog(addressDetail, goodsDetail, quantity, 7, areaId);
    }

    /**
     * Product-level availability check. It uses the current quantity and the product's item id
     * rather than the SKU id. The location is taken from the saved address, then the chosen area,
     * then the located address. It runs only when a SKU is selected.
     */
    private void refreshSkuAvailability() {
        if (goodsDetail.getSelectSku() != null) {
            //商品
            final AddOrderItemsBean addOrderItemsBean = new AddOrderItemsBean();
            addOrderItemsBean.setItemNum(quantity + "");
            addOrderItemsBean.setItemId(goodsDetail.getItemId());
            addOrderItemsBean.setDistributionType(goodsDetail.getDistributionType().split(",")[0]);
            //商品列表
            List<AddOrderItemsBean> items = new ArrayList<>();
            items.add(addOrderItemsBean);
            if (defaultAddress != null) {
                ((GroupBookingDetailsPresenter) presenter).loadGroupBookingBySku(defaultAddress.getAreaId(), GsonUtils2.getInstance().toJson(items), defaultAddress.getDetialAddress().replaceAll("-", ""));
            } else if (area != null) {
                ((GroupBookingDetailsPresenter) presenter).loadGroupBookingBySku(area.getId(), GsonUtils2.getInstance().toJson(items), area.getFullName().replaceAll("-", ""));
            } else {
                if (!TextUtils.equals("无法获取定位", BaseApplication.getInstance().getAddress())) {
                    ((GroupBookingDetailsPresenter) presenter).loadGroupBooking(BaseApplication.getInstance().getAddress().replaceAll("-", ""), GsonUtils2.getInstance().toJson(items));
                }
            }
            // Debug log of the request JSON.
            Log.d("AAAAA", GsonUtils2.getInstance().toJson(items) + ":查询可售性001");
        }
    }

    /**
     * SkuSelectListener callback from the SKU dialog. It stores the quantity on the SKU and makes
     * that SKU the selection. The summary uses a full-width comma, so Red, L and 2 give
     * "Red，L，2件". Mode -1 only rechecks availability; any other mode goes on to submitByType.
     */
    @Override
    public void onSelect(ShopDetailsBean.DataBean.SpecSkuBean specSkuBean, int quantity, int mode) {
        specSkuBean.setItemNum(quantity);
        goodsDetail.setSelectSku(specSkuBean);
        List<String> spec = specSkuBean.getSpec();
        StringBuilder text = new StringBuilder();
        for (String textSpec : spec) {
            text.append(textSpec).append("，");
        }
        text.append(quantity).append("件");
        // Kept so that later SKU dialogs open with the last chosen quantity.
        this.quantity = quantity;
        selectSku.setText(text.toString());
        if (goodsDetail.getSelectSku() != null) {
            // Mode -1 rechecks availability for the new SKU with the same location order as the
            // other checks.
            if (mode == -1) {
                //商品
                final AddOrderItemsBean addOrderItemsBean = new AddOrderItemsBean();
                addOrderItemsBean.setItemNum(goodsDetail.getSelectSku().getItemNum() + "");
                addOrderItemsBean.setItemId(goodsDetail.getSelectSku().getSkuInfo());
                addOrderItemsBean.setDistributionType(goodsDetail.getDistributionType().split(",")[0]);
                //商品列表
                List<AddOrderItemsBean> items = new ArrayList<>();
                items.add(addOrderItemsBean);
                if (defaultAddress != null) {
                    ((GroupBookingDetailsPresenter) presenter).loadGroupBookingBySku(defaultAddress.getAreaId(), GsonUtils2.getInstance().toJson(items), defaultAddress.getDetialAddress().replaceAll("-", ""));
                } else if (area != null) {
                    ((GroupBookingDetailsPresenter) presenter).loadGroupBookingBySku(area.getId(), GsonUtils2.getInstance().toJson(items), area.getFullName().replaceAll("-", ""));
                } else {
                    if (!TextUtils.equals("无法获取定位", BaseApplication.getInstance().getAddress())) {
                        ((GroupBookingDetailsPresenter) presenter).loadGroupBooking(BaseApplication.getInstance().getAddress().replaceAll("-", ""), GsonUtils2.getInstance().toJson(items));
                    }
                }
            } else {
                submitByType(mode);
            }

        }
    }


    /**
     * Opens the SKU dialog for one mode with the resolved location; the confirmed choice comes
     * back through onSelect. The goodsDetail and quantity parameters shadow the fields of the same
     * names.
     */
    private void showSkuDialog(String addressDetail, ShopDetailsBean.DataBean goodsDetail, int quantity, int mode, String areaId) {
        SpuSelectDialog.Builder builder = new SpuSelectDialog.Builder(this, mode);
        builder.setAddressDetail(addressDetail)
                .setCount(quantity)
                .setProduct(goodsDetail)
                .setLocation(areaId)
                .setListener(this);
        builder.create().show();
    }
}
