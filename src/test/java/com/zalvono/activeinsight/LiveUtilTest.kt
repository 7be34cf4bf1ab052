/*
 * Tests the LiveData helpers post, map and filter under Robolectric, where the main looper runs
 * queued work only when the test idles it.
 */
package com.zalvono.activeinsight

import android.os.Looper

import androidx.lifecycle.MutableLiveData

import com.zalvono.activeinsight.util.filter
import com.zalvono.activeinsight.util.map
import com.zalvono.activeinsight.util.post

import kotlin.concurrent.thread

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveUtilTest {

    @Test
    fun postFromAnyThreadArrivesOnTheMainThread() {
        val data = MutableLiveData<Int>()
        data.post(1)
        assertEquals(1, data.value)

        thread { data.post(2) }.join()
        // A post from another thread waits in the main looper's queue, so the value stays 1 until
        // the looper is idled.
        assertEquals(1, data.value)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, data.value)
    }

    @Test
    fun mapConvertsAndFilterDrops() {
        val source = MutableLiveData<Int>()
        val doubled = source.map { it * 2 }.apply { observeForever {} }
        val even = source.filter { it % 2 == 0 }.apply { observeForever {} }

        // 3 gives 6 through map, while filter drops it because 3 % 2 is 1, so even still holds no
        // value.
        source.value = 3
        assertEquals(6, doubled.value)
        assertNull(even.value)
        source.value = 4
        assertEquals(8, doubled.value)
        assertEquals(4, even.value)
    }
}
