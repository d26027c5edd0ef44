// Stand-in for Tencent XG push's com.tencent.android.tpush.XGPushClickedResult (push SDK, not served
// by any registry): what happened to a notification.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final long actionType;

    public XGPushClickedResult(long actionType) {
        this.actionType = actionType;
    }

    /** 0 the notification was clicked, 1 it was cleared. */
    public long getActionType() {
        return actionType;
    }
}
