/*
 * Robolectric test of the main screen's user tab for a signed-in resident. It counts unread
 * messages from the backend's seed data, switches to the fourth tab, and checks the name, balance,
 * points and unread badge. Two parallel arrays then pair each entry view with the activity it must
 * start, and the loop clicks them in order and reads each recorded intent. Finally it follows the
 * keys entry and the profile entry into real screens and checks their contents.
 */
package com.dd2007.app.zhihuiejia.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.Tixian.TiXianActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.im.conversationList.ConversationListActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.myhouse.MyHouseActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.setting.SettingActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.order_type_new.OrderTypeNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address.ReceivingAddressActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integral.IntegralShopActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.coupon.CouponActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysList.MyKeysListActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.user_info.UserInfoActivity;
import com.dd2007.app.zhihuiejia.R;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class UserTabTest {

    @Test
    public void userTabShowsTheBackendsAccountAndOpensTheUsersPages() throws Exception {
        Backend backend = PasswordTest.signIn("13800000001", "abc12345");
        // The expected badge is counted from the seed rather than fixed: only messages for userId
        // "10001" with readState 0 count.
        int unread = 0;
        for (JsonElement message : backend.state.getAsJsonArray("messages")) {
            if (message.getAsJsonObject().get("userId").getAsString().equals("10001")
                    && message.getAsJsonObject().get("readState").getAsInt() == 0) {
                unread++;
            }
        }
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(3).performClick();
        // Settling after the tab click lets the tab's account request finish before its fields are
        // read.
        AppRunner.settle();
        assertEquals("张伟", text(main, R.id.tv_user_name));
        assertEquals("128.50", text(main, R.id.tv_balance));
        assertEquals("360", text(main, R.id.tv_integral));
        TextView count = main.findViewById(R.id.tv_message_count);
        // The badge is shown only when something is unread, and its text is checked only in that
        // case.
        assertEquals(unread > 0 ? View.VISIBLE : View.GONE, count.getVisibility());
        if (unread > 0) {
            assertEquals("" + unread, count.getText().toString());
        }

        // entries[i] must open pages[i]; both arrays hold 11 items, and both the balance and
        // withdraw entries open TiXianActivity.
        int[] entries = {R.id.ll_user_info, R.id.ll_balance, R.id.ll_integral, R.id.ll_coupon, R.id.ll_messages,
                R.id.ll_my_house, R.id.ll_my_keys, R.id.ll_address, R.id.ll_withdraw, R.id.ll_setting, R.id.tv_order_unsent};
        Class<?>[] pages = {UserInfoActivity.class, TiXianActivity.class, IntegralShopActivity.class, CouponActivity.class,
                ConversationListActivity.class, MyHouseActivity.class, MyKeysListActivity.class, ReceivingAddressActivity.class,
                TiXianActivity.class, SettingActivity.class, OrderTypeNewActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            AppRunner.settle();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent its own click started.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(pages[i].getName(), opened.getComponent().getClassName());
            if (entries[i] == R.id.ll_balance) {
                // The balance page receives the balance shown on the tab as its "data_string"
                // extra.
                assertEquals("128.50", opened.getStringExtra("data_string"));
            }
            if (entries[i] == R.id.tv_order_unsent) {
                // The unsent-orders entry opens the orders screen on tab index 2; -1 is only the
                // fallback if the extra is missing.
                assertEquals(2, opened.getIntExtra("show_num", -1));
            }
        }
        // 我的钥匙 from a fresh start (the smart tab never opened) lists the resident's keys by house.
        main.findViewById(R.id.ll_my_keys).performClick();
        // Here follow() starts the keys screen for real, so its list is filled from the backend.
        RecyclerView keys = AppRunner.follow().findViewById(R.id.rv_mykeys);
        // Two rows, one per house, in the seed's order.
        assertEquals(2, keys.getAdapter().getItemCount());
        assertEquals("阳光花园1号楼1单元101室", ((TextView) keys.getChildAt(0).findViewById(R.id.tv_home_name)).getText().toString());
        assertEquals("翠湖苑3号楼2单元502室", ((TextView) keys.getChildAt(1).findViewById(R.id.tv_home_name)).getText().toString());

        // The page the app opens first (the profile) starts with what the tab loaded.
        main.findViewById(R.id.ll_user_info).performClick();
        AppRunner.settle();
        // The profile is checked just after opening, before any request of its own could change
        // the name.
        Activity info = AppRunner.follow();
        assertEquals("张伟", text(info, R.id.tv_username));
    }

    /**
     * Reads a view's text; a view of another type fails the cast, and an id missing from the
     * layout fails on the null view.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
