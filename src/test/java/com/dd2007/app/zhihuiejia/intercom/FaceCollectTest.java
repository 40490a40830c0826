package com.dd2007.app.zhihuiejia.intercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.CollectOneself.CollectOneselfActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.FaceCollectHomeNew.FaceCollectHomeNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.PhotoCollect.PhotoCollect21Activity;
import com.dd2007.app.zhihuiejia.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FaceCollectTest {

    static FaceCollectHomeNewActivity home() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        return launchHome();
    }

    /** The face home as the home page's menu opens it, camera permission granted. */
    static FaceCollectHomeNewActivity launchHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return AppRunner.launch(FaceCollectHomeNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), FaceCollectHomeNewActivity.class));
    }

    /** The camera's result: a 640x480 JPEG handed to the screen's picture callback, as the camera does. */
    static void takePhoto(PhotoCollect21Activity camera) throws Exception {
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Field callback = PhotoCollect21Activity.class.getDeclaredField("pictureCallback");
        callback.setAccessible(true);
        ((Camera.PictureCallback) callback.get(camera)).onPictureTaken(jpeg.toByteArray(), null);
        AppRunner.settle();
    }

    static JsonObject face(String id) throws Exception {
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
        takePhoto(camera);

        assertEquals(2, face("f01").get("photoAuditState").getAsInt());
        assertTrue(face("f01").get("photoId").getAsString().startsWith("ph"));
        assertEquals(face("f01").get("photoId"), face("f02").get("photoId"));
        home = (FaceCollectHomeNewActivity) AppRunner.follow();
        assertEquals("查看详情", ((TextView) home.findViewById(R.id.tv_oneself_btn)).getText().toString());
    }
}
