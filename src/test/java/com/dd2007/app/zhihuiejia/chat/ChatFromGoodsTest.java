/*
 * Opens goods item01's page, taps its customer service button and follows into ChatActivity. It
 * checks that the chat targets the shop's service account and that the last message is a card
 * naming the goods. It then types and sends text through the input box and checks that the sent
 * text appears in the new last message.
 */
package com.dd2007.app.zhihuiejia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.im.chat.ChatActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.R;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The goods page's customer service opens the shop's chat with a goods card; the resident sends text. */
@RunWith(RobolectricTestRunner.class)
public class ChatFromGoodsTest {

    @Test
    public void goodsPageOpensTheShopChatWithTheGoodsCardAndTextIsSent() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("itemId", "item01");
        ShopDetailsActivity details = AppRunner.launch(ShopDetailsActivity.class, intent);
        details.findViewById(R.id.serviceLayout).performClick();
        AppRunner.settle();

        ChatActivity chat = (ChatActivity) AppRunner.follow();
        // The chat's target comes from the chatInfo extra that the goods page put in the intent.
        assertEquals("kf_s01", ((ChatInfo) chat.getIntent().getSerializableExtra("chatInfo")).getId());
        assertTrue(ChatSteps.texts(ChatSteps.lastMessage(chat)).contains("赣南脐橙 5斤装"));

        ChatSteps.send(chat, "橙子今天能送到吗");
        // texts lists the message view's TextViews in order, and the sent text is the second of
        // them.
        assertEquals("橙子今天能送到吗", ChatSteps.texts(ChatSteps.lastMessage(chat)).get(1));
    }
}
