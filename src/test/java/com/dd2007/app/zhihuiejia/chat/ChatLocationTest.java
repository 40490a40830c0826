/*
 * Sets the phone's location, opens the shop chat and taps the map action, which opens
 * ImMapActivity. A tap on the map view selects a place, whose name shows as its coordinates, and
 * the confirm button finishes the map activity with a result. The test hands that result back to
 * the chat itself. It then checks that the backend stored an upload of nonzero size and that the
 * chat's last message shows the place.
 */
package com.dd2007.app.zhihuiejia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.im.chat.ChatActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.im.imMap.ImMapActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map action picks a place on the map, uploads the map's snapshot and sends the place as a location card. */
@RunWith(RobolectricTestRunner.class)
public class ChatLocationTest {

    @Test
    public void placePickedOnTheMapIsSentAsALocationCardWithItsSnapshot() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        BaseApplication.getInstance().setLocation("30.27408", "120.15507"); // where the phone is
        ChatActivity chat = ChatSteps.open("kf_s01", "s01");
        ChatSteps.action(chat, 1);
        ImMapActivity map = (ImMapActivity) AppRunner.follow();
        map.findViewById(R.id.bmapView).performClick();
        // The coordinates are shown with six decimals, so 30.27408 becomes 30.274080.
        assertEquals("30.274080,120.155070", ((TextView) map.findViewById(R.id.tv_name)).getText().toString());
        map.findViewById(R.id.btnRight).performClick();
        assertTrue(map.isFinishing());

        // The result is delivered by hand through the chat's shadow, passing the map's intent,
        // result code and result intent.
        shadowOf(chat).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        AppRunner.settle();
        JsonObject upload = AppRunner.current().state.getAsJsonArray("uploads").get(0).getAsJsonObject();
        // A positive size shows that a non-empty snapshot image was uploaded.
        assertTrue(upload.get("size").getAsInt() > 0);
        View card = ChatSteps.lastMessage(chat);
        assertTrue(ChatSteps.texts(card).contains("30.274080,120.155070"));
    }
}
