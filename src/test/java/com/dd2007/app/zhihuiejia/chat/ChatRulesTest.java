/*
 * Checks the rules the shop chat rests on. Goods item06's shop has no customer service, so its
 * service button shows a toast and starts nothing, and the order list's chat button for the order
 * at position 0, of shop s02, starts nothing either. Keyword taps send a reply only when the
 * resident is signed in to IM and the tapped keyword is one the shop has set. The test taps a
 * keyword while signed out of IM and expects no imMessages. It then signs in through MainActivity
 * and checks that an unknown keyword sends nothing while a known one is recorded.
 */
package com.dd2007.app.zhihuiejia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.im.chat.ChatActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.order_type_new.OrderTypeNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the chat rests on: a shop without customer service, keywords the shop has not set. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    @Test
    public void shopWithoutCustomerServiceOpensNoChat() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("itemId", "item06");
        ShopDetailsActivity details = AppRunner.launch(ShopDetailsActivity.class, intent);
        details.findViewById(R.id.serviceLayout).performClick();
        AppRunner.settle();
        assertEquals("该店铺未设置客服", AppRunner.toast());
        // follow returning null means the tap started no activity.
        assertNull(AppRunner.follow());

        OrderTypeNewActivity orders = AppRunner.launch(OrderTypeNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderTypeNewActivity.class).putExtra("show_num", 0));
        ChatSteps.visibleOrders(orders).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_kefu).performClick(); // s02's order
        AppRunner.settle();
        assertNull(AppRunner.follow());
    }

    @Test
    public void keywordRepliesNeedTheShopsKeywordAndTheResidentsImSignIn() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        // The callbacks are left empty; the test needs only the signed-out state, not the outcome
        // of the call.
        TIMManager.getInstance().logout(new TIMCallBack() { // a new process: not yet signed in to IM
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        ChatActivity chat = ChatSteps.open("kf_s01", "s01");
        ChatSteps.receive(chat, "{\"messgeType\":5,\"title\":\"猜你想问\",\"autoReplys\":[\"营业时间\",\"发票\"]}", "[自动回复]");
        RecyclerView keywords = ChatSteps.lastMessage(chat).findViewById(R.id.rv_autoReplys);
        keywords.getChildAt(0).performClick();
        AppRunner.settle();
        // imMessages is still absent from the state, null rather than empty, because no message
        // was sent.
        assertNull(AppRunner.current().state.getAsJsonArray("imMessages"));

        AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)); // signs in to IM
        // Nothing is received in the new chat: its last message is still the keyword card received
        // earlier.
        chat = ChatSteps.open("kf_s01", "s01");
        keywords = ChatSteps.lastMessage(chat).findViewById(R.id.rv_autoReplys);
        keywords.getChildAt(1).performClick(); // 发票: not a keyword of s01
        AppRunner.settle();
        assertNull(AppRunner.current().state.getAsJsonArray("imMessages"));
        keywords.getChildAt(0).performClick();
        AppRunner.settle();
        // The known keyword's message is at index 0, since the unknown keyword added nothing, and
        // it records the tapped keyword.
        assertEquals("营业时间", AppRunner.current().state.getAsJsonArray("imMessages").get(0).getAsJsonObject().get("keyWord").getAsString());
    }
}
