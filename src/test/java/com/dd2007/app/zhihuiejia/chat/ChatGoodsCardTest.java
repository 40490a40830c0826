package com.dd2007.app.zhihuiejia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.im.chat.ChatActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.storeInfo.StoreInfoActivity;
import com.dd2007.app.zhihuiejia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The goods action sends a goods card from the shop's goods in the cart or bought; the card and the store button open their pages. */
@RunWith(RobolectricTestRunner.class)
public class ChatGoodsCardTest {

    @Test
    public void goodsActionSendsTheChosenGoodsWhoseCardOpensTheGoodsAndTheStoreButtonTheStore() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        ChatActivity chat = ChatSteps.open("kf_s01", "s01");
        ChatSteps.action(chat, 0);
        Dialog goods = ShadowDialog.getLatestDialog();
        RecyclerView list = goods.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount()); // the orange and the rice in the cart, both of s01

        goods.findViewById(R.id.ll_select_pay).performClick();
        AppRunner.settle();
        assertEquals(1, list.getAdapter().getItemCount()); // the rice, bought in NO202405010001
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        AppRunner.settle();
        View card = ChatSteps.lastMessage(chat);
        assertTrue(ChatSteps.texts(card).contains("五常大米 10kg"));
        assertTrue(ChatSteps.texts(card).contains("¥79.00"));

        card.findViewById(R.id.ll_item).performClick();
        Activity page = AppRunner.follow();
        assertTrue(page instanceof ShopDetailsActivity);
        assertEquals("item02", page.getIntent().getStringExtra("itemId"));
        chat.findViewById(R.id.btnRight).performClick();
        Activity store = AppRunner.follow();
        assertTrue(store instanceof StoreInfoActivity);
        assertEquals("s01", store.getIntent().getStringExtra("shopId"));
    }

    /** With nothing bought from the shop, the bought tab shows no goods, not the cart's. */
    @Test
    public void boughtTabOfAShopNothingWasBoughtFromShowsNoGoods() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        AppRunner.current().state.getAsJsonArray("orders").remove(0); // the resident's only order at s01
        ChatActivity chat = ChatSteps.open("kf_s01", "s01");
        ChatSteps.action(chat, 0);
        Dialog goods = ShadowDialog.getLatestDialog();
        BaseQuickAdapter list = (BaseQuickAdapter) ((RecyclerView) goods.findViewById(R.id.recycler_view)).getAdapter();
        assertEquals(2, list.getData().size());

        goods.findViewById(R.id.ll_select_pay).performClick();
        AppRunner.settle();
        assertEquals(0, list.getData().size());
    }
}
