/*
 * Reaches the cart through the mall tab's cart button and works its two bottom bars. The right
 * title button switches between pay mode and manage (delete) mode, and each mode's select-all
 * feeds either the total and checkout or the delete. tap() requires a control to be shown before
 * clicking and settles after, so touching a control hidden by the current mode fails the test.
 */
package com.dd2007.app.zhihuiejia.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.confirmOrders.ConfirmOrdersNewActicvity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderShopBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;

/** The cart as the mall tab's cart button opens it: manage and back, select all, totals, checkout, delete. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {

    @Test
    public void selectAllTotalsChecksOutAndDeletesInManageMode() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        View cartButton = MallTabTest.mallTab().findViewById(R.id.shoppingCart);
        assertTrue(cartButton.isShown());
        cartButton.performClick();
        Activity cart = AppRunner.follow();

        tap(cart, R.id.btnRight); // 管理: the delete bar instead of the pay bar
        assertFalse(cart.findViewById(R.id.btn_pay).isShown());
        assertTrue(cart.findViewById(R.id.btnDelete).isShown());
        tap(cart, R.id.btnRight); // 完成
        assertFalse(cart.findViewById(R.id.btnDelete).isShown());
        tap(cart, R.id.selectAll);
        // ¥226.80 is the whole seeded cart selected. Checkout hands its two shops to the confirm
        // screen in the shopList extra, with cart01 as the first shop's first line.
        assertEquals("¥226.80", ((TextView) cart.findViewById(R.id.totalMoney)).getText().toString());
        tap(cart, R.id.btn_pay);
        Intent checkout = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConfirmOrdersNewActicvity.class.getName(), checkout.getComponent().getClassName());
        List<CosOrderShopBean> shops = (List<CosOrderShopBean>) checkout.getSerializableExtra("shopList");
        assertEquals(2, shops.size());
        assertEquals("cart01", shops.get(0).getItems().get(0).getId());

        tap(cart, R.id.btnRight);
        // Manage mode has its own select-all, selectEditAll. Deleting everything and confirming
        // must empty the backend cart and show the empty-cart view.
        tap(cart, R.id.selectEditAll);
        tap(cart, R.id.btnDelete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialogConfirm).performClick();
        AppRunner.settle();
        assertEquals(0, backend.state.getAsJsonArray("cart").size());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.emptyShopCart).getVisibility());
    }

    /** A flash-sale goods (a venue activity, no session dates) in the cart is listed and counted. */
    @Test
    public void flashSaleGoodsInTheCartIsListedAndCounted() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        // The added line cart04 holds one unit of sku0501. Selected with the seeded lines, the
        // total rises from ¥226.80 to ¥251.70, so that unit must count ¥24.90.
        JsonObject line = new JsonObject();
        line.addProperty("id", "cart04");
        line.addProperty("userId", "10001");
        line.addProperty("skuInfo", "sku0501");
        line.addProperty("itemNum", 1);
        line.addProperty("distributionType", "1");
        AppRunner.current().state.getAsJsonArray("cart").add(line);
        MallTabTest.mallTab().findViewById(R.id.shoppingCart).performClick();
        Activity cart = AppRunner.follow();
        tap(cart, R.id.selectAll);
        assertEquals("¥251.70", ((TextView) cart.findViewById(R.id.totalMoney)).getText().toString());
    }

    @Test
    public void leavingManageModeClearsTheSelectionAndItsTotal() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        MallTabTest.mallTab().findViewById(R.id.shoppingCart).performClick();
        Activity cart = AppRunner.follow();
        tap(cart, R.id.selectAll);
        assertEquals("¥226.80", ((TextView) cart.findViewById(R.id.totalMoney)).getText().toString());
        tap(cart, R.id.btnRight); // 管理
        tap(cart, R.id.btnRight); // 完成: nothing is selected any more
        // The box and the total are checked together, so a cleared box showing a stale total, or
        // the reverse, fails.
        assertFalse(((CompoundButton) cart.findViewById(R.id.selectAll)).isChecked());
        assertEquals("¥0.00", ((TextView) cart.findViewById(R.id.totalMoney)).getText().toString());
    }

    /** Taps a control the user can see. */
    static void tap(Activity activity, int id) {
        // Fails on the assertion for a view in the bar of the other mode, before a hidden view can
        // take a click.
        View view = activity.findViewById(id);
        assertTrue(view.isShown());
        view.performClick();
        AppRunner.settle();
    }
}
