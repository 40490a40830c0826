package com.dd2007.app.zhihuiejia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.AppPayAndPayTypePortal.AppPayAndPayTypePortalActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.InputPassWord.InputPwdActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.PayWayBoard.PayWayBoard;
import com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance.BalanceActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.PayResultActivity;
import com.dd2007.app.zhihuiejia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Job 1: the pay portal as the charging top-up starts it (BalanceActivity's recharge). */
@RunWith(RobolectricTestRunner.class)
public class PayPortalTest {

    @Test
    public void balancePayWithThePayPasswordPaysAndTheResultScreenShowsIt() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.currentBackend();
        BalanceActivity screen = AppRunner.launch(BalanceActivity.class, PaySteps.balanceScreen("C100010001", 35.5));
        RecyclerView packages = screen.findViewById(R.id.recharge);
        packages.getChildAt(1).performClick(); // 55元, 售价50元
        screen.findViewById(R.id.btn_recharge).performClick();
        AppPayAndPayTypePortalActivity portal = PaySteps.follow(AppPayAndPayTypePortalActivity.class);
        PayWayBoard board = PaySteps.follow(PayWayBoard.class);
        assertEquals("¥50.0", ((TextView) board.findViewById(R.id.tv_board_pay_money)).getText().toString());
        board.findViewById(R.id.btn_board_pay).performClick(); // 余额, the first way offered
        PaySteps.answer(portal, board);
        InputPwdActivity pwd = PaySteps.follow(InputPwdActivity.class);
        ((EditText) pwd.findViewById(R.id.edt_pay_pwd)).setText("123456");
        PaySteps.answer(portal, pwd);
        PayResultActivity result = PaySteps.follow(PayResultActivity.class);
        assertEquals("支付成功", ((TextView) result.findViewById(R.id.tv_pay_result)).getText().toString());
        assertEquals("¥50.0", ((TextView) result.findViewById(R.id.tv_pay_result_money)).getText().toString());
        assertTrue(portal.isFinishing() && screen.isFinishing());
        assertEquals(78.5, PaySteps.resident(backend, "10001").get("balance").getAsDouble(), 0.001);
        assertEquals(90.5, PaySteps.card(backend, "C100010001").get("accmoney").getAsDouble(), 0.001);
    }
}
