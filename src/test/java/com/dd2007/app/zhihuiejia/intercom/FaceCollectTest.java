/*
 * Holds the face-collection flow test and the helpers that FaceRulesTest reuses, run with the
 * JpegCamera shadow. home signs in and calls launchHome, which reaches the face home through the
 * main screen's ninth grid entry. grant answers the screen's latest permission request as allowed,
 * and takePhoto raises the camera surface and presses the shutter. face finds a record in the
 * backend state by id. The test takes one photo for the resident and checks that both face records
 * get the same photo.
 */
package com.dd2007.app.zhihuiejia.intercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.SurfaceView;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.CollectOneself.CollectOneselfActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.FaceCollectHomeNew.FaceCollectHomeNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.PhotoCollect.PhotoCollect21Activity;
import com.dd2007.app.zhihuiejia.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = JpegCamera.class)
public class FaceCollectTest {

    static FaceCollectHomeNewActivity home() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        return launchHome();
    }

    /** The face home as the home tab's 人脸采集 entry opens it. */
    static FaceCollectHomeNewActivity launchHome() throws Exception {
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // laidOut readies the home grid's RecyclerView so that the child at index 8, the ninth
        // entry, exists to be clicked.
        TalkBackTabTest.laidOut(main.findViewById(R.id.type_viewpager).findViewById(R.id.recyclerView)).getChildAt(8).performClick();
        return (FaceCollectHomeNewActivity) AppRunner.follow();
    }

    /** The person allows what the screen asked for; Android hands the screen the result. */
    static void grant(Activity screen) {
        // Only the latest request is answered. All its permissions are granted in the shadow
        // application, and a fresh int array of zeros, each one PERMISSION_GRANTED, is passed to
        // onRequestPermissionsResult.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        AppRunner.settle();
    }

    /** The camera screen's surface appears (the camera opens on it) and the person presses the shutter. */
    static void takePhoto(PhotoCollect21Activity camera) {
        SurfaceView surface = camera.findViewById(R.id.surfaceView);
        // The surface change at 1080x1920 must come before the shutter click. Advancing the clock
        // by 1000 ms afterwards lets the delayed work started by the click run.
        shadowOf(surface).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, 1080, 1920);
        camera.findViewById(R.id.takePhoto).performClick();
        AppRunner.advance(1000);
    }

    static JsonObject face(String id) throws Exception {
        // Scans the faces array in order and returns the first matching record. It returns null
        // when no id matches, so callers that chain get on the result would throw.
        for (com.google.gson.JsonElement face : TalkBackTabTest.backend().state.getAsJsonArray("faces")) {
            if (face.getAsJsonObject().get("id").getAsString().equals(id)) {
                return face.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void residentCollectsTheirOwnFaceForBothHouses() throws Exception {
        FaceCollectHomeNewActivity home = home();
        TextView own = home.findViewById(R.id.tv_oneself_btn);
        assertEquals("采集人脸", own.getText().toString());
        own.performClick();
        CollectOneselfActivity houses = (CollectOneselfActivity) AppRunner.follow();
        houses.findViewById(R.id.btn_start_collect).performClick();
        PhotoCollect21Activity camera = (PhotoCollect21Activity) AppRunner.follow();
        grant(camera);
        takePhoto(camera);
        // Once the photo is taken, the latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        assertEquals(2, face("f01").get("photoAuditState").getAsInt());
        assertTrue(face("f01").get("photoId").getAsString().startsWith("ph"));
        // A single photo serves both records: f01 and f02 end up with the same photoId, and f01's
        // audit state is 2.
        assertEquals(face("f01").get("photoId"), face("f02").get("photoId"));
        // follow picks up the face home that the flow returns to. Its own button text changes once
        // a face is on file.
        home = (FaceCollectHomeNewActivity) AppRunner.follow();
        assertEquals("查看详情", ((TextView) home.findViewById(R.id.tv_oneself_btn)).getText().toString());
    }
}
