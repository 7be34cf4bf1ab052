/*
 * Stand-in for the Xinge SDK's a clicked-notification result, which is not served; the app only names the type.
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
