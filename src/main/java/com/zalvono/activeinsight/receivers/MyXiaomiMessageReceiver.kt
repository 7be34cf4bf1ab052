/*
 * Handles Xiaomi push callbacks for two kinds of event. Pass-through messages with non-empty
 * string content go to NotificationHelper to be shown. Successful "register" results give their
 * first command argument, the registration ID, to ChinaTaskJobIntentService. Dependency injection
 * runs only in the pass-through callback, because that is the only path that reads the injected
 * helper.
 */
package com.zalvono.activeinsight.receivers

import android.content.Context
import android.text.TextUtils
import com.zalvono.activeinsight.service.ChinaTaskJobIntentService
import com.zalvono.activeinsight.util.Logger
import com.zalvono.activeinsight.util.NotificationHelper
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import dagger.android.AndroidInjection
import javax.inject.Inject

class MyXiaomiMessageReceiver : PushMessageReceiver() {

    @Inject
    lateinit var mNotificationHelper: NotificationHelper

    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {
        AndroidInjection.inject(this, context)
        Logger.d(" myXiaomiMessageReceiver onReceivePassThroughMessage is called. " + message)
        if (message == null || context == null) return

        val content = message.content
        // Null, non-string or empty content is dropped silently after logging, so no notification
        // is raised.
        if (content is String && !TextUtils.isEmpty(content)) {
            mNotificationHelper.notifyReceivedMessage(content)
        }
    }

    override fun onCommandResult(context: Context?, message: MiPushCommandMessage?) {
        Logger.d(" myXiaomiMessageReceiver onCommandResult is called. " + message)
        if (message == null || context == null) return

        val command = message.command
        val resultCode = message.resultCode

        // Only the "register" command with result code 0 is acted on; any other command or a
        // nonzero code ends here.
        if ("register" == command && resultCode == 0L) {
            val arguments = message.commandArguments
            if (arguments == null || arguments.size == 0) return

            // A null or empty argument list, or a null or empty first entry, returns without
            // starting the service.
            val regID = arguments[0]
            if (regID == null || TextUtils.isEmpty(regID)) return
            ChinaTaskJobIntentService.generateXiaomiRegisterIntent(context, regID)
        }
    }

    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?){
        Logger.d(" myXiaomiMessageReceiver onReceiveRegisterResult is called. " + message)
        if (message == null || context == null) return

        val command = message.command
        val resultCode = message.resultCode

        // Same checks as onCommandResult, so a successful registration reported through either
        // callback forwards the ID.
        if ("register" == command && resultCode == 0L) {
            val arguments = message.commandArguments
            if (arguments == null || arguments.size == 0) return

            val regID = arguments[0]
            if (regID == null || TextUtils.isEmpty(regID)) return
            ChinaTaskJobIntentService.generateXiaomiRegisterIntent(context, regID)
        }
    }

    companion object {
        private const val TAG = "MyXiaomiMessageReceiver"
    }
}
