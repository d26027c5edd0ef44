package com.gardetix.shangkatong.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.gardetix.shangkatong.AppTestBase;
import com.gardetix.shangkatong.ui.WelcomeActivity;
import com.gardetix.shangkatong.utils.SPUtils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** XG push: the manifest's MessageReceiver gets what the push service broadcasts. */
public class PushTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void registrationStoresTheChannelTheNextRequestSends() throws IOException {
        String[] token = new String[1];
        XGPushManager.registerPush(app, "device-7", new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                token[0] = (String) data;
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(token[0].isEmpty());
        assertEquals(token[0], SPUtils.getChannelid(app));

        login();
        String log = Files.readString(Path.of("target/stub-server.log"));
        assertTrue(log.contains("push channel of " + ACCOUNT + "/admin: " + token[0] + "\n"));
    }

    @Test
    public void clickOpensTheAppClearingDoesNot() {
        app.sendBroadcast(push(1L));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(push(0L));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());
    }

    /** What the push service sends when a notification is clicked (0) or cleared (1). */
    private Intent push(long actionType) {
        return new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").setPackage(app.getPackageName())
                .putExtra("type", "clicked").putExtra("actionType", actionType);
    }
}
