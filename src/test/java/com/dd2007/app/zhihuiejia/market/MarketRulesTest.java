/*
 * Checks the refusal rules around points, coupons, group joins and flash sale search. Each test
 * edits the backend's JSON state to build its edge case, for example by adding a member or moving
 * a group's end time into the past. After each refusal it asserts that the state did not change.
 * pointsHome launches the points shop directly, so each call builds a new screen from the current
 * signed-in state.
 */
package com.dd2007.app.zhihuiejia.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integral.IntegralShopActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralConvert.IntegralCashCouponActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBookingDetails.GroupBookingDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.user_info.UserInfoActivity;
import com.dd2007.app.zhihuiejia.MVP.fragment.marketing.shopIntegral.IntegralHomeShopsFragment;
import com.dd2007.app.zhihuiejia.MVP.activity.search.SearchActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.vieBuying.VieBuyingActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.vieBuyingSearch.VieBuyingSearchActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.VieBuyingListBean;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MarketRulesTest {

    @After
    public void tidy() {
        Rows.tidy();
    }

    /**
     * Passes the integral name from AppPrefs as the IntegralName extra, the same one PointsTest
     * reads for its price labels.
     */
    private static IntegralShopActivity pointsHome() {
        Intent home = new Intent(RuntimeEnvironment.getApplication(), IntegralShopActivity.class).putExtra("IntegralName", AppPrefs.getIntegralName());
        return AppRunner.launch(IntegralShopActivity.class, home);
    }

    @Test
    public void pointsAreEarnedOnceADayAndForDoneTasksOnlyAndNeverSpentBeyondTheBalance() throws Exception {
        AppRunner.signIn("13800000002", "xyz67890");
        Backend backend = AppRunner.current();
        // Starts the services the app would start after consent, before the points screen opens.
        Rows.servicesStarted();
        IntegralShopActivity shop = pointsHome();
        // Task row 1, the profile task, is not done. Its button reads 去完成 and only opens
        // UserInfoActivity; it awards nothing.
        TextView profileTask = Rows.at(shop.findViewById(R.id.rv_task_list), 1).findViewById(R.id.tv_to_complete);
        assertEquals("去完成", profileTask.getText().toString());
        profileTask.performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        // This resident starts with no points, so one daily sign-in brings the shown total to
        // exactly 5.
        shop.findViewById(R.id.tv_sign_button).performClick();
        AppRunner.settle();
        assertEquals("5", ((TextView) shop.findViewById(R.id.tv_integrl)).getText().toString());
        // A freshly launched points home must show sign-in disabled, which proves the sign-in
        // holds for the day.
        assertFalse(pointsHome().findViewById(R.id.tv_sign_button).isEnabled());

        // Fragment 0 is taken as the all-goods list, and its row 0 is the coupon offer.
        IntegralHomeShopsFragment all = (IntegralHomeShopsFragment) shop.getSupportFragmentManager().getFragments().get(0);
        Rows.at(all.getView().findViewById(R.id.recyclerView), 0).performClick();
        IntegralCashCouponActivity exchange = (IntegralCashCouponActivity) AppRunner.follow();
        exchange.findViewById(R.id.tv_exchange).performClick();
        AppRunner.settle();
        // The refused exchange must leave the points at 5 and add no received coupon that mentions
        // this resident's id.
        assertEquals("积分不足", AppRunner.toast());
        JsonObject resident = backend.state.getAsJsonArray("residents").get(1).getAsJsonObject();
        assertEquals("5", resident.get("points").getAsString());
        assertFalse(backend.state.getAsJsonArray("receivedCoupons").toString().contains("10002"));
    }

    @Test
    public void aCouponIsClaimedOnceAndAGroupIsJoinedOnlyWhileOpenAndNotByItsMembers() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        Rows.noLocationFix();
        // The details page is opened directly for item04, bypassing the list.
        Intent goods = new Intent(RuntimeEnvironment.getApplication(), GroupBookingDetailsActivity.class).putExtra("itemId", "item04");
        GroupBookingDetailsActivity detail = AppRunner.launch(GroupBookingDetailsActivity.class, goods);
        // claimFirstOffer claims the first offer and returns the offers list. Claiming the same
        // row again must be refused and must leave receivedCoupons at 3.
        RecyclerView offers = CouponsTest.claimFirstOffer(detail);
        Rows.at(offers, 0).findViewById(R.id.receive).performClick();
        AppRunner.settle();
        assertEquals("您已领取过该优惠券", AppRunner.toast());
        assertEquals(3, backend.state.getAsJsonArray("receivedCoupons").size());

        // Adds the signed-in resident 10001 to the group, so joining must be refused with a toast
        // and no order screen started.
        backend.state.getAsJsonArray("groupBuys").get(0).getAsJsonObject().getAsJsonArray("memberIds").add("10001");
        detail.findViewById(R.id.GroupBookingDetails_attend).performClick();
        AppRunner.settle();
        assertEquals("您已在该团中", AppRunner.toast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // The group's end time is moved into the past. A new launch is needed because the open
        // page loaded the group earlier; the new one must hide the group row.
        backend.state.getAsJsonArray("groupBuys").get(0).getAsJsonObject().addProperty("endTime", "2024-01-01 00:00:00");
        GroupBookingDetailsActivity again = AppRunner.launch(GroupBookingDetailsActivity.class, goods);
        assertEquals(View.GONE, again.findViewById(R.id.GroupBookingDetails_group_item).getVisibility());
    }

    @Test
    public void flashSaleSearchFindsOnlyTheMatchingGoodsOfTheSession() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        // The sale screen is launched directly rather than through the main activity.
        VieBuyingActivity sale = AppRunner.launch(VieBuyingActivity.class, new Intent(RuntimeEnvironment.getApplication(), VieBuyingActivity.class));
        sale.findViewById(R.id.btnRight).performClick();
        SearchActivity search = (SearchActivity) AppRunner.follow();
        ((EditText) search.findViewById(R.id.edt_search)).setText("洗衣液");
        search.findViewById(R.id.btn_search).performClick();

        VieBuyingSearchActivity found = (VieBuyingSearchActivity) AppRunner.follow();
        // Of the session's goods, only item05 matches 洗衣液.
        List<?> goods = ((BaseQuickAdapter<?, ?>) ((RecyclerView) found.findViewById(R.id.rv_vie_buying_search)).getAdapter()).getData();
        assertEquals(1, goods.size());
        assertEquals("item05", ((VieBuyingListBean.DataBean) goods.get(0)).getItemId());
    }
}
