/*
 * Implements the provider operations with XGPushManager. Registration is asynchronous: on success,
 * a String result from the callback is passed to ChinaTaskJobIntentService, and failures are only
 * logged. Support always reports true, while the check always reports false.
 */
package com.zalvono.activeinsight.provider

import android.content.Context
import com.zalvono.activeinsight.service.ChinaTaskJobIntentService
import com.zalvono.activeinsight.util.Logger
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushManager

class XingeProvider : IProvider() {

    override fun startPushService(context: Context) {
        XGPushManager.registerPush(context.applicationContext, object : XGIOperateCallback {
            override fun onSuccess(data: Any?, flag: Int) {
                Logger.d("xinge register success, data: $data")
                // Only a String result is forwarded; any other data is logged above and then
                // dropped.
                if (data == null || data !is String) {
                    return
                }

                ChinaTaskJobIntentService.generateXingeRegisterIntent(context, data)
            }

            override fun onFail(data: Any?, errCode: Int, msg: String?) {
                Logger.d("xinge register fail, errorCode: $errCode")
            }
        })
    }

    override fun stopPushService(context: Context) {
        XGPushManager.unregisterPush(context.applicationContext)
    }

    override fun checkPushNotification(context: Context): Boolean {
        return false
    }

    override fun supportPushNotification(context: Context): Boolean {
        return true
    }
}
