/*
 * Walks from the mall tab's first category through two list screens to a goods page, then buys now
 * with the SKU dialog's default choice. The confirm screen must show freight of 8.00 and a total
 * of 37.90. Paying creates the third order with orderState 0 and leaves the first SKU's stock at
 * 119 before any payment. PaySteps.payByBalance then enters the password, and the result screen's
 * link opens the order page with its paid status. The resident's balance ends at 90.6.
 */
package com.dd2007.app.zhihuiejia.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.AppPayAndPayTypePortal.AppPayAndPayTypePortalActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.InputPassWord.InputPwdActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.PayWayBoard.PayWayBoard;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.confirmOrders.ConfirmOrdersNewActicvity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.cosPayResult.CosPayResultActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.details_orders.OrderDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.pay.PaySteps;
import com.dd2007.app.zhihuiejia.view.dialog.SpuSelectDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** From the mall tab's fruit to buy now, confirm the order with freight, pay by balance, see the paid order. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {

    @Test
    public void buyNowConfirmsWithFreightPaysByBalanceAndShowsTheOrderPaid() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        ((RecyclerView) MallTabTest.mallTab().findViewById(R.id.type_recyclerview)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity browser = AppRunner.follow();
        ((RecyclerView) browser.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.seeMore).performClick();
        Activity fruit = AppRunner.follow();
        ((RecyclerView) fruit.findViewById(R.id.rv_secondary_classification)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity details = AppRunner.follow();
        assertTrue(details instanceof ShopDetailsActivity);
        details.findViewById(R.id.button_bottom).findViewById(R.id.nowBuy).performClick();
        AppRunner.settle();
        skuDialog().findViewById(R.id.tv_confirm).performClick();
        Activity confirm = AppRunner.follow();
        assertTrue(confirm instanceof ConfirmOrdersNewActicvity);
        // The freight is shown with a plus sign, and the total is checked as its own string rather
        // than derived here.
        assertEquals("+¥8.00", text(confirm, R.id.tv_recordFreight));
        assertEquals("¥37.90", text(confirm, R.id.tv_totalMoney));

        confirm.findViewById(R.id.btn_pay).performClick();
        AppRunner.settle();
        // The backend already holds two orders, so the new one is appended at index 2, and its
        // orderState is 0 before payment.
        JsonObject order = backend.state.getAsJsonArray("orders").get(2).getAsJsonObject();
        assertEquals(0, order.get("orderState").getAsInt());
        // stock is held as a string in the backend data, so it is compared as "119".
        assertEquals("119", backend.state.getAsJsonArray("goods").get(0).getAsJsonObject()
                .getAsJsonArray("specSku").get(0).getAsJsonObject().get("stock").getAsString());

        // payByBalance takes the amount as the screen shows it and the six-digit payment password.
        PaySteps.payByBalance("¥37.90", "123456");
        Activity result = AppRunner.follow();
        assertTrue(result instanceof CosPayResultActivity);
        result.findViewById(R.id.tv_cos_pay_look_order).performClick();
        Activity orderPage = AppRunner.follow();
        assertTrue(orderPage instanceof OrderDetailsActivity);
        assertEquals("待发货", text(orderPage, R.id.tv_order_status));
        // The 0.001 delta absorbs floating-point error in the double balance.
        assertEquals(90.6, backend.state.getAsJsonArray("residents").get(0).getAsJsonObject().get("balance").getAsDouble(), 0.001);
    }

    /**
     * Returns the last SpuSelectDialog among every dialog Robolectric has recorded as shown, or
     * null if there is none; taking the last one skips earlier instances that may still be in the
     * list.
     */
    static Dialog skuDialog() {
        Dialog skus = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            skus = dialog instanceof SpuSelectDialog ? dialog : skus;
        }
        return skus;
    }

    /**
     * Throws NullPointerException if the id is not in the activity's views and ClassCastException
     * if the view is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
