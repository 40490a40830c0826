/*
 * Shows a call-record notification and removes it after 30 seconds. Each start clears the pending
 * removal, schedules a new one and posts the notification under the same id. Repeated starts
 * therefore keep a single notification and push its timeout back. Tapping it opens
 * CallSuperActivity with call details copied from the start intent.
 */
package com.dd2007.app.zhihuiejia.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.callSuper.CallSuperActivity;
import com.dd2007.app.zhihuiejia.R;

/**
 * 描述：来电记录接收提示
 */

public class CallHintService extends Service {
    Handler handler=new Handler();
    /**
     * The same id serves as the notification id and the pending-intent request code, so a new call
     * replaces the old entry instead of adding one.
     */
    int notificationId = 1234;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Drops any earlier removal task so that only the latest start counts. For example, starts
        // at 0s and 20s remove the notification at 50s, not at 30s.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NotificationManager notificationManager;
                notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancel(notificationId);
                //停止服务
                stopSelf();
            }
        }, 30000);
        //显示通知
        showCallNotification(intent);
        // This uses the default return from Service. If the service is restarted with a null
        // intent, nothing is posted, but the timer still stops it.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showCallNotification(Intent intent) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder ;
        // From Android 8 a notification needs a channel, and creating channel 10001 again reuses
        // the existing one. Older versions set the priority on the builder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
            NotificationChannel channel =  new NotificationChannel("10001", "通话提示", NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);//开启震动
            notificationManager.createNotificationChannel(channel);
            mBuilder = new NotificationCompat.Builder(this, "10001");
        } else {
            mBuilder = new NotificationCompat.Builder(this, "channel_id1");
            if (Build.VERSION.SDK_INT >= 24) {
                mBuilder.setPriority(NotificationManagerCompat.IMPORTANCE_HIGH);
            } else {
                mBuilder.setPriority(Notification.PRIORITY_HIGH);
            }
        }
        Intent fullScreenIntent = new Intent(getApplicationContext(), CallSuperActivity.class);

        // Without a start intent there are no call details, so the method returns before anything
        // is posted.
        if (intent == null) {
            return;
        }
        // Twelve string extras are copied as they are. Any extra missing from the start intent is
        // passed on as null.
        fullScreenIntent.putExtra("recordId", intent.getStringExtra("recordId"));
        fullScreenIntent.putExtra("deviceName", intent.getStringExtra("deviceName"));
        fullScreenIntent.putExtra("filePath", intent.getStringExtra("filePath"));
        fullScreenIntent.putExtra("rtcToken", intent.getStringExtra("rtcToken"));
        fullScreenIntent.putExtra("rtcAppId", intent.getStringExtra("rtcAppId"));
        fullScreenIntent.putExtra("rtcRoomName", intent.getStringExtra("rtcRoomName"));
        fullScreenIntent.putExtra("deviceId", intent.getStringExtra("deviceId"));
        fullScreenIntent.putExtra("taskId", intent.getStringExtra("taskId"));
        fullScreenIntent.putExtra("createTime", intent.getStringExtra("createTime"));
        fullScreenIntent.putExtra("propertyId", intent.getStringExtra("propertyId"));
        fullScreenIntent.putExtra("houseId", intent.getStringExtra("houseId"));
        fullScreenIntent.putExtra("rtcUserId", intent.getStringExtra("rtcUserId"));

        fullScreenIntent.setAction(getApplicationContext().getPackageName());
        // Starting an activity from a service context needs NEW_TASK. CLEAR_TOP clears any
        // activities above an existing CallSuperActivity instead of stacking another one.
        fullScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        /**设置activity界面的跳转*/

        Intent[] intents = {fullScreenIntent};

        // FLAG_UPDATE_CURRENT puts the latest extras into the pending intent for this request
        // code, so a tap opens the newest call.
        PendingIntent fullScreenPendingIntent = PendingIntent.getActivities(getApplicationContext(), notificationId, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        /**消息栏中的app icon */
        mBuilder.setSmallIcon(R.mipmap.icon_dd)
                /**消息的主标题*/
                .setContentTitle("来电提醒")
                /**消息的子标题*/
                .setContentText("您有一条来电记录");
        mBuilder.setContentIntent(fullScreenPendingIntent);
        Notification notification = mBuilder.build();
        // Assigning the field replaces the flags with ongoing only, so the user cannot swipe the
        // notification away; the 30-second task removes it.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(notificationId, notification);

    }

}
