/*
 * Drives the withdrawal screen end to end under Robolectric and checks both the screen and the
 * Backend's JSON state. Each test signs in through AppRunner first, then opens the screen with
 * openFromUserTab and submits the form with fill. The main screen's controller stays in a field.
 * The main screen is paused and stopped while the withdrawal screen covers it, and the first test
 * restarts it afterwards to read the balance that is left.
 */
package com.dd2007.app.zhihuiejia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.InputPassWord.InputPwdActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.Tixian.TiXianActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.WebOrder.WebActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.get_authcode.GetAuthcodeActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Withdrawing the wallet balance (TiXianActivity), opened from the user tab's balance. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /**
     * Set by openFromUserTab; kept so a test can later bring the main screen back with
     * restart().resume() after the withdrawal screen finishes.
     */
    private ActivityController<MainActivity> main;

    /** The app's start, the user tab, and a tap on its balance (the withdrawal screen then covers the main screen). */
    private TiXianActivity openFromUserTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        AppRunner.settle();
        RadioGroup tabs = main.get().findViewById(R.id.radio_group);
        // The user tab is found by position, as the last child of the tab group, not by id.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        AppRunner.settle();
        main.get().findViewById(R.id.ll_balance).performClick();
        // The main screen is put into the paused and stopped state it has while covered, so a
        // later restart().resume() runs its return path.
        main.pause().stop();
        return PaySteps.follow(TiXianActivity.class);
    }

    /**
     * Enters an account, an amount and a fixed name, then taps submit. A refused entry starts
     * nothing and leaves the screen open, so a test can call fill again on the same screen.
     */
    private static void fill(TiXianActivity screen, String account, String money) {
        ((EditText) screen.findViewById(R.id.edtv_account)).setText(account);
        ((EditText) screen.findViewById(R.id.edtv_tixianMoney)).setText(money);
        ((EditText) screen.findViewById(R.id.edtv_name)).setText("张伟");
        screen.findViewById(R.id.tv_tixian).performClick();
        AppRunner.settle();
    }

    @Test
    public void withdrawsPartOfTheBalanceAfterThePayPassword() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        TiXianActivity screen = openFromUserTab();
        // 128.5 is the signed-in resident's balance, the figure the later assertions subtract
        // from.
        assertEquals("可提现金额:128.5元", ((android.widget.TextView) screen.findViewById(R.id.tv_canTixianMoney)).getText().toString());
        screen.findViewById(R.id.btnRight).performClick(); // 提现规则
        // The rules button opens a web page whose play_url extra ends with the rule page's file
        // name.
        assertTrue(PaySteps.follow(WebActivity.class).getIntent().getStringExtra("play_url").endsWith("withDrawRule.html"));
        // Withdrawing 28.5 of 128.5 should leave 100.0. That figure is checked in the backend
        // below and on the user tab as "100.00".
        fill(screen, "13800000001", "28.5");
        InputPwdActivity pwd = PaySteps.follow(InputPwdActivity.class);
        ((EditText) pwd.findViewById(R.id.edt_pay_pwd)).setText("123456");
        // Both screens are handed over so the withdrawal screen can act on the password entered on
        // the password screen.
        PaySteps.answer(screen, pwd);
        assertTrue(screen.isFinishing());
        // Resident 10001's stored balance drops by the withdrawn amount, and the new withdrawal
        // carries the entered account.
        assertEquals(100.0, PaySteps.resident(backend, "10001").get("balance").getAsDouble(), 0.001);
        assertEquals("13800000001", backend.state.getAsJsonArray("withdrawals").get(0).getAsJsonObject().get("account").getAsString());
        assertFalse(backend.accessLog.toString().contains("payPassword")); // the pay password went in the body, not the address
        main.restart().resume(); // back on the user tab, which shows the balance left
        AppRunner.settle();
        // The restored user tab shows the balance that is left, with two decimals.
        assertEquals("100.00", ((TextView) main.get().findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void amountLimitsAccountAndAWrongPayPasswordAreRefused() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        TiXianActivity screen = openFromUserTab();
        fill(screen, "13800000001", "0.5");   // under 1
        fill(screen, "13800000001", "128.51"); // over the balance
        fill(screen, "2380000000", "10");     // not a phone number
        // None of the three entries above reached the password screen: 0.5 is under the minimum of
        // 1, 128.51 exceeds the balance, and the account is not a phone number.
        assertNull(AppRunner.follow());
        // An amount equal to the whole balance is accepted, so the upper limit includes the
        // balance itself.
        fill(screen, "13800000001", "128.5");  // all of it is allowed
        InputPwdActivity pwd = PaySteps.follow(InputPwdActivity.class);
        ((EditText) pwd.findViewById(R.id.edt_pay_pwd)).setText("654321");
        PaySteps.answer(screen, pwd);
        // A wrong pay password keeps the screen open, leaves the balance at 128.5 and records no
        // withdrawal.
        assertFalse(screen.isFinishing());
        assertEquals(128.5, PaySteps.resident(backend, "10001").get("balance").getAsDouble(), 0.001);
        assertEquals(0, backend.state.getAsJsonArray("withdrawals").size());
    }

    @Test
    public void aLoneDecimalPointIsRefusedAndTheScreenStays() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        TiXianActivity screen = openFromUserTab();
        // A lone point is a non-empty amount that still fails the format check. A toast reports it
        // and no further screen starts.
        fill(screen, "13800000001", ".");
        assertEquals("提现金额格式不正确", AppRunner.toast());
        assertNull(AppRunner.follow());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void withoutAPayPasswordItOffersToSetOne() throws Exception {
        AppRunner.signIn("13800000002", "xyz67890");
        TiXianActivity screen = openFromUserTab();
        // The second account has no pay password, so opening the screen already shows this dialog.
        // Confirming it starts the auth code screen with page_type 10005 and closes the withdrawal
        // screen.
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.dialogConfirm).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GetAuthcodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10005, next.getIntExtra("page_type", 0));
        assertTrue(screen.isFinishing());
    }
}
