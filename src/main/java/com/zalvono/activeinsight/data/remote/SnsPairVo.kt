package com.zalvono.activeinsight.data.remote

/**
 * The SNS target that a pairing made.
 */
data class SnsPairVo(val targetId: Int)
