/*
 * Robolectric test that opens the orders screen on its first tab and taps the order at list
 * position 1. It follows the details screen's logistics button through an intermediate screen to
 * the parcel screen. There it checks the carrier and tracking number, the number of tracking
 * steps, and that the copy button puts only the number on the clipboard.
 */
package com.dd2007.app.zhihuiejia.aftersales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.details_orders.OrderDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.logisticsInfo.LogisticsInfoActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.logisticsInfoNew.LogisticsInfoNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.order_type_new.OrderTypeNewActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.mall.MyOrdersTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shipped order's parcel from its details screen: carrier and number, the steps, the number copied. */
@RunWith(RobolectricTestRunner.class)
public class OrderLogisticsTest {

    @Test
    public void parcelOfShippedOrderShowsStepsAndCopiesTheNumber() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        // show_num 0 opens the orders screen on its first tab, where position 1 holds the shipped
        // order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderTypeNewActivity.class).putExtra("show_num", 0);
        OrderTypeNewActivity orders = AppRunner.launch(OrderTypeNewActivity.class, intent);
        // MyOrdersTest.visibleList gives the list on the tab that is showing.
        MyOrdersTest.visibleList(orders).findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity details = AppRunner.follow();
        assertTrue(details instanceof OrderDetailsActivity);

        details.findViewById(R.id.tv_wuliu).performClick();
        // The logistics button opens LogisticsInfoNewActivity first, and that screen opens the
        // parcel screen, so follow() runs twice.
        assertTrue(AppRunner.follow() instanceof LogisticsInfoNewActivity);
        Activity parcel = AppRunner.follow();
        assertTrue(parcel instanceof LogisticsInfoActivity);
        // The carrier name and the tracking number are shown joined, with no separator.
        assertEquals("顺丰速运SF1234567890", ((TextView) parcel.findViewById(R.id.tv_logistics_no)).getText().toString());
        // The seed parcel has two tracking steps.
        assertEquals(2, ((RecyclerView) parcel.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        parcel.findViewById(R.id.tv_copy).performClick();
        AppRunner.settle();
        ClipboardManager clipboard = (ClipboardManager) parcel.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the tracking number is copied, without the carrier name.
        assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", AppRunner.toast());
    }
}
