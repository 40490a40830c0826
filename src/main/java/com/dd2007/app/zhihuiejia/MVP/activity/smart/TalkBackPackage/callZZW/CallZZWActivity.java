/*
 * Runs the ringing and in-call screen for one intercom unit, whose id and serial number come from
 * the intent and go with every request. A main-thread handler holds a 60-second timeout that
 * closes the screen unless connected has turned true. Answering asks the presenter to connect, and
 * onCallConnected then sets connected, cancels the timeout and hides the answer button. Opening
 * the door can be requested while ringing or connected. release clears the pending timeout so it
 * cannot fire after the screen is gone.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.callZZW;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;

/**
 * Incoming call from an intercom unit, opened by the push "ldtx" with the push's extras
 * ("intercomId", "serialNumber", "deviceName", "houseName"). "接听" connects the call (the video
 * area is a plain view: no video engine here), "开门" opens the unit's door, "挂断" ends. An
 * unanswered call ends by itself after 60 seconds.
 */
public class CallZZWActivity extends BaseActivity<CallZZWPresenter> implements CallZZWContract.View {

    /**
     * 60 seconds, given in milliseconds for postDelayed.
     */
    private static final long RING_TIMEOUT_MS = 60 * 1000;

    private String intercomId;
    private String serialNumber;
    private TextView tvCallState;
    private TextView tvAnswer;
    /**
     * Set only by onCallConnected; the timeout and the answer button both check it.
     */
    private boolean connected;
    /**
     * Bound to the main looper so the timeout runs on the UI thread and can show a message and
     * finish the activity.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            // The check keeps a connected call open even if this runnable still runs.
            if (!connected) {
                showError("对方已挂断");
                finish();
            }
        }
    };

    @Override
    protected CallZZWPresenter createPresenter() {
        return new CallZZWPresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the intent once; the listeners send these two values with every connect and
        // open-door request.
        intercomId = getIntent().getStringExtra("intercomId");
        serialNumber = getIntent().getStringExtra("serialNumber");
        setContentLayout(R.layout.activity_call_zzw);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("可视对讲");
        setLeftButtonImage(R.mipmap.ic_back_black);
        tvCallState = findViewById(R.id.tv_call_state);
        tvAnswer = findViewById(R.id.tv_answer);
        // The title is the house name and a space, then the device name, or "门口机" when the device
        // name is empty. For example, only a house name "A1" gives "A1 门口机", and neither gives
        // "门口机".
        String deviceName = getIntent().getStringExtra("deviceName");
        String houseName = getIntent().getStringExtra("houseName");
        ((TextView) findViewById(R.id.tv_device_name)).setText(
                (TextUtils.isEmpty(houseName) ? "" : houseName + " ") + (TextUtils.isEmpty(deviceName) ? "门口机" : deviceName));
        tvCallState.setText("来电中…");
        // Starts the ringing countdown; only onCallConnected or release cancels it.
        handler.postDelayed(timeout, RING_TIMEOUT_MS);
    }

    @Override
    protected void initListener() {
        tvAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored once the call is connected.
                if (!connected) {
                    presenter.connect(intercomId, serialNumber);
                }
            }
        });
        findViewById(R.id.tv_open_door).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not gated on connected, so the door can be opened while the call is still
                // ringing.
                presenter.openDoor(intercomId, serialNumber);
            }
        });
        findViewById(R.id.tv_hang_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCallConnected() {
        connected = true;
        // Stops the countdown so a connected call is never closed by it.
        handler.removeCallbacks(timeout);
        tvCallState.setText("通话中");
        tvAnswer.setVisibility(View.GONE);
    }

    @Override
    public void onDoorOpened() {
        tvCallState.setText("门已打开");
        showError("开门成功");
    }

    @Override
    protected void release() {
        // Without this, a queued timeout could show its message and call finish on a screen that
        // is already closing.
        handler.removeCallbacks(timeout);
    }
}
