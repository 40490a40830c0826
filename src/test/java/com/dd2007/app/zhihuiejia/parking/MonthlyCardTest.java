/*
 * Covers monthly parking cards for the first resident: applying from the park tab, and the three
 * screens that push messages open for a refused, an approved and an expiring card. The cardInState
 * helper writes a card straight into backend state, as if already reviewed. The push helper then
 * opens the screen the push names and returns it. Each test asserts both the texts on screen and
 * the card's fields in backend state, including the wallet balance after paying.
 */
package com.dd2007.app.zhihuiejia.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.UMpushTransmitActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.vipCard.applyCard.ApplyCarCard;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.vipCard.checkType.CheckTypeActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.vipCard.reApplyCard.ReApplyCard;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.vipCard.vipCardList.VipCardList;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.pay.PaySteps;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/** Monthly parking cards: applying from the park tab, and the screens the card pushes open. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyCardTest {

    /**
     * Looks the resident up again on every call, so each caller sees changes the app made to
     * backend state since the last read.
     */
    private static JsonObject resident() {
        return SmartTab.find(SmartTab.backendState().getAsJsonArray("residents"), "userId", "10001");
    }

    /** A card of the resident's as the property left it (its review done). */
    private static void cardInState(String plate, String state) {
        // The card always gets id mc02 and one month, and the tests find it again by that id.
        JsonObject card = new JsonObject();
        card.addProperty("id", "mc02");
        card.addProperty("vehicleNo", plate);
        card.addProperty("areaId", "a01");
        card.addProperty("months", 1);
        card.addProperty("state", state);
        resident().getAsJsonArray("parkingCards").add(card);
    }

    /** The screen a tapped push opens (above the main screen, which is not followed here). */
    private static Activity push(String activity, String extra) throws Exception {
        // The push body is a JSON string with the activity code under body and the given extra
        // members, which are empty or a vehicleNo pair.
        Application app = RuntimeEnvironment.getApplication();
        AppRunner.launch(UMpushTransmitActivity.class, new Intent(app, UMpushTransmitActivity.class)
                .putExtra("body", "{\"body\":{\"activity\":\"" + activity + "\"},\"extra\":{" + extra + "}}"));
        // The screen the push transmitter started is the one returned.
        Activity screen = AppRunner.follow();
        // Drops one more started activity from the queue, so later checks of started activities do
        // not see it.
        shadowOf(app).getNextStartedActivity();
        return screen;
    }

    @Test
    public void applyForACardFromTheParkTabAndSeeItUnderReview() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Fragment park = SmartTab.open(SmartTab.PARK);
        park.getView().findViewById(R.id.ll_container_rechargeOnline).performClick();
        VipCardList cards = (VipCardList) AppRunner.follow();
        cards.findViewById(R.id.btnRight).performClick();
        ApplyCarCard apply = (ApplyCarCard) AppRunner.follow();
        ((EditText) apply.findViewById(R.id.et_vehicle_no)).setText("浙C77777");
        ((EditText) apply.findViewById(R.id.et_months)).setText("3");
        apply.findViewById(R.id.tv_card_submit).performClick();
        AppRunner.settle();
        // After submitting, the same apply screen shows the car park with the under-review label.
        assertTrue(SmartTab.texts(apply.getWindow().getDecorView()).contains("阳光花园地面停车场  审核中|"));
        JsonObject card = SmartTab.find(resident().getAsJsonArray("parkingCards"), "vehicleNo", "浙C77777");
        // The typed plate and the 3 typed months reach the stored card, which starts in the review
        // state.
        assertEquals("review", card.get("state").getAsString());
        assertEquals(3, card.get("months").getAsInt());

        apply.findViewById(R.id.tv_my_cards).performClick();
        Activity list = AppRunner.follow();
        // The card list must show the new plate with its review label.
        assertTrue(SmartTab.texts(list.findViewById(R.id.recyclerView)).contains("浙C77777|审核中|"));
    }

    @Test
    public void aRefusedApplicationFromItsPushIsSentAgain() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        cardInState("浙C77777", "refused");
        Activity apply = push("tcshjj", "");
        assertTrue(apply instanceof ApplyCarCard);
        // The refused card opens pre-filled: its plate, the 1 month set by cardInState, and the
        // refused label.
        assertTrue(SmartTab.texts(apply.getWindow().getDecorView()).contains("浙C77777|1|阳光花园地面停车场  审核未通过|"));
        apply.findViewById(R.id.tv_card_submit).performClick();
        AppRunner.settle();
        assertTrue(SmartTab.texts(apply.getWindow().getDecorView()).contains("阳光花园地面停车场  审核中|"));
        // Submitting again moves the same card, mc02, back to review rather than adding a new one.
        assertEquals("review", SmartTab.find(resident().getAsJsonArray("parkingCards"), "id", "mc02").get("state").getAsString());
    }

    @Test
    public void anApprovedCardFromItsPushIsPaidThroughThePortal() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        cardInState("浙C77777", "waitPayment");
        // The extra carries the card's plate, so the check screen can find the waiting card.
        Activity check = push("tcshtg", "\"vehicleNo\":\"浙C77777\"");
        assertTrue(check instanceof CheckTypeActivity);
        assertTrue(SmartTab.texts(check.getWindow().getDecorView()).contains("阳光花园地面停车场  待缴费|"));
        check.findViewById(R.id.tv_card_submit).performClick();
        PaySteps.payByBalance("¥100.00", "123456");
        // The card was set to 1 month, so its end date is expected one month from today. The days
        // shown are counted from today to that date.
        LocalDate end = LocalDate.now().plusMonths(1);
        assertTrue(SmartTab.texts(check.getWindow().getDecorView())
                .contains("月卡剩余" + ChronoUnit.DAYS.between(LocalDate.now(), end) + "天"));
        JsonObject card = SmartTab.find(resident().getAsJsonArray("parkingCards"), "id", "mc02");
        assertEquals(end.toString(), card.get("endDate").getAsString());
        // The wallet ends at 28.5 after paying 100.00, so it held 128.5 before.
        assertEquals(28.5, resident().get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void anExpiringCardFromItsPushIsRenewedForMoreMonths() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Activity renew = push("tcgqtx", "");
        assertTrue(renew instanceof ReApplyCard);
        assertTrue(SmartTab.texts(renew.getWindow().getDecorView()).contains("浙A12345|1|阳光花园地面停车场  月卡剩余"
                + ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse("2030-12-31")) + "天|"));
        renew.findViewById(R.id.tv_card_submit).performClick();
        PaySteps.payByBalance("¥100.00", "123456");
        // Renewing moves the seeded card mc01's end date one month past its seeded end date.
        assertEquals("2031-01-31", SmartTab.find(resident().getAsJsonArray("parkingCards"), "id", "mc01").get("endDate").getAsString());
        assertTrue(SmartTab.texts(renew.getWindow().getDecorView())
                .contains("月卡剩余" + ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse("2031-01-31")) + "天|"));
        // The renewal costs 100.00, the same as the approval payment, leaving 28.5.
        assertEquals(28.5, resident().get("balance").getAsDouble(), 0.001);
    }
}
