// Stand-in for Tencent XG push's com.tencent.android.tpush.XGPushShowedResult (push SDK, not served by
// any registry). No push server shows notifications here, so it is never made; the app only names it.
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
