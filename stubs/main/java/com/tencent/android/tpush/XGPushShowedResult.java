/*
 * Stand-in for the Xinge SDK's a shown-notification result, which is not served; the app only names the type.
 */
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
