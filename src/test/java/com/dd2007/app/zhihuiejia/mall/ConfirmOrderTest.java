package com.dd2007.app.zhihuiejia.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.AppPayAndPayTypePortal.AppPayAndPayTypePortalActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.confirmOrders.ConfirmOrdersNewActicvity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.cosPayResult.CosPayResultActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.details_orders.OrderDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PayMapBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.AppPayResultEvent;
import com.dd2007.app.zhihuiejia.view.dialog.SpuSelectDialog;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.util.Map;

import backend.Backend;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Job 4: buy now from a goods page, confirm the order with freight, pay by balance, see the paid order. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {

    @Test
    public void buyNowConfirmsWithFreightPaysByBalanceAndShowsTheOrderPaid() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("itemId", "item01");
        ShopDetailsActivity details = AppRunner.launch(ShopDetailsActivity.class, intent);
        details.findViewById(R.id.button_bottom).findViewById(R.id.nowBuy).performClick();
        AppRunner.settle();
        skuDialog().findViewById(R.id.tv_confirm).performClick();
        Activity confirm = AppRunner.follow();
        assertTrue(confirm instanceof ConfirmOrdersNewActicvity);
        assertEquals("+¥8.00", text(confirm, R.id.tv_recordFreight));
        assertEquals("¥37.90", text(confirm, R.id.tv_totalMoney));

        confirm.findViewById(R.id.btn_pay).performClick();
        AppRunner.settle();
        Intent portal = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppPayAndPayTypePortalActivity.class.getName(), portal.getComponent().getClassName());
        JsonObject order = backend.state.getAsJsonArray("orders").get(2).getAsJsonObject();
        assertEquals(0, order.get("orderState").getAsInt());
        assertEquals("119", backend.state.getAsJsonArray("goods").get(0).getAsJsonObject()
                .getAsJsonArray("specSku").get(0).getAsJsonObject().get("stock").getAsString());

        PayMapBean pay = (PayMapBean) portal.getSerializableExtra("map_bean");
        payByBalance(pay);
        AppPayResultEvent paid = new AppPayResultEvent(true, "支付成功", "0", "");
        paid.setMoney(portal.getStringExtra("payMoney"));
        paid.setRecordId(pay.getMap().get("mainIds"));
        EventBus.getDefault().post(paid);
        Activity result = AppRunner.follow();
        assertTrue(result instanceof CosPayResultActivity);
        result.findViewById(R.id.tv_cos_pay_look_order).performClick();
        Activity orderPage = AppRunner.follow();
        assertTrue(orderPage instanceof OrderDetailsActivity);
        assertEquals("待发货", text(orderPage, R.id.tv_order_status));
        assertEquals(90.6, backend.state.getAsJsonArray("residents").get(0).getAsJsonObject().get("balance").getAsDouble(), 0.001);
    }

    static Dialog skuDialog() {
        Dialog skus = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            skus = dialog instanceof SpuSelectDialog ? dialog : skus;
        }
        return skus;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The portal's balance way ends in this post of its pay map to the pay url, with the balance account's type. */
    static void payByBalance(PayMapBean pay) throws Exception {
        URI url = URI.create(pay.getUrl());
        FormBody.Builder form = new FormBody.Builder().add("userPayType", "8");
        for (Map.Entry<String, String> param : pay.getMap().entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder()
                .url(System.getProperty("dd.api.base") + "/" + url.getHost() + url.getPath())
                .header("token", BaseApplication.getCurrentUser().getMobileToken())
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"state\":true"));
        }
    }
}
