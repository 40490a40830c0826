/*
 * Shows the electricity and water meter of the current house with their balances, opens a recharge
 * screen for a meter, and lets the user switch to another meter of the same kind. initData checks
 * for a logged-in user and a selected house before it asks the presenter. showMeters splits the
 * reply by meterType into two lists, which back the cards and the switch buttons. A successful
 * payment event sets needRefresh, and the next onResume reloads; becoming visible in the pager
 * also reloads. The switch screen returns the chosen meter, which replaces a card's contents
 * without changing the lists.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_meter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.charge.ChargeActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.selectMeter.SelectMeterActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.AppPayResultEvent;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MeterDetailBean;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 水电表 page of the smart tab: the electricity and the water meter of the current house with
 * their balance. When the house has several meters of a kind, 切换 picks another one
 * (SelectMeterActivity). Needs a logged-in user with a selected house.
 */
public class MainSmartMeterFragment extends BaseFragment<MainSmartMeterPresenter> implements MainSmartMeterContract.MeterView, View.OnClickListener {

    /**
     * meterType of electricity and water meters in the meter data.
     */
    private static final int TYPE_ELECTRIC = 1;
    private static final int TYPE_WATER = 2;
    /**
     * SelectMeterActivity's "meterType" codes, also used as request codes.
     */
    private static final int SELECT_ELECTRIC = 10001;
    private static final int SELECT_WATER = 10002;

    private View rootView;
    private TextView tvHint;
    /**
     * Meters of the last reply, split by kind. The first of each list is shown after a load, and
     * the whole list is sent to the switch screen. Meters of any other type are dropped.
     */
    private final List<MeterDetailBean> electricMeters = new ArrayList<>();
    private final List<MeterDetailBean> waterMeters = new ArrayList<>();
    /**
     * Set by a successful payment event and cleared by the next onResume after it reloads, so
     * several payments in a row cause only one reload.
     */
    private boolean needRefresh;

    public static MainSmartMeterFragment newInstance(String tabName) {
        MainSmartMeterFragment fragment = new MainSmartMeterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", tabName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MainSmartMeterPresenter createPresenter() {
        return new MainSmartMeterPresenter(tag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_hw_meter, container, false);
        tvHint = rootView.findViewById(R.id.tv_meter_hint);
        rootView.findViewById(R.id.tv_electric_switch).setOnClickListener(this);
        rootView.findViewById(R.id.tv_water_switch).setOnClickListener(this);
        initView();
        initData();
        // onCreateView can run again for the same fragment when its view is rebuilt, and EventBus
        // refuses to register a subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    /** A successful payment (a meter recharge) marks the balances stale; onResume reloads them, as the park page does. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(AppPayResultEvent event) {
        if (event.isSuccess()) {
            needRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            initData();
            needRefresh = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onPayResult only sets a flag and touches no views, so it can still run between the
        // view's teardown and this unregister.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before onCreateView. rootView is still null then, and initData
        // would reach views that do not exist yet.
        if (rootView != null && isVisibleToUser) {
            initData();
        }
    }

    @Override
    protected void initView() {
        // Both cards start hidden until a reply fills them.
        showMeter(R.id.ll_electric_meter, null);
        showMeter(R.id.ll_water_meter, null);
    }

    @Override
    protected void initData() {
        UserHomeBean.DataBean home = BaseApplication.getHomeData();
        if (BaseApplication.getCurrentUser() == null) {
            showHint("登录后查看水电表");
        } else if (home == null) {
            showHint("请先选择房屋");
        } else {
            // The presenter builds the propertyIds key from this home.
            presenter.loadMeters(home);
        }
    }

    private void showHint(String hint) {
        tvHint.setText(hint);
        tvHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMeters(List<MeterDetailBean> meters) {
        electricMeters.clear();
        waterMeters.clear();
        if (meters != null) {
            for (MeterDetailBean meter : meters) {
                // meterType 1 goes to electricity and 2 goes to water. Any other value appears on
                // neither card and does not count against the empty-house hint.
                if (meter.getMeterType() == TYPE_ELECTRIC) {
                    electricMeters.add(meter);
                } else if (meter.getMeterType() == TYPE_WATER) {
                    waterMeters.add(meter);
                }
            }
        }
        if (electricMeters.isEmpty() && waterMeters.isEmpty()) {
            showHint("该房屋暂无水电表");
        } else {
            tvHint.setVisibility(View.GONE);
        }
        // The first meter of each kind is shown, and a kind with no meters has its card hidden.
        showMeter(R.id.ll_electric_meter, electricMeters.isEmpty() ? null : electricMeters.get(0));
        showMeter(R.id.ll_water_meter, waterMeters.isEmpty() ? null : waterMeters.get(0));
        // A switch is offered only when there is more than one meter of that kind. With two water
        // meters and one electricity meter, only the water switch shows.
        rootView.findViewById(R.id.tv_electric_switch).setVisibility(electricMeters.size() > 1 ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.tv_water_switch).setVisibility(waterMeters.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills one meter card, or hides it without a meter.
     */
    private void showMeter(int cardId, MeterDetailBean meter) {
        View card = rootView.findViewById(cardId);
        if (meter == null) {
            card.setVisibility(View.GONE);
            return;
        }
        // The click listener set below captures this meter, so after a switch the card opens the
        // recharge of the newly chosen meter.
        card.setVisibility(View.VISIBLE);
        // A meter card opens its recharge (ChargeActivity, also opened by the balance-low push).
        card.setOnClickListener(v -> startActivity(new Intent(getContext(), ChargeActivity.class)
                .putExtra("meterId", meter.getMeterCode()).putExtra("meterName", meter.getMeterName())));
        // The card id decides which set of text views to fill: the electricity card's own ids, or
        // otherwise the water card's.
        boolean electric = cardId == R.id.ll_electric_meter;
        ((TextView) rootView.findViewById(electric ? R.id.tv_electric_name : R.id.tv_water_name)).setText(meter.getMeterName());
        ((TextView) rootView.findViewById(electric ? R.id.tv_electric_code : R.id.tv_water_code)).setText("表号：" + meter.getMeterCode());
        ((TextView) rootView.findViewById(electric ? R.id.tv_electric_balance : R.id.tv_water_balance)).setText("余额：" + meter.getBalance() + "元");
    }

    @Override
    public void onClick(View v) {
        boolean electric = v.getId() == R.id.tv_electric_switch;
        // The select code also serves as the request code, so onActivityResult knows which card to
        // update.
        int meterType = electric ? SELECT_ELECTRIC : SELECT_WATER;
        Intent intent = new Intent(getContext(), SelectMeterActivity.class);
        intent.putExtra("meterType", meterType);
        intent.putExtra("meterDatas", GsonUtils2.getInstance().toJson(electric ? electricMeters : waterMeters));
        startActivityForResult(intent, meterType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling, or returning no data, leaves the card as it was.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The chosen meter replaces only the card's contents, and the lists stay unchanged; the
        // next reload shows the first meter again. A missing "data" extra gives null, which hides
        // the card.
        MeterDetailBean meter = (MeterDetailBean) data.getSerializableExtra("data");
        if (requestCode == SELECT_ELECTRIC) {
            showMeter(R.id.ll_electric_meter, meter);
        } else if (requestCode == SELECT_WATER) {
            showMeter(R.id.ll_water_meter, meter);
        }
    }
}
