/*
 * Adds device and CSRF headers to each outgoing OkHttp request before passing it down the chain.
 * The fingerprint is added when it is non-empty and not already set, while the CSRF token from the
 * login session prefs goes only on methods outside the safe set.
 */
package com.zalvono.activeinsight.net.interceptor

import com.zalvono.activeinsight.prefs.session.LoginSessionPrefs
import com.zalvono.activeinsight.util.DeviceUtil

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Response

class ApiInterceptor(
    private val mSessionPrefs: LoginSessionPrefs
) : Interceptor {

    companion object {
        /**
         * These methods are treated as read-only, and requests using them never leave with an
         * X-CSRF-TOKEN header.
         */
        internal val SAFE_METHOD: HashSet<String> = hashSetOf("GET", "HEAD", "OPTIONS", "TRACE")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headers = request.headers()
        val fingerprint = DeviceUtil.getFingerprint()
        val csrfToken = mSessionPrefs.xCsrfToken
        val requestBuilder = request.newBuilder()

        // Add X-Device-Fingerprint
        if (fingerprint.isNotEmpty() && headers.get("X-Device-Fingerprint") == null) {
            requestBuilder.addHeader("X-Device-Fingerprint", fingerprint)
        }

        // Add X-CSRF-TOKEN
        if (request.method().uppercase(Locale.ENGLISH) in SAFE_METHOD) {
            if (headers.get("X-CSRF-TOKEN") != null) {
                requestBuilder.removeHeader("X-CSRF-TOKEN")
            }
        } else {
            // A token the caller already set is kept, and an empty stored token is not sent.
            if (csrfToken.isNotEmpty() && headers.get("X-CSRF-TOKEN") == null) {
                requestBuilder.addHeader("X-CSRF-TOKEN", csrfToken)
            }
        }

        return chain.proceed(requestBuilder.build())
    }

}
