/*
 * Checks OpenDoor's fallback from Bluetooth to Wi-Fi, started from the smart tab's home key row.
 * Each test turns Bluetooth on and gives the Wi-Fi scan a single access point named after a door.
 * It then advances the clock 1600 ms before reading the switch dialog and 1200 ms after confirming
 * it. The outcome is read from the success view, the open mode remembered in AppPrefs and the
 * backend's newest open record.
 */
package com.dd2007.app.zhihuiejia.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.OpenDoor.OpenDoor;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class OpenDoorTest {

    /**
     * Bluetooth finds no door, the offered switch to Wi-Fi finds the door's access point, and the
     * server opens it: the success shows and the backend records the open.
     */
    @Test
    public void doorFoundOverWifiIsOpenedByTheServer() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_hardware).performClick();
        AppRunner.settle();
        // Bluetooth is on but nothing answers, so the Bluetooth search finds no door and the
        // switch to Wi-Fi is offered.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ScanResult door = new ScanResult();
        door.SSID = "DinDo_A10111";
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The door's access point is the only scan result Wi-Fi returns.
        shadowOf(wifi).setScanResults(Collections.singletonList(door));

        main.findViewById(R.id.rl_keys_home).performClick();
        Activity open = AppRunner.follow();
        AppRunner.advance(1600);
        Dialog hint = ShadowDialog.getLatestDialog();
        // Confirming the dialog switches the search to Wi-Fi.
        hint.findViewById(R.id.tv_alertDialog_UI_COMFIRM).performClick();
        AppRunner.advance(1200);

        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.openingSuccess).getVisibility());
        // A successful Wi-Fi open is remembered as the open mode.
        assertEquals(OpenDoor.MODE_WIFI, AppPrefs.getOpenMode());
        JsonArray records = backend.state.getAsJsonArray("openRecords");
        JsonObject last = records.get(records.size() - 1).getAsJsonObject();
        assertEquals("阳光花园南门", last.get("deviceName").getAsString());
        // The record carries the remote-open type, because the server opened the door after the
        // Wi-Fi match.
        assertEquals("远程开门", last.get("openType").getAsString());
        assertTrue(open instanceof OpenDoor);
    }

    /** A house whose estate has no doors is passed over: the other house's door is still found and opened. */
    @Test
    public void houseWithoutDoorsLeavesTheOtherHousesDoorToOpen() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        // The second project's doors are emptied before the keys load, so one house has no doors;
        // the first house's door still matches the access point.
        backend.state.getAsJsonArray("projects").get(1).getAsJsonObject().add("doors", new JsonArray());
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_hardware).performClick();
        AppRunner.settle();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ScanResult door = new ScanResult();
        door.SSID = "DinDo_A10111";
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Collections.singletonList(door));

        main.findViewById(R.id.rl_keys_home).performClick();
        AppRunner.follow();
        AppRunner.advance(1600);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alertDialog_UI_COMFIRM).performClick();
        AppRunner.advance(1200);

        JsonArray records = backend.state.getAsJsonArray("openRecords");
        // The newest record is the first house's door, so the house without doors was skipped
        // without stopping the search.
        assertEquals("阳光花园南门", records.get(records.size() - 1).getAsJsonObject().get("deviceName").getAsString());
    }
}
