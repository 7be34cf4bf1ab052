/*
 * Stand-in for the MiPush SDK's pass-through message, which is not served: it carries the
 * message content.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private final String mContent;

    public MiPushMessage(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + mContent + "}";
    }
}
