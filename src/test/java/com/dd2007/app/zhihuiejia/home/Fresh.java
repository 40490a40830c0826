package com.dd2007.app.zhihuiejia.home;

import com.dd2007.app.zhihuiejia.tools.DbUtil;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/** What outlives a Robolectric test in this JVM, put back as at a fresh start. */
public final class Fresh {

    private Fresh() {
    }

    /**
     * Signed out, as after the app's logout (the app's statics and database outlive a test); and
     * ButterKnife's clicks enabled again (the runnable that re-enables them is dropped with the
     * previous test's looper).
     */
    public static void start() throws ReflectiveOperationException {
        DbUtil.clearUserData();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
