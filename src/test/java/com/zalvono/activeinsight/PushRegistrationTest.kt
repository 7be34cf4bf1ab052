/*
 * Tests push registration end to end. A provider start or a register work item must store the
 * token under its provider's key and pair it with both servers of a local PairingServer. Pending
 * work is delivered by hand after the main looper is idled. Other tests cover failed
 * registrations, repeated tokens, stopping push, the main-process check and PushUtil's
 * manufacturer rule.
 */
package com.zalvono.activeinsight

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process

import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import com.zalvono.activeinsight.provider.XiaomiProvider
import com.zalvono.activeinsight.provider.XingeProvider
import com.zalvono.activeinsight.server.PairingServer
import com.zalvono.activeinsight.service.ChinaTaskJobIntentService
import com.zalvono.activeinsight.util.PreferenceHelper

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {

    /**
     * The cast reaches mPushUtil, which the app's own onCreate has already injected.
     */
    private val mApp = RuntimeEnvironment.getApplication() as MainApplication
    private val mServer = PairingServer()
    /**
     * A second helper over the same file. getSharedPreferences hands both helpers the same
     * in-memory store, so the addresses set here reach the app's singleton at once.
     */
    private val mPrefs = PreferenceHelper(mApp)

    @Before
    fun setUp() {
        mPrefs.mibServerUrl = mServer.mibUrl
        mPrefs.snsServerUrl = mServer.snsUrl
        // The work that the app's own start scheduled is not wanted here.
        ShadowJobWorkScheduler.pendingWork.clear()
    }

    @After
    fun tearDown() = mServer.close()

    private fun deliver() {
        // Idling first lets work that receivers enqueue through the main looper reach the pending
        // list before it is delivered.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowJobWorkScheduler.deliverPendingWork()
    }

    /**
     * Checks the whole pairing: a token exists, a nonzero target id is stored, SNS holds this
     * token for that id, and MIB knows the id.
     */
    private fun assertPairedWith(token: String?) {
        assertNotNull(token)
        assertNotEquals(0, mPrefs.snsToken.targetId)
        assertEquals(token, mServer.getToken(mPrefs.snsToken.targetId))
        assertTrue(mServer.isKnownToMib(mPrefs.snsToken.targetId))
    }

    @Test
    fun xiaomiRegistrationIsStoredAndPaired() {
        XiaomiProvider().startPushService(mApp)
        deliver()
        assertPairedWith(mPrefs.snsToken.xiaomiTokenId)
    }

    @Test
    fun xingeRegistrationIsStoredAndPaired() {
        XingeProvider().startPushService(mApp)
        deliver()
        assertPairedWith(mPrefs.snsToken.xingeTokenId)
    }

    @Test
    fun getuiRegistrationIsStoredAndPaired() {
        ChinaTaskJobIntentService.generateGetUiRegisterIntent(mApp, "getui-token", "7")
        deliver()
        assertEquals("getui-token", mPrefs.snsToken.getuiTokenId)
        assertPairedWith("getui-token")
    }

    @Test
    fun failedOrEmptyXiaomiRegistrationEnqueuesNothing() {
        // A register command with 1L, one with no arguments and one with an empty argument must
        // each enqueue nothing.
        PushMessageReceiver.deliver(mApp, MiPushCommandMessage("register", 1L, listOf("reg-id")))
        PushMessageReceiver.deliver(mApp, MiPushCommandMessage("register", 0L, emptyList()))
        PushMessageReceiver.deliver(mApp, MiPushCommandMessage("register", 0L, listOf("")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowJobWorkScheduler.pendingWork.isEmpty())
    }

    @Test
    fun registerWorkWithoutTokenChangesNothing() {
        mPrefs.snsToken.getuiTokenId = "old"
        // Register work without an EXTRA__DATA token must keep the old token and send no request.
        ShadowJobWorkScheduler.pendingWork.add(
            Intent(mApp, ChinaTaskJobIntentService::class.java).setAction("ACTION__GETUI_REGISTER"))
        deliver()
        assertEquals("old", mPrefs.snsToken.getuiTokenId)
        assertEquals(0, mServer.requestCount)
    }

    @Test
    fun pairedTokenIsSentOnlyWhenItChanges() {
        ChinaTaskJobIntentService.generateXingeRegisterIntent(mApp, "first")
        deliver()
        val targetId = mPrefs.snsToken.targetId
        val requests = mServer.requestCount

        // Sending the same token again must add no request, since the pairing already holds it.
        ChinaTaskJobIntentService.generateXingeRegisterIntent(mApp, "first")
        deliver()
        assertEquals(requests, mServer.requestCount)

        ChinaTaskJobIntentService.generateXingeRegisterIntent(mApp, "second")
        deliver()
        // A changed token keeps the target id and only replaces the token on SNS.
        assertEquals(targetId, mPrefs.snsToken.targetId)
        assertEquals("second", mServer.getToken(targetId))
    }

    @Test
    fun stopPushServiceForgetsTheRegistration() {
        for (provider in listOf(XiaomiProvider(), XingeProvider())) {
            provider.startPushService(mApp)
            provider.startPushService(mApp)
            provider.stopPushService(mApp)
            provider.startPushService(mApp)
            shadowOf(Looper.getMainLooper()).idle()
            val tokens = ShadowJobWorkScheduler.pendingWork.map { it.getStringExtra("EXTRA__DATA") }
            // Three work items come from the four calls. The two starts before stop carry the same
            // token, and the start after stop gets a new one.
            assertEquals(3, tokens.size)
            assertEquals(tokens[0], tokens[1])
            assertNotEquals(tokens[1], tokens[2])
            assertTrue(provider.supportPushNotification(mApp))
            ShadowJobWorkScheduler.pendingWork.clear()
        }
    }

    @Test
    fun xiaomiPushNotificationNeedsTheMainProcess() {
        val provider = XiaomiProvider()
        assertTrue(provider.checkPushNotification(mApp))

        val activityManager = mApp.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A process with this pid named with ":push", or the package-named process under another
        // pid, must make the check false.
        shadowOf(activityManager).setProcesses(listOf(RunningAppProcessInfo(mApp.packageName + ":push", Process.myPid(), null)))
        assertFalse(provider.checkPushNotification(mApp))
        shadowOf(activityManager).setProcesses(listOf(RunningAppProcessInfo(mApp.packageName, Process.myPid() + 1, null)))
        assertFalse(provider.checkPushNotification(mApp))
        assertFalse(XingeProvider().checkPushNotification(mApp))
    }

    @Test
    fun providerFollowsTheManufacturer() {
        // ShadowBuild changes Build.MANUFACTURER, and PushUtil reads it on every provider access,
        // so the same PushUtil switches providers.
        ShadowBuild.setManufacturer("Xiaomi")
        assertTrue(mApp.mPushUtil.provider is XiaomiProvider)
        ShadowBuild.setManufacturer("HUAWEI")
        assertTrue(mApp.mPushUtil.provider is XingeProvider)
    }
}
