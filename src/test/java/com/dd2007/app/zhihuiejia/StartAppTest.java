package com.dd2007.app.zhihuiejia;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start as its host runs it (README: the start command): the launcher's WelcomeActivity, then
 * each activity the app itself starts, with a PNG of each screen in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @Test
    public void startsFromTheLauncherAndReachesTheHomeTab() throws Exception {
        AppRunner.backend();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), WelcomeActivity.class.getName());
        Activity screen = AppRunner.launch(WelcomeActivity.class, launcher);
        AppRunner.screenshot(screen, "1-" + screen.getClass().getSimpleName());
        // First launch: the person agrees to the privacy panel.
        screen.findViewById(R.id.txt_consent).performClick();
        int shown = 1;
        for (int i = 0; i < 60 && !(screen instanceof MainActivity); i++) {
            AppRunner.advance(500);
            Activity next = AppRunner.follow();
            if (next != null) {
                screen = next;
                AppRunner.screenshot(screen, ++shown + "-" + screen.getClass().getSimpleName());
            }
        }
        assertTrue(screen instanceof MainActivity);
        AppRunner.advance(1000);
        AppRunner.screenshot(screen, ++shown + "-" + screen.getClass().getSimpleName() + "-loaded");
    }
}
