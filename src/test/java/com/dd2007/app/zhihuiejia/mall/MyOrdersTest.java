/*
 * Exercises the order list screen, opened with show_num 0 and, in the last test, from the user
 * tab. visibleList picks the order list fragment that is currently shown, and the other mall tests
 * reuse it. A shipped order goes through logistics and receipt, and a service order through its
 * detail to its consumer code. A newly added unpaid order is paid again by balance through
 * PaySteps. Order states are read back from the backend's orders array by index.
 */
package com.dd2007.app.zhihuiejia.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.consumerCode.ConsumerCodeActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.details_orders.OrderDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.logisticsInfo.LogisticsInfoActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.logisticsInfoNew.LogisticsInfoNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.order_type_new.OrderTypeNewActivity;
import com.dd2007.app.zhihuiejia.MVP.fragment.order_list_new.OrderListNewFragment;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.pay.PaySteps;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** My orders as the user tab opens them: logistics and receipt of a shipped order, a service order's consumer code. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @Test
    public void shippedOrderShowsLogisticsAndConfirmingReceiptCompletesIt() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderTypeNewActivity.class).putExtra("show_num", 0);
        OrderTypeNewActivity orders = AppRunner.launch(OrderTypeNewActivity.class, intent);
        RecyclerView list = visibleList(orders);
        // The all-orders list holds 2 orders: row 1 is the shipped one, and row 0 is the service
        // order the next test opens.
        assertEquals(2, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        View shipped = list.findViewHolderForAdapterPosition(1).itemView;

        // The logistics tap first opens LogisticsInfoNewActivity, and that screen then starts the
        // parcel page, so two follow() calls are needed.
        shipped.findViewById(R.id.tv_wuliu).performClick();
        assertTrue(AppRunner.follow() instanceof LogisticsInfoNewActivity);
        Activity parcel = AppRunner.follow(); // a single parcel opens at once
        assertTrue(parcel instanceof LogisticsInfoActivity);
        assertEquals("顺丰速运SF1234567890", ((TextView) parcel.findViewById(R.id.tv_logistics_no)).getText().toString());
        assertEquals(2, ((RecyclerView) parcel.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // Settles before tapping receipt on the row view held from the list, so the logistics
        // screens' work has finished first.
        AppRunner.settle();
        shipped.findViewById(R.id.tv_shouhuo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirm).performClick();
        AppRunner.settle();
        // orders[0] in the state is the order the shipped row shows, and it must end at state 4
        // once receipt is confirmed in the dialog.
        assertEquals(4, backend.state.getAsJsonArray("orders").get(0).getAsJsonObject().get("orderState").getAsInt());
    }

    @Test
    public void serviceOrderDetailShowsItsConsumerCode() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderTypeNewActivity.class).putExtra("show_num", 0);
        RecyclerView list = visibleList(AppRunner.launch(OrderTypeNewActivity.class, intent));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppRunner.follow();
        assertTrue(detail instanceof OrderDetailsActivity);
        // The status text is checked before the code, so opening the wrong order fails here and
        // not on the code.
        assertEquals("待消费", ConfirmOrderTest.text(detail, R.id.tv_order_status));

        detail.findViewById(R.id.tv_xiaofeima).performClick();
        Activity code = AppRunner.follow();
        assertTrue(code instanceof ConsumerCodeActivity);
        assertEquals("消费码：802405020001", ConfirmOrderTest.text(code, R.id.tv_consumer_code));
    }

    /** 我的订单 from the user tab on a phone-sized screen: the list ends after its last page, and 付款 pays an unpaid order again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void unpaidOrderIsPaidAgainFromTheUserTabsOrderList() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        // The added unpaid order is a deep copy of orders[0] with its own numbers and state 0, so
        // editing it leaves the seeded order alone. Keeping the reference lets its state be read
        // after paying.
        JsonObject unpaid = backend.state.getAsJsonArray("orders").get(0).getAsJsonObject().deepCopy();
        unpaid.addProperty("orderNo", "NO202405030001");
        unpaid.addProperty("mainId", "M202405030001");
        unpaid.addProperty("orderState", 0);
        unpaid.addProperty("createTime", "2024-05-03 10:00:00");
        backend.state.getAsJsonArray("orders").add(unpaid);
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(3).performClick();
        AppRunner.settle();
        main.findViewById(R.id.ll_all_orders).performClick();
        RecyclerView list = visibleList((OrderTypeNewActivity) AppRunner.follow());
        // Three rows means the two seeded orders plus the added one, with no load-more row left,
        // which shows the list stopped after its last page on this screen size.
        assertEquals(3, list.getAdapter().getItemCount()); // the orders, no load-more row still loading

        // Row 0 is the added unpaid order. Its tv_fukuan starts payment, which PaySteps then
        // completes by balance for ¥79.00 with the code it is given.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_fukuan).performClick();
        AppRunner.settle();
        PaySteps.payByBalance("¥79.00", "123456");
        assertEquals(1, unpaid.get("orderState").getAsInt());
        // Worked balance: after the ¥79.00 payment the first resident's balance must read 49.5, so
        // it has to start at 128.5. The 0.001 tolerance absorbs double rounding.
        assertEquals(49.5, backend.state.getAsJsonArray("residents").get(0).getAsJsonObject().get("balance").getAsDouble(), 0.001);
    }

    /**
     * Returns the recycler of the OrderListNewFragment whose user-visible hint is set, since more
     * than one order list fragment can be attached at once. Returns null when none is visible.
     */
    public static RecyclerView visibleList(OrderTypeNewActivity orders) {
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderListNewFragment && fragment.getUserVisibleHint()) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }
}
