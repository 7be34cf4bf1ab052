/*
 * Posts one system notification for each received push text. On API 26 and later it posts on a
 * channel that it creates the first time one is needed, and the app name is the title.
 */
package com.zalvono.activeinsight.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

import com.zalvono.activeinsight.R

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Shows received push messages as system notifications.
 */
@Singleton
class NotificationHelper @Inject constructor(private val mContext: Context) {

    companion object {
        private const val CHANNEL_ID = "push_message"
    }

    /**
     * Raised before each post, so the first id is 1 and each message keeps its own notification
     * instead of replacing the previous one.
     */
    private var mNotificationId = 0

    /**
     * Posts a notification titled with the app's name whose text is the content, on the push
     * message channel, which is created when missing.
     */
    fun notifyReceivedMessage(content: String) {
        // Without a NotificationManager the message is dropped silently.
        val manager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        // Channels exist only from API 26 on; the null check lets later calls skip creating the
        // channel again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(NotificationChannel(
                CHANNEL_ID, mContext.getString(R.string.push_message_channel), NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(mContext, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(mContext.getString(R.string.Android__app_name))
            .setContentText(content)
            .setAutoCancel(true)
            .build()
        manager.notify(++mNotificationId, notification)
    }
}
