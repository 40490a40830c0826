/*
 * Checks the message centre, reached from MainActivity's newsBroadcast view and from push taps.
 * Reading a notice must set its readState to 1 in the runner's state and lower the badge. An
 * activity notice must open its goods, and property notices must list only their own kind. A push
 * body routed through UMpushTransmitActivity must open the door record it names. Screens are
 * reached by clicking a category in the message centre and following each started activity in
 * turn.
 */
package com.dd2007.app.zhihuiejia.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.UMpushTransmitActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    @Before
    public void fresh() throws Exception {
        Fresh.start();
    }

    @Test
    public void readingAnOrderNoticeLowersTheUnreadBadge() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        TextView badge = main.findViewById(R.id.bar_num);
        // The badge starts at 3 unread for this resident, and reading one order notice must bring
        // it to 2.
        assertEquals("3", badge.getText().toString());

        main.findViewById(R.id.newsBroadcast).performClick();
        AppRunner.follow().findViewById(R.id.tv_order_message).performClick();
        Activity orders = AppRunner.follow();
        RecyclerView list = orders.findViewById(R.id.m_recycler_view);
        // The badge is checked on the same TextView afterwards, so MainActivity must refresh it
        // without being relaunched.
        list.getChildAt(0).performClick();
        AppRunner.settle();

        // The first order notice listed is the second element of messages, so index 1 is the one
        // expected to be marked read.
        JsonObject notice = AppRunner.current().state.getAsJsonArray("messages").get(1).getAsJsonObject();
        assertEquals(1, notice.get("readState").getAsInt());
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void doorRecordPushOpensTheRecordDetail() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        // The push body carries activity fkkm, with peopleType and recordId in extra; the screen
        // shown must give record dr01's device name and open type.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), UMpushTransmitActivity.class)
                .putExtra("body", "{\"body\":{\"activity\":\"fkkm\"},\"extra\":{\"peopleType\":\"ownerTenant\",\"recordId\":\"dr01\"}}");
        AppRunner.launch(UMpushTransmitActivity.class, tap);
        Activity record = AppRunner.follow();
        assertEquals("阳光花园南门", ((TextView) record.findViewById(R.id.tv_deviceName)).getText().toString());
        assertEquals("人脸识别", ((TextView) record.findViewById(R.id.tv_openType)).getText().toString());
    }

    @Test
    public void activityNoticeOpensItsGoods() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.newsBroadcast).performClick();
        AppRunner.follow().findViewById(R.id.tv_activity_message).performClick();
        RecyclerView notices = AppRunner.follow().findViewById(R.id.m_recycler_view);
        // The first activity notice must open a goods screen that has the notice's title in its
        // title extra.
        notices.getChildAt(0).performClick();
        AppRunner.settle();
        Activity goods = AppRunner.follow();
        assertEquals("夏日生鲜节", goods.getIntent().getStringExtra("title"));
        RecyclerView list = goods.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void propertyNoticesListTheirOwnKind() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.newsBroadcast).performClick();
        AppRunner.follow().findViewById(R.id.tv_property_message).performClick();
        RecyclerView notices = AppRunner.follow().findViewById(R.id.m_recycler_view);
        // Two property notices are listed, with 停水通知 first, so notices of other kinds must be kept
        // out of this list.
        assertEquals(2, notices.getAdapter().getItemCount());
        assertEquals("停水通知", ((TextView) notices.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        notices.getChildAt(0).performClick();
        AppRunner.settle();
        // Opening 停水通知 must mark messages[0] as read, since that notice is the first element of
        // messages.
        assertEquals(1, AppRunner.current().state.getAsJsonArray("messages").get(0).getAsJsonObject().get("readState").getAsInt());
    }
}
