/*
 * Drives the goods review flow against the backend's in-memory JSON state. openReview confirms
 * receipt of the shipped order in My orders and taps its review button. rate taps a star on a
 * row's rating bar, and the tests then fill in text and pick pictures through RefundTest's picker
 * steps before submitting. The first test checks the order's evaluateState and the stored review,
 * then that the order list hides the review button and that the product's review tabs count the
 * new review. The second adds a second goods item to the order and checks that each row's pictures
 * reach that row's own review. Both call signIn before openReview.
 */
package com.dd2007.app.zhihuiejia.aftersales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.goodsComment.evaluateList.EvaluateListActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.goodsComment.evaluateSucceed.EvaluateSucceedActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.goodsComment.issueEvaluate.IssueEvaluateActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.order_type_new.OrderTypeNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.mall.MyOrdersTest;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** The received order reviewed with stars, text and a picture; the order shows it reviewed; the product's reviews count it. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @Test
    public void receivedOrderIsReviewedAndTheReviewCountsOnTheProduct() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        // A reference into the backend's state, read again after submit to see evaluateState
        // change.
        JsonObject order = backend.state.getAsJsonArray("orders").get(0).getAsJsonObject();
        IssueEvaluateActivity issue = openReview();

        View row = ((RecyclerView) issue.findViewById(R.id.recyclerView)).getChildAt(0);
        // Four stars is the score the stored review is checked for below.
        rate(row, 4);
        ((EditText) row.findViewById(R.id.et_evaluate)).setText("米很香");
        RecyclerView photos = row.findViewById(R.id.photoRecyclerView);
        // The first cell of a row's photo grid is tapped to bring up the dialog whose album choice
        // is tapped next.
        photos.getChildAt(0).findViewById(R.id.iv_image).performClick();
        // The picker steps run in the same sequence as RefundTest uses them: prepare the picker,
        // choose album, hand the pictures back.
        RefundTest.freshPicker();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        // One picture handed back, matching the single url checked on the stored review.
        RefundTest.handBackPictures(issue, 1);
        issue.findViewById(R.id.tv_submit_evaluation).performClick();
        AppRunner.settle();
        // 1 is the value the order's evaluateState takes once its review is submitted.
        assertEquals(1, order.get("evaluateState").getAsInt());
        JsonArray evaluates = backend.state.getAsJsonArray("evaluates");
        // The new review is taken as the last element of evaluates, so this relies on the backend
        // appending it.
        JsonObject mine = evaluates.get(evaluates.size() - 1).getAsJsonObject();
        assertEquals("米很香", mine.get("content").getAsString());
        assertEquals(4, mine.get("score").getAsInt());
        assertEquals(1, mine.getAsJsonArray("urls").size());
        // After submit the app moves on to the success screen, whose return-home button finishes
        // it.
        Activity done = AppRunner.follow();
        assertTrue(done instanceof EvaluateSucceedActivity);
        done.findViewById(R.id.tv_return_home).performClick();
        assertTrue(done.isFinishing());

        // My orders again: the order is done and reviewed, nothing left to review.
        OrderTypeNewActivity orders = AppRunner.launch(OrderTypeNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderTypeNewActivity.class).putExtra("show_num", 0));
        // Position 1 is the order that openReview received and reviewed, now without its review
        // button.
        View reviewed = MyOrdersTest.visibleList(orders).findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, reviewed.findViewById(R.id.tv_pingjia).getVisibility());

        // The product's reviews: 3 in all, 2 good (the seed's 5 and this 4), 1 middling, 2 with pictures.
        ShopDetailsActivity goods = AppRunner.launch(ShopDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("itemId", "item02"));
        goods.findViewById(R.id.tv_examineMore).performClick();
        EvaluateListActivity list = (EvaluateListActivity) AppRunner.follow();
        RecyclerView tabs = list.findViewById(R.id.rv_evaluate_type);
        assertEquals("全部 3", tabText(tabs, 0));
        assertEquals("好评 2", tabText(tabs, 1));
        assertEquals("有图 2", tabText(tabs, 4));
        // Index 2 is tapped as the middling tab; after settle its adapter should hold the single
        // middling review.
        tabs.getChildAt(2).performClick();
        AppRunner.settle();
        assertEquals(1, ((BaseQuickAdapter) ((RecyclerView) list.findViewById(R.id.rv_evaluate_list)).getAdapter()).getData().size());
    }

    /** An order of two goods, each row given its own pictures: each review keeps that row's pictures. */
    @Test
    public void eachGoodsOfAnOrderIsReviewedWithItsOwnPictures() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        // The items of the first order; a second item added here gives the review screen a second
        // goods row.
        JsonArray items = backend.state.getAsJsonArray("orders").get(0).getAsJsonObject().getAsJsonArray("items");
        // deepCopy keeps the new item from sharing JSON objects with the first, so setting its id
        // and itemId leaves the first item unchanged.
        JsonObject second = items.get(0).getAsJsonObject().deepCopy();
        second.addProperty("id", "oi0009");
        second.addProperty("itemId", "sku0202");
        items.add(second);
        IssueEvaluateActivity issue = openReview();
        // Row i gets i + 1 pictures: one for the first row, two for the second.
        for (int i = 0; i < 2; i++) {
            View row = ((RecyclerView) issue.findViewById(R.id.recyclerView)).getChildAt(i);
            rate(row, 5);
            ((EditText) row.findViewById(R.id.et_evaluate)).setText("好");
            ((RecyclerView) row.findViewById(R.id.photoRecyclerView)).getChildAt(0).findViewById(R.id.iv_image).performClick();
            RefundTest.freshPicker();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
            RefundTest.handBackPictures(issue, i + 1);
        }
        issue.findViewById(R.id.tv_submit_evaluation).performClick();
        AppRunner.settle();
        JsonArray evaluates = backend.state.getAsJsonArray("evaluates");
        // The last two evaluates are read in row order. Second-to-last must have 1 url and last
        // must have 2, so pictures swapped or merged between rows would fail here.
        assertEquals(1, evaluates.get(evaluates.size() - 2).getAsJsonObject().getAsJsonArray("urls").size());
        assertEquals(2, evaluates.get(evaluates.size() - 1).getAsJsonObject().getAsJsonArray("urls").size());
    }

    /** My orders: the shipped order's receipt confirmed, then 评价 on it. */
    static IssueEvaluateActivity openReview() throws Exception {
        BaseApplication.getInstance().initServices(); // as the app's start does once privacy is agreed (its toasts)
        OrderTypeNewActivity orders = AppRunner.launch(OrderTypeNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderTypeNewActivity.class).putExtra("show_num", 0));
        RecyclerView list = MyOrdersTest.visibleList(orders);
        // Position 1 of the all-orders list is the shipped order; tv_shouhuo asks to confirm
        // receipt, and the dialog's confirm button completes it.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_shouhuo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirm).performClick();
        AppRunner.settle();
        // The holder is looked up again after settle rather than reused, since the row may be
        // rebound once the order's state changes.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_pingjia).performClick();
        return (IssueEvaluateActivity) AppRunner.follow();
    }

    /** A tap on the given star of the row's rating bar. */
    static void rate(View row, int stars) {
        View bar = row.findViewById(R.id.niceRatingBar_evaluate);
        // x is the centre of the chosen star across five equal stars: for a 500-wide bar and 4
        // stars, 500 × 3.5 / 5 = 350.
        float x = bar.getWidth() * (stars - 0.5f) / 5;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time form a tap; y 5 keeps the touch inside the
        // bar's top edge.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    static String tabText(RecyclerView tabs, int position) {
        // Returns a tab's label, which carries the tab name and its count, as in "全部 3".
        return ((TextView) tabs.getChildAt(position).findViewById(R.id.tv_evaluate_type)).getText().toString();
    }
}
