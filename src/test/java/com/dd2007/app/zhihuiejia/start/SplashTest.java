package com.dd2007.app.zhihuiejia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5.WebWYActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.storeInfo.StoreInfoActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.welcome.WelcomeActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * The splash: the start-page ads the home tab cached from the backend's ad list show with a skip
 * countdown, one more on each launch, and a tap hands the ad's link to MainActivity; without one the
 * SDK's splash loads nothing and MainActivity follows after the fallback time.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** A resident's first launch: no ad cached yet, MainActivity's home tab caches the estate's ad list. */
    private static void firstLaunchOfAResident() throws Exception {
        Launch.newProcess();
        AppRunner.signIn("13800000001", "abc12345");
        Launch.untilMain(Launch.fromLauncher());
    }

    /** The next activity the app started: its class, and the activity itself is not run. */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void cachedAdShowsWithTheSkipCountdownAndATapOpensItsLink() throws Exception {
        firstLaunchOfAResident();
        WelcomeActivity welcome = Launch.fromLauncher();
        TextView skip = welcome.findViewById(R.id.tv_skip);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.iv_adHome).getVisibility());
        assertEquals(View.GONE, welcome.findViewById(R.id.splash_container).getVisibility());
        assertEquals("3s跳过", skip.getText().toString());
        AppRunner.advance(1000);
        assertEquals("2s跳过", skip.getText().toString());

        welcome.findViewById(R.id.iv_adHome).performClick();
        AppRunner.advance(2000);
        assertTrue(AppRunner.follow() instanceof MainActivity);
        Intent link = nextStarted();
        assertEquals(WebWYActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://www.example/zhyj/spring.html", link.getStringExtra("wy_url"));
    }

    @Test
    public void eachLaunchShowsTheNextAdAndItsTapOpensTheStoreOrGoodsItNames() throws Exception {
        firstLaunchOfAResident();
        Launch.untilMain(Launch.fromLauncher());

        // Third launch: the store ad; skip leaves at once.
        WelcomeActivity welcome = Launch.fromLauncher();
        welcome.findViewById(R.id.iv_adHome).performClick();
        AppRunner.settle();
        welcome.findViewById(R.id.tv_skip).performClick();
        AppRunner.settle();
        assertTrue(AppRunner.follow() instanceof MainActivity);
        Intent store = nextStarted();
        assertEquals(StoreInfoActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("s01", store.getStringExtra("shopId"));

        // Fourth launch: back to the first ad, the goods; it counts its play and click at the backend.
        Backend backend = AppRunner.current();
        welcome = Launch.fromLauncher();
        welcome.findViewById(R.id.iv_adHome).performClick();
        AppRunner.advance(3000);
        assertTrue(AppRunner.follow() instanceof MainActivity);
        Intent goods = nextStarted();
        assertEquals(ShopDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("item01", goods.getStringExtra("itemId"));
        JsonObject ad = backend.state.getAsJsonArray("ads").get(0).getAsJsonObject();
        assertEquals(1, ad.get("plays").getAsInt());
        assertEquals(1, ad.get("clicks").getAsInt());
    }

    @Test
    public void withoutAnAdTheSdkSplashLoadsNothingAndMainFollowsAfterTheFallbackTime() throws Exception {
        AppRunner.backend();
        AppPrefs.setShowPrivacy(false);
        WelcomeActivity welcome = Launch.fromLauncher();
        assertEquals(View.GONE, welcome.findViewById(R.id.iv_adHome).getVisibility());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.splash_container).getVisibility());
        AppRunner.advance(4500);
        assertNull(AppRunner.follow());
        AppRunner.advance(600);
        Activity next = AppRunner.follow();
        assertTrue(next instanceof MainActivity);
    }
}
