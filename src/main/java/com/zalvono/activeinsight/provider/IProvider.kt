/*
 * Declares the push-service operations that each provider subclass implements, plus shared pairing
 * steps that run their network calls on Dispatchers.IO. pairWithMIB gets an SNS auth id and token,
 * requests a pair with them, saves the returned targetId in preferences and sends it to the
 * server. unPair reads that saved targetId, so it does nothing until pairing has stored a nonzero
 * id.
 */
package com.zalvono.activeinsight.provider

import android.content.Context
import com.zalvono.activeinsight.net.ConnectionManager
import com.zalvono.activeinsight.net.SnsConnectionManager
import com.zalvono.activeinsight.util.PreferenceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

abstract class IProvider {

    abstract fun startPushService(context: Context)
    abstract fun stopPushService(context: Context)
    abstract fun checkPushNotification(context: Context): Boolean
    abstract fun supportPushNotification(context: Context): Boolean

    fun pairWithMIB(
        preferenceHelper: PreferenceHelper,
        connectionManager: ConnectionManager,
        snsConnectionManager: SnsConnectionManager) {
        // runBlocking makes the method synchronous, so the caller waits until every step below has
        // finished.
        runBlocking(Dispatchers.IO) {
            val snsAuthTokenRes = connectionManager.getSnsAuthToken()
            val snsAuthVo = snsAuthTokenRes.get()
            val authId = snsAuthVo?.authId
            val authToken = snsAuthVo?.authToken
            // The pair request needs both values; if either is missing, pairing stops with nothing
            // stored or sent.
            if (authId == null || authToken == null) {
                return@runBlocking
            }

            val snsPairRes = snsConnectionManager.requestPair(authToken, authId)
            val snsPairVo = snsPairRes.get()
            val targetId = snsPairVo?.targetId ?: return@runBlocking
            preferenceHelper.snsToken.targetId = targetId
            connectionManager.sendSnsTargetId(targetId)
        }
    }

    fun updateToken(snsConnectionManager: SnsConnectionManager, token: String) {
        runBlocking(Dispatchers.IO) {
            snsConnectionManager.updateToken(token)
        }
    }

    fun unPair(preferenceHelper: PreferenceHelper,
               snsConnectionManager: SnsConnectionManager,
               connectionManager: ConnectionManager) {
        val idToUnPair = preferenceHelper.snsToken.targetId
        // A stored targetId of 0 counts as unpaired, so the method returns without any network
        // call.
        if (idToUnPair == 0) {
            return
        }

        runBlocking(Dispatchers.IO) {
            // Unpairs on the server first, then on the SNS side.
            connectionManager.unPairWithMIB(idToUnPair)
            snsConnectionManager.unPairWithSns()
        }
    }
}
