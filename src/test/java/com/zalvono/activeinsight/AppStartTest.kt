/*
 * Checks app start-up on the Robolectric device. The graph must be built and exactly one
 * XingeProvider register job scheduled. A receiver and the push job service must then get their
 * fields from the graph, sharing its singletons.
 */
package com.zalvono.activeinsight

import com.zalvono.activeinsight.provider.XingeProvider
import com.zalvono.activeinsight.receivers.MyXiaomiMessageReceiver
import com.zalvono.activeinsight.service.ChinaTaskJobIntentService

import dagger.android.AndroidInjection

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startBuildsTheGraphAndStartsThePushServiceOfTheDevice() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // The default Robolectric manufacturer does not match MANUFACTURER_XIAOMI, so PushUtil
        // picks XingeProvider.
        assertTrue(app.mPushUtil.provider is XingeProvider)
        assertEquals("ACTION__XINGE_REGISTER", ShadowJobWorkScheduler.pendingWork.single().action)

        val receiver = MyXiaomiMessageReceiver()
        AndroidInjection.inject(receiver, app)
        assertNotNull(receiver.mNotificationHelper)

        val service = Robolectric.buildService(ChinaTaskJobIntentService::class.java).create().get()
        // The same instance, because PushUtil is a @Singleton in the app's graph.
        assertSame(app.mPushUtil, service.mPushUtil)
        assertNotNull(service.mPreferenceHelper)
    }
}
