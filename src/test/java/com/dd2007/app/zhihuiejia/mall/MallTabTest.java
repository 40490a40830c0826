/*
 * Opens MainActivity on its mall tab through mallTab(), which other tests reuse. From there it
 * follows a category tile into the browser and a shop's see-more into a category's goods list,
 * then checks where the cart button leads. Each screen is reached by tapping and taking the
 * started activity from AppRunner.follow(), so the assertions cover what the app passes between
 * screens.
 */
package com.dd2007.app.zhihuiejia.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.secondary_classification_shop.SecondaryClassificationActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shopping_cart.ShoppingCartActivity;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_serve_new.MainServe720Fragment;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_serve_new.NewMainServeActivity;
import com.dd2007.app.zhihuiejia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mall tab's first page, its category grid into the category browser and a category's goods, and its cart button. */
@RunWith(RobolectricTestRunner.class)
public class MallTabTest {

    @Test
    public void categoryTileOpensTheBrowserWithItsGoodsAndCartButtonOpensTheCart() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        View mall = mallTab();
        RecyclerView grid = mall.findViewById(R.id.type_recyclerview);
        // The grid must hold exactly 4 tiles, while the shop list only has to be non-empty because
        // its length is not fixed here.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertTrue(((RecyclerView) mall.findViewById(R.id.shopList2)).getAdapter().getItemCount() > 0);

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity browser = AppRunner.follow();
        // The browser is passed as the failure message, so a wrong screen names itself in the
        // report.
        assertTrue(String.valueOf(browser), browser instanceof NewMainServeActivity);
        RecyclerView shops = browser.findViewById(R.id.recyclerView);
        assertEquals(2, shops.getAdapter().getItemCount());
        shops.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.seeMore).performClick();
        Activity results = AppRunner.follow();
        assertTrue(results instanceof SecondaryClassificationActivity);
        RecyclerView fruit = results.findViewById(R.id.rv_secondary_classification);
        // See-more on the first of the browser's 2 shops leads to a second-level list of 2 goods,
        // counted from the adapter's data.
        assertEquals(2, ((BaseQuickAdapter) fruit.getAdapter()).getData().size());

        mall.findViewById(R.id.shoppingCart).performClick();
        // The cart button is checked only through the next started intent; the cart screen itself
        // is not run.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShoppingCartActivity.class.getName(), next.getComponent().getClassName());
    }

    /** MainActivity as the launcher leaves it, on its mall tab; the tab's view. */
    static View mallTab() {
        // Child 1 of the radio group is the mall tab. The loop keeps the last MainServe720Fragment
        // the manager holds and returns its view, or null when none is attached, so a caller then
        // fails on its first findViewById.
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(1).performClick();
        AppRunner.settle();
        View mall = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainServe720Fragment) {
                mall = fragment.getView();
            }
        }
        return mall;
    }
}
