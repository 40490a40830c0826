/*
 * Builds a home shopping screen with several parts: a banner of built-in or server-supplied
 * images, a category grid, three horizontal product rails (shopList1 to shopList3) and a tabbed
 * ViewPager of child product fragments. initView fires the presenter requests. It runs from
 * onCreateView after view binding, and again when an "anewLogin" EventBus message arrives. The
 * presenter answers through the MainServeView show* callbacks, which fill adapters and toggle
 * views. messageHandler runs two self-rescheduling loops over shared fields: a per-second
 * countdown toward countdownStart, and paging of adViewpager through adIndex. Most user actions
 * first pass checkLogin, which shows a popup when there is no current user.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_serve_new;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.search.SearchActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shopping_cart.ShoppingCartActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integral.IntegralShopActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.NewExclusive.NewExclusiveActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountHome.DiscountHomeActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBooking.GroupBookingActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBookingDetails.GroupBookingDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.vieBuying.VieBuyingActivity;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_home_shops.MainHomeShopsFragment;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ListMainHomeTypeAdapter;
import com.dd2007.app.zhihuiejia.adapter.MainServe720FragmentAdapter;
import com.dd2007.app.zhihuiejia.adapter.ShopsPagerAdapter;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CheckIsNewUserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralOverviewBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.MainHomeTypeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.NewExclusiveBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopCategoryBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.VieBuyingSessionBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.AdListResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosMainItemsGroupResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.dd2007.app.zhihuiejia.tools.ui.GlideImageLoader;
import com.dd2007.app.zhihuiejia.view.STabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.DepthPageTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance is both the presenter's view, receiving the show* data callbacks, and the native
 * express ad listener, so both kinds of callback write the same banner, adViewpager and handler
 * fields.
 */
public class MainServe720Fragment extends BaseFragment<MainServePresenter> implements MainServeContract.MainServeView, NativeExpressAD.NativeExpressADListener {

    @BindView(R.id.ll_xianshi_time)
    LinearLayout ll_xianshi_time;
    @BindView(R.id.ll_xinren)
    View ll_xinren;
    @BindView(R.id.shopList1)
    RecyclerView shopList1;//立即购买列表
    @BindView(R.id.shopList2)
    RecyclerView shopList2;//团购列表
    @BindView(R.id.shopList3)
    RecyclerView shopList3;//马上抢
    private ListMainHomeTypeAdapter typeAdapter;
    private ShopsPagerAdapter shopsPagerAdapter;
    /**
     * The three rails share one adapter class. They differ only in button text, the detail
     * activity they open and the "type" extra they pass.
     */
    private MainServe720FragmentAdapter buyNowAdapter, groupBookingAdapter, grabNowAdapter;
    @BindView(R.id.shopsClassification)
    STabLayout shopsClassification;
    @BindView(R.id.shopsViewPage)
    ViewPager shopsViewPage;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.typeRecyclerview)
    RecyclerView typeRecyclerview;
    @BindView(R.id.txt_xianshi_changci)
    TextView txt_xianshi_changci;
    @BindView(R.id.txt_xianshi_time)
    TextView txt_xianshi_time;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.adViewpager)
    ViewPager adViewpager;
    private Activity activity;
    private View rootView;
    private List<Integer> bannerImages = new ArrayList<>();//广告图片
    private List<MainHomeTypeBean> typeBeans = new ArrayList<>();//分类数据
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();//选项卡标题
    private int selectedIndex = -1;
    /**
     * Kept so showMainItems can remove the previous listener before adding a new one. Without
     * that, each rebuild would add another listener, and one page change would log the analytics
     * event several times.
     */
    private ViewPager.OnPageChangeListener shopsPageListener;

    @Override
    protected MainServePresenter createPresenter() {
        // Delegates to the overridable onHomeDataLoaded, so a subclass can supply a differently
        // configured presenter without overriding createPresenter.
        return onHomeDataLoaded();
    }

    protected MainServePresenter onHomeDataLoaded() {
        // tag comes from BaseFragment. The boolean argument is passed as-is to the presenter.
        return new MainServePresenter(tag, false);
    }


    /**
     * 创建实例，type 存入参数
     */
    public static MainServe720Fragment newInstance(String type) {
        // The value is stored in the arguments Bundle under "type". The fragment is created with
        // no other state, so all data arrives later through the presenter callbacks.
        MainServe720Fragment mainServe720Fragment = new MainServe720Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        mainServe720Fragment.setArguments(bundle);
        return mainServe720Fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, message 123 is removed before it is sent again. This keeps exactly
        // one countdown chain running, because every 123 message reschedules itself. The delay of
        // 0 refreshes the text at once instead of after a second.
        if (!hidden) {
            if (ObjectUtils.isNotEmpty(messageHandler)) {
                messageHandler.removeMessages(123);
                messageHandler.sendEmptyMessageDelayed(123, 0);
            }
            if (!ObjectUtils.isEmpty(banner)) {
                banner.startAutoPlay();
            }
        } else {
            // While hidden, the countdown chain is cut by removing its pending message, and banner
            // autoplay stops. Both restart in the branch above when the fragment is shown again.
            if (ObjectUtils.isNotEmpty(messageHandler)) {
                messageHandler.removeMessages(123);
            }
            if (!ObjectUtils.isEmpty(banner)) {
                banner.stopAutoPlay();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded
        // for the case where onCreate runs again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_720_main_server, container, false);
        // Binding must come before initView and initData, which use the bound views. activity is
        // already set, because onAttach runs before onCreateView.
        ButterKnife.bind(this, rootView);
        adjustStatusBar(rootView, activity);
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        // The built-in images go up first, so the banner shows something before loadAdList
        // answers. showAdsenseItems later replaces them, or rebuilds them when the list is empty.
        initBanner();
        presenter.loadShopCategory("", 1);
        try {
            // Main item groups are requested by the home data's house id when one exists, and with
            // an empty id for a logged-in user otherwise. With no user, or if reading home data
            // throws, showMainItems(null) builds the single default tab locally without a request.
            if (ObjectUtils.isNotEmpty(BaseApplication.getHomeData()) && ObjectUtils.isNotEmpty(BaseApplication.getHomeData().getHouseId())) {
                presenter.loadMainItems(BaseApplication.getHomeData().getHouseId());
            } else {

                if (BaseApplication.getCurrentUser() != null) {
                    presenter.loadMainItems("");
                } else {
                    showMainItems(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMainItems(null);
        }
        initTabListener();

        //检查是否为新用户
        if (AppPrefs.isNewUser() && BaseApplication.getCurrentUser() != null){
            // Asked only while the stored flag still says new user and someone is logged in.
            // showNewUser then either keeps the flag and builds the buy-now rail, or clears the
            // flag so this request is skipped on later runs.
            presenter.loadNewUser();
        }
        //加载首页广告列表
        presenter.loadAdList();
        // Each rail init also requests its own data when the user has a mobile token. The buy-now
        // rail is not built here; only showNewUser builds it.
        initGroupBookingList();
        initGrabNowList();
    }

    private void initBanner() {
        // Clearing first keeps the list at exactly the two built-in images, even when this runs
        // again from onADLoaded, onNoAD or showAdsenseItems.
        bannerImages.clear();
        bannerImages.add(R.mipmap.icon_serve720_0);
        bannerImages.add(R.mipmap.icon_serve720_1);
        banner.setImages(bannerImages);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        banner.setDelayTime(4000);
        banner.setPageTransformer(true, new DepthPageTransformer());
        banner.start();
    }

    /**
     * 初始化马上抢列表
     */


    private void initGrabNowList() {
        // A GridLayoutManager with span 1 in horizontal orientation lays the items out as a single
        // sideways-scrolling row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shopList3.setLayoutManager(layoutManager);
        grabNowAdapter = new MainServe720FragmentAdapter();
        grabNowAdapter.setButtonText("马上抢");
        shopList3.setAdapter(grabNowAdapter);
        // The empty view is picked from the login state at init time: a login prompt with no user,
        // a no-goods layout otherwise. Re-running initView after a new login rebuilds the adapter,
        // and with it the right empty view.
        if (ObjectUtils.isEmpty(BaseApplication.getCurrentUser())) {
            grabNowAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_login, null));
        } else {
            grabNowAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_shop, null));
        }
        refreshLoginState();
        // The session list goes to showVieBuyingSession. That callback sets up the countdown and
        // then asks for this rail's products, which arrive in showNewExclusive.
        if (!ObjectUtils.isEmpty(BaseApplication.getCurrentUser()) && !ObjectUtils.isEmpty(BaseApplication.getCurrentUser().getMobileToken())) {
            presenter.loadVieBuyingSession();
        }

        // Tapping a child view and tapping the whole item lead to the same detail screen.
        grabNowAdapter.setOnItemChildClickListener(this::onGrabNowChildClick);
        grabNowAdapter.setOnItemClickListener(this::onGrabNowItemClick);
    }

    /**
     * position indexes the adapter's current data, so the item id comes from the list last given
     * to setNewData. The "type" extra is "3" on this rail, "2" on buy-now and "4" on group
     * booking.
     */
    private void onGrabNowChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (checkLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("itemId", grabNowAdapter.getData().get(position).getItemId());
            bundle.putString("type", "3");
            openActivity(ShopDetailsActivity.class, bundle);
        }
    }

    private void onGrabNowItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (checkLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("itemId", grabNowAdapter.getData().get(position).getItemId());
            bundle.putString("type", "3");
            openActivity(ShopDetailsActivity.class, bundle);
        }
    }

    /**
     * 初始化团购列表
     */
    private void initGroupBookingList() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shopList2.setLayoutManager(layoutManager);
        groupBookingAdapter = new MainServe720FragmentAdapter();
        groupBookingAdapter.setButtonText("去拼团");
        shopList2.setAdapter(groupBookingAdapter);
        if (ObjectUtils.isEmpty(BaseApplication.getCurrentUser())) {
            groupBookingAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_login, null));
        } else {
            groupBookingAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_shop, null));
        }
        refreshLoginState();
        if (!ObjectUtils.isEmpty(BaseApplication.getCurrentUser()) && !ObjectUtils.isEmpty(BaseApplication.getCurrentUser().getMobileToken())) {
            // The product list arrives in showActivityExclusive, which replaces this adapter's
            // data.
            presenter.loadActivityExclusive("4", 1, "");
        }

        groupBookingAdapter.setOnItemChildClickListener(this::onGroupBookingChildClick);
        groupBookingAdapter.setOnItemClickListener(this::onGroupBookingItemClick);
    }

    /**
     * Group-booking items open GroupBookingDetailsActivity instead of ShopDetailsActivity, still
     * keyed by itemId.
     */
    private void onGroupBookingChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (checkLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("itemId", groupBookingAdapter.getData().get(position).getItemId());
            bundle.putString("type", "4");
            openActivity(GroupBookingDetailsActivity.class, bundle);
        }
    }

    private void onGroupBookingItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (checkLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("itemId", groupBookingAdapter.getData().get(position).getItemId());
            bundle.putString("type", "4");
            openActivity(GroupBookingDetailsActivity.class, bundle);
        }
    }

    /**
     * 初始化立即购买列表
     */
    private void initBuyNowList() {
        // Runs only from showNewUser when the server reports a new user. buyNowAdapter exists only
        // after this runs, and showSearchResult writes to it.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shopList1.setLayoutManager(layoutManager);
        buyNowAdapter = new MainServe720FragmentAdapter();
        buyNowAdapter.setButtonText("立即购买");
        shopList1.setAdapter(buyNowAdapter);
        if (ObjectUtils.isEmpty(BaseApplication.getCurrentUser())) {
            buyNowAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_login, null));
        } else {
            buyNowAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_shop, null));
        }
        refreshLoginState();
        if (!ObjectUtils.isEmpty(BaseApplication.getCurrentUser()) && !ObjectUtils.isEmpty(BaseApplication.getCurrentUser().getMobileToken())) {
            // The result goes to showSearchResult, which also reveals ll_xinren and shopList1.
            presenter.searchNewExclusive("", 1, "");
        }

        buyNowAdapter.setOnItemClickListener(this::onBuyNowItemClick);
        buyNowAdapter.setOnItemChildClickListener(this::onBuyNowChildClick);
    }

    private void onBuyNowItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (checkLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("itemId", buyNowAdapter.getData().get(position).getItemId());
            bundle.putString("type", "2");
            openActivity(ShopDetailsActivity.class, bundle);
        }
    }

    private void onBuyNowChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (checkLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("itemId", buyNowAdapter.getData().get(position).getItemId());
            bundle.putString("type", "2");
            openActivity(ShopDetailsActivity.class, bundle);
        }
    }

    @Override
    protected void initData() {
        //广告事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    @Override
    public void onDestroy() {
        // All pending handler messages are dropped before teardown, so neither the countdown loop
        // nor the ad paging loop fires after the fragment is destroyed.
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because initView touches views. Only the exact string
     * "anewLogin" triggers a reload; any other String event reaching this subscriber is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void anewLoginData(String msg) {
        if ("anewLogin".equals(msg)) {
            initView();
        }
    }

    /**
     * Builds the category grid from the server list, keeping at most the first ten entries
     * (indexes 0 to 9). For example, 14 categories give 10 cells and 3 give 3. Each cell uses the
     * server's icon path and name.
     */
    public void initTypeList(List<ShopCategoryBean.DataBean> shopCategoryBeans) {
        String[] titles = {"生鲜果蔬", "食品酒水", "居家生活", "母婴亲子", "个护清洁", "数码家电", "服饰鞋包", "运动旅行", "汽车用品", "全部分类"};
        int[] images = {
                R.mipmap.icon_serve_shengxian,
                R.mipmap.icon_serve_jiushui,
                R.mipmap.icon_serve_jujia,
                R.mipmap.icon_serve_muying,
                R.mipmap.icon_serve_gehu,
                R.mipmap.icon_serve_chongwu,
                R.mipmap.icon_serve_fushi,
                R.mipmap.icon_serve_yundong,
                R.mipmap.icon_serve_qiche,
                R.mipmap.icon_serve_quanbu};
        typeBeans.clear();
        for (int i = 0; i < shopCategoryBeans.size(); i++) {
            if (i <= 9) {
                typeBeans.add(new MainHomeTypeBean(shopCategoryBeans.get(i).getIconPath(), shopCategoryBeans.get(i).getCategory_name()));
            }
        }
        // Five columns, so a full set of ten categories fills two rows. Nested scrolling is off so
        // the grid scrolls with the outer layout.
        typeRecyclerview.setLayoutManager(new GridLayoutManager(activity, 5));
        typeRecyclerview.setNestedScrollingEnabled(false);
        typeAdapter = new ListMainHomeTypeAdapter(typeBeans, getContext(), 2);
        typeRecyclerview.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the category title is passed to NewMainServeActivity, taken from typeBeans
                // at the tapped position.
                if (checkLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", typeBeans.get(position).title);
                    openActivity(NewMainServeActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Besides answering the question, this shows the login popup as a side effect whenever no user
     * is present, so callers only need to bail out on false.
     */
    private boolean checkLogin() {
        if (BaseApplication.getCurrentUser() == null) {
            showPopupWindow();
            return false;
        } else {
            return true;
        }
    }

    @OnClick({R.id.search, R.id.img_jifen, R.id.img_lingquan, R.id.shoppingCart, R.id.ll_xianshi, R.id.ll_pintuan, R.id.ll_xinren})
    public void onViewClicked(View view) {
        // The user is read before the login check but used only after it passes, so userBean is
        // non-null wherever it is dereferenced.
        UserBean userBean = BaseApplication.getCurrentUser();
        if (!checkLogin()) {
            return;
        }
        switch (view.getId()) {
            case R.id.search:
                Map<String, Object> map = new HashMap<>();
                map.put("userId", userBean.getUserId());
                MobclickAgent.onEventObject(getContext(), "1edzuseh900m102hn4n6312wd5fa", map);
                openActivity(SearchActivity.class);
                break;
            case R.id.img_jifen:
                // The points entry does not open a screen directly. It requests the points
                // overview, and showIntegralOverview opens the shop with the result.
                presenter.loadIntegralOverview();
                break;
            case R.id.img_lingquan:
                openActivity(DiscountHomeActivity.class);
                break;
            case R.id.shoppingCart:
                openActivity(ShoppingCartActivity.class);
                break;
            case R.id.ll_xianshi:
                openActivity(VieBuyingActivity.class);
                break;
            case R.id.ll_pintuan:
                openActivity(GroupBookingActivity.class);
                break;
            case R.id.ll_xinren:
                openActivity(NewExclusiveActivity.class);
                break;
        }
    }

    @Override
    public void showShopCategory(ShopCategoryBean shopCategoryBean, int currentPage) {
        try {
            List<ShopCategoryBean.DataBean> shopCategoryBeana = shopCategoryBean.getData();
            if (currentPage == 1 && !ObjectUtils.isEmpty(shopCategoryBeana)) {
                UserBean userBean = BaseApplication.getCurrentUser();
                if (userBean != null) {
                    Map<String, Object> map7 = new HashMap<>();
                    map7.put("userId", userBean.getUserId());
                    map7.put("type", shopCategoryBeana.get(0).getId());
                    String param1 = GsonUtils2.getInstance().toJson(map7);
                    Map<String, Object> map = new HashMap<>();
                    map.put("param", param1);
                    MobclickAgent.onEventObject(getContext(), "1edzuseh900p102hn4n6312nadzt", map);
                }
                initTypeList(shopCategoryBeana);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showNewUser(CheckIsNewUserBean checkIsNewUserBean) {
        // Nothing changes unless the response state is true. isnewlogin == 1 keeps the stored flag
        // true and builds the buy-now rail. Any other value stores false, so initView stops
        // asking.
        if (checkIsNewUserBean.isState()) {
            if (checkIsNewUserBean.getData().getIsnewlogin() == 1) {
                AppPrefs.setNewUser(true);
                initBuyNowList();
            } else {
                AppPrefs.setNewUser(false);
            }
        }
    }

    @Override
    public void showIntegralOverview(IntegralOverviewBean integralOverviewBean) {
        Bundle bundle = new Bundle();
        // The overview bean travels as a Serializable under the key "userIntehralResponse",
        // together with the stored points name.
        bundle.putSerializable("userIntehralResponse", integralOverviewBean);
        bundle.putString("IntegralName", AppPrefs.getIntegralName());
        openActivity(IntegralShopActivity.class, bundle);
    }

    @Override
    public void showSearchResult(NewExclusiveBean newExclusiveBean) {
        // The section header and the list start hidden, presumably by the layout, and become
        // visible only once data for new users arrives.
        buyNowAdapter.setNewData(newExclusiveBean.getData());
        ll_xinren.setVisibility(View.VISIBLE);
        shopList1.setVisibility(View.VISIBLE);
    }

    @Override
    public void showActivityExclusive(NewExclusiveBean newExclusiveBean) {
        groupBookingAdapter.setNewData(newExclusiveBean.getData());
    }

    @Override
    public void showVieBuyingSession(VieBuyingSessionBean vieBuyingSessionBean) {
        if (!ObjectUtils.isEmpty(vieBuyingSessionBean)) {
            if (!ObjectUtils.isEmpty(vieBuyingSessionBean.getData())) {
                for (int i = 0; i < vieBuyingSessionBean.getData().size(); i++) {
                    if (vieBuyingSessionBean.getData().get(i).getState() == 1) {
                        ll_xianshi_time.setVisibility(View.VISIBLE);
                        //开始结束时间
                        int dateLog = 0;
                        // The hour shown is the first two characters of limitTime parsed as an
                        // int; a limitTime starting "10" shows 10 before the suffix. When the
                        // found session is the last one, there is no next start to count toward,
                        // so the timer text is fixed at "00:00" and the loop is not restarted.
                        if ((i + 1) < vieBuyingSessionBean.getData().size()) {
                            dateLog = Integer.parseInt(vieBuyingSessionBean.getData().get(i + 1).getLimitTime().substring(0, 2));
                            countdownStart = TimeUtils.string2Millis(vieBuyingSessionBean.getData().get(i + 1).getStartTime());
                            messageHandler.removeMessages(123);
                            messageHandler.sendEmptyMessageDelayed(123, 0);
                        } else {
                            dateLog = Integer.parseInt(vieBuyingSessionBean.getData().get(i).getLimitTime().substring(0, 2));
                            txt_xianshi_time.setText("00:00");
                        }
                        txt_xianshi_changci.setText(dateLog + "点场");
                        presenter.loadNewExclusive(vieBuyingSessionBean.getData().get(i).getStartTime(), vieBuyingSessionBean.getData().get(i).getEndTime(), 1);
                        break;
                    }
                }
            } else {
                // An empty session list hides the whole timer header. A null bean leaves
                // everything as it was.
                ll_xianshi_time.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Splits seconds into days, hours, minutes and seconds without zero padding. For 90061:
     * 90061/86400 = 1 day, remainder 3661, which gives 1 hour, 1 minute and 1 second, formatted in
     * the day style. For 3725 it returns "1:2:5". Negative totals keep the sign in each field: -65
     * gives "0:-1:-5".
     */
    public static String formatCountdown(long totalSeconds) {
        long days = totalSeconds / 86400;
        long hourRemainder = totalSeconds % 86400;
        long hours = hourRemainder / 3600;
        long minuteRemainder = hourRemainder % 3600;
        long minutes = minuteRemainder / 60;
        long seconds = minuteRemainder % 60;

        if (days > 0) {
            return days + "天" + hours + "小时" + minutes + "分" + seconds + "秒";
        } else {
            return hours + ":" + minutes + ":" + seconds;
        }
    }

    /**
     * Start time in epoch milliseconds of the next session, set in showVieBuyingSession and read
     * each second by message 123.
     */
    private long countdownStart = 0;
    // 123：限时抢购倒计时，每秒刷新；105：广告轮播翻页
    Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 123:
                    // TimeUtils returns countdownStart minus now, in whole seconds, so the value
                    // is positive before the start and zero or negative after it.
                    long temp = TimeUtils.getTimeSpanByNow(countdownStart, TimeConstants.SEC);
                    // Once the start is reached, the sessions are fetched again (for a logged-in
                    // user with a token), and the new response moves countdownStart forward. The
                    // loop keeps ticking every 1000 ms in the meantime.
                    if (temp <= 0) {
                        if (!ObjectUtils.isEmpty(BaseApplication.getCurrentUser()) && !ObjectUtils.isEmpty(BaseApplication.getCurrentUser().getMobileToken())) {
                            presenter.loadVieBuyingSession();
                        }
                    }
                    txt_xianshi_time.setText(formatCountdown(temp));
                    messageHandler.sendEmptyMessageDelayed(123, 1000);
                    break;
                case 105:
                    // adIndex is the next page to show, wrapping at maxAdIndex (4). From 3 it
                    // shows page 3 and becomes 4; on the next tick 4 equals 4, so it resets and
                    // page 0 shows. The listener in showNativeAds resyncs adIndex after manual
                    // swipes.
                    if (adIndex == maxAdIndex) adIndex = 0;
                    adViewpager.setCurrentItem(adIndex);
                    adIndex++;
                    messageHandler.sendEmptyMessageDelayed(105, adIntervalMillis);
                    break;
            }
        }
    };


    @Override
    public void showNewExclusive(NewExclusiveBean newExclusiveBean) {
        // Fills the grab-now rail with the products of the current session chosen in
        // showVieBuyingSession.
        grabNowAdapter.setNewData(newExclusiveBean.getData());
    }

    @Override
    public void showAdsenseItems(List<AdListResponse.DataBean.AdsenseItemBean> xqadsensePositionRotaryPlantingMap) {

        // The banner is reset, including its background, before either branch. A null or empty
        // list falls back to the two built-in images; otherwise the server images replace them and
        // adViewpager is hidden.
        bannerImages.clear();
        banner.setBackground(null);
        if (xqadsensePositionRotaryPlantingMap == null || xqadsensePositionRotaryPlantingMap.isEmpty()) {
            initBanner();
        } else {
            banner.setVisibility(View.VISIBLE);
            adViewpager.setVisibility(View.GONE);
            List<String> imgUrls = new ArrayList<>();
            String urlIds = "";
            for (int i = 0; i < xqadsensePositionRotaryPlantingMap.size(); i++) {
                AdListResponse.DataBean.AdsenseItemBean adsenseItemBean = xqadsensePositionRotaryPlantingMap.get(i);
                imgUrls.add(adsenseItemBean.getUrl());

                // Only items with adsenseUpType 3 contribute their putofrecord value. The values
                // are joined with commas, and the trailing comma is cut below: ids a and b build
                // "a,b," and then send "a,b". If no item qualifies, no placeholder request is
                // made.
                if (adsenseItemBean.getAdsenseUpType() == 3) {
                    urlIds += (xqadsensePositionRotaryPlantingMap.get(i).getPutofrecord() + ",");
                }
            }
            banner.setImages(imgUrls);
            if (!TextUtils.isEmpty(urlIds)) {
                urlIds = urlIds.substring(0, urlIds.length() - 1);
                presenter.loadPlaceholder(urlIds, "2");
            }

            banner.setImageLoader(new GlideImageLoader());
            //设置banner动画效果
            banner.setDelayTime(4000);
            banner.setPageTransformer(true, new DepthPageTransformer());
            banner.start();
        }
    }

    @Override
    public void showAdList(AdListResponse.DataBean dataBean) {

        //加载轮播图
        showAdsenseItems(dataBean.getXqadsensePositionRotaryPlantingMap());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other Context would throw here.
        // The stored activity serves later as the Context for the category grid's layout manager.
        this.activity = (Activity) context;
    }


    @Override
    public void showMainItems(List<CosMainItemsGroupResponse.DataBean> list) {
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>();
            CosMainItemsGroupResponse.DataBean map = new CosMainItemsGroupResponse.DataBean();
            map.setGroupName("商品推荐");
            map.setId("");
            list.add(map);
        }
        try {
            // Old child fragments are removed and the transaction committed at once, before the
            // lists are cleared and a new adapter is set. This way the previous instances leave
            // the child FragmentManager before the new ones are added. Failures are only printed,
            // and the rebuild goes on.
            int size = fragments.size();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (int i = 0; i < size; i++) {
                transaction.remove(fragments.get(i));
            }
            transaction.commitNowAllowingStateLoss();
        } catch (Exception e) {

            e.printStackTrace();
        }

        if (!ObjectUtils.isEmpty(tabTitles)) {
            tabTitles.clear();
        }

        if (!ObjectUtils.isEmpty(fragments)) {
            fragments.clear();
        }

        // One tab title and one MainHomeShopsFragment per group, in list order, each created with
        // that group's id.
        for (int i = 0; i < list.size(); i++) {
            CosMainItemsGroupResponse.DataBean map = list.get(i);
            tabTitles.add(map.getGroupName());
            fragments.add(MainHomeShopsFragment.newInstance(map.getId()));
        }
        shopsClassification.setIndicatorHeight(10);
        shopsClassification.setIndicatorStyle(1);
        shopsPagerAdapter = new ShopsPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        shopsViewPage.setAdapter(shopsPagerAdapter);
        shopsClassification.setViewPager(shopsViewPage);
        if (shopsPageListener != null) {
            shopsViewPage.removeOnPageChangeListener(shopsPageListener);
        }
        shopsPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                UserBean userBean = BaseApplication.getCurrentUser();
                if (userBean == null) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("userId", userBean.getUserId());
                MobclickAgent.onEventObject(getContext(), "1edzuseh900j102hn4n6312uwpyy", map);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        shopsViewPage.addOnPageChangeListener(shopsPageListener);
    }

    private void initTabListener() {
        shopsClassification.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }

        });
    }

    private boolean isVideoAd;
    /**
     * adIndex is the next page the 105 loop will show, maxAdIndex the count at which it wraps to
     * 0, and adIntervalMillis the delay in milliseconds between page turns.
     */
    private int maxAdIndex = 4, adIndex = 0, adIntervalMillis = 5000;
    /**
     * Holds the first view of the most recent ad load, so the next load can destroy it.
     */
    private NativeExpressADView nativeAdView;

    /**
     * Builds a one-line text summary of the ad's bound data for logging, and logs its eCPM level
     * and video duration on the way. It returns null when nothing is bound.
     */
    private String describeAd(NativeExpressADView ad) {
        com.qq.e.comm.pi.AdData adData = ad.getBoundData();
        if (adData != null) {
            String title = adData.getTitle();
            String desc = adData.getDesc();
            int patternType = adData.getAdPatternType();
            Log.d("MainServeFragment", "eCPMLevel = " + adData.getECPMLevel() + " , videoDuration = " + adData.getVideoDuration());
            return "title:" + title + ",desc:" + desc + ",patternType:" + patternType;
        }
        return null;
    }

    /**
     * Swaps the banner for the ad pager and starts the 105 paging loop after one full interval.
     * The page listener keeps adIndex in step with manual swipes, so auto-paging continues from
     * where the user left off.
     */
    private void showNativeAds(List<NativeExpressADView> list) {
        adViewpager.setAdapter(new NativeAdPagerAdapter(list));
        banner.setVisibility(View.GONE);
        adViewpager.setVisibility(View.VISIBLE);
        adViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                adIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        messageHandler.sendEmptyMessageDelayed(105, adIntervalMillis);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.i("MainServeFragment", "onADLoaded: " + list.size());
        // The previously held ad view is destroyed before the new list is handled. An empty or
        // null list falls back to the built-in banner images.
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
        if (list == null || list.isEmpty()) {
            initBanner();
            return;
        }

        nativeAdView = list.get(0);
        Log.i("MainServeFragment", "onADLoaded, video info: " + describeAd(nativeAdView));
        // When the first ad's pattern type is 2 and isVideoAd is set, the video is preloaded and
        // the list is not shown here. In every other case isVideoAd ends up false and the whole
        // list goes into the pager.
        if (nativeAdView.getBoundData().getAdPatternType() == 2) {
            if (isVideoAd) {
                nativeAdView.preloadVideo();
            }
        } else {
            isVideoAd = false;
        }
        if (!isVideoAd) {
            showNativeAds(list);
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.i("MainServeFragment", "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.i("MainServeFragment", "onRenderSuccess");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i("MainServeFragment", "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i("MainServeFragment", "onADClosed");
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.i("MainServeFragment", "onADLeftApplication");
    }

    /**
     * When no ad is returned, the error code and message are logged and the built-in banner images
     * are restored.
     */
    @Override
    public void onNoAD(AdError adError) {
        Log.i("MainServeFragment", String.format("onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
        initBanner();
    }


    /**
     * Uses each ad view itself as the page object, which is why isViewFromObject compares by
     * identity. instantiateItem also reasserts the banner/adViewpager visibility swap whenever a
     * page is built.
     */
    public class NativeAdPagerAdapter extends PagerAdapter {
        private List<NativeExpressADView> adViews;

        public NativeAdPagerAdapter(List<NativeExpressADView> adViews) {
            this.adViews = adViews;
        }

        @Override
        public int getCount() {
            return adViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            banner.setVisibility(View.GONE);
            adViewpager.setVisibility(View.VISIBLE);
            NativeExpressADView adView = adViews.get(position);
            // Each page is full width with a fixed ad size. The view is added to the container
            // before render is called. destroyItem only detaches the view and does not destroy it.
            adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            adView.setAdSize(new ADSize(384, 216));
            container.addView(adView);
            adView.render();
            return adView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }


}
