package com.dd2007.app.zhihuiejia.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.PayRank.PayRankActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.charge.ChargeActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MetersRulesTest {

    @After
    public void releaseBuild() {
        BaseApplication.setDebugMode(false);
    }

    @Test
    public void aRechargeNeedsAnAmountAndTheMeterKeepsItsPayments() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        BaseApplication.setDebugMode(true);
        Fragment tab = SmartTab.open(SmartTab.METER);
        tab.getView().findViewById(R.id.ll_electric_meter).performClick();
        ChargeActivity charge = (ChargeActivity) AppRunner.follow();
        charge.findViewById(R.id.tv_pay).performClick();
        AppRunner.settle();
        assertEquals("请输入充值金额", SmartTab.toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        PayRankActivity rank = AppRunner.launch(PayRankActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayRankActivity.class)
                .putExtra("meterId", "EM01010101").putExtra("meterName", "电表"));
        assertTrue(SmartTab.texts(rank.findViewById(R.id.recyclerView)).contains("电表  50.00元|2024-04-02 19:20:00|"));
    }

    @Test
    public void aMeterOfAnotherResidentsHouseIsRefused() throws Exception {
        AppRunner.signIn("13800000002", "xyz67890");
        ChargeActivity charge = AppRunner.launch(ChargeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChargeActivity.class)
                .putExtra("meterId", "EM01010101").putExtra("meterName", "电表"));
        assertEquals("未找到该表计", SmartTab.toast());
        assertTrue(SmartTab.texts(charge.getWindow().getDecorView()).contains("电表|"));
    }
}
