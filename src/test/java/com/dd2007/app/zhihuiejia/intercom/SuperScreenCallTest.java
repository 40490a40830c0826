/*
 * Drives a super-screen video call from push to visitor grant. ring(), also used by
 * IntercomRulesTest, installs a MediaPlayer create listener that fills the static ringtones list,
 * routes the push through UMpushTransmitActivity and launches the CallSuperActivity intent it
 * starts. call() reads the first superScreenCalls entry from the backend. The test checks that the
 * hint service's notification reopens the call, opens the door and follows to
 * AuthorizationActivity after three seconds. It then picks the third duration and checks that one
 * visitor grant spans three hours and carries the push's photo URL.
 */
package com.dd2007.app.zhihuiejia.intercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.UMpushTransmitActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.authorization.AuthorizationActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.callSuper.CallSuperActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.service.CallHintService;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SuperScreenCallTest {

    /** The super screen's call rec01 as its push opens it: through the push trampoline, main screen first. */
    static CallSuperActivity ring() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        // createTime is now, so unlike the minute-old call in IntercomRulesTest this call rings
        // and shows its accept and open controls.
        String body = "{\"body\":{\"activity\":\"ldtxsuper\"},\"extra\":{\"recordId\":\"rec01\",\"deviceName\":\"1号楼1单元超级屏\","
                + "\"filePath\":\"http://img.example/visitors/rec01.jpg\",\"rtcToken\":\"tok\",\"rtcAppId\":\"app\",\"rtcRoomName\":\"room01\","
                + "\"deviceId\":\"g0102\",\"taskId\":\"task01\",\"createTime\":\"" + TimeUtils.getNowString() + "\",\"propertyId\":\"p01\","
                + "\"houseId\":\"h01010101\",\"rtcUserId\":\"77\"}}";
        Context app = RuntimeEnvironment.getApplication();
        // The device plays the ringtone.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        // The list is static and shared between tests, so it is emptied before each ring; the
        // create listener then adds every player made from here on.
        ringtones.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> ringtones.add(shadow));
        AppRunner.launch(UMpushTransmitActivity.class, new Intent(app, UMpushTransmitActivity.class).putExtra("body", body));
        // The push opens the main screen with the call screen on top: the call screen is what shows.
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next.getComponent() == null || !next.getComponent().getClassName().equals(CallSuperActivity.class.getName()));
        CallSuperActivity screen = AppRunner.launch(CallSuperActivity.class, next);
        // First use: the person allows the camera and microphone the screen asks for.
        FaceCollectTest.grant(screen);
        return screen;
    }

    /** The players the call screen made for its ringtone. */
    static final List<ShadowMediaPlayer> ringtones = new ArrayList<>();

    /**
     * Always index 0 of superScreenCalls, so this relies on the backend holding only the rec01
     * call; it returns the object itself, so each call() after a click sees the updated state.
     */
    static JsonObject call() throws Exception {
        return TalkBackTabTest.backend().state.getAsJsonArray("superScreenCalls").get(0).getAsJsonObject();
    }

    @Test
    public void pushedCallRingsOpensTheDoorAndGrantsTheVisitorThreeHours() throws Exception {
        CallSuperActivity screen = ring();
        // Before any button is pressed, the ring must already have cleared the task and marked the
        // call delivered in the backend.
        assertTrue(call().get("taskCleared").getAsBoolean() && call().get("delivered").getAsBoolean());

        // The call hint: its notification reopens the call screen.
        Intent hint = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric only records started services, so the hint service is built from the
        // recorded intent and given startCommand(0, 1), flags 0 and startId 1, to make it post its
        // notification.
        Robolectric.buildService(CallHintService.class, hint).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The content PendingIntent's saved intent is what a tap on the notification would start.
        Intent reopen = shadowOf(notification.contentIntent).getSavedIntents()[0];
        assertEquals(CallSuperActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals("rec01", reopen.getStringExtra("recordId"));

        screen.findViewById(R.id.ll_open_btn).performClick();
        AppRunner.settle();
        assertEquals("opened", call().get("state").getAsString());
        // After the door opens, the move to the grant screen happens only once 3000 ms of
        // scheduler time pass; follow() then takes the started activity.
        AppRunner.advance(3000);
        AuthorizationActivity grant = (AuthorizationActivity) AppRunner.follow();

        RecyclerView durations = TalkBackTabTest.laidOut(grant.findViewById(R.id.recyclerView));
        // Child 2 is the third duration row; the final assert ties it to three hours, 3 * 3600 *
        // 1000 = 10,800,000 ms between startTime and endTime.
        durations.getChildAt(2).performClick();
        grant.findViewById(R.id.btn_affirm).performClick();
        AppRunner.settle();
        // Granted once: the screen closes.
        assertEquals("授权成功", AppRunner.toast());
        assertTrue(grant.isFinishing());
        // Exactly one grant was stored, so the confirm click did not submit twice.
        assertEquals(1, TalkBackTabTest.backend().state.getAsJsonArray("visitorAuths").size());
        JsonObject auth = TalkBackTabTest.backend().state.getAsJsonArray("visitorAuths").get(0).getAsJsonObject();
        assertEquals("http://img.example/visitors/rec01.jpg", auth.get("visitorFaceUrl").getAsString());
        assertEquals(TimeUtils.string2Millis(auth.get("startTime").getAsString()) + 3 * 3600 * 1000L,
                TimeUtils.string2Millis(auth.get("endTime").getAsString()));
    }
}
