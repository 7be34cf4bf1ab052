/*
 * Logging facade with one fixed tag: init passes the tag to SyLog, i, w and e forward to SyLog,
 * and d writes straight to android.util.Log.
 */
package com.zalvono.activeinsight.util

import android.content.Context
import android.util.Log
import com.zalvono.sylibx.applog.core.SyLog

object Logger {
    const val TAG = "MIB"

    fun init(context: Context) {
        SyLog.init(context, TAG)
    }

    /**
     * Debug output bypasses SyLog entirely.
     */
    fun d(msg: String, e: Throwable? = null) {
        e?.run { Log.d(TAG, msg, this) } ?: Log.d(TAG, msg)
    }

    fun i(msg: String, e: Throwable? = null) {
        e?.run { SyLog.i(msg, this) } ?: SyLog.i(msg)
    }

    fun w(msg: String, e: Throwable? = null) {
        e?.run { SyLog.w(msg, this) } ?: SyLog.w(msg)
    }

    fun e(msg: String, e: Throwable? = null) {
        e?.run { SyLog.e(msg, this) } ?: SyLog.e(msg)
    }
}
