/*
 * Stand-in for the maker's log library (SyLog), which is not served: it writes each line
 * through android.util.Log under the tag given to init.
 */
package com.zalvono.sylibx.applog.core;

import android.content.Context;
import android.util.Log;

public final class SyLog {
    private static String sTag = "SyLog";

    private SyLog() {
    }

    public static void init(Context context, String tag) {
        sTag = tag;
    }

    public static void i(String msg) {
        Log.i(sTag, msg);
    }

    public static void i(String msg, Throwable tr) {
        Log.i(sTag, msg, tr);
    }

    public static void w(String msg) {
        Log.w(sTag, msg);
    }

    public static void w(String msg, Throwable tr) {
        Log.w(sTag, msg, tr);
    }

    public static void e(String msg) {
        Log.e(sTag, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(sTag, msg, tr);
    }
}
