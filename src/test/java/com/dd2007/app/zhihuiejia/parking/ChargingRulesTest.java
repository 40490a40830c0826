/*
 * Exercises the charging part of the smart tab's recharge page. SmartTab opens the tab and finds
 * entries in the backend's JSON arrays by key and value. The expected strings show SmartTab.texts
 * joining a view tree's texts with "|". The tests check the charge and top-up records and a top-up
 * package sent to the payment portal. They also check that a first scan creates an empty card that
 * cannot start charging, that a socket in use is refused, and that ending a long charge bills it.
 */
package com.dd2007.app.zhihuiejia.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.AppPayAndPayTypePortal.AppPayAndPayTypePortalActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance.BalanceActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.scan.ScanActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.chargemoney_history.ChargeMoneyHistoryActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.recharge_history.RechargeHistoryActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PayMapBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class ChargingRulesTest {

    @Test
    public void chargingAndTopUpRecordsAndATopUpPackageGoToThePortal() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Fragment tab = SmartTab.open(SmartTab.RECHARGE);
        tab.getView().findViewById(R.id.ll_rechargeHistory).performClick();
        Activity charges = AppRunner.follow();
        assertTrue(charges instanceof RechargeHistoryActivity);
        // A charge record shows the station, its start and end times and the amount taken.
        assertTrue(SmartTab.texts(charges.getWindow().getDecorView()).contains("阳光花园1号充电桩|充电时间：2024-05-12 20:01:00|2024-05-12 23:40:00|-1.00元|"));

        tab.getView().findViewById(R.id.ll_recharge).performClick();
        Activity topUps = AppRunner.follow();
        assertTrue(topUps instanceof ChargeMoneyHistoryActivity);
        assertTrue(SmartTab.texts(topUps.getWindow().getDecorView()).contains("+30.00元"));

        tab.getView().findViewById(R.id.tv_recharge).performClick();
        Activity balance = AppRunner.follow();
        assertTrue(balance instanceof BalanceActivity);
        RecyclerView packages = balance.findViewById(R.id.recharge);
        // A package with a 55元 face value sells for 50.0元.
        assertTrue(SmartTab.texts(packages).contains("55元|售价50.0元|"));
        // Selects package row 1 through its view holder directly; unlike Rows.at, no layout pass
        // is forced first.
        packages.findViewHolderForAdapterPosition(1).itemView.performClick();
        balance.findViewById(R.id.btn_recharge).performClick();
        AppRunner.settle();
        // The recharge click starts the portal from the application context, so the application's
        // shadow records the intent.
        Intent portal = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppPayAndPayTypePortalActivity.class.getName(), portal.getComponent().getClassName());
        PayMapBean bean = (PayMapBean) portal.getSerializableExtra("map_bean");
        assertEquals(ApiEndpoints.SmartEndpoints.ChargeEndpoints.newCreateServiceDealRecord, bean.getUrl());
        // cpk02 is the package selected at row 1, paid from the resident's card C100010001.
        assertEquals("cpk02", bean.getMap().get("packageId"));
        assertEquals("C100010001", bean.getMap().get("cardNo"));
        // The amount to pay is the sale price, 50.0, not the 55 face value.
        assertEquals("50.0", portal.getStringExtra("payMoney"));
    }

    @Test
    public void firstScanGivesAnEmptyCardThatCannotStartCharging() throws Exception {
        AppRunner.signIn("13800000002", "xyz67890");
        Fragment tab = SmartTab.open(SmartTab.RECHARGE);
        tab.getView().findViewById(R.id.ll_container_recharge).performClick();
        ScanActivity scan = (ScanActivity) AppRunner.follow();
        // Delivers the scanned code directly, as a successful camera scan would.
        scan.onScanQRCodeSuccess("cz010102");
        AppRunner.settle();
        Activity home = AppRunner.follow();
        assertEquals("余额：0.00元", ((TextView) home.findViewById(R.id.tv_card_money)).getText().toString());
        home.findViewById(R.id.btn_recharge).performClick();
        AppRunner.settle();
        // With a 0.00 balance, starting a charge is refused because the balance is under 1 元.
        assertEquals("当前余额小于1元，请及时充值", AppRunner.toast());
        JsonObject socket = SmartTab.find(SmartTab.find(SmartTab.backendState().getAsJsonArray("chargeStations"), "stationno", "S0101")
                .getAsJsonArray("sockets"), "codeId", "cz010102");
        // The refusal leaves the socket free (state 0), while the scan has given the resident
        // exactly one card.
        assertEquals(0, socket.get("state").getAsInt());
        assertEquals(1, SmartTab.find(SmartTab.backendState().getAsJsonArray("residents"), "userId", "10002").getAsJsonArray("chargeCards").size());
    }

    @Test
    public void aSocketInUseIsRefusedAndALongChargeIsBilledBySecond() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        JsonObject station = SmartTab.find(SmartTab.backendState().getAsJsonArray("chargeStations"), "stationno", "S0101");
        JsonObject taken = SmartTab.find(station.getAsJsonArray("sockets"), "codeId", "cz010101");
        // Marks socket cz010101 as in use by another card, so scanning it must be refused.
        taken.addProperty("state", 1);
        taken.addProperty("cardno", "C200020002");
        ScanActivity scan = AppRunner.launch(ScanActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class).putExtra("scan_type", "recharge"));
        scan.onScanQRCodeSuccess("cz010101");
        AppRunner.settle();
        assertEquals("该插座正在使用中", AppRunner.toast());
        // After the refusal, no activity is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The resident's card has been charging on the other socket for 8 hours: 2 groups of 4 hours at 1 元.
        JsonObject card = SmartTab.find(SmartTab.find(SmartTab.backendState().getAsJsonArray("residents"), "userId", "10001")
                .getAsJsonArray("chargeCards"), "cardno", "C100010001");
        card.addProperty("cardState", 1);
        card.addProperty("stationno", "S0101");
        card.addProperty("macid", "2");
        // Sets the charge start time 8 hours before now, in the format the backend stores.
        card.addProperty("powertime", LocalDateTime.now().minusHours(8).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        JsonObject mine = SmartTab.find(station.getAsJsonArray("sockets"), "codeId", "cz010102");
        mine.addProperty("state", 1);
        mine.addProperty("cardno", "C100010001");
        Fragment tab = SmartTab.open(SmartTab.RECHARGE);
        // Because the card is charging, the tab offers 结束充电.
        assertTrue(SmartTab.texts(tab.getView()).contains("结束充电"));
        tab.getView().findViewById(R.id.ll_container_recharge).performClick();
        // Confirms the dialog that ends the charge.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirm).performClick();
        // Advances AppRunner by 5100 so the ending work runs before the tab is read.
        AppRunner.advance(5100);
        assertTrue(SmartTab.texts(tab.getView()).contains("33.50元|"));
        // Ending the charge frees the socket (state 0).
        assertEquals(0, mine.get("state").getAsInt());
        // The record added at index 1 bills 2.00, from the 8 hours of charging.
        assertEquals("2.00", SmartTab.backendState().getAsJsonArray("chargeRecords").get(1).getAsJsonObject().get("totalmoney").getAsString());
    }
}
