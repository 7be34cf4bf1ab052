/*
 * Stand-in for the Xinge SDK's receiver base class, which is not served. A text message reaches
 * the app as a broadcast to its own package; onReceive hands it to onTextMessage.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.tencent.android.tpush.RECEIVE_MESSAGE";
    public static final String EXTRA_TEXT_MESSAGE = "xg_text_message";

    /**
     * Sends a text message to the app, as the push service does.
     */
    public static void deliver(Context context, XGPushTextMessage message) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_TEXT_MESSAGE, message));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Serializable message = intent.getSerializableExtra(EXTRA_TEXT_MESSAGE);
        if (message instanceof XGPushTextMessage) {
            onTextMessage(context, (XGPushTextMessage) message);
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);
}
