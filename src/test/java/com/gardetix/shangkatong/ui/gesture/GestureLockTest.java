/*
 * Sets, checks and clears the gesture lock by drawing patterns as touch strokes on the lock grid.
 * draw turns a digit string into one stroke across a 3×3 grid and then lets the screen's 1.3 s
 * display delay pass. startedInApp is called after each in-app screen change; it raises the
 * user-leave callback that Android would raise and asserts the lock stays unarmed. setGesture
 * chains these through the settings screens, so the other tests begin with a stored pattern. The
 * tests then drive activity lifecycles through Robolectric controllers to arm the lock and answer
 * it.
 */
package com.gardetix.shangkatong.ui.gesture;

import static com.gardetix.shangkatong.ui.gengduo.MyTabTest.myTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.gardetix.shangkatong.AppTestBase;
import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.LoginActivity;
import com.gardetix.shangkatong.ui.MainActivity;
import com.gardetix.shangkatong.ui.gengduo.ShoushiShezhiActivity;
import com.gardetix.shangkatong.ui.gengduo.XitongshezhiActivity;
import com.gardetix.shangkatong.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class GestureLockTest extends AppTestBase {

    /** Draws a pattern ("0".."8", top left to bottom right) with one finger on the screen's grid. */
    static void draw(Activity screen, String code) {
        // The drawing view is the first child of the first child of gesture_container, and the
        // lookup depends on that nesting.
        View grid = ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.gesture_container)).getChildAt(0)).getChildAt(0);
        // Cells are square and sized by the shorter side, so on a wide view the 3×3 block is
        // centred horizontally and on a tall one vertically.
        float cell = Math.min(grid.getWidth(), grid.getHeight()) / 3f;
        assertTrue("the grid is laid out", cell > 0);
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k < code.length(); k++) {
            int i = code.charAt(k) - '0';
            // Column is i % 3 and row is i / 3. For a 900×600 view, cell is 200 and the x margin
            // is 150, so digit 5 (column 2, row 1) lands at x = 150 + 200 × 2.5 = 650 and y = 0 +
            // 200 × 1.5 = 300.
            float x = (grid.getWidth() - 3 * cell) / 2 + cell * (i % 3 + 0.5f);
            float y = (grid.getHeight() - 3 * cell) / 2 + cell * (i / 3 + 0.5f);
            // All events share one timestamp. The first digit presses down and each later one
            // moves, and an ACTION_UP at the last point ends the stroke, so a one-digit code sends
            // down then up.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (k == code.length() - 1) grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        }
        // a drawing stays shown (and the grid locked) for up to 1.3 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
    }

    /**
     * Android calls onUserLeaveHint (arming the lock) on a screen that starts another without
     * FLAG_ACTIVITY_NO_USER_ACTION; moving within the app must not arm it.
     */
    static void startedInApp(Activity from) {
        // Peeking leaves the intent queued, so the caller's following next() still finds the
        // screen that was started.
        Intent started = shadowOf(from).peekNextStartedActivity();
        // An intent carrying FLAG_ACTIVITY_NO_USER_ACTION skips the callback, as on a device, so
        // only the other starts are tested.
        if ((started.getFlags() & Intent.FLAG_ACTIVITY_NO_USER_ACTION) == 0) {
            ReflectionHelpers.callInstanceMethod(from, "performUserLeaving");
        }
        assertFalse("moving within the app armed the gesture lock", SPUtils.getShareIsGesture(from));
    }

    /** From the "我" tab to the gesture settings; sets the pattern there. */
    static ShoushiShezhiActivity setGesture(String code) {
        Activity main = myTab();
        click(main, R.id.gengduo_xitongshezhi_btn);
        startedInApp(main);
        XitongshezhiActivity settings = next(main, XitongshezhiActivity.class);
        click(settings, R.id.xitongshezhi_shoushi_btn);
        startedInApp(settings);
        ShoushiShezhiActivity shezhi = next(settings, ShoushiShezhiActivity.class);
        click(shezhi, R.id.shoushimima_checkbox_btn);
        startedInApp(shezhi);
        GestureEditActivity edit = next(shezhi, GestureEditActivity.class);
        // Three points fall below the four-point minimum, so this first stroke must be rejected
        // and the tip must ask for a redraw.
        draw(edit, code.substring(0, 3));
        assertEquals("最少链接4个点, 请重新输入", text(edit, R.id.text_tip));
        // A valid first stroke only asks for confirmation; the same pattern drawn a second time
        // saves it and closes the editor.
        draw(edit, code);
        assertEquals("请再次绘制解锁图案", text(edit, R.id.text_tip));
        draw(edit, code);
        assertTrue(edit.isFinishing());
        returnTo(shezhi, edit);
        return shezhi;
    }

    @Test
    public void setThenTurnOff() {
        ShoushiShezhiActivity shezhi = setGesture("03678");
        assertEquals("03678", SPUtils.getShareGestureCode(shezhi));
        assertTrue(((CheckBox) shezhi.findViewById(R.id.shoushimima_checkbox)).isChecked());

        click(shezhi, R.id.shoushimima_checkbox_btn);
        GestureVerify2Activity verify = next(shezhi, GestureVerify2Activity.class);
        draw(verify, "03678");
        returnTo(shezhi, verify);
        // After the pattern is verified, switching the lock off leaves an empty stored code and an
        // unchecked box.
        assertEquals("", SPUtils.getShareGestureCode(shezhi));
        assertFalse(((CheckBox) shezhi.findViewById(R.id.shoushimima_checkbox)).isChecked());
    }

    @Test
    public void comingBackAsksForThePattern() {
        setGesture("14258");
        // A fresh MainActivity built through a controller lets the test drive its lifecycle steps
        // one by one.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) main.get().findViewById(R.id.main_home_layout)).getChildAt(1).performClick();
        // The tile's own start must not arm the lock; getNextStartedActivity then consumes that
        // intent, so the next started activity found is the lock screen.
        startedInApp(main.get());
        shadowOf(main.get()).getNextStartedActivity();
        // userLeaving followed by stop is the path that arms the lock, and bringing the screen
        // back to resumed must start the verify screen.
        main.userLeaving().pause().stop();
        main.restart().start().resume();
        GestureVerifyActivity verify = next(main.get(), GestureVerifyActivity.class);

        draw(verify, "1425");
        // One wrong stroke, even a prefix of the right pattern, uses one of five tries and leaves
        // the screen open with 4 remaining.
        assertEquals("密码错了，还可以输入4次", text(verify, R.id.text_tip));
        assertFalse(verify.isFinishing());
        draw(verify, "14258");
        assertTrue(verify.isFinishing());
        // Pausing and resuming again starts nothing, which shows that the right pattern disarmed
        // the lock.
        main.pause().resume();
        assertEquals(null, shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void fiveWrongPatternsLogOut() {
        ShoushiShezhiActivity shezhi = setGesture("25476");
        ActivityController<ShoushiShezhiActivity> screen = Robolectric.buildActivity(ShoushiShezhiActivity.class).setup();
        // The settings screen is taken through leaving and returning in one chain, so the lock
        // asks for the pattern on resume.
        screen.userLeaving().pause().stop().restart().start().resume();
        GestureVerifyActivity verify = next(screen.get(), GestureVerifyActivity.class);
        // Five wrong strokes in a row exhaust the tries.
        for (int i = 0; i < 5; i++) draw(verify, "0123");
        // The last failure is expected to start the login screen and to clear the stored logged-in
        // state.
        assertEquals(LoginActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SPUtils.getUserInfo(shezhi).isLogin());
    }
}
