/*
 * Runs pairing, token update and unpairing through XingeProvider against a local PairingServer
 * that serves as both MIB and SNS. The managers are built by hand and share one PreferenceHelper,
 * whose addresses point at that server. Further tests count requests on failed steps and check the
 * headers that ApiInterceptor adds or drops.
 */
package com.zalvono.activeinsight

import android.os.Build

import com.zalvono.activeinsight.net.ConnectionManager
import com.zalvono.activeinsight.net.SnsConnectionManager
import com.zalvono.activeinsight.net.interceptor.ApiInterceptor
import com.zalvono.activeinsight.prefs.session.LoginSessionPrefs
import com.zalvono.activeinsight.provider.XingeProvider
import com.zalvono.activeinsight.server.PairingServer
import com.zalvono.activeinsight.util.PreferenceHelper

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PairingTest {

    private val mApp = RuntimeEnvironment.getApplication()
    private val mServer = PairingServer()
    /**
     * Uses the same preference file as the app, so the addresses set in setUp are what both
     * managers read.
     */
    private val mPrefs = PreferenceHelper(mApp)
    private val mSession = LoginSessionPrefs(mApp)
    private val mConnectionManager = ConnectionManager(mPrefs, mSession)
    private val mSnsConnectionManager = SnsConnectionManager(mPrefs)
    private val mProvider = XingeProvider()

    @Before
    fun setUp() {
        mPrefs.mibServerUrl = mServer.mibUrl
        mPrefs.snsServerUrl = mServer.snsUrl
    }

    @After
    fun tearDown() = mServer.close()

    private fun pair() = mProvider.pairWithMIB(mPrefs, mConnectionManager, mSnsConnectionManager)

    @Test
    fun pairUpdateAndUnpairReachBothServers() {
        mPrefs.snsToken.xingeTokenId = "token"
        pair()
        // A successful pairing stores a nonzero target id, and both servers are expected to know
        // it.
        val targetId = mPrefs.snsToken.targetId
        assertNotEquals(0, targetId)
        assertEquals("token", mServer.getToken(targetId))
        assertTrue(mServer.isKnownToMib(targetId))

        mProvider.updateToken(mSnsConnectionManager, "new-token")
        assertEquals("new-token", mServer.getToken(targetId))

        // Expected to clear the stored id and make both servers forget the target.
        mProvider.unPair(mPrefs, mSnsConnectionManager, mConnectionManager)
        assertEquals(0, mPrefs.snsToken.targetId)
        assertNull(mServer.getToken(targetId))
        assertFalse(mServer.isKnownToMib(targetId))
    }

    @Test
    fun unPairWhileUnpairedSendsNothing() {
        mProvider.unPair(mPrefs, mSnsConnectionManager, mConnectionManager)
        // With target id 0 stored, unPair must not send even one request.
        assertEquals(0, mServer.requestCount)
    }

    @Test
    fun failedAuthStoresAndSendsNothing() {
        mPrefs.snsToken.xingeTokenId = "token"
        // MIB answers with no auth pair at all when the address is wrong.
        mPrefs.mibServerUrl = mServer.snsUrl
        pair()
        assertEquals(0, mPrefs.snsToken.targetId)
        // One request, the auth call; no pair request follows, because no auth pair came back.
        assertEquals(1, mServer.requestCount)
    }

    @Test
    fun refusedPairStoresAndReportsNothing() {
        // With no push token stored, SNS refuses the pair.
        pair()
        assertEquals(0, mPrefs.snsToken.targetId)
        // Two requests, auth and pair. requestPair turns the refused reply into null, so no target
        // is stored and no id is sent to MIB.
        assertEquals(2, mServer.requestCount)
    }

    @Test
    fun mibRequestsCarryFingerprintAndCsrfToken() {
        mSession.xCsrfToken = "csrf"
        mConnectionManager.getSnsAuthToken().get()
        assertEquals(Build.FINGERPRINT, mServer.lastMibHeaders.getFirst("X-Device-Fingerprint"))
        assertEquals("csrf", mServer.lastMibHeaders.getFirst("X-CSRF-TOKEN"))
    }

    /** The request as ApiInterceptor hands it on. */
    private fun intercepted(request: Request): Request {
        var seen: Request? = null
        // Interceptors run in the order they are added. The second one sees the request as
        // ApiInterceptor passed it on and answers with a canned 200, so no network is used.
        val client = OkHttpClient.Builder()
            .addInterceptor(ApiInterceptor(mSession))
            .addInterceptor { chain ->
                seen = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "")).build()
            }
            .build()
        client.newCall(request).execute().close()
        return seen!!
    }

    @Test
    fun interceptorKeepsTheRequestsOwnHeadersAndDropsCsrfOnSafeMethods() {
        val post = Request.Builder().url(mServer.mibUrl).post(RequestBody.create(null, "{}"))
        assertNull(intercepted(post.build()).header("X-CSRF-TOKEN"))

        mSession.xCsrfToken = "stored"
        // The same builder gains its own headers. The single-element lists show that the
        // interceptor neither replaced nor repeated them.
        val own = intercepted(post.header("X-Device-Fingerprint", "own").header("X-CSRF-TOKEN", "mine").build())
        assertEquals(listOf("own"), own.headers("X-Device-Fingerprint"))
        assertEquals(listOf("mine"), own.headers("X-CSRF-TOKEN"))

        val get = intercepted(Request.Builder().url(mServer.mibUrl).header("X-CSRF-TOKEN", "mine").build())
        // On GET the CSRF header is removed even when the request set it, while the fingerprint is
        // still added.
        assertNull(get.header("X-CSRF-TOKEN"))
        assertEquals(Build.FINGERPRINT, get.header("X-Device-Fingerprint"))
    }
}
