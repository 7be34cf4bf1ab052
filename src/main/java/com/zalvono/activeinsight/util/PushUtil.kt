/*
 * Chooses a push provider from the device manufacturer and forwards start, pairing and token
 * updates to it. It passes in the preference and connection singletons that the provider calls
 * need.
 */
package com.zalvono.activeinsight.util

import android.content.Context
import android.os.Build

import com.zalvono.activeinsight.net.ConnectionManager
import com.zalvono.activeinsight.net.SnsConnectionManager
import com.zalvono.activeinsight.provider.IProvider
import com.zalvono.activeinsight.provider.XiaomiProvider
import com.zalvono.activeinsight.provider.XingeProvider

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Picks the push provider of the device and runs the pairing steps through it.
 */
@Singleton
class PushUtil @Inject constructor(
    private val mPreferenceHelper: PreferenceHelper,
    private val mConnectionManager: ConnectionManager,
    private val mSnsConnectionManager: SnsConnectionManager
) {

    companion object {
        /**
         * Compared ignoring case, so "xiaomi" and "XIAOMI" also select XiaomiProvider.
         */
        private const val MANUFACTURER_XIAOMI = "Xiaomi"
    }

    /**
     * MiPush on a Xiaomi device, Xinge on any other.
     */
    val provider: IProvider
        get() = if (MANUFACTURER_XIAOMI.equals(Build.MANUFACTURER, ignoreCase = true)) XiaomiProvider() else XingeProvider()

    fun startPushService(context: Context) {
        // provider is read again on every call. Each call therefore gets a new provider object
        // chosen from the current manufacturer, and no provider state carries over between calls.
        provider.startPushService(context)
    }

    fun pairWithMIB() {
        provider.pairWithMIB(mPreferenceHelper, mConnectionManager, mSnsConnectionManager)
    }

    fun updateToken(token: String) {
        provider.updateToken(mSnsConnectionManager, token)
    }
}
