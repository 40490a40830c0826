/*
 * Gives code that calls takePicture bytes that really decode as a JPEG: a gray ARGB_8888 bitmap is
 * compressed at quality 90 and passed to the jpeg callback. The shutter and raw callbacks are
 * ignored, and the jpeg callback runs synchronously inside takePicture.
 */
package com.dd2007.app.zhihuiejia.intercom;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/** The phone's camera as Robolectric's, except that a picture is a 640x480 JPEG, as a camera hands it over. */
@Implements(Camera.class)
public class JpegCamera extends ShadowCamera {

    /**
     * The real Camera this shadow is attached to, handed back to the callback as its camera
     * argument.
     */
    @RealObject
    private Camera camera;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // jpeg must not be null; the bytes come from a fresh stream on every call, so each picture
        // is a separate array.
        jpeg.onPictureTaken(out.toByteArray(), camera);
    }
}
