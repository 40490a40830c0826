/*
 * Checks the two key lists. The newer list, reached from the smart tab, opens a tapped online door
 * through the server and saves a house's intercom password and transfer mobile in the backend's
 * intercomSettings. The older list, reached from the user tab after the smart tab has cached the
 * keys, hands one house's doors to OpenDoor.
 */
package com.dd2007.app.zhihuiejia.smart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysList.MyKeysListNewActivity;
import com.dd2007.app.zhihuiejia.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MyKeysTest {

    /** My keys from the door page, a tapped online door opened by the server; the intercom settings saved. */
    @Test
    public void keyListOpensATappedDoorAndSavesTheIntercomSettings() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_hardware).performClick();
        AppRunner.settle();
        main.findViewById(R.id.ll_my_keys).performClick();
        MyKeysListNewActivity keys = (MyKeysListNewActivity) AppRunner.follow();

        RecyclerView houses = keys.findViewById(R.id.rv_mykeys);
        // Each house row holds a nested RecyclerView of its doors; the first house's second door
        // is tapped.
        RecyclerView doors = houses.getChildAt(0).findViewById(R.id.rv_doors);
        doors.getChildAt(1).performClick();
        AppRunner.settle();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.openingSuccess).getVisibility());
        JsonArray records = backend.state.getAsJsonArray("openRecords");
        // The server's open shows the success view and adds a record named after the tapped door.
        assertEquals("1号楼1单元门", records.get(records.size() - 1).getAsJsonObject().get("deviceName").getAsString());

        // The right title button opens the intercom settings, one row per house.
        keys.findViewById(R.id.btnRight).performClick();
        Activity settings = AppRunner.follow();
        RecyclerView rows = settings.findViewById(R.id.recyclerView);
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_open_password)).setText("246810");
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_turn_mobile)).setText("13900000009");
        // Saving the second row writes intercomSettings index 1 for house h02030202.
        rows.getChildAt(1).findViewById(R.id.tv_save).performClick();
        AppRunner.settle();
        JsonObject saved = backend.state.getAsJsonArray("intercomSettings").get(1).getAsJsonObject();
        assertEquals("h02030202", saved.get("houseId").getAsString());
        assertEquals("246810", saved.get("openPassword").getAsString());
        assertEquals("13900000009", saved.get("turnMobile").getAsString());
        // After saving, the row's field still holds the password that was entered.
        assertEquals("246810", ((EditText) rows.getChildAt(1).findViewById(R.id.et_open_password)).getText().toString());
    }

    /** Job 3, the older key list the user tab opens with the cached keys: a house's doors go to the open-door screen. */
    @Test
    public void olderKeyListHandsAHousesDoorsToTheOpenDoorScreen() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_hardware).performClick();
        AppRunner.settle();
        // The smart tab is opened first so the keys are cached before the user tab's older list
        // reads them.
        main.findViewById(R.id.rb_user).performClick();
        AppRunner.settle();
        // The user tab is a fragment found by its tag, user.
        main.getSupportFragmentManager().findFragmentByTag("user").getView().findViewById(R.id.ll_my_keys).performClick();
        Activity keys = AppRunner.follow();
        RecyclerView houses = keys.findViewById(R.id.rv_mykeys);
        // The second house's home row is tapped. The bean holds that house's door and not the
        // first house's, so only the tapped house's doors are passed on.
        houses.getChildAt(1).findViewById(R.id.rl_keys_home).performClick();
        Intent open = shadowOf(keys).getNextStartedActivity();
        assertEquals("MyKeysListActivity", open.getStringExtra("activity_type"));
        String doors = open.getStringExtra("OpenDoorBean");
        assertEquals(true, doors.contains("翠湖苑东门") && !doors.contains("阳光花园南门"));
    }
}
