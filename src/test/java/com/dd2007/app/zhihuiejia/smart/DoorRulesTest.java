/*
 * Checks the door-opening rules against the Backend's JSON state. Five areas are covered:
 * recording a Bluetooth open and resending a record that failed, the choice offered when the
 * server cannot open a door, third-party doors picked from a popup, the six-digit intercom
 * password, and visitor invitation details. smartTab opens the main screen's smart tab, which also
 * caches the door keys in AppPrefs that later steps read. lastRecord returns the newest open
 * record. Some tests edit the backend's state directly, either before the screens load it or, as
 * with the online flag, after the list has loaded but before the request that reads it.
 */
package com.dd2007.app.zhihuiejia.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysList.MyKeysListNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysShare.MyKeysShareActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.OpenDoor.OpenDoor;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.keyPasswordSet.KeyPasswordSetActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.myKeysShareInfo.MyKeysShareInfoActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyLocksNewBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyLocksNewResponse;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DoorRulesTest {

    /**
     * Launches the main screen and taps the hardware tab; callers rely on the door keys being
     * cached in AppPrefs afterwards.
     */
    private static MainActivity smartTab() {
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_hardware).performClick();
        AppRunner.settle();
        return main;
    }

    /**
     * Returns the last element of openRecords; on an empty array the index is -1 and get throws.
     */
    private static JsonObject lastRecord(Backend backend) {
        JsonArray records = backend.state.getAsJsonArray("openRecords");
        return records.get(records.size() - 1).getAsJsonObject();
    }

    /**
     * A door opened over Bluetooth (OpenDoor posts the guard) is recorded by the door page; a record the
     * backend could not take stays saved and MainActivity sends it at its next resume.
     */
    @Test
    public void bluetoothOpenRecordIsKeptUntilTheBackendTakesIt() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend first = AppRunner.current();
        smartTab();
        // Takes the second guard of the first house from the cached keys; its guardId is g0102, as
        // the resend check below shows.
        MyLocksNewBean.GuardListBean guard = JsonUtils.parseToT(AppPrefs.getDoorKeysJson(), MyLocksNewResponse.class)
                .getData().get(0).getGuardList().get(1);
        // With activityType set to the door page's name, the door page is the one that handles the
        // posted guard and records the open.
        guard.setActivityType("MainSmartDoorNewFragment");
        // Posting the guard on EventBus reports a Bluetooth open, as OpenDoor does, and the smart
        // tab's door page sends the record.
        EventBus.getDefault().post(guard);
        AppRunner.settle();
        assertEquals("1号楼1单元门", lastRecord(first).get("deviceName").getAsString());
        assertEquals("蓝牙开门", lastRecord(first).get("openType").getAsString());
        // An empty saved-params string means no record is waiting to be resent.
        assertEquals("", AppPrefs.getSavedParams());

        String address = System.getProperty("dd.api.base");
        first.stop();
        // The address is read before stop and set back after it, so the app keeps sending to the
        // same, now closed, address and the second record fails.
        System.setProperty("dd.api.base", address);
        EventBus.getDefault().post(guard);
        AppRunner.settle();
        // The failed record is kept in AppPrefs and can be identified by the guard id it carries.
        assertTrue(AppPrefs.getSavedParams().contains("g0102"));

        AppRunner.signIn("13800000001", "abc12345");
        Backend second = AppRunner.current();
        // A fresh sign-in gives a second backend, and its record count before the launch is the
        // baseline.
        int before = second.state.getAsJsonArray("openRecords").size();
        AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The launch's resume sends the saved record, which adds exactly one entry for guard g0102
        // and empties the saved params.
        assertEquals(before + 1, second.state.getAsJsonArray("openRecords").size());
        assertEquals("g0102", lastRecord(second).get("guardId").getAsString());
        assertEquals("", AppPrefs.getSavedParams());
    }

    /**
     * A door the server cannot open: for a Bluetooth-capable door the key list offers the switch to
     * Bluetooth (the OpenDoor page with that guard); a Wi-Fi-only door shows the failure.
     */
    @Test
    public void serverRefusalOffersBluetoothUnlessTheDoorIsWifiOnly() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        smartTab().findViewById(R.id.ll_my_keys).performClick();
        MyKeysListNewActivity keys = (MyKeysListNewActivity) AppRunner.follow();
        // Every door is marked offline after the key list has loaded, so the list still shows the
        // doors and only the open request meets the offline state.
        for (Object p : backend.state.getAsJsonArray("projects")) {
            for (Object d : ((JsonObject) p).getAsJsonArray("doors")) {
                ((JsonObject) d).addProperty("online", false);
            }
        }
        // Kept so the test can show that refused opens add no record.
        int records = backend.state.getAsJsonArray("openRecords").size();
        RecyclerView houses = keys.findViewById(R.id.rv_mykeys);

        ((RecyclerView) houses.getChildAt(0).findViewById(R.id.rv_doors)).getChildAt(0).performClick();
        AppRunner.settle();
        TextView hint = ShadowDialog.getLatestDialog().findViewById(R.id.tv_alertDialog_UI_CONTENT);
        assertEquals("门禁设备离线，请使用蓝牙开门", hint.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alertDialog_UI_COMFIRM).performClick();
        Intent ble = shadowOf(keys).getNextStartedActivity();
        assertEquals(OpenDoor.class.getName(), ble.getComponent().getClassName());
        assertEquals("g0101", ((MyLocksNewBean.GuardListBean) ble.getSerializableExtra("OpenBleDoorBean")).getGuardId());
        AppRunner.settle();

        ((RecyclerView) houses.getChildAt(1).findViewById(R.id.rv_doors)).getChildAt(0).performClick();
        AppRunner.settle();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.openingFailed).getVisibility());
        // Neither refused open reached the record list.
        assertEquals(records, backend.state.getAsJsonArray("openRecords").size());
    }

    /** Keys with third-party doors only: OpenDoor lists them after 2 s and the chosen one is opened by the server's record request. */
    @Test
    public void thirdPartyDoorIsChosenFromTheListAndOpenedByTheServer() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        // Setting deviceClass 2 on every door makes all keys third-party; this happens before
        // smartTab loads them.
        for (Object p : backend.state.getAsJsonArray("projects")) {
            for (Object d : ((JsonObject) p).getAsJsonArray("doors")) {
                ((JsonObject) d).addProperty("deviceClass", 2);
            }
        }
        smartTab().findViewById(R.id.rl_keys_home).performClick();
        assertTrue(AppRunner.follow() instanceof OpenDoor);
        // 2100 ms passes OpenDoor's 2 s wait, after which the door list popup is showing.
        AppRunner.advance(2100);
        android.widget.PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(shown.isShowing());
        android.view.ViewGroup rows = shown.getContentView().findViewById(R.id.ll_doors);
        assertEquals("翠湖苑东门", ((TextView) rows.getChildAt(2)).getText().toString());
        // Tapping row 2 sends the server's record request for that door, which opens it and
        // appears as the newest record.
        rows.getChildAt(2).performClick();
        AppRunner.settle();
        assertEquals("翠湖苑东门", lastRecord(backend).get("deviceName").getAsString());
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.openingSuccess).getVisibility());
        // Not a Wi-Fi open: the remembered first mode stays as it was.
        assertEquals(0, AppPrefs.getOpenMode());
    }

    /** The intercom open password is 6 digits: a shorter one is stopped on the phone, a non-digit one by the backend. */
    @Test
    public void intercomOpenPasswordMustBeSixDigits() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        // The settings screen is launched directly; its first row belongs to the first intercom
        // setting in the backend.
        Activity settings = AppRunner.launch(KeyPasswordSetActivity.class, new Intent(RuntimeEnvironment.getApplication(), KeyPasswordSetActivity.class));
        View row = ((RecyclerView) settings.findViewById(R.id.recyclerView)).getChildAt(0);
        ((EditText) row.findViewById(R.id.et_open_password)).setText("1234");
        row.findViewById(R.id.tv_save).performClick();
        AppRunner.settle();
        // A 4-digit password is refused on the phone with a toast, before any request is sent.
        assertEquals("开门密码为6位数字", AppRunner.toast());

        row = ((RecyclerView) settings.findViewById(R.id.recyclerView)).getChildAt(0);
        ((EditText) row.findViewById(R.id.et_open_password)).setText("12345a");
        row.findViewById(R.id.tv_save).performClick();
        AppRunner.settle();
        assertEquals("开门密码为6位数字", AppRunner.toast());
        // After both refusals the backend still holds the stored password, 135790.
        assertEquals("135790", backend.state.getAsJsonArray("intercomSettings").get(0).getAsJsonObject().get("openPassword").getAsString());
    }

    /**
     * A visitor's phone must be a mobile number (the backend refuses, nothing is issued); a past
     * invitation shows as past due, can no longer be cancelled and can be renewed.
     */
    @Test
    public void visitorPhoneIsCheckedAndAPastInvitationCanOnlyBeRenewed() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        Activity share = AppRunner.launch(MyKeysShareActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyKeysShareActivity.class));
        ((EditText) share.findViewById(R.id.et_visitor_name)).setText("1370000");
        share.findViewById(R.id.tv_share).performClick();
        AppRunner.settle();
        assertEquals("请输入正确的访客手机号", AppRunner.toast());
        assertEquals(2, backend.state.getAsJsonArray("visitorInvitations").size());
        assertFalse(share.isFinishing());

        Intent record = new Intent(RuntimeEnvironment.getApplication(), MyKeysShareInfoActivity.class)
                .putExtra("startTime", "2024-05-01 09:00").putExtra("shareId", "v0001");
        // The details screen is given invitation v0001's start time and share id as extras.
        Activity details = AppRunner.launch(MyKeysShareInfoActivity.class, record);
        assertEquals("*482913#", ((TextView) details.findViewById(R.id.tv_openPassword)).getText().toString());
        // The validity comes from the invitation's time range: 09:00 to 18:00 on the same day is 9
        // hours.
        assertEquals("9小时", ((TextView) details.findViewById(R.id.tv_validTime)).getText().toString());
        // A past-due invitation shows its badge, hides the share area, leaves the cancel button
        // without text and shows the renew button.
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_pastdue).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.ll_share_home).getVisibility());
        assertEquals("", ((TextView) details.findViewById(R.id.btnRight)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_anew_share).getVisibility());
    }

    /** An invitation with a visitor photo (a face auth code) is cancelled through the auth code request. */
    @Test
    public void photoInvitationIsCancelledAsAnAuthCode() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        Intent record = new Intent(RuntimeEnvironment.getApplication(), MyKeysShareInfoActivity.class)
                .putExtra("startTime", "2024-04-01 09:00").putExtra("shareId", "v0002");
        Activity details = AppRunner.launch(MyKeysShareInfoActivity.class, record);
        // Invitation v0002 has a visitor photo and no open password, so a dash shows in its place.
        assertEquals("-", ((TextView) details.findViewById(R.id.tv_openPassword)).getText().toString());
        details.findViewById(R.id.btnRight).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirm).performClick();
        AppRunner.settle();
        // Cancelling the photo invitation marks visitorInvitations index 1 cancelled. The screen
        // then shows the badge and the renew button, as for a past-due invitation.
        assertTrue(backend.state.getAsJsonArray("visitorInvitations").get(1).getAsJsonObject().has("cancelled"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_pastdue).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_anew_share).getVisibility());
    }
}
