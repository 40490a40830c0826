/*
 * Downloads one file with OkHttpUtils and shows its progress in a single notification. When the
 * download finishes, that notification becomes a tap-to-install entry. Each start cancels any
 * request tagged DDDownload, posts a 0% notification and starts a new download into a
 * package-named folder on external storage. Progress, errors and completion all pass through
 * updateNotification. On success a DownloadService event with the file path goes out on EventBus,
 * and destroying the service cancels the request.
 */
package com.dd2007.app.zhihuiejia.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.DownloadService;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：下载服务实现类
 * 弹出通知栏显示下载进度 下载完成后提示安装
 */

public class DownLoadService extends Service {

    private String url;// 下载文件url地址
    private String saveDirectory;// 文件存储的目录路径
    private Intent installIntent;
    private PendingIntent installPendingIntent;
    private String mimeType;
    private final int notificationId = 10001;
    private NotificationManager notificationManager = null;
    private Bitmap largeIcon = null;
    /**
     * This is the last percentage shown. inProgress compares new values against it to cut down on
     * updates.
     */
    private int progress = 0;
    private String fileNamePrefix = "download";// 文件名前缀
    private boolean hasError = false;// 是否有错误

    /**
     * Being static, it is shared by all callers and holds whatever the latest buildIntent call
     * set.
     */
    public static boolean forceDownload = false;   //是否强制更新

    /**
     * Besides building the intent, this also starts the service, so the returned intent has
     * already been sent.
     */
    public static Intent buildIntent(Context context, String url, boolean forceDownload, String mime) {
        Intent intent = new Intent(context, DownLoadService.class);
        intent.putExtra("url", url);// 文件下载地址
        intent.putExtra("mime", mime);// 文件mime
        DownLoadService.forceDownload = forceDownload;//是否强制更新
        context.startService(intent);
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
        largeIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_dd);
        saveDirectory = Environment.getExternalStorageDirectory().getPath() + "/" + getPackageName();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("DDDownload", "onStartCommand");
        url = intent.getStringExtra("url");
        mimeType = intent.getStringExtra("mime");
        // The mime value serves as the file extension. When it is empty or missing it becomes
        // .apk, so the file is saved as download.apk.
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = ".apk";
        }
        updateNotification(this, 0);
        // Cancelling the tag first means a repeated start replaces a running download instead of
        // running two at once.
        OkHttpUtils.getInstance().cancelTag("DDDownload");
        downloadFile(this, url, mimeType);
        // If the system kills the service mid-download, it starts it again with this same intent
        // (a sticky restart would hand onStartCommand a null intent).
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the in-flight request so its callbacks no longer drive the notification.
        cancelDownload();
        Log.e("DDDownload", "onDestroy");
        notificationManager = null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e("DDDownload", "onUnbind");
        return super.onUnbind(intent);
    }

    private void cancelDownload() {
        OkHttpUtils.getInstance().cancelTag("DDDownload");
    }

    private void updateNotification(Context context, int progress) {

        // Gets the manager again if onDestroy has cleared it.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
        }

        NotificationCompat.Builder builder;
        // Channel 123 has no sound and no vibration, so frequent progress updates stay silent.
        // Registering it again on each update does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes attributes = new AudioAttributes.Builder().build();
            NotificationChannel channel =  new NotificationChannel("123", "智慧e家", NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(false);
            channel.setSound(null,attributes);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(context, "123");
        } else {
            builder = new NotificationCompat.Builder(context);
        }

        // A negative progress means failure: the text says so and the bar is drawn empty.
        // Otherwise the bar shows the progress out of 100.
        builder.setContentTitle(AppUtils.getAppName() + "版本更新")
                .setLargeIcon(largeIcon)
                .setSmallIcon(R.mipmap.icon_dd)
                .setContentText(progress < 0 ? "下载失败" : "正在下载    " + progress + "%")
                .setWhen(System.currentTimeMillis())// 设置显示时间
                .setProgress(100, progress < 0 ? 0 : progress, false)// 显示进度条
                .setAutoCancel(false)// 点击不消失
                .setOngoing(true);//可以设置是否拖动清除

        // At 100 the text changes to the completed message, and a tap installs the file if the
        // install intent has been built.
        if (progress >= 100) {
            if (installPendingIntent != null)
                builder.setContentIntent(installPendingIntent);

            builder.setContentText("下载完成，点击安装");
        }

        if (progress < 0) {
            hasError = true;
        } else {
            hasError = false;
        }

        if (notificationManager != null)
            notificationManager.notify(notificationId, builder.build());
    }

    private void downloadFile(Context context, String url, String mimeType) {
        OkHttpUtils.get().url(url)
                .tag("DDDownload").build().execute(new FileCallBack(saveDirectory, fileNamePrefix + mimeType) {
            @Override
            public void onResponse(File response, int id) {
                onDownloadFinished(response, id);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // Progress arrives as a fraction, so 0.153, for example, becomes 15.
                int mProgress = (int) (100 * progress);
                // The notification updates only on multiples of 5 that are at least 5 above the
                // last value shown. Starting from 10, 15 is shown but 17 is not, and a jump past a
                // multiple waits for the next one.
                if (mProgress % 5 == 0 && mProgress - DownLoadService.this.progress >= 5) {
                    Log.e("DDDownload", progress + "");
                    DownLoadService.this.progress = mProgress;
                    updateNotification(context, DownLoadService.this.progress);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Removes the progress notification, then posts it again as a failure using -1.
                if (notificationManager != null)
                    notificationManager.cancel(notificationId);
                e.printStackTrace();
                updateNotification(DownLoadService.this, -1);
            }

            public void onDownloadFinished(File file, int id) {
                installIntent = ClipboardUtils.getInstallIntent(context, new File(file.getPath()));
                // Starting an activity from a service context needs NEW_TASK.
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Stored before updateNotification(100) so the completed notification can carry
                // the install action.
                installPendingIntent = PendingIntent.getActivity(context, 0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Log.e("DDDownload", "下载完成");
                updateNotification(context, 100);
                EventBus.getDefault().post(new DownloadService(true, file.getPath()));
            }
        });
    }



    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
