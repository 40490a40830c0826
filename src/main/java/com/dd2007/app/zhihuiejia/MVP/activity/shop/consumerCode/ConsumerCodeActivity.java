/*
 * Shows an order's consumer code as text, its order number, and the same code as a QR image.
 * onCreate reads both extras before the layout is set. initView fills the text lines and keeps
 * ivQrCode. initData encodes the code on a worker thread and posts the bitmap back to ivQrCode on
 * the UI thread.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.consumerCode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

/**
 * 消费码: the code of a to-the-shop / service order ("consumerCode") as text and QR code, for the
 * shop to scan; "orderNo" is shown below it.
 */
public class ConsumerCodeActivity extends BaseActivity {

    private String consumerCode;
    private String orderNo;
    private ImageView ivQrCode;
    private Thread encodeThread;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the screen makes no requests and works only from its extras.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        consumerCode = getIntent().getStringExtra("consumerCode");
        orderNo = getIntent().getStringExtra("orderNo");
        setContentLayout(R.layout.activity_consumer_code);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("消费码");
        setLeftButtonImage(R.mipmap.ic_back_black);
        ivQrCode = findViewById(R.id.iv_consumer_qr_code);
        TextView tvCode = findViewById(R.id.tv_consumer_code);
        TextView tvOrderNo = findViewById(R.id.tv_consumer_order_no);
        // The empty check keeps a missing extra from printing as the word null after the colon,
        // since string concatenation turns a null into "null".
        tvCode.setText("消费码：" + (TextUtils.isEmpty(consumerCode) ? "" : consumerCode));
        tvOrderNo.setText("订单编号：" + (TextUtils.isEmpty(orderNo) ? "" : orderNo));
    }

    @Override
    protected void initData() {
        // Without a code nothing is encoded; the failure message is shown and the QR image keeps
        // its layout default.
        if (TextUtils.isEmpty(consumerCode)) {
            showFailure("暂无消费码");
            return;
        }
        // Encoding runs off the main thread, as QRCodeEncoder asks.
        final String content = consumerCode;
        encodeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Builds a 600 by 600 pixel bitmap; a null result means encoding failed, which the
                // check below handles.
                final Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(content, 600);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have finished while encoding ran, so the image is only
                        // set on a live screen and with a real bitmap.
                        if (!isFinishing() && bitmap != null) {
                            ivQrCode.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
        encodeThread.start();
    }
}
