/*
 * Checks that a meter outside the signed-in resident's houses is refused. The charge screen is
 * launched with another house's meter id, so it must toast the not-found message. It still shows
 * the meter name passed in the intent.
 */
package com.dd2007.app.zhihuiejia.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.charge.ChargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MetersRulesTest {

    @Test
    public void aMeterOfAnotherResidentsHouseIsRefused() throws Exception {
        AppRunner.signIn("13800000002", "xyz67890");
        ChargeActivity charge = AppRunner.launch(ChargeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChargeActivity.class)
                .putExtra("meterId", "EM01010101").putExtra("meterName", "电表"));
        // The toast alone shows the refusal; the name check below shows the screen stayed open
        // with its intent data.
        assertEquals("未找到该表计", AppRunner.toast());
        assertTrue(SmartTab.texts(charge.getWindow().getDecorView()).contains("电表|"));
    }
}
