package com.dd2007.app.zhihuiejia.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.confirmOrders.ConfirmOrdersNewActicvity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shopping_cart.ShoppingCartActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderShopBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;

/** Job 3: the cart as the mall's cart buttons open it: select all, totals, checkout, manage and delete. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {

    @Test
    public void selectAllTotalsChecksOutAndDeletesInManageMode() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        ShoppingCartActivity cart = AppRunner.launch(ShoppingCartActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));

        cart.findViewById(R.id.selectAll).performClick();
        AppRunner.settle();
        assertEquals("¥226.80", ((TextView) cart.findViewById(R.id.totalMoney)).getText().toString());
        cart.findViewById(R.id.btn_pay).performClick();
        AppRunner.settle();
        Intent checkout = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConfirmOrdersNewActicvity.class.getName(), checkout.getComponent().getClassName());
        List<CosOrderShopBean> shops = (List<CosOrderShopBean>) checkout.getSerializableExtra("shopList");
        assertEquals(2, shops.size());
        assertEquals("cart01", shops.get(0).getItems().get(0).getId());

        cart.findViewById(R.id.btnRight).performClick();
        AppRunner.settle();
        cart.findViewById(R.id.selectEditAll).performClick();
        AppRunner.settle();
        cart.findViewById(R.id.btnDelete).performClick();
        AppRunner.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialogConfirm).performClick();
        AppRunner.settle();
        assertEquals(0, backend.state.getAsJsonArray("cart").size());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.emptyShopCart).getVisibility());
    }
}
