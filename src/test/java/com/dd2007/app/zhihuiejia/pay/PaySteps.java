package com.dd2007.app.zhihuiejia.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.AppPayAndPayTypePortal.AppPayAndPayTypePortalActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.InputPassWord.InputPwdActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.PayWayBoard.PayWayBoard;
import com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance.BalanceActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.AppPayResultEvent;
import com.dd2007.app.zhihuiejia.parking.SmartTab;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Steps the pay tests share: the host's hand-back of an activity result, the events heard, the state. */
public final class PaySteps {

    private PaySteps() {
    }

    /** Starts the activity the app asked for last (as AppRunner.follow does). */
    public static <T extends Activity> T follow(Class<T> type) throws ClassNotFoundException {
        return type.cast(AppRunner.follow());
    }

    /** Starts the activity the app asked for last, keeping its controller (to pause and resume it). */
    static <T extends Activity> ActivityController<T> start(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        AppRunner.settle();
        return controller;
    }

    /** Lets the app's own threads (the Alipay stand-in runs on one) answer, then runs what they posted. */
    static void await(Heard heard) throws InterruptedException {
        for (int i = 0; i < 100 && heard.events.isEmpty(); i++) {
            Thread.sleep(20);
            AppRunner.settle();
        }
    }

    /** Hands the finished child's result back to the activity that started it for a result, as Android does. */
    public static void answer(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppRunner.settle();
    }

    /**
     * On the pay portal the app asked for: the board shows the money, its first way (余额) is taken, then the pay
     * password; returns the portal.
     */
    public static AppPayAndPayTypePortalActivity payByBalance(String money, String password) throws ClassNotFoundException {
        AppPayAndPayTypePortalActivity portal = follow(AppPayAndPayTypePortalActivity.class);
        PayWayBoard board = follow(PayWayBoard.class);
        assertEquals(money, ((TextView) board.findViewById(R.id.tv_board_pay_money)).getText().toString());
        board.findViewById(R.id.btn_board_pay).performClick();
        answer(portal, board);
        InputPwdActivity pwd = follow(InputPwdActivity.class);
        ((EditText) pwd.findViewById(R.id.edt_pay_pwd)).setText(password);
        answer(portal, pwd);
        return portal;
    }

    /** The charging top-up screen (充电余额) of the resident's card, from the app's start: the smart tab's 云充电, 充值. */
    static BalanceActivity balanceScreen() throws ClassNotFoundException {
        SmartTab.open(SmartTab.RECHARGE).getView().findViewById(R.id.tv_recharge).performClick();
        return follow(BalanceActivity.class);
    }

    static JsonObject resident(Backend backend, String userId) {
        for (JsonElement r : backend.state.getAsJsonArray("residents")) {
            if (userId.equals(r.getAsJsonObject().get("userId").getAsString())) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject card(Backend backend, String cardNo) {
        for (JsonElement r : backend.state.getAsJsonArray("residents")) {
            for (JsonElement c : r.getAsJsonObject().getAsJsonArray("chargeCards")) {
                if (cardNo.equals(c.getAsJsonObject().get("cardno").getAsString())) {
                    return c.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Hears the pay-result events the portal posts to its callers. */
    public static final class Heard {
        final List<AppPayResultEvent> events = new ArrayList<>();

        Heard() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void on(AppPayResultEvent event) {
            events.add(event);
        }

        void stop() {
            EventBus.getDefault().unregister(this);
        }
    }
}
