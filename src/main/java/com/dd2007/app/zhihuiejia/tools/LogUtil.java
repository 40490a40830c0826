/*
 * Writes Android log lines under one fixed tag prefix plus an optional suffix. Debug and error
 * messages are prefixed with the calling file, line, method, thread and class, taken from the
 * current stack trace; info messages are logged as given.
 */
package com.dd2007.app.zhihuiejia.tools;

import android.util.Log;

public class LogUtil {
    private static void debug(String suffix, String msg) {
        // Index 4 assumes the call path from the public debug into this overload; calling it from
        // elsewhere or adding another wrapper layer makes it report the wrong frame.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        String callerInfo = buildCallerInfo(caller);
        Log.d(getTag() + suffix, callerInfo + msg);
    }

    public static void debug(String msg) {
        debug("", msg);
    }

    public static void infoWithTag(String suffix, String msg) {
        Log.i(getTag() + suffix, msg);
    }

    public static void info(String msg) {
        infoWithTag("", msg);
    }

    private static void error(String suffix, String msg) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        String callerInfo = buildCallerInfo(caller);
        Log.e(getTag() + suffix, callerInfo + msg);
    }

    public static void error(String msg) {
        error("", msg);
    }

    private static String buildCallerInfo(StackTraceElement caller) {
        // @formatter:off
        String threadName = Thread.currentThread().getName();
        long threadID = Thread.currentThread().getId();
        String fileName   = caller.getFileName();
        String className  = caller.getClassName();
        String methodName = caller.getMethodName();
        String lineNumber = "lineNumber=" + caller.getLineNumber();
        String methodInfo = "methodName=" + methodName;
        String threadInfo = "threadID=" + threadID;
        String nameInfo   = "threadName=" + threadName;
        String classInfo  = "className=" + className;

        // Produces text such as "[ Foo.java, lineNumber=42, methodName=load, threadID=1,
        // threadName=main, className=com.x.Foo ] ", with a trailing space before the message.
        return "[ "
                + fileName + ", "
                + lineNumber + ", "
                + methodInfo + ", "
                + threadInfo + ", "
                + nameInfo   + ", "
                + classInfo
                + " ] ";
        // @formatter:on
    }

    private static String getTag() {
        return "DD2007/.../";
    }

}
