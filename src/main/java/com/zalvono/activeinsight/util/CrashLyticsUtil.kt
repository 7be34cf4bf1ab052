/*
 * Provides crash-reporting hooks whose calls return immediately without doing anything.
 */
package com.zalvono.activeinsight.util

import android.content.Context

@Suppress("UNUSED_PARAMETER")
object CrashLyticsUtil {
    fun init(context: Context) {
    }

    fun logException(tag: String, msg: String, tr: Throwable? = null) {
    }
}
