/*
 * Reads the device's build fingerprint and maps a missing value to empty.
 */
package com.zalvono.activeinsight.util

import android.os.Build

object DeviceUtil {
    /**
     * The build fingerprint of the device; empty when the build gives none.
     */
    fun getFingerprint(): String = Build.FINGERPRINT ?: ""
}
