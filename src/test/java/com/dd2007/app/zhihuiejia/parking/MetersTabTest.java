package com.dd2007.app.zhihuiejia.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.AppPayAndPayTypePortal.AppPayAndPayTypePortalActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.PayRank.PayRankActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.charge.ChargeActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PayMapBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.AppPayResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MetersTabTest {

    @After
    public void releaseBuild() {
        BaseApplication.setDebugMode(false);
    }

    @Test
    public void pickAMeterOfTheHouseAndTopItUpThenSeeItsPayments() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        // With a house the smart tab shows the meter page in a debug build only (MainSmartFragment).
        BaseApplication.setDebugMode(true);
        Fragment tab = SmartTab.open(SmartTab.METER);
        assertTrue(SmartTab.texts(tab.getView()).contains("表号：EM01010101|余额：86.75元|"));
        assertTrue(SmartTab.texts(tab.getView()).contains("表号：WM01010101|余额：45.20元|"));

        tab.getView().findViewById(R.id.tv_electric_switch).performClick();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity select = AppRunner.follow();
        RecyclerView list = select.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(tab.getActivity()).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertTrue(SmartTab.texts(tab.getView()).contains("车位电表|表号：EM01010102|余额：3.20元|"));

        tab.getView().findViewById(R.id.ll_electric_meter).performClick();
        Activity charge = AppRunner.follow();
        assertTrue(charge instanceof ChargeActivity);
        assertTrue(SmartTab.texts(charge.getWindow().getDecorView()).contains("当前余额：3.20元|单价：0.60元/度|"));
        ((EditText) charge.findViewById(R.id.et_money)).setText("20");
        charge.findViewById(R.id.tv_pay).performClick();
        Intent portal = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppPayAndPayTypePortalActivity.class.getName(), portal.getComponent().getClassName());
        PayMapBean bean = (PayMapBean) portal.getSerializableExtra("map_bean");
        assertEquals(ApiEndpoints.SmartEndpoints.MeterEndpoints.meterRecharge, bean.getUrl());
        assertEquals("EM01010102", bean.getMap().get("meterId"));
        assertEquals("20", portal.getStringExtra("payMoney"));

        EventBus.getDefault().post(new AppPayResultEvent(true, "支付成功", "0", "2024-05-20 10:00:00"));
        Activity rank = AppRunner.follow();
        assertTrue(rank instanceof PayRankActivity);
        assertTrue(SmartTab.texts(rank.getWindow().getDecorView()).contains("充值成功 车位电表"));
    }
}
