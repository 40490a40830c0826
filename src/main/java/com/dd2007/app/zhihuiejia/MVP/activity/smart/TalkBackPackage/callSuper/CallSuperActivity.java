/*
 * Runs the incoming video intercom call screen. Call details come in as intent extras, read in
 * onCreate and again in onNewIntent. A call younger than 30 s starts ringing, vibrating and a
 * BaiduRtcRoom; an older one only shows that the other side hung up. Answering logs into the room,
 * and the room's login event schedules the handler step that checks publishers and starts the
 * duration timer. The single Handler works as a timer and state machine for ringing, timeouts,
 * duration display and the periodic keep-call prompt. Hang-up, door opening and the end of the
 * call all leave the room and finish the activity.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.callSuper;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.rtc.BaiduRtcRoom;
import com.baidu.rtc.RTCVideoView;
import com.baidu.rtc.RtcParameterSettings;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.OpenDoor.OpenDoor;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.authorization.AuthorizationActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.service.CallHintService;
import com.dd2007.app.zhihuiejia.tools.LogUtil;
import com.dd2007.app.zhihuiejia.view.dialog.ConfirmDialog;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives room events from the RTC SDK, results such as onDoorOpened from the presenter, the
 * keep-call dialog buttons and permission results.
 */
public class CallSuperActivity extends BaseActivity
        implements BaiduRtcRoom.BaiduRtcRoomDelegate, TalkBackContract.TalkBackView, ConfirmDialog.ConfirmDialogListener ,EasyPermissions.PermissionCallbacks{
    /**
     * Delegates to newPresenter; every presenter call below casts presenter to TalkBackPresenter
     * and relies on that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onAfterInit() {
    }

    @BindView(R.id.locallayout)
    RTCVideoView locallayout;

    @BindView(R.id.remotelayout)
    RTCVideoView remotelayout;
    @BindView(R.id.ll_accept_call)
    LinearLayout llAcceptCall;
    @BindView(R.id.ll_open_btn)
    LinearLayout llOpenBtn;


    @BindView(R.id.iv_speakerphone)
    ImageView ivSpeakerphone;
    @BindView(R.id.tv_speakerphone)
    TextView tvSpeakerphone;
    @BindView(R.id.ll_speakerphone)
    LinearLayout llSpeakerphone;

    @BindView(R.id.iv_micmute)
    ImageView ivMicmute;
    @BindView(R.id.tv_micmute)
    TextView tvMicmute;
    @BindView(R.id.ll_micmute)
    LinearLayout llMicmute;

    @BindView(R.id.call_time_tv)
    TextView callTimeTv;
    @BindView(R.id.iv_remote_render)
    ImageView ivRemoteRender;
    @BindView(R.id.tv_talkback_name)
    TextView tvTalkbackName;

    /**
     * Created in startCall. While it is non-null, onNewIntent only refreshes the fields and does
     * not set up a second call.
     */
    protected BaiduRtcRoom rtcRoom;

    /**
     * Static, so it is shared by every instance of this screen; it is fetched lazily the first
     * time notifications are cleared.
     */
    private static NotificationManager notificationManager;
    /**
     * Message codes handled by handler; each one is posted or removed to move the call between
     * ringing, connecting, talking and ended.
     */
    private static final int VIDEO_CALL_SUCCESS_CANCEL = 1001;
    private static final int ROOM_LOGOUT_CANCEL = 1003;
    private static final int CALL_END = 1004;
    private static final int CALL_RING_VIBRATE = 1005;
    private static final int CALLING_TIME_OVER = 1006;
    private static final int CALLED_ACCEPT = 1007;
    private static final int CALL_NO_RESPONSE = 1008;

    /**
     * Passed as VideoResolution to the room settings in startCall.
     */
    String videoResolution = "640x480-1000kbps";

    private String recordId = "";
    private String deviceName = "";
    private String filePath = "";
    private String rtcAppId = "YOUR_RTC_APP_ID";
    private String rtcRoomName = "2222";
    private String rtcToken = "";
    private String deviceId = "";
    private String taskId = "";
    private String createTime = "";

    private String houseId = "";
    private String propertyId = "";
    private String rtcUserId = "";
    /**
     * Stays 1 when no intent carries rtcToken; otherwise it is parsed from rtcUserId, with 1000
     * used when parsing fails.
     */
    private long rtcUid = 1;


    /**
     * Requested with request code 10001 when either permission is missing; the call goes on
     * whatever the answer.
     */
    private String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    /**
     * Created on the main thread, so every step below runs there and may touch views and rtcRoom
     * without locking.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            LogUtil.info("超级屏-----msg.what:" + msg.what);
            switch (msg.what) {
                // Posted 1 s after room event 100. Removing CALLED_ACCEPT here stops the 5 s
                // accept fallback from closing a call that did connect.
                case VIDEO_CALL_SUCCESS_CANCEL:
                    handler.removeMessages(CALLED_ACCEPT);
                    llAcceptCall.setVisibility(View.GONE);
                    ivRemoteRender.setVisibility(View.GONE);
                    llSpeakerphone.setVisibility(View.VISIBLE);
                    llMicmute.setVisibility(View.VISIBLE);
                    BaiduRtcRoom.UserList userList = rtcRoom.queryUserListOfRoom();

                    long[] publishers = userList.Publishers;
                    LogUtil.info("超级屏-----publishers:" +publishers.length);
                    // Two or more publishers count as connected. One or none means nobody else is
                    // streaming, so the screen reports a hang-up and closes.
                    if(publishers.length>1){
                        ((TalkBackPresenter) presenter).answerCall(recordId);
                        // The duration tick and the 60 s keep-call prompt start only once a call
                        // is connected, both measured from callStartTime.
                        callStartTime = System.currentTimeMillis();
                        handler.sendEmptyMessageDelayed(CALL_END, 1000);
                        handler.sendEmptyMessageDelayed(CALLING_TIME_OVER, 60 * 1000);
                    }else {
                        showFailure("对方已挂断");
                        CallSuperActivity.this.finish();
                    }
                    break;
                case CALL_END:
                    // Rewrites the elapsed time and re-arms every second until onDestroy clears
                    // the handler.
                    callTimeTv.setText(formatCallDuration(callStartTime));
                    handler.sendEmptyMessageDelayed(CALL_END, 1000);//每隔1秒刷新通话时长
                    break;
                // Shows the prompt and re-arms itself, so it repeats every 60 s. Confirming keeps
                // the call; cancelling leaves the room through onCancel.
                case CALLING_TIME_OVER://通话后，1分钟提示
                    ConfirmDialog confirmDialog = new ConfirmDialog.ConfirmDialogBuilder(CallSuperActivity.this)
                            .setContent("即将关闭通话，点击确定继续通话")
                            .setRequestCode(OpenDoor.DIALOG_REQUEST_CODE)
                            .setListener(CallSuperActivity.this)
                            .setCancelText("取消")
                            .setConfirmText("确定")
                            .build();
                    confirmDialog.show();
                    handler.sendEmptyMessageDelayed(CALLING_TIME_OVER, 60 * 1000);
                    break;
                // Posted by room events 101, 102, 103 and 105 (login timeout, login failure,
                // disconnect, and a member leaving).
                case ROOM_LOGOUT_CANCEL:
                    showFailure("对方已挂断");
                    if (rtcRoom != null) {
                        rtcRoom.logoutRtcRoom();// 离开房间
                        rtcRoom.destroy();//销毁
                    }
                    CallSuperActivity.this.finish();
                    break;
                // Together with vibrate's 1000 ms pulse, the 2000 ms re-arm gives 1 s of buzzing
                // then 1 s of pause. Answering removes it, and onDestroy clears it on every other
                // exit.
                case CALL_RING_VIBRATE:
                    vibrate();
                    handler.sendEmptyMessageDelayed(CALL_RING_VIBRATE, 2000);
                    break;
                // Posted 30 s after startCall; answering removes it. If it fires, nobody answered.
                case CALL_NO_RESPONSE:
                    showFailure("通话未接通");
                    if (rtcRoom != null) {
                        rtcRoom.logoutRtcRoom();// 离开房间
                        rtcRoom.destroy();//销毁
                    }
                    CallSuperActivity.this.finish();
                    break;
                // Posted 5 s after tapping accept. It fires only if VIDEO_CALL_SUCCESS_CANCEL has
                // not removed it first, for example when room login is slow or fails silently.
                case CALLED_ACCEPT:
                    showFailure("对方已接通");
                    if (rtcRoom != null) {
                        rtcRoom.logoutRtcRoom();// 离开房间
                        rtcRoom.destroy();//销毁
                    }
                    CallSuperActivity.this.finish();
                    break;
            }
        }
    };


    /**
     * Set once on accept and never reset; read only by the hang-up button.
     */
    private boolean callAccepted = false;
    /**
     * Both flags start true and are flipped after the UI is updated, so the label and icon are
     * chosen from the old value.
     */
    private boolean speakerOn = true;
    private boolean micMuted = true;
    /**
     * Wall-clock milliseconds when the call connected; formatCallDuration subtracts it from the
     * current time.
     */
    long callStartTime;


    //来电铃声
    private MediaPlayer mediaPlayer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen, and the flags that follow make the call show over the lock screen, wake the
        // display and keep it on while ringing or talking.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // Extras are read only when rtcToken is present; otherwise the field defaults above stay
        // in place.
        if (getIntent().hasExtra("rtcToken")) {
            recordId = getIntent().getStringExtra("recordId");
            deviceName = getIntent().getStringExtra("deviceName");
            filePath = getIntent().getStringExtra("filePath");
            rtcToken = getIntent().getStringExtra("rtcToken");
            rtcAppId = getIntent().getStringExtra("rtcAppId");
            rtcRoomName = getIntent().getStringExtra("rtcRoomName");
            deviceId = getIntent().getStringExtra("deviceId");
            taskId = getIntent().getStringExtra("taskId");
            createTime = getIntent().getStringExtra("createTime");
            propertyId = getIntent().getStringExtra("propertyId");
            houseId = getIntent().getStringExtra("houseId");
            rtcUserId = getIntent().getStringExtra("rtcUserId");
            // Long.valueOf throws NumberFormatException for null or non-numeric text such as
            // "abc", so such ids fall back to 1000.
            try {
                rtcUid = Long.valueOf(rtcUserId);
            } catch (Exception e) {
                rtcUid = 1000;
            }

            LogUtil.info("超级屏------recordId：" + recordId + " deviceName：" + deviceName + " filePath：" +
                    filePath + " rtcAppId：" + rtcAppId + " rtcRoomName：" + rtcRoomName +
                    " deviceId：" + deviceId + " rtcUserId：" + rtcUid + " taskId：" + taskId + " startTime：" + createTime);

        }

        // The layout is set here, after the extras are read, so views bound by BindView are not
        // used before this point.
        setContentLayout(R.layout.activity_call_super);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("rtcToken")) {
            recordId = intent.getStringExtra("recordId");
            deviceName = intent.getStringExtra("deviceName");
            filePath = intent.getStringExtra("filePath");
            rtcToken = intent.getStringExtra("rtcToken");
            rtcAppId = intent.getStringExtra("rtcAppId");
            rtcRoomName = intent.getStringExtra("rtcRoomName");
            deviceId = intent.getStringExtra("deviceId");
            taskId = intent.getStringExtra("taskId");
            createTime = intent.getStringExtra("createTime");
            propertyId = intent.getStringExtra("propertyId");
            houseId = intent.getStringExtra("houseId");
            rtcUserId = intent.getStringExtra("rtcUserId");
            try {
                rtcUid = Long.valueOf(rtcUserId);
            } catch (Exception e) {
                rtcUid = 1000;
            }

            LogUtil.info("超级屏------onNewIntent recordId：" + recordId + " deviceName：" + deviceName + " filePath：" +
                    filePath + " rtcAppId：" + rtcAppId + " rtcRoomName：" + rtcRoomName +
                    " deviceId：" + deviceId + " rtcUserId：" + rtcUid + " taskId：" + taskId + " startTime：" + createTime);
        }


        // Clears every notification of the app, such as the one announcing this call, whenever a
        // new intent arrives.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } else {
            notificationManager.cancelAll();
        }
        // A call is set up only if this instance has none yet; later intents for a live screen
        // only overwrite the fields above.
        if (rtcRoom == null) {
            if (!TextUtils.isEmpty(rtcToken)) {
                tvTalkbackName.setText("" + deviceName);
                RequestOptions options = new RequestOptions();
                options.error(R.mipmap.talkback_bg);
                options.placeholder(R.mipmap.talkback_bg);
                Glide.with(this)
                        .load(filePath)
                        .apply(options)
                        .into(ivRemoteRender);
            }

            if (!EasyPermissions.hasPermissions(this, permissions)) {
                EasyPermissions.requestPermissions(this, getResources().getString(R.string.guide_perms), 10001, permissions);
            }

            if (!TextUtils.isEmpty(createTime)) {
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateString2 = TimeUtils.getNowString();
                // TimeUtils.getTimeSpan gives now minus createTime in seconds. With createTime
                // 10:00:00 and now 10:00:20 the span is 20, so the call rings; at 10:00:45 it is
                // 45, and the screen only shows that the other side hung up.
                long timeSpan = TimeUtils.getTimeSpan(dateString2, createTime, simpleDateFormat2, TimeConstants.SEC);
                if (timeSpan < 30) {
                    startCall();
                } else {
                    callTimeTv.setText("对方已挂断");
                    llOpenBtn.setVisibility(View.GONE);
                    llAcceptCall.setVisibility(View.GONE);
                }
            } else {
                startCall();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // Removing all messages and callbacks stops the ring, vibration, duration tick, timeouts
        // and a pending onDoorOpened runnable from running after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        stopRingtone();
        if(rtcRoom!=null){
            rtcRoom.destroy();
        }
        super.onDestroy();
    }

    protected TalkBackPresenter newPresenter() {
        return new TalkBackPresenter(tag);
    }

    @Override
    protected void initData() {
        setTranslucentStatus(true);
        // Finishes the task named by taskId when one came in, then reports cancelCall for recordId
        // before the ringing starts.
        if (!TextUtils.isEmpty(taskId)) {
            ((TalkBackPresenter) presenter).finishTask(taskId);//完成任务
        }

        ((TalkBackPresenter) presenter).cancelCall(recordId);

        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.cancelAll();
        if (!TextUtils.isEmpty(rtcToken)) {
            tvTalkbackName.setText("" + deviceName);
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.talkback_bg);
            options.placeholder(R.mipmap.talkback_bg);
            Glide.with(this)
                    .load(filePath)
                    .apply(options)
                    .into(ivRemoteRender);
        }
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.guide_perms), 10001, permissions);
        }

        // Applies the same 30 s freshness rule as onNewIntent; a stale call shows the hung-up
        // state and never starts ringing or the room.
        if (!TextUtils.isEmpty(createTime)) {
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateString2 = TimeUtils.getNowString();
            long timeSpan = TimeUtils.getTimeSpan(dateString2, createTime, simpleDateFormat2, TimeConstants.SEC);
            if (timeSpan < 30) {
                startCall();
            } else {
                callTimeTv.setText("对方已挂断");
                llOpenBtn.setVisibility(View.GONE);
                llAcceptCall.setVisibility(View.GONE);
            }
        } else {
            startCall();
        }
    }

    protected void startCall() {
        // Hands the same call extras to CallHintService, so the service sees exactly what this
        // screen was started with.
        Intent intent = new Intent(this, CallHintService.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("filePath", filePath);
        intent.putExtra("rtcToken", rtcToken);
        intent.putExtra("rtcAppId", rtcAppId);
        intent.putExtra("rtcRoomName", rtcRoomName);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("createTime", createTime);
        intent.putExtra("propertyId", propertyId);
        intent.putExtra("houseId", houseId);
        intent.putExtra("rtcUserId", rtcUserId);
        startService(intent);


        // Vibration starts at once; CALL_NO_RESPONSE ends the screen after 30 s unless accept
        // removes it.
        handler.sendEmptyMessage(CALL_RING_VIBRATE);// 来电振动
        handler.sendEmptyMessageDelayed(CALL_NO_RESPONSE, 30 * 1000);// 30秒未接通则结束

        startRingtone(getContext());//开始响铃
        // If this returns null, ringing and the timeouts still run, but accepting only stops the
        // ring and arms the 5 s CALLED_ACCEPT fallback.
        rtcRoom = BaiduRtcRoom.initWithAppID(this, rtcAppId, rtcToken);
        if (rtcRoom != null) {
            rtcRoom.setBaiduRtcRoomDelegate(this);
            RtcParameterSettings tmpSetting = RtcParameterSettings.getDefaultSettings();
            tmpSetting.VideoResolution = videoResolution;// 分辨率
            tmpSetting.VideoFps = 30;

            // With auto-publish and auto-subscribe on, logging in is enough to send local media
            // and receive remote media into the two views set below.
            tmpSetting.AutoPublish = true;// 设置true说明，加入房间就开始发布本地音视频流
            tmpSetting.AutoSubScribe = true;// 设置true说明，可以订阅远程音视频流
            rtcRoom.setParamSettings(tmpSetting, RtcParameterSettings.RtcParamSettingType.RTC_PARAM_SETTINGS_ALL);
            rtcRoom.setMediaServerURL("wss://rtc2.exp.bcelive.com/janus");
            rtcRoom.setLocalDisplay(locallayout);//设置本地接受端对象
            rtcRoom.setRemoteDisplay(remotelayout);//设置远端接受端对象
        }
    }

    /**
     * Needs a non-null rtcRoom; the accept button is the only caller and checks that first.
     * Success or failure comes back through onRoomEventUpdate.
     */
    protected void loginRoom() {
        LogUtil.info("超级屏------DoLogin");
        UserBean userBean = BaseApplication.getCurrentUser();
        rtcRoom.loginRtcRoomWithRoomName(rtcRoomName, rtcUid, userBean.getUserName(), false, true);//房间名,用户id，用户昵称。是否纯推流，以及是否拉取主播流
    }


    @OnClick({R.id.ll_accept_call, R.id.ll_hangup_call, R.id.ll_speakerphone, R.id.ll_micmute, R.id.ll_open_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_accept_call://接听、响应安防
                if (notificationManager != null) {
                    notificationManager.cancelAll();
                }
                LogUtil.info("超级屏------ll_accept_call");
                try {
                // callAccepted decides whether hanging up later sends hangupCall.
                callAccepted = true;
                // The ring and the no-answer timeout stop. The 5 s CALLED_ACCEPT fallback closes
                // the screen unless room event 100 leads to VIDEO_CALL_SUCCESS_CANCEL in time.
                handler.removeMessages(CALL_RING_VIBRATE);
                handler.removeMessages(CALL_NO_RESPONSE);
                handler.sendEmptyMessageDelayed(CALLED_ACCEPT, 5000);

               stopRingtone();//结束铃声
                if (rtcRoom != null) {
                    // Disabling the button keeps a second tap from logging into the room again
                    // while the first login is pending.
                    llAcceptCall.setEnabled(false);
                    callTimeTv.setText("呼叫中...");
                    loginRoom();
                }
                } catch (Exception e) {
                    showFailure("对方已挂断");
                    CallSuperActivity.this.finish();
                }
                break;
            case R.id.ll_hangup_call://挂断
                if (notificationManager != null) {
                    notificationManager.cancelAll();
                }
                // Hanging up before answering sends hangupCall for recordId. After answering,
                // it only leaves the room.
                if (!callAccepted) {
                    ((TalkBackPresenter) presenter).hangupCall(recordId);
                }
                stopRingtone();//结束铃声
                // Leaves and destroys the room; finish then triggers onDestroy, which clears the
                // handler's vibration and timers.
                if (rtcRoom != null) {
                    rtcRoom.logoutRtcRoom();// 离开房间
                    rtcRoom.destroy();//销毁
                }
                CallSuperActivity.this.finish();
                break;
            case R.id.ll_speakerphone://扬声器
                    if (rtcRoom != null) {
                        // With speakerOn true, the first tap shows "打开" and the closed icon,
                        // switches the speaker and flips the flag to false.
                        tvSpeakerphone.setText(speakerOn ? "打开" : "关闭");
                        ivSpeakerphone.setImageDrawable(getResources().getDrawable(speakerOn ? R.mipmap.talkback_speakerphone_close : R.mipmap.talkback_speakerphone_open));
                        speakerOn = !speakerOn;
                        rtcRoom.switchLoundSpeaker();//扬声器
                    }
                break;
            case R.id.ll_micmute://麦克风
                    if (rtcRoom != null) {

                        // micMuted starts true while event 100 unmutes the room, so the first tap
                        // calls muteMicphone(true), mutes the microphone and flips the flag to
                        // false. The next tap unmutes it.
                        tvMicmute.setText(micMuted ? "打开" : "关闭");
                        ivMicmute.setImageDrawable(getResources().getDrawable(micMuted ? R.mipmap.talkback_micmute_close : R.mipmap.talkback_micmute_open));
                        rtcRoom.muteMicphone(micMuted);// 关闭麦克风
                        micMuted = !micMuted;
                    }
                break;
            case R.id.ll_open_btn://授权开门
                if (notificationManager != null) {
                    notificationManager.cancelAll();
                }
                ((TalkBackPresenter) presenter).openDoor(deviceId, recordId, houseId);
                break;
        }
    }

    /**
     * 开始通话铃声
     */
    public void startRingtone(Context context) {
        // Loops until stopRingtone stops and releases it.
        mediaPlayer = MediaPlayer.create(this, R.raw.call_sound);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    /**
     * 停止通话铃声
     */
    public void stopRingtone() {
        // Clearing the field makes repeat calls harmless, for example hang-up followed by
        // onDestroy.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 通话振动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        assert vibrator != null;
        // A single 1000 ms pulse; CALL_RING_VIBRATE repeats it.
        vibrator.vibrate(1000);
    }


    /**
     * 格式化通话时长（mm:ss）
     */
    public static String formatCallDuration(long startTime) {
        // Example: 125,000 ms elapsed gives min 2 and sec 5, shown as "02:05". Minutes are not
        // capped at 59, so 100 minutes shows as "100:00".
        long time = System.currentTimeMillis() - startTime;
        long min = time / (60 * 1000);
        long sec = time % (60 * 1000) / 1000;
        StringBuilder sb = new StringBuilder();
        if (min < 10) {
            sb.append("0");
        }
        sb.append(min);
        sb.append(":");
        if (sec < 10) {
            sb.append("0");
        }
        sb.append(sec);
        return sb.toString();
    }

    @Override
    public void onEngineStatisticsInfo(int i) {

    }

    @Override
    public void onRoomEventUpdate(int i, long l, String s) {
        // The SDK may call this off the main thread, so handling is posted to the UI thread, where
        // handler and the views are used.
        runOnUiThread(() -> handleRoomEvent(i));
    }

    private void handleRoomEvent(int i) {
        String info;
        switch (i) {

            // Unmutes the microphone and switches the speaker once. The publisher check waits 1 s
            // so the remote side has time to appear in the room's user list.
            case 100:// 登录成功
                rtcRoom.muteMicphone(false);// 打开麦克风
                rtcRoom.switchLoundSpeaker();// 切换扬声器
                info = "登录房间成功";
                handler.sendEmptyMessageDelayed(VIDEO_CALL_SUCCESS_CANCEL, 1000);

                break;
            // Codes 101, 102, 103 and 105 all end the screen through ROOM_LOGOUT_CANCEL; 104, 106,
            // 107 and unknown codes are only logged.
            case 101://超时
                info = "登录房间超时";
                handler.sendEmptyMessage(ROOM_LOGOUT_CANCEL);

                break;
            case 102://失败
                info = "登录房间失败";
                handler.sendEmptyMessage(ROOM_LOGOUT_CANCEL);
                break;
            case 103:// 断开
                info = "和房间连接断开";
                handler.sendEmptyMessage(ROOM_LOGOUT_CANCEL);
                break;
            case 104:// 来人

                info = "房间  来人+" ;
                break;
            case 105:// 走人
                info = "房间  走人";
                handler.sendEmptyMessage(ROOM_LOGOUT_CANCEL);

                break;
            case 106:
                info = "房间  远程渲染";
                break;
            case 107:// 流消失了
                info = "房间  远程消失";
                break;
            default:
                info = "房间其他错误信息: " + i;
                break;
        }
        LogUtil.info("超级屏------房间:onRoomEventUpdate is: " + info);
    }

    @Override
    public void onPeerConnectStateUpdate(int i) {
        String msg;
        // Media connection states are only logged; no state here changes the call.
        switch (i) {
            case 2000:
                msg = "媒体流建立";
                break;

            case 2001:// 推流成功
                msg = "媒体发送成功";
                break;

            case 2002:// 推流失败
                msg = "媒体发送失败";
                break;

            case 2003:// 断开
                msg = "媒体断开";
                break;

            default:
                msg = "媒体：" + i;
                break;
        }
        LogUtil.info("超级屏------媒体: onPeerConnectStateUpdate is: " + msg);
    }

    @Override
    public void onRoomDataMessage(ByteBuffer byteBuffer) {

    }

    @Override
    public void onStreamInfoUpdate(String[] strings) {

    }

    @Override
    public void onErrorInfoUpdate(int i) {
        // SDK error codes are only logged; ending the call is left to the room events and
        // timeouts.
        LogUtil.info("超级屏------错误: onErrorInfoUpdate is: " + i);
    }


    @Override
    public void onDoorOpened() {
        showFailure("开门成功，3s后通话结束");
        // Posted on handler, so onDestroy within the 3 s cancels the room teardown and the move to
        // AuthorizationActivity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rtcRoom != null) {
                    rtcRoom.logoutRtcRoom();// 离开房间
                    rtcRoom.destroy();//销毁
                }
                // Passes the visitor's photo path as visitorFaceUrl, together with the device,
                // property and house ids.
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", deviceId);
                bundle.putString("visitorFaceUrl", filePath);
                bundle.putString("propertyId", propertyId);
                bundle.putString("houseId", houseId);
                openActivity(AuthorizationActivity.class,bundle);
                finish();
            }
        }, 3 * 1000);
    }

    @Override
    public void onConfirm() {
    }

    /**
     * 确定 on the prompt keeps the call running, as its text says. CALLING_TIME_OVER has already
     * re-armed for another 60 s.
     */
    @Override
    public void onConfirmWithCode(int requestCode) {

    }

    /**
     * 取消 on the prompt ends the call: leaves the room and closes the screen.
     */
    @Override
    public void onCancel() {

        if (rtcRoom != null) {
            rtcRoom.logoutRtcRoom();// 离开房间
            rtcRoom.destroy();//销毁
        }
        CallSuperActivity.this.finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The call already rings: initData and onNewIntent start it whether or not this was granted.
    }

    /**
     * A denial is ignored as well; the call keeps ringing, and the room starts with whatever
     * access was granted.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
