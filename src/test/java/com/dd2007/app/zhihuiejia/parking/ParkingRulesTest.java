/*
 * Checks the edge rules of temporary parking and the park tab. It covers choosing between stays in
 * two car parks, the daily fee cap, exit codes that give a free stay or name no known car park,
 * and an empty plate. It also checks that an unpaid portal payment is left out of the records, and
 * that a resident without a house is turned away. The tempPay and query helpers open the fee
 * screen and fill the plate fields directly, skipping the plate keyboard. Results between screens
 * are passed back by hand with receiveResult.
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
import com.dd2007.app.zhihuiejia.MVP.activity.scan.ScanActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.QueryRecord.QueryRecordActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.tempPayNew.TempPayNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.tempSelectPark.TempSelectParkActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.vipCard.reApplyCard.ReApplyCard;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.vipCard.vipCardList.VipCardList;
import com.dd2007.app.zhihuiejia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

@RunWith(RobolectricTestRunner.class)
public class ParkingRulesTest {

    private static Activity tempPay() {
        // Opens the fee screen on its own, without the main screen behind it.
        return AppRunner.launch(TempPayNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), TempPayNewActivity.class));
    }

    /**
     * Sets the province and number texts directly instead of tapping keys, then taps query and
     * settles so the lookup's result is shown before returning.
     */
    private static void query(Activity pay, String province, String number) {
        ((TextView) pay.findViewById(R.id.tv_templateSmart_cardApplyProvince)).setText(province);
        ((TextView) pay.findViewById(R.id.tv_smart_carApply_carNumber)).setText(number);
        pay.findViewById(R.id.btn_query_ltfee).performClick();
        AppRunner.settle();
    }

    @Test
    public void staysInTwoCarParksAreChosenFromAndTheDayCapApplies() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Activity pay = tempPay();
        query(pay, "浙", "B66666");
        // The intent for the result is peeked before follow takes the chooser, so it can be
        // matched when the chooser's result is handed back below.
        Intent choose = shadowOf(pay).peekNextStartedActivityForResult().intent;
        Activity select = AppRunner.follow();
        assertTrue(select instanceof TempSelectParkActivity);
        RecyclerView list = select.findViewById(R.id.recyclerView);
        // 10 minutes in the first car park are free; 25 hours in the second: one day's cap 40 + one hour 5.
        assertTrue(SmartTab.texts(list).contains("浙B66666  0.00元|"));
        assertTrue(SmartTab.texts(list).contains("浙B66666  45.00元|"));
        // Position 1 is the second car park's row, the 45.00 stay.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The chooser's result code and intent are delivered to the fee screen by hand, which then
        // shows the chosen fee.
        shadowOf(pay).receiveResult(choose, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("45.00元", ((TextView) pay.findViewById(R.id.tv_car_LTFee)).getText().toString());
        // The plate is kept among the saved plates.
        assertTrue(SmartTab.texts(pay.findViewById(R.id.recycler_view)).contains("浙B66666|"));
    }

    @Test
    public void exitCodeShowsTheCarAtTheExitAndAFreeStayCannotBePaid() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        ScanActivity scan = AppRunner.launch(ScanActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class));
        scan.onScanQRCodeSuccess("park:pq0101");
        Activity pay = AppRunner.follow();
        // The exit code fills both plate fields with the car at that exit.
        assertEquals("浙", ((TextView) pay.findViewById(R.id.tv_templateSmart_cardApplyProvince)).getText().toString());
        assertEquals("B66666", ((TextView) pay.findViewById(R.id.tv_smart_carApply_carNumber)).getText().toString());
        pay.findViewById(R.id.btn_temp_pay).performClick();
        AppRunner.settle();
        // The stay there is free, so paying stops at the amount toast and nothing is started.
        assertEquals("请确认付款金额", AppRunner.toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        scan = AppRunner.launch(ScanActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class));
        scan.onScanQRCodeSuccess("park:unknown");
        // The screen is followed and settled first, and only then is the not-found toast read.
        AppRunner.follow();
        AppRunner.settle();
        assertEquals("请选择正确的停车场二维码", AppRunner.toast());
    }

    /** An exit code the backend does not know leaves no fee, so the pay button only asks for the amount. */
    @Test
    public void unknownExitCodeLeavesNothingToPay() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        ScanActivity scan = AppRunner.launch(ScanActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class));
        scan.onScanQRCodeSuccess("park:unknown");
        Activity pay = AppRunner.follow();
        AppRunner.settle();
        pay.findViewById(R.id.btn_temp_pay).performClick();
        AppRunner.settle();
        assertEquals("请确认付款金额", AppRunner.toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void monthlyCardsAndRecordsFromTheParkTab() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Fragment park = SmartTab.open(SmartTab.PARK);
        park.getView().findViewById(R.id.ll_container_rechargeOnline).performClick();
        Activity cards = AppRunner.follow();
        assertTrue(cards instanceof VipCardList);
        // The days left are counted from today, so the expected text stays right whatever day the
        // test runs.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse("2030-12-31"));
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        assertTrue(SmartTab.texts(list).contains("浙A12345|剩余" + days + "天|"));
        // Tapping the first card opens the renew screen for it, which must show the same days
        // left.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity renew = AppRunner.follow();
        assertTrue(renew instanceof ReApplyCard);
        assertTrue(SmartTab.texts(renew.getWindow().getDecorView()).contains("月卡剩余" + days + "天"));

        park.getView().findViewById(R.id.ll_parkRecord).performClick();
        QueryRecordActivity records = (QueryRecordActivity) AppRunner.follow();
        // The records screen starts on the fragment tagged payment.
        assertTrue(SmartTab.texts(records.getSupportFragmentManager().findFragmentByTag("payment").getView())
                .contains("浙A12345  阳光花园地面停车场  9.00元|缴费时间：2024-05-01 10:25:00|"));
        records.findViewById(R.id.tv_park_records).performClick();
        AppRunner.settle();
        // Switching to park records hides the payment fragment rather than removing it, so both
        // tags can still be looked up.
        assertTrue(records.getSupportFragmentManager().findFragmentByTag("payment").isHidden());
        assertTrue(SmartTab.texts(records.getSupportFragmentManager().findFragmentByTag("park").getView())
                .contains("浙A12345  阳光花园地面停车场  9.00元|入场：2024-05-01 08:00:00  出场：2024-05-01 10:30:00|"));
    }

    @Test
    public void anEmptyPlateIsNeitherLookedUpNorKept() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Activity pay = tempPay();
        pay.findViewById(R.id.btn_query_ltfee).performClick();
        AppRunner.settle();
        assertEquals("请输入车牌", AppRunner.toast());
        // An empty string means the saved-plates list shows no text at all, so no plate was kept.
        assertEquals("", SmartTab.texts(pay.findViewById(R.id.recycler_view)));
    }

    @Test
    public void aFeeLeftUnpaidByAlipayIsNotAmongThePayments() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Activity pay = tempPay();
        // Looks up the fee for the plate with a seeded stay before paying.
        query(pay, "浙", "A12345");
        pay.findViewById(R.id.btn_temp_pay).performClick();
        // Paying starts the portal first and then the pay board above it, so they are followed in
        // that order.
        Activity portal = AppRunner.follow();
        Activity board = AppRunner.follow();
        board.findViewById(R.id.tv_board_way_alipay).performClick();
        AppRunner.settle();
        board.findViewById(R.id.btn_board_pay).performClick();
        // The board's result is handed to the portal by hand, as the board's own intent.
        shadowOf(portal).receiveResult(board.getIntent(), shadowOf(board).getResultCode(), shadowOf(board).getResultIntent());
        // Polls up to 100 times with 20 ms sleeps, about 2 seconds at most, settling each time,
        // and stops as soon as the portal is finishing.
        for (int i = 0; i < 100 && !portal.isFinishing(); i++) {
            Thread.sleep(20);
            AppRunner.settle();
        }
        assertEquals("支付失败", AppRunner.toast());
        // Index 1 is the payment this test created, and it stays unpaid.
        assertEquals("unpaid", SmartTab.backendState().getAsJsonArray("parkingPayments").get(1).getAsJsonObject().get("payState").getAsString());
        QueryRecordActivity records = AppRunner.launch(QueryRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), QueryRecordActivity.class));
        // assertEquals on the whole list shows only the seeded payment is listed and the unpaid
        // one is not.
        assertEquals("浙A12345  阳光花园地面停车场  9.00元|缴费时间：2024-05-01 10:25:00|",
                SmartTab.texts(records.getSupportFragmentManager().findFragmentByTag("payment").getView().findViewById(R.id.recyclerView)));
    }

    @Test
    public void parkEntriesNeedAHouse() throws Exception {
        // This resident has no house, so the temporary-parking entry toasts an address error and
        // starts no screen.
        AppRunner.signIn("13800000002", "xyz67890");
        Fragment park = SmartTab.open(SmartTab.PARK);
        park.getView().findViewById(R.id.ll_park_temporary).performClick();
        AppRunner.settle();
        assertEquals("当前物业公司地址获取错误，请退出重新登陆", AppRunner.toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
