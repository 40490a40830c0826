/*
 * Signs in, opens the first mall goods' page from MainActivity, follows its link to more reviews
 * and reads the reply text of the review list's first row. It then taps the second review-type tab
 * and checks the first row again. That row is now the review text of a review without a shop
 * reply, and its reply view must be empty even though a row at that position showed a reply a
 * moment before. The row helper lays the list out before each lookup, so the reply helper always
 * reads a freshly bound position 0.
 */
package com.dd2007.app.zhihuiejia.aftersales;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.mall.GoodsPagesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** In a goods' reviews, a review the shop did not answer shows no reply, also in a row that showed one. */
@RunWith(RobolectricTestRunner.class)
public class ReviewRepliesTest {

    @Test
    public void aReviewWithoutReplyShowsNoReply() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        GoodsPagesTest.openMallGoods(main, 1).findViewById(R.id.tv_examineMore).performClick();
        android.app.Activity reviews = AppRunner.follow();
        RecyclerView list = reviews.findViewById(R.id.rv_evaluate_list);
        // Under the default tab the first row carries a shop reply, so a holder at position 0 has
        // already shown reply text before the tab switch.
        assertEquals("抱歉给您带来不便，已加强包装。", reply(list));

        ((RecyclerView) reviews.findViewById(R.id.rv_evaluate_type)).getChildAt(1).performClick(); // 好评: the review without reply
        AppRunner.settle();
        assertEquals("米很香，煮粥特别好喝。", ((TextView) row(list).findViewById(R.id.tv_evaluate_text)).getText().toString());
        // An empty string, rather than the earlier reply, shows the reply view was reset when the
        // row was rebound to a review without reply.
        assertEquals("", reply(list));
    }

    private static View row(RecyclerView list) {
        // A measure and layout pass at 1080 wide and up to 4000 high makes the list create and
        // bind its holders; without it the lookup by adapter position can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String reply(RecyclerView list) {
        // Always reads adapter position 0, through the row helper, so it follows whatever review
        // the current tab puts first.
        return ((TextView) row(list).findViewById(R.id.ExpandableTextView)).getText().toString();
    }
}
