package com.zalvono.activeinsight.data.remote

/**
 * The auth pair that the MIB server issues for pairing with the SNS server.
 */
data class SnsAuthVo(val authId: String?, val authToken: String?)
