/*
 * Shows the smart-park home tab: it fills two text banners with each cloud card's plate number and
 * remaining days, and routes three buttons to card purchase, parking records and temporary payment
 * once the user checks pass. On view creation it builds a comma-joined list of property company
 * base URLs from the stored homes. A successful payment event sets needRefresh, which the next
 * onResume or visibility change consumes by refetching the cards.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_park;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.QueryRecord.QueryRecordActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.tempPayNew.TempPayNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.vipCard.vipCardList.VipCardList;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.AppPayResultEvent;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.CarCloudCardResponse;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.dd2007.app.zhihuiejia.tools.LogUtil;
import com.dd2007.app.zhihuiejia.view.popup.prompt.LoginPromptPopup;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 智慧园区
 */


public class MainSmartParkFragment extends BaseFragment<CarCardPresenter> implements CarCardContract.CarCardView {

    /**
     * Tracks whether lazyLoad(true) has run without a matching lazyLoad(false), so hiding only
     * undoes a load that happened.
     */
    private boolean isLazyLoaded;
    /**
     * Set once setUserVisibleHint runs with a view present; until then onViewCreated performs the
     * first visible load itself.
     */
    private boolean hasVisibilityChanged;
    /**
     * Slash-terminated base URLs, each followed by a comma, or empty when no stored home has one;
     * empty blocks every button in onClick.
     */
    private String wyHouseUrls;
    private Activity hostActivity;
    @BindView(R.id.tv_banner1)
    TextBannerView tvBanner1    ;
    @BindView(R.id.tv_banner2)
    TextBannerView tvBanner2;

    @Override
    protected CarCardPresenter createPresenter() {
        return onHomeDataLoaded();
    }

    public static MainSmartParkFragment newInstance(String defaultText) {
        MainSmartParkFragment fragment = new MainSmartParkFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a non-Activity
        // context; the reference is used to start the card-list screen.
        this.hostActivity = (Activity) context;
    }

    private View rootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Keeping the first inflated view means banner contents survive when the fragment's view
        // is created again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main_hw_park, container, false);
        }
        //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding runs on every call, including when rootView is reused, so the fields always
        // point at this view tree.
        ButterKnife.bind(this, rootView);
        buildHouseUrls();
        // The guard avoids a second registration when onCreateView runs again for the same
        // instance; the single unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        tvBanner1.startViewAnimator();
        tvBanner2.startViewAnimator();
        // A payment that succeeded while this tab was in the background is reflected here with one
        // refetch; clearing the flag prevents repeat fetches.
        if (needRefresh) {
           presenter. fetchCarCards();
           needRefresh = false;
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        tvBanner1.stopViewAnimator();
        tvBanner2.stopViewAnimator();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Delivered on the main thread, so needRefresh is only written there; failed payments leave it
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chairRefresh(AppPayResultEvent appPayResultEvent) {
        if (appPayResultEvent.isSuccess()) {
            needRefresh = true;
        }
    }

    /**
     * Example: homes whose URLs are "x", "x/", "y" and empty give "x/,y/," because "x" is
     * normalized to "x/" and then found in urlCache, and the empty one is skipped.
     */
    private void buildHouseUrls() {
        List<UserHomeBean.DataBean> dataBeanList = DbUtil.queryDataBeans();
        StringBuilder stringBuilder = new StringBuilder();
        List<String> urlCache = new ArrayList<>();
        for (UserHomeBean.DataBean data : dataBeanList) {
            String url = data.getWycompanyUrl();
            if (!TextUtils.isEmpty(url)) {
                if (!url.endsWith("/")) {
                    url += "/";
                }
                if (urlCache.contains(url)) {
                    continue;
                }
                stringBuilder.append(url);
                stringBuilder.append(",");
                urlCache.add(url);
            }
        }
        LogUtil.error("SmartParkFragment     WYHouseURL-stringBuilder" + stringBuilder.toString());
        wyHouseUrls = stringBuilder.toString();
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resetFlags();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers the case where the fragment is already visible before any setUserVisibleHint call
        // with a view present.
        if (!hasVisibilityChanged && getUserVisibleHint()) {
            lazyLoad(true);
            isLazyLoaded = true;
        }
        // The card list is requested every time the view is created, regardless of visibility.
        presenter.fetchCarCards();


    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Calls before the view exists are ignored, leaving hasVisibilityChanged false so
        // onViewCreated handles the first load.
        if (rootView == null)
            return;
        // This also refreshes when the tab turns invisible, since the flag is checked before the
        // visibility branch.
        if (needRefresh) {
            presenter.fetchCarCards();
            needRefresh = false;
        }
        hasVisibilityChanged = true;
        if (isVisibleToUser) {
            lazyLoad(true);
            isLazyLoaded = true;
        } else {
            if (isLazyLoaded) {
                lazyLoad(false);
                isLazyLoaded = false;
            }
        }

    }

    private void lazyLoad(boolean lazyLoad) {

    }

    private void resetFlags() {
        isLazyLoaded = false;
        hasVisibilityChanged = false;
    }

    private boolean hasNoUser() {
        return DbUtil.queryUser() == null;
    }

    @Override
    public void onPause() {
        super.onPause();
        hideLoading();
    }

    /**
     * Protected so a subclass can supply a different presenter; the fragment's tag is handed to
     * the presenter and on to its request builder.
     */
    protected CarCardPresenter onHomeDataLoaded() {
        return new CarCardPresenter(this.tag);
    }


    @OnClick({R.id.ll_container_rechargeOnline, R.id.ll_park_temporary, R.id.ll_parkRecord})
    public void onClick(View view) {
        // Checks run in order: no current user shows the general popup, no stored user shows the
        // login prompt, and missing URLs show a toast; any failure stops navigation.
        if (BaseApplication.getCurrentUser() == null) {
            showPopupWindow();
            return;
        }
        if (hasNoUser()) {
            showLoginPopup();
            return;
        }
        if (TextUtils.isEmpty(wyHouseUrls)) {
            ToastUtils.showShort("当前物业公司地址获取错误，请退出重新登陆");
            return;
        }
        // Stays empty unless a button case sets it, and an empty code skips event tracking.
        String modularCode = "";


        switch (view.getId()) {
            case R.id.ll_container_rechargeOnline: {
                // Visitors, recognized by a push token equal to "visitor", are blocked only from
                // the card purchase screen; the other two buttons let them through.
                if ("visitor".equals(BaseApplication.getPushToken())) {
                    showError("游客无法使用此功能");
                    return;
                }
                startActivity(new Intent(hostActivity, VipCardList.class).putExtra("wyHouseURLArray", wyHouseUrls));
                modularCode = "modular038";
                break;
            }

            case R.id.ll_parkRecord: {
                openActivity(QueryRecordActivity.class);
                modularCode = "modular036";
                break;
            }
            case R.id.ll_park_temporary: {
                openActivity(TempPayNewActivity.class);
                modularCode = "modular037";

                break;
            }
        }

        if (!TextUtils.isEmpty(modularCode)) {
            ClipboardUtils.trackEvent(getContext(), modularCode, "1edzuseh900p103hn4n6313nadzt");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    boolean needRefresh = false;

    @Override
    public void showCarCards(List<CarCloudCardResponse.DataBean> data) {
        // s1 and s2 are index-aligned: card i contributes its plate to s1 and its day count with a
        // 天 suffix to s2, e.g. 15 days becomes "15天".
        List<String> s1 = new ArrayList<>();
        List<String> s2 = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            CarCloudCardResponse.DataBean dataBean = data.get(i);
            s1.add(dataBean.getVehicleNo());
            s2.add(dataBean.getDays() + "天");
        }
        tvBanner1.setDatas(s1);
        tvBanner2.setDatas(s2);
    }

    private void showLoginPopup() {
        LoginPromptPopup loginPromptPopup = new LoginPromptPopup(getContext());
        loginPromptPopup.setClippingEnabled(false);
        // Shown centered over the host activity's decor view; clipping is off so the popup may
        // extend past the screen bounds.
        loginPromptPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
