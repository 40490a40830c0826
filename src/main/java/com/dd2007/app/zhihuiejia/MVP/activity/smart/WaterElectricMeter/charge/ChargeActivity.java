/*
 * Lets the user top up a meter. initData fetches the meter's balance and price through the
 * presenter, and the pay button builds a payment request for the amount entered and opens the
 * shared pay screen; the result comes back as an AppPayResultEvent on EventBus. The paying flag
 * links the two halves, so only a result that follows this screen's own payment is acted on. A
 * success replaces this screen with the recharge records, and a failure shows the reason and
 * leaves the form open for another try.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.charge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.AppPayAndPayTypePortal.AppPayAndPayTypePortalActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.PayRank.PayRankActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PayMapBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.AppPayResultEvent;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MeterRechargeParamResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

/**
 * Recharge of a water/electricity meter, opened by the push "sdbyeyj" (balance low) with its
 * extras ("meterId", "meterName"). Shows the balance and price (queryRechargeParam); the amount is
 * paid through AppPayAndPayTypePortalActivity against MeterEndpoints.meterRecharge. A successful
 * payment opens PayRankActivity with the meter's recharge records.
 */
public class ChargeActivity extends BaseActivity<ChargePresenter> implements ChargeContract.View {

    /**
     * Taken from the intent; an empty id stops both the parameter query and the payment.
     */
    private String meterId;
    /**
     * Replaced by the server's name once the parameters arrive, so the records screen receives
     * that name.
     */
    private String meterName;
    private EditText etMoney;
    /**
     * Set just before the pay screen opens and cleared by the first result event, so results of
     * payments started elsewhere do not trigger navigation here.
     */
    private boolean paying;

    @Override
    protected ChargePresenter createPresenter() {
        return new ChargePresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        meterId = getIntent().getStringExtra("meterId");
        meterName = getIntent().getStringExtra("meterName");
        setContentLayout(R.layout.activity_meter_charge);
        // EventBus rejects registering the same subscriber twice, hence the check; the matching
        // unregister is in release.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("表计充值");
        setLeftButtonImage(R.mipmap.ic_back_black);
        etMoney = findViewById(R.id.et_money);
        ((TextView) findViewById(R.id.tv_meter_name)).setText(TextUtils.isEmpty(meterName) ? meterId : meterName);
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(meterId)) {
            showError("缺少表计信息");
            return;
        }
        presenter.queryRechargeParam(meterId);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    @Override
    public void showRechargeParam(MeterRechargeParamResponse.DataBean param) {
        // The presenter only calls this with non-null data; an empty server name keeps the name
        // that came with the intent.
        if (!TextUtils.isEmpty(param.getMeterName())) {
            meterName = param.getMeterName();
            ((TextView) findViewById(R.id.tv_meter_name)).setText(meterName);
        }
        ((TextView) findViewById(R.id.tv_balance)).setText("当前余额：" + param.getBalance() + "元");
        ((TextView) findViewById(R.id.tv_price)).setText("单价：" + param.getPrice() + "元/" + (param.getUnit() == null ? "" : param.getUnit()));
    }

    private void pay() {
        // The trimmed text is both validated and sent as typed, for money and payMoney, e.g. " 05
        // " is sent as "05".
        String money = etMoney.getText().toString().trim();
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // Text that does not parse counts as 0, so "abc", "", "0" and "-5" all stop here with the
        // same prompt.
        if (amount <= 0) {
            showError("请输入充值金额");
            return;
        }
        if (TextUtils.isEmpty(meterId)) {
            showError("缺少表计信息");
            return;
        }
        UserBean user = BaseApplication.getCurrentUser();
        UserHomeBean.DataBean home = BaseApplication.getHomeData();
        HashMap<String, String> map = new HashMap<>();
        map.put("meterId", meterId);
        map.put("money", money);
        // A missing user or missing home data is sent as an empty string instead of stopping the
        // payment.
        map.put("houseId", home == null ? "" : home.getHouseId());
        map.put("userId", user == null ? "" : user.getUserId());
        map.put("appType", "ZHYJ");
        map.put("payScence", "2");
        map.put("typePay", "0");
        PayMapBean mapBean = new PayMapBean();
        mapBean.setUrl(ApiEndpoints.SmartEndpoints.MeterEndpoints.meterRecharge);
        mapBean.setMap(map);
        paying = true;
        Intent intent = new Intent(this, AppPayAndPayTypePortalActivity.class);
        intent.putExtra("map_bean", mapBean);
        intent.putExtra("payMoney", money);
        intent.putExtra("payState", "payMeter");
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(AppPayResultEvent event) {
        if (!paying) {
            return;
        }
        paying = false;
        // On success this screen finishes, so going back from the records does not return to the
        // charge form; the current time becomes the payTime behind the success notice.
        if (event.isSuccess()) {
            Intent intent = new Intent(this, PayRankActivity.class);
            intent.putExtra("meterId", meterId);
            intent.putExtra("meterName", meterName);
            intent.putExtra("payTime", TimeUtils.getNowString());
            startActivity(intent);
            finish();
        } else {
            // A failed payment also clears paying, so the user has to press pay again; an empty
            // state falls back to a generic failure message.
            showError(TextUtils.isEmpty(event.getState()) ? "支付失败" : event.getState());
        }
    }

    @Override
    protected void release() {
        EventBus.getDefault().unregister(this);
    }
}
