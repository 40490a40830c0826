package com.dd2007.app.zhihuiejia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.add_member_success.AddMemberSuccessActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.myhouse.MyHouseActivity;
import com.dd2007.app.zhihuiejia.R;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyHouseTest {

    @Before
    public void fresh() throws Exception {
        Fresh.start();
    }

    @Test
    public void ownerAddsAFamilyMemberByHand() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        MyHouseActivity house = AppRunner.launch(MyHouseActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyHouseActivity.class));
        assertEquals("阳光花园1号楼1单元101室", ((TextView) house.findViewById(R.id.houseName)).getText().toString());
        assertEquals("业主", ((TextView) house.findViewById(R.id.currentProperty)).getText().toString());

        house.findViewById(R.id.addMember).performClick();
        Activity add = AppRunner.follow();
        ((EditText) add.findViewById(R.id.memberName)).setText("张小宝");
        ((EditText) add.findViewById(R.id.idCard)).setText("11010519491231002X");
        add.findViewById(R.id.save).performClick();
        AppRunner.settle();

        assertTrue(AppRunner.follow() instanceof AddMemberSuccessActivity);
        JsonArray members = AppRunner.current().state.getAsJsonArray("houseMembers");
        assertEquals("张小宝", members.get(members.size() - 1).getAsJsonObject().get("name").getAsString());
        assertEquals("12", members.get(members.size() - 1).getAsJsonObject().get("memberType").getAsString());
    }
}
