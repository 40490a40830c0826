/*
 * Shows one parking card and pays for months of it. onResume fetches the cards through the
 * presenter; showCarCards picks the card this screen is for and fills in the plate, months and
 * state; the submit button passes the months to submit(). Payment runs in the shared pay screen
 * and comes back as an AppPayResultEvent, and a success fetches the cards again. Subclasses steer
 * the screen through cardState() and submit().
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.vipCard.reApplyCard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.MVP.activity.AppPayAndPayTypePortal.AppPayAndPayTypePortalActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.vipCard.vipCardList.VipCardList;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_park.CarCardContract;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_park.CarCardPresenter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PayMapBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.AppPayResultEvent;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.CarCloudCardResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;

/**
 * Renewing a parking card, opened by the push "tcgqtx" (card expiring) with extra "type" ("续费")
 * and from VipCardList with the card's "vehicleNo" and "days" left: shows the card (the one of
 * "vehicleNo", else the first in this screen's state) from ParkingEndpoints.queryCloudCardMains and
 * pays the months entered through the pay portal (saveDealRecordAndPay with the card's id).
 * CheckTypeActivity and ApplyCarCard are this screen for an approved application and a new one.
 */
public class ReApplyCard extends BaseActivity<CarCardPresenter> implements CarCardContract.CarCardView {

    /**
     * Filled from the intent's "vehicleNo"; once a card matches, the field holds that card's
     * plate, so later refreshes match by plate.
     */
    protected EditText etVehicleNo;
    protected EditText etMonths;
    protected TextView tvSubmit;
    private TextView tvState;
    /**
     * The card matched by the last showCarCards; it stays null until a match and keeps the old
     * card if a refresh finds none.
     */
    protected CarCloudCardResponse.DataBean card;

    @Override
    protected CarCardPresenter createPresenter() {
        return new CarCardPresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_car_card_state);
        // Paired with the unregister in onDestroy; while registered, every AppPayResultEvent
        // reaches onPayResult, whichever screen started the payment.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("月卡续费");
        setLeftButtonImage(R.mipmap.ic_back_black);
        etVehicleNo = findViewById(R.id.et_vehicle_no);
        etMonths = findViewById(R.id.et_months);
        tvState = findViewById(R.id.tv_card_state);
        tvSubmit = findViewById(R.id.tv_card_submit);
        etVehicleNo.setText(getIntent().getStringExtra("vehicleNo"));
        etVehicleNo.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.fetchCarCards();
    }

    /** The state (stateName) of the card this screen is for when no plate is given: an active card. */
    protected String cardState() {
        // Null matches cards whose stateName is null, which showCarCards treats as active cards
        // and labels with the days left.
        return null;
    }

    @Override
    public void showCarCards(List<CarCloudCardResponse.DataBean> data) {
        String plate = etVehicleNo.getText().toString().trim();
        for (CarCloudCardResponse.DataBean item : data) {
            // The first match wins: with a plate, the match is by plate ignoring case; with none,
            // by stateName equal to cardState(). For example, with cardState() "待缴费" and no plate,
            // the first card in that state is taken.
            if (plate.isEmpty() ? TextUtils.equals(item.getStateName(), cardState()) : plate.equalsIgnoreCase(item.getVehicleNo())) {
                card = item;
                etVehicleNo.setText(item.getVehicleNo());
                if (TextUtils.isEmpty(etMonths.getText())) {
                    // Only an empty field is filled, so a value the user typed survives refreshes;
                    // an active card (null stateName) defaults to 1 month, and any other state to
                    // the card's own months.
                    etMonths.setText(String.valueOf(item.getStateName() == null ? 1 : item.getMonths()));
                }
                tvState.setText(item.getAreaName() + "  " + (item.getStateName() == null ? "月卡剩余" + item.getDays() + "天" : item.getStateName()));
                return;
            }
        }
    }

    /** Pays the months entered for the card at its car park's monthly fee. */
    protected void submit(int months) {
        if (card == null) {
            showError("未找到月卡");
            return;
        }
        // For example, 3 months at a monthFee of 120.5 gives "361.50", which is used both as the
        // total parameter and as the amount shown by the pay screen.
        String total = String.format("%.2f", months * card.getMonthFee());
        HashMap<String, String> params = new HashMap<>();
        UserHomeBean.DataBean home = BaseApplication.getHomeData();
        // Without home data, the company and house ids are left out of the map rather than sent
        // empty.
        if (home != null) {
            params.put("companyId", home.getWycompanyId());
            params.put("houseId", home.getHouseId());
        }
        params.put("payScence", "2");
        params.put("typePay", "5");
        params.put("order_id", card.getId());
        params.put("carNo", card.getVehicleNo());
        params.put("areaId", card.getAreaId());
        params.put("months", String.valueOf(months));
        params.put("total", total);
        params.put("goodsDestial", "月卡缴费");
        PayMapBean mapBean = new PayMapBean();
        mapBean.setUrl(ApiEndpoints.SmartEndpoints.ParkingEndpoints.saveDealRecordAndPay);
        mapBean.setMap(params);
        startActivity(new Intent(this, AppPayAndPayTypePortalActivity.class).putExtra("map_bean", mapBean).putExtra("payMoney", total));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(AppPayResultEvent event) {
        if (event.isSuccess()) {
            presenter.fetchCarCards();
        } else {
            showError(event.getState());
        }
    }

    @Override
    protected void initListener() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, "12" gives 12, while "", "1.5" or "-1" fail the length or digit
                // test and become 0, which the check below rejects.
                int months = TextUtils.isDigitsOnly(etMonths.getText()) && etMonths.length() > 0 ? Integer.parseInt(etMonths.getText().toString()) : 0;
                if (months < 1) {
                    showError("请输入月数");
                    return;
                }
                submit(months);
            }
        });
        findViewById(R.id.tv_my_cards).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The house URL list from this intent is passed on unchanged, and this screen
                // finishes so it is not left on the back stack.
                bundle.putString("wyHouseURLArray", getIntent().getStringExtra("wyHouseURLArray"));
                openActivity(VipCardList.class, bundle);
                finish();
            }
        });
    }
}
