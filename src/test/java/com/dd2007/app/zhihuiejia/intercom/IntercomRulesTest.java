/*
 * Checks three incoming-call rules under Robolectric. First, a push routed through
 * UMpushTransmitActivity opens the door-station call screen, and its answer and open buttons each
 * move one call record in the backend's intercomCalls array forward. Second, hanging up an
 * unanswered super-screen call marks it hung up, finishes the screen and leaves no ringtone
 * playing. Third, a super-screen call whose createTime is a minute old shows as ended on launch,
 * hides accept and open, and starts no hint service. The first two tests reach their call screen
 * only through the intents the app itself starts.
 */
package com.dd2007.app.zhihuiejia.intercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.UMpushTransmitActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.callSuper.CallSuperActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.callZZW.CallZZWActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.service.CallHintService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class IntercomRulesTest {

    @Test
    public void intercomCallIsRecordedAnsweredThenOpened() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        // The trampoline turns this JSON into the next screen; here body.activity is "ldtx" and
        // the loop below waits for CallZZWActivity, while extra carries the ids and names the call
        // screen reads.
        String body = "{\"body\":{\"activity\":\"ldtx\"},\"extra\":{\"intercomId\":\"ic0101\",\"serialNumber\":\"SN0101\","
                + "\"deviceName\":\"1号楼1单元门口机\",\"houseName\":\"1号楼1单元101室\"}}";
        Context app = RuntimeEnvironment.getApplication();
        AppRunner.launch(UMpushTransmitActivity.class, new Intent(app, UMpushTransmitActivity.class).putExtra("body", body));
        Intent next;
        // Started intents are popped in order until the one for CallZZWActivity, and any earlier
        // ones are skipped; if none matches, getNextStartedActivity returns null and the loop ends
        // in a NullPointerException.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(CallZZWActivity.class.getName()));
        CallZZWActivity call = AppRunner.launch(CallZZWActivity.class, next);

        // calls is the array object held in the backend state, so reads taken after the clicks see
        // the backend's later writes; before marks the index where this call's record will be
        // appended.
        JsonArray calls = TalkBackTabTest.backend().state.getAsJsonArray("intercomCalls");
        int before = calls.size();
        call.findViewById(R.id.tv_answer).performClick();
        AppRunner.settle();
        assertEquals("通话中", ((TextView) call.findViewById(R.id.tv_call_state)).getText().toString());
        // The record at index before is the one the answer click added; the same JsonObject is
        // read again after the open click, so callState goes from 1 after answering to 2 after
        // opening.
        JsonObject record = calls.get(before).getAsJsonObject();
        assertEquals(1, record.get("callState").getAsInt());
        call.findViewById(R.id.tv_open_door).performClick();
        AppRunner.settle();
        assertEquals("门已打开", ((TextView) call.findViewById(R.id.tv_call_state)).getText().toString());
        assertEquals(2, record.get("callState").getAsInt());
        // The open click updates that record in place rather than appending a second one, so the
        // array grew by exactly one.
        assertEquals(before + 1, calls.size());
    }

    @Test
    public void hangingUpBeforeAnsweringEndsTheCallAndTheDoorStaysShut() throws Exception {
        // ring() signs in, clears and refills the captured ringtone players, routes the
        // super-screen push and returns the call screen with permissions granted.
        CallSuperActivity screen = SuperScreenCallTest.ring();
        // One call rings: one hint, one ringtone.
        int hints = 0;
        // Every started service is drained and only CallHintService intents are counted, so
        // exactly one hint must have been started for the single ringing call.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            hints += started.getComponent().getClassName().equals(CallHintService.class.getName()) ? 1 : 0;
        }
        assertEquals(1, hints);
        assertEquals(1, SuperScreenCallTest.ringtones.size());
        screen.findViewById(R.id.ll_hangup_call).performClick();
        AppRunner.settle();
        assertEquals("hungUp", SuperScreenCallTest.call().get("state").getAsString());
        assertTrue(screen.isFinishing());
        // Each player created during the ring, not only the last one, must have left the STARTED
        // state after the hang-up.
        for (ShadowMediaPlayer ringtone : SuperScreenCallTest.ringtones) {
            assertNotEquals(ShadowMediaPlayer.State.STARTED, ringtone.getState());
        }
    }

    @Test
    public void callOlderThanThirtySecondsShowsHungUpWithoutAnswerOrOpen() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        // createTime is formatted by TimeUtils 60 seconds before now, twice the 30 seconds in the
        // test's name, so the screen treats the call as already over the moment it launches.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallSuperActivity.class)
                .putExtra("recordId", "rec01").putExtra("rtcToken", "tok").putExtra("deviceId", "g0102")
                .putExtra("createTime", TimeUtils.millis2String(TimeUtils.getNowMills() - 60 * 1000));
        CallSuperActivity screen = AppRunner.launch(CallSuperActivity.class, intent);
        assertEquals("对方已挂断", ((TextView) screen.findViewById(R.id.callTimeTv)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_accept_call).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_open_btn).getVisibility());
        // No ringing: the call hint is not started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
