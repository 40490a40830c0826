/*
 * Exercises the pay portal that the balance screen's recharge button opens, one test per pay way:
 * balance with the pay password, Alipay, WeChat through a web page or its app, closing the board,
 * and the UnionPay and web-cashier canals. Each path runs from the balance screen to the portal
 * and the pay-way board, then to a password screen or an outside page. The board's and password
 * screen's results are handed back to the portal with PaySteps.answer, as Android would. Outcomes
 * are read from the AppPayResultEvent caught by PaySteps.Heard, from the result screen and from
 * the backend's JSON state. Package 0 costs 20.0, and package 1 costs 50 and puts 55 on the card.
 */
package com.dd2007.app.zhihuiejia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.AppPayAndPayTypePortal.AppPayAndPayTypePortalActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.InputPassWord.InputPwdActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.PayWayBoard.PayWayBoard;
import com.dd2007.app.zhihuiejia.MVP.activity.WebOrder.WebActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.WebOrder.WebGDActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance.BalanceActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.PayResultActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

/** The pay portal as the charging top-up starts it (BalanceActivity's recharge). */
@RunWith(RobolectricTestRunner.class)
public class PayPortalTest {

    @Test
    public void balancePayWithThePayPasswordPaysAndTheResultScreenShowsIt() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        BalanceActivity screen = PaySteps.balanceScreen();
        RecyclerView packages = screen.findViewById(R.id.recharge);
        packages.getChildAt(1).performClick(); // 55元, 售价50元
        screen.findViewById(R.id.btn_recharge).performClick();
        // The balance test needs resident 10001 to start at 128.5 and the card at 35.5.
        AppPayAndPayTypePortalActivity portal = PaySteps.payByBalance("¥50.0", "123456"); // 余额, the first way offered
        PayResultActivity result = PaySteps.follow(PayResultActivity.class);
        assertEquals("支付成功", ((TextView) result.findViewById(R.id.tv_pay_result)).getText().toString());
        assertEquals("¥50.0", ((TextView) result.findViewById(R.id.tv_pay_result_money)).getText().toString());
        // Both the portal and the balance screen close once the payment succeeds.
        assertTrue(portal.isFinishing() && screen.isFinishing());
        // 128.5 less the 50 price leaves 78.5, and the card gains the 55 face value: 35.5 plus 55
        // is 90.5.
        assertEquals(78.5, PaySteps.resident(backend, "10001").get("balance").getAsDouble(), 0.001);
        assertEquals(90.5, PaySteps.card(backend, "C100010001").get("accmoney").getAsDouble(), 0.001);
        assertFalse(backend.accessLog.toString().contains("payPassword")); // the pay password went in the body, not the address
    }

    /** From the top-up screen to the pay-way board (the portal then offers the ways), for one package. */
    private static AppPayAndPayTypePortalActivity openPortal(BalanceActivity screen, int position) throws Exception {
        ((RecyclerView) screen.findViewById(R.id.recharge)).getChildAt(position).performClick();
        screen.findViewById(R.id.btn_recharge).performClick();
        // The recharge click only queues the portal; follow starts it, and the portal then asks
        // for the board that chooseWay picks up.
        return PaySteps.follow(AppPayAndPayTypePortalActivity.class);
    }

    /** Picks a way on the board the portal opened and hands it back. */
    private static void chooseWay(AppPayAndPayTypePortalActivity portal, int way) throws Exception {
        PayWayBoard board = PaySteps.follow(PayWayBoard.class);
        board.findViewById(way).performClick();
        // Runs what selecting the way posted before the pay button is pressed.
        AppRunner.settle();
        board.findViewById(R.id.btn_board_pay).performClick();
        // Returns the board's result to the portal, which then starts the chosen way.
        PaySteps.answer(portal, board);
    }

    @Test
    public void balancePayRefusesAWrongPayPasswordAndAShortBalance() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        BalanceActivity screen = PaySteps.balanceScreen();
        // Each attempt is {password, balance to set, expected message}: a wrong password with
        // enough money, then the right password with 20 against a 50 price.
        for (String[] attempt : new String[][]{{"654321", "128.5", "支付密码错误"}, {"123456", "20", "余额不足"}}) {
            // The balance is reset before each attempt, so the check at the end of the loop proves
            // nothing was taken.
            PaySteps.resident(backend, "10001").addProperty("balance", Double.parseDouble(attempt[1]));
            PaySteps.Heard heard = new PaySteps.Heard();
            AppPayAndPayTypePortalActivity portal = openPortal(screen, 1);
            chooseWay(portal, R.id.ll_board_way_balance);
            InputPwdActivity pwd = PaySteps.follow(InputPwdActivity.class);
            ((EditText) pwd.findViewById(R.id.edt_pay_pwd)).setText(attempt[0]);
            PaySteps.answer(portal, pwd);
            heard.stop();
            // Exactly one failure event per attempt, with the backend's message as its state.
            assertEquals(1, heard.events.size());
            assertFalse(heard.events.get(0).isSuccess());
            assertEquals(attempt[2], heard.events.get(0).getState());
            assertEquals(Double.parseDouble(attempt[1]), PaySteps.resident(backend, "10001").get("balance").getAsDouble(), 0.001);
        }
        // The top-up screen stays open to try again; the card got nothing.
        assertFalse(screen.isFinishing());
        // No further activity was asked for, so no result screen opened.
        assertNull(AppRunner.follow());
        // The card still holds 35.5.
        assertEquals(35.5, PaySteps.card(backend, "C100010001").get("accmoney").getAsDouble(), 0.001);
    }

    @Test
    public void alipayThroughItsStandInStaysUnpaid() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        BalanceActivity screen = PaySteps.balanceScreen();
        PaySteps.Heard heard = new PaySteps.Heard();
        AppPayAndPayTypePortalActivity portal = openPortal(screen, 0);
        chooseWay(portal, R.id.tv_board_way_alipay);
        // The Alipay answer is posted from another thread, so await polls every 20 ms until an
        // event arrives or 100 tries, about two seconds, pass.
        PaySteps.await(heard);
        heard.stop();
        assertEquals("支付失败", heard.events.get(0).getState());
        // The event reports pay type "1" for the Alipay way.
        assertEquals("1", heard.events.get(0).getPayType());
        assertTrue(portal.isFinishing());
        // The order stays unpaid in the backend, and the card keeps 35.5.
        assertEquals("unpaid", backend.state.getAsJsonArray("payOrders").get(0).getAsJsonObject().get("state").getAsString());
        assertEquals(35.5, PaySteps.card(backend, "C100010001").get("accmoney").getAsDouble(), 0.001);
    }

    @Test
    public void wechatH5PayPageIsCheckedWithTheBackendWhenThePayerComesBack() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        BalanceActivity screen = PaySteps.balanceScreen();
        ((RecyclerView) screen.findViewById(R.id.recharge)).getChildAt(0).performClick();
        screen.findViewById(R.id.btn_recharge).performClick();
        // start keeps the controller so the portal can be paused and resumed later; follow would
        // give only the activity.
        ActivityController<AppPayAndPayTypePortalActivity> portal = PaySteps.start(AppPayAndPayTypePortalActivity.class);
        PaySteps.Heard heard = new PaySteps.Heard();
        chooseWay(portal.get(), R.id.tv_board_way_wxpay);
        WebActivity page = PaySteps.follow(WebActivity.class);
        // The WeChat page address must carry a prepay_id parameter.
        assertTrue(page.getIntent().getStringExtra("play_url").contains("prepay_id="));
        portal.pause().resume(); // back from WeChat's pay page, which took no payment here
        // On resume the portal checks the order with the backend; settle delivers that reply,
        // which reports it unpaid.
        AppRunner.settle();
        heard.stop();
        assertEquals("订单未支付", heard.events.get(0).getState());
        assertFalse(heard.events.get(0).isSuccess());
    }

    @Test
    public void wechatAppPayEndsWithWeChatsAnswerToItsPayEntry() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        backend.state.getAsJsonArray("payAccounts").get(2).getAsJsonObject().addProperty("payCanalType", "1"); // WeChat's app
        BalanceActivity screen = PaySteps.balanceScreen();
        AppPayAndPayTypePortalActivity portal = openPortal(screen, 1);
        chooseWay(portal, R.id.tv_board_way_wxpay);
        assertFalse(portal.isFinishing()); // waiting for WeChat
        // The backend already holds a WeChat order for the charging card before any answer comes.
        JsonObject order = backend.state.getAsJsonArray("payOrders").get(0).getAsJsonObject();
        assertEquals("wx", order.get("channel").getAsString());
        assertEquals("C100010001", order.get("cardNo").getAsString());

        // WeChat answers through the SDK's channel to the app's pay entry, with the PayResp in the intent.
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // The answer is addressed to the app's own WXPayEntryActivity in this package.
        answer.targetClassName = WXPayEntryActivity.class.getName();
        answer.bundle = new Bundle();
        paid.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // send starts the entry activity with the bundle; the entry reads the PayResp, finishes,
        // and the success leads on to the result screen.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), answer));
        assertTrue(PaySteps.follow(WXPayEntryActivity.class).isFinishing());
        PayResultActivity result = PaySteps.follow(PayResultActivity.class);
        assertEquals("支付成功", ((TextView) result.findViewById(R.id.tv_pay_result)).getText().toString());
        assertTrue(portal.isFinishing() && screen.isFinishing());
    }

    @Test
    public void closingTheBoardCancelsThePayment() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        BalanceActivity screen = PaySteps.balanceScreen();
        PaySteps.Heard heard = new PaySteps.Heard();
        AppPayAndPayTypePortalActivity portal = openPortal(screen, 0);
        PayWayBoard board = PaySteps.follow(PayWayBoard.class);
        board.findViewById(R.id.ll_close_boardPay).performClick();
        // Handing back the closed board's result makes the portal post a cancel event carrying
        // package 0's 20.0 price.
        PaySteps.answer(portal, board);
        heard.stop();
        assertEquals("取消支付", heard.events.get(0).getState());
        assertEquals("20.0", heard.events.get(0).getMoney());
        assertTrue(portal.isFinishing());
    }

    @Test
    public void unionPayAndTheWebCashierCanalsGoThroughTheirOwnSteps() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        JsonArray accounts = backend.state.getAsJsonArray("payAccounts");
        accounts.get(1).getAsJsonObject().addProperty("payCanalType", "3"); // Alipay through UnionPay's app
        accounts.get(2).getAsJsonObject().addProperty("payCanalType", "4"); // WeChat through a web cashier
        BalanceActivity screen = PaySteps.balanceScreen();
        PaySteps.Heard heard = new PaySteps.Heard();
        AppPayAndPayTypePortalActivity portal = openPortal(screen, 0);
        chooseWay(portal, R.id.tv_board_way_alipay);
        // The Alipay way, now on canal 3, posts one event saying no pay client is installed.
        assertEquals(1, heard.events.size());
        assertEquals("未安装支付客户端", heard.events.get(0).getState());

        // A fresh portal is opened from the same balance screen for the WeChat way.
        portal = openPortal(screen, 0);
        chooseWay(portal, R.id.tv_board_way_wxpay);
        WebGDActivity cashier = PaySteps.follow(WebGDActivity.class);
        // Canal 4 opens the web cashier page rather than a WeChat page, and the portal finishes.
        assertTrue(cashier.getIntent().getStringExtra("play_url").startsWith("https://cashier.payments.example/"));
        assertTrue(portal.isFinishing());
        heard.stop();
        assertEquals(1, heard.events.size()); // the cashier page tells the outcome itself
    }
}
