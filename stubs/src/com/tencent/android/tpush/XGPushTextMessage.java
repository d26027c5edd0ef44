// Stand-in for Tencent XG push's com.tencent.android.tpush.XGPushTextMessage (push SDK, not served by
// any registry). No push server sends messages here, so it is never made; the app only names it.
package com.tencent.android.tpush;

public class XGPushTextMessage {
}
