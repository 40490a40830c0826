/*
 * Checks that a signed-in resident's main screen has four bottom tabs and that tapping each one in
 * turn leaves a visible fragment with an inflated view. It uses AppRunner to sign in, launch
 * MainActivity and let pending work run after each tap.
 */
package com.dd2007.app.zhihuiejia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void eachMainTabOpensWithItsLayout() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        RadioGroup tabs = main.findViewById(R.id.radio_group);
        assertEquals(4, tabs.getChildCount());
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            AppRunner.settle();
            // The last visible fragment found is kept, so the check does not depend on how many
            // fragments the manager holds for earlier tabs.
            Fragment shown = null;
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    shown = fragment;
                }
            }
            assertTrue("tab " + i, shown != null && shown.getView() != null);
        }
    }
}
