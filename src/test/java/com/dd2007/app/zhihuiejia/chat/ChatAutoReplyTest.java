/*
 * Signs in and launches MainActivity so the resident is signed in to IM, then opens the chat with
 * the shop's service account. It feeds the chat a custom message of messgeType 5 carrying a title
 * and a list of keywords. The test checks that the resulting card shows the title and a keyword,
 * then taps the second keyword. Finally it reads the backend's imMessages to check that the shop's
 * reply went from the service account to the resident's IM account with that keyword's text.
 */
package com.dd2007.app.zhihuiejia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.im.chat.ChatActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop's keyword card lists its keywords; a tapped keyword has the backend send its auto-reply to the resident. */
@RunWith(RobolectricTestRunner.class)
public class ChatAutoReplyTest {

    @Test
    public void tappedKeywordSendsTheShopsReplyToTheResidentsImAccount() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)); // signs in to IM
        ChatActivity chat = ChatSteps.open("kf_s01", "s01");
        // The JSON arrives as a message from the shop; messgeType 5 with autoReplys is drawn as
        // the keyword card read below.
        ChatSteps.receive(chat, "{\"messgeType\":5,\"title\":\"您好，请问有什么可以帮您？\",\"autoReplys\":[\"营业时间\",\"配送范围\"]}", "[自动回复]");
        View card = ChatSteps.lastMessage(chat);
        assertTrue(ChatSteps.texts(card).contains("您好，请问有什么可以帮您？"));
        assertTrue(ChatSteps.texts(card).contains("配送范围"));

        ((RecyclerView) card.findViewById(R.id.rv_autoReplys)).getChildAt(1).performClick();
        AppRunner.settle();
        // The last entry of imMessages is the message the backend recorded for the tapped keyword.
        JsonArray sent = AppRunner.current().state.getAsJsonArray("imMessages");
        JsonObject reply = sent.get(sent.size() - 1).getAsJsonObject();
        assertEquals("kf_s01", reply.get("from").getAsString());
        assertEquals("zhyj_10001", reply.get("to").getAsString());
        assertEquals("阳光花园、翠湖苑小区内一小时送达。", reply.get("text").getAsString());
    }
}
