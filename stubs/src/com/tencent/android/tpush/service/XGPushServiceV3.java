// Stand-in for Tencent XG push's com.tencent.android.tpush.service.XGPushServiceV3 (push SDK, not
// served by any registry). Tencent's push server is not here, so the service the app starts holds no
// connection; XGPushManager reports registrations itself.
package com.tencent.android.tpush.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XGPushServiceV3 extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
