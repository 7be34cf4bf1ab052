/*
 * Receives Tencent Xinge push callbacks and acts only on text messages, whose custom content is
 * passed to NotificationHelper for display. The registration, unregistration, tag,
 * shown-notification and clicked-notification callbacks are all overridden as no-ops, so those
 * events are consumed without effect. Injection happens inside onTextMessage, the only method that
 * reads the injected helper.
 */
package com.zalvono.activeinsight.receivers

import android.content.Context
import android.text.TextUtils
import com.zalvono.activeinsight.util.NotificationHelper
import com.tencent.android.tpush.XGPushBaseReceiver
import com.tencent.android.tpush.XGPushClickedResult
import com.tencent.android.tpush.XGPushRegisterResult
import com.tencent.android.tpush.XGPushShowedResult
import com.tencent.android.tpush.XGPushTextMessage
import dagger.android.AndroidInjection
import javax.inject.Inject

class MyXingeMessageReceiver : XGPushBaseReceiver() {

    @Inject
    lateinit var mNotificationHelper: NotificationHelper

    override fun onRegisterResult(context: Context?, errorCode: Int, message: XGPushRegisterResult?) {
        //ignore;
    }

    override fun onUnregisterResult(context: Context, errorCode: Int) {
        //ignore;
    }

    override fun onSetTagResult(context: Context, errorCode: Int, tagName: String) {
        //ignore;
    }

    override fun onDeleteTagResult(context: Context, errorCode: Int, tagName: String) {
        //ignore;
    }

    override fun onTextMessage(context: Context, message: XGPushTextMessage) {
        AndroidInjection.inject(this, context)
        val customContent = message.customContent
        // Only customContent is read; if it is null or empty, nothing is shown.
        if (!TextUtils.isEmpty(customContent)) {
            mNotificationHelper.notifyReceivedMessage(customContent)
        }
    }

    /**
     * Shown-notification and clicked-notification results are received and ignored.
     */
    override fun onNotifactionShowedResult(context: Context, xgPushShowedResult: XGPushShowedResult) {
    }

    override fun onNotifactionClickedResult(context: Context, xgPushClickedResult: XGPushClickedResult) {
    }

    companion object {
        private const val TAG = "MyXingeMessageReceiver"
    }
}
