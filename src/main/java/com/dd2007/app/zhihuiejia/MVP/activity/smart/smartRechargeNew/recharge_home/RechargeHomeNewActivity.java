/*
 * Shows one charging socket and a card's balance, starts charging, and then polls until the result
 * is known. initView reads the card and an optional socket from the launching bundle, fills the
 * labels and asks the presenter for billing rules. showAccountingRules then builds the explanation
 * text and the rules popup. The recharge button submits a request, and the scheduleStatusCheck
 * methods post delayed socket-info queries whose results arrive in onSocketInfoReceived, which
 * either closes the screen or reports a failure. EventBus payment and chair events reload the
 * card, either at once or on the next onResume.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.recharge_home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance.BalanceActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.RechargeRequest;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.AppPayResultEvent;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.ChairDoSuccess;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.EventRechargeRefresh;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.RechargeSocketInfo;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.AccountingRulesResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.RechargeCardInfoBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.RechargeSocketBean;
import com.dd2007.app.zhihuiejia.view.c.RechargeRulesPopup;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.recharge_home.RechargeHomeContract.RechargeHomeView;

/**
 * Nearly every handler dereferences cardInfo, so the launching intent must carry a bundle with a
 * card before any click, event or poll runs.
 */
public class RechargeHomeNewActivity extends BaseActivity<RechargeHomePresenter> implements RechargeHomeView {
    // socketBeanKey 插座信息
    public static String socketBeanKey = "SocketBean";
    // socketIdKey 插座ID
    public static String socketIdKey = "SocketId";
    // stakeIdKey 电桩Id
    public static String stakeIdKey = "stakeId";
    // cardIdKey 卡号
    public static String cardIdKey = "cardId";
    // cardInfoBeanKey 卡信息
    public static String cardInfoBeanKey = "CardInfoBean";
    public static String dataBeanKey = "databean";
    /**
     * Set from the billing-rules response in showAccountingRules.
     */
    private String stationPos;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_box_num)
    TextView tvBoxNum;
    @BindView(R.id.tv_socket_num)
    TextView tvSocketNum;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.tv_card_money)
    TextView tvCardMoney;
    /**
     * Null when the screen is launched without a socket. In that case the socket labels stay unset
     * and recharge clicks do nothing.
     */
    RechargeSocketBean socketBean;
    /**
     * Comes from the bundle first and is replaced whenever showCardInfo delivers a reloaded card.
     */
    RechargeCardInfoBean cardInfo;
    private String socketId;
    private String stakeId;
    private String cardId;
    private RechargeRulesPopup rulesPopup;
    private String unusedTextOne = "";
    private String unusedTextTwo = "";
    private String unusedTextThree = "";
    private String unusedTextFour = "";
    /**
     * Set by a successful payment event and consumed by the next onResume, so the card is reloaded
     * once after that payment.
     */
    private boolean needsRefresh = false;
    private boolean rechargeStarted = false;
    /**
     * Holds the activity only weakly; its pending delayed checks are removed in onDestroy.
     */
    private WeakActivityHandler handler = new WeakActivityHandler(this);

    @Override
    protected RechargeHomePresenter createPresenter() {
        return createRechargePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_recharge_home_new);
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            presenter.loadCardInfo(cardInfo.getCardno());
            // Clearing the flag keeps later resumes without a new payment from repeating the
            // reload.
            needsRefresh = false;
        }
    }

    protected RechargeHomePresenter createRechargePresenter() {
        return new RechargeHomePresenter(tag);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        // Pending status-check runnables are removed first, so none fires against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        setTopTitle("充电");
        setStatusBar(this);
        setLeftButtonImage(R.mipmap.ic_back_black);
        // The bundle keys are the static key fields above. Without this bundle cardInfo stays null
        // and the rules request below cannot be built.
        Bundle stakeBundleExtra = getIntent().getBundleExtra("bundle_data");
        if (stakeBundleExtra != null) {
            socketId = stakeBundleExtra.getString(socketIdKey);
            stakeId = stakeBundleExtra.getString(stakeIdKey);
            cardId = stakeBundleExtra.getString(cardIdKey);
            cardInfo = (RechargeCardInfoBean) stakeBundleExtra.getSerializable(cardInfoBeanKey);
            socketBean = (RechargeSocketBean) stakeBundleExtra.getSerializable(socketBeanKey);
            refreshUi();
            setTopTitle(cardInfo.getDeviceName());
        }
        RechargeRequest rechargeRequest = new RechargeRequest();
        rechargeRequest.setCardNo(cardInfo.getCardno());
        // A fixed command code, sent with the card number and station to request the billing
        // rules.
        rechargeRequest.setCommand("A009");
        // Example: launched from a socket at station S1, the rules are requested for S1; launched
        // with no socket, the card's own station is used.
        if (socketBean == null) {
            rechargeRequest.setStationNo(cardInfo.getStationno());
        } else {
            rechargeRequest.setStationNo(socketBean.getStationno());
        }
        presenter.loadAccountingRules(rechargeRequest);
    }

    private void refreshUi() {
        // Also ends the loading state after a card reload, since showCardInfo calls this method.
        hideLoading();
        if (socketBean != null) {
            tvBoxNum.setText("电站编号：" + socketBean.getStationno());
            tvSocketNum.setText("插座编号：" + socketBean.getMacid());
            btnRecharge.setText("开始充电");
        }
        tvCardMoney.setText("余额：" + cardInfo.getAccmoney() + "元");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AppPayResult(AppPayResultEvent event) {
        if (event.isSuccess()) {
            needsRefresh = true;
        }
    }

    @OnClick({R.id.btn_recharge, R.id.tv_card_home_pay_renew, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rule:
                // The popup exists only after showAccountingRules has run. Before that, the click
                // reports that no billing rule is set.
                if (rulesPopup != null) {
                    rulesPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    // Dims the window to 0.7 alpha while the popup is shown; the dismiss listener
                    // set in showAccountingRules restores it to 1.
                    ClipboardUtils.setBackgroundAlpha(RechargeHomeNewActivity.this, 0.7f);
                } else {
                    showFailure("未设置计费规则");
                }
                break;
            case R.id.btn_recharge:
                if (socketBean != null) {
                    showLoading();
                    rechargeStarted = true;
                    Double accmoney = Double.valueOf(cardInfo.getAccmoney());
                    // The two checks overlap. A balance of 0.5 shows the low-balance warning and
                    // still submits, a balance of 0 or less only warns, and a balance of 3 submits
                    // without any warning.
                    if (accmoney < 1) {
                        showFailure("当前余额小于1元，请及时充值");
                    }
                    if (accmoney > 0) {
                        RechargeRequest rechargeRequest = new RechargeRequest();
                        rechargeRequest.setStationNo(socketBean.getStationno());
                        rechargeRequest.setMacId("" + socketBean.getMacid());
                        rechargeRequest.setCardNo(cardInfo.getCardno());
                        rechargeRequest.setOperation("1");
                        presenter.submitRecharge(rechargeRequest);
                    }
                }
                break;
            case R.id.tv_card_home_pay_renew:
                // The balance is parsed to a double for the payment screen. A later successful
                // AppPayResultEvent sets needsRefresh, and the card is then reloaded on resume.
                startActivity(new Intent(this, BalanceActivity.class)
                        .putExtra("card_no", cardInfo.getCardno())
                        .putExtra("card_type", "0")
                        .putExtra("operator_id", AppPrefs.getOperatorId())
                        .putExtra("house_id", AppPrefs.getHouseId())
                        .putExtra("card_balance", Double.valueOf(cardInfo.getAccmoney())));
                break;
        }
    }

    @Override
    public void scheduleStatusCheckDefault(String status) {
        // After 5000 ms, sends a socket-info query whose type depends on status. "1" and "3" use
        // the socket's mac and station with a type equal to the status, so they require
        // socketBean. Any other value uses the card's mac, station and powermoney as the use
        // amount, with type "2".
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.equals(status, "1")) {
                    RechargeRequest rechargeRequest = new RechargeRequest();
                    rechargeRequest.setCardNo(cardInfo.getCardno());
                    rechargeRequest.setMacId("" + socketBean.getMacid());
                    rechargeRequest.setStationNo(socketBean.getStationno());
                    rechargeRequest.setSocketId(socketId);
                    rechargeRequest.setType("1");
                    presenter.loadSocketInfo(rechargeRequest);
                } else if (TextUtils.equals(status, "3")) {
                    RechargeRequest rechargeRequest = new RechargeRequest();
                    rechargeRequest.setCardNo(cardInfo.getCardno());
                    rechargeRequest.setMacId("" + socketBean.getMacid());
                    rechargeRequest.setStationNo(socketBean.getStationno());
                    rechargeRequest.setSocketId(socketId);
                    rechargeRequest.setType("3");
                    presenter.loadSocketInfo(rechargeRequest);
                } else {
                    RechargeRequest rechargeRequest = new RechargeRequest();
                    rechargeRequest.setCardNo(cardInfo.getCardno());
                    rechargeRequest.setMacId("" + cardInfo.getMacid());
                    rechargeRequest.setStationNo(cardInfo.getStationno());
                    rechargeRequest.setSocketId(socketId);
                    rechargeRequest.setType("2");
                    rechargeRequest.setUseMoney(cardInfo.getPowermoney());
                    presenter.loadSocketInfo(rechargeRequest);
                }
            }
        }, 5000);
    }

    @Override
    public void scheduleStatusCheck(String status, int duration) {
        // Uses the same branching as scheduleStatusCheckDefault, but waits for duration
        // milliseconds instead of 5000. For example, status "3" with a duration of 2000 sends a
        // type "3" query two seconds later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.equals(status, "1")) {
                    RechargeRequest rechargeRequest = new RechargeRequest();
                    rechargeRequest.setCardNo(cardInfo.getCardno());
                    rechargeRequest.setMacId("" + socketBean.getMacid());
                    rechargeRequest.setStationNo(socketBean.getStationno());
                    rechargeRequest.setSocketId(socketId);
                    rechargeRequest.setType("1");
                    presenter.loadSocketInfo(rechargeRequest);
                } else if (TextUtils.equals(status, "3")) {
                    RechargeRequest rechargeRequest = new RechargeRequest();
                    rechargeRequest.setCardNo(cardInfo.getCardno());
                    rechargeRequest.setMacId("" + socketBean.getMacid());
                    rechargeRequest.setStationNo(socketBean.getStationno());
                    rechargeRequest.setSocketId(socketId);
                    rechargeRequest.setType("3");
                    presenter.loadSocketInfo(rechargeRequest);
                } else {
                    RechargeRequest rechargeRequest = new RechargeRequest();
                    rechargeRequest.setCardNo(cardInfo.getCardno());
                    rechargeRequest.setMacId("" + cardInfo.getMacid());
                    rechargeRequest.setStationNo(cardInfo.getStationno());
                    rechargeRequest.setSocketId(socketId);
                    rechargeRequest.setType("2");
                    rechargeRequest.setUseMoney(cardInfo.getPowermoney());
                    presenter.loadSocketInfo(rechargeRequest);
                }
            }
        }, duration);
    }

    @Override
    public void onSocketInfoReceived(RechargeSocketInfo.DataBean socketInfoBean) {
        RechargeCardInfoBean cardInfoBean = socketInfoBean.getCardInfo();
        // This local variable shadows the field, which stays unchanged.
        RechargeSocketBean socketBean = socketInfoBean.getSocket();
        // Card state 0 with socket state 1 reports a power-on failure and keeps the screen open.
        // Card state 0 with any other socket state, or card state 1, posts a refresh event and
        // closes the screen. Any other card state does nothing.
        if (cardInfoBean.getCardState() == 0) {
            if (socketBean.getStateX() == 1) {
                showFailure("开电失败");
            } else {
                EventBus.getDefault().post(new EventRechargeRefresh(true));
                finish();
            }
        } else if (cardInfoBean.getCardState() == 1) {
            EventBus.getDefault().post(new EventRechargeRefresh(true));
            finish();
        }
    }

    @Override
    public void showCardInfo(RechargeCardInfoBean cardInfoBean) {
        // Stores the reloaded card so the balance label and later requests use the new data.
        this.cardInfo = cardInfoBean;
        refreshUi();
    }

    @Override
    public void showAccountingRules(AccountingRulesResponse accountingRulesResponse) {
        stationPos = accountingRulesResponse.getStationPos();
        String text = "未设置计费规则";
        // Only the first degree-price entry is used. Its groupHour fills the minimum-charge
        // duration, so a groupHour of 4 produces a sentence ending in "4小时。".
        if (accountingRulesResponse.getDegreePrices() != null && !accountingRulesResponse.getDegreePrices().isEmpty()) {
            text = String.format("%s%s%s",
                    "1、按秒计费，最低计费一块钱充电",
                    accountingRulesResponse.getDegreePrices().get(0).getGroupHour() + "小时。",
                    "\n2、系统检测到充电完成后，自动断电结束计费。" +
                            "\n3、拔掉插头或手机端结束充电，断电结束计费。" +
                            "\n4、避免影响您的出行，请确认正常充电后再离开。");
        }
        tvExplain.setText(text);
        // A new popup is built for every rules response, replacing any earlier one.
        rulesPopup = new RechargeRulesPopup(RechargeHomeNewActivity.this, accountingRulesResponse);
        rulesPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ClipboardUtils.setBackgroundAlpha(RechargeHomeNewActivity.this, 1f);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chairDoState(ChairDoSuccess event) {
        if (event.isSuccess()) {
            // Reloads the card when a successful ChairDoSuccess event arrives.
            presenter.loadCardInfo(cardInfo.getCardno());
        }
    }

    /**
     * Keeps only a weak reference, so queued work does not hold a finished activity in memory.
     */
    private static class WeakActivityHandler extends Handler {
        private WeakReference<Activity> activityRef;
        private RechargeHomeNewActivity activity;

        public WeakActivityHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs only for messages sent to the handler, since posted runnables bypass it. It
            // shows a retry toast once the activity has been collected.
            activity = (RechargeHomeNewActivity) activityRef.get();
            if (activity == null) {
                ToastUtils.showShort("请重试");
            }
        }
    }

}
