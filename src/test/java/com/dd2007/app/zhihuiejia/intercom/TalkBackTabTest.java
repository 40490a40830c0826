/*
 * Checks that the hardware section's second tab lists two call records, the first with a label and
 * a time. It then follows the "my talkback" entry to MyTalkBackActivity. There, the first house's
 * first door is opened, which raises that intercom's opens count in the backend. The same door is
 * then shared as an SMS whose body contains a QR link with the code the backend issued. laidOut
 * and backend are helpers the other intercom tests call as well.
 */
package com.dd2007.app.zhihuiejia.intercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.MyTalkBack.MyTalkBackActivity;
import com.dd2007.app.zhihuiejia.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class TalkBackTabTest {

    /** Lays a list out as the screen would, so its rows exist as views. */
    static RecyclerView laidOut(View list) {
        // Measuring with EXACTLY 1080 by 1920 pixels and laying out at that size makes the
        // RecyclerView create child views for the rows that fit; rows past that height get no
        // view, so getChildAt reaches only the first rows. The cast throws ClassCastException if
        // the view is not a RecyclerView.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (RecyclerView) list;
    }

    /** The backend stand-in AppRunner started for this test. */
    static Backend backend() {
        return AppRunner.current();
    }

    @Test
    public void talkbackTabShowsCallRecordsAndMyIntercomsSendAVisitorQrLink() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_hardware).performClick();
        AppRunner.settle();
        ((TabLayout) main.findViewById(R.id.tab_main_hw)).getTabAt(1).select();
        AppRunner.settle();

        ViewGroup records = main.findViewById(R.id.fl_call_records);
        RecyclerView list = laidOut(records.findViewById(R.id.recyclerView));
        assertEquals(2, list.getAdapter().getItemCount());
        // The first row's text is a label and a date-time joined by one space, taken from the
        // first call record.
        assertEquals("接听开门 2024-05-18 18:20:00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_call_data)).getText().toString());

        main.findViewById(R.id.ll_my_talkback).performClick();
        MyTalkBackActivity talkBack = (MyTalkBackActivity) AppRunner.follow();
        RecyclerView houses = laidOut(talkBack.findViewById(R.id.zzw_recyclerView));
        assertEquals(2, houses.getAdapter().getItemCount());
        // Each house row holds its own nested door list, which needs its own layout pass before
        // its rows exist as views.
        RecyclerView doors = laidOut(houses.getChildAt(0).findViewById(R.id.door_list));
        assertEquals("1号楼1单元门口机", ((TextView) doors.getChildAt(0).findViewById(R.id.tv_door_name)).getText().toString());
        doors.getChildAt(0).findViewById(R.id.btn_open_door).performClick();
        AppRunner.settle();
        // The single open click raised the first intercom's opens counter to exactly 1.
        assertEquals(1, backend().state.getAsJsonArray("intercoms").get(0).getAsJsonObject().get("opens").getAsInt());
        doors.getChildAt(0).findViewById(R.id.btn_share_door).performClick();
        AppRunner.settle();

        // The share click starts an ACTION_SENDTO activity; its sms_body must contain the QR link
        // ending in the code of the first qrCodes entry the backend created.
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("http://qr.example/q/"
                + backend().state.getAsJsonArray("qrCodes").get(0).getAsJsonObject().get("code").getAsString()));
    }
}
