/*
 * Checks coupons from claim to use. A coupon claimed from a goods page's offers popup must appear
 * among the user's usable coupons and lead to its shop, while the used and expired coupons are
 * listed on their own screen. A goods coupon must lead to the goods it covers. Backend state is
 * read or edited directly through AppRunner.current(). Rows supplies row lookup and setup such as
 * noLocationFix, and Rows.tidy() runs after every test.
 */
package com.dd2007.app.zhihuiejia.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.coupon.CouponActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.coupon.CouponOutActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBookingDetails.GroupBookingDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.couponShop.CouponShopActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopItem;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    @After
    public void tidy() {
        // As an @After method this runs whether the test passed or failed.
        Rows.tidy();
    }


    @Test
    public void couponClaimedOnAGoodsPageIsListedUsableAndTheUsedAndExpiredOnesApart() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        // The goods page is opened with no location fix set through Rows.
        Rows.noLocationFix();
        Intent goods = new Intent(RuntimeEnvironment.getApplication(), GroupBookingDetailsActivity.class).putExtra("itemId", "item04");
        GroupBookingDetailsActivity detail = AppRunner.launch(GroupBookingDetailsActivity.class, goods);
        claimFirstOffer(detail);
        // The claim is checked in the raw JSON text, so cp01 must be stored with state 1 written
        // directly after its couponId field; a different field order would fail the match.
        assertTrue(backend.state.getAsJsonArray("receivedCoupons").toString().contains("\"couponId\":\"cp01\",\"state\":1"));

        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        RadioGroup tabs = main.findViewById(R.id.radio_group);
        // The last radio child is the user tab, found by count rather than a fixed index.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        AppRunner.settle();
        main.findViewById(R.id.ll_coupon).performClick();
        CouponActivity coupons = (CouponActivity) AppRunner.follow();
        RecyclerView usable = coupons.findViewById(R.id.rv_usable_coupon);
        assertEquals(1, usable.getAdapter().getItemCount());
        assertEquals("满50可用", ((TextView) Rows.at(usable, 0).findViewById(R.id.tv_preferentialName)).getText().toString());
        Rows.at(usable, 0).findViewById(R.id.tv_goto).performClick();
        // tv_goto on this shop coupon must start an activity carrying shop id s01. Only the intent
        // is checked; the screen is not run.
        assertEquals("s01", shadowOf(coupons).getNextStartedActivity().getStringExtra("shopId"));

        coupons.findViewById(R.id.tv_coupon_out).performClick();
        CouponOutActivity out = (CouponOutActivity) AppRunner.follow();
        RecyclerView past = out.findViewById(R.id.rv_usable_coupon);
        // The past-coupons screen reuses the rv_usable_coupon id and must list 2 coupons, the used
        // one and the expired one.
        assertEquals(2, past.getAdapter().getItemCount());
    }

    @Test
    public void aGoodsCouponOpensTheGoodsItAppliesTo() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        // A claimed record for cp03 with state 1 is put straight into the state, so the coupon
        // list opens with it as its first usable row.
        JsonObject claimed = new JsonObject();
        claimed.addProperty("id", "rc09");
        claimed.addProperty("userId", "10001");
        claimed.addProperty("couponId", "cp03");
        claimed.addProperty("state", 1);
        AppRunner.current().state.getAsJsonArray("receivedCoupons").add(claimed);
        CouponActivity coupons = AppRunner.launch(CouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class));
        Rows.at(coupons.findViewById(R.id.rv_usable_coupon), 0).findViewById(R.id.tv_goto).performClick();

        CouponShopActivity goods = (CouponShopActivity) AppRunner.follow();
        RecyclerView list = goods.findViewById(R.id.rv_secondary_classification);
        List<?> items = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // The goods coupon leads to a list of 2 goods, and the second must be item07.
        assertEquals(2, items.size());
        assertEquals("item07", ((ShopItem) items.get(1)).getItemId());
    }

    /** On a goods page, 领取 on the first coupon its offers popup lists; that list. */
    static RecyclerView claimFirstOffer(GroupBookingDetailsActivity detail) {
        // The popup is read straight after the click with no settle, so it has to open
        // synchronously. The first offer's receive button is tapped and its work settled, and the
        // list is returned for the caller's checks.
        detail.findViewById(R.id.GroupBookingDetails_discountLayout).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView offers = popup.getContentView().findViewById(R.id.discounts);
        Rows.at(offers, 0).findViewById(R.id.receive).performClick();
        AppRunner.settle();
        return offers;
    }
}
