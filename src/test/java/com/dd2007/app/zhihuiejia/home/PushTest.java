/*
 * Checks how the app reacts to tapped push notices and to system broadcasts under Robolectric. The
 * two tap tests launch UMpushTransmitActivity with a JSON "body" extra and read the started
 * intents in order from the application shadow: first the target screen, then MainActivity. The
 * third test sends the push library's receive-message broadcast carrying a register command, then
 * checks the token PushTokenManager holds. It then opens the update dialog screen and broadcasts a
 * connectivity change with no active network, expecting a toast.
 */
package com.dd2007.app.zhihuiejia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.UMpushTransmitActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.UpdateTranparentBg;
import com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5.WebWYActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent.WYEventActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UpdateContentBean;
import com.dd2007.app.zhihuiejia.tools.PushTokenManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void fresh() throws Exception {
        Fresh.start();
    }

    @Test
    public void tappedNoticeOpensTheScreenItsCodeNamesAboveTheMainScreen() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Application app = RuntimeEnvironment.getApplication();
        // The inner body.activity code picks the target screen, and the fields under extra reach
        // that screen as string extras, as hdId shows below.
        Intent tap = new Intent(app, UMpushTransmitActivity.class)
                .putExtra("body", "{\"body\":{\"activity\":\"xqhd17\"},\"extra\":{\"hdId\":\"ev01\"}}");
        AppRunner.launch(UMpushTransmitActivity.class, tap);

        // getNextStartedActivity consumes intents in start order. The first call yields the target
        // and the second yields MainActivity, so swapping the two checks would fail.
        Intent target = shadowOf(app).getNextStartedActivity();
        assertEquals(WYEventActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("ev01", target.getStringExtra("hdId"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappedNoticeWithAnAddressOpensThatPageAboveTheMainScreen() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Application app = RuntimeEnvironment.getApplication();
        Intent tap = new Intent(app, UMpushTransmitActivity.class)
                .putExtra("body", "{\"body\":{\"url\":\"http://property.example/notice.html\"}}");
        AppRunner.launch(UMpushTransmitActivity.class, tap);

        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebWYActivity.class.getName(), page.getComponent().getClassName());
        // The address keeps its path and gains a query that begins with the signed-in user's id
        // 10001. Only this prefix is checked, because more parameters follow the '&'.
        assertTrue(page.getStringExtra("wy_url").startsWith("http://property.example/notice.html?userId=10001&"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void receiversStoreThePushTokenAndPostTheNetworkState() throws Exception {
        // Only the backend is started; no user signs in for this test.
        AppRunner.backend();
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app's own receivers. The register command
        // carries a one-element list holding the token.
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra("key_command", new MiPushCommandMessage("register", Collections.singletonList("mi-reg-1"), 0)));
        AppRunner.settle();
        assertEquals("mi-reg-1", PushTokenManager.getInstance().getToken());

        UpdateContentBean update = new UpdateContentBean();
        // The update screen must already be open when the connectivity broadcast is sent, because
        // the toast checked afterwards depends on it.
        AppRunner.launch(UpdateTranparentBg.class, new Intent(app, UpdateTranparentBg.class)
                .putExtra("type_dialog", 1000).putExtra("data_bean", update));
        // With no active network info, the change looks like a lost connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(app.getPackageName()));
        AppRunner.settle();
        // The toast text is read from the android message TextView inside the toast's view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("网络状态变更，请重新下载", toast.getText().toString());
    }
}
