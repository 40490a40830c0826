/*
 * Drives the smart tab's recharge page through one charge from start to end. It signs in, scans a
 * socket code from the tab, and starts charging on RechargeHomeNewActivity. It then stops the
 * charge from the tab through a confirm dialog. The tab's texts are read before and after each
 * step, so the balance and the start/stop label are checked against what the app shows.
 */
package com.dd2007.app.zhihuiejia.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.scan.ScanActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.recharge_home.RechargeHomeNewActivity;
import com.dd2007.app.zhihuiejia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class ChargingTabTest {

    @Test
    public void scanSocketStartChargingWatchItAndStopIt() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Fragment tab = SmartTab.open(SmartTab.RECHARGE);
        // The balance shown on the tab before any charge is the baseline that the last assertion
        // lowers by one price.
        assertTrue(SmartTab.texts(tab.getView()).contains("35.50元|"));

        tab.getView().findViewById(R.id.ll_container_recharge).performClick();
        ScanActivity scan = (ScanActivity) AppRunner.follow();
        scan.onScanQRCodeSuccess("cz010101");
        AppRunner.settle();
        Activity home = AppRunner.follow();
        assertTrue(home instanceof RechargeHomeNewActivity);
        assertEquals("余额：35.50元", ((TextView) home.findViewById(R.id.tv_card_money)).getText().toString());
        // The explanation text must name the four-hour plan that the price in the last assertion
        // refers to.
        assertTrue(((TextView) home.findViewById(R.id.tv_explain)).getText().toString().contains("充电4小时"));

        home.findViewById(R.id.btn_recharge).performClick();
        AppRunner.settle();
        // The home screen is checked for isFinishing only after advance(5100), so it is expected
        // to close after that delay and not at the click.
        AppRunner.advance(5100);
        assertTrue(home.isFinishing());
        AppRunner.settle();
        assertTrue(SmartTab.texts(tab.getView()).contains("结束充电"));

        // While charging, the same container opens a confirm dialog instead of the scanner, and
        // the latest dialog is taken to be that confirm.
        tab.getView().findViewById(R.id.ll_container_recharge).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialogConfirm).performClick();
        AppRunner.advance(5100);
        assertTrue(SmartTab.texts(tab.getView()).contains("开始充电"));
        // Billed at least the price once (1 元 for 4 hours): 35.50 - 1.00.
        assertTrue(SmartTab.texts(tab.getView()).contains("34.50元|"));
    }
}
