/*
 * Drives the home services screen against the backend the signed-in session uses. Each test
 * launches the services activity and checks its category and shop lists. The first test then taps
 * through to a store page and to a category's shop list, taking each started activity from
 * AppRunner.follow(). It starts locating first and dismisses a no-location alert if one shows. The
 * second test opens the screen with no locating started, so it checks that the categories still
 * show without an address.
 */
package com.dd2007.app.zhihuiejia.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.housekeeping.HousekeepingActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.localLive_HousekeepingTypeList.LocalLiveTypeListActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.storeInfo.StoreInfoActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home services as the home tab opens them: their categories and shops, a store page, a category's shops. */
@RunWith(RobolectricTestRunner.class)
public class LocalServicesTest {

    @Test
    public void homeServicesListShopsOpenTheStoreAndACategory() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        // The second test leaves this call out, and that is what makes it run with no location
        // fix.
        BaseApplication.getInstance().initServices(); // as the welcome screen does once privacy is agreed: starts locating
        AppRunner.settle();
        HousekeepingActivity services = AppRunner.launch(HousekeepingActivity.class, new Intent(RuntimeEnvironment.getApplication(), HousekeepingActivity.class));
        // getLatestAlertDialog returns null when no alert was shown, so both outcomes of locating
        // are handled: a showing alert is dismissed with its negative button and the work is
        // settled, otherwise the test carries on.
        AlertDialog noLocation = ShadowAlertDialog.getLatestAlertDialog();
        if (noLocation != null && noLocation.isShowing()) {
            noLocation.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            AppRunner.settle();
        }
        RecyclerView categories = services.findViewById(R.id.type_recyclerview);
        assertEquals(2, categories.getAdapter().getItemCount());
        RecyclerView shops = services.findViewById(R.id.recyclerView);
        // The shop count is read from the adapter's data, not its item count, because
        // BaseQuickAdapter's item count also includes its header, footer and load-more rows.
        assertEquals(1, ((BaseQuickAdapter) shops.getAdapter()).getData().size());

        shops.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity store = AppRunner.follow();
        assertTrue(store instanceof StoreInfoActivity);
        assertEquals("安心家政", ((TextView) store.findViewById(R.id.tv_store_name)).getText().toString());
        RecyclerView goods = store.findViewById(R.id.frag_discount_bussiness_recy);
        assertEquals(1, ((BaseQuickAdapter) goods.getAdapter()).getData().size());

        // Settles again after the store page, so its pending work has finished before the category
        // list, still held from the launch, is tapped.
        AppRunner.settle();
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity category = AppRunner.follow();
        assertTrue(category instanceof LocalLiveTypeListActivity);
        RecyclerView categoryShops = category.findViewById(R.id.rv_local_type_list);
        // The first category must list exactly 1 shop, read from the adapter's data for the same
        // reason as above.
        assertEquals(1, ((BaseQuickAdapter) categoryShops.getAdapter()).getData().size());
    }

    /** Home services opened before any location fix has arrived (no address yet) still show their categories. */
    @Test
    public void homeServicesOpenBeforeALocationFix() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        HousekeepingActivity services = AppRunner.launch(HousekeepingActivity.class, new Intent(RuntimeEnvironment.getApplication(), HousekeepingActivity.class));
        assertEquals(2, ((RecyclerView) services.findViewById(R.id.type_recyclerview)).getAdapter().getItemCount());
    }
}
