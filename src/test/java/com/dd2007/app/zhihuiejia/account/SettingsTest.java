/*
 * Robolectric tests that sign in through PasswordTest's helpers, open the settings screen from the
 * user tab, and check what each control changes. A control can change the resident's record in the
 * backend's JSON state, an AppPrefs flag, or the intent or dialog it starts. AppRunner.settle()
 * runs after any click whose effect is read from the backend, so the app's request has reached it
 * first. The update test follows one chain: version check, then the transparent update screen,
 * then its dialog, the download service and finally the install notification. Robolectric only
 * records a service start, so the test builds the service from the recorded intent and runs it by
 * hand.
 */
package com.dd2007.app.zhihuiejia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.UpdateTranparentBg;
import com.dd2007.app.zhihuiejia.MVP.activity.setting.SettingActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.service.DownLoadService;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsSwitchesAndUpdateDownloadToInstall() throws Exception {
        // signIn hands back the Backend whose state the app's requests read and change.
        Backend backend = PasswordTest.signIn("13800000001", "abc12345");
        // The record is read again after the sound click, so the memberSound check expects the
        // backend to change this same object.
        JsonObject me = PasswordTest.resident(backend, "13800000001");
        SettingActivity settings = (SettingActivity) PasswordTest.openFromUserTab(R.id.ll_setting);
        // The version name on screen is expected to be exactly "1.0.0".
        assertEquals("1.0.0", ((TextView) settings.findViewById(R.id.tv_version_name)).getText().toString());
        CompoundButton sound = settings.findViewById(R.id.switch_isMessage);
        // The message sound starts on; one click turns it off, and after settling the backend's
        // memberSound reads 0.
        assertTrue(sound.isChecked());
        sound.performClick();
        AppRunner.settle();
        assertEquals(0, me.get("memberSound").getAsInt());
        // No settle before the check: the door-voice flag is expected to be written to AppPrefs
        // during the click itself.
        settings.findViewById(R.id.switch_isOpen_DoorVoice).performClick();
        assertTrue(AppPrefs.getBoolean("doorVoice"));

        // A newer release on the server: update → dialog → download service → install intent.
        backend.state.getAsJsonObject("appVersion").addProperty("versionCode", 2);
        // With versionCode raised to 2 on the server, the check has a newer release to offer.
        settings.findViewById(R.id.tv_checkUpdate).performClick();
        AppRunner.settle();
        // follow() gives the screen the check opened; the cast fails if the check opened anything
        // else.
        UpdateTranparentBg update = (UpdateTranparentBg) AppRunner.follow();
        // The update dialog is looked up by its fragment tag "Update" in that screen's fragment
        // manager.
        DialogFragment dialog = (DialogFragment) update.getSupportFragmentManager().findFragmentByTag("Update");
        dialog.getDialog().findViewById(R.id.tv_update_confirm).performClick();
        AppRunner.settle();
        // Confirming closes the transparent host screen as well as starting the download.
        assertTrue(update.isFinishing());
        // getNextStartedService takes the recorded start intent, and the service is then created
        // and given one start command by hand.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1);
        AppRunner.settle();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The finished download's notification is looked up by id 10001, and its content intent is
        // unwrapped to the intent it will fire.
        PendingIntent install = shadowOf(notifications).getNotification(10001).contentIntent;
        Intent installIntent = shadowOf(install).getSavedIntent();
        // ACTION_VIEW with the APK MIME type is the request to install the downloaded package.
        assertEquals(Intent.ACTION_VIEW, installIntent.getAction());
        assertEquals("application/vnd.android.package-archive", installIntent.getType());
    }

    @Test
    public void servicePhoneOpensTheDialerWithTheShownNumber() throws Exception {
        PasswordTest.signIn("13800000001", "abc12345");
        SettingActivity settings = (SettingActivity) PasswordTest.openFromUserTab(R.id.ll_setting);
        TextView phone = settings.findViewById(R.id.tv_phone);
        phone.performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer intent's data must be "tel:" followed by the shown text, with no other
        // formatting.
        assertEquals("tel:" + phone.getText(), dial.getData().toString());
    }

    @Test
    public void settingsOpenAgreementNotificationGuideAndKeepAliveSettings() throws Exception {
        PasswordTest.signIn("13800000001", "abc12345");
        SettingActivity settings = (SettingActivity) PasswordTest.openFromUserTab(R.id.ll_setting);
        // Personalization is on until switched off.
        assertTrue(((CompoundButton) settings.findViewById(R.id.switch_isOpen_gexinghua)).isChecked());
        settings.findViewById(R.id.switch_isOpen_gexinghua).performClick();
        // Switching personalization off is read back from AppPrefs straight away, with no settle.
        assertFalse(AppPrefs.isPersonalizedEnabled());
        settings.findViewById(R.id.tv_xieyi).performClick();
        AppRunner.settle();
        Intent agreement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The agreement opens the in-app web screen, and its "wy_url" extra must point at the user
        // agreement.
        assertEquals(com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5.WebWYActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("wy_url").contains("userAgreement"));

        settings.findViewById(R.id.ll_notifi_limits).performClick();
        AppRunner.settle();
        // The notification-permission entry shows a dialog, and the newest dialog's notification
        // button leads to the system notification settings.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_notification).performClick();
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, guide.getAction());

        settings.findViewById(R.id.ll_push_setting).performClick();
        // The push settings entry opens a second screen, which holds the keep-alive switch.
        Activity push = AppRunner.follow();
        push.findViewById(R.id.switch_houtaichangzhu).performClick();
        // This flag is read only after settling, unlike the door-voice flag.
        AppRunner.settle();
        assertTrue(AppPrefs.getBoolean("houtaichangzhu"));
    }
}
