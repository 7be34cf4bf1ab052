/*
 * Runs the app once, end to end, inside a single Robolectric test method. The local PairingServer
 * is open for the whole run, and the app's preferences point at it. Work queued at startup is
 * drained, and one push message is injected through the receiver matching the chosen provider.
 * Results are only printed and nothing is asserted, so the run fails only on an exception.
 */
package com.zalvono.activeinsight

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper

import com.tencent.android.tpush.XGPushBaseReceiver
import com.tencent.android.tpush.XGPushTextMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import com.zalvono.activeinsight.provider.XiaomiProvider
import com.zalvono.activeinsight.server.PairingServer
import com.zalvono.activeinsight.util.PreferenceHelper

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start example, not a test (run it with -Dtest=StartApp). Robolectric boots the app from
 * its manifest; this class only does the host's part: it starts the server stand-in and points
 * the settings at it, delivers the work that the app scheduled, hands the app one push message,
 * and prints what the app did.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // use closes the server even when a step throws.
        PairingServer().use { server ->
            val prefs = PreferenceHelper(app)
            // Both URLs are stored before deliverPendingWork, so the work drained there reaches
            // this server.
            prefs.mibServerUrl = server.mibUrl
            prefs.snsServerUrl = server.snsUrl
            val provider = app.mPushUtil.provider
            println("push provider: ${provider.javaClass.simpleName}")

            // Work enqueued while the app booted was only recorded by ShadowJobWorkScheduler; it
            // runs here.
            ShadowJobWorkScheduler.deliverPendingWork()
            // The Xiaomi id is preferred, and the Xinge id is used only when it is null.
            val token = prefs.snsToken.xiaomiTokenId ?: prefs.snsToken.xingeTokenId
            println("push token stored: $token")
            // getToken prints null when SNS knows no target with that id.
            println("paired SNS target id: ${prefs.snsToken.targetId} (SNS keeps token ${server.getToken(prefs.snsToken.targetId)})")

            // Every provider other than XiaomiProvider takes the Xinge path.
            if (provider is XiaomiProvider) {
                PushMessageReceiver.deliver(app, MiPushMessage("Hello from the push service"))
            } else {
                XGPushBaseReceiver.deliver(app, XGPushTextMessage("Hello from the push service"))
            }
            // Robolectric dispatches the broadcast only when the main looper runs, so without
            // idle() nothing would be posted before the loop below.
            shadowOf(Looper.getMainLooper()).idle()
            val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // An empty list prints nothing.
            for (notification in shadowOf(manager).allNotifications) {
                println("notification posted: ${notification.extras.getCharSequence(Notification.EXTRA_TITLE)}: " +
                    "${notification.extras.getCharSequence(Notification.EXTRA_TEXT)}")
            }
        }
    }
}
