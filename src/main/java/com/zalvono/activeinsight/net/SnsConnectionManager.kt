/*
 * Talks to the SNS server through a plain OkHttp client that adds no headers, using the same
 * callForJson helper as the MIB side. updateToken and unPairWithSns address the target by the id
 * stored in PreferenceHelper, so they act on whatever pairing is stored at the moment of the call.
 */
package com.zalvono.activeinsight.net

import com.zalvono.activeinsight.data.remote.SnsPairVo
import com.zalvono.activeinsight.util.PreferenceHelper

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.OkHttpClient
import org.json.JSONObject

/**
 * The SNS server, which keeps the push token of each paired target. Each result answers get()
 * with the value, or null when the call failed.
 */
@Singleton
class SnsConnectionManager @Inject constructor(
    private val mPreferenceHelper: PreferenceHelper
) {

    private val mClient = OkHttpClient()

    /**
     * Pairs the device's push token (Xiaomi, else Xinge, else GeTui) with the auth pair from MIB.
     */
    fun requestPair(authToken: String, authId: String): Future<SnsPairVo?> {
        // The first non-null stored token wins. When all three are null, the token key is left out
        // of the body, because org.json drops a key that is put with a null value.
        val pushToken = with(mPreferenceHelper.snsToken) { xiaomiTokenId ?: xingeTokenId ?: getuiTokenId }
        val body = JSONObject().put("authId", authId).put("authToken", authToken).put("token", pushToken)
        val json = mClient.callForJson("POST", "${mPreferenceHelper.snsServerUrl}/pair", body)
        // A failed call and a reply without a targetId both give 0, which is returned as null, so
        // a target id of 0 never leaves this method.
        val targetId = json?.optInt("targetId") ?: 0
        return CompletableFuture.completedFuture(if (targetId != 0) SnsPairVo(targetId) else null)
    }

    /**
     * Replaces the push token of the paired target.
     */
    fun updateToken(token: String): Future<Boolean?> {
        val targetId = mPreferenceHelper.snsToken.targetId
        val body = JSONObject().put("token", token)
        val json = mClient.callForJson("PUT", "${mPreferenceHelper.snsServerUrl}/target/$targetId", body)
        return CompletableFuture.completedFuture(json?.let { true })
    }

    /**
     * Unpairs the paired target; once SNS confirms, the stored target id goes back to 0.
     */
    fun unPairWithSns(): Future<Boolean?> {
        val targetId = mPreferenceHelper.snsToken.targetId
        val json = mClient.callForJson("DELETE", "${mPreferenceHelper.snsServerUrl}/target/$targetId")
        if (json != null) {
            // The stored id is kept when the call fails, so the unpair can be tried again.
            mPreferenceHelper.snsToken.targetId = 0
        }
        return CompletableFuture.completedFuture(json?.let { true })
    }
}
