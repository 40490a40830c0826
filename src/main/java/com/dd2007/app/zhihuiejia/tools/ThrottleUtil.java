/*
 * Runs a task only if more than 2000 ms have passed since the last task it ran, using one timer
 * shared by every caller.
 */
package com.dd2007.app.zhihuiejia.tools;

/**
 * 防抖
 */
public class ThrottleUtil {

    private static boolean allowed = true;
    private static long lastTime;
    private static int interval = 2000;

    public static void throttle(ThrottleTask task) {
        if (System.currentTimeMillis() - lastTime > interval) {
            allowed = true;
        } else {
            allowed = false;
        }
        if (allowed) {
            // Only accepted runs move the timer: calls 1500 and 2100 ms after an accepted run are
            // dropped and run, respectively.
            lastTime = System.currentTimeMillis();
            task.execute();
        }
    }

    public interface ThrottleTask {
        void execute();
    }
}
