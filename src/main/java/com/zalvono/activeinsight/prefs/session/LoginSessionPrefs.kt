/*
 * Keeps the session's CSRF token in its own private SharedPreferences file. apply makes a new
 * value readable at once, while the disk write finishes in the background.
 */
package com.zalvono.activeinsight.prefs.session

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The signed-in session's values kept in SharedPreferences.
 */
@Singleton
class LoginSessionPrefs @Inject constructor(context: Context) {

    companion object {
        /**
         * The file and key names are what is on disk; renaming either one leaves stored tokens
         * behind.
         */
        private const val PREF_NAME = "login_session_prefs"
        private const val KEY_X_CSRF_TOKEN = "x_csrf_token"
    }

    private val mPrefs: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * Empty when no token is stored.
     */
    var xCsrfToken: String
        get() = mPrefs.getString(KEY_X_CSRF_TOKEN, "") ?: ""
        set(value) = mPrefs.edit().putString(KEY_X_CSRF_TOKEN, value).apply()
}
