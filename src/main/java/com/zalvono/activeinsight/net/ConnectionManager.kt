/*
 * Talks to the MIB server through one OkHttp client. callForJson is the shared blocking helper,
 * which SnsConnectionManager also uses: any failure becomes null, and a successful empty body
 * becomes an empty JSONObject. Each MIB call returns its result in a future that is already
 * completed, so get() never waits.
 */
package com.zalvono.activeinsight.net

import com.zalvono.activeinsight.data.remote.SnsAuthVo
import com.zalvono.activeinsight.net.interceptor.ApiInterceptor
import com.zalvono.activeinsight.prefs.session.LoginSessionPrefs
import com.zalvono.activeinsight.util.Logger
import com.zalvono.activeinsight.util.PreferenceHelper

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

private val MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8")

/**
 * Runs one blocking call and gives the answer's JSON body (empty when the answer has none), or
 * null when the call failed or the server refused it.
 */
internal fun OkHttpClient.callForJson(method: String, url: String, body: JSONObject? = null): JSONObject? {
    // Everything inside is caught. This includes the IllegalArgumentException that OkHttp throws
    // for a URL without a scheme, such as "/sns/auth" built from an empty base address.
    return try {
        val request = Request.Builder()
            .url(url)
            .method(method, body?.let { RequestBody.create(MEDIA_TYPE_JSON, it.toString()) })
            .build()
        // use closes the response on every path. The body is read before the status check, so a
        // refused answer is consumed as well.
        newCall(request).execute().use { response ->
            val text = response.body()?.string().orEmpty()
            if (!response.isSuccessful) {
                Logger.w("$method $url refused: ${response.code()}")
                null
            } else if (text.isEmpty()) {
                JSONObject()
            } else {
                // Malformed JSON throws JSONException here, and the catch below turns it into
                // null.
                JSONObject(text)
            }
        }
    } catch (e: Exception) {
        Logger.w("$method $url failed", e)
        null
    }
}

/**
 * The MIB server: every request carries the device fingerprint and, on unsafe methods, the
 * session's CSRF token through ApiInterceptor. Each result answers get() with the value, or null
 * when the call failed.
 */
@Singleton
class ConnectionManager @Inject constructor(
    private val mPreferenceHelper: PreferenceHelper,
    sessionPrefs: LoginSessionPrefs
) {

    private val mClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(ApiInterceptor(sessionPrefs))
        .build()

    fun getSnsAuthToken(): Future<SnsAuthVo?> {
        val json = mClient.callForJson("POST", "${mPreferenceHelper.mibServerUrl}/sns/auth", JSONObject())
        // An empty successful body still yields an SnsAuthVo with both fields null: optString
        // gives an empty string for a missing key, and ifEmpty maps it to null. Only a failed call
        // gives null.
        val snsAuthVo = json?.let {
            SnsAuthVo(it.optString("authId").ifEmpty { null }, it.optString("authToken").ifEmpty { null })
        }
        return CompletableFuture.completedFuture(snsAuthVo)
    }

    fun sendSnsTargetId(targetId: Int): Future<Boolean?> {
        val body = JSONObject().put("targetId", targetId)
        val json = mClient.callForJson("POST", "${mPreferenceHelper.mibServerUrl}/sns/target", body)
        // The answer is true on any successful reply and null on failure; it is never false.
        return CompletableFuture.completedFuture(json?.let { true })
    }

    fun unPairWithMIB(targetId: Int): Future<Boolean?> {
        val json = mClient.callForJson("DELETE", "${mPreferenceHelper.mibServerUrl}/sns/target/$targetId")
        return CompletableFuture.completedFuture(json?.let { true })
    }
}
