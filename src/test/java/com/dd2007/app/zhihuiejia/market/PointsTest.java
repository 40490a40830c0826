/*
 * Resident 10001 earns points, spends them, and gets them back when an order is cancelled. The
 * first test uses the daily sign-in and a claimable task, exchanges points for a coupon and reads
 * the points history. The second orders points goods for points plus cash, leaves the order
 * unpaid, cancels it from 我的订单 and sees the points restored. Both tests reach the points shop from
 * the main activity's user tab and check the backend's JSON state alongside the screens.
 */
package com.dd2007.app.zhihuiejia.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integral.IntegralShopActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralConvert.IntegralCashCouponActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralDetail.IntegralDetailActivity;
import com.dd2007.app.zhihuiejia.MVP.fragment.marketing.shopIntegral.IntegralHomeShopsFragment;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.confirmOrders.ConfirmOrdersNewActicvity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralGoodsDetails.IntegralGoodsDetailsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.order_type_new.OrderTypeNewActivity;
import com.dd2007.app.zhihuiejia.mall.MyOrdersTest;
import com.dd2007.app.zhihuiejia.MVP.activity.AppPayAndPayTypePortal.AppPayAndPayTypePortalActivity;
import com.google.gson.JsonObject;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralDetailListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @After
    public void tidy() {
        Rows.tidy();
    }


    @Test
    public void residentSignsInClaimsATaskExchangesPointsForACouponAndSeesTheHistory() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        // Starts the app's services before the points shop opens, as both tests here need.
        Rows.servicesStarted();
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_user).performClick();
        AppRunner.settle();
        main.findViewById(R.id.ll_integral).performClick();
        IntegralShopActivity shop = (IntegralShopActivity) AppRunner.follow();
        TextView points = shop.findViewById(R.id.tv_integrl);
        // The resident's points before anything is earned.
        assertEquals("360", points.getText().toString());

        shop.findViewById(R.id.tv_sign_button).performClick();
        AppRunner.settle();
        assertEquals("已签到", ((TextView) shop.findViewById(R.id.tv_sign_button)).getText().toString());
        RecyclerView tasks = shop.findViewById(R.id.rv_task_list);
        // Task row 2 is already done, so its button offers 去领取 and clicking it claims the points.
        TextView houseTask = Rows.at(tasks, 2).findViewById(R.id.tv_to_complete);
        assertEquals("去领取", houseTask.getText().toString());
        houseTask.performClick();
        AppRunner.settle();
        // 395 is 360 plus 35, the sign-in and the task claim together.
        assertEquals("395", points.getText().toString());

        // Keeps the first IntegralHomeShopsFragment among the shop's fragments. If there is none,
        // all stays null and the next step throws.
        IntegralHomeShopsFragment all = null;
        for (Fragment fragment : shop.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IntegralHomeShopsFragment && all == null) {
                all = (IntegralHomeShopsFragment) fragment;
            }
        }
        Rows.at(all.getView().findViewById(R.id.recyclerView), 0).performClick();
        IntegralCashCouponActivity exchange = (IntegralCashCouponActivity) AppRunner.follow();
        assertEquals("满50减10", ((TextView) exchange.findViewById(R.id.tv_name)).getText().toString());
        exchange.findViewById(R.id.tv_exchange).performClick();
        AppRunner.settle();
        // 295 is 395 minus the 100 points the 满50减10 coupon costs.
        assertEquals(295, Integer.parseInt(backend.state.getAsJsonArray("residents").get(0).getAsJsonObject().get("points").getAsString()));
        assertTrue(backend.state.getAsJsonArray("receivedCoupons").toString().contains("\"couponId\":\"cp01\""));

        shop.findViewById(R.id.ll_integrl).performClick();
        IntegralDetailActivity history = (IntegralDetailActivity) AppRunner.follow();
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        List<?> records = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        // Five point records, headed by the exchange just made.
        assertEquals(5, records.size());
        assertEquals("积分兑换", ((IntegralDetailListBean.DataBean) records.get(0)).getRuleName());
    }

    @Test
    public void pointsGoodsAreOrderedForTheOffersPointsAndCash() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        Rows.servicesStarted();
        // Sets the no-fix address before the order pages open.
        Rows.noLocationFix();
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_user).performClick();
        AppRunner.settle();
        main.findViewById(R.id.ll_integral).performClick();
        IntegralShopActivity shop = (IntegralShopActivity) AppRunner.follow();
        // Here fragment 0 is cast directly as the all-goods list; its row 1 is a points goods.
        IntegralHomeShopsFragment all = (IntegralHomeShopsFragment) shop.getSupportFragmentManager().getFragments().get(0);
        Rows.at(all.getView().findViewById(R.id.recyclerView), 1).performClick();
        IntegralGoodsDetailsActivity goods = (IntegralGoodsDetailsActivity) AppRunner.follow();
        goods.findViewById(R.id.tv_convert).performClick();
        Dialog sku = ShadowDialog.getLatestDialog();
        String points = AppPrefs.getIntegralName();
        // The price joins the points amount, the integral name from AppPrefs and the cash part:
        // 300 points plus ¥49.00.
        assertEquals("300" + points + "+¥49.00", ((TextView) sku.findViewById(R.id.shopPrice)).getText().toString());
        // Picks the first delivery option before confirming the exchange.
        Rows.at(sku.findViewById(R.id.rv_select_distribution), 0).performClick();
        sku.findViewById(R.id.tv_confirm_exchange).performClick();

        ConfirmOrdersNewActicvity confirm = (ConfirmOrdersNewActicvity) AppRunner.follow();
        // The confirm page writes the cash part with a full-width ￥, unlike the dialog's ¥.
        assertEquals("300" + points + "+￥49.00", ((TextView) confirm.findViewById(R.id.tv_totalMoney)).getText().toString());
        confirm.findViewById(R.id.btn_pay).performClick();
        AppRunner.settle();
        // The new order is the third in the backend, after the two already there.
        JsonObject order = backend.state.getAsJsonArray("orders").get(2).getAsJsonObject();
        assertEquals("300", order.get("exchangeIntegral").getAsString());
        assertEquals(49.0, order.get("recordPayPrice").getAsDouble(), 0.001);
        assertEquals("6", order.getAsJsonArray("items").get(0).getAsJsonObject().get("activityType").getAsString());
        // 60 is 360 minus 300, so the points are taken when the order is created, before any
        // payment.
        assertEquals("60", backend.state.getAsJsonArray("residents").get(0).getAsJsonObject().get("points").getAsString());
        // Placing the order only starts the payment portal. The order is never paid.
        assertEquals(AppPayAndPayTypePortalActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());

        // Left unpaid, the order is cancelled from 我的订单 with a reason; the points page shows its points back.
        main.findViewById(R.id.ll_all_orders).performClick();
        // Row 0 of the visible order list is the unpaid points order, and its cancel button opens
        // the reasons dialog.
        Rows.at(MyOrdersTest.visibleList((OrderTypeNewActivity) AppRunner.follow()), 0).findViewById(R.id.tv_quxiao).performClick();
        AppRunner.settle();
        Dialog reasons = ShadowDialog.getLatestDialog();
        Rows.at(reasons.findViewById(R.id.recycler_view), 0).performClick();
        reasons.findViewById(R.id.tv_confirm).performClick();
        AppRunner.settle();
        // order is the backend's own object, so it reflects the cancel, which sets orderState to
        // 5.
        assertEquals(5, order.get("orderState").getAsInt());
        main.findViewById(R.id.ll_integral).performClick();
        // The cancel returns the 300 points, bringing the total back to 360.
        assertEquals("360", ((TextView) AppRunner.follow().findViewById(R.id.tv_integrl)).getText().toString());
    }
}
