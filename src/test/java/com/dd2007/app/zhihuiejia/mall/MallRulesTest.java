/*
 * Checks mall business rules by driving real screens and then reading the backend's JSON state
 * (backend.state) directly, so each assertion sees what the app actually sent and saved. Goods
 * pages open through openGoods, which waits out the app's tap throttle. Cart counts change through
 * setCount's edit dialog. Stock, order states and claimed coupons are read by index from the
 * state's arrays, so the tests depend on the seeded order of goods, orders and coupons.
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
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.order_type_new.OrderTypeNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shopping_cart.ShoppingCartActivity;
import com.dd2007.app.zhihuiejia.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** The rules the mall jobs rest on: delivery areas, stock limits, shop coupons in totals, and an unpaid order's cancel. */
@RunWith(RobolectricTestRunner.class)
public class MallRulesTest {

    @Test
    public void addressOutsideTheShopsDeliveryAreaDisablesBuying() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        ShopDetailsActivity details = openGoods("item02"); // one SKU: it is chosen at once and quoted for each address
        // Before any address change the single SKU is chosen and quoted for the default address,
        // so adding to the cart starts enabled. This is the baseline the disabled checks below are
        // compared against.
        assertTrue(details.findViewById(R.id.button_bottom).findViewById(R.id.addCart).isEnabled());

        details.findViewById(R.id.destinationLayout).performClick();
        AppRunner.settle();
        // The address picker is a dialog, so its list is read from the latest shown dialog once
        // the tap's work has settled.
        RecyclerView addresses = ShadowDialog.getLatestDialog().findViewById(R.id.addressRecycleView);
        addresses.findViewHolderForAdapterPosition(0).itemView.performClick(); // the other address, in 江苏省
        AppRunner.settle();

        // The hint and both disabled buttons are checked together, since the rule is about
        // blocking purchase and not only about the message.
        assertEquals("该地区暂不支持配送", ConfirmOrderTest.text(details, R.id.tv_shop_hint));
        assertFalse(details.findViewById(R.id.button_bottom).findViewById(R.id.addCart).isEnabled());
        assertFalse(details.findViewById(R.id.button_bottom).findViewById(R.id.nowBuy).isEnabled());
    }

    @Test
    public void cartCountAboveStockIsRefusedAndWithinStockKept() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        ShoppingCartActivity cart = AppRunner.launch(ShoppingCartActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        RecyclerView shops = cart.findViewById(R.id.shops);
        RecyclerView items = shops.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_items);
        View orange = items.findViewHolderForAdapterPosition(0).itemView;

        // 150 is above the orange's stock, so the edit is refused and the line keeps its seeded
        // count of 2. 5 is within stock and is stored as sent. The count is read from the
        // backend's cart line, not the screen, so the check covers what was saved.
        setCount(orange, "150");
        assertEquals(2, GoodsDetailTest.cartLine(backend, "sku0101").get("itemNum").getAsInt());
        setCount(orange, "5");
        assertEquals(5, GoodsDetailTest.cartLine(backend, "sku0101").get("itemNum").getAsInt());
    }

    @Test
    public void cancellingAnUnpaidOrderWithAReasonClosesItAndReturnsItsStock() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        ShopDetailsActivity details = openGoods("item01");
        details.findViewById(R.id.button_bottom).findViewById(R.id.nowBuy).performClick();
        AppRunner.settle();
        ConfirmOrderTest.skuDialog().findViewById(R.id.tv_confirm).performClick();
        // Confirming the SKU dialog opens order confirmation, and paying there submits one unit;
        // the work is settled before stock is read.
        AppRunner.follow().findViewById(R.id.btn_pay).performClick();
        AppRunner.settle();
        // The SKU JsonObject is a reference into the state's own array, not a copy. Reading it
        // again after the cancel therefore sees the new value: stock goes from 120 to 119 after
        // buying one unit and must return to 120.
        JsonObject sku = backend.state.getAsJsonArray("goods").get(0).getAsJsonObject().getAsJsonArray("specSku").get(0).getAsJsonObject();
        assertEquals("119", sku.get("stock").getAsString());

        Intent unpaid = new Intent(RuntimeEnvironment.getApplication(), OrderTypeNewActivity.class).putExtra("show_num", 1);
        RecyclerView list = MyOrdersTest.visibleList(AppRunner.launch(OrderTypeNewActivity.class, unpaid));
        assertEquals(1, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        // tv_quxiao on the first unpaid row opens the cancel reasons dialog. The first reason is
        // picked before confirming, which is why the cause below must be non-empty.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_quxiao).performClick();
        AppRunner.settle();
        Dialog reasons = ShadowDialog.getLatestDialog();
        ((RecyclerView) reasons.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        reasons.findViewById(R.id.tv_confirm).performClick();
        AppRunner.settle();

        // The order just made sits at index 2, after the seeded orders. State 5 is the value this
        // test takes as closed.
        JsonObject order = backend.state.getAsJsonArray("orders").get(2).getAsJsonObject();
        assertEquals(5, order.get("orderState").getAsInt());
        assertFalse(order.get("cancelCause").getAsString().isEmpty());
        assertEquals("120", sku.get("stock").getAsString());
    }

    @Test
    public void claimedShopCouponIsTakenOffTheOrderTotal() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        ShopDetailsActivity details = openGoods("item02");
        // The claimed-coupon count is taken before claiming, so the check below needs only one
        // more whatever the seed holds.
        int held = backend.state.getAsJsonArray("receivedCoupons").size();
        details.findViewById(R.id.discountLayout).performClick();
        AppRunner.settle();
        // The shop's offers open in a popup window, not a dialog, so they are found through the
        // application's latest popup.
        View claim = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RecyclerView) claim.findViewById(R.id.discounts)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.receive).performClick();
        AppRunner.settle();
        assertEquals(held + 1, backend.state.getAsJsonArray("receivedCoupons").size());

        ShoppingCartActivity cart = AppRunner.launch(ShoppingCartActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        cart.findViewById(R.id.selectAll).performClick();
        AppRunner.settle();
        cart.findViewById(R.id.btn_pay).performClick();
        Activity confirm = AppRunner.follow();
        // Worked total: the selected cart comes to ¥226.80 before any coupon. Picking the shop's
        // first coupon shows -¥10.00, and the total drops to ¥216.80 (226.80 − 10.00).
        assertEquals("¥226.80", ConfirmOrderTest.text(confirm, R.id.tv_totalMoney));
        RecyclerView shops = confirm.findViewById(R.id.ordersView);
        shops.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_DiscountsWay).performClick();
        AppRunner.settle();
        View pick = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RecyclerView) pick.findViewById(R.id.discounts)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // tv_noUse is tapped after the pick, and the discount below must still hold, so the picked
        // coupon stays applied once the popup is left this way.
        pick.findViewById(R.id.tv_noUse).performClick();
        AppRunner.settle();
        assertEquals("-¥10.00", ConfirmOrderTest.text(confirm, R.id.tv_recordDiscountPrice));
        assertEquals("¥216.80", ConfirmOrderTest.text(confirm, R.id.tv_totalMoney));
    }

    @Test
    public void cancellingOneOfTheOrdersOfASubmitCancelsAllOfThem() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        ShoppingCartActivity cart = AppRunner.launch(ShoppingCartActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        cart.findViewById(R.id.selectAll).performClick();
        AppRunner.settle();
        cart.findViewById(R.id.btn_pay).performClick();
        AppRunner.follow().findViewById(R.id.btn_pay).performClick();
        AppRunner.settle();
        // Four orders means the two seeded ones plus one for each of the two shops checked out,
        // and the submit empties the backend cart.
        assertEquals(4, backend.state.getAsJsonArray("orders").size()); // one order per shop
        assertEquals(0, backend.state.getAsJsonArray("cart").size());

        Intent unpaid = new Intent(RuntimeEnvironment.getApplication(), OrderTypeNewActivity.class).putExtra("show_num", 1);
        RecyclerView list = MyOrdersTest.visibleList(AppRunner.launch(OrderTypeNewActivity.class, unpaid));
        // Only the first unpaid row is cancelled, confirmed without picking a reason. Both new
        // orders (indexes 2 and 3) must still reach state 5, and goods 5's first SKU stock must be
        // back to 30, so one cancel reaches every order of a single submit.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_quxiao).performClick();
        AppRunner.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        AppRunner.settle();

        assertEquals(5, backend.state.getAsJsonArray("orders").get(2).getAsJsonObject().get("orderState").getAsInt());
        assertEquals(5, backend.state.getAsJsonArray("orders").get(3).getAsJsonObject().get("orderState").getAsInt());
        assertEquals("30", backend.state.getAsJsonArray("goods").get(5).getAsJsonObject().getAsJsonArray("specSku").get(0).getAsJsonObject().get("stock").getAsString());
    }

    /**
     * Opens a goods page by item id and returns only after advancing the clock, so the first tap
     * the caller makes on the page is not dropped.
     */
    private static ShopDetailsActivity openGoods(String itemId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("itemId", itemId);
        ShopDetailsActivity details = AppRunner.launch(ShopDetailsActivity.class, intent);
        AppRunner.advance(2100); // the app drops a tap within 2 s of the clock start (ThrottleUtil)
        return details;
    }

    /**
     * Opens the count dialog of a cart row, types the count and taps tv_alter. It settles after
     * each tap, so the saved count can be read from the backend straight after the call.
     */
    private static void setCount(View cartItem, String count) {
        cartItem.findViewById(R.id.shopCount).performClick();
        AppRunner.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_itemnum)).setText(count);
        dialog.findViewById(R.id.tv_alter).performClick();
        AppRunner.settle();
    }
}
