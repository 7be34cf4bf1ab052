/*
 * Delivers push messages through both receiver paths and reads back what the notification manager
 * holds. Each message must give exactly one notification, with the content as text and the app
 * name as title; empty or null content must give none.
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

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationTest {

    private val mApp = RuntimeEnvironment.getApplication()

    private fun postedNotifications(): List<Notification> {
        // Work queued on the main looper runs first, so notifications posted through it are
        // counted.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(mApp.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
    }

    @Test
    fun xiaomiPassThroughMessageIsNotified() {
        PushMessageReceiver.deliver(mApp, MiPushMessage("hello"))
        // single fails unless exactly one notification was posted.
        val notification = postedNotifications().single()
        assertEquals("hello", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(mApp.getString(R.string.Android__app_name),
            notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }

    @Test
    fun xingeTextMessageIsNotified() {
        XGPushBaseReceiver.deliver(mApp, XGPushTextMessage("hi"))
        assertEquals("hi", postedNotifications().single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun emptyContentPostsNothing() {
        // Empty and null content are each sent through both paths, and none of the four may post
        // anything.
        PushMessageReceiver.deliver(mApp, MiPushMessage(""))
        PushMessageReceiver.deliver(mApp, MiPushMessage(null))
        XGPushBaseReceiver.deliver(mApp, XGPushTextMessage(""))
        XGPushBaseReceiver.deliver(mApp, XGPushTextMessage(null))
        assertTrue(postedNotifications().isEmpty())
    }
}
