/*
 * Works on the backend's two seeded addresses. The first test adds a third address through
 * EditAddressActivity. It picks the region in SelectReceivingAreaActivity and hands that screen's
 * result back by hand. It then checks the stored area name, that the new address is flagged 1
 * while the first one's flag becomes 2, and that the open list now shows three rows. The second
 * test deletes the second address through the edit screen's confirm dialog, leaving only addr01 in
 * the backend and one row in the list.
 */
package com.dd2007.app.zhihuiejia.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address.ReceivingAddressActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address.edit_address.EditAddressActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address.select_receiving_area.SelectReceivingAreaActivity;
import com.dd2007.app.zhihuiejia.R;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** From the address list, add a default address with its region picked level by level; delete one. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    @Test
    public void addDefaultAddressWithRegionPickerShowsInTheList() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        ReceivingAddressActivity list = AppRunner.launch(ReceivingAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReceivingAddressActivity.class));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The list starts with the backend's two seeded addresses.
        assertEquals(2, rows.getAdapter().getItemCount());

        list.findViewById(R.id.addNewAddress).performClick();
        Activity edit = AppRunner.follow();
        assertTrue(edit instanceof EditAddressActivity);
        ((EditText) edit.findViewById(R.id.edt_name)).setText("李四");
        ((EditText) edit.findViewById(R.id.edt_mobile)).setText("13912345678");
        ((EditText) edit.findViewById(R.id.edt_detailsAddress)).setText("文三路100号");
        edit.findViewById(R.id.areaLayout).performClick();
        Activity areas = AppRunner.follow();
        assertTrue(areas instanceof SelectReceivingAreaActivity);
        // Each pass taps the first row of the level currently shown and settles so the next level
        // loads; after the third tap the picker finishes with its result, as the next assert
        // checks.
        for (int level = 0; level < 3; level++) {
            RecyclerView levelList = areas.findViewById(R.id.recycler_view);
            levelList.findViewHolderForAdapterPosition(0).itemView.performClick();
            AppRunner.settle();
        }
        assertTrue(areas.isFinishing());
        // Robolectric does not pass results between activities by itself, so the request intent
        // edit started is paired with the picker's result code and intent and delivered to edit's
        // onActivityResult.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        AppRunner.settle();
        // The switch click makes the new address the default before the save is sent.
        edit.findViewById(R.id.switch_defaultAddress).performClick();
        edit.findViewById(R.id.btn_save).performClick();
        AppRunner.settle();

        JsonArray saved = backend.state.getAsJsonArray("addresses");
        assertEquals(3, saved.size());
        // The three picked levels are stored as one areaName joined by hyphens.
        assertEquals("浙江省-杭州市-西湖区", saved.get(2).getAsJsonObject().get("areaName").getAsString());
        assertEquals(1, saved.get(2).getAsJsonObject().get("defaultAddress").getAsInt());
        assertEquals(2, saved.get(0).getAsJsonObject().get("defaultAddress").getAsInt());
        // The same adapter now reports three rows, so the list refreshed after the save without
        // being relaunched.
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void editingAnAddressCanDeleteIt() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        ReceivingAddressActivity list = AppRunner.launch(ReceivingAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReceivingAddressActivity.class));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Row 1 is the second address; once it is deleted, addr01 is left at index 0.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.edit).performClick();
        Activity edit = AppRunner.follow();
        edit.findViewById(R.id.deleteAddress).performClick();
        // The delete button only opens a confirmation dialog; nothing changes in the backend until
        // dialogDelete is clicked in the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogDelete).performClick();
        AppRunner.settle();

        assertEquals(1, backend.state.getAsJsonArray("addresses").size());
        assertEquals("addr01", backend.state.getAsJsonArray("addresses").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
