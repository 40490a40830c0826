package com.dd2007.app.zhihuiejia.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.view.dialog.SpuSelectDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Job 2: a goods page opened as the mall's goods lists open it; its SKU dialog puts the goods in the cart. */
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

    static JsonObject cartLine(Backend backend, String sku) {
        for (JsonElement line : backend.state.getAsJsonArray("cart")) {
            if (sku.equals(line.getAsJsonObject().get("skuInfo").getAsString())) {
                return line.getAsJsonObject();
            }
        }
        return null;
    }
}
