/*
 * Follows a resident with no house from the meter page's house prompt, through certifying a room,
 * to topping up a water meter by wallet balance. The wallet is seeded in backend state before the
 * main screen is built. The test reads that state after paying to check both sides of the
 * transfer, then brings the main screen back to see the page reload. One fragment reference, tab,
 * is reused across page switches, because the assertions read whatever view it holds at each
 * point.
 */
package com.dd2007.app.zhihuiejia.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.PayRank.PayRankActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.charge.ChargeActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.home.CertificationTest;
import com.dd2007.app.zhihuiejia.pay.PaySteps;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MetersTabTest {

    @Test
    public void aResidentWhoHadNoHouseCertifiesOneThenTopsUpItsMeterByBalanceAndSeesThePayments() throws Exception {
        AppRunner.signIn("13800000002", "xyz67890");
        // The wallet object is live backend state, so the balance and pay password set here are
        // what payByBalance must match. The same object is read again after paying.
        JsonObject wallet = SmartTab.find(SmartTab.backendState().getAsJsonArray("residents"), "userId", "10002");
        // A balance of 50 leaves 30 after the 20 top-up asserted below.
        wallet.addProperty("balance", 50);
        wallet.addProperty("payPassword", "246810");
        // Without a house the smart tab has the meter page (水电表); it asks for a house first.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        AppRunner.settle();
        main.get().findViewById(R.id.rb_hardware).performClick();
        Fragment tab = SmartTab.page(main.get(), SmartTab.METER);
        assertTrue(SmartTab.texts(tab.getView()).contains("请先选择房屋|"));
        SmartTab.page(main.get(), 0); // away from the page, so coming back reloads it
        main.get().findViewById(R.id.rb_home).performClick();
        CertificationTest.certifyRoom502(main.get());
        main.get().findViewById(R.id.rb_hardware).performClick();
        SmartTab.page(main.get(), SmartTab.METER);
        // The balance shown here, 12.60, is the starting meter balance the top-up adds to.
        assertTrue(SmartTab.texts(tab.getView()).contains("水表|表号：WM02030202|余额：12.60元|"));

        tab.getView().findViewById(R.id.ll_water_meter).performClick();
        main.pause().stop(); // the recharge covers the main screen
        ChargeActivity charge = (ChargeActivity) AppRunner.follow();
        charge.findViewById(R.id.tv_pay).performClick(); // no amount: nothing is paid
        AppRunner.settle();
        assertEquals("请输入充值金额", AppRunner.toast());
        // No started activity after the empty-amount tap shows the pay board was never opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((EditText) charge.findViewById(R.id.et_money)).setText("20");
        charge.findViewById(R.id.tv_pay).performClick();
        PaySteps.payByBalance("¥20", "246810"); // the board opens: the portal got the pay ways (no 签名错误)

        Activity rank = AppRunner.follow();
        assertTrue(rank instanceof PayRankActivity);
        String shown = SmartTab.texts(rank.getWindow().getDecorView());
        assertTrue(shown, shown.contains("充值成功 水表") && shown.contains("水表  20.00元|"));
        // The meter is looked up in the second project's meters, the house certified above.
        JsonObject meter = SmartTab.find(SmartTab.backendState().getAsJsonArray("projects").get(1).getAsJsonObject()
                .getAsJsonArray("meters"), "meterCode", "WM02030202");
        // 12.60 plus the 20 paid gives 32.60 on the meter.
        assertEquals(32.6, meter.get("balance").getAsDouble(), 0.001);
        // 50 minus 20 gives 30 left in the wallet.
        assertEquals(30.0, wallet.get("balance").getAsDouble(), 0.001);
        main.restart().resume(); // back on the meter page, which shows the new balance
        AppRunner.settle();
        assertTrue(SmartTab.texts(tab.getView()).contains("水表|表号：WM02030202|余额：32.60元|"));
    }
}
