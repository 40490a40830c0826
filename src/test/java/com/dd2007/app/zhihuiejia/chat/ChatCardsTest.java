/*
 * Feeds the shop's chat two custom messages through ChatSteps.receive: a coupon card (messgeType
 * 3) and a location card (messgeType 2). The coupon card must show its title and validity, and
 * tapping it opens CouponActivity. The location card opens a dialog for choosing a map app.
 * Choosing one starts an intent aimed at that app's package, carrying the message's coordinates as
 * the destination.
 */
package com.dd2007.app.zhihuiejia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.im.chat.ChatActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.coupon.CouponActivity;
import com.dd2007.app.zhihuiejia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The shop's coupon and location cards show their data; the coupon opens the coupons, the location a map app's route. */
@RunWith(RobolectricTestRunner.class)
public class ChatCardsTest {

    @Test
    public void couponCardOpensTheCouponsAndLocationCardARouteInTheChosenMapApp() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        ChatActivity chat = ChatSteps.open("kf_s01", "s01");
        ChatSteps.receive(chat, "{\"messgeType\":3,\"preferentialAmount\":\"10\",\"preferentialContent\":\"满50减10\",\"preferentialType\":1,"
                + "\"couponEffective\":2,\"ceDateNum\":\"30\"}", "[优惠券]");
        View coupon = ChatSteps.lastMessage(chat);
        assertTrue(ChatSteps.texts(coupon).contains("店铺优惠券"));
        // couponEffective 2 with ceDateNum "30" is shown as a validity counted in days after the
        // coupon is claimed.
        assertTrue(ChatSteps.texts(coupon).contains("领取后30天有效"));
        coupon.findViewById(R.id.ll_item).performClick();
        assertTrue(AppRunner.follow() instanceof CouponActivity);

        ChatSteps.receive(chat, "{\"messgeType\":2,\"title\":\"邻里生鲜超市\",\"latitude\":30.27408,\"longitude\":120.15507}", "[位置消息]");
        ChatSteps.lastMessage(chat).findViewById(R.id.ll_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_select_gaode).performClick();
        // The route goes to another app's package, so the test reads it from the intents
        // Robolectric recorded on the application instead of following it.
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The message's latitude and longitude appear unchanged as dlat and dlon in the route's
        // URI.
        assertTrue(route.getData().toString().contains("dlat=30.27408&dlon=120.15507"));
    }
}
