/*
 * Checks the app's push handling under Robolectric. The first test goes from a fresh start through
 * a real login. It then reads the push token from the "xg_push" preferences and checks that the
 * same value reached the app's stored channel id, that the push service was started, and that a
 * later login reports the token to the stub server. The second test broadcasts push messages
 * straight to the app and checks which one opens the welcome screen.
 */
package com.gardetix.shangkatong.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.gardetix.shangkatong.AppTestBase;
import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.LoginActivity;
import com.gardetix.shangkatong.ui.MainActivity;
import com.gardetix.shangkatong.ui.WelcomeActivity;
import com.gardetix.shangkatong.utils.ImeiUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.tencent.android.tpush.service.XGPushServiceV3;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** XG push: the manifest's MessageReceiver gets what the push service broadcasts. */
public class PushTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void thePhonesMainScreenRegistersAndTheNextLoginSendsTheChannel() throws IOException {
        // Storing the current version name as the guide version makes WelcomeActivity skip the
        // guide and start LoginActivity directly, as LoginTest shows happens once the guide has
        // been seen.
        SPUtils.setYindaoVersion(app, ImeiUtil.getVersionName(app));
        LoginActivity login = next(start(WelcomeActivity.class), LoginActivity.class);
        // Before any login the stored channel id is empty, so the equality checks below can only
        // pass through work done during this login.
        assertEquals("", SPUtils.getChannelid(app));
        type(login, R.id.login_zhanghao_edit, ACCOUNT);
        type(login, R.id.login_caozuoyuan_edit, "admin");
        type(login, R.id.login_mima_edit, PASSWORD);
        click(login, R.id.login_commit_btn);
        waitForNext(login, MainActivity.class);
        // Runs anything the newly started main screen posted to the main looper, so the token
        // checks see its effects.
        shadowOf(Looper.getMainLooper()).idle();
        String token = app.getSharedPreferences("xg_push", Context.MODE_PRIVATE).getString("token", "");
        assertFalse(token.isEmpty());
        assertEquals(token, SPUtils.getChannelid(app));
        assertEquals(XGPushServiceV3.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // A second login through the real screen. The stub server's log must then contain a line
        // pairing ACCOUNT/admin with the token read above.
        login();
        String log = Files.readString(Path.of("target/stub-server.log"));
        assertTrue(log.contains("push channel of " + ACCOUNT + "/admin: " + token + "\n"));
    }

    @Test
    public void clickOpensTheAppClearingDoesNot() {
        // Action type 1 (cleared, per push) must start nothing.
        app.sendBroadcast(push(1L));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Action type 0 (clicked) must open the app at WelcomeActivity.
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
