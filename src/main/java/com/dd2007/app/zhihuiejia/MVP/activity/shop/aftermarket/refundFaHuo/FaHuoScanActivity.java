/*
 * Runs a ZBar camera scanner. When it is launched with scanType "expressageNo", it returns the
 * first decoded text to the caller as the "expressageNo" result extra and closes. initView reads
 * the scan type and makes this activity the scanner's delegate. onStart and onStop open and close
 * the camera, so the camera is held only while the screen is visible, and onDestroy releases the
 * scanner view.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundFaHuo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;

public class FaHuoScanActivity extends BaseActivity implements QRCodeView.Delegate {

    private ZBarView zbarView;
    /**
     * The default is empty rather than null, so the equals check on a scan also works when no
     * extra was passed. With the default, a scan only vibrates and the activity stays open.
     */
    private String scanType="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_fa_huo_scan);

    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }
    @Override
    protected void initView() {

        setTopTitle("扫码");
        if (getIntent().hasExtra("scanType")){
            scanType=getIntent().getStringExtra("scanType");
        }

        zbarView = findViewById(R.id.zbarview);
        zbarView.setDelegate(this);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        zbarView.startCamera();
        // Spotting is started after startCamera so decoding runs on an open camera.
        zbarView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        zbarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zbarView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {

        vibrate();
        // For any other scan type the device vibrates, but nothing is returned and the activity
        // stays open.
        if (scanType.equals("expressageNo")){
            Intent intent=new Intent();
            intent.putExtra("expressageNo",result);
            // SendBackGoodsActivity reads this extra under request code 1011 to fill its
            // tracking-number field.
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

        Toast.makeText(this,"打开相机出错",Toast.LENGTH_LONG).show();
    }

    /**
     * Gives a 200 ms vibration as feedback for a decoded scan.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }
}
