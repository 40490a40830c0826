/*
 * Checks that the door keys reach the open-door screen from two places: the main screen's smart
 * tab and a standalone MainSmartDoorNewActivity. Loading the smart tab stores the keys as JSON in
 * AppPrefs, which is asserted before any tap. Each tap starts OpenDoor with the keys as an
 * OpenDoorBean string extra, and the tab's tap also names its caller in activity_type.
 */
package com.dd2007.app.zhihuiejia.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.OpenDoor.OpenDoor;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_door_new.MainSmartDoorNewActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DoorPageTest {

    /** The smart tab's door page loads the keys from the backend; the home grid's door screen uses the cache. */
    @Test
    public void doorPageHandsTheResidentsKeysToTheOpenDoorScreen() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_hardware).performClick();
        AppRunner.settle();
        ViewPager pages = main.findViewById(R.id.view_pager_main_hw);
        assertEquals("云门禁", pages.getAdapter().getPageTitle(0));
        // The smart tab's load has already written the keys to AppPrefs, so the home grid's door
        // screen can read them from there.
        assertTrue(AppPrefs.getDoorKeysJson().contains("阳光花园南门"));

        main.findViewById(R.id.rl_keys_home).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OpenDoor.class.getName(), open.getComponent().getClassName());
        assertEquals("MainSmartDoorNewFragment", open.getStringExtra("activity_type"));
        // The bean from the smart tab also lists a door that the cache check above did not name.
        assertTrue(open.getStringExtra("OpenDoorBean").contains("翠湖苑东门"));

        // The standalone door activity is launched without extras and still hands over its keys.
        // Here settle runs before the started intent is read, unlike after the tab's tap.
        MainSmartDoorNewActivity door = AppRunner.launch(MainSmartDoorNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainSmartDoorNewActivity.class));
        door.findViewById(R.id.rl_keys_home).performClick();
        AppRunner.settle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("OpenDoorBean").contains("1号楼1单元门"));
    }
}
