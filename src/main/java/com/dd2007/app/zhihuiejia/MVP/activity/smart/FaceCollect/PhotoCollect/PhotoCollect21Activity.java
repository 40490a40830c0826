/*
 * Shows a live camera preview for taking a face photo, turns the shot into a 512×512 square JPEG,
 * and passes it on according to how the screen was opened. Setup runs initView →
 * requestCameraPermission → surfaceChanged, which opens the front camera, configures it and starts
 * the preview. The swap button reopens the camera of the other facing the same way. A shutter
 * press focuses, takes the picture a second later, and pictureCallback saves the file and posts
 * message 1001 or 1002 to handler, which picks the upload, result or navigation path. The fields
 * camera, surfaceHolder and cameraFacing are shared by these steps and replaced as cameras are
 * opened and released.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.PhotoCollect;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.FaceCollectHomeNew.FaceCollectHomeNewActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.PhotoCollectRequest;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PhotoCollect21Activity extends BaseActivity implements Camera.AutoFocusCallback, SurfaceHolder.Callback, MainUserContract.MainUserView, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    @BindView(R.id.surfaceView)
    SurfaceView surface;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private int screenWidth, screenHeight;
    /**
     * Falls back to a fixed path when external storage is not mounted; the value is computed once,
     * when the class loads.
     */
    private static final String SDCARD_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    private static final String DD_TEST_PATH = SDCARD_PATH + "/ddtest/";
    private PhotoCollectRequest selectHomeBean;//选择入住更新时传递的参数
    private String[] permissions = {//权限列表
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    String photoPath = SDCARD_PATH + "/renxiang.jpg";//照片路劲
    private String recordId = "";//住户id
    private String address = "";//打开人脸采集界面 上一个界面传过来的地址

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These three extras decide where handler sends the photo; any of them may be absent, and
        // with none present the screen returns to the face collection home screen.
        selectHomeBean = (PhotoCollectRequest) getIntent().getSerializableExtra("selectHomeBean");
        recordId = getIntent().getStringExtra("id");
        address = getIntent().getStringExtra("add");

        setContentLayout(R.layout.activity_photo_collect);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops a pending preview restart so it does not call startPreview after the activity has
        // left the foreground.
        handler.removeCallbacks(restartPreviewRunnable);
    }

    protected MainUserPresenter newPresenter() {
        return new MainUserPresenter(tag);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Receives the outcome of pictureCallback: 1001 after the JPEG was written, 1002 after any
     * failure while decoding or saving.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001://拍照成功
                    // The destination is chosen in priority order: a non-null selectHomeBean wins
                    // over recordId, which wins over address; with both recordId "12" and an
                    // address set, the photo is uploaded for record 12 and address is ignored.
                    if (selectHomeBean != null) {//选择入住进入的更新
                        selectHomeBean.setPhotoPath(photoPath);
                        ((MainUserPresenter) presenter).uploadHomeFace(selectHomeBean);
                    } else {
                        if(!TextUtils.isEmpty(recordId)) {//传了住户记录的id 通过此类型进入
                            ((MainUserPresenter) presenter).uploadRecordFace(recordId, photoPath);
                        } else if(!TextUtils.isEmpty(address)) {
                            // Hands the saved file path back to the calling screen under "syPath"
                            // instead of uploading it.
                            Intent intent = new Intent();
                            intent.putExtra("syPath", photoPath);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            navigateToFaceCollectHome();//返回人脸采集首页
                        }
                    }
                    break;
                case 1002://拍照异常
                    navigateToFaceCollectHome();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        this.setLoadingCancelable(true);
        WindowManager wm1 = this.getWindowManager();
        Display dis = wm1.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        dis.getMetrics(dm);
        // Screen size in pixels is kept for configureCamera, which uses its width/height ratio to
        // choose the picture aspect ratio.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        requestCameraPermission();
    }

    //摄像机权限申请
    private void requestCameraPermission() {
        if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(
                this,
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}
        )) {
            // Request code 2003 is also used for the settings screen opened from
            // onPermissionsDenied, so both routes lead back to this method once access is given.
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, "人脸采集需要相机等权限", 2003, permissions);
        } else {
            //SurfaceView控件里面装了一个SurfaceHolder，通过它我们可以控制SurfaceView
            surfaceHolder = surface.getHolder();
            // Registering the callback triggers surfaceChanged, and that opens the camera. If the
            // surface already exists, surfaceChanged is called directly.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);// 设置类型
            if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
                surfaceChanged(surfaceHolder, 0, 0, 0);
            }
        }
    }

    @Override
    public void navigateToFaceCollectHome() {
        Intent intent = new Intent(this, FaceCollectHomeNewActivity.class);
        // CLEAR_TOP drops the activities above an existing home screen instance, so back
        // navigation does not return here.
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        ((MainUserPresenter) presenter).release();
        this.finish();
    }

    @Override
    public void onPermissionsGranted(int i, @NonNull List<String> list) {
        // Runs the full check again, and the camera is only set up when both permissions are held,
        // because this callback can fire with only part of the list granted.
        requestCameraPermission();
    }

    @Override
    public void onPermissionsDenied(int i, @NonNull List<String> list) {
        if (pub.devrel.easypermissions.EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            // When the prompt was blocked for good, opens this app's system settings page; the
            // result arrives in onActivityResult with code 2003.
            startActivityForResult((new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")).setData(Uri.fromParts("package", this.getPackageName(), (String) null)), 2003);
        }
        ToastUtils.showLong("人脸采集需要相机等权限");
    }

    @OnClick({R.id.takePhoto, R.id.backBtn, R.id.cameraSwap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.takePhoto:
                showLoading("采集中");
                try {
                    // Focuses first and delays the shot by 1000 ms to give focusing time. The
                    // restart 3000 ms later is needed because taking a picture stops the preview.
                    // If camera is null, this call throws, the catch swallows it, and nothing is
                    // scheduled.
                    camera.autoFocus(null);
                    handler.postDelayed(() -> takePicture(), 1000);
                    handler.postDelayed(restartPreviewRunnable, 3000);
                } catch (Exception e) {
                }
                break;
            case R.id.cameraSwap:
                if (camera != null) {
                    // cameraFacing 0 means the front camera is open, so this branch switches to
                    // the back one; the old camera is released before the other is opened, so only
                    // one is held at a time.
                    if (cameraFacing == 0) {
                        camera.stopPreview();
                        camera.release();
                        camera = null;
                        cameraFacing = 1;

                        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                        int cameraId = 0;
                        int cameraCount = Camera.getNumberOfCameras();
                        // Keeps the last camera whose facing matches; with no match, cameraId
                        // stays 0 and the first camera is opened.
                        for (int i = 0; i < cameraCount; i++) {
                            Camera.getCameraInfo(i, cameraInfo);
                            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                                cameraId = i;
                            }
                        }
                        camera = Camera.open(cameraId);
                        try {
                            // Same open sequence as surfaceChanged: attach the holder, turn the
                            // preview 90 degrees, apply parameters, then start the preview and
                            // focus.
                            camera.setPreviewDisplay(surfaceHolder);
                            camera.setDisplayOrientation(90);
                            configureCamera(screenWidth, screenHeight);
                            camera.startPreview();
                            camera.autoFocus(PhotoCollect21Activity.this);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (cameraFacing == 1) {
                        camera.stopPreview();
                        camera.release();
                        camera = null;
                        cameraFacing = 0;
                        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                        int cameraId = 0;
                        int cameraCount = Camera.getNumberOfCameras();
                        for (int i = 0; i < cameraCount; i++) {
                            Camera.getCameraInfo(i, cameraInfo);
                            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                cameraId = i;
                            }
                        }
                        camera = Camera.open(cameraId);
                        try {
                            camera.setPreviewDisplay(surfaceHolder);
                            camera.setDisplayOrientation(90);
                            configureCamera(screenWidth, screenHeight);
                            camera.startPreview();
                            camera.autoFocus(PhotoCollect21Activity.this);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    //拍照
    private void takePicture() {
        // The delayed call can run after surfaceDestroyed has cleared camera; then it only hides
        // the loading indicator.
        if (camera == null) {
            hideLoading();
            return;
        }
        try {
            // Only the JPEG callback is passed; the image arrives later, asynchronously, in
            // pictureCallback.
            camera.takePicture(null, null, pictureCallback);
        } catch (RuntimeException e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int i, int i1, int i2) {
        // Keeps the holder passed in, which the swap branches reuse when they reopen a camera.
        surfaceHolder = holder;
        //相机为空时打开前置摄像头
        if (camera == null) {
            // Runs only while no camera is open, so repeated surfaceChanged calls, including the
            // direct call from requestCameraPermission, do not open a second camera.
            int cameraId = 0;
            // Reset so the next swap press goes to the back camera.
            cameraFacing = 0;
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int cameraCount = Camera.getNumberOfCameras();
            for (int j = 0; j < cameraCount; j++) {
                Camera.getCameraInfo(j, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = j;
                }
            }
            camera = Camera.open(cameraId);
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.setDisplayOrientation(90);
                configureCamera(screenWidth, screenHeight);
                camera.startPreview();
                camera.autoFocus(PhotoCollect21Activity.this);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // After release, camera stays null until surfaceChanged opens one again.
        camera.stopPreview();
        camera.release();
        camera = null;
        surfaceHolder = null;
        surface = null;
    }

    //摄影头切换标记 0前置 1后置
    private int cameraFacing = 0;

    //重新开启预览
    private final Runnable restartPreviewRunnable = new Runnable() {
        // Skips the restart when the camera was released during the 3000 ms delay.
        public void run() {
            if (camera != null) {
                camera.startPreview();
            }
        }
    };

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        //对焦回调，可以判断是否对焦成功，成功为true
    }

    //图片流拍摄回调
    Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        // Any exception here, including a null data array, ends in message 1002 instead of a
        // crash.
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                //保存图片至SD卡
                Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
                // The back camera's image (cameraFacing 1) is turned 90 degrees and the front
                // camera's -90, then scaled to exactly 512×512 with filtering.
                Bitmap bitmap = Bitmap.createScaledBitmap(
                        cameraFacing == 1 ? rotateAndCrop(bm, 90) : rotateAndCrop(bm, -90),
                        512, 512, true);

                /**
                 * 将拍照后图像 保存到本地设备上
                 */
                FileOutputStream out = null;
                if (!FileUtils.isFileExists(DD_TEST_PATH)) {
                    //目录不存在时创建目录
                    File file = new File(DD_TEST_PATH);
                    file.mkdirs();
                }
                File f = new File(photoPath);
                out = new FileOutputStream(f);
                BufferedOutputStream bos = new BufferedOutputStream(out);//写文件的一种方法
                try {
                    // Quality 80 applies to this re-encoded 512×512 image; the quality 60 set in
                    // configureCamera only affects the camera's own JPEG bytes.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                    bos.flush();//输出
                } finally {
                    bos.close();//关闭
                }
                bitmap.recycle();//回收bitmap空间
                handler.sendEmptyMessage(1001);
            } catch (Exception e) {
                //处理照片数据流的异常
                e.printStackTrace();
                handler.sendEmptyMessage(1002);
            }
        }
    };

    //旋转并裁剪为正方形图片
    public static Bitmap rotateAndCrop(Bitmap source, int rotate) {
        // Cuts a square as wide as the shorter side from the middle of the longer side, shifted 10
        // px toward the start, and rotates it in the same createBitmap call. For 4000×3000, xy =
        // 500 and x = 490, so the 3000×3000 square spans columns 490 to 3489.
        int w = source.getWidth();
        int h = source.getHeight();
        int xy = w > h ? (w - h) / 2 : (h - w) / 2;
        Matrix m = new Matrix();
        m.postRotate(rotate);
        Bitmap bmp1 = null;
        try {
            if (w > h) {
                bmp1 = Bitmap.createBitmap(source, Math.max(0, xy - 10), 0, source.getHeight(), source.getHeight(), m, true);
            } else {
                bmp1 = Bitmap.createBitmap(source, 0, Math.max(0, xy - 10), source.getWidth(), source.getWidth(), m, true);
            }
        } catch (OutOfMemoryError err) {
            //内存溢出时使用原图
        }
        if (null == bmp1) {
            bmp1 = source;
        }
        // Recycles the source only when a new bitmap was made, so the bitmap returned is never
        // recycled here.
        if (source != bmp1) {
            source.recycle();
        }
        return bmp1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the settings page: retries setup only when both permissions are now held.
        if (requestCode == 2003 && pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, permissions)) {
            //已授予权限
            requestCameraPermission();
        }
    }


    /**
     * 配置相机
     */
    public void configureCamera(int screenW, int screenH) {
        // Any failure, such as an empty supported-size list, is caught and printed, and then
        // setParameters is not reached and the camera keeps its earlier parameters.
        try {
            if (camera != null) {
                Camera.Parameters parameter = camera.getParameters();
                //配置预览分辨率
                Camera.Size preSize = getOptimalPreviewSize(parameter);
                parameter.setPreviewSize(preSize.width, preSize.height);
                //自动对焦
                if (parameter.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameter.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
                parameter.setPictureFormat(ImageFormat.JPEG);
                // 修改照片压缩比率，修改照片大小
                parameter.setJpegQuality(60);//0-100
                // 设置拍摄照片的分辨率
                Camera.Size pictureSize;
                // For a 1080×1920 screen, the ratio is 0.5625, not within 0.2 of 1.33, so a 16:9
                // picture size is requested; 1440×1080 gives 1.333 and selects 4:3.
                if (isAspectRatioClose(screenW, screenH, 1.33F)) {
                    pictureSize = getOptimalPictureSize(parameter, 4 / 3F);
                } else {
                    pictureSize = getOptimalPictureSize(parameter, 16 / 9F);
                }
                parameter.setPictureSize(pictureSize.width, pictureSize.height);
                camera.setParameters(parameter);
                camera.startPreview();//重新开启预览
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 预览尺寸
    private Camera.Size getOptimalPreviewSize(Camera.Parameters parameters) throws Exception {
        // Picks the widest supported preview size no wider than 2000 px, and on equal widths the
        // first listed is kept. Height and ratio are not checked. If nothing fits, the first
        // supported size is used.
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size selectedSize = null;
        // 选择宽度不超过2000的最大预览尺寸
        for (Camera.Size size : sizes) {
            if (size.width <= 2000) {
                if (selectedSize == null || size.width > selectedSize.width) {
                    selectedSize = size;
                }
            }
        }
        if (selectedSize == null) {
            return sizes.get(0);
        }
        return selectedSize;
    }

    /**
     * 拍摄照片尺寸
     *
     * @param parameters
     * @param ration 宽高比 16:9(1.777) 4:3(1.333)
     * @return 符合宽高比且宽高不超过2000的最大尺寸，没有则返回第一个支持的尺寸
     * @throws Exception
     */
    private Camera.Size getOptimalPictureSize(Camera.Parameters parameters, float ration) throws Exception {
        // Ratios are compared by exact float equality: 1920×1080 gives 1.7777778, equal to 16/9F,
        // and qualifies, while 4000×3000 matches 4/3F but is skipped because its width exceeds
        // 2000.
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        Camera.Size selectedSize = null;
        float ratio = 0;
        //选择宽高比一致且宽高不超过2000的最大尺寸
        for (Camera.Size size : sizes) {
            ratio = (float) size.width / size.height;
            if (ratio == ration &&
                    size.width <= 2000 && size.height <= 2000
            ) {
                if (selectedSize == null || size.width > selectedSize.width) {
                    selectedSize = size;
                }
            }
        }
        if (selectedSize == null) {
            return sizes.get(0);
        }
        return selectedSize;
    }


    private boolean isAspectRatioClose(int width, int height, float aspectRatio) {
        float actualAspectRatio = (float) width / height;
        // Tolerance is 0.2 in absolute ratio; for example, 1.5 against 1.33 differs by 0.17 and
        // counts as close.
        return Math.abs(actualAspectRatio - aspectRatio) <= 0.2;
    }

}
