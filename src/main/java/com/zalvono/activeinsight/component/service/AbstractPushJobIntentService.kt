/*
 * Base class for the job services that handle push registration. onCreate injects the shared
 * singletons. updateTokenOrPair then chooses between a fresh pairing and a token update, based on
 * the stored SNS target id.
 */
package com.zalvono.activeinsight.component.service

import androidx.core.app.JobIntentService

import com.zalvono.activeinsight.util.Logger
import com.zalvono.activeinsight.util.PreferenceHelper
import com.zalvono.activeinsight.util.PushUtil

import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Base of the push job services: its fields are injected in onCreate, and a new push token is
 * paired or sent through updateTokenOrPair.
 */
abstract class AbstractPushJobIntentService : JobIntentService() {

    @Inject
    lateinit var mPreferenceHelper: PreferenceHelper

    @Inject
    lateinit var mPushUtil: PushUtil

    protected val mGeneralPrefs: PreferenceHelper get() = mPreferenceHelper

    override fun onCreate() {
        // Injection comes before super.onCreate, so the lateinit fields are set before any work
        // reaches the subclass.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    /**
     * Pairs while no SNS target is stored, else sends the new token when it differs from the old
     * one. The app holds one signed-in account, so every target user reaches it.
     */
    protected fun updateTokenOrPair(oldToken: String?, newToken: String, targetUserId: String) {
        // Target id 0 means unpaired, so pairing runs whatever the tokens are. Once paired,
        // "first" followed by "first" sends nothing, and a null old token counts as a change.
        if (mPreferenceHelper.snsToken.targetId == 0) {
            Logger.d("pair push token for $targetUserId")
            mPushUtil.pairWithMIB()
        } else if (oldToken != newToken) {
            Logger.d("update push token for $targetUserId")
            mPushUtil.updateToken(newToken)
        }
    }
}
