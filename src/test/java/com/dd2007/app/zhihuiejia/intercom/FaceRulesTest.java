/*
 * Tests the rules reached from the face home: retaking a rejected face, deleting a face only after
 * confirming, linking one's own face to the checked houses, and requiring a photo before a new
 * member is saved. It builds on FaceCollectTest for sign-in, permission grants, photos and face
 * lookups, and on TalkBackTabTest for laid-out lists and backend state. Each test drives the
 * screens through AppRunner, then checks the face records the backend holds.
 */
package com.dd2007.app.zhihuiejia.intercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.FaceCollectHomeNew.FaceCollectHomeNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.PeopleDetails.PeopleDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.PhotoCollect.PhotoCollect21Activity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.UpdateHouse.UpdateHouseActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.addMemberAndCollect.AddMemberAndCollectActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.photoAuditState.PhotoAuditStateActivity;
import com.dd2007.app.zhihuiejia.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = JpegCamera.class)
public class FaceRulesTest {

    /** The details of the member 王芳 (face on file, rejected), from the face home's member list. */
    static PeopleDetailsActivity memberDetails() throws Exception {
        FaceCollectHomeNewActivity home = FaceCollectTest.home();
        // The first member row is the one opened. The tests that use this expect it to be face f03
        // with photo ph03.
        RecyclerView members = TalkBackTabTest.laidOut(home.findViewById(R.id.rv_member_list));
        members.getChildAt(0).findViewById(R.id.tv_member_btn).performClick();
        return (PeopleDetailsActivity) AppRunner.follow();
    }

    @Test
    public void rejectedFaceShowsTheReasonAndIsRetakenForAudit() throws Exception {
        PeopleDetailsActivity details = memberDetails();
        // The first row of the details list opens the screen that shows the audit opinion.
        TalkBackTabTest.laidOut(details.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        PhotoAuditStateActivity reason = (PhotoAuditStateActivity) AppRunner.follow();
        assertEquals("照片模糊，请重新采集", ((TextView) reason.findViewById(R.id.tv_photoAuditOpinion)).getText().toString());
        reason.findViewById(R.id.btn_anew).performClick();
        // The retake asks for permission on the reason screen itself, so grant answers there
        // before the camera screen is followed.
        FaceCollectTest.grant(reason);
        FaceCollectTest.takePhoto((PhotoCollect21Activity) AppRunner.follow());
        JsonObject face = FaceCollectTest.face("f03");
        assertEquals(2, face.get("photoAuditState").getAsInt());
        // The retaken photo gets a new id in place of ph03, and the audit state becomes 2.
        assertNotEquals("ph03", face.get("photoId").getAsString());
    }

    @Test
    public void deletingAFaceAsksFirstThenClearsIt() throws Exception {
        PeopleDetailsActivity details = memberDetails();
        details.findViewById(R.id.btn_delete).performClick();
        // The dialog is captured, and ph03 is checked to still be present, before dialogConfirm is
        // clicked. This shows nothing is removed until the click.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("ph03", FaceCollectTest.face("f03").get("photoId").getAsString());
        confirm.findViewById(R.id.dialogConfirm).performClick();
        AppRunner.settle();
        // Confirming leaves filepath as an empty string, and the flow returns to the face home.
        assertEquals("", FaceCollectTest.face("f03").get("filepath").getAsString());
        assertEquals(FaceCollectHomeNewActivity.class, AppRunner.follow().getClass());
    }

    @Test
    public void ownFaceIsLinkedToTheCheckedHousesOnly() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        // f01 is given a photo in the backend state before launch, so the own button leads to the
        // details screen instead of the collection screen.
        JsonObject own = FaceCollectTest.face("f01");
        own.addProperty("photoId", "ph01");
        own.addProperty("filepath", "http://img.example/faces/ph01.jpg");
        FaceCollectHomeNewActivity home = FaceCollectTest.launchHome();
        home.findViewById(R.id.tv_oneself_btn).performClick();
        ((PeopleDetailsActivity) AppRunner.follow()).findViewById(R.id.ll_revamp).performClick();
        UpdateHouseActivity houses = (UpdateHouseActivity) AppRunner.follow();
        RecyclerView rows = TalkBackTabTest.laidOut(houses.findViewById(R.id.recyclerView));
        // Clicking the second row checks that house, and start then links the existing photo ph01
        // to it without taking a new one.
        rows.getChildAt(1).performClick();
        houses.findViewById(R.id.btn_start_collect).performClick();
        AppRunner.settle();
        assertEquals("ph01", FaceCollectTest.face("f01").get("photoId").getAsString());
        assertEquals("ph01", FaceCollectTest.face("f02").get("photoId").getAsString());
        // The newly linked house audits the face, and says so.
        assertEquals(2, FaceCollectTest.face("f02").get("photoAuditState").getAsInt());
        ((FaceCollectHomeNewActivity) AppRunner.follow()).findViewById(R.id.tv_oneself_btn).performClick();
        RecyclerView linked = TalkBackTabTest.laidOut(AppRunner.follow().findViewById(R.id.recycler_view));
        // In the own details list, the second row shows the in-review hint for the house just
        // linked.
        assertEquals("(审核中)", ((TextView) linked.getChildAt(1).findViewById(R.id.tv_hint)).getText().toString());
    }

    @Test
    public void newMemberIsSavedThenGetsTheFaceTakenForIt() throws Exception {
        FaceCollectHomeNewActivity home = FaceCollectTest.home();
        home.findViewById(R.id.tv_addmember).performClick();
        AddMemberAndCollectActivity add = (AddMemberAndCollectActivity) AppRunner.follow();
        ((EditText) add.findViewById(R.id.edt_name)).setText("张小红");
        ((EditText) add.findViewById(R.id.edt_mobile)).setText("13900000009");

        // No photo yet: refused before anything is sent.
        int before = TalkBackTabTest.backend().state.getAsJsonArray("faces").size();
        // The name and mobile are filled in but no photo is taken, so the face count after
        // settling must equal the count taken before the click.
        add.findViewById(R.id.btn_start_collect).performClick();
        AppRunner.settle();
        assertEquals(before, TalkBackTabTest.backend().state.getAsJsonArray("faces").size());

        add.findViewById(R.id.iv_face_photo).performClick();
        // The photo is taken for a result. The camera is launched from that same intent, and its
        // result is handed back to the add screen through receiveResult.
        Intent photo = shadowOf(add).getNextStartedActivityForResult().intent;
        PhotoCollect21Activity camera = AppRunner.launch(PhotoCollect21Activity.class, photo);
        FaceCollectTest.grant(camera);
        FaceCollectTest.takePhoto(camera);
        shadowOf(add).receiveResult(photo, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        add.findViewById(R.id.btn_start_collect).performClick();
        AppRunner.settle();

        assertEquals(before + 1, TalkBackTabTest.backend().state.getAsJsonArray("faces").size());
        // The new member is the record appended at index before, which was the old size.
        JsonObject member = TalkBackTabTest.backend().state.getAsJsonArray("faces").get(before).getAsJsonObject();
        assertEquals("张小红", member.get("name").getAsString());
        assertEquals("ownerMember", member.get("sign").getAsString());
        assertEquals(2, member.get("photoAuditState").getAsInt());
        // Saving stores the new member with the ownerMember sign, audit state 2, and a filepath
        // under the image host's faces path.
        assertTrue(member.get("filepath").getAsString().startsWith("http://img.example/faces/"));
    }
}
