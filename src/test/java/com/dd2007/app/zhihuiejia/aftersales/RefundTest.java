/*
 * Robolectric test of a return of the shipped seed order, plus static helpers that
 * AfterSalesRulesTest also uses. The test goes from the form, with edit, reason, pictures and
 * explanation, to the refunds list and the refund's detail, then through sending the goods back by
 * picked carrier and scanned number, and ends on the tracking screen. It checks the backend's
 * state along the way. The helpers open the form, pick the first reason, and hand back pictures.
 * They work around Robolectric's limits by laying out popup lists, delivering activity results by
 * hand, and clearing the picture picker's static double-click guard.
 */
package com.dd2007.app.zhihuiejia.aftersales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.applyRefund.ApplyRefundActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundCompile.CompileActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundDetails.RefundDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundFaHuo.FaHuoScanActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundFaHuo.SendBackGoodsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundLogistics.LogisticsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.order_refundlist.OrderRefundListActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.order_type_new.OrderTypeNewActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.mall.MyOrdersTest;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** A return of the shipped seed order, from my orders through the form, the refund list and detail, to the goods sent back. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    @Test
    public void returnOfShippedOrderIsAppliedSentBackAndTracked() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        ApplyRefundActivity apply = openApplyRefund(R.id.tv_returned_refund);
        // The form starts with the whole order's amount.
        assertEquals("￥79.00", ((TextView) apply.findViewById(R.id.tv_refund_money)).getText().toString());

        // 编辑: the goods of the order come back checked.
        apply.findViewById(R.id.btnRight).performClick();
        // The result of the edit screen is delivered by hand, as Robolectric does not pass results
        // between launched activities.
        Intent edit = shadowOf(apply).getNextStartedActivityForResult().intent;
        CompileActivity compile = AppRunner.launch(CompileActivity.class, edit);
        compile.findViewById(R.id.tv_save).performClick();
        shadowOf(apply).receiveResult(edit, shadowOf(compile).getResultCode(), shadowOf(compile).getResultIntent());
        AppRunner.settle();

        chooseFirstReason(apply);
        pickImages(apply, 2);
        ((EditText) apply.findViewById(R.id.et_refund_explain)).setText("包装破损");
        apply.findViewById(R.id.tv_commit).performClick();
        AppRunner.settle();
        // The first "refunds" entry is the application just submitted.
        JsonObject refund = backend.state.getAsJsonArray("refunds").get(0).getAsJsonObject();
        assertEquals("79.00", refund.get("refundAmount").getAsString());
        // Splitting on "credentialsPath" gives one more piece than the number of proofs: two
        // pictures give three pieces, so 3 - 1 = 2.
        assertEquals(2, refund.get("refundCredentialsInfo").getAsString().split("credentialsPath").length - 1);
        // Applying moves the order to orderState 6.
        assertEquals(6, backend.state.getAsJsonArray("orders").get(0).getAsJsonObject().get("orderState").getAsInt());

        // After the submit, the app opens the refunds list.
        OrderRefundListActivity refunds = (OrderRefundListActivity) AppRunner.follow();
        RecyclerView rows = refunds.findViewById(R.id.rv_order_refund);
        assertEquals("等待买家发货", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_refund_state)).getText().toString());
        rows.getChildAt(0).performClick();
        RefundDetailsActivity detail = (RefundDetailsActivity) AppRunner.follow();
        assertEquals("等待买家发货", ((TextView) detail.findViewById(R.id.tv_orderStatus)).getText().toString());
        // The detail's progress list has two entries at this stage.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rl_refund_schedule)).getAdapter().getItemCount());

        detail.findViewById(R.id.tv_fahuo).performClick();
        SendBackGoodsActivity send = (SendBackGoodsActivity) AppRunner.follow();
        send.findViewById(R.id.tv_express_company).performClick();
        AppRunner.settle();
        PopupWindow companies = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's list is not laid out on its own, so it has no child views until it is
        // measured and laid out by hand.
        RecyclerView list = companies.getContentView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        list.getChildAt(0).performClick();
        AppRunner.settle();
        send.findViewById(R.id.tv_richScan).performClick();
        Intent scan = shadowOf(send).getNextStartedActivityForResult().intent;
        FaHuoScanActivity scanner = AppRunner.launch(FaHuoScanActivity.class, scan);
        // The scan result is fed in by calling the success callback directly, and its result is
        // then handed back to the send-back screen.
        scanner.onScanQRCodeSuccess("SF9988776655");
        shadowOf(send).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        send.findViewById(R.id.tv_submit).performClick();
        AppRunner.settle();
        assertEquals("发货成功", AppRunner.toast());
        // The refund object read earlier now shows refundState 5, so the backend changes the
        // record in place.
        assertEquals(5, refund.get("refundState").getAsInt());

        LogisticsActivity tracking = (LogisticsActivity) AppRunner.follow();
        // The tracking screen joins the carrier and the scanned number with a colon.
        assertEquals("顺丰速运:SF9988776655", ((TextView) tracking.findViewById(R.id.tv_logistics)).getText().toString());
        assertEquals(1, ((RecyclerView) tracking.findViewById(R.id.rv_message_recyclerview)).getAdapter().getItemCount());
    }

    /** My orders → the shipped order's details → 退款 → the refund type → the form. */
    public static ApplyRefundActivity openApplyRefund(int type) throws Exception {
        // Tab 0 of the orders screen; position 1 on it is the shipped seed order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderTypeNewActivity.class).putExtra("show_num", 0);
        OrderTypeNewActivity orders = AppRunner.launch(OrderTypeNewActivity.class, intent);
        RecyclerView list = MyOrdersTest.visibleList(orders);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity details = AppRunner.follow();
        details.findViewById(R.id.tv_tuikuan).performClick();
        Activity types = AppRunner.follow();
        // The type is a view id on the refund-type screen, such as tv_returned_refund or
        // tv_only_refund.
        types.findViewById(type).performClick();
        return (ApplyRefundActivity) AppRunner.follow();
    }

    public static void chooseFirstReason(ApplyRefundActivity apply) {
        // The reasons come up in a popup, whose list must be laid out before row 0 exists to
        // click.
        apply.findViewById(R.id.tv_refund_cause).performClick();
        RecyclerView reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 500, 1000);
        reasons.getChildAt(0).performClick();
        AppRunner.settle();
    }

    /** Taps the add cell and hands back count pictures as the picker's result. */
    public static void pickImages(Activity screen, int count) throws Exception {
        RecyclerView grid = screen.findViewById(R.id.img_recyclerView);
        freshPicker();
        // The add cell is the last child of the grid. freshPicker runs first so the picker's
        // double-click guard does not drop this tap.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_image).performClick();
        handBackPictures(screen, count);
    }

    /** The picker ignores a second open within 800 ms by a static time, which outlives a test as it would not a process. */
    static void freshPicker() throws Exception {
        // The guard compares the current time with this static field, which stays set between
        // tests in the same process.
        java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Long.MIN_VALUE / 2 puts the last click far in the past without overflow, since now minus
        // Long.MIN_VALUE would wrap to a negative value.
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** Hands back count pictures as the picker's result to the screen that opened it. */
    static void handBackPictures(Activity screen, int count) throws Exception {
        // The picker was started for a result; its intent is taken so the answer can be delivered
        // against it.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each picture is a real temporary file of 64 zero bytes, so its path exists when the
            // app reads or uploads it.
            File photo = File.createTempFile("proof", ".jpg");
            Files.write(photo.toPath(), new byte[64]);
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getPath());
            // The compressed path is set to the same file.
            media.setCompressPath(photo.getPath());
            picked.add(media);
        }
        // PictureSelector.putIntentResult wraps the list the same way the picker's own result is
        // wrapped.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        AppRunner.settle();
    }

    /** A refund-only application for the shipped order, submitted; its detail opened from the refunds list. */
    public static RefundDetailsActivity refundOnlyDetail() throws Exception {
        // A refund-only application with one picture and the first reason, which is enough for the
        // form to submit.
        ApplyRefundActivity apply = openApplyRefund(R.id.tv_only_refund);
        chooseFirstReason(apply);
        pickImages(apply, 1);
        apply.findViewById(R.id.tv_commit).performClick();
        AppRunner.settle();
        OrderRefundListActivity refunds = (OrderRefundListActivity) AppRunner.follow();
        ((RecyclerView) refunds.findViewById(R.id.rv_order_refund)).getChildAt(0).performClick();
        return (RefundDetailsActivity) AppRunner.follow();
    }
}
