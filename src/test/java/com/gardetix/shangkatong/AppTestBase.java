package com.gardetix.shangkatong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gardetix.shangkatong.ui.LoginActivity;
import com.gardetix.shangkatong.ui.MainActivity;
import com.gardetix.shangkatong.utils.http.HttpParamModel;
import com.gardetix.shangkatong.utils.http.HttpResponseHandler;
import com.gardetix.shangkatong.utils.http.HttpUtil;

import org.junit.BeforeClass;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubserver.StubServerProcess;

/**
 * Runs the app's real screens under Robolectric against the replacement server (started once per
 * test JVM), with helpers to wait for the server's replies and follow the screens the app opens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String ACCOUNT = "13800138000";
    public static final String PASSWORD = "123456";

    /** The screen that opened each screen still open through `open`, and the request code it used. */
    private static final Map<Activity, Opener> openers = new HashMap<>();

    private record Opener(Activity screen, int requestCode) {
    }

    @BeforeClass
    public static void startServer() {
        StubServerProcess.ensureStarted();
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** The next screen that `from` started, checked to be `screen`, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** Waits for `from` to start `screen`, then opens it. */
    public static <T extends Activity> T waitForNext(Activity from, Class<T> screen) {
        Intent[] started = new Intent[1];
        waitUntil(screen.getSimpleName(), () -> (started[0] = shadowOf(from).peekNextStartedActivity()) != null);
        return next(from, screen);
    }

    /** Waits for `child` to finish and hands its result to `parent`, the screen that started it. */
    public static void returnTo(Activity parent, Activity child) {
        waitUntil(child.getClass().getSimpleName() + " to finish", child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen `from` started for a result, checked to be `screen`, remembering where its result goes. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ShadowActivity.IntentForResult f;
        do f = shadowOf(from).getNextStartedActivityForResult(); while (!f.intent.filterEquals(intent));
        T child = start(screen, intent);
        openers.put(child, new Opener(from, f.requestCode));
        return child;
    }

    /** Waits for `from` to start `screen`, then opens it as `open` does. */
    public static <T extends Activity> T waitForOpen(Activity from, Class<T> screen) {
        waitUntil(screen.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return open(from, screen);
    }

    /** Waits for `child` (opened by `open`) to finish and hands its result to the screen that opened it. */
    public static void returnToOpener(Activity child) {
        waitUntil(child.getClass().getSimpleName() + " to finish", child::isFinishing);
        Opener opener = openers.remove(child);
        assertNotNull(child.getClass().getSimpleName() + " was not opened by open()", opener);
        shadowOf(opener.screen()).callOnActivityResult(opener.requestCode(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the action and collects what the print job writes to the printer's socket until the job is done. */
    public static byte[] printed(BluetoothSocket socket, Runnable action) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PipedInputStream sink = shadowOf(socket).getOutputStreamSink();
        // the pipe holds 1 KB: read it while the job writes
        Thread reader = new Thread(() -> {
            try {
                sink.transferTo(out);
            } catch (IOException ignored) {
            }
        });
        reader.start();
        action.run();
        waitUntil("the print job", () -> !reader.isAlive()
                && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        return out.toByteArray();
    }

    /** The list's rows: its adapter without the header and footer rows. */
    public static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter wrapper ? wrapper.getWrappedAdapter() : adapter;
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the real login screen and returns the screen it opens (MainActivity). */
    public static Activity login(String account, String operator, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_zhanghao_edit, account);
        type(login, R.id.login_caozuoyuan_edit, operator);
        type(login, R.id.login_mima_edit, password);
        click(login, R.id.login_commit_btn);
        waitUntil("the login reply", () -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, MainActivity.class);
    }

    public static Activity login() {
        return login(ACCOUNT, "admin", PASSWORD);
    }

    /** Posts one call as the app does (its HttpUtil, the logged-in session) and returns the reply. */
    public static JSONObject post(String path, Object... kv) {
        HttpParamModel params = new HttpParamModel();
        for (int i = 0; i < kv.length; i += 2) params.add((String) kv[i], kv[i + 1]);
        JSONObject[] reply = new JSONObject[1];
        HttpUtil.getHttpUtil().post(RuntimeEnvironment.getApplication(), "test" + path, "https://api.example" + path, params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        reply[0] = json;
                    }

                    @Override
                    public void startSuccess(int tag) {
                    }
                });
        waitUntil(path, () -> reply[0] != null);
        return reply[0];
    }

    /** post, answered with 1001. */
    public static JSONObject call(String path, Object... kv) {
        JSONObject reply = post(path, kv);
        assertEquals(reply.toString(), 1001, reply.optInt("code"));
        return reply;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
