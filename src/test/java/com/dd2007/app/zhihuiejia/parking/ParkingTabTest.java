/*
 * Pays a temporary parking fee from the park tab end to end. It enters the plate through the plate
 * keyboard, looks up the fee, pays it from the wallet, and then finds the payment and the open
 * stay in the records. It checks the pay result screen, the wallet left in backend state, and both
 * record lists.
 */
package com.dd2007.app.zhihuiejia.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.PayResultActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.QueryRecord.QueryRecordActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.tempPayNew.TempPayNewActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.pay.PaySteps;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class ParkingTabTest {

    @Test
    public void temporaryFeeLookedUpByPlatePaidThroughThePortalAndSeenInTheRecords() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Fragment park = SmartTab.open(SmartTab.PARK);
        // The park tab shows the resident's plate before any step.
        assertTrue(SmartTab.texts(park.getView()).contains("浙A12345"));

        park.getView().findViewById(R.id.ll_park_temporary).performClick();
        Activity pay = AppRunner.follow();
        assertTrue(pay instanceof TempPayNewActivity);
        // Tapping the province field opens the plate keyboard dialog, whose keys SmartTab.key taps
        // by their text.
        pay.findViewById(R.id.tv_templateSmart_cardApplyProvince).performClick();
        SmartTab.key("浙");
        AppRunner.settle();
        pay.findViewById(R.id.tv_smart_carApply_carNumber).performClick();
        // The last key closes the keyboard after the number has been typed.
        for (String key : new String[]{"A", "1", "2", "3", "4", "5", "完成"}) {
            SmartTab.key(key);
        }
        AppRunner.settle();
        assertEquals("A12345", ((TextView) pay.findViewById(R.id.tv_smart_carApply_carNumber)).getText().toString());
        pay.findViewById(R.id.btn_query_ltfee).performClick();
        AppRunner.settle();
        // Entered 150 minutes ago, 15 free minutes, 3 元 an hour started: 9 元.
        assertEquals("9.00元", ((TextView) pay.findViewById(R.id.tv_car_LTFee)).getText().toString());

        pay.findViewById(R.id.btn_temp_pay).performClick();
        // The fee shown, 9.00, is the amount the pay board must show.
        PaySteps.payByBalance("¥9.00", "123456");
        Activity result = AppRunner.follow();
        assertTrue(result instanceof PayResultActivity);
        // After paying, the fee screen finishes and the result screen is on top.
        assertTrue(pay.isFinishing());
        assertTrue(SmartTab.texts(result.getWindow().getDecorView()).contains("9.00"));
        JsonObject resident = SmartTab.find(SmartTab.backendState().getAsJsonArray("residents"), "userId", "10001");
        // The wallet ends at 119.5 after paying 9, so it held 128.5 before.
        assertEquals(119.5, resident.get("balance").getAsDouble(), 0.001);

        park.getView().findViewById(R.id.ll_parkRecord).performClick();
        QueryRecordActivity records = (QueryRecordActivity) AppRunner.follow();
        assertTrue(SmartTab.texts(records.getWindow().getDecorView())
                .contains("浙A12345  阳光花园地面停车场  9.00元|缴费时间：" + LocalDate.now()));
        records.findViewById(R.id.tv_park_records).performClick();
        AppRunner.settle();
        // The entry time is read from backend state, so the expected text does not depend on when
        // the stay was seeded.
        String inTime = SmartTab.find(SmartTab.backendState().getAsJsonArray("parkingSessions"), "order_id", "ps01").get("inTime").getAsString();
        assertTrue(SmartTab.texts(records.getSupportFragmentManager().findFragmentByTag("park").getView())
                .contains("浙A12345  阳光花园地面停车场  9.00元|入场：" + inTime + "  出场：未出场|"));
    }
}
