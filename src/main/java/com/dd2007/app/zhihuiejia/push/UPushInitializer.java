/*
 * Pairs two log-only push hooks with a main-process check. The check looks up this process's pid
 * among the running app processes and compares that process's name with the package name.
 */
package com.dd2007.app.zhihuiejia.push;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.dd2007.app.zhihuiejia.tools.LogUtil;

import java.util.List;

/**
 * 消息推送的初始化。这里没有推送服务可连，只走应用自己的流程并记日志。
 */
public class UPushInitializer {

    private static final String TAG = "UPush";

    private UPushInitializer() {
    }

    /**
     * 每个进程启动时调用
     */
    public static void initPush(Application application) {
        // Only the package name is read from the application.
        LogUtil.infoWithTag(TAG, "initPush: " + application.getPackageName());
    }

    /**
     * 注册推送（主进程、用户同意隐私政策后调用）
     */
    public static void register(Context context) {
        LogUtil.infoWithTag(TAG, "register: no push service to register with");
    }

    /**
     * 当前进程名与包名相同即为主进程；查不到进程信息时按主进程处理
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        int pid = Process.myPid();
        // Example: a process named as the package plus ":push" does not equal the package name, so
        // the result is false. A pid absent from the list falls through to true.
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return context.getPackageName().equals(process.processName);
            }
        }
        return true;
    }
}
