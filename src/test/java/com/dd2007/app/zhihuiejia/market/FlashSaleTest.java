/*
 * Robolectric walk through the flash sale, from the main activity's service tab to the goods
 * details pages. AppRunner launches activities, runs posted work with settle() and opens whatever
 * activity was just started with follow(). The backend's JSON state is read to check what each
 * click changed. The reminders array is fetched once, before any click, so the later assertions
 * rely on the backend changing that same array in place. The last part branches on the wall-clock
 * hour, so which assertions run depends on when the test runs.
 */
package com.dd2007.app.zhihuiejia.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.search.SearchActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.vieBuying.VieBuyingActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.vieBuyingSearch.VieBuyingSearchActivity;
import com.dd2007.app.zhihuiejia.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * The flash sale from the mall tab. A session not running lists its goods with their
 * followers and a reminder that is set and cancelled; item05 (in every session) counts down to its session's
 * end; item07 (10:00 and 20:00) runs by the clock or shows its next start with 提醒我.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashSaleTest {

    /**
     * Runs after each test so posted work and the static loading dialog do not carry into the next
     * test in the same JVM.
     */
    @After
    public void tidy() {
        Rows.tidy();
    }

    @Test
    public void aSessionsGoodsShowFollowersRemindersAndTheirSaleTimes() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        JsonArray reminders = AppRunner.current().state.getAsJsonArray("flashSaleReminders");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_serve).performClick();
        AppRunner.settle();
        main.findViewById(R.id.ll_xianshi).performClick();
        VieBuyingActivity sale = (VieBuyingActivity) AppRunner.follow();
        TabLayout tabs = sale.findViewById(R.id.tab_vie_buying_sessions);
        // Picks a session that is not running. If tab 1's label contains 抢购中, tab 1 is running and
        // tab 3 is clicked; otherwise tab 1 itself is clicked. The TabLayout's child 0 is the
        // strip holding the tab views, so getChildAt(session) reaches the tab at that index.
        int session = tabs.getTabAt(1).getText().toString().contains("抢购中") ? 3 : 1; // 10:00 or 20:00, not running
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(session).performClick();
        AppRunner.settle();
        RecyclerView list = sale.findViewById(R.id.rv_vie_buying);
        // The first row starts with no followers. One click on Remind must add a follower, relabel
        // the button 取消提醒 and add a spu05 entry to the backend's reminders.
        assertEquals("0人已关注", text(Rows.at(list, 0), R.id.VieBuying_list_item_Concern));
        Rows.at(list, 0).findViewById(R.id.VieBuying_list_item_Remind).performClick();
        AppRunner.settle();
        assertEquals("1人已关注", text(Rows.at(list, 0), R.id.VieBuying_list_item_Concern));
        assertEquals("取消提醒", text(Rows.at(list, 0), R.id.VieBuying_list_item_Remind));
        assertEquals("spu05", reminders.get(0).getAsJsonObject().get("spuId").getAsString());
        // A second click undoes the first: the label returns to 提醒我 and the reminders array is
        // left empty.
        Rows.at(list, 0).findViewById(R.id.VieBuying_list_item_Remind).performClick();
        AppRunner.settle();
        assertEquals("提醒我", text(Rows.at(list, 0), R.id.VieBuying_list_item_Remind));
        assertEquals(0, reminders.size());

        // A search from the sale screen must agree with the list. After the cancel above, the
        // matching goods shows 0 followers again.
        sale.findViewById(R.id.btnRight).performClick();
        SearchActivity search = (SearchActivity) AppRunner.follow();
        ((EditText) search.findViewById(R.id.edt_search)).setText("洗衣液");
        search.findViewById(R.id.btn_search).performClick();
        VieBuyingSearchActivity found = (VieBuyingSearchActivity) AppRunner.follow();
        assertEquals("0人关注", text(Rows.at(found.findViewById(R.id.rv_vie_buying_search), 0), R.id.tv_followNum));

        // The sale activity is still alive, so its list is reused. Row 0 is a goods running in
        // every session, so its details always show the running layout. Joining the three
        // countdown fields and comparing with "000000" passes as long as any one of them is
        // non-zero.
        Rows.at(list, 0).performClick();
        ShopDetailsActivity allDay = (ShopDetailsActivity) AppRunner.follow();
        assertEquals(View.VISIBLE, allDay.findViewById(R.id.vieBuying_layout_conduct).getVisibility());
        assertNotEquals("000000", text(allDay, R.id.vieBuying_layout_conduct_end_time)
                + text(allDay, R.id.vieBuying_layout_conduct_end_minute) + text(allDay, R.id.vieBuying_layout_conduct_end_second));

        // Row 1 sells only in the 10:00 and 20:00 sessions. && binds tighter than ||, so it counts
        // as running from 10 up to but not including 14, or from 20 on. At 12 o'clock the running
        // layout is checked and the test ends there.
        Rows.at(list, 1).performClick();
        ShopDetailsActivity cherries = (ShopDetailsActivity) AppRunner.follow();
        int hour = LocalDateTime.now().getHour();
        if (hour >= 10 && hour < 14 || hour >= 20) {
            assertEquals(View.VISIBLE, cherries.findViewById(R.id.vieBuying_layout_conduct).getVisibility());
            return;
        }
        // Outside a running session, the start label is today's month and day, a space, the next
        // session and 开抢. At 8 o'clock the next session is 10:00; at 15 o'clock it is 20:00.
        String next = LocalDateTime.now().format(DateTimeFormatter.ofPattern("MM月dd日 ")) + (hour < 10 ? "10:00" : "20:00") + "开抢";
        assertEquals(next, text(cherries, R.id.vieBuying_layout_stert_time));
        TextView remind = cherries.findViewById(R.id.vieBuying_layout_stert_remind);
        assertEquals("提醒我", remind.getText().toString());
        // The spu07 reminder is expected at index 0 because the earlier cancel emptied the
        // reminders array.
        remind.performClick();
        AppRunner.settle();
        assertEquals("取消提醒", remind.getText().toString());
        assertEquals("spu07", reminders.get(0).getAsJsonObject().get("spuId").getAsString());
    }

    /**
     * Casts the found view to TextView, so an id that is missing under the given view throws
     * rather than returning an empty string.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the activity's content root, so the ids are looked up across the whole page.
     */
    private static String text(Activity activity, int id) {
        return text(activity.findViewById(android.R.id.content), id);
    }
}
