/*
 * Stand-in for the Xinge SDK's push manager, which is not served. The push service itself is
 * not rebuilt: a registration makes a token, keeps it until unregisterPush, and hands it to the
 * callback's onSuccess with flag 0.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class XGPushManager {
    private static final String PREFS_NAME = "xinge_stand_in";
    private static final String KEY_TOKEN = "token";

    private XGPushManager() {
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        // onSuccess runs before registerPush returns here; the real Xinge SDK calls back only
        // after its server answers.
        callback.onSuccess(token, 0);
    }

    public static void unregisterPush(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().remove(KEY_TOKEN).apply();
    }
}
