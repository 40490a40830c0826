/*
 * Door tab page that keeps the latest key list as a JSON string and opens the record, key-list or
 * open-door screens on click. initView first uses the cached key JSON from AppPrefs and requests
 * it from the presenter only when the cache is empty. showKeysData stores whatever the presenter
 * later delivers. Between onCreateView and onDestroyView it is subscribed on EventBus for a
 * re-login string and for open-record beans. A tap on the open-door area also rotates the popup ad
 * index stored in AppPrefs, saves the chosen ad and may report the click before starting OpenDoor.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_door_new;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysList.MyKeysListNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.OpenDoor.OpenDoor;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.QueryRecord.QueryRecordNewActivity;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_smart.MainSmartFragment;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.AdListResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyLocksNewBean;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.dd2007.app.zhihuiejia.tools.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainSmartDoorNewFragment extends BaseFragment<MainSmartDoorNewPresenter> implements MainSmartDoorNewContract.MainSmartDoorNewView {
    private View rootView;
    /**
     * Set in onAttach from getParentFragment; it is null when this fragment is not nested, and the
     * cast throws if the parent is of another type.
     */
    private MainSmartFragment parentFragment;
    private Activity activity;
    /**
     * Raw key-list JSON; when it is null or empty, a tap on the open-door area shows an error
     * instead of opening.
     */
    private String keysBean;
    /**
     * Mirrors the last onHiddenChanged value and is false until that first runs; anewLoginData
     * refreshes only while it is false.
     */
    private boolean hidden;
    /**
     * Starts true and is toggled by onResume and onPause; in this class it is only logged.
     */
    boolean resumed = true;

    @Override
    protected MainSmartDoorNewPresenter createPresenter() {
        return onHomeDataLoaded();
    }

    /**
     * 创建该Fragment实例的工厂方法
     */
    public static MainSmartDoorNewFragment newInstance(String title) {
        MainSmartDoorNewFragment fragment = new MainSmartDoorNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_hw_door_new, container, false);
        ButterKnife.bind(this, rootView);
        // EventBus throws on a second register of the same subscriber, hence the check before
        // registering.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Paired with the register in onCreateView, so bus events stop reaching this fragment once
        // its view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View setup runs here, after onCreateView has inflated and bound the layout.
        initView();
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void anewLoginData(String msg) {
        if ("anewLogin".equals(msg)) {
            if (!hidden) {
                if (BaseApplication.getCurrentUser() != null) {
                    presenter.requestKeysInfo();// 请求钥匙列表信息
                }
            }
        }
    }

    @Override
    protected void initView() {
        // A non-empty cache is shown directly and no request is made here; only an empty cache
        // with a signed-in user triggers a fetch.
        if (TextUtils.isEmpty(AppPrefs.getDoorKeysJson())) {
            if (BaseApplication.getCurrentUser() != null) {
                presenter.requestKeysInfo();// 请求钥匙列表信息
            }
        } else {
            showKeysData(AppPrefs.getDoorKeysJson());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.infoWithTag("MainSmartDoorNewFragment", "isVisibleToUser:" + isVisibleToUser);
        // Returns early until onCreateView has set rootView; after that, every visible hint with a
        // signed-in user refetches the keys, even when the cache is filled.
        if (rootView == null) return;
        if (isVisibleToUser) {
            if (BaseApplication.getCurrentUser() != null) {
                presenter.requestKeysInfo();// 请求钥匙列表信息
            }
        }
    }

    @Override
    public void onResume() {
        resumed = true;
        LogUtil.infoWithTag("MainSmartDoorNewFragment", "onResume:" + resumed);
        super.onResume();
    }


    @Override
    public void onPause() {
        resumed = false;
        LogUtil.infoWithTag("MainSmartDoorNewFragment", "onPause:" + resumed);
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        // Cast in the same step as the activity, so both fields are ready before onCreateView.
        parentFragment = (MainSmartFragment) getParentFragment();
    }


    protected MainSmartDoorNewPresenter onHomeDataLoaded() {
        return new MainSmartDoorNewPresenter(tag);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ll_query_record, R.id.ll_my_keys, R.id.rl_keys_home})
    public void onViewClicked(View view) {
        // With no signed-in user, any of the three taps shows the popup window and nothing opens.
        if (BaseApplication.getCurrentUser() == null) {
            showPopupWindow();
            return;
        }
        Bundle bundle = new Bundle();
        // An empty eventId means nothing is tracked; the empty-keys branch returns before the
        // tracking step.
        String eventId = "";
        switch (view.getId()) {
            case R.id.ll_query_record:
                openActivity(QueryRecordNewActivity.class, bundle);
                eventId = "modular028";
                break;
            case R.id.ll_my_keys:
                bundle.putString("MyLocksNewBean", keysBean);
                openActivity(MyKeysListNewActivity.class, bundle);
                eventId = "modular030";
                break;
            case R.id.rl_keys_home:
                if (TextUtils.isEmpty(keysBean)) {
                    showError("未找到钥匙列表");
                    return;
                } else {
                    String ad = AppPrefs.getAdListJson();
                    if (!TextUtils.isEmpty(ad)) {
                        AdListResponse adResponse = JsonUtils.parseToT(ad, AdListResponse.class);
                        AdListResponse.DataBean data = adResponse.getData();
                        if (data != null) {
                            List<AdListResponse.DataBean.AdsenseItemBean> records = data.getAdsensePositionPopup();
                            if (records != null && !records.isEmpty()) {
                                // Advances the stored index by one and wraps to 0 at the last
                                // item: with 3 records, index 1 becomes 2, while index 2 or
                                // anything larger becomes 0.
                                int position = data.getPopupIndex();
                                if (position >= (records.size() - 1)) {
                                    position = 0;
                                } else {
                                    position++;
                                }
                                data.setPopupIndex(position);
                                // 覆盖
                                adResponse.setData(data);
                                // Writes the whole response back with the advanced index, so the
                                // next tap picks the following ad.
                                AppPrefs.setAdListJson(GsonUtils2.getInstance().toJson(adResponse));

                                AdListResponse.DataBean.AdsenseItemBean adsenseItemBean = records.get(position);
                                // Stores the selected record as JSON under the popup ad key,
                                // replacing any earlier choice.
                                AppPrefs.setPopupAdJson(GsonUtils2.getInstance().toJson(adsenseItemBean));

                                // 点击录入
                                if (adsenseItemBean.getAdsenseUpType() == 3) {
                                    // Only ads whose up type is 3 are reported, with type "2"; the
                                    // report goes through the presenter before OpenDoor starts.
                                    presenter.recordAdClick(adsenseItemBean.getPutofrecord(), "2");
                                }
                            } else {
                                // With no ad records, no data, or no cached list, the literal text
                                // "null" is stored under the popup key rather than removing it.
                                AppPrefs.setPopupAdJson("null");
                            }
                        } else {
                            AppPrefs.setPopupAdJson("null");
                        }
                    } else {
                        AppPrefs.setPopupAdJson("null");
                    }
                    // Hands the key JSON and this class's name to OpenDoor; addOpenRecord later
                    // accepts only beans that carry the same name back.
                    bundle.putString("OpenDoorBean", keysBean);
                    bundle.putString("activity_type", "MainSmartDoorNewFragment");
                    openActivity(OpenDoor.class, bundle);
                    eventId = "modular029";
                }
                break;
        }
        if (!TextUtils.isEmpty(eventId)) {
            // Reports the chosen string through ClipboardUtils.trackEvent; a tap without keys
            // never reaches this point.
            ClipboardUtils.trackEvent(getContext(), eventId, "YOUR_APP_KEY");
        }
    }

    @Override
    public void showKeysData(String data) {
        // Stored without parsing; it is handed as is to the key-list and open-door screens.
        this.keysBean = data;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addOpenRecord(MyLocksNewBean.GuardListBean keysBean) {
        // Only beans whose activity type names this class lead to an open-record report, so
        // records meant for other screens are skipped.
        if (keysBean.getActivityType().equals("MainSmartDoorNewFragment"))
            presenter.addOpenRecord(keysBean);
    }
}
