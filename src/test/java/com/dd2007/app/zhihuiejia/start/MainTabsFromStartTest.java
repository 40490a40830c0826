/*
 * Reaches MainActivity the way a launch does, through the welcome screen, and then taps through
 * the four tabs. For a signed-in resident each tab shows the backend's data. Returning to a tab
 * gives back the same fragment and view with what they loaded. For a visitor the tabs show log-in
 * prompts and the keys entry starts nothing. A separate test checks that a second back press
 * within 2 s exits with status 0.
 */
package com.dd2007.app.zhihuiejia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysList.MyKeysListNewActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MainActivity as the start reaches it: four tabs, each with its first data or the log-in prompts. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsFromStartTest {

    /**
     * Fails the test if polling gives up before MainActivity shows.
     */
    private static MainActivity start() throws Exception {
        Activity screen = Launch.untilMain(Launch.fromLauncher());
        assertTrue(screen instanceof MainActivity);
        return (MainActivity) screen;
    }

    /** Taps the tab and returns its fragment's view once its first replies are in and drawn. */
    private static View tab(MainActivity main, int button, String tag) {
        main.findViewById(button).performClick();
        // A 100 ms step lets the tab's first replies arrive and draw before the view is read.
        AppRunner.advance(100);
        // The tab is looked up by the tag MainActivity gives it ("home", "serve", "smart" or
        // "user"), and it must be visible after the tap.
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag, fragment.isVisible());
        return fragment.getView();
    }

    @Test
    public void aResidentsTabsShowTheBackendsDataAndKeepTheirState() throws Exception {
        // Clears the previous test's in-memory user before signing in; the launch clears it again
        // but keeps what sign-in stored.
        Launch.newProcess();
        AppRunner.signIn("13800000001", "abc12345");
        MainActivity main = start();
        FragmentManager fragments = main.getSupportFragmentManager();

        View home = tab(main, R.id.rb_home, "home");
        assertTrue(Launch.shows(home, "阳光花园1号楼1单元101室"));
        assertTrue(Launch.shows(home, "停水通知"));
        assertTrue(Launch.shows(home, "公告通知"));
        Fragment homeFragment = fragments.findFragmentByTag("home");

        View mall = tab(main, R.id.rb_serve, "serve");
        assertTrue(Launch.shows(mall, "生鲜果蔬"));
        assertTrue(Launch.shows(mall, "赣南脐橙 5斤装"));

        View smart = tab(main, R.id.rb_hardware, "smart");
        smart.findViewById(R.id.ll_my_keys).performClick();
        // Takes the keys intent without running MyKeysListNewActivity, so only its extras are
        // checked.
        Intent keys = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyKeysListNewActivity.class.getName(), keys.getComponent().getClassName());
        assertTrue(keys.getStringExtra("MyLocksNewBean").contains("阳光花园南门"));

        View user = tab(main, R.id.rb_user, "user");
        assertTrue(Launch.shows(user, "张伟"));
        assertTrue(Launch.shows(user, "128.50"));

        // Back on the home tab: the same fragment and view, still showing what it loaded.
        assertSame(home, tab(main, R.id.rb_home, "home"));
        // The home tab is shown again rather than recreated, so it still holds the fragment it
        // loaded first.
        assertSame(homeFragment, fragments.findFragmentByTag("home"));
        assertTrue(Launch.shows(home, "阳光花园1号楼1单元101室"));
        assertSame(mall, tab(main, R.id.rb_serve, "serve"));
    }

    @Test
    public void aVisitorsTabsShowTheLogInPrompts() throws Exception {
        Launch.newProcess();
        AppRunner.backend();
        // The stored choice makes the welcome screen skip the privacy panel and go straight on to
        // MainActivity.
        AppPrefs.setShowPrivacy(false);
        MainActivity main = start();

        View home = tab(main, R.id.rb_home, "home");
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_please_log_hint).getVisibility());
        assertTrue(Launch.shows(home, "登录后查看"));
        assertTrue(Launch.shows(tab(main, R.id.rb_serve, "serve"), "登录后查看"));
        tab(main, R.id.rb_hardware, "smart").findViewById(R.id.ll_my_keys).performClick();
        // For a visitor the keys tap starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(Launch.shows(tab(main, R.id.rb_user, "user"), "登录/注册"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        Launch.newProcess();
        AppRunner.signIn("13800000001", "abc12345");
        MainActivity main = start();
        // The first press only warns, and no exit is asked for.
        assertNull(Launch.exitStatus(main::onBackPressed));
        // More than 2 s later the press only warns again.
        Thread.sleep(2100);
        // Moves both the real clock and the looper clock past 2 s, so the press counts as coming
        // too late whichever clock the app compares.
        AppRunner.advance(2100);
        assertNull(Launch.exitStatus(main::onBackPressed));
        // This press comes within 2 s of the previous one, so it asks to exit with 0.
        assertEquals(Integer.valueOf(0), Launch.exitStatus(main::onBackPressed));
    }
}
