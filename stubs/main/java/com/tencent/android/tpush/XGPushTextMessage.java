/*
 * Stand-in for the Xinge SDK's text message, which is not served: it carries the custom content.
 */
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushTextMessage implements Serializable {
    private final String mCustomContent;

    public XGPushTextMessage(String customContent) {
        mCustomContent = customContent;
    }

    public String getCustomContent() {
        return mCustomContent;
    }
}
