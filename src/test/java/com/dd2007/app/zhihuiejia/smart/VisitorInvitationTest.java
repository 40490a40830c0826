package com.dd2007.app.zhihuiejia.smart;

import static org.junit.Assert.assertEquals;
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
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysShare.MyKeysShareActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysShare.ShowKeysPasswordActivity;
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
public class VisitorInvitationTest {

    /** A visitor invited from the home grid gets a password; the details share it by SMS, cancel it and invite again. */
    @Test
    public void invitationIsIssuedSharedCancelledAndRenewed() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Backend backend = AppRunner.current();
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        RecyclerView grid = main.findViewById(R.id.type_recyclerview);
        // Picks the fourth child the grid has laid out, so the test depends on the home grid's
        // item order.
        grid.getChildAt(3).performClick();
        // Lets the posted click work run so the started activity is there to take.
        AppRunner.settle();
        Activity share = AppRunner.follow();
        ((EditText) share.findViewById(R.id.et_visitor_name)).setText("13700000005");
        ((EditText) share.findViewById(R.id.et_visitor_reason)).setText("家人来访");
        share.findViewById(R.id.tv_share).performClick();
        AppRunner.settle();

        JsonArray invitations = backend.state.getAsJsonArray("visitorInvitations");
        // The newest invitation is last in the array; `issued` is the object held in
        // `backend.state`, so later backend changes show on it.
        JsonObject issued = invitations.get(invitations.size() - 1).getAsJsonObject();
        assertEquals("13700000005", issued.get("visiterPhone").getAsString());
        // The share started the password screen and then the details screen, and they must be
        // taken in that order.
        Activity password = AppRunner.follow();
        Activity details = AppRunner.follow();
        assertTrue(password.getClass().getName(), password instanceof ShowKeysPasswordActivity);
        assertEquals(issued.get("password").getAsString(), ((TextView) password.findViewById(R.id.tv_share_password)).getText().toString());
        // The details screen wraps the password in "*" and "#": for a password "1234" it must read
        // "*1234#".
        assertEquals("*" + issued.get("password").getAsString() + "#", ((TextView) details.findViewById(R.id.tv_openPassword)).getText().toString());

        details.findViewById(R.id.ll_sms_share).performClick();
        // Reads the intent the SMS tap started without running that activity.
        Intent sms = shadowOf(details).getNextStartedActivity();
        assertEquals("smsto:13700000005", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("*" + issued.get("password").getAsString() + "#"));

        AppRunner.settle();
        details.findViewById(R.id.btnRight).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirm).performClick();
        AppRunner.settle();
        // Passes only if the backend marked its own stored invitation as cancelled, since `issued`
        // is that object.
        assertTrue(issued.has("cancelled"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_pastdue).getVisibility());
        details.findViewById(R.id.btn_anew_share).performClick();
        Activity again = AppRunner.follow();
        assertTrue(again instanceof MyKeysShareActivity);
        // The renewed invitation reopens the share screen with the previous visitor's phone
        // already filled in.
        assertEquals("13700000005", ((EditText) again.findViewById(R.id.et_visitor_name)).getText().toString());
    }
}
