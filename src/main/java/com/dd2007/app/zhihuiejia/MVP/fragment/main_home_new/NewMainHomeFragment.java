/*
 * Drives the home tab: it fills a service-tile grid, two promotional rows, two image carousels, a
 * rolling message strip, a paged shortcut grid and a tabbed product pager, and turns taps into
 * screens, web pages or WeChat mini programs. Data comes back from the presenter through the show*
 * and on* view methods, while loadHomeData decides whether to ask for ads and groups or to reset
 * every section to built-in defaults. The selected home is shared through AppPrefs,
 * BaseApplication and DbUtil, and currentHouseId is compared with the stored id to decide when to
 * reload. With no server ads for the top carousel, a native ad pager rotated by a Handler takes
 * its place, with two bundled images as the last fallback.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_home_new;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5.WebWYActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.authentication_introduce.AuthenticationIntroduceActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.im.conversationList.ConversationListActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainContract;
import com.dd2007.app.zhihuiejia.MVP.activity.message.iotMessageInfo.IotMessageInfoActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.myhouse.MyHouseActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.scan.ScanActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.search.SearchActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.housekeeping.HousekeepingActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.storeInfo.StoreInfoActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountHome.DiscountHomeActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysShare.MyKeysShareActivity;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_home_shops.MainHomeShopsFragment;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_home_topwy.MainHomeTopWyFragment;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_door_new.MainSmartDoorNewActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ListMainHomeActivityModuleAdapter;
import com.dd2007.app.zhihuiejia.adapter.ListMainHomeTypeAdapter;
import com.dd2007.app.zhihuiejia.adapter.ShopsPagerAdapter;
import com.dd2007.app.zhihuiejia.adapter.TopWyPagerAdapter;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntentParameterBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.MainHomeTypeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.SelectHomeEvent;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.AdListResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosMainItemsGroupResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.MyLocksResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserMessagesResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.WyTopModelResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.dd2007.app.zhihuiejia.tools.ui.GlideImageLoader;
import com.dd2007.app.zhihuiejia.view.STabLayout;
import com.dd2007.app.zhihuiejia.view.WrapContentHeightViewPager;
import com.dd2007.app.zhihuiejia.view.c.HouseSelectPopup;
import com.dd2007.app.zhihuiejia.view.popup.prompt.LoginPromptPopup;
import com.dd2007.app.zhihuiejia.view.dialog.MessageDialogFragment;
import com.dd2007.app.zhihuiejia.view.dialog.UserHomeErrorDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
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
 * The host activity must implement ConsentCallback and MainContract.MainView, since onAttach casts
 * the context to both. The fragment also takes error-dialog retries, dialog confirm clicks and
 * native ad callbacks through the interfaces listed here.
 */
public class NewMainHomeFragment extends BaseFragment<MainHomeNewPresenter> implements MainHomeContract.View, UserHomeErrorDialog.ErrorDialogListener, MessageDialogFragment.OnPositiveClickListener, NativeExpressAD.NativeExpressADListener {

    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.iv_search)
    FrameLayout mIvSearch;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.LlPleaseLogHint)
    LinearLayout llPleaseLogHint;
    @BindView(R.id.tv_login_house)
    TextView tvLoginHouse;
    @BindView(R.id.tv_Login_hint)
    TextView tvLogin_hint;
    @BindView(R.id.LlBannerHome)
    LinearLayout llBannerHome;
    @BindView(R.id.LlNullMessageHint)
    LinearLayout llNullMessageHint;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.rl_login_house)
    LinearLayout mRlLoginHouse;
    @BindView(R.id.lLayHomeContent)
    LinearLayout mLlHomeContent;
    @BindView(R.id.banner2)
    Banner banner2;
    @BindView(R.id.shops_view_page)
    ViewPager shopsViewPage;
    @BindView(R.id.rv_type_grid)
    RecyclerView typeRecyclerview;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.shops_classification_tab)
    STabLayout shopsClassification;
    @BindView(R.id.rl_xieyibg)
    View rl_xieyibg;
    @BindView(R.id.SysStatusBar)
    View mSysStatusBar;
    @BindView(R.id.txt_protocol)
    TextView txt_protocol;
    @BindView(R.id.activity_module)
    RecyclerView activityModule;
    @BindView(R.id.rv_pintuanshihui)
    RecyclerView rv_pintuanshihui;

    /**
     * Inflated layout, kept so adjustStatusBar can find the status-bar spacer inside it.
     */
    private View rootView;
    private ListMainHomeTypeAdapter typeAdapter;
    private ListMainHomeActivityModuleAdapter activityModuleAdapter;
    private ListMainHomeActivityModuleAdapter pintuanModuleAdapter;
    MainContract.MainView mainCallback;
    /**
     * Context cast in onAttach; initView and the grid setups use it, which works because onAttach
     * runs before onCreateView.
     */
    private Activity hostActivity;
    /**
     * Created on the first house-picker tap and reused afterwards, so its dismiss listener is
     * registered only once.
     */
    private HouseSelectPopup housePopup;
    /**
     * Home id last taken from AppPrefs.getCurrentHomeId. onHiddenChanged and anewLoginData compare
     * it with the stored id, and a difference or an empty value triggers a full reload.
     */
    private String currentHouseId;
    /**
     * Passed to SearchActivity together with the coordinates.
     */
    private String address;
    //广告页面
    private NativeExpressAD nativeExpressAd;
    private NativeExpressADView nativeAdView;

    /**
     * Items behind the first carousel; a click position indexes this list, so it has to change
     * whenever the carousel images change. When it is null or empty, clicks do nothing.
     */
    private List<AdListResponse.DataBean.AdsenseItemBean> bannerAds;
    /**
     * Items behind the second carousel, either from the server or the four built-in fallbacks
     * assembled in showAds.
     */
    private List<AdListResponse.DataBean.AdsenseItemBean> secondBannerAds;
    public String logTag = "MainHomeTopAdFragment";
    /**
     * Drawable ids for the local fallback carousel in showLocalBanners.
     */
    List<Integer> bannerImages = new ArrayList<>();
    /**
     * Tile order of the service grid; the click handler switches on each title, so these titles
     * must match the case labels in initData.
     */
    private List<MainHomeTypeBean> typeBeans = new ArrayList<>();

    ShopsPagerAdapter shopsAdapter;
    /**
     * Tab titles paired index by index with shopFragments.
     */
    private List<String> shopTitles;
    /**
     * Kept so the previous listener can be removed before a new one is added on each
     * showItemGroups call; otherwise every rebuild would add one more analytics event per page
     * change.
     */
    private ViewPager.OnPageChangeListener shopsPageListener;

    /**
     * The presenter comes from createPresenter2, which builds it with this fragment's tag.
     */
    @Override
    protected MainHomeNewPresenter createPresenter() {
        return createPresenter2();
    }

    /**
     * Stores the key under the "type" argument; arguments set this way are restored when the
     * system recreates the fragment.
     */
    public static NewMainHomeFragment newInstance(String key) {
        NewMainHomeFragment mainHomeFragment = new NewMainHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", key);
        mainHomeFragment.setArguments(bundle);
        return mainHomeFragment;
    }

    /**
     * Runs when the host shows or hides this fragment, and once from onCreateView with false.
     * Showing restarts both carousels and, for a signed-in user, reloads everything when the
     * stored home id differs from currentHouseId; otherwise it only refreshes the house label from
     * the local database. Hiding stops both carousels.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Remembered so the login event handler can skip its work while hidden.
        this.hidden = hidden;
        if (!hidden) {
            // Both carousels are bound together, so a non-null first one stands for both.
            if (banner != null) {
                banner.startAutoPlay();
                banner2.startAutoPlay();
            }
            String newHouseId = AppPrefs.getCurrentHomeId();
            // A signed-out user gets carousel playback only; nothing else is loaded.
            if (BaseApplication.getCurrentUser() == null) {
                return;
            }
            // Example: stored id "h2" against currentHouseId "h1" takes this branch, adopts "h2"
            // and requests ads, groups, homes, the shortcut model and messages; matching ids fall
            // through to the cheaper local refresh.
            if (TextUtils.isEmpty(currentHouseId) || !currentHouseId.equals(newHouseId)) {
                currentHouseId = newHouseId;
                loadHomeData("");
                if (BaseApplication.getCurrentUser() != null) {
                    presenter.loadUserHouses();
                    presenter.loadTopModel();
                    presenter.loadUserMessages();
                }
            } else {
                if (TextUtils.isEmpty(currentHouseId)) {
                    loadHomeData("");
                }
                // Local refresh: cached homes are read so showHouses can close a stale error
                // dialog and redraw the house name.
                List<UserHomeBean.DataBean> dataBeans = DbUtil.queryDataBeans();
                showHouses(dataBeans);
                // With no home data in the application, the house label goes back to its prompt
                // and the cached house and lock rows are deleted.
                if (BaseApplication.getHomeData() == null) {
                    onHomeDataLoaded();
                }
            }
        } else {
            if (banner != null) {
                banner.stopAutoPlay();
                banner2.stopAutoPlay();
            }
        }

    }

    boolean hidden = false;

    /**
     * Order matters here: views are bound, the spacer sized and the adapters created in initView
     * before initData attaches listeners to those adapters. The privacy overlay and the default
     * shortcut grid follow, and the final onHiddenChanged(false) runs the same load path as a
     * later re-show.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_home_new, container, false);
        ButterKnife.bind(this, rootView);
        // Seeding currentHouseId here means the first onHiddenChanged sees matching ids and takes
        // the local-refresh branch, unless the stored id is empty.
        if (!TextUtils.isEmpty(AppPrefs.getCurrentHomeId())) {
            currentHouseId = AppPrefs.getCurrentHomeId();
        }
        // Registers one-shot layout listeners on both carousels before the rest of the setup.
        observeBannerLayout();
        initView();
        initData();

        // The privacy overlay keeps appearing until the user accepts; onViewClicked then clears
        // the preference.
        if (AppPrefs.isShowPrivacy()) {
            rl_xieyibg.setVisibility(View.VISIBLE);
            SpannableString sb = new SpannableString("我们定制本《隐私政策》（点击了解详细内容）以帮助您充分了解，在您使用悦邻产品和服务的过程中我们会如何收集、使用个人信息、同时我们会采取业界先进的安全措施保护您的信息安全。");
            // The span range starts where 《隐私政策》 begins and ends 6 characters later, its length
            // including both brackets, so only that phrase is tappable; a tap opens the policy
            // page in WebWYActivity.
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("wy_url", "https://cos.homeapp.example/commenPage/privacyPolicy.html?appType=ZHYJ");
                    openActivity(WebWYActivity.class, bundle);
                }
            }, "我们定制本《隐私政策》（点击了解详细内容）以帮助您充分了解，在您使用悦邻产品和服务的过程中我们会如何收集、使用个人信息、同时我们会采取业界先进的安全措施保护您的信息安全。".indexOf("《隐私政策》"), "我们定制本《隐私政策》（点击了解详细内容）以帮助您充分了解，在您使用悦邻产品和服务的过程中我们会如何收集、使用个人信息、同时我们会采取业界先进的安全措施保护您的信息安全。".indexOf("《隐私政策》") + 6, 33);
            // Same range as the clickable span, drawn in the primary colour.
            sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), "我们定制本《隐私政策》（点击了解详细内容）以帮助您充分了解，在您使用悦邻产品和服务的过程中我们会如何收集、使用个人信息、同时我们会采取业界先进的安全措施保护您的信息安全。".indexOf("《隐私政策》"), "我们定制本《隐私政策》（点击了解详细内容）以帮助您充分了解，在您使用悦邻产品和服务的过程中我们会如何收集、使用个人信息、同时我们会采取业界先进的安全措施保护您的信息安全。".indexOf("《隐私政策》") + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            txt_protocol.setMovementMethod(LinkMovementMethod.getInstance());
            txt_protocol.setText(sb);
        }

        // Draws the default shortcut pages before any server model arrives.
        showTopModel(null);
        onHiddenChanged(false);
        return rootView;
    }

    /**
     * Host activity cast in onAttach; it receives the privacy-consent result.
     */
    private ConsentCallback hostCallback;

    /**
     * Handles the two buttons on the privacy overlay.
     */
    @OnClick({R.id.txt_consent, R.id.txt_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_consent:
                rl_xieyibg.setVisibility(View.GONE);
                // The host is told first, then the choice is saved so the overlay is not built on
                // the next onCreateView.
                hostCallback.onConsentAccepted();
                AppPrefs.setShowPrivacy(false);
                break;
            case R.id.txt_finish:
                // Declining closes the whole application.
                AppUtils.exitApp();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check keeps registration
        // to once per instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every pending message and runnable on the shared handler, both the ad rotation
        // ticks and the delayed app-bar setup, so none of them runs after destruction.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives plain String events on the main thread. Only "anewLogin" is handled, using the same
     * id comparison as onHiddenChanged, and it is skipped while hidden because showing the
     * fragment again runs that logic anyway.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void anewLoginData(String event) {
        if ("anewLogin".equals(event)) {
            if (hidden) {
                return;
            }
            String newHouseId = AppPrefs.getCurrentHomeId();
            if (TextUtils.isEmpty(currentHouseId) || !currentHouseId.equals(newHouseId)) {
                currentHouseId = newHouseId;
                loadHomeData("");
                if (BaseApplication.getCurrentUser() != null) {
                    presenter.loadUserHouses();
                    presenter.loadTopModel();
                    presenter.loadUserMessages();
                }
            } else {
                if (TextUtils.isEmpty(currentHouseId)) {
                    loadHomeData("");
                }
                List<UserHomeBean.DataBean> dataBeans = DbUtil.queryDataBeans();
                showHouses(dataBeans);
                if (BaseApplication.getHomeData() == null) {
                    onHomeDataLoaded();
                }
            }
        }
    }

    private void observeBannerLayout() {
        // Each listener reads the carousel height after the first layout pass and removes itself
        // so it does not fire on later layouts.
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = banner.getHeight();
                banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        banner2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = banner2.getHeight();
                banner2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * The three grid adapters are created first, since initData attaches click listeners to them.
     * When the database already holds homes, they are handed to the presenter and the shortcut
     * model and messages are requested before loadHomeData picks ads and groups.
     */
    @Override
    protected void initView() {
        adjustStatusBar(rootView, hostActivity);
        // Must exist before any showItemGroups callback clears and fills it.
        shopTitles = new ArrayList<>();
        initTypeGrid();
        initActivityModule();
        initPintuanModule();
        List<UserHomeBean.DataBean> dataBeans = DbUtil.queryDataBeans();
        if (!dataBeans.isEmpty()) {
            BaseApplication.setHomeData(BaseApplication.getHomeData());
            presenter.saveHouseUsers(dataBeans);
            presenter.loadTopModel();
            presenter.loadUserMessages();

        }
        // Runs whether or not homes were cached; with no stored home it resets every section to
        // its defaults.
        loadHomeData("");

    }

    /**
     * From API 19 upward, the SysStatusBar spacer is sized to the status-bar height; on older
     * versions it keeps its layout height.
     */
    @Override
    public void adjustStatusBar(View rootView, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View statusBarView = rootView.findViewById(R.id.SysStatusBar);
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = getStatusBarHeight(activity);
            statusBarView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Attaches every click handler. Each tap path starts with the same gate: with no signed-in
     * user the login popup is shown and nothing else happens.
     */
    @Override
    protected void initData() {
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks run in order: a signed-in user, a selected home in the database, then a
                // company URL beginning with http. Failing any of them shows a prompt and stops
                // before analytics.
                UserBean user = BaseApplication.getCurrentUser();
                if (user == null) {
                    showPopupWindow();
                    return;
                }
                UserHomeBean.DataBean bean = DbUtil.getSelectedDataBean();
                if (bean == null) {
                    showNoHouseHint();
                    return;
                }
                String companyUrl = BaseApplication.getCompanyUrl();
                if (!companyUrl.startsWith("http")) {
                    showFailure("房间信息异常");
                    return;
                }
                UserBean user1 = BaseApplication.getCurrentUser();
                String url = "";
                String url_title = "";
                String url_right_title = "";
                Map<String, String> params = new HashMap<>();
                params.put("userId", user1.getUserId());
                // Dispatch goes by tile title, so it relies on the exact strings set in
                // initTypeGrid; an unmatched title leaves url empty and only sends analytics.
                switch (typeBeans.get(position).title) {
                    case "手机开门":
                        openActivity(MainSmartDoorNewActivity.class);
                        break;
                    case "访客邀约":
                        params.put("type", "modular013");
                        // Visitor invitation is handed to the presenter instead of building a URL
                        // here.
                        presenter.checkCommunityInvite();
                        break;
                    case "报事报修":
                        params.put("type", "modular006");
                        url = companyUrl + "CrApp/index.do?userId=" + user1.getUserId() + "&phone=" + user1.getPhone() + "&propertyId=" + bean.getPropertyId() + "&moduleType=2&typeForH5=Android";
                        url_title = "服务记录";


                        // Only the repair tile sets a right-hand link, which the web screen shows
                        // under the title 服务记录.
                        url_right_title = companyUrl + "cr/app/service/serviceIndex.do?appUserId=" + user1.getUserId() + "&pid=" + bean.getPropertyId() + "&typeForH5=Android&phone=" + user1.getPhone()
                                + "&isWxOrApp=2";
                        break;
                    case "费用查缴":
                        params.put("type", "modular008");
                        url = companyUrl + "CrApp/index.do?userId=" + user1.getUserId() + "&phone=" + user1.getPhone() + "&propertyId=" + bean.getPropertyId() + "&moduleType=3&typeForH5=Android";

                        break;
                }
                // The module params are serialized to JSON and sent to Umeng as one "param" value;
                // door and visitor taps are counted here too, although they open no URL.
                String param = GsonUtils2.getInstance().toJson(params);
                Map<String, Object> paramsUM = new HashMap<>();
                paramsUM.put("param", param);
                MobclickAgent.onEventObject(getContext(), "1edzuseh900b102hn4n6312rpdad", paramsUM);
                if (!TextUtils.isEmpty(url)) {//跳转链接

                    if (!url.startsWith("http")) {
                        showFailure("物业信息不全");
                        return;
                    }
                    // App type and version are appended last, so the query ends with
                    // appType=ZHYJ&appVersionName= followed by the running version.
                    url += "&appType=ZHYJ&appVersionName=" + AppUtils.getAppVersionName();
                    Intent intent = new Intent(getActivity(), WebWYActivity.class);
                    intent.putExtra("wy_url", url);
                    // The right-hand link and its title are only passed when one was built above.
                    if (!TextUtils.isEmpty(url_right_title)) {
                        intent.putExtra("url_right_title", url_right_title);
                        intent.putExtra("right_title", url_title);
                    }
                    // SINGLE_TOP reuses a WebWYActivity already on top rather than stacking
                    // another.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            }
        });
        // First carousel: clicks are ignored while bannerAds is empty, which is also the case
        // while the local fallback images or the native ad pager are shown.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (bannerAds == null || bannerAds.isEmpty()) {
                    return;
                }
                UserBean user = BaseApplication.getCurrentUser();
                if (user != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("userId", user.getUserId());
                    MobclickAgent.onEventObject(getContext(), "1efb37szf000102hn5e7285n0x2l", params);
                }
                // Items of upload type 3 that carry a link report their record with action "3".
                // Link type then picks the target: 1 opens product details, 2 opens a store, 3
                // passes the id string to ClipboardUtils.openLinkData, and anything else opens
                // linkAddress in the web screen when one is present.
                AdListResponse.DataBean.AdsenseItemBean bean = bannerAds.get(position);
                if (bean.getAdsenseUpType() == 3) {
                    if (!TextUtils.isEmpty(bean.getLinkAddress()) || !TextUtils.isEmpty(bean.getLinkDataId())) {
                        presenter.submitPair(bean.getPutofrecord(), "3");//点击上传
                    }
                }
                //打开链接
                if (bean.getLinkType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("itemId", bean.getLinkDataId());
                    openActivity(ShopDetailsActivity.class, bundle);
                } else if (bean.getLinkType() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", bean.getLinkDataId());
                    openActivity(StoreInfoActivity.class, bundle);
                } else if (bean.getLinkType() == 3) {
                    if (!TextUtils.isEmpty(bean.getLinkDataId())) {
                        ClipboardUtils.openLinkData(getContext(), bean.getLinkDataId());
                    }
                } else {
                    if (!TextUtils.isEmpty(bean.getLinkAddress())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("wy_url", bean.getLinkAddress());
                        openActivity(WebWYActivity.class, bundle);
                    }
                }
            }
        });
        // Mirrors the first carousel but reads secondBannerAds; the built-in fallback items use
        // link types 0 and 3 with upload type 1, so they report no clicks.
        banner2.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (secondBannerAds == null || secondBannerAds.isEmpty()) {
                    return;
                }
                UserBean user = BaseApplication.getCurrentUser();
                if (user != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("userId", user.getUserId());
                    MobclickAgent.onEventObject(getContext(), "1efb37szf000102hn5e7285n0x2l", params);
                }
                AdListResponse.DataBean.AdsenseItemBean bean = secondBannerAds.get(position);
                if (bean.getAdsenseUpType() == 3) {
                    if (!TextUtils.isEmpty(bean.getLinkAddress()) || !TextUtils.isEmpty(bean.getLinkDataId())) {
                        presenter.submitPair(bean.getPutofrecord(), "3");//点击上传
                    }
                }
                //打开链接
                if (bean.getLinkType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("itemId", bean.getLinkDataId());
                    openActivity(ShopDetailsActivity.class, bundle);
                } else if (bean.getLinkType() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", bean.getLinkDataId());
                    openActivity(StoreInfoActivity.class, bundle);
                } else if (bean.getLinkType() == 3) {
                    if (!TextUtils.isEmpty(bean.getLinkDataId())) {
                        ClipboardUtils.openLinkData(getContext(), bean.getLinkDataId());
                    }
                } else {
                    if (!TextUtils.isEmpty(bean.getLinkAddress())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("wy_url", bean.getLinkAddress());
                        openActivity(WebWYActivity.class, bundle);
                    }
                }
            }
        });
        // Activity row: the position matches the image order from initActivityModule, 0 opening a
        // WeChat mini program and 1 the discount screen; other positions show a coming-soon toast.
        activityModuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //用户没有登录，走登录流程
                UserBean user = BaseApplication.getCurrentUser();
                if (user == null) {
                    showPopupWindow();
                    return;
                }

                // Analytics go out for every signed-in tap, with "type" added only for position 1.
                Map<String, String> params = new HashMap<>();
                params.put("userId", user.getUserId());
                switch (position) {
                    case 0:
                        launchMiniProgram("pages/tabbar/index/index");
                        break;
                    case 1:
                        params.put("type", "modular017");
                        openActivity(DiscountHomeActivity.class);
                        break;
                    default:
                        showFailure("即将上线 敬请期待");
                        break;

                }
                String param1 = GsonUtils2.getInstance().toJson(params);
                Map<String, Object> param2Map = new HashMap<>();
                param2Map.put("param", param1);
                MobclickAgent.onEventObject(getContext(), "1edzuseh900h102hn4n6312dtb1a", param2Map);
            }
        });
        // Group-buy row: positions 0 to 2 open WeChat mini program pages and 3 opens housekeeping,
        // matching the four images from initPintuanModule; analytics follow the same form as the
        // activity row.
        pintuanModuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //用户没有登录，走登录流程
                UserBean user = BaseApplication.getCurrentUser();
                if (user == null) {
                    showPopupWindow();
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("userId", user.getUserId());
                switch (position) {
                    case 0:
                        launchMiniProgram("pages/tabbar/index/index");
                        break;
                    case 1:
                        //周周约
                        launchMiniProgram("pages/temporary/weekBook/index/index?title=周周约&status=2");
                        break;
                    case 2:
                        launchMiniProgram("yidu_tc/pages/miaosha/seckillList/index");
                        break;
                    case 3:
                        //管家服务
                        params.put("type", "modular018");
                        openActivity(HousekeepingActivity.class);
                        break;
                    default:
                        showFailure("即将上线 敬请期待");
                        break;

                }
                String param1 = GsonUtils2.getInstance().toJson(params);
                Map<String, Object> param2Map = new HashMap<>();
                param2Map.put("param", param1);
                MobclickAgent.onEventObject(getContext(), "1edzuseh900h102hn4n6312dtb1a", param2Map);
            }
        });
    }

    /**
     * Flipping restarts on resume because onStop halts it.
     */
    @Override
    public void onResume() {
        super.onResume();
        //开始播放
        viewFlipper.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止播放
        viewFlipper.stopFlipping();
    }

    /**
     * Both casts throw ClassCastException unless the host activity implements ConsentCallback and
     * MainContract.MainView.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (Activity) context;
        hostCallback = (ConsentCallback) context;
        if (context != null) {
            mainCallback = (MainContract.MainView) context;
        }
    }

    /**
     * Implemented by the host to learn that the user accepted the privacy text.
     */
    public interface ConsentCallback {
        void onConsentAccepted();
    }

    protected MainHomeNewPresenter createPresenter2() {
        return new MainHomeNewPresenter(tag, false);
    }

    /**
     * Holds the pages of shortcut tiles built by showTopModel.
     */
    @BindView(R.id.viewpager)
    WrapContentHeightViewPager typeViewpager;
    /**
     * Native ad pager, visible only while the top carousel has no server ads.
     */
    @BindView(R.id.adViewpager)
    ViewPager adViewpager;
    /**
     * Child fragments kept so the next rebuild can remove them from the child FragmentManager
     * before swapping the adapter.
     */
    List<Fragment> shopFragments = new ArrayList<>();
    List<Fragment> topWyFragments = new ArrayList<>();

    int shopPageIndex = 0;
    private int currentPosition = -1;

    /**
     * Two-column grid whose items are drawable ids; click positions 0 and 1 refer to these two
     * images in this order.
     */
    private void initActivityModule() {
        activityModule.setLayoutManager(new GridLayoutManager(hostActivity, 2));
        activityModuleAdapter = new ListMainHomeActivityModuleAdapter(getContext());
        activityModule.setNestedScrollingEnabled(false);
        activityModule.setAdapter(activityModuleAdapter);
        List<Integer> beans = new ArrayList<>();
        beans.add(R.mipmap.ic_module_bimai);
        beans.add(R.mipmap.ic_module_bendi);
        activityModuleAdapter.setNewData(beans);
    }

    /**
     * Four-column grid of drawable ids; the order here is the position the click handler switches
     * on.
     */
    private void initPintuanModule() {
        rv_pintuanshihui.setLayoutManager(new GridLayoutManager(hostActivity, 4));
        pintuanModuleAdapter = new ListMainHomeActivityModuleAdapter(getContext());
        rv_pintuanshihui.setNestedScrollingEnabled(false);
        rv_pintuanshihui.setAdapter(pintuanModuleAdapter);
        List<Integer> beans = new ArrayList<>();
        beans.add(R.mipmap.main_home_zhenshihui);
        beans.add(R.mipmap.main_home_baokuan);
        beans.add(R.mipmap.main_home_pintuangengshihui);
        beans.add(R.mipmap.main_home_anxinmaicai);
        pintuanModuleAdapter.setNewData(beans);
    }

    /**
     * Rebuilds the product tabs from server groups, or from one default group with an empty id
     * when the list is null or empty.
     */
    @Override
    public void showItemGroups(List<CosMainItemsGroupResponse.DataBean> list) {
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>();
            CosMainItemsGroupResponse.DataBean dataBean = new CosMainItemsGroupResponse.DataBean();
            dataBean.setGroupName("商品推荐");
            dataBean.setId("");
            list.add(dataBean);
        }
        // Old fragments are removed and committed at once so the child FragmentManager holds no
        // stale pages when the new adapter is set; a failure is logged and the rebuild goes on.
        try {
            int tempSize = shopFragments.size();
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            for (int i = 0; i < tempSize; i++) {
                Fragment fragment = shopFragments.get(i);
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        shopTitles.clear();
        shopFragments.clear();
        // Each group yields one tab title and one MainHomeShopsFragment keyed by its id, in the
        // same order.
        for (int i = 0; i < list.size(); i++) {
            CosMainItemsGroupResponse.DataBean dataBean = list.get(i);
            shopTitles.add(dataBean.getGroupName());
            shopFragments.add(MainHomeShopsFragment.newInstance(dataBean.getId()));
        }
        //设置选中下划线高度
        shopsClassification.setIndicatorHeight(10.0f);
        // The indicator is styled on each rebuild before the tab strip is bound to the new pager.
        shopsClassification.setIndicatorStyle(1);
        shopsAdapter = new ShopsPagerAdapter(getChildFragmentManager(), shopFragments, shopTitles);
        shopsViewPage.setAdapter(shopsAdapter);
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
                UserBean user = BaseApplication.getCurrentUser();
                if (user == null) {
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("userId", user.getUserId());
                MobclickAgent.onEventObject(getContext(), "1edzuseh900j102hn4n6312uwpyy", params);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        shopsViewPage.addOnPageChangeListener(shopsPageListener);
        // One second after the rebuild, the app bar behaviour gets a drag callback that allows
        // dragging. It is posted on the shared handler, and any exception thrown while setting it
        // is swallowed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                    behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                            return true;
                        }
                    });
                } catch (Exception e) {
                }
            }
        }, 1000);
    }

    /**
     * Messages shown in the flipper; the displayed child index equals the index in this list.
     */
    List<UserMessagesResponse.DataBean> messages;

    /**
     * A non-empty list hides both hint rows and fills the flipper. An empty one hides the flipper
     * and shows the no-messages hint when signed in, or the sign-in hint otherwise.
     */
    @Override
    public void showMessages(List<UserMessagesResponse.DataBean> dataBean) {
        viewFlipper.clearFocus();
        if (dataBean.size() > 0) {
            llPleaseLogHint.setVisibility(View.GONE);
            llNullMessageHint.setVisibility(View.GONE);
            viewFlipper.setVisibility(View.VISIBLE);
            messages = dataBean;
            // 清除上次加载的消息，保证子视图与消息列表一一对应
            viewFlipper.removeAllViews();
            for (int i = 0; i < dataBean.size(); i++) {
                //循环将数据放入ViewFlipper中
                View view = LayoutInflater.from(getContext()).inflate(R.layout.viewflipper_item, null);
                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);//标题
                TextView tv_message_time = (TextView) view.findViewById(R.id.tv_message_tiem);//时间
                TextView tv_text = (TextView) view.findViewById(R.id.tv_text);//内容
                ImageView im_new_message = (ImageView) view.findViewById(R.id.im_new_message);
                tv_title.setText(dataBean.get(i).getTitle());
                tv_text.setText(dataBean.get(i).getContent());
                tv_message_time.setText(dataBean.get(i).getCreateTime());
                // A read state of 0 shows the new-message dot on that row.
                if (dataBean.get(i).getReadState() == 0) {
                    im_new_message.setVisibility(View.VISIBLE);
                } else {
                    im_new_message.setVisibility(View.GONE);
                }
                //添加到viewFlipper中
                viewFlipper.addView(view);
            }
            //进入的效果
            viewFlipper.setInAnimation(getContext(), R.anim.come_in);
            viewFlipper.setOutAnimation(getContext(), R.anim.go_out);
            // Each message stays for 3000 ms before the next slides in.
            viewFlipper.setFlipInterval(3000);
            viewFlipper.startFlipping();
            // One listener on the flipper serves all messages; it reads the displayed child to
            // know which one was tapped.
            viewFlipper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id = viewFlipper.getDisplayedChild();
                    UserMessagesResponse.DataBean bean = messages.get(id);
                    // The message is marked read locally before the presenter is told, so a later
                    // tap does not report it again.
                    if (bean.getReadState() == 0) {
                        bean.setReadState(1);
                        presenter.loadItemsByKey(bean.getId());
                    }
                    // Routing by type: "fjrz" opens the house screen and "fkkm" the IoT message
                    // record; otherwise the jump description decides, falling back to the property
                    // web path and then to the conversation list.
                    if (bean.getType().equals("fjrz")) {
                        openActivity(MyHouseActivity.class);
                    } else if (bean.getType().equals("fkkm")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("recordId", bean.getRelatedDatald());
                        openActivity(IotMessageInfoActivity.class, bundle);
                    } else if (bean.getJumpJson() != null) {
                        // An app path in the jump description wins. Without one, the Android path
                        // is loaded as a class name by reflection and started with the order
                        // number and, when present, the refund id.
                        UserMessagesResponse.DataBean.JumpJsonBean.AndroidAppBean android = bean.getJumpJson().getAndroidAppPath();
                        if (android != null) {
                            ClipboardUtils.openAppPath(getContext(), android.getPath(), android.getParameter());
                        } else {
                            String orderNo = bean.getJumpJson().getOrderNo();
                            String path = bean.getJumpJson().getAndroidPath();
                            try {
                                Class<?> goalActivity = Class.forName(path);
                                Intent intent = new Intent(getContext(), goalActivity);
                                intent.putExtra("orderNo", orderNo);
                                if (!TextUtils.isEmpty(bean.getJumpJson().getRefundId())) {
                                    intent.putExtra("refundId", bean.getJumpJson().getRefundId());
                                }
                                startActivity(intent);
                            } catch (ClassNotFoundException | NullPointerException e) {
                                // A class that cannot be found or a null path is caught and only
                                // logged, so the tap does nothing.
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(bean.getWyJumpPath())) {
                            Intent intent = new Intent(getActivity(), WebWYActivity.class);
                            // The property path goes through ApiEndpoints.appendUserParams before
                            // loading.
                            intent.putExtra("wy_url", ApiEndpoints.appendUserParams(bean.getWyJumpPath()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } else {
                            openActivity(ConversationListActivity.class);
                        }
                    }
                }
            });
        } else {
            viewFlipper.setVisibility(View.GONE);
            // The empty-state hint depends on sign-in state, not on the empty list alone.
            if (BaseApplication.getCurrentUser() != null) {
                llPleaseLogHint.setVisibility(View.GONE);
                llNullMessageHint.setVisibility(View.VISIBLE);
            } else {
                llPleaseLogHint.setVisibility(View.VISIBLE);
                llNullMessageHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Four fixed tiles; the titles double as dispatch keys in initData, so a rename here has to be
     * made there too.
     */
    public void initTypeGrid() {
        typeBeans.clear();
        typeBeans.add(new MainHomeTypeBean(R.mipmap.main_home_feiyong, "费用查缴"));
        typeBeans.add(new MainHomeTypeBean(R.mipmap.main_home_baoxiu, "报事报修"));
        typeBeans.add(new MainHomeTypeBean(R.mipmap.main_home_kaimen, "手机开门"));
        typeBeans.add(new MainHomeTypeBean(R.mipmap.main_home_fangke, "访客邀约"));
        typeRecyclerview.setLayoutManager(new GridLayoutManager(hostActivity, 4));
        typeRecyclerview.setNestedScrollingEnabled(false);
        typeAdapter = new ListMainHomeTypeAdapter(typeBeans);
        typeRecyclerview.setAdapter(typeAdapter);
    }

    /**
     * Builds the shortcut pager from the server's chosen entries, or from ten bundled entries when
     * the response, its data or its list is empty; onCreateView calls it with null to draw the
     * defaults first.
     */
    @Override
    public void showTopModel(WyTopModelResponse bean) {
        List<WyTopModelResponse.DataBean.ChooseDataBean> chooseData;
        if (ObjectUtils.isEmpty(bean)
                || ObjectUtils.isEmpty(bean.getData())
                || ObjectUtils.isEmpty(bean.getData().getChooseData())) {
            chooseData = new ArrayList<>();
            int[] icons = new int[]{R.mipmap.main_home_gonggao, R.mipmap.main_home_face, R.mipmap.main_home_saomachongdian,
                    R.mipmap.main_home_hujiao, R.mipmap.main_home_tousu, R.mipmap.main_home_xiaoqu, R.mipmap.main_home_dongtai
                    , R.mipmap.main_home_toupiao, R.mipmap.main_home_wenjuan, R.mipmap.main_home_integral};
            String[] names = new String[]{"消息通知", "人脸采集", "扫码充电", "呼叫物业", "投诉举报", "小区活动", "小区动态", "投票表决", "问卷调查", "积分签到"};
            // icons and names are read by the same index, so both arrays must keep the same length
            // and order.
            for (int i = 0; i < icons.length; i++) {
                WyTopModelResponse.DataBean.ChooseDataBean dataBean = new WyTopModelResponse.DataBean.ChooseDataBean();
                dataBean.setName(names[i]);
                dataBean.setIcon(icons[i]);
                chooseData.add(dataBean);
            }
        } else {
            chooseData = bean.getData().getChooseData();
        }
        // Old pages are removed from the child FragmentManager first, for the same reason as in
        // showItemGroups.
        try {
            int tempSize = topWyFragments.size();
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            for (int i = 0; i < tempSize; i++) {
                Fragment fragment = topWyFragments.get(i);
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        topWyFragments.clear();
        List<WyTopModelResponse.DataBean.ChooseDataBean> chooseDataBeans = new ArrayList<>();
        // Up to nine entries fit on a single page.
        if (chooseData.size() <= 9) {
            //不超过9个
            topWyFragments.add(MainHomeTopWyFragment.newInstance(chooseData));
        } else {
            //超过9个
            int j = 0;
            // Above nine, a page is closed when the counter reaches 10, so the entry closing it
            // makes 11; the remainder is flushed at the last index. Example: 10 entries give one
            // page of 10, 15 give pages of 11 and 4, and 22 give 11 and 11 with no flush because
            // the list was just emptied.
            for (int i = 0; i < chooseData.size(); i++) {
                if (j == 10) {
                    chooseDataBeans.add(chooseData.get(i));
                    topWyFragments.add(MainHomeTopWyFragment.newInstance(chooseDataBeans));
                    j = 0;
                    chooseDataBeans = new ArrayList<>();
                } else {
                    chooseDataBeans.add(chooseData.get(i));
                    j++;
                }
                if (i == chooseData.size() - 1 && !chooseDataBeans.isEmpty()) {
                    topWyFragments.add(MainHomeTopWyFragment.newInstance(chooseDataBeans));
                }
            }
        }
        // A new adapter is set on each call; if creating it throws, the error is logged and the
        // pager keeps its previous adapter.
        try {
            TopWyPagerAdapter shopsAdapter = new TopWyPagerAdapter(getChildFragmentManager(), topWyFragments);
            typeViewpager.setAdapter(shopsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        typeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Header buttons; all four need a signed-in user, otherwise the login popup appears.
     */
    @OnClick({R.id.iv_scan, R.id.iv_search, R.id.rl_login_house, R.id.newsBroadcast})
    public void onClick(View view) {
        UserBean user = BaseApplication.getCurrentUser();
        if (user == null) {
            showPopupWindow();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", user.getUserId());
        switch (view.getId()) {
            case R.id.iv_scan:
                MobclickAgent.onEventObject(getContext(), "1edzuseh9001102hn4n631256pds", params);
                openActivity(ScanActivity.class);
                break;
            case R.id.iv_search:
                Bundle bundle = new Bundle();
                // Search opens only when a location is known, sending index 0 as latitude and 1 as
                // longitude as strings with the stored address; with no location the tap does
                // nothing and no event is logged.
                String[] location = BaseApplication.getInstance().getLocation();
                if (location != null) {
                    MobclickAgent.onEventObject(getContext(), "1edzuseh8000102hn4n6312gs7rz", params);
                    bundle.putString("latitude", location[0] + "");
                    bundle.putString("longitude", location[1] + "");
                    bundle.putString("address", address);
                    openActivity(SearchActivity.class, bundle);
                }
                break;
            case R.id.rl_login_house:
                MobclickAgent.onEventObject(getContext(), "1edzc6yux000102hn4n9368ygxya", params);
                // With no cached homes the user is sent to house authentication; otherwise the
                // picker opens.
                List<UserHomeBean.DataBean> dataBeans = DbUtil.queryDataBeans();
                if (dataBeans.size() == 0) {
                    openActivity(AuthenticationIntroduceActivity.class);
                } else {
                    showHousePicker();
                }
                break;
            case R.id.newsBroadcast:

                openActivity(ConversationListActivity.class);
                break;

        }
    }

    /**
     * Shows the home picker below the title bar and dims the window to half opacity; the dismiss
     * listener restores full opacity.
     */
    private void showHousePicker() {
        if (housePopup == null) {
            housePopup = new HouseSelectPopup(hostActivity, DbUtil.queryDataBeans());
            housePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    // Only a confirmed choice changes state: the name is shown and ads and groups
                    // load for the chosen house at once.
                    if (housePopup.isConfirmed()) {
                        UserHomeBean.DataBean bean = housePopup.getSelectedHome();
                        showHouseName(bean);
                        loadHomeData(bean.getHouseId());
                        // The record id is compared with currentHouseId, while loadHomeData above
                        // receives the house id; on a change both are saved, homes and shortcuts
                        // reload and a SelectHomeEvent goes to other subscribers.
                        if (!bean.getId().equals(currentHouseId)) {
                            currentHouseId = bean.getId();
                            AppPrefs.setCurrentHomeId(currentHouseId);
                            AppPrefs.saveHouseId(bean.getHouseId());
                            presenter.loadUserHouses();
                            EventBus.getDefault().post(new SelectHomeEvent());
                            presenter.loadTopModel();
                        }
                    }
                    ClipboardUtils.setBackgroundAlpha(hostActivity, 1f);
                    // Reset so a later dismissal without confirming does not repeat the switch.
                    housePopup.setConfirmed(false);
                }
            });
        }
        // Refreshed on every show so the reused popup reflects the current home list.
        housePopup.refreshData();
        housePopup.showAsDropDown(llTitle, 0, -10);
        setWindowAlpha(0.5f);
    }

    /**
     * Sets the window's alpha attribute; 0.5f dims the screen behind the picker.
     */
    public void setWindowAlpha(float alpha) {
        final Window window = hostActivity.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        hostActivity.getWindow().setAttributes(params);
    }

    /**
     * A non-empty list closes any open home error dialog; the label is then redrawn from the
     * application's stored home, not from this list.
     */
    @Override
    public void showHouses(List<UserHomeBean.DataBean> dataBeans) {
        if (!dataBeans.isEmpty()) {
            dismissErrorDialog();
        }
        showHouseName((UserHomeBean.DataBean) null);
    }

    /**
     * Looks the dialog up by its tag in the child FragmentManager; nothing happens when it is not
     * showing.
     */
    private void dismissErrorDialog() {
        FragmentManager fragmentManager = getChildFragmentManager();
        UserHomeErrorDialog dialogFragment = (UserHomeErrorDialog) fragmentManager.findFragmentByTag("USER_HOME_ERROR_DIALOG");
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }


    /**
     * Lets the host ask for homes again; does nothing when signed out.
     */
    public void refreshHomeData() {
        if (BaseApplication.getCurrentUser() != null) {
            presenter.loadUserHouses();
        }
    }

    /**
     * A null argument falls back to the application's stored home; the home used is written back
     * as current and shown with the fixed subtitle. With neither present, the labels stay as they
     * were.
     */
    public void showHouseName(UserHomeBean.DataBean dataBean) {
        if (dataBean == null) {
            dataBean = BaseApplication.getHomeData();
        }
        if (dataBean != null) {
            BaseApplication.setHomeData(dataBean);
            String houseName = dataBean.getHouseName();
            tvLoginHouse.setText(houseName);
            tvLogin_hint.setText("开启智慧生活");
        }
    }

    /**
     * An empty houseId is replaced by the stored home's house id. With an id, ads and product
     * groups are requested; without one, groups are still requested for a signed-in user and every
     * section is reset to its default at once.
     */
    public void loadHomeData(String houseId) {
        //房间id
        if (TextUtils.isEmpty(houseId)) {
            if (BaseApplication.getHomeData() == null) {
                houseId = "";
            } else {
                houseId = BaseApplication.getHomeData().getHouseId();
            }
        }
        if (!TextUtils.isEmpty(houseId)) {
            presenter.loadAds();
            presenter.loadMainItemGroups(houseId);
        } else {

            //如果房间id还是没有，然后调取物业分类，看看是否有数据
            if (ObjectUtils.isNotEmpty(BaseApplication.getCurrentUser())) {
                presenter.loadMainItemGroups("");
            }
            // Empty lists move the top carousel to the native ad path and fill the second carousel
            // with built-in items; null makes showItemGroups and showTopModel use their defaults.
            showBanners(new ArrayList<>());
            showAds(new ArrayList<>());
            showItemGroups(null);
            showTopModel(null);
        }
    }

    @Override
    public void showAdDetail(AdListResponse.DataBean dataBean) {
        // The first list feeds the top carousel and the second the lower one.
        showBanners(dataBean.getSyadsensePositionRotaryPlantingMap());
        showAds(dataBean.getXqadsensePositionRotaryPlantingMap());
    }

    /**
     * Stores the list for click lookup, then shows either the server images or, when it is null or
     * empty, the native ad pager.
     */
    @Override
    public void showBanners(List<AdListResponse.DataBean.AdsenseItemBean> bannerAds) {
        this.bannerAds = bannerAds;
        bannerImages.clear();
        banner.setBackground(null);
        if (bannerAds != null && !bannerAds.isEmpty()) {
            llBannerHome.setVisibility(View.VISIBLE);
            adViewpager.setVisibility(View.GONE);
            List<String> list = new ArrayList<>();
            String putOfRecord = "";
            // Records of items with upload type 3 are joined by commas for one batch display
            // report. Example: records r1 and r2 build "r1,r2,", and the trailing comma is cut
            // before submitting with action "2".
            for (int i = 0; i < bannerAds.size(); i++) {
                AdListResponse.DataBean.AdsenseItemBean itemBean = bannerAds.get(i);
                list.add(itemBean.getUrl());
                if (itemBean.getAdsenseUpType() == 3) {
                    putOfRecord += bannerAds.get(i).getPutofrecord() + ",";
                }
            }
            banner.setImages(list);
            if (!TextUtils.isEmpty(putOfRecord)) {
                putOfRecord = putOfRecord.substring(0, putOfRecord.length() - 1);
                presenter.submitPair(putOfRecord, "2");//批量展示上传
            }
            banner.setImageLoader(new GlideImageLoader());
            //设置轮播时间
            banner.setDelayTime(4000);
            banner.setPageTransformer(true, new DepthPageTransformer());
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        } else {
            // With no server ads the carousel row is hidden and the ad pager shown; loadNativeAd
            // either fills it or ends in showLocalBanners.
            llBannerHome.setVisibility(View.GONE);
            adViewpager.setVisibility(View.VISIBLE);
            loadNativeAd();
        }
    }

    /**
     * Last fallback for the top carousel, using two bundled images; showBanners has already left
     * bannerAds empty, so taps on these images do nothing.
     */
    private void showLocalBanners() {
        llBannerHome.setVisibility(View.VISIBLE);
        adViewpager.setVisibility(View.GONE);
        //本地默认banner
        bannerImages.clear();
        banner.setBackground(null);
        bannerImages.add(R.mipmap.index_slider1);
        bannerImages.add(R.mipmap.index_slider2);
        //设置图片集合
        banner.setImages(bannerImages);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置轮播时间
        banner.setDelayTime(4000);
        banner.setPageTransformer(true, new DepthPageTransformer());
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Feeds the second carousel. A null or empty list is replaced by four built-in items, two
     * linking to web pages and two carrying JSON that names an activity class for openLinkData.
     */
    @Override
    public void showAds(List<AdListResponse.DataBean.AdsenseItemBean> commercialBlock) {
        secondBannerAds = commercialBlock;
        banner2.setBackground(null);
        // Server items of upload type 3 get the same batch display report as in showBanners.
        if (commercialBlock != null && !commercialBlock.isEmpty()) {
            List<String> list = new ArrayList<>();
            String putOfRecord = "";
            for (int i = 0; i < commercialBlock.size(); i++) {
                AdListResponse.DataBean.AdsenseItemBean itemBean = commercialBlock.get(i);
                list.add(itemBean.getUrl());
                if (itemBean.getAdsenseUpType() == 3) {
                    putOfRecord += commercialBlock.get(i).getPutofrecord() + ",";
                }
            }
            banner2.setImages(list);
            if (!TextUtils.isEmpty(putOfRecord)) {
                putOfRecord = putOfRecord.substring(0, putOfRecord.length() - 1);
                presenter.submitPair(putOfRecord, "2");//批量展示上传
            }
        } else {
            secondBannerAds = new ArrayList<>();
            AdListResponse.DataBean.AdsenseItemBean setshop = new AdListResponse.DataBean.AdsenseItemBean();
            setshop.setLinkType(0);
            setshop.setLinkAddress("https://cos.homeapp.example/setshop.html");
            setshop.setUrl("https://cos.homeapp.example/staticImg/banners/setshop.png");
            setshop.setAdsenseUpType(1);
            AdListResponse.DataBean.AdsenseItemBean freeAdvertis = new AdListResponse.DataBean.AdsenseItemBean();
            freeAdvertis.setLinkType(0);
            freeAdvertis.setLinkAddress("https://cos.homeapp.example/freeAdvertising.html");
            freeAdvertis.setUrl("https://cos.homeapp.example/staticImg/banners/freeAdvertis.png");
            freeAdvertis.setAdsenseUpType(1);
            AdListResponse.DataBean.AdsenseItemBean regulation = new AdListResponse.DataBean.AdsenseItemBean();
            // Link type 3 routes the click to ClipboardUtils.openLinkData, so linkDataId holds the
            // serialized IntentParameterBean with the target class path.
            regulation.setLinkType(3);
            IntentParameterBean parameterBeanRegulation = new IntentParameterBean();
            IntentParameterBean.AndroidPathBean pathBeanRegulation = new IntentParameterBean.AndroidPathBean();
            pathBeanRegulation.setPath("com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountHome.DiscountHomeActivity");
            parameterBeanRegulation.setAndroidPath(pathBeanRegulation);
            regulation.setLinkDataId(GsonUtils2.getInstance().toJson(parameterBeanRegulation));
            regulation.setUrl("https://cos.homeapp.example/staticImg/banners/regulation.png");
            regulation.setAdsenseUpType(1);

            AdListResponse.DataBean.AdsenseItemBean timeLogin = new AdListResponse.DataBean.AdsenseItemBean();
            timeLogin.setLinkType(3);
            IntentParameterBean parameterBeanTimeLogin = new IntentParameterBean();
            IntentParameterBean.AndroidPathBean pathBeanTimeLogin = new IntentParameterBean.AndroidPathBean();
            pathBeanTimeLogin.setPath("com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integral.IntegralShopActivity");
            parameterBeanTimeLogin.setAndroidPath(pathBeanTimeLogin);
            timeLogin.setLinkDataId(GsonUtils2.getInstance().toJson(parameterBeanTimeLogin));
            timeLogin.setUrl("https://cos.homeapp.example/staticImg/banners/integerStore.png");
            timeLogin.setAdsenseUpType(1);
            secondBannerAds.add(setshop);
            secondBannerAds.add(freeAdvertis);
            secondBannerAds.add(regulation);
            secondBannerAds.add(timeLogin);
            List<String> list = new ArrayList<>();
            // Built-in items send no display report, unlike server items.
            for (int i = 0; i < secondBannerAds.size(); i++) {
                AdListResponse.DataBean.AdsenseItemBean itemBean = secondBannerAds.get(i);
                list.add(itemBean.getUrl());
            }
            banner2.setImages(list);
        }
        //设置图片加载器
        banner2.setImageLoader(new GlideImageLoader());
        //设置轮播时间
        banner2.setDelayTime(4000);
        // Loader, delay and transformer are applied in both branches before start is called.
        banner2.setPageTransformer(true, new DepthPageTransformer());
        //banner2设置方法全部调用完毕时最后调用
        banner2.start();

    }

    /**
     * Sets the house label back to the authentication prompt and deletes the cached homes and
     * locks from the local database; the callers here use it when the application holds no home.
     */
    @Override
    public void onHomeDataLoaded() {
        tvLoginHouse.setText("请认证房间");
        tvLogin_hint.setText("认证后享受更多服务");
        DbUtil.getDb().deleteAll(UserHomeBean.DataBean.class);
        DbUtil.getDb().delete(MyLocksResponse.DataBean.class);
    }

    /**
     * Presenter callback that opens the key-sharing screen.
     */
    @Override
    public void showEmptyState() {
        openActivity(MyKeysShareActivity.class);
    }

    /**
     * Dialog whose text is read as a phone number on confirm.
     */
    private MessageDialogFragment servicePhoneDialog;

    /**
     * Opens the dialer with the dialog's text through ACTION_DIAL, which places no call; a missing
     * dialog or empty text does nothing.
     */
    @Override
    public void onPositiveClick() {
        if (servicePhoneDialog != null) {
            String servicePhone = servicePhoneDialog.getContent();
            if (!TextUtils.isEmpty(servicePhone)) {
                startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + servicePhone)));
            }
        }
    }

    /**
     * Retry from the home error dialog; asks the presenter for homes again.
     */
    @Override
    public void reloadHouses() {
        presenter.loadUserHouses();
    }

    /**
     * 显示无房间信息提示框
     */
    private void showNoHouseHint() {
        final LoginPromptPopup popup = new LoginPromptPopup(getContext());
        // Clipping is off so the popup may extend past the screen edges; it is centred on the
        // activity's decor view.
        popup.setClippingEnabled(false);
        popup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Pager over native ad views that are already loaded. A view is attached and rendered only
     * when its page is instantiated, and detached when the pager destroys that page.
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
            NativeExpressADView view = adViews.get(position);
            // Attached before render is called, and rendered again whenever the pager recreates
            // this page.
            container.addView(view);
            view.render();
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Set by loadNativeAd before the request; buildAdSize reads adHeight.
     */
    private int adWidth;
    private int adHeight;
    /**
     * When true, a video ad is preloaded and onADLoaded does not set up the pager.
     */
    private boolean videoPreload;
    /**
     * Number of ads requested, and also the bound at which the rotation index wraps back to 0.
     */
    int adPageCount = 4;
    int adPageIndex = 0;

    /**
     * Handler shared by the ad rotation (message 105) and the delayed app-bar setup; onDestroy
     * clears both.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msgr) {
            super.handleMessage(msgr);
            if (msgr.what == 105) {
                // Each tick shows adPageIndex, then advances it, wrapping at adPageCount: with 4
                // ads the pages run 0, 1, 2, 3, 0 every adSwitchInterval ms, and each tick
                // schedules the next.
                if (adPageIndex == adPageCount) {
                    adPageIndex = 0;
                }
                adViewpager.setCurrentItem(adPageIndex);
                adPageIndex++;
                handler.sendEmptyMessageDelayed(105, adSwitchInterval);
            }
        }
    };
    /**
     * Milliseconds between ad pages.
     */
    int adSwitchInterval = 5000;

    private void loadNativeAd() {
        // This clears only the pending ad rotation ticks on the shared handler. That stops an
        // earlier rotation before a new pager gets its own timer, and leaves the delayed app-bar
        // drag setup posted by showItemGroups in place.
        handler.removeMessages(105);
        try {
            // The size fields are set before the request because buildAdSize reads them; a
            // NumberFormatException during ad setup is logged.
            adWidth = 310;
            adHeight = 180;
            nativeExpressAd = new NativeExpressAD(getContext(), buildAdSize(), getAdPlacementId(), this);
            nativeExpressAd.loadAD(adPageCount);
        } catch (NumberFormatException e) {
            Log.w(logTag, "ad size invalid.");
        }
    }

    /**
     * Installs the loaded ads and starts rotation; the first tick fires after one full interval.
     */
    private void setupAdPager(List<NativeExpressADView> list) {
        adViewpager.setAdapter(new NativeAdPagerAdapter(list));
        adViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Syncing the index here makes rotation continue from the page the user swiped to.
                adPageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        handler.sendEmptyMessageDelayed(105, adSwitchInterval);
    }

    /**
     * Width is passed as -1 and height as adHeight, which loadNativeAd sets to 180.
     */
    private ADSize buildAdSize() {
        int sysWidth = -1;
        int sysHeight = adHeight;
        return new ADSize(sysWidth, sysHeight);
    }


    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.i(logTag, "onADLoaded: " + list.size());
        // The previously held ad view is destroyed before the first new one is kept.
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
        if (list != null && !list.isEmpty()) {
            nativeAdView = list.get(0);
            Log.i(logTag, "onADLoaded, video info: " + describeAd(nativeAdView));
            // 2 为视频类型广告
            if (nativeAdView.getBoundData().getAdPatternType() == 2) {
                // For a video ad (pattern type 2), preloading starts only when videoPreload is
                // set; any other type clears the flag, so the pager is set up for every non-video
                // ad.
                if (videoPreload) {
                    nativeAdView.preloadVideo();
                }
            } else {
                videoPreload = false;
            }
            if (!videoPreload) {
                setupAdPager(list);
            }
            return;
        }
        // An empty result falls back to the bundled top carousel.
        showLocalBanners();
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.i(logTag, "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.i(logTag, "onRenderSuccess");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i(logTag, "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i(logTag, "onADClosed");
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.i(logTag, "onADLeftApplication");
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(logTag, String.format("onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
        // No ad available takes the same fallback as an empty load.
        showLocalBanners();
    }

    /**
     * Builds a one-line summary for logging; returns null when the ad has no bound data.
     */
    private String describeAd(NativeExpressADView ad) {
        AdData adData = ad.getBoundData();
        if (adData != null) {
            String title = adData.getTitle();
            String desc = adData.getDesc();
            int patternType = adData.getAdPatternType();
            Log.d(logTag, "eCPMLevel = " + adData.getECPMLevel() + " , videoDuration = " + adData.getVideoDuration());
            return "title:" + title + ",desc:" + desc + ",patternType:" + patternType;
        } else {
            return null;
        }
    }

    /**
     * Opens the given page of the configured WeChat mini program in its release build; when WeChat
     * is not installed, a toast is shown and nothing is sent.
     */
    public void launchMiniProgram(String path) {
        String ID = getResources().getString(R.string.Wechat_APPID);
        //通过WXAPIFactory工厂获取IWXApI的示例
        final IWXAPI api = WXAPIFactory.createWXAPI(getContext(), ID);
        //判断用户是否已安装微信客户端
        if (api.isWXAppInstalled()) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
            req.path = path;          //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
            //可选打开 开发版，体验版和正式版
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        } else {
            ToastUtils.showShort("您尚未安装微信客户端，请安装后重试");
        }
    }

    /**
     * Placement id passed to NativeExpressAD with each request.
     */
    private String getAdPlacementId() {
        return "YOUR_AD_PLACEMENT_ID";
    }
}
