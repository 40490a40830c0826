/*
 * Drives the house screens under Robolectric and checks both what they show and the JSON state the
 * backend keeps in AppRunner.current(). Each test signs in, launches a screen, clicks views by id,
 * and relies on AppRunner.settle and follow to let queued work run and to pick up the screen
 * started next. One test walks from the user tab to the family-member QR dialog and checks the
 * single member code the backend recorded. The other fills in the add-member form by hand and
 * checks that the new member is appended to houseMembers.
 */
package com.dd2007.app.zhihuiejia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.add_member_success.AddMemberSuccessActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.myhouse.MyHouseActivity;
import com.dd2007.app.zhihuiejia.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyHouseTest {

    /**
     * Fresh.start runs before each test here, so both tests sign in on top of whatever it sets up.
     */
    @Before
    public void fresh() throws Exception {
        Fresh.start();
    }

    /** User tab → 我的房产 → 添加家人: the member QR code of the house shown, its code kept by the backend. */
    @Test
    public void ownerShowsTheFamilyMemberQrCode() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Selecting the user tab and settling come before the ll_my_house click, so that view is
        // in place when findViewById looks for it.
        main.findViewById(R.id.rb_user).performClick();
        AppRunner.settle();
        main.findViewById(R.id.ll_my_house).performClick();
        Activity house = AppRunner.follow();
        ((RecyclerView) house.findViewById(R.id.mRecyclerView)).getChildAt(0).findViewById(R.id.tv_add_family).performClick();
        // The dialog appears only after asynchronous work. The loop polls at most 200 times,
        // sleeping 10 ms and settling each time, which is about 2 seconds. It stops as soon as the
        // latest dialog is an AlertDialog.
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            Thread.sleep(10);
            AppRunner.settle();
        }
        assertEquals("当前为[添加家庭成员]二维码",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Exactly one member code must exist. Its only entry is read through the entry set
        // whatever its key, because the test does not know the key.
        JsonObject codes = AppRunner.current().state.getAsJsonObject("memberCodes");
        assertEquals(1, codes.size());
        JsonObject grant = codes.entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals("h01010101", grant.get("houseId").getAsString());
        assertEquals("ownerMember", grant.get("peopleSign").getAsString());
    }

    @Test
    public void ownerAddsAFamilyMemberByHand() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        MyHouseActivity house = AppRunner.launch(MyHouseActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyHouseActivity.class));
        assertEquals("阳光花园1号楼1单元101室", ((TextView) house.findViewById(R.id.houseName)).getText().toString());
        assertEquals("业主", ((TextView) house.findViewById(R.id.currentProperty)).getText().toString());

        // The screen is launched directly here, and the house name and the owner label are checked
        // before the addMember click leads to the form.
        house.findViewById(R.id.addMember).performClick();
        Activity add = AppRunner.follow();
        ((EditText) add.findViewById(R.id.memberName)).setText("张小宝");
        ((EditText) add.findViewById(R.id.idCard)).setText("11010519491231002X");
        add.findViewById(R.id.save).performClick();
        AppRunner.settle();

        // follow is called again after save to take the screen that saving started, which must be
        // the success screen.
        assertTrue(AppRunner.follow() instanceof AddMemberSuccessActivity);
        JsonArray members = AppRunner.current().state.getAsJsonArray("houseMembers");
        // The new member is read from the last index, so saving must append it rather than insert
        // it; memberType is compared as the string "12".
        assertEquals("张小宝", members.get(members.size() - 1).getAsJsonObject().get("name").getAsString());
        assertEquals("12", members.get(members.size() - 1).getAsJsonObject().get("memberType").getAsString());
    }
}
