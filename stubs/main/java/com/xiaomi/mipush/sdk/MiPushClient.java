/*
 * Stand-in for the MiPush SDK's client, which is not served. The push service itself is not
 * rebuilt: a registration makes an id, keeps it until unregisterPush, and reports it to the
 * app's own PushMessageReceiver as a successful "register" command.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.UUID;

public final class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    private static final String PREFS_NAME = "mipush_stand_in";
    private static final String KEY_REG_ID = "reg_id";

    private MiPushClient() {
    }

    /**
     * appId and appKey are ignored here, unlike the real MiPush client, which registers with
     * Xiaomi's push service using them.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String regId = prefs.getString(KEY_REG_ID, null);
        if (regId == null) {
            regId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_REG_ID, regId).apply();
        }
        PushMessageReceiver.deliver(context,
                new MiPushCommandMessage(COMMAND_REGISTER, 0L, Collections.singletonList(regId)));
    }

    public static void unregisterPush(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().remove(KEY_REG_ID).apply();
    }
}
