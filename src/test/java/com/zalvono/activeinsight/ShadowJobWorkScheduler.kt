/*
 * A Robolectric shadow of the platform JobScheduler implementation that records the intent of
 * every enqueued JobWorkItem in one static list and still passes the call on to Robolectric's own
 * scheduler. deliverPendingWork later drains that list, oldest first, into a newly built
 * ChinaTaskJobIntentService by calling its onHandleWork through reflection. The @Resetter hook
 * lets Robolectric empty the list between tests.
 */
package com.zalvono.activeinsight

import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Intent

import com.zalvono.activeinsight.service.ChinaTaskJobIntentService

import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadows.ShadowJobScheduler

/**
 * The host's part of JobIntentService: Robolectric's JobScheduler drops each work item, so this
 * shadow keeps their intents until deliverPendingWork hands them to the service.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class ShadowJobWorkScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {

    @Implementation
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        // Only the intent is kept and the JobInfo is dropped, so every recorded item later goes to
        // ChinaTaskJobIntentService, whichever job it was enqueued with.
        pendingWork.add(work.intent)
        // The parent's result is returned unchanged.
        return super.enqueue(job, work)
    }

    companion object {
        /**
         * A plain, unsynchronized list shared by all shadow instances; the order of adding is the
         * order of delivery.
         */
        val pendingWork = mutableListOf<Intent>()

        @Resetter
        @JvmStatic
        fun reset() = pendingWork.clear()

        /**
         * Creates the service as the system would and hands it each pending intent, oldest first.
         */
        fun deliverPendingWork() {
            // Each call creates a fresh service, running onCreate, and never destroys it here.
            val service = Robolectric.buildService(ChinaTaskJobIntentService::class.java).create().get()
            // getDeclaredMethod finds only a method declared in ChinaTaskJobIntentService itself,
            // so this throws NoSuchMethodException if that class stops overriding onHandleWork.
            val onHandleWork = ChinaTaskJobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            onHandleWork.isAccessible = true
            while (pendingWork.isNotEmpty()) {
                // The intent is removed before invoke, so work that onHandleWork enqueues in turn
                // is appended and handled in the same loop. If invoke throws, the intents after it
                // stay queued.
                onHandleWork.invoke(service, pendingWork.removeAt(0))
            }
        }
    }
}
