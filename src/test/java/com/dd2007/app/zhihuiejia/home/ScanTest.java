/*
 * Feeds decoded text straight into a scanner screen's onScanQRCodeSuccess and checks where the
 * result ends up: the charging screen, the tracking-number field of a return form, or the
 * family-join flow. The family test decodes with ZXing the QR bitmap that the owner's add-member
 * screen draws. It then calls Fresh.start again, signs in a second user, and scans that text
 * twice: the first scan joins the house and the second is refused. decode is the helper that waits
 * for the image and reads it.
 */
package com.dd2007.app.zhihuiejia.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.myhouse.MyHouseActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.scan.ScanActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.recharge_home.RechargeHomeNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundFaHuo.FaHuoScanActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundFaHuo.SendBackGoodsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.google.gson.JsonArray;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Before
    public void fresh() throws Exception {
        Fresh.start();
    }

    @Test
    public void scannedSocketCodeReachesTheChargingScreen() throws Exception {
        // CommunityTest supplies the home screen, and the third child of its entries list (index
        // 2) opens the screen whose ll_container_recharge starts the scanner.
        MainActivity main = CommunityTest.homeWithBuiltInEntries();
        CommunityTest.entries(main).getChildAt(2).performClick();
        Activity recharge = AppRunner.follow();
        recharge.findViewById(R.id.ll_container_recharge).performClick();
        ScanActivity scan = (ScanActivity) AppRunner.follow();

        // The camera decodes a code that names no charging page; the scanner was opened for charging.
        scan.onScanQRCodeSuccess("http://qr.example/s?codeId=cz010101");
        AppRunner.settle();

        // The socket id passed on is "1", not the codeId in the scanned text, so the charging
        // screen receives a value produced from the scan rather than the raw URL parameter.
        Intent charging = org.robolectric.Shadows.shadowOf(scan).getNextStartedActivity();
        assertEquals(RechargeHomeNewActivity.class.getName(), charging.getComponent().getClassName());
        assertEquals("1", charging.getBundleExtra("bundle_data").getString(RechargeHomeNewActivity.socketIdKey));
    }

    @Test
    public void scannedTrackingNumberFillsTheReturnForm() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Activity form = AppRunner.launch(SendBackGoodsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SendBackGoodsActivity.class)
                .putExtra("refundId", "rf01").putExtra("data", new ArrayList<>()));
        form.findViewById(R.id.tv_richScan).performClick();
        // The form starts the scanner for a result. The test launches the scanner from that same
        // intent, then hands its result code and intent back through receiveResult, as Android
        // would on return.
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        FaHuoScanActivity scan = AppRunner.launch(FaHuoScanActivity.class, asked.intent);

        scan.onScanQRCodeSuccess("SF1234567890");
        shadowOf(form).receiveResult(asked.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());

        assertEquals("SF1234567890", ((EditText) form.findViewById(R.id.et_express_odd)).getText().toString());
    }

    @Test
    public void scannedFamilyCodeJoinsItsHouseOnce() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        AppRunner.launch(MyHouseActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyHouseActivity.class))
                .findViewById(R.id.addMember).performClick();
        // decode turns the QR image shown on the add-member screen into the same text a camera
        // would read.
        String shown = decode((ImageView) AppRunner.follow().findViewById(R.id.qrCode));

        // Fresh.start runs again partway through the test, then signInOnCurrent signs in the
        // second user. The decoded string is the only thing carried over from the owner's session.
        Fresh.start();
        AppRunner.signInOnCurrent("13800000002", "xyz67890");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.iv_scan).performClick();
        ((ScanActivity) AppRunner.follow()).onScanQRCodeSuccess(shown);
        AppRunner.settle();

        // The first scan joins the house. The home tab's house label shows it, and the second user
        // is appended to houseMembers with the ownerMember sign the code carried.
        assertEquals("已加入该房屋", AppRunner.toast());
        assertEquals("阳光花园1号楼1单元101室", ((TextView) main.findViewById(R.id.tv_login_house)).getText().toString());
        JsonArray members = AppRunner.current().state.getAsJsonArray("houseMembers");
        assertEquals("李娜", members.get(members.size() - 1).getAsJsonObject().get("name").getAsString());
        assertEquals("ownerMember", members.get(members.size() - 1).getAsJsonObject().get("peopleSign").getAsString());

        // Scanning the same text again is refused, so a family code can be used only once.
        main.findViewById(R.id.iv_scan).performClick();
        ((ScanActivity) AppRunner.follow()).onScanQRCodeSuccess(shown);
        AppRunner.settle();
        assertEquals("二维码已被使用", AppRunner.toast());
    }

    /** What a camera reads from the QR code the screen shows. */
    private static String decode(ImageView view) throws Exception {
        // Polls at most 200 times, 10 ms apart with a settle each time, until the QR image is set.
        // If it never is, getDrawable stays null and the cast-and-read below throws
        // NullPointerException.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            AppRunner.settle();
        }
        Bitmap qr = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The pixels are copied into an ARGB int array with a stride equal to the width.
        // RGBLuminanceSource then reduces them to luminance.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes it.
        // If the bitmap holds no readable code, decode throws and the test fails.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }
}
