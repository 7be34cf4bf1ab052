/*
 * Implements the provider operations with MiPushClient. Start and stop register and unregister
 * through the application context, using the fixed APP_ID and APP_KEY. Support always reports
 * true, and the check tests whether the code runs in the app's main process.
 */
package com.zalvono.activeinsight.provider

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.xiaomi.mipush.sdk.MiPushClient

class XiaomiProvider: IProvider() {

    companion object {
        private const val APP_ID = "YOUR_XIAOMI_APP_ID"
        private const val APP_KEY = "YOUR_XIAOMI_APP_KEY"
    }

    override fun startPushService(context: Context) {
        MiPushClient.registerPush(context.applicationContext, APP_ID, APP_KEY)
    }

    // True when running in the app's main process
    override fun checkPushNotification(context: Context): Boolean {
        // If the service is unavailable, the loop is skipped and the result is false.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        if (activityManager != null) {
            val processInfoList = activityManager.runningAppProcesses
            val mainProcessName = context.packageName
            val myPid = Process.myPid()

            for (processInfo in processInfoList) {
                // A process matches only when both its pid equals this process and its name equals
                // the package name, which is the main process's default name.
                if (processInfo.pid == myPid && mainProcessName == processInfo.processName) {
                    return true
                }
            }
        }

        return false
    }

    override fun stopPushService(context: Context) {
        MiPushClient.unregisterPush(context.applicationContext)
    }

    override fun supportPushNotification(context: Context): Boolean {
        return true
    }
}
