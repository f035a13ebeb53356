/*
 * Stand-in for the framework's logger (com.tcl.framework.log.NLog), which no registry serves.
 * It formats like String.format when arguments are given and writes to android.util.Log.
 */
package com.tcl.framework.log;

import android.util.Log;

public final class NLog {

    private NLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    public static void e(String tag, String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    public static void printStackTrace(Throwable throwable) {
        Log.e("NLog", Log.getStackTraceString(throwable));
    }

    private static String format(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(format, args);
    }
}
