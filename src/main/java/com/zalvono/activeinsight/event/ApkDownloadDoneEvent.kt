package com.zalvono.activeinsight.event

/**
 * Posted on EventBus when the APK download finished, with the local uri of the file.
 */
data class ApkDownloadDoneEvent(val localUri: String)
