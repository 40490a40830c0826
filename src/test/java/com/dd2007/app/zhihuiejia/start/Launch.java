package com.dd2007.app.zhihuiejia.start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.welcome.WelcomeActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.tools.DbUtil;

import org.robolectric.RuntimeEnvironment;

import java.security.Permission;

/** The host's part for the start tests: a new process, the launcher's intent, an exit request. */
final class Launch {

    private Launch() {
    }

    /**
     * Starts the app from the launcher as a new process would: the in-memory state of the last
     * process (its user, home and database handle) is gone, the stored preferences and database stay.
     */
    static WelcomeActivity fromLauncher() {
        newProcess();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), WelcomeActivity.class.getName());
        return AppRunner.launch(WelcomeActivity.class, launcher);
    }

    /** What a new process of the app starts without: the last one's user, home and database handle. */
    static void newProcess() {
        BaseApplication.reset();
        DbUtil.db = null;
    }

    /** Lets the app's time run, starting what it asks for, until MainActivity shows (or 30 s pass). */
    static Activity untilMain(Activity screen) throws ClassNotFoundException {
        for (int i = 0; i < 60 && !(screen instanceof MainActivity); i++) {
            AppRunner.advance(500);
            Activity next = AppRunner.follow();
            if (next != null) {
                screen = next;
            }
        }
        return screen;
    }

    /** The status the action asked the process to exit with (System.exit), or null if it did not. */
    static Integer exitStatus(Runnable action) {
        Integer[] status = {null};
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            if (status[0] == null) {
                throw e;
            }
        } finally {
            System.setSecurityManager(previous);
            // What the click had posted (ButterKnife re-enabling clicks) still runs, as it would.
            AppRunner.settle();
        }
        return status[0];
    }

    /** Whether a shown text view under root reads exactly text. */
    static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
