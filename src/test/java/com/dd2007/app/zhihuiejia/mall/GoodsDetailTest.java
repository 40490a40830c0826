package com.dd2007.app.zhihuiejia.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.market.Rows;
import com.dd2007.app.zhihuiejia.view.dialog.SpuSelectDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** A goods page opened as the mall's goods lists open it; its SKU dialog puts the goods in the cart. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    @Test
    public void addToCartThroughTheSkuDialogRaisesTheCartLineAndBadge() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("itemId", "item01");
        ShopDetailsActivity details = AppRunner.launch(ShopDetailsActivity.class, intent);
        assertTrue(((TextView) details.findViewById(R.id.shopIntro)).getText().toString().contains("赣南脐橙"));
        assertEquals("4", ((TextView) details.findViewById(R.id.tv_cart_num)).getText().toString());

        AppRunner.advance(2100); // the app drops a second tap within 2 s of the clock start (ThrottleUtil)
        // The page's own button; the goods grid on the page has item buttons with the same id.
        details.findViewById(R.id.button_bottom).findViewById(R.id.addCart).performClick();
        AppRunner.settle();
        Dialog skus = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            skus = dialog instanceof SpuSelectDialog ? dialog : skus;
        }
        skus.findViewById(R.id.tv_confirm).performClick();
        AppRunner.settle();

        assertEquals(3, cartLine(backend, "sku0101").get("itemNum").getAsInt());
        assertEquals("5", ((TextView) details.findViewById(R.id.tv_cart_num)).getText().toString());
    }

    /** In the delivery-area picker, the chosen-area tabs go back a level, and back again. */
    @Test
    public void areaPickerTabsGoBackALevelMoreThanOnce() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("itemId", "item01");
        ShopDetailsActivity details = AppRunner.launch(ShopDetailsActivity.class, intent);
        AppRunner.advance(2100); // the app drops a second tap within 2 s of the clock start (ThrottleUtil)
        details.findViewById(R.id.destinationLayout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.otherAddress).performClick();
        AppRunner.settle();
        RecyclerView areas = picker.findViewById(R.id.recycler_view);
        Rows.at(areas, 0).performClick(); // 浙江省
        AppRunner.settle();
        Rows.at(areas, 0).performClick(); // 杭州市
        AppRunner.settle();
        TabLayout tabs = picker.findViewById(R.id.tab_main_hw);
        assertEquals(3, tabs.getTabCount());

        tabs.getTabAt(1).view.performClick(); // back to 杭州市's level
        AppRunner.settle();
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(0).view.performClick(); // back to the provinces
        AppRunner.settle();
        assertEquals(1, tabs.getTabCount());
        assertEquals(2, areas.getAdapter().getItemCount());
    }

    static JsonObject cartLine(Backend backend, String sku) {
        for (JsonElement line : backend.state.getAsJsonArray("cart")) {
            if (sku.equals(line.getAsJsonObject().get("skuInfo").getAsString())) {
                return line.getAsJsonObject();
            }
        }
        return null;
    }
}
