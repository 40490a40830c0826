/*
 * Tests the property web screen WebWYActivity and the JavaScript bridge it registers as "android":
 * the right-hand title button, pay by balance after the pay password, pay by WeChat, and the offer
 * to set a pay password. Rather than running page script, pageCalls finds the registered bridge
 * through Robolectric's WebView shadow and invokes its method by reflection. lastScript reads the
 * last URL the screen loaded, which is where the screen's javascript: callbacks to the page show
 * up. The password screen's result is handed back to the page with PaySteps.answer.
 */
package com.dd2007.app.zhihuiejia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.InputPassWord.InputPwdActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5.WebWYActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.get_authcode.GetAuthcodeActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;

/** The property pages (WebWYActivity) as the home tab's service grid opens them, and their pay bridge. */
@RunWith(RobolectricTestRunner.class)
public class PropertyPageTest {

    /**
     * The base address the page and right-link URLs are built on; the records check matches only
     * the path after it.
     */
    private static final String COMPANY = "http://property.example/";

    /** The page calls the bridge the screen put in its window as "android" (what the WebView does for it). */
    static void pageCalls(WebWYActivity page, String method, String arg) throws Exception {
        Object bridge = shadowOf((WebView) page.findViewById(R.id.web_view_wy)).getJavascriptInterface("android");
        // getMethod finds only public methods with one String parameter; setAccessible lets invoke
        // run them even when the bridge's class is not public.
        Method call = bridge.getClass().getMethod(method, String.class);
        call.setAccessible(true);
        call.invoke(bridge, arg);
        // Runs what the bridge posted to the main thread, such as starting the password screen.
        AppRunner.settle();
    }

    static String lastScript(WebWYActivity page) {
        // Callbacks reach the page as javascript: URLs, so the last loaded URL is the latest
        // callback.
        return shadowOf((WebView) page.findViewById(R.id.web_view_wy)).getLastLoadedUrl();
    }

    /** The app's start for a signed-in resident: MainActivity's home tab (it selects the house and its company). */
    static void home() {
        AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** "报事报修" as NewMainHomeFragment opens it: the page, and "服务记录" on the right. */
    static Intent repairPage() {
        // Opened single-top, with the page address in wy_url and the right button's address and
        // title in the other two extras.
        return new Intent(RuntimeEnvironment.getApplication(), WebWYActivity.class)
                .putExtra("wy_url", COMPANY + "CrApp/index.do?userId=10001&phone=13800000001&propertyId=p01&moduleType=2&typeForH5=Android&appType=ZHYJ")
                .putExtra("url_right_title", COMPANY + "cr/app/service/serviceIndex.do?appUserId=10001&pid=p01&typeForH5=Android&phone=13800000001&isWxOrApp=2")
                .putExtra("right_title", "服务记录").setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Test
    public void rightLinkOpensItsPageAndTheBridgePaysByBalanceAfterThePayPassword() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        home();
        WebWYActivity page = AppRunner.launch(WebWYActivity.class, repairPage());
        Button right = page.findViewById(R.id.btnRight);
        assertEquals("服务记录", right.getText().toString());
        right.performClick();
        WebWYActivity records = PaySteps.follow(WebWYActivity.class);
        assertTrue(lastScript(records).contains("cr/app/service/serviceIndex.do"));

        // The page asks to pay 120.00 by balance, and the bridge first opens the pay password
        // screen.
        pageCalls(page, "payByBalance", "120.00");
        InputPwdActivity pwd = PaySteps.follow(InputPwdActivity.class);
        ((EditText) pwd.findViewById(R.id.edt_pay_pwd)).setText("123456");
        PaySteps.answer(page, pwd);
        // The accepted password makes the screen report payResult(true) back to the page.
        assertEquals("javascript:payResult(true)", lastScript(page));
        assertFalse(AppRunner.current().accessLog.toString().contains("payPassword")); // the pay password went in the body, not the address
    }

    @Test
    public void theBridgeRefusesAWrongPayPasswordAndWechatPayNeedsItsClient() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        home();
        WebWYActivity page = AppRunner.launch(WebWYActivity.class, repairPage());
        pageCalls(page, "payByBalance", "120.00");
        InputPwdActivity pwd = PaySteps.follow(InputPwdActivity.class);
        ((EditText) pwd.findViewById(R.id.edt_pay_pwd)).setText("111111");
        PaySteps.answer(page, pwd);
        // A wrong password reports payResult(false).
        assertEquals("javascript:payResult(false)", lastScript(page));

        // wyo0001 is the property order id; the backend records a pay order under it that stays
        // unpaid.
        pageCalls(page, "payByWx", "wyo0001");
        assertEquals("javascript:payResult(false)", lastScript(page)); // no WeChat client here
        JsonObject order = AppRunner.current().state.getAsJsonArray("payOrders").get(0).getAsJsonObject();
        assertEquals("wyo0001", order.get("propertyOrderId").getAsString());
        assertEquals("unpaid", order.get("state").getAsString());
    }

    @Test
    public void withoutAPayPasswordTheBridgeOffersToSetOne() throws Exception {
        // This second resident has no pay password, so the bridge shows a dialog instead of the
        // password screen; home is not opened here.
        AppRunner.signIn("13800000002", "xyz67890");
        WebWYActivity page = AppRunner.launch(WebWYActivity.class, repairPage());
        pageCalls(page, "payByBalance", "120.00");
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.dialogConfirm).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GetAuthcodeActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing page_type fails this check.
        assertEquals(10005, next.getIntExtra("page_type", 0));
    }
}
