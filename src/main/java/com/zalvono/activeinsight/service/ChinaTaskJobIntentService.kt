/*
 * Receives push-token registrations for GeTui, Xiaomi and Xinge and processes them in the
 * background. The static helpers wrap each token in an intent tagged with an action and enqueue it
 * under one shared job id. onHandleWork then reads the token stored earlier for that provider,
 * saves the new one in the general prefs and passes both to updateTokenOrPair.
 */
package com.zalvono.activeinsight.service

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.core.app.JobIntentService

import com.zalvono.activeinsight.component.service.AbstractPushJobIntentService

class ChinaTaskJobIntentService: AbstractPushJobIntentService() {

    companion object {

        private const val ACTION__GETUI_REGISTER = "ACTION__GETUI_REGISTER"
        private const val ACTION__XIAOMI_REGISTER = "ACTION__XIAOMI_REGISTER"
        private const val ACTION__XINGE_REGISTER = "ACTION__XINGE_REGISTER"
        private const val EXTRA__DATA = "EXTRA__DATA"

        /**
         * Despite its name, this returns nothing and enqueues the work at once. GeTui is the only
         * path that also carries a target user extra.
         */
        fun generateGetUiRegisterIntent(context: Context, getUiToken: String, targetUserId: String) {
            val intent = Intent(context, ChinaTaskJobIntentService::class.java)
                .setAction(ACTION__GETUI_REGISTER)
                .putExtra(EXTRA__DATA, getUiToken)
                .putExtra("EXTRA__TARGET_USER", targetUserId)
            // 20112 is the job id of this service
            JobIntentService.enqueueWork(context, ChinaTaskJobIntentService::class.java, 20112, intent)
        }

        fun generateXiaomiRegisterIntent(context: Context, regId: String) {
            enqueueRegisterWork(context, ACTION__XIAOMI_REGISTER, regId)
        }

        fun generateXingeRegisterIntent(context: Context, token: String) {
            enqueueRegisterWork(context, ACTION__XINGE_REGISTER, token)
        }

        /**
         * Every action reuses job id 20112, because JobIntentService needs a single job id for all
         * work enqueued for the same service class.
         */
        private fun enqueueRegisterWork(context: Context, action: String, token: String) {
            val intent = Intent(context, ChinaTaskJobIntentService::class.java)
                .setAction(action)
                .putExtra(EXTRA__DATA, token)
            JobIntentService.enqueueWork(context, ChinaTaskJobIntentService::class.java, 20112, intent)
        }
    }

    /**
     * Actions other than the three known ones are ignored, as is an intent with no action.
     */
    override fun onHandleWork(intent: Intent) {
        intent.action?.let {
            if (!TextUtils.isEmpty(it)) {
                when (it) {
                    ACTION__GETUI_REGISTER -> {
                        val getuiToken = intent.getStringExtra(EXTRA__DATA)
                        // This is read before the overwrite below so that updateTokenOrPair
                        // receives the earlier value.
                        val oldGetuiToken = mGeneralPrefs.snsToken.getuiTokenId
                        // Falls back to targeting all users when the caller gave no target.
                        val targetUserId = intent.getStringExtra("EXTRA__TARGET_USER") ?: "target_all_users"

                        // A missing token leaves the stored token unchanged and skips the update.
                        getuiToken?.let { token ->
                            mGeneralPrefs.snsToken.getuiTokenId = token
                            updateTokenOrPair(oldGetuiToken, token, targetUserId)
                        }
                    }
                    ACTION__XIAOMI_REGISTER -> {
                        val oldXiaomiToken = mGeneralPrefs.snsToken.xiaomiTokenId
                        intent.getStringExtra(EXTRA__DATA)?.let { token ->
                            mGeneralPrefs.snsToken.xiaomiTokenId = token
                            updateTokenOrPair(oldXiaomiToken, token, "target_all_users")
                        }
                    }
                    ACTION__XINGE_REGISTER -> {
                        val oldXingeToken = mGeneralPrefs.snsToken.xingeTokenId
                        intent.getStringExtra(EXTRA__DATA)?.let { token ->
                            mGeneralPrefs.snsToken.xingeTokenId = token
                            updateTokenOrPair(oldXingeToken, token, "target_all_users")
                        }
                    }
                }
            }
        }
    }
}
