/*
 * Robolectric tests of the rules the after-sales screens and the backend keep. They cover what the
 * refund form needs before it submits, the limits on a refund's amount and proofs, cancelling a
 * refund-only request, and what a review needs. Each test signs in and then takes
 * AppRunner.current() to read the backend's state afterwards. The screens are reached through
 * helpers in RefundTest and ReviewTest. The apply helper skips the UI: it posts the refund request
 * straight to the backend with the signed-in user's token, so amount and proof limits can be tried
 * without the form.
 */
package com.dd2007.app.zhihuiejia.aftersales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.applyRefund.ApplyRefundActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundCompile.CompileActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundDetails.RefundDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.goodsComment.issueEvaluate.IssueEvaluateActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.order_refundlist.OrderRefundListActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URI;

import backend.Backend;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The rules the after-sales jobs rest on: what a refund form needs, amounts and images, cancelling, sending back, reviews. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesRulesTest {

    /**
     * The form checks the reason before the pictures: with neither, the reason message comes
     * first.
     */
    @Test
    public void refundFormNeedsReasonAndPicturesTakesAtMostThreeAndKeepsItsGoods() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        ApplyRefundActivity apply = RefundTest.openApplyRefund(R.id.tv_returned_refund);
        // Submitting with nothing filled in only shows a toast; no request is made.
        apply.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择退款原因", AppRunner.toast());
        RefundTest.chooseFirstReason(apply);
        apply.findViewById(R.id.tv_commit).performClick();
        assertEquals("至少上传一张图片哦", AppRunner.toast());
        RefundTest.pickImages(apply, 3);
        RecyclerView grid = apply.findViewById(R.id.img_recyclerView);
        // Three is the limit, so after three pictures the grid holds no extra add cell.
        assertEquals(3, grid.getAdapter().getItemCount()); // no add cell past three

        // 编辑 with every item unchecked: the form keeps its goods and amount.
        apply.findViewById(R.id.btnRight).performClick();
        // The edit screen is started for a result, so the test launches it from that intent and
        // hands its result back to the form itself.
        Intent edit = shadowOf(apply).getNextStartedActivityForResult().intent;
        CompileActivity compile = AppRunner.launch(CompileActivity.class, edit);
        ((RecyclerView) compile.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.cb_select).performClick();
        // The first item's box was clicked to uncheck it before saving.
        compile.findViewById(R.id.tv_save).performClick();
        shadowOf(apply).receiveResult(edit, shadowOf(compile).getResultCode(), shadowOf(compile).getResultIntent());
        AppRunner.settle();
        // The form keeps the whole order's ￥79.00 even though the edit saved nothing checked.
        assertEquals("￥79.00", ((TextView) apply.findViewById(R.id.tv_refund_money)).getText().toString());
        // No "refunds" key at all shows that nothing reached the backend.
        assertFalse(backend.state.has("refunds"));
    }

    /**
     * apply() returns the refusal message, or null when the backend accepts the request.
     */
    @Test
    public void amountIsAtMostWhatTheItemsCostAndProofsAtMostThree() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        // One proof as a JSON array of one credential object.
        String proof = "[{\"credentialsId\":\"f1\",\"credentialsPath\":\"http://img.example/uploads/f1.jpg\"}]";
        // The outer brackets are cut off, four copies of the object are joined with commas, and
        // the result is wrapped again, giving an array of four proofs.
        String four = "[" + String.join(",", java.util.Collections.nCopies(4, proof.substring(1, proof.length() - 1))) + "]";
        // 79.01 is one cent over the item's 79.00 price.
        assertEquals("退款金额不能超过79.00元", apply("79.01", proof));
        // Zero gets the same refusal as an amount over the price.
        assertEquals("退款金额不能超过79.00元", apply("0", proof));
        assertEquals("最多上传3张凭证", apply("79.00", four));
        // 50.00 with one proof is accepted and creates the refund.
        assertEquals(null, apply("50.00", proof));
        // This call must come after the accepted one; the refused calls before it did not block
        // the order.
        assertEquals("该订单不能申请退款", apply("29.00", proof)); // the order is in after-sales now
        // Only the accepted call created a record.
        assertEquals(1, backend.state.getAsJsonArray("refunds").size());
    }

    @Test
    public void refundOnlyWaitsForTheShopAndIsCancelledFromItsDetail() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        // The helper submits a refund-only request and opens its detail from the refunds list.
        RefundDetailsActivity detail = RefundTest.refundOnlyDetail();
        assertEquals("等待商家处理", ((TextView) detail.findViewById(R.id.tv_orderStatus)).getText().toString());
        // A refund-only request has no goods to send back, so the send-back button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_fahuo).getVisibility());

        detail.findViewById(R.id.tv_quxiao).performClick();
        // Cancelling asks for confirmation first; the latest alert dialog is that prompt.
        AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle();
        assertEquals("取消成功", AppRunner.toast());
        // After cancelling, the app returns to the refunds list.
        assertTrue(AppRunner.follow() instanceof OrderRefundListActivity);
        JsonObject order = backend.state.getAsJsonArray("orders").get(0).getAsJsonObject();
        // After cancelling, the refund's refundState is 2, the order's orderState is 3, and the
        // item's refundState is -1.
        assertEquals(2, backend.state.getAsJsonArray("refunds").get(0).getAsJsonObject().get("refundState").getAsInt());
        assertEquals(3, order.get("orderState").getAsInt());
        assertEquals(-1, order.getAsJsonArray("items").get(0).getAsJsonObject().get("refundState").getAsInt());
    }

    @Test
    public void reviewNeedsStarsAndGoesWithoutPictures() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        IssueEvaluateActivity issue = ReviewTest.openReview();
        View row = ((RecyclerView) issue.findViewById(R.id.recyclerView)).getChildAt(0);
        ((EditText) row.findViewById(R.id.et_evaluate)).setText("不错");
        issue.findViewById(R.id.tv_submit_evaluation).performClick();
        // With text but no stars, the form refuses and sends nothing.
        assertEquals("请先为商品星级打分", AppRunner.toast());
        AppRunner.settle();
        // The row is fetched again after settling, so the rating goes to the row the list shows
        // now.
        row = ((RecyclerView) issue.findViewById(R.id.recyclerView)).getChildAt(0);
        ReviewTest.rate(row, 2);
        issue.findViewById(R.id.tv_submit_evaluation).performClick();
        AppRunner.settle();
        JsonObject order = backend.state.getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(1, order.get("evaluateState").getAsInt());
        // After the submit, the backend holds three entries under "evaluates".
        assertEquals(3, backend.state.getAsJsonArray("evaluates").size());
    }

    /** Text typed and wiped out again is no review: the form asks for a word, and nothing is sent. */
    @Test
    public void clearedReviewTextAsksForAWordAgain() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        IssueEvaluateActivity issue = ReviewTest.openReview();
        View row = ((RecyclerView) issue.findViewById(R.id.recyclerView)).getChildAt(0);
        ReviewTest.rate(row, 4);
        EditText text = row.findViewById(R.id.et_evaluate);
        text.setText("不错");
        // Clearing the field after typing must count as no text.
        text.setText("");
        issue.findViewById(R.id.tv_submit_evaluation).performClick();
        assertEquals("请至少输入一个字", AppRunner.toast());
        AppRunner.settle();
        // The order stays at evaluateState 0, so no review was sent.
        assertEquals(0, backend.state.getAsJsonArray("orders").get(0).getAsJsonObject().get("evaluateState").getAsInt());
    }

    /** The apply request for the shipped seed order's item as the form sends it; the refusal's message, or null. */
    static String apply(String amount, String credentials) throws Exception {
        URI url = URI.create(com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints.ShopOrderEndpoints.applyOrderRefund);
        // The seed's shipped order and its item, with refundType "0" and a fixed reason; only the
        // amount and the proofs vary.
        FormBody form = new FormBody.Builder().add("orderNo", "NO202405010001").add("itemIds", "sku0201")
                .add("refundType", "0").add("refundReason", "质量问题").add("refundAmount", amount)
                .add("refundInstructions", "").add("refundCredentials", credentials).build();
        Request request = new Request.Builder()
                .url(System.getProperty("dd.api.base") + "/" + url.getHost() + url.getPath())
                .header("token", BaseApplication.getCurrentUser().getMobileToken())
                .post(form).build();
        // try-with-resources closes the response once its body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject();
            // A true "state" means the backend accepted the request, and the helper returns null;
            // otherwise it returns "msg".
            return reply.get("state").getAsBoolean() ? null : reply.get("msg").getAsString();
        }
    }
}
