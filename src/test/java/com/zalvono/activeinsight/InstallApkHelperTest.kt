/*
 * Tests InstallApkHelper against Robolectric's DownloadManager shadow. A download must record the
 * URL, the app name as title and getApkFileUrl as destination. Only a completed broadcast for the
 * helper's own id with a successful status may post ApkDownloadDoneEvent. The last test checks the
 * one-hour expiry of the file and clearTempApks.
 */
package com.zalvono.activeinsight

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper

import com.zalvono.activeinsight.event.ApkDownloadDoneEvent
import com.zalvono.activeinsight.util.InstallApkHelper

import java.io.File

import kotlinx.coroutines.runBlocking

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InstallApkHelperTest {

    private val mApp = RuntimeEnvironment.getApplication()
    private val mDownloadManager = mApp.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    private val mEvents = mutableListOf<ApkDownloadDoneEvent>()

    @Subscribe
    fun onApkDownloadDone(event: ApkDownloadDoneEvent) {
        mEvents.add(event)
    }

    @Before
    fun setUp() {
        // The helper outlives one app in a test JVM; start it again as a new process would.
        for (field in listOf("mApkDestFile", "mReceiver")) {
            // The fields are looked up by name, so renaming them in InstallApkHelper makes every
            // test fail in setUp. The null receiver works because they are static fields.
            InstallApkHelper::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        InstallApkHelper.init(mApp, false)
        // Registering routes each posted ApkDownloadDoneEvent to onApkDownloadDone. tearDown
        // unregisters, so one test's events never reach another test's list.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    private fun download(): DownloadManager.Request {
        val status = runBlocking { InstallApkHelper.requestDownload(mApp, "https://example.org/app.apk") }
        val request = shadowOf(mDownloadManager).getRequest(InstallApkHelper.mDownloadId)
        assertNotEquals(InstallApkHelper.DOWNLOAD_STATUS_UNKNOWN, status)
        assertEquals(shadowOf(request).status, status)
        return request
    }

    private fun complete(downloadId: Long) {
        mApp.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId))
        // The broadcast only waits in the paused main looper's queue; idling runs the helper's
        // receiver before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun completedDownloadPostsItsLocalUri() {
        val request = download()
        val shadowRequest = shadowOf(request)
        assertEquals(Uri.parse("https://example.org/app.apk"), shadowRequest.uri)
        assertEquals(mApp.getString(R.string.Android__app_name), shadowRequest.title)
        assertEquals(InstallApkHelper.getApkFileUrl(), shadowRequest.destination.toString())

        // Set before the broadcast, since the event is expected to depend on the status that is
        // current when the broadcast arrives.
        shadowRequest.status = DownloadManager.STATUS_SUCCESSFUL
        complete(InstallApkHelper.mDownloadId)
        assertEquals(listOf(ApkDownloadDoneEvent(shadowRequest.destination.toString())), mEvents)
    }

    @Test
    fun otherDownloadsAndFailuresPostNothing() {
        val request = download()
        shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL
        // An id one past the helper's download must be ignored even when it is successful, and so
        // must the right id once it has failed.
        complete(InstallApkHelper.mDownloadId + 1)
        shadowOf(request).status = DownloadManager.STATUS_FAILED
        complete(InstallApkHelper.mDownloadId)
        assertTrue(mEvents.isEmpty())
    }

    @Test
    fun apkFileExpiresAfterAnHourAndIsCleared() {
        val apk = File(Uri.parse(InstallApkHelper.getApkFileUrl()).path!!)
        assertTrue(InstallApkHelper.isFileExpired())
        apk.writeText("apk")
        assertFalse(InstallApkHelper.isFileExpired())
        // 61 minutes back is 3,660,000 ms, just past the one-hour limit of 3,600,000 ms.
        apk.setLastModified(System.currentTimeMillis() - 61 * 60 * 1000)
        assertTrue(InstallApkHelper.isFileExpired())

        // clearTempApks returns a Job, and join waits for it, so the directory is checked only
        // after the clearing has run.
        runBlocking { InstallApkHelper.clearTempApks().join() }
        assertTrue(apk.parentFile!!.listFiles()!!.isEmpty())
    }
}
