/*
 * Shows a charging card's number and balance, offers a grid of recharge packages, and leads to the
 * recharge payment, balance transfer and balance-history screens. onCreate copies the card details
 * from the intent. initView then asks BalancePresenter for the package list and the transferable
 * cards, and the presenter calls back into showRechargeMenu, showCardList and showBalance. Tapping
 * a package stores it in selectedPackage, and the recharge button turns it into payParams for the
 * payment portal. A successful AppPayResultEvent closes the screen; if payParams was built on this
 * instance, it first posts a refresh event and opens the result screen.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.AppPayAndPayTypePortal.AppPayAndPayTypePortalActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance_detailed.BalanceRecordListCommonActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance_turn_out.BalanceTurnOutActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.PayResultActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.GridSmartNewRechargeClubCardRechargeAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PayMapBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.AppPayResultEvent;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.EventOneCardRefresh;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ChargeSetMenuResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.AllChargeCardResponse;
import com.dd2007.app.zhihuiejia.tools.SpaceItemDecoration;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BalanceActivity extends BaseActivity implements BalanceContract.BalanceView {
    @BindView(R.id.cardNumber)
    TextView cardNumber;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.btn_turn_out)
    TextView btn_turn_out;
    @BindView(R.id.recharge)
    RecyclerView recharge;

    private String cardNo;
    private String houseId;
    private double cardBalance;

    /**
     * Null until a grid item is tapped; recharging while it is null sends no package or amount
     * fields.
     */
    private ChargeSetMenuResponse.DataBean selectedPackage;//选中的套餐
    /**
     * Built fresh on each recharge tap; being non-null tells the payment-result handler that a
     * recharge was started from this screen.
     */
    private HashMap<String, String> payParams;//支付参数
    private String companyId;//公司id
    private String operatorId;
    private GridSmartNewRechargeClubCardRechargeAdapter rechargeAdapter;
    /**
     * Filled later by showCardList and null until loadTurnOutCards answers; the turn-out button
     * refuses to go on while it is null or empty.
     */
    private List<AllChargeCardResponse.DataBean> cardList;//被转卡列表
    /**
     * On reload, "0" selects the recharge-card balance endpoint and every other value, null
     * included, selects the card-info endpoint; "1" also enables the turn-out visibility check in
     * initView.
     */
    private String cardType;
    /**
     * Set by the refresh event so that the next onResume fetches the balance once and then clears
     * it.
     */
    private boolean needReload = false;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        cardNo = intent.getStringExtra("card_no");
        // A missing card_balance extra yields 0.0, which is displayed as "0.0元".
        cardBalance = intent.getDoubleExtra("card_balance", 0d);
        houseId = intent.getStringExtra("house_id");
        companyId = intent.getStringExtra("company_id");
        operatorId = intent.getStringExtra("operator_id");
        cardType = intent.getStringExtra("card_type");
        setContentLayout(R.layout.activity_balance);
        // EventBus throws if the same subscriber registers twice, so the check guards against a
        // second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload picks its endpoint by card type, and both paths end in showBalance.
        if (needReload) {
            if ("0".equals(cardType)) {
                ((BalancePresenter) presenter).loadRechargeInfo(cardNo);
            } else {
                ((BalancePresenter) presenter).loadCardInfo(cardNo);
            }
            needReload = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a destroyed screen no longer receives
        // payment or refresh events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 充值成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AppPayResult(EventOneCardRefresh event) {
        //关闭当前界面
        finish();
        // The flag is read only in onResume.
        needReload = true;
    }

    /**
     * 支付结果
     *
     * @param event 支付回调，包含是否支付成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AppPayResult(AppPayResultEvent event) {
        // Failed payments are ignored here, which leaves the screen open for another attempt.
        if (event.isSuccess()) {//如果充值成功，就关闭当前界面
            // payParams is non-null only after startRechargePay ran on this instance, so a success
            // event without it closes the screen without a result page.
            if (payParams != null) {
                //发送刷新事件
                EventBus.getDefault().post(new EventOneCardRefresh());
                // Null when no package was selected, because startRechargePay then never stores
                // payMoney.
                String money = payParams.get("payMoney");
                startPayResult(event.isSuccess(), event.getPayType(), money, "充电桩充值", event.getTime());
            }
            finish();
        }
    }

    /**
     * @param success  支付结果 true,false
     * @param type     支付方式
     * @param money    支付金额
     * @param project  支付项目
     * @param dateTime 日期时间
     */
    private void startPayResult(boolean success, String type, String money, String project, String dateTime) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("pay_result", success);
        bundle.putString("money", money);
        bundle.putString("time", dateTime);
        bundle.putString("pay_type", type);
        bundle.putString("project", project);
        openActivity(PayResultActivity.class, bundle);
    }

    protected BalancePresenter newPresenter() {
        // The activity's tag is passed as the presenter's url argument, which reaches
        // BalanceModelImpl's RequestBuilder.
        return new BalancePresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("充电余额");
        setLeftButtonImage(R.mipmap.ic_back_black);
        UserHomeBean.DataBean dataBean = BaseApplication.getHomeData();
        // Only card type "1" touches the turn-out button: it shows when the card's house matches
        // the home data's house and hides otherwise, while other types keep the layout's default
        // visibility.
        if ("1".equals(cardType)) {
            if (dataBean.getHouseId().equals(houseId)) {
                btn_turn_out.setVisibility(View.VISIBLE);
            } else {
                btn_turn_out.setVisibility(View.GONE);
            }
        }
        cardNumber.setText("卡号: " + cardNo);
        // The double is concatenated directly, so 12.5 displays as "12.5元" and 10 as "10.0元".
        balance.setText(cardBalance + "元");

        // Three packages per row, with spacing of 5 applied through SpaceItemDecoration.
        recharge.setLayoutManager(new GridLayoutManager(this, 3));
        // Created here, before the package request below, because showRechargeMenu writes into
        // this adapter.
        rechargeAdapter = new GridSmartNewRechargeClubCardRechargeAdapter(this);
        recharge.addItemDecoration(new SpaceItemDecoration(5, this));
        recharge.setAdapter(rechargeAdapter);
        ((BalancePresenter) presenter).loadRechargeMenu(houseId);
        ((BalancePresenter) presenter).loadTurnOutCards(cardNo, houseId);
    }

    @Override
    protected void initListener() {
        rechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlights the tapped cell and keeps the matching package; the adapter's data
                // list is untyped here, so the item is cast back to the package type.
                rechargeAdapter.setSelectedPosition(position);
                selectedPackage = (ChargeSetMenuResponse.DataBean) rechargeAdapter.getData().get(position);
            }
        });
    }

    @Override
    public void onRightButtonClick(View view) {
        super.onRightButtonClick(view);
    }

    /**
     * R.id.balance is bound to this handler but has no case below, so tapping the balance does
     * nothing.
     */
    @OnClick({R.id.balance, R.id.btn_recharge, R.id.btn_turn_out, R.id.txt_details_balance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                startRechargePay(selectedPackage);
                break;
            case R.id.btn_turn_out:
                // cardList stays null until loadTurnOutCards answers, so an early tap or an empty
                // list only gets the "无被转卡片" toast.
                if (cardList == null || cardList.size() <= 0) {
                    ToastUtils.showShort("无被转卡片");
                    return;
                }
                Intent intent = new Intent(this, BalanceTurnOutActivity.class);
                // The list goes as a Serializable extra along with the current balance, which
                // showBalance may have refreshed.
                intent.putExtra("card_list", (Serializable) cardList);
                intent.putExtra("card_balance", cardBalance);
                intent.putExtra("card_no", cardNo);
                startActivity(intent);
                break;
            case R.id.txt_details_balance:
                Bundle bundle = new Bundle();
                bundle.putString("card_no", cardNo);
                openActivity(BalanceRecordListCommonActivity.class, bundle);
                break;
        }
    }

    @Override
    public void showRechargeMenu(List<ChargeSetMenuResponse.DataBean> menus) {
        rechargeAdapter.setNewData(menus);
    }

    @Override
    public void showCardList(List<AllChargeCardResponse.DataBean> cards) {
        cardList = cards;
    }

    @Override
    public void showBalance(String balance) {
        // Keeps the numeric value in step so the turn-out screen gets the refreshed balance; the
        // label shows the string as received, so "12.50" appears as "12.50元".
        cardBalance = Double.valueOf(balance);
        this.balance.setText(balance + "元");
    }

    /**
     * 在线充值
     */
    private void startRechargePay(ChargeSetMenuResponse.DataBean selectedPackage) {
        PayMapBean payMapBean = new PayMapBean();
        // payMapBean carries the order-creation endpoint and payParams, and the payment portal
        // submits them.
        payMapBean.setUrl(ApiEndpoints.SmartEndpoints.ChargeEndpoints.newCreateServiceDealRecord);
        // Holds up to 13 keys: seven fixed ones, three taken from the package, the goods
        // description, the app package name and an optional operator id.
        payParams = new HashMap<>(13);
        payParams.put("payScence", "2");//支付场景
        payParams.put("houseId", houseId);
        payParams.put("typePay", "0");
        payParams.put("appType", "ZHYJ");
        UserBean userBean = BaseApplication.getCurrentUser();
        payParams.put("userId", userBean.getUserId());
        payParams.put("userName", userBean.getUserName());
        payParams.put("cardNo", cardNo);
        // Each package field is added only when present, so with no package selected the request
        // carries no packageId, payMoney or totalMoney.
        if (!ObjectUtils.isEmpty(selectedPackage)) {
            if (!ObjectUtils.isEmpty(selectedPackage.getId()))
                payParams.put("packageId", selectedPackage.getId());
            if (!ObjectUtils.isEmpty(selectedPackage.getPackageMoney()))
                payParams.put("payMoney", "" + selectedPackage.getPackageMoney());
            if (!ObjectUtils.isEmpty(selectedPackage.getNumber()))
                payParams.put("totalMoney", selectedPackage.getNumber());
        }
        payParams.put("goodsDestial", "充电桩充值");
        payParams.put("appPackage", AppUtils.getAppPackageName());
        // The operator id is left out when the intent gave none or an empty string.
        if (!TextUtils.isEmpty(operatorId))
            payParams.put("operatorId", operatorId);
        payMapBean.setMap(payParams);
        Intent intent = new Intent(this, AppPayAndPayTypePortalActivity.class)
                .putExtra("map_bean", payMapBean).putExtra("payMoney", payParams.get("payMoney"))
                .putExtra("payState", "payElectricCost");
        // No onActivityResult is defined in this class; the payment outcome is handled by the
        // AppPayResultEvent subscriber above.
        startActivityForResult(intent, 20001);
    }
}
