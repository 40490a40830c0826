/*
 * Two residents join one running 3-person group buy, each by paying with their balance. joinAndPay
 * walks from the group-buy list to the details page, then the SKU dialog, order confirmation,
 * balance payment and finally the order view, which it returns. Between the two joins the test
 * edits the backend state directly: it gives the second resident a balance, a pay password and an
 * address. It then restarts with Fresh.start and signs in on the same backend. At the end it signs
 * the first resident back in and opens that resident's order to see the group formed.
 */
package com.dd2007.app.zhihuiejia.market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.confirmOrders.ConfirmOrdersNewActicvity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBooking.GroupBookingActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBookingDetails.GroupBookingDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.order_type_new.OrderTypeNewActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.home.Fresh;
import com.dd2007.app.zhihuiejia.mall.MyOrdersTest;
import com.dd2007.app.zhihuiejia.pay.PaySteps;
import com.dd2007.app.zhihuiejia.view.dialog.SpuSelectDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyingTest {

    @After
    public void tidy() {
        Rows.tidy();
    }


    @Test
    public void residentJoinsARunningGroupFromTheMallTabsGroupBuyList() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        // Sets the application's address to the value recorded when location reports no fix,
        // before any screen is opened.
        Rows.noLocationFix();
        // The joiner pays the order by balance; the order is the group's, whose share tells the one place left.
        Activity details = joinAndPay("还差2人成团", "123456");
        assertEquals("再邀1人，立即成团", ((TextView) details.findViewById(R.id.tv_group_number)).getText().toString());
        details.findViewById(R.id.tv_share_app).performClick();
        assertEquals("仅剩1个名额，快来拼团吧", AppRunner.follow().getIntent().getStringExtra("share_content"));
        JsonObject group = AppRunner.current().state.getAsJsonArray("groupBuys").get(0).getAsJsonObject();
        // Compares the JSON text exactly, so the order matters: the leader 10003 comes first, then
        // the joiner 10001.
        assertEquals("[\"10003\",\"10001\"]", group.get("memberIds").toString());

        // A second resident (given a wallet and an address) fills the group; the first's order shares the group as it now stands.
        JsonObject second = AppRunner.current().state.getAsJsonArray("residents").get(1).getAsJsonObject();
        second.addProperty("balance", 50);
        second.addProperty("payPassword", "246810");
        // The first address is deep-copied so that changing id and userId does not touch the first
        // resident's entry.
        JsonObject address = AppRunner.current().state.getAsJsonArray("addresses").get(0).getAsJsonObject().deepCopy();
        address.addProperty("id", "addr10002");
        address.addProperty("userId", "10002");
        AppRunner.current().state.getAsJsonArray("addresses").add(address);
        // All the edits above were made on AppRunner.current()'s state, so signing in on the
        // current backend keeps them for the second resident.
        Fresh.start();
        AppRunner.signInOnCurrent("13800000002", "xyz67890");
        // The group now lacks 1 member, and the payment uses the password set on the second
        // resident above.
        joinAndPay("还差1人成团", "246810");
        Fresh.start();
        AppRunner.signInOnCurrent("13800000001", "abc12345");
        // Back as the first resident. Row 0 of the visible order list is the group order, and
        // opening it shows the group as it now stands.
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_user).performClick();
        AppRunner.settle();
        main.findViewById(R.id.ll_all_orders).performClick();
        Rows.at(MyOrdersTest.visibleList((OrderTypeNewActivity) AppRunner.follow()), 0).performClick();
        Activity formed = AppRunner.follow();
        assertEquals(View.VISIBLE, formed.findViewById(R.id.rl_groupbook_true).getVisibility()); // the group is formed
        formed.findViewById(R.id.tv_share_app).performClick();
        // The group now has 3 members, so no places are left.
        assertEquals("仅剩0个名额，快来拼团吧", AppRunner.follow().getIntent().getStringExtra("share_content"));
    }

    /** From the service tab's 拼团, the goods' running group is joined and its order paid by balance; returns the order shown. */
    private static Activity joinAndPay(String missing, String password) throws Exception {
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_serve).performClick();
        AppRunner.settle();
        main.findViewById(R.id.ll_pintuan).performClick();
        GroupBookingActivity list = (GroupBookingActivity) AppRunner.follow();
        RecyclerView goods = list.findViewById(R.id.rv_group_booking);
        // The list must hold exactly one goods, the one with the running group.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().size());
        Rows.at(goods, 0).performClick();

        GroupBookingDetailsActivity detail = (GroupBookingDetailsActivity) AppRunner.follow();
        assertEquals("3人团", ((TextView) detail.findViewById(R.id.GroupBookingDetails_activityType)).getText().toString());
        assertEquals("李**", ((TextView) detail.findViewById(R.id.GroupBookingDetails_iv_user_name)).getText().toString());
        assertEquals(missing, ((TextView) detail.findViewById(R.id.GroupBookingDetails_iv_user_count)).getText().toString());
        detail.findViewById(R.id.GroupBookingDetails_attend).performClick();
        AppRunner.settle();
        // Keeps the last SpuSelectDialog among the shown dialogs. If none is shown, sku stays null
        // and the next line throws.
        Dialog sku = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            sku = shown instanceof SpuSelectDialog ? shown : sku;
        }
        assertEquals("¥32.90", ((TextView) sku.findViewById(R.id.shopPrice)).getText().toString());
        sku.findViewById(R.id.tv_confirm).performClick();

        // The confirm click only records the intent. It is checked here and then launched
        // explicitly with AppRunner.launch.
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrdersNewActicvity.class.getName(), order.getComponent().getClassName());
        // JoinAssembleId must carry the running group's id, or the order would not join that
        // group.
        assertEquals("as01", order.getStringExtra("JoinAssembleId"));
        assertEquals("4", order.getStringExtra("activityType"));
        ConfirmOrdersNewActicvity confirm = AppRunner.launch(ConfirmOrdersNewActicvity.class, order);
        confirm.findViewById(R.id.btn_pay).performClick();
        AppRunner.settle();
        // ¥40.90 is the ¥32.90 price plus ¥8.00 freight.
        PaySteps.payByBalance("¥40.90", password); // 32.90 and the freight
        // The payment result screen's look-order button opens the paid order, which is returned to
        // the caller.
        AppRunner.follow().findViewById(R.id.tv_cos_pay_look_order).performClick();
        return AppRunner.follow();
    }
}
