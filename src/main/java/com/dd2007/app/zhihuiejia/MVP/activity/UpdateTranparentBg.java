/*
 * Hosts the app-update dialog in a transparent activity that reads the update details from its
 * launching intent and shows an UpdateDialogFragment for them. handleIntent runs on create and on
 * each new intent, checking the extras before showing the dialog. Because Back is ignored, the
 * dialog's listener callbacks are the way this page closes. While open, the page receives
 * NetWorkState events through EventBus and stops the download service when the connection drops.
 */
package com.dd2007.app.zhihuiejia.MVP.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.NetWorkState;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UpdateContentBean;
import com.dd2007.app.zhihuiejia.service.DownLoadService;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.dd2007.app.zhihuiejia.view.UpdateDialogFragment;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 应用升级存在网络状态检测,无网络则取消升级,顶层不能被其他弹框覆盖的透明页面
 */
public class UpdateTranparentBg extends AppCompatActivity {

    private UpdateContentBean updateContent;

    /**
     * Defaults to 1000 when the type_dialog extra is absent. Type 20000 requires a file path, and
     * type 1000 requires update content.
     */
    private int dialogType;

    /**
     * Set to true only when the content's isForceUpdate equals 2, and passed on to the dialog
     * fragment.
     */
    private boolean forceUpdate = false;

    private String filePath;

    /**
     * Stays null until onDownload builds it. Install, dismiss and a lost connection use it to stop
     * the download service.
     */
    private Intent downloadIntent;

    private boolean downloadStarted = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置进入动画
        overridePendingTransition(R.anim.activity_bottom_hide, R.anim.activity_bottom_show);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消网络监听
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netWorkState(NetWorkState state) {
        Log.e("qqqqqqq", "state: " + state.isConnected());
        // Only a disconnect triggers any action. A reconnect is just logged, and the user has to
        // start the download again.
        if (!state.isConnected()) {
            ToastUtils.showShort("网络状态变更，请重新下载");
            //关闭服务
            if (downloadIntent != null)
                stopService(downloadIntent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            closeActivity();
            return;
        }
        updateContent = (UpdateContentBean) intent.getSerializableExtra("data_bean");
        dialogType = intent.getIntExtra("type_dialog", 1000);
        filePath = intent.getStringExtra("file_path");
        if (updateContent != null)
            forceUpdate = updateContent.getIsForceUpdate() == 2;
        // Dialog types other than 1000 and 20000 skip both checks and go straight to the dialog.
        if (dialogType == 20000 && TextUtils.isEmpty(filePath)) {
            ToastUtils.showShort("下载文件地址获取失败");
            closeActivity();
        } else if (dialogType == 1000 && updateContent == null) {
            ToastUtils.showShort("更新内容获取失败");
            closeActivity();
        } else {
            showUpdateDialog();
        }
    }

    /**
     * Back is swallowed, so this page, which has to stay above other dialogs, closes only through
     * the dialog callbacks.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    private void closeActivity() {
        finish();
        //设置退出动画
        overridePendingTransition(R.anim.activity_bottom_show, R.anim.activity_bottom_hide);
    }

    private void showUpdateDialog() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment tagged Update from an earlier intent is removed in the same transaction that
        // adds the new one, so only one update dialog is shown.
        UpdateDialogFragment oldDialogFragment = (UpdateDialogFragment) getSupportFragmentManager().findFragmentByTag("Update");
        if (oldDialogFragment != null) {
            transaction.remove(oldDialogFragment);
        }
        UpdateDialogFragment dialogFragment = (UpdateDialogFragment) UpdateDialogFragment.newInstance(dialogType, updateContent, forceUpdate);
        dialogFragment.setUpdateListener(new UpdateDialogFragment.UpdateListener() {
            @Override
            public void onDownload(boolean showProgress) {
                downloadStarted = true;
                downloadIntent = DownLoadService.buildIntent(UpdateTranparentBg.this, updateContent.getDownloadUrl(), showProgress, ".apk");
                // When showProgress is false the page closes as soon as the download intent is
                // built; when it is true the page stays open.
                if (!showProgress) {
                    closeActivity();
                }
            }

            @Override
            public void onInstall(boolean existApk) {
                // Any running download is stopped before the installer opens for the file at
                // filePath from the launching intent.
                if (downloadIntent != null)
                    stopService(downloadIntent);
                Intent intent = ClipboardUtils.getInstallIntent(UpdateTranparentBg.this, new File(filePath));
                startActivity(intent);
                //当不存在时直接安装按钮安装,安装后关闭activity
                if (!existApk)
                    closeActivity();
            }

            @Override
            public void onCancel() {
                closeActivity();
            }

            @Override
            public void onDismiss() {
                if (downloadIntent != null)
                    stopService(downloadIntent);
                closeActivity();
            }
        });
        dialogFragment.show(transaction, "Update");
    }
}
