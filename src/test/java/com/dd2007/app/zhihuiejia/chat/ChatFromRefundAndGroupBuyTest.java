/*
 * Checks two more entry points into the shop chat in one run. First, RefundTest.refundOnlyDetail
 * opens a refund detail whose chat button must open shop s01's service chat, with the shopId extra
 * and an order card showing the after-sales status. Then the first goods of the group-buy list,
 * reached from MainActivity's service tab, opens its detail page. That page's service button must
 * open the same shop chat with a goods card. Each button tap is followed by settle before follow
 * reads the started activity.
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
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundDetails.RefundDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBooking.GroupBookingActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBookingDetails.GroupBookingDetailsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.aftersales.RefundTest;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.tools.ui.DialogUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The refund detail's and the group-buy detail's customer service open the shop's chat with their card. */
@RunWith(RobolectricTestRunner.class)
public class ChatFromRefundAndGroupBuyTest {

    @Test
    public void refundDetailAndGroupBuyDetailOpenTheShopChatWithTheirCard() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        RefundDetailsActivity refund = RefundTest.refundOnlyDetail();
        // tv_kefu is the refund detail's chat button.
        refund.findViewById(R.id.tv_kefu).performClick();
        AppRunner.settle();
        ChatActivity chat = (ChatActivity) AppRunner.follow();
        assertEquals("kf_s01", ((ChatInfo) chat.getIntent().getSerializableExtra("chatInfo")).getId());
        // Both the service account and the shop id must reach the chat through its intent.
        assertEquals("s01", chat.getIntent().getStringExtra("shopId"));
        List<String> card = ChatSteps.texts(ChatSteps.lastMessage(chat));
        // Passing card.toString() as the message shows all of the card's texts if the check fails.
        assertTrue(card.toString(), card.contains("订单编号：NO202405010001"));
        assertTrue(card.toString(), card.contains("订单状态：售后、退款"));

        BaseApplication.getInstance().setAddress("无法获取定位"); // the location stand-in never reports a fix
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // rb_serve switches MainActivity to the service tab, where the group-buy entry ll_pintuan
        // is tapped next.
        main.findViewById(R.id.rb_serve).performClick();
        AppRunner.settle();
        main.findViewById(R.id.ll_pintuan).performClick();
        RecyclerView goods = ((GroupBookingActivity) AppRunner.follow()).findViewById(R.id.rv_group_booking);
        // Laying the list out at 1080 by up to 4000 creates its holders, so the holder at position
        // 0 exists to be clicked.
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        goods.layout(0, 0, 1080, 4000);
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        GroupBookingDetailsActivity groupBuy = (GroupBookingDetailsActivity) AppRunner.follow();
        groupBuy.findViewById(R.id.GroupBookingDetails_serviceLayout).performClick();
        AppRunner.settle();
        ChatActivity shopChat = (ChatActivity) AppRunner.follow();
        assertEquals("kf_s01", ((ChatInfo) shopChat.getIntent().getSerializableExtra("chatInfo")).getId());
        assertEquals("s01", shopChat.getIntent().getStringExtra("shopId"));
        card = ChatSteps.texts(ChatSteps.lastMessage(shopChat));
        assertTrue(card.toString(), card.contains("原木抽纸 24包"));
        AppRunner.settle(); // as the market tests end: the app's static loading dialog is closed while its window lives
        DialogUtils.dismissLoading();
    }
}
