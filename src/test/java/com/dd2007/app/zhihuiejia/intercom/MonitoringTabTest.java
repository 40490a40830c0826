/*
 * Signs in, opens the main screen's hardware section and selects its fifth tab. It then checks
 * that the camera list holds two rows, the first with its title shown. Tapping that row must make
 * the JzvdStd player visible, with a playback URL built from the camera id and today's date. The
 * expected URL uses LocalDate.now() at assertion time, so it matches whatever day the app itself
 * formats.
 */
package com.dd2007.app.zhihuiejia.intercom;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import cn.jzvd.JzvdStd;

@RunWith(RobolectricTestRunner.class)
public class MonitoringTabTest {

    @Test
    public void monitoringTabListsTheEstatesCamerasAndPlaysTodaysVideo() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_hardware).performClick();
        AppRunner.settle();
        ((TabLayout) main.findViewById(R.id.tab_main_hw)).getTabAt(4).select();
        AppRunner.settle();

        // ll_cameras is a plain ViewGroup, so its children are the rows themselves and
        // getChildCount counts the cameras directly.
        ViewGroup cameras = main.findViewById(R.id.ll_cameras);
        assertEquals(2, cameras.getChildCount());
        assertEquals("南门入口", ((TextView) cameras.getChildAt(0).findViewById(R.id.tv_row_title)).getText().toString());
        cameras.getChildAt(0).performClick();
        AppRunner.settle();

        JzvdStd player = main.findViewById(R.id.jz_video);
        assertEquals(View.VISIBLE, player.getVisibility());
        // LocalDate.toString gives the ISO year-month-day form, so the playlist's file name is
        // today's date followed by .m3u8.
        assertEquals("http://video.example/playback/cam0101/" + LocalDate.now() + ".m3u8", player.jzDataSource.getCurrentUrl().toString());
    }
}
