/*
 * Every decoded or typed code goes through handleCode. It picks a route from the code's prefix or
 * its link's host and path, then opens another screen and closes, asks the presenter for a socket
 * lookup or a house join, or shows the text. The handling flag blocks further codes until a route
 * opens scanning again: the plain-text dialog, onRetry after a failed request, or showError. The
 * camera runs between onStart and onStop.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.scan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.blankj.utilcode.util.ToastUtils;

import com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5.WebWYActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.tempPayNew.TempPayNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.recharge_home.RechargeHomeNewActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.EventHomesRefresh;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.RechargeSocketInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * The scanner of the home tab and of scan-to-charge. A decoded text (from the camera view, or typed
 * into the field below it) is routed by what it names:
 * <ul>
 * <li>a parking code (a link whose path or host names "park", or "park:CODE") opens
 * TempPayNewActivity with "bundle_data" {payType: the link's "type" or "outpark", codeId};</li>
 * <li>a charging-socket code (a link whose path or host names "charge", "charge:CODE", or any code
 * when opened for charging with "scan_type"="recharge") is looked up
 * (ChargeEndpoints.querySocketInfo) and opens RechargeHomeNewActivity with "bundle_data";</li>
 * <li>a house's member code ("AddMember:CODE,TIME", shown by MyHouseActivity and AddMemberActivity)
 * adds the resident to that house (PropertyEndpoints.scanQrCode);</li>
 * <li>any other link opens in WebWYActivity; other text is shown.</li>
 * </ul>
 */
public class ScanActivity extends BaseActivity<ScanPresenter> implements ScanContract.View, QRCodeView.Delegate {

    private ZBarView zbarView;
    private EditText etCode;
    /**
     * Empty unless the intent has "scan_type"; only the value "recharge" changes routing.
     */
    private String scanType = "";
    /**
     * Set while a code is being handled, so further decodes are ignored until it is done.
     */
    private boolean handling;

    @Override
    protected ScanPresenter createPresenter() {
        return new ScanPresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_scan);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("扫一扫");
        setLeftButtonImage(R.mipmap.ic_back_black);
        // hasExtra keeps a null from getStringExtra from replacing the empty default.
        if (getIntent().hasExtra("scan_type")) {
            scanType = getIntent().getStringExtra("scan_type");
        }
        zbarView = findViewById(R.id.zbarview);
        zbarView.setDelegate(this);
        etCode = findViewById(R.id.et_code);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_confirm_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showError("请输入编码");
                    return;
                }
                // Typed codes take the same path as scanned ones, including the handling flag.
                handleCode(code);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        zbarView.startCamera();
        // Camera and spotting start each time the screen becomes visible; onStop stops the camera.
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
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
        handleCode(result);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showError("打开相机出错，可手动输入编码");
    }

    private void handleCode(String code) {
        // Ignores a code that arrives while another is being handled, and any empty one.
        if (handling || TextUtils.isEmpty(code)) {
            return;
        }
        handling = true;
        // Prefixes are matched on a lower-cased copy, but codes are cut from the original, so
        // "PARK:Ab12" opens parking with code "Ab12"; "AddMember:" alone is matched
        // case-sensitively.
        String text = code.trim();
        String lower = text.toLowerCase();
        if (lower.startsWith("park:")) {
            openParking("outpark", text.substring(5));
        } else if (text.startsWith("AddMember:")) {
            // The rest after the 10-character prefix is split on commas and only the first piece
            // is sent: "AddMember:abc,99" sends "abc".
            presenter.scanQrCode(text.substring(10).split(",")[0]);
        } else if (lower.startsWith("charge:")) {
            presenter.querySocketInfo(text.substring(7));
        } else if (lower.startsWith("http://") || lower.startsWith("https://")) {
            Uri uri = Uri.parse(text);
            // Host and path are joined, so "park" or "charge" anywhere in either counts; the query
            // string is left out.
            String where = ((uri.getHost() == null ? "" : uri.getHost()) + (uri.getPath() == null ? "" : uri.getPath())).toLowerCase();
            String codeId = uri.getQueryParameter("codeId");
            // Parking is tested first, so a link naming both goes to parking. A link without
            // codeId falls through to the web view.
            if (where.contains("park") && !TextUtils.isEmpty(codeId)) {
                String type = uri.getQueryParameter("type");
                openParking(TextUtils.isEmpty(type) ? "outpark" : type, codeId);
            } else if ((where.contains("charge") || "recharge".equals(scanType)) && !TextUtils.isEmpty(codeId)) {
                presenter.querySocketInfo(codeId);
            } else {
                Intent intent = new Intent(this, WebWYActivity.class);
                intent.putExtra("wy_url", text);
                startActivity(intent);
                finish();
            }
        } else if ("recharge".equals(scanType)) {
            // In recharge mode, plain text is taken as a socket code.
            presenter.querySocketInfo(text);
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("扫描结果")
                    .setMessage(text)
                    .setPositiveButton("确定", null)
                    .show();
            // The dialog is the only route handled entirely here, so it opens scanning again
            // itself.
            handling = false;
            zbarView.startSpotAndShowRect();
        }
    }

    /**
     * Opens the parking payment screen and closes the scanner; handling stays set because the
     * screen is finishing.
     */
    private void openParking(String payType, String codeId) {
        Bundle bundle = new Bundle();
        bundle.putString("payType", payType);
        bundle.putString("codeId", codeId);
        Intent intent = new Intent(this, TempPayNewActivity.class);
        intent.putExtra("bundle_data", bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSocketInfoLoaded(RechargeSocketInfo.DataBean socketInfo) {
        Bundle bundle = new Bundle();
        // getCardInfo is non-null here because the presenter calls this only when card info is
        // present. The socket part is optional, and its three keys are left out when it is
        // missing.
        bundle.putSerializable(RechargeHomeNewActivity.cardInfoBeanKey, socketInfo.getCardInfo());
        bundle.putString(RechargeHomeNewActivity.cardIdKey, socketInfo.getCardInfo().getCardno());
        if (socketInfo.getSocket() != null) {
            bundle.putSerializable(RechargeHomeNewActivity.socketBeanKey, socketInfo.getSocket());
            bundle.putString(RechargeHomeNewActivity.socketIdKey, socketInfo.getSocket().getMacid());
            bundle.putString(RechargeHomeNewActivity.stakeIdKey, socketInfo.getSocket().getStationno());
        }
        Intent intent = new Intent(this, RechargeHomeNewActivity.class);
        intent.putExtra("bundle_data", bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onHouseJoined() {
        ToastUtils.showShort("已加入该房屋");
        EventBus.getDefault().post(new EventHomesRefresh());
        finish();
    }

    /**
     * The code could not be used; scanning goes on.
     */
    @Override
    public void onRetry() {
        // Clears the flag and restarts spotting, so the next code found is routed.
        handling = false;
        zbarView.startSpotAndShowRect();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Only the flag is cleared here; after each failed request the presenter also calls
        // onRetry, which restarts spotting.
        handling = false;
    }
}
