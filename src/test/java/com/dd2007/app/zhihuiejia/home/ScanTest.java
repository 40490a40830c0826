package com.dd2007.app.zhihuiejia.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.scan.ScanActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.recharge_home.RechargeHomeNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundFaHuo.FaHuoScanActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundFaHuo.SendBackGoodsActivity;
import com.dd2007.app.zhihuiejia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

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
        scan.onScanQRCodeSuccess("http://qr.example/s?codeId=cz010101");
        AppRunner.settle();

        Intent charging = org.robolectric.Shadows.shadowOf(scan).getNextStartedActivity();
        assertEquals(RechargeHomeNewActivity.class.getName(), charging.getComponent().getClassName());
        assertEquals("1", charging.getBundleExtra("bundle_data").getString(RechargeHomeNewActivity.socketIdKey));
    }

    @Test
    public void scannedTrackingNumberFillsTheReturnForm() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Activity form = AppRunner.launch(SendBackGoodsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SendBackGoodsActivity.class)
                .putExtra("refundId", "rf01").putExtra("data", new ArrayList<>()));
        form.findViewById(R.id.tv_richScan).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        FaHuoScanActivity scan = AppRunner.launch(FaHuoScanActivity.class, asked.intent);

        scan.onScanQRCodeSuccess("SF1234567890");
        shadowOf(form).receiveResult(asked.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());

        assertEquals("SF1234567890", ((EditText) form.findViewById(R.id.et_express_odd)).getText().toString());
    }
}
