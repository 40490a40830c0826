/*
 * Runs the home-page scan-to-charge card: it loads the user's recharge card through
 * MainUserPresenter, shows balance and charging state, and routes taps to scanning, stopping a
 * charge, history or top-up screens. The contract calls showCardInfo and saveOperatorInfo fill the
 * shared fields cardInfo, chargeState, powerTime, operatorId and houseId that the click handlers
 * and the Handler read. While the card is charging, the Handler ticks the elapsed time each second
 * and checks the card again after five seconds. loadData, a stop request and view teardown each
 * clear that Handler's queue first.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_recharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance.BalanceActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.scan.ScanActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.chargemoney_history.ChargeMoneyHistoryActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.recharge_history.RechargeHistoryActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.RechargeRequest;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.AppPayResultEvent;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.EventOneCardRefresh;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.EventRechargeRefresh;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.RechargeCardInfoBean;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.dd2007.app.zhihuiejia.tools.LogUtil;
import com.dd2007.app.zhihuiejia.view.dialog.ConfirmDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe: 首页扫码充电
 */
public class MainSmartRechargeFragment extends BaseFragment implements MainSmartRechargeContract.View, ConfirmDialog.ConfirmDialogListener, OnRefreshListener {


    /**
     * Sets no arguments bundle; all data is loaded after the view is created.
     */
    public static MainSmartRechargeFragment newInstance() {
        MainSmartRechargeFragment fragment = new MainSmartRechargeFragment();
        return fragment;
    }

    @BindView(R.id.tv_recharge_time)
    TextView tvRechargeTime;
    @BindView(R.id.tv_recharge_balance)
    TextView tvRechargeBalance;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.state_recharge)
    TextView tv_state;
    @BindView(R.id.ll_recharge_time)
    LinearLayout llRechargeTime;
    /**
     * Set in onAttach, which runs before onCreateView, so the scanner intents built from it have a
     * context.
     */
    private Activity hostActivity;
    private String operatorId;
    private String houseId;

    private RechargeCardInfoBean cardInfo;
    private int chargeState = 0;//0:空闲；1：充电中
    /**
     * Charge start time from the latest charging reply; the one-second tick measures elapsed time
     * from it.
     */
    private String powerTime;
    private Intent scanIntent = null;
    /**
     * Set when a payment succeeds and consumed by onResume, so the balance is re-read once when
     * the user returns from paying.
     */
    private boolean needRefresh = false;
    private boolean hidden;//是否隐藏fragment

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    private View rootView;
    private Unbinder unbinder;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;//是否隐藏
        // Hiding also dismisses any loading indicator so it is not left over the card when the tab
        // comes back.
        if (hidden) {
            hideLoading();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView == null) {
            return;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 避免多次从xml中加载布局文件
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main_hw_recharge, container, false);
        }
        // 缓存的rootView需要判断是否已经被加过parent
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            // Android refuses to add a view that still has a parent, so the cached root is
            // detached before the container adds it again.
            parent.removeView(rootView);
        }
        // Binding is redone on every view creation, including reuse of the cached root;
        // onDestroyView releases it.
        unbinder = ButterKnife.bind(this, rootView);
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setOnRefreshListener(this);
        // Default scanner intent; the click handler rebuilds it with the scan_type extra before
        // each launch.
        scanIntent = new Intent(hostActivity, ScanActivity.class);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A full reload runs each time the view is created, which also stops the timers and resets
        // chargeState.
        loadData(true);
    }

    //重新登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void anewLoginData(String event) {
        // Acts only on the string "anewLogin" and only while the fragment is shown; any other
        // String posted on the bus is ignored here.
        if ("anewLogin".equals(event) && !hidden) {
            if (BaseApplication.getCurrentUser() != null) {
                ((MainUserPresenter) presenter).queryRechargeInfo();
                // The full reload covers the balance, so a pending post-payment refresh is
                // dropped.
                needRefresh = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs a known card number; with no card yet, the flag stays set and is tried again on a
        // later resume.
        if (needRefresh && cardInfo != null) {
            ((MainUserPresenter) presenter).queryCardInfo(cardInfo.getCardno());
            needRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also hides a loading indicator left from onConfirm if the user leaves before the stop
        // reply.
        hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    private void loadData(boolean refresh) {
        // Clears every pending message and posted Runnable, including the one-second tick and
        // delayed re-queries, before anything else.
        handler.removeCallbacksAndMessages(null);
        if (refresh) {
            // Logged out: nothing is queried and chargeState keeps its value.
            if (BaseApplication.getCurrentUser() == null) {
                return;
            }
            ((MainUserPresenter) presenter).queryRechargeInfo();
            // Resetting to idle lets the next charging reply pass the chargeState != 1 test in
            // showCardInfo and restart the timers just cleared.
            chargeState = 0;
        }
    }

    //更新首页一键充电余额
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRecharingCardInfo(EventRechargeRefresh refresh) {
        // Re-reads the card only when the event's state is true and a card is known; EventBus
        // picks this overload by event type, not by name.
        if (refresh.isState() && cardInfo != null) {
            ((MainUserPresenter) presenter).queryCardInfo(cardInfo.getCardno());
        }
    }

    //"支付成功后刷新余额
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRecharingCardInfo(AppPayResultEvent event) {
        if (event.isSuccess()) {
            // Only marks the refresh; the query runs in onResume once this screen is back in
            // front.
            needRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AppPayResult(EventOneCardRefresh refresh) {
        // mSmartRefresh is null after unbinding; autoRefresh leads to onRefresh and a full
        // recharge-info query.
        if (mSmartRefresh != null) {
            mSmartRefresh.autoRefresh();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (Activity) context;
    }

    protected MainUserPresenter newPresenter() {
        return new MainUserPresenter(tag);
    }

    @OnClick({R.id.ll_container_recharge, R.id.ll_recharge, R.id.ll_rechargeHistory, R.id.tv_recharge})
    public void onClick(View view) {
        // A logged-out user gets the login popup for every item, and nothing is tracked.
        if (BaseApplication.getCurrentUser() == null) {
            showPopupWindow();
        } else {
            // Stays empty unless a branch sets it, and only a non-empty code is tracked.
            String modularCode = "";
            switch (view.getId()) {
                case R.id.ll_container_recharge:
                    // No card yet: the scanner opens in recharge mode to bind one.
                    if (cardInfo == null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("scan_type", "recharge");
                        // A fresh Intent each time, so the extras go onto a new intent.
                        scanIntent = new Intent(hostActivity, ScanActivity.class);
                        startActivity(scanIntent.putExtras(bundle));
                    } else {
                        // State 1 means charging, so the tap offers to stop; any other state,
                        // including -1, opens the scanner.
                        if (cardInfo.getCardState() == 1) {
                            showStopChargeDialog();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("scan_type", "recharge");
                            scanIntent = new Intent(hostActivity, ScanActivity.class);
                            startActivity(scanIntent.putExtras(bundle));
                        }
                    }
                    // Set after either branch, so this item is tracked even when the tap only
                    // opened the stop dialog.
                    modularCode = "modular043";
                    break;
                case R.id.ll_recharge: //充值记录
                    // Example: tapping 充值记录 with no card shows the bind hint, and since
                    // modularCode stays empty nothing is tracked.
                    if (cardInfo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("Cardno", cardInfo.getCardno());
                        openActivity(ChargeMoneyHistoryActivity.class, bundle);
                        modularCode = "modular042";
                    } else {
                        showFailure("请先扫描插座码绑定运营商");
                    }
                    break;
                case R.id.ll_rechargeHistory: //充电记录
                    if (cardInfo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("Cardno", cardInfo.getCardno());
                        openActivity(RechargeHistoryActivity.class, bundle);
                        modularCode = "modular044";
                    } else {
                        showFailure("请先扫描插座码绑定运营商");
                    }
                    break;
                case R.id.tv_recharge://充值
                    // The balance goes through Double.valueOf for card_balance, so a null balance
                    // takes the hint path rather than throwing.
                    if (cardInfo != null && cardInfo.getAccmoney() != null) {
                        // operatorId and houseId come from saveOperatorInfo and are null until it
                        // has run.
                        startActivity(new Intent(getContext(), BalanceActivity.class).putExtra("card_no", cardInfo.getCardno()).putExtra("card_type","0").putExtra("operator_id", operatorId).putExtra("house_id", houseId).putExtra("card_balance", Double.valueOf(cardInfo.getAccmoney())));
                        modularCode = "modular041";
                    } else {
                        showFailure("请先扫描插座码绑定运营商");
                    }
                    break;
            }

            if (!TextUtils.isEmpty(modularCode)) {
                ClipboardUtils.trackEvent(getContext(), modularCode, "YOUR_APP_KEY");
            }
        }

    }

    @Override
    public void showCardInfo(RechargeCardInfoBean cardInfo) {
        // Fields are null once the view is unbound, so a late reply is dropped without touching
        // views.
        if (mSmartRefresh == null) {
            return;
        }
        // Ends a pull-down refresh whichever request this reply answers.
        mSmartRefresh.finishRefresh();
        this.cardInfo = cardInfo;
        // After any response the field is never null. A null response leaves an empty bean, so
        // later clicks take the card-present paths unless they need the balance.
        if (this.cardInfo == null) {
            this.cardInfo = new RechargeCardInfoBean();
        }
        if (cardInfo != null) {
            // Example: a balance of 12.5 is shown as "12.5元".
            tvRechargeBalance.setText(cardInfo.getAccmoney() + "元");
            if (cardInfo.getCardState() == 1) {//充电中
                // Updated on every charging reply, even when the timers are already running.
                powerTime = cardInfo.getPowertime();
                // Only the switch from idle starts the timers, so repeated charging replies do not
                // stack a second one-second loop.
                if (chargeState != 1) {
                    tv_state.setText("结束充电");
                    tvRechargeTime.setText("0分钟");
                    llRechargeTime.setVisibility(View.VISIBLE);
                    // Starts the elapsed-time tick at once; it then re-posts itself every second.
                    handler.sendEmptyMessage(TIMING_1S);
                    // Despite its name, this one-shot status check fires after 5000 ms.
                    handler.sendEmptyMessageDelayed(TIMING_10S, 5 * 1000);
                    chargeState = 1;
                }
            } else if (cardInfo.getCardState() == -1) {//不能充电
                chargeState = 0;
                tv_state.setText("会员卡禁用");
                llRechargeTime.setVisibility(View.INVISIBLE);
                // Stops the tick and any pending re-query, since this card cannot charge.
                handler.removeCallbacksAndMessages(null);
            } else {
                // Any other state counts as idle and stops the timers the same way.
                chargeState = 0;
                tv_state.setText("开始充电");
                llRechargeTime.setVisibility(View.INVISIBLE);
                handler.removeCallbacksAndMessages(null);
            }
        }

    }

    @Override
    public void saveOperatorInfo(String operatorId, String houseId) {
        this.operatorId = operatorId;
        this.houseId = houseId;
        // Also stored through AppPrefs, so the ids outlive this fragment; the fields feed the
        // top-up extras.
        AppPrefs.saveHouseId(houseId);
        AppPrefs.saveOperatorId(operatorId);
    }

    @Override
    public void onRetry() {
        // Only ends the refresh animation; no request is repeated here.
        if (!ObjectUtils.isEmpty(mSmartRefresh)) {
            mSmartRefresh.finishRefresh();
        }
    }

    @Override
    public void scheduleRefresh(String action) {
        // The action string is not used; after 5000 ms the card is queried with cardInfo as it is
        // at run time. The Runnable sits on the same Handler, so loadData, onConfirm,
        // onDestroyView and an idle reply cancel it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MainUserPresenter) presenter).queryCardInfo(cardInfo.getCardno());
            }
        }, 5 * 1000);
    }

    @Override
    public void scheduleRetry(String action, int delayMillis) {
        // Same as scheduleRefresh with a caller-chosen delay in milliseconds, and cancelled by the
        // same queue clears.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MainUserPresenter) presenter).queryCardInfo(cardInfo.getCardno());
            }
        }, delayMillis);
    }

    /**
     * Pull-down reloads the full recharge info but, unlike loadData, keeps the timers and
     * chargeState, so a card still charging keeps ticking.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ((MainUserPresenter) presenter).queryRechargeInfo();
    }


    /*1秒循环执行，充电时间变化*/
    private static final int TIMING_1S = 10001;

    /*请求充电状态*/
    private static final int TIMING_10S = 10005;

    /*60秒循环执行，充电时间变化*/
    private static final int TIMING_60S = 10060;


    /**
     * Built with the no-argument constructor, so messages run on the Looper of the thread that
     * creates the fragment; every timer and delayed query here shares this one queue.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIMING_1S:
                    // Formats the time between powerTime and now with argument 4, then re-posts
                    // itself, so it repeats every second until the queue is cleared.
                    String time1 = ((MainUserPresenter) presenter).formatRemainTime(TimeUtils.getNowString(), powerTime, 4);
                    tvRechargeTime.setText(time1);
                    LogUtil.infoWithTag(tag + "--", "TIMING_1S");
                    handler.sendEmptyMessageDelayed(TIMING_1S, 1 * 1000);
                    break;
                case TIMING_10S:
                    // One-shot with no re-post; the reply reaches showCardInfo, which clears the
                    // queue if the card is no longer charging.
                    LogUtil.infoWithTag(tag + "--", "TIMING_10S");
                    ((MainUserPresenter) presenter).queryCardInfo(cardInfo.getCardno());//充电时查询是否充电完成
                    break;
                case TIMING_60S:
                    // Text from argument 3 is shown only when non-empty, and the message re-posts
                    // itself every 60 seconds.
                    String time60 = ((MainUserPresenter) presenter).formatRemainTime(TimeUtils.getNowString(), powerTime, 3);
                    if (!TextUtils.isEmpty(time60)) {
                        tvRechargeTime.setText(time60);
                    }
                    LogUtil.infoWithTag(tag + "--", "TIMING_60S");
                    handler.sendEmptyMessageDelayed(TIMING_60S, 60 * 1000);
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 停止计时，避免视图解绑后继续刷新
        handler.removeCallbacksAndMessages(null);
        // Clears the bound fields; the mSmartRefresh null check in showCardInfo depends on this.
        unbinder.unbind();
    }

    private void showStopChargeDialog() {
        // The fragment is its own listener, so the answer returns through onConfirm or onCancel.
        new ConfirmDialog.ConfirmDialogBuilder(getContext())
                .setContent("您确定要结束充电吗？")
                .setListener(this)
                .build()
                .show();
    }

    @Override
    public void onConfirm() {
        RechargeRequest rechargeRequest = new RechargeRequest();
        // Every value comes from the last card reply; stationno is sent as the socket code and
        // macid becomes a string by concatenation.
        rechargeRequest.setCode(cardInfo.getStationno());
        rechargeRequest.setMacId(cardInfo.getMacid() + "");
        rechargeRequest.setCardNo(cardInfo.getCardno());
        //operation -1：结束充电
        rechargeRequest.setOperation("-1");
        ((MainUserPresenter) presenter).stopCharging(rechargeRequest);
        showLoading();
        // Timers stop at once and chargeState returns to idle, so a later charging reply restarts
        // them through the transition in showCardInfo.
        handler.removeCallbacksAndMessages(null);
        chargeState = 0;
    }

    @Override
    public void onConfirmWithCode(int code) {

    }

    /**
     * Declining leaves the charge and the timers as they were.
     */
    @Override
    public void onCancel() {

    }
}
