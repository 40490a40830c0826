/*
 * Starts from the all-orders screen, taps the chat button of the order at position 1 and follows
 * into ChatActivity. The last message there must be an order card with that order's number and
 * shipped status. Tapping the card opens OrderDetailsActivity for the same order number. The
 * details page's own chat button opens a chat whose last message is again that order's card, so
 * both entry points send it.
 */
package com.dd2007.app.zhihuiejia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.im.chat.ChatActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.details_orders.OrderDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.order_type_new.OrderTypeNewActivity;
import com.dd2007.app.zhihuiejia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An order's customer service (order list, then order details) opens the shop's chat with the order card. */
@RunWith(RobolectricTestRunner.class)
public class ChatFromOrdersTest {

    @Test
    public void orderListChatSendsTheOrderCardWhichOpensTheOrderAndItsChat() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderTypeNewActivity.class).putExtra("show_num", 0);
        OrderTypeNewActivity orders = AppRunner.launch(OrderTypeNewActivity.class, intent);
        RecyclerView list = ChatSteps.visibleOrders(orders);
        // Position 1 holds order NO202405010001, which the card texts below are checked against.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_kefu).performClick();
        AppRunner.settle();

        ChatActivity chat = (ChatActivity) AppRunner.follow();
        View card = ChatSteps.lastMessage(chat);
        assertTrue(ChatSteps.texts(card).contains("订单编号：NO202405010001"));
        assertTrue(ChatSteps.texts(card).contains("订单状态：已发货"));

        card.findViewById(R.id.ll_item).performClick();
        AppRunner.settle();
        OrderDetailsActivity details = (OrderDetailsActivity) AppRunner.follow();
        // The card hands its order number to the details page as the orderNo extra.
        assertEquals("NO202405010001", details.getIntent().getStringExtra("orderNo"));
        details.findViewById(R.id.tv_kefu).performClick();
        AppRunner.settle();
        ChatActivity again = (ChatActivity) AppRunner.follow();
        assertTrue(ChatSteps.texts(ChatSteps.lastMessage(again)).contains("订单编号：NO202405010001"));
    }
}
