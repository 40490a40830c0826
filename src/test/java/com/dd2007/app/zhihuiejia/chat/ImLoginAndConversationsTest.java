/*
 * Drives a resident from sign-in through to an IM chat. After AppRunner signs the first resident
 * in and a C2C conversation exists, launching MainActivity must log the IM SDK in as that
 * resident's imAccount. The messages row on the fourth tab then opens ConversationListActivity,
 * whose unread label and chat list are checked before the first row is opened as a ChatActivity.
 */
package com.dd2007.app.zhihuiejia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.im.chat.ChatActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.im.conversationList.ConversationListActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.R;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen signs a resident in to IM; the user tab's messages show the unread count and the chats. */
@RunWith(RobolectricTestRunner.class)
public class ImLoginAndConversationsTest {

    @Test
    public void mainSignsInToImAndTheMessageCentreListsTheChats() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        // Created before MainActivity starts, so the conversation list has a C2C chat to show when
        // the screen opens.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "kf_s01"); // a chat the resident had with the shop
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The expected account is read from the first resident in the runner's state JSON, so the
        // check follows the loaded fixture rather than a fixed id.
        assertEquals(AppRunner.current().state.getAsJsonArray("residents").get(0).getAsJsonObject().get("imAccount").getAsString(),
                TIMManager.getInstance().getLoginUser());

        ((RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(3).performClick();
        // The click above selects the radio group's fourth child; settle runs before the messages
        // row on that tab is clicked.
        AppRunner.settle();
        main.findViewById(R.id.ll_messages).performClick();
        AppRunner.settle();
        Activity centre = AppRunner.follow();
        assertTrue(centre instanceof ConversationListActivity);
        assertEquals("3条未读消息", ((TextView) centre.findViewById(R.id.tv_unread)).getText().toString());

        RecyclerView chats = centre.findViewById(R.id.recyclerView);
        // A RecyclerView creates its item views only during layout, so without measure and the
        // 1080x1920 layout getChildAt would find no rows.
        chats.measure(0, 0);
        chats.layout(0, 0, 1080, 1920);
        assertTrue(ChatSteps.texts(chats).contains("kf_s01"));
        // The chat opened is the first row, so the final check needs kf_s01 to be listed first,
        // not only to be present.
        chats.getChildAt(0).performClick();
        AppRunner.settle();
        ChatActivity chat = (ChatActivity) AppRunner.follow();
        // ChatActivity receives the chat as a serialized ChatInfo under the chatInfo extra, and
        // its id must be the peer account.
        assertEquals("kf_s01", ((ChatInfo) chat.getIntent().getSerializableExtra("chatInfo")).getId());
    }
}
