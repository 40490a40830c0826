/*
 * Checks the privacy panel the welcome screen shows on first launch. Agreeing hides the panel,
 * stores the choice and sets up TUIKit with the application, then leads on to MainActivity.
 * Declining asks the process to exit with status 0 and leaves both the flag and the SDK untouched.
 * A later launch starts without the earlier process's in-memory state but keeps the stored choice,
 * so the panel stays hidden.
 */
package com.dd2007.app.zhihuiejia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.welcome.WelcomeActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.tencent.qcloud.tim.uikit.TUIKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** First launch: the privacy panel, agreeing (SDK set-up, then on to MainActivity) or declining (exit). */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    @Test
    public void agreeingStoresTheChoiceSetsUpTheSdksAndMovesOn() throws Exception {
        AppRunner.backend();
        WelcomeActivity welcome = Launch.fromLauncher();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.rl_xieyibg).getVisibility());
        // The application's own set-up left the SDKs alone until the person agrees.
        assertNotSame(RuntimeEnvironment.getApplication(), TUIKit.getAppContext());

        welcome.findViewById(R.id.txt_consent).performClick();

        assertEquals(View.GONE, welcome.findViewById(R.id.rl_xieyibg).getVisibility());
        // A false flag is what lets later launches skip the panel.
        assertFalse(AppPrefs.isShowPrivacy());
        assertSame(RuntimeEnvironment.getApplication(), TUIKit.getAppContext());
        // Polls in 500 ms steps for up to 30 s until MainActivity is reached.
        assertTrue(Launch.untilMain(welcome) instanceof MainActivity);
    }

    @Test
    public void decliningExits() throws Exception {
        AppRunner.backend();
        WelcomeActivity welcome = Launch.fromLauncher();
        // A null status would mean no exit was requested, so 0 proves an exit with status 0.
        assertEquals(Integer.valueOf(0), Launch.exitStatus(() -> welcome.findViewById(R.id.txt_finish).performClick()));
        // Declining keeps the flag set, so the panel shows again on the next launch.
        assertTrue(AppPrefs.isShowPrivacy());
        assertNotSame(RuntimeEnvironment.getApplication(), TUIKit.getAppContext());
    }

    @Test
    public void laterLaunchesSkipThePanel() throws Exception {
        AppRunner.backend();
        WelcomeActivity first = Launch.fromLauncher();
        first.findViewById(R.id.txt_consent).performClick();
        Launch.untilMain(first);

        // Only in-memory state is cleared here, so a hidden panel comes from the stored agreement.
        WelcomeActivity later = Launch.fromLauncher();
        assertEquals(View.GONE, later.findViewById(R.id.rl_xieyibg).getVisibility());
        assertTrue(Launch.untilMain(later) instanceof MainActivity);
    }
}
