/*
 * Stand-in for the Xinge SDK's a registration result, which is not served; the app only names the type.
 */
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
