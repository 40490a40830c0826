/*
 * Signs in and starts location services as the welcome screen would, then opens the shop list from
 * the main screen's fourth home entry. If a location dialog is showing it is dismissed, and the
 * first shop's distance text is checked. It then opens the mall tab's first goods through
 * openMallGoods. The parameter block must be visible and the intro must start with a fixed prefix.
 * The parameters popup's WebView must also have been given HTML containing the origin line.
 * openMallGoods taps a goods row in the MainHomeShopsFragment under the "serve" fragment and
 * returns the activity that tap started.
 */
package com.dd2007.app.zhihuiejia.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_home_shops.MainHomeShopsFragment;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home services show a shop's distance once; a goods of another source shows its parameters. */
@RunWith(RobolectricTestRunner.class)
public class GoodsPagesTest {

    @Test
    public void homeServicesShowTheDistanceAndAGoodsItsParameters() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        BaseApplication.getInstance().initServices(); // as the welcome screen does once privacy is agreed: starts locating
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((RecyclerView) main.findViewById(R.id.rv_pintuanshihui)).findViewHolderForAdapterPosition(3).itemView.performClick();
        RecyclerView shops = AppRunner.follow().findViewById(R.id.recyclerView);
        // The dialog may or may not appear depending on whether a location was obtained, and the
        // latest recorded dialog may be an old one, so it is clicked only while it is showing; its
        // negative button lets the list keep loading.
        AlertDialog noLocation = ShadowAlertDialog.getLatestAlertDialog();
        if (noLocation != null && noLocation.isShowing()) {
            noLocation.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            AppRunner.settle();
        }
        assertEquals("1.2km", ((TextView) shops.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_shop_distance)).getText().toString());

        ShopDetailsActivity orange = (ShopDetailsActivity) openMallGoods(main, 0);
        assertEquals(View.VISIBLE, orange.findViewById(R.id.ll_canshu_home).getVisibility());
        assertTrue(((TextView) orange.findViewById(R.id.shopIntro)).getText().toString().startsWith("京东优选"));
        orange.findViewById(R.id.parameterLayout).performClick();
        // The parameters show in a popup window rather than a dialog, so the WebView is found
        // through Robolectric's latest popup window and its content view.
        WebView parameters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.parameterView);
        // getLastLoadDataWithBaseURL records the HTML given to loadDataWithBaseURL, so the check
        // is on the markup the page sent to the WebView.
        assertTrue(shadowOf(parameters).getLastLoadDataWithBaseURL().data.contains("产地：江西赣州"));
    }

    /** Taps the goods at position in the mall tab's first goods group and opens its page. */
    public static android.app.Activity openMallGoods(MainActivity main, int position) throws Exception {
        main.findViewById(R.id.rb_serve).performClick();
        AppRunner.settle();
        // The "serve" fragment must exist after the tab click or this throws NullPointerException;
        // the goods list lives in one of its child fragments.
        for (Fragment fragment : main.getSupportFragmentManager().findFragmentByTag("serve").getChildFragmentManager().getFragments()) {
            if (fragment instanceof MainHomeShopsFragment) {
                RecyclerView goods = fragment.getView().findViewById(R.id.recyclerView);
                goods.findViewHolderForAdapterPosition(position).itemView.performClick();
                return AppRunner.follow();
            }
        }
        // Null when no MainHomeShopsFragment is attached; a caller that casts and uses the result
        // then fails with a NullPointerException.
        return null;
    }
}
