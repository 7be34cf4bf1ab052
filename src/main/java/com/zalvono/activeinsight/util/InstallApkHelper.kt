/*
 * Downloads an APK through the system DownloadManager into one fixed file under the app's external
 * files directory, and reports completion over EventBus. init must run first: it sets up the
 * manager, the preferences that keep the current download id across process restarts, and the
 * destination file. Until then, every other call does nothing or returns an unknown status.
 * requestDownload deletes the old file, registers the completion receiver, enqueues the request
 * and saves its id. The receiver checks a broadcast against that id, reads the final status and
 * posts an ApkDownloadDoneEvent only on success, and recoverReceiverIfNecessary re-registers it
 * after a restart while the saved download is still pending.
 */
package com.zalvono.activeinsight.util

import android.app.DownloadManager
import android.app.DownloadManager.COLUMN_LOCAL_URI
import android.app.DownloadManager.Query
import android.app.DownloadManager.Request
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.event.ApkDownloadDoneEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File

private const val APK_DOWNLOAD_DIR = "ApkDownload"
private const val APK_TEMP_NAME = "ActiveInsightChina.apk"
private const val PREF_DOWNLOAD_ID = "download_task_id"
private const val KEY_ID = "id"
private const val DOWNLOAD_ID_NONE = -1L
/**
 * One hour in milliseconds; isFileExpired treats a downloaded file older than this as stale.
 */
private const val VALID_DOWNLOAD_TIME_DURATION = 60 * 60 * 1000 // 60 minutes
private const val DELAY_500_MS = 500L

object InstallApkHelper {
    /**
     * Returned whenever a status cannot be read: before init, with no manager, or with no cursor.
     */
    const val DOWNLOAD_STATUS_UNKNOWN = -1

    private var mDownloadManager: DownloadManager? = null
    private var mRequest: Request? = null
    private var mApkDestFile: File? = null
    private var mPrefs: SharedPreferences? = null
    private var mReceiver: BroadcastReceiver? = null

    /**
     * Backed by SharedPreferences rather than a field, so the id survives process death; before
     * init the getter returns DOWNLOAD_ID_NONE and the setter drops the value.
     */
    internal var mDownloadId: Long
        get() {
            return mPrefs?.getLong(KEY_ID, DOWNLOAD_ID_NONE) ?: DOWNLOAD_ID_NONE
        }
        set(value) {
            mPrefs?.edit()?.putLong(KEY_ID, value)?.apply()
        }

    @JvmOverloads
    fun init(context: Context, recoverReceiver: Boolean = true) {
        // Guarded on the destination file, so repeated calls do nothing once init has succeeded;
        // if the external files directory is unavailable, nothing is set and the next call tries
        // again.
        if (mApkDestFile == null) {
            context.applicationContext?.also { appContext ->
                appContext.getExternalFilesDir(APK_DOWNLOAD_DIR)?.also {
                    it.mkdirs()
                    mDownloadManager =
                        appContext.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager

                    mPrefs = appContext.getSharedPreferences(PREF_DOWNLOAD_ID, MODE_PRIVATE)
                    mApkDestFile = File(it, APK_TEMP_NAME)
                    if (recoverReceiver) {
                        // Recovery queries DownloadManager, so it runs on an IO coroutine rather
                        // than the calling thread.
                        GlobalScope.launch(Dispatchers.IO) {
                            recoverReceiverIfNecessary(appContext)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the DownloadManager status read 500 ms after enqueueing, or DOWNLOAD_STATUS_UNKNOWN;
     * the finished result arrives later through the receiver and EventBus.
     */
    suspend fun requestDownload(context: Context, url: String): Int {
        val appContext = context.applicationContext ?: return DOWNLOAD_STATUS_UNKNOWN
        val downloadManager = mDownloadManager ?: return DOWNLOAD_STATUS_UNKNOWN

        // Delete old file
        mApkDestFile?.delete()

        if (mReceiver == null) {
            registerReceiver(appContext)
        }

        // Begin download
        val request = Request(Uri.parse(url))
            .setTitle(context.getString(R.string.Android__app_name))
            .setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(appContext, APK_DOWNLOAD_DIR, APK_TEMP_NAME)
        mRequest = request
        // The id is stored right after enqueueing so the receiver can recognise this task's
        // completion broadcast as its own.
        mDownloadId = downloadManager.enqueue(request)

        // DownloadManager acts as an async process, so we should delay a while waiting for
        // updating the status from DownloadManager
        delay(DELAY_500_MS)

        return queryDownloadStatusAndPath(mDownloadId)?.first ?: DOWNLOAD_STATUS_UNKNOWN
    }

    /**
     * Replaces any existing receiver, so at most one is registered at a time; the receiver
     * unregisters itself after the matching completion broadcast.
     */
    fun registerReceiver(appContext: Context) {
        if (appContext != appContext.applicationContext) {
            Logger.w("Register receiver with non app context may cause leak")
        }

        if (mReceiver != null) {
            unregisterReceiver(appContext)
        }

        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (context == null || intent == null) {
                    return
                }

                if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                    // A broadcast without the extra yields DOWNLOAD_ID_NONE and is ignored by the
                    // check below.
                    val downloadId =
                        intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, DOWNLOAD_ID_NONE)

                    // Only handle the Download task of Active Insight
                    if (downloadId == DOWNLOAD_ID_NONE || downloadId != mDownloadId) {
                        return
                    }

                    // Unregistering before the query means later broadcasts are ignored until the
                    // next request registers again.
                    unregisterReceiver(context)

                    val result = queryDownloadStatusAndPath(mDownloadId)
                    val status = result?.first ?: DOWNLOAD_STATUS_UNKNOWN
                    // A null local URI becomes an empty string in the event.
                    val localUri = result?.second ?: ""

                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        EventBus.getDefault().post(ApkDownloadDoneEvent(localUri))
                    } else {
                        Logger.w("Download fail, status code : $status")
                    }
                    // Cleared on both success and failure, so recovery after a restart does not
                    // listen again for a finished task.
                    mDownloadId = DOWNLOAD_ID_NONE
                }
            }
        }

        appContext.registerReceiver(
            mReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    /**
     * Always unregisters through the application context, the same context registerReceiver is
     * normally given; does nothing when no receiver is held.
     */
    fun unregisterReceiver(context: Context) {
        context.applicationContext?.also { appContext ->
            mReceiver?.also {
                appContext.unregisterReceiver(it)
                mReceiver = null
            }
        }
    }

    /**
     * Deletes every file in the download directory, not only the APK, on an IO coroutine; the
     * returned Job lets callers wait for it.
     */
    fun clearTempApks(): Job = GlobalScope.launch(Dispatchers.IO) {
        mApkDestFile?.parentFile?.listFiles()?.forEach {
            if (it != null && it.exists()) {
                it.delete()
            }
        }
    }

    /**
     * True before init, when the file is missing, or when it was last modified more than an hour
     * ago; a file written 61 minutes ago counts as expired.
     */
    fun isFileExpired(): Boolean {
        mApkDestFile?.also {
            if (!it.exists() || System.currentTimeMillis() - it.lastModified() > VALID_DOWNLOAD_TIME_DURATION) {
                return true
            }
        } ?: return true
        return false
    }

    /**
     * Gives a file URI string for the fixed destination path whether or not the file exists; null
     * before init.
     */
    fun getApkFileUrl(): String? = mApkDestFile?.let { Uri.fromFile(it)?.toString() }

    /**
     * Clears the saved id when nothing is pending; otherwise it listens again for that id's
     * completion.
     */
    internal fun recoverReceiverIfNecessary(appContext: Context) {
        if (isDownloadFinished()) {
            mDownloadId = DOWNLOAD_ID_NONE
            return
        }

        registerReceiver(appContext)
    }

    /**
     * Returns null only when the manager or cursor is missing; if no row matches the id, the pair
     * is DOWNLOAD_STATUS_UNKNOWN with an empty path.
     */
    internal fun queryDownloadStatusAndPath(downloadId: Long): Pair<Int, String?>? {
        val downloadManager = mDownloadManager ?: return null
        val query = Query().apply {
            setFilterById(downloadId)
        }
        val cursor = downloadManager.query(query) ?: return null

        var status = DOWNLOAD_STATUS_UNKNOWN
        var localUri: String? = ""
        try {
            // use closes the cursor once it has been read.
            cursor.use {
                if (it.moveToFirst()) {
                    status = it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    localUri = it.getString(it.getColumnIndex(COLUMN_LOCAL_URI))
                }
            }
        } catch (e: Exception) {
        }

        return status to localUri
    }

    /**
     * Reads preferences directly and returns true before init, with no saved id, without a manager
     * or cursor, or on a successful or failed status; any other status, including
     * DOWNLOAD_STATUS_UNKNOWN for a missing row, counts as unfinished.
     */
    private fun isDownloadFinished(): Boolean {
        mPrefs?.also {
            val downloadId = it.getLong(KEY_ID, DOWNLOAD_ID_NONE)
            if (downloadId == DOWNLOAD_ID_NONE) {
                return true // No Download task
            }

            val result = queryDownloadStatusAndPath(downloadId)
            if (result == null || result.first == DownloadManager.STATUS_SUCCESSFUL ||
                result.first == DownloadManager.STATUS_FAILED
            ) {
                return true // Download task not exist or finished
            }

            return false
        }
        return true
    }
}
