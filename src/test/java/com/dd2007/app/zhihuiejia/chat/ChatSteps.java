package com.dd2007.app.zhihuiejia.chat;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.im.chat.ChatActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.order_type_new.OrderTypeNewActivity;
import com.dd2007.app.zhihuiejia.MVP.fragment.order_list_new.OrderListNewFragment;
import com.dd2007.app.zhihuiejia.R;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Steps the chat tests share: what the conversation shows, and the views of its last message. */
final class ChatSteps {

    private ChatSteps() {
    }

    static ChatLayout layout(ChatActivity chat) {
        return chat.findViewById(R.id.chat_layout);
    }

    static MessageLayout messages(ChatActivity chat) {
        return layout(chat).getMessageLayout();
    }

    /** The chat as the shop's pages open it (a one-to-one chat with the shop's service account), without a card. */
    static ChatActivity open(String account, String shopId) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(account);
        chatInfo.setChatName("客服");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatInfo", chatInfo).putExtra("shopId", shopId);
        return AppRunner.launch(ChatActivity.class, intent);
    }

    /** Taps the chat's extra action at index (0 goods, 1 map). */
    static void action(ChatActivity chat, int index) {
        ((ViewGroup) layout(chat).getInputLayout().getChildAt(1)).getChildAt(index).performClick();
        AppRunner.settle();
    }

    /** A custom message of the shop's service arriving in the chat, as the IM SDK hands it to the chat layout. */
    static void receive(ChatActivity chat, String data, String description) {
        layout(chat).sendMessage(MessageInfoUtil.buildCustomMessage(data, description), false);
        AppRunner.settle();
    }

    /** Types the text in the chat's input box and taps its send button. */
    static void send(ChatActivity chat, String text) {
        LinearLayout row = (LinearLayout) layout(chat).getInputLayout().getChildAt(0);
        ((EditText) row.getChildAt(0)).setText(text);
        row.getChildAt(1).performClick();
        AppRunner.settle();
    }

    /** The view the last message of the conversation is drawn in (laid out as the screen shows it). */
    static View lastMessage(ChatActivity chat) {
        MessageLayout list = messages(chat);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        AppRunner.settle();
        return list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
    }

    /** The order list the order screen shows (as the mall's order tests find it). */
    static RecyclerView visibleOrders(OrderTypeNewActivity orders) {
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderListNewFragment && fragment.getUserVisibleHint()) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    /** The texts shown under a view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
