/*
 * Drives the charging card's balance screen end to end under Robolectric. Each test signs in,
 * opens the balance screen through PaySteps, clicks through the turn-out or recharge screens, and
 * then reads both the widgets and the backend's JSON state. Each screen reached by a click is
 * started with PaySteps.follow, and AppRunner.settle runs the work the clicks posted before
 * anything is checked. The numbers assume the resident's card C100010001 starts at 35.5 and the
 * other card C100010002 at 10.0.
 */
package com.dd2007.app.zhihuiejia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.AppPayAndPayTypePortal.AppPayAndPayTypePortalActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.PayWayBoard.PayWayBoard;
import com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance.BalanceActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance_detailed.BalanceRecordListCommonActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance_turn_out.BalanceTurnOutActivity;
import com.dd2007.app.zhihuiejia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** A charging card's balance screen (BalanceActivity), opened from the smart tab's charging page. */
@RunWith(RobolectricTestRunner.class)
public class ChargingCardTest {

    /**
     * Reads a row's text by child index, so position counts laid-out rows rather than adapter
     * items; a missing row or view id throws a NullPointerException.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void packagesShowAndBalanceTurnsOutToTheHouseOtherCardThenShowsInTheRecords() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        BalanceActivity screen = PaySteps.balanceScreen();
        RecyclerView packages = screen.findViewById(R.id.recharge);
        // Three top-up packages are offered; index 1 is the 55元 package that PayPortalTest buys
        // for 50.
        assertEquals(3, packages.getChildCount());
        assertEquals("55元", text(packages, 1, R.id.tv_now_price));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_turn_out).getVisibility()); // 转出 is offered
        screen.findViewById(R.id.btn_turn_out).performClick();
        // The click only asks for the turn-out screen; follow is what starts it.
        BalanceTurnOutActivity turnOut = PaySteps.follow(BalanceTurnOutActivity.class);
        RecyclerView targets = turnOut.findViewById(R.id.rv_turn_out_cards);
        assertEquals("卡号：C100010002", text(targets, 0, R.id.tv_turn_out_target_no));
        // The first target card must be chosen before the amount, since a turn-out without a
        // target is refused.
        targets.getChildAt(0).performClick();
        ((EditText) turnOut.findViewById(R.id.edt_turn_out_money)).setText("10.5");
        turnOut.findViewById(R.id.btn_turn_out_confirm).performClick();
        // Runs the transfer request and its reply before the finishing checks.
        AppRunner.settle();
        assertTrue(turnOut.isFinishing() && screen.isFinishing()); // EventOneCardRefresh closes the balance screen
        // 35.5 less 10.5 leaves 25.0 on the source card, and the target goes from 10.0 to 20.5.
        assertEquals(25.0, PaySteps.card(backend, "C100010001").get("accmoney").getAsDouble(), 0.001);
        assertEquals(20.5, PaySteps.card(backend, "C100010002").get("accmoney").getAsDouble(), 0.001);

        // The balance screen finished, so it is opened again to read the refreshed balance.
        screen = PaySteps.balanceScreen();
        assertEquals("25.0元", ((TextView) screen.findViewById(R.id.balance)).getText().toString());
        screen.findViewById(R.id.txt_details_balance).performClick();
        BalanceRecordListCommonActivity records = PaySteps.follow(BalanceRecordListCommonActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_balance_record);
        // Records are listed newest first: the transfer just made, then an earlier 20.00 top-up.
        assertEquals("余额转出", text(list, 0, R.id.tv_name));
        assertEquals("-10.50元", text(list, 0, R.id.tv_money));
        assertEquals("+20.00元", text(list, 1, R.id.tv_money));
    }

    @Test
    public void turnOutRefusesMoreThanTheBalanceAndNeedsATargetCard() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        BalanceActivity screen = PaySteps.balanceScreen();
        screen.findViewById(R.id.btn_turn_out).performClick();
        BalanceTurnOutActivity turnOut = PaySteps.follow(BalanceTurnOutActivity.class);
        ((EditText) turnOut.findViewById(R.id.edt_turn_out_money)).setText("10");
        turnOut.findViewById(R.id.btn_turn_out_confirm).performClick(); // no card chosen
        // With no target chosen nothing may move; the balance check further down confirms it.
        AppRunner.settle();
        ((RecyclerView) turnOut.findViewById(R.id.rv_turn_out_cards)).getChildAt(0).performClick();
        ((EditText) turnOut.findViewById(R.id.edt_turn_out_money)).setText("35.51");
        // 35.51 is one cent above the 35.5 balance, so this transfer is refused and the screen
        // stays open.
        turnOut.findViewById(R.id.btn_turn_out_confirm).performClick();
        AppRunner.settle();
        assertFalse(turnOut.isFinishing());
        assertEquals(35.5, PaySteps.card(backend, "C100010001").get("accmoney").getAsDouble(), 0.001);
        // Only the earlier record is left, so neither refused attempt wrote a record.
        assertEquals(1, backend.state.getAsJsonArray("chargeCardRecords").size());
        // The whole balance may go.
        turnOut.findViewById(R.id.tv_turn_out_all).performClick();
        // tv_turn_out_all fills in the full 35.5, which is accepted and empties the card to 0.0.
        turnOut.findViewById(R.id.btn_turn_out_confirm).performClick();
        AppRunner.settle();
        assertTrue(turnOut.isFinishing());
        assertEquals(0.0, PaySteps.card(backend, "C100010001").get("accmoney").getAsDouble(), 0.001);
    }

    @Test
    public void rechargeWithoutAPackageIsRefusedByTheBackend() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        BalanceActivity screen = PaySteps.balanceScreen();
        // Heard must be registered before the click so the portal's result event is caught.
        PaySteps.Heard heard = new PaySteps.Heard();
        screen.findViewById(R.id.btn_recharge).performClick(); // no package picked
        AppPayAndPayTypePortalActivity portal = PaySteps.follow(AppPayAndPayTypePortalActivity.class);
        // The portal asks for the pay-way board itself, so the board is followed right after the
        // portal.
        PayWayBoard board = PaySteps.follow(PayWayBoard.class);
        board.findViewById(R.id.tv_board_way_alipay).performClick();
        AppRunner.settle();
        board.findViewById(R.id.btn_board_pay).performClick();
        // The board's result goes back to the portal, which posts the backend's refusal as the
        // first event.
        PaySteps.answer(portal, board);
        heard.stop();
        assertEquals("请选择充值套餐", heard.events.get(0).getState());
        assertFalse(screen.isFinishing());
        // No pay order was created, so nothing was charged.
        assertEquals(0, backend.state.getAsJsonArray("payOrders").size());
    }
}
