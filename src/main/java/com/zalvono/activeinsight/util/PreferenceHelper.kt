/*
 * Holds the push settings in one private SharedPreferences file. The outer class keeps the two
 * server base addresses, and the nested SnsToken keeps the per-provider push tokens and the paired
 * target id. Both use the same SharedPreferences instance, and every setter uses apply, so a value
 * can be read back as soon as it is set.
 */
package com.zalvono.activeinsight.util

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The push tokens, the paired SNS target and the server addresses, kept in SharedPreferences so
 * that every setter persists.
 */
@Singleton
class PreferenceHelper @Inject constructor(context: Context) {

    companion object {
        /**
         * These file and key names are what is on disk; changing any of them leaves stored values
         * behind under the old name.
         */
        private const val PREF_NAME = "general_prefs"
        private const val KEY_MIB_SERVER_URL = "mib_server_url"
        private const val KEY_SNS_SERVER_URL = "sns_server_url"
    }

    private val mPrefs: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * Created once per helper over the same file, so the tokens and the server addresses live side
     * by side.
     */
    val snsToken = SnsToken(mPrefs)

    /**
     * Base address of the MIB server; empty until it is set, and then every request fails.
     */
    var mibServerUrl: String
        get() = mPrefs.getString(KEY_MIB_SERVER_URL, "") ?: ""
        set(value) = mPrefs.edit().putString(KEY_MIB_SERVER_URL, value).apply()

    /**
     * Base address of the SNS server; empty until it is set, and then every request fails.
     */
    var snsServerUrl: String
        get() = mPrefs.getString(KEY_SNS_SERVER_URL, "") ?: ""
        set(value) = mPrefs.edit().putString(KEY_SNS_SERVER_URL, value).apply()

    class SnsToken(private val mPrefs: SharedPreferences) {

        companion object {
            private const val KEY_GETUI_TOKEN_ID = "getui_token_id"
            private const val KEY_XIAOMI_TOKEN_ID = "xiaomi_token_id"
            private const val KEY_XINGE_TOKEN_ID = "xinge_token_id"
            private const val KEY_TARGET_ID = "sns_target_id"
        }

        // Null until a token is stored. Setting null removes the key, which then reads back as
        // null.
        var getuiTokenId: String?
            get() = mPrefs.getString(KEY_GETUI_TOKEN_ID, null)
            set(value) = mPrefs.edit().putString(KEY_GETUI_TOKEN_ID, value).apply()

        var xiaomiTokenId: String?
            get() = mPrefs.getString(KEY_XIAOMI_TOKEN_ID, null)
            set(value) = mPrefs.edit().putString(KEY_XIAOMI_TOKEN_ID, value).apply()

        var xingeTokenId: String?
            get() = mPrefs.getString(KEY_XINGE_TOKEN_ID, null)
            set(value) = mPrefs.edit().putString(KEY_XINGE_TOKEN_ID, value).apply()

        /**
         * The SNS target this device is paired to; 0 when unpaired.
         */
        var targetId: Int
            get() = mPrefs.getInt(KEY_TARGET_ID, 0)
            set(value) = mPrefs.edit().putInt(KEY_TARGET_ID, value).apply()
    }
}
