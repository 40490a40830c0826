package com.dd2007.app.zhihuiejia.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.scan.ScanActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.recharge_home.RechargeHomeNewActivity;
import com.dd2007.app.zhihuiejia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Before
    public void fresh() throws Exception {
        Fresh.start();
    }

    @Test
    public void scannedSocketCodeReachesTheChargingScreen() throws Exception {
        MainActivity main = CommunityTest.homeWithBuiltInEntries();
        CommunityTest.entries(main).getChildAt(2).performClick();
        Activity recharge = AppRunner.follow();
        recharge.findViewById(R.id.ll_container_recharge).performClick();
        ScanActivity scan = (ScanActivity) AppRunner.follow();

        // The camera decodes a code that names no charging page; the scanner was opened for charging.
        scan.onScanQRCodeSuccess("http://qr.example/s?codeId=SK0101");
        AppRunner.settle();

        Intent charging = org.robolectric.Shadows.shadowOf(scan).getNextStartedActivity();
        assertEquals(RechargeHomeNewActivity.class.getName(), charging.getComponent().getClassName());
        assertEquals("MAC-ST01-03", charging.getBundleExtra("bundle_data").getString(RechargeHomeNewActivity.socketIdKey));
    }
}
