/*
 * Drives the app from its first screen under Robolectric. follow repeatedly takes the next
 * activity the current one started, launches it and passes it to show, until none is queued. show
 * walks the view tree for visible texts and hints, prints them along with any toast, and writes a
 * PNG numbered by the shown counter. The login step splits the start.login property in two. It
 * types both parts and taps the login button, then waits for a started activity or a toast before
 * following on.
 */
package com.gardetix.shangkatong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardetix.shangkatong.ui.LoginActivity;
import com.gardetix.shangkatong.ui.WelcomeActivity;
import com.gardetix.shangkatong.ui.YindaoActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): launches the manifest's launcher activity against the replacement
 * server, follows the screens the app opens (through the guide on a first run), prints each
 * screen's texts and saves it as target/start-N-Screen.png. With -Dstart.login=account:password
 * it then logs in on the login screen and shows the main screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart extends AppTestBase {

    /**
     * Numbers the saved files in the order shown: start-1-…, start-2-…
     */
    private int shown;

    @Test
    public void start() throws IOException {
        Activity screen = follow(start(WelcomeActivity.class));
        // The guide appears only on some runs; its button leads on to the next screen.
        if (screen instanceof YindaoActivity) {
            click(screen, R.id.yindao_btn);
            screen = follow(screen);
        }
        String login = System.getProperty("start.login", "");
        // Without a colon in the property, the run stops at the login screen.
        if (screen instanceof LoginActivity && login.contains(":")) {
            // Splits at the first colon, so the password may contain colons: a:b:c gives account a
            // and password b:c.
            type(screen, R.id.login_zhanghao_edit, login.substring(0, login.indexOf(':')));
            type(screen, R.id.login_mima_edit, login.substring(login.indexOf(':') + 1));
            click(screen, R.id.login_commit_btn);
            // A final copy for the lambda, since screen is reassigned below.
            Activity from = screen;
            // Peeking leaves the intent queued, so follow can still take it.
            waitUntil("the login reply", () -> shadowOf(from).peekNextStartedActivity() != null || toast() != null);
            screen = follow(screen);
        }
    }

    /** Shows this screen, then each one it starts, and returns the last. */
    private Activity follow(Activity screen) throws IOException {
        while (true) {
            // A screen that is already finishing is not captured, but the screens it started are
            // still followed.
            if (!screen.isFinishing()) show(screen);
            // Taking the intent removes it from the queue, so each started screen is followed
            // once.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) return screen;
            try {
                screen = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void show(Activity screen) throws IOException {
        View root = screen.getWindow().getDecorView();
        String name = screen.getClass().getSimpleName();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + texts);
        if (toast() != null) System.out.println("   toast: " + toast());
        // The bitmap has the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must exist for the
        // write to succeed.
        String file = "target/start-" + (++shown) + "-" + name + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    private static void collect(View view, StringBuilder texts) {
        // Hidden and gone subtrees add nothing, so only what shows on screen is listed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // An empty field lists its hint in brackets instead, e.g. " | [hint]".
            if (text.length() > 0) texts.append(" | ").append(text);
            else if (hint != null && hint.length() > 0) texts.append(" | [").append(hint).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
