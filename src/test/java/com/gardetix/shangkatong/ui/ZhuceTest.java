/*
 * Drives merchant registration, its SMS confirmation, the agreement links and the
 * forgotten-password reset through the real screens, using AppTestBase's helpers to tap, type and
 * move between activities. Verification codes are read back from the log the server writes each
 * SMS to, so a test types the same code a user would receive. newPhone derives a number from the
 * clock, and register chains the register and confirm screens so other tests can start from a
 * newly signed-up merchant who has reached MainActivity.
 */
package com.gardetix.shangkatong.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.gardetix.shangkatong.AppTestBase;
import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.bean.User;
import com.gardetix.shangkatong.ui.login.ForgetPwdActivity;
import com.gardetix.shangkatong.ui.login.ForgetPwdPhoneActivity;
import com.gardetix.shangkatong.ui.login.ModifyPwdActivity;
import com.gardetix.shangkatong.utils.SPUtils;

import org.junit.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

public class ZhuceTest extends AppTestBase {

    /** A phone number no other test uses. */
    public static String newPhone() {
        // Takes microseconds of System.nanoTime modulo 10^8, zero-pads them to eight digits and
        // puts 139 in front for 11 digits: nanoTime 123456789012345 gives 123456789012, then
        // 56789012, so 13956789012. The suffix repeats every 100 seconds of nanoTime.
        return "139" + String.format("%08d", System.nanoTime() / 1000 % 100_000_000L);
    }

    /** The code in the last SMS the server "sent" to this phone (it writes each to its log). */
    public static String smsCode(String phone) {
        try {
            // The path is relative to the working directory; a missing or unreadable log fails the
            // test instead of yielding no code.
            List<String> lines = Files.readAllLines(Path.of("target/stub-server.log"));
            // Scanning from the end finds the newest SMS to this phone, which matters after a
            // resend, when older codes for the same number are still in the log.
            for (int i = lines.size() - 1; i >= 0; i--) {
                // The lazy prefix and the digit run anchored at the end keep the whole trailing
                // number: "SMS to 13956789012: 4821" yields 4821. A matching line with no trailing
                // digits is returned whole.
                if (lines.get(i).startsWith("SMS to " + phone + ": ")) return lines.get(i).replaceAll("^.*?(\\d+)$", "$1");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no SMS to " + phone);
    }

    /** Fills in and sends the register form from the login screen; returns the register screen. */
    static ZhuceActivity zhuce(LoginActivity login, String phone, String password) {
        click(login, R.id.login_zhuce_btn);
        ZhuceActivity zhuce = next(login, ZhuceActivity.class);
        type(zhuce, R.id.zhuce_shoujihao_edit, phone);
        // The shop name reuses the phone's last four digits, so 13956789012 gives a name ending in
        // 9012.
        type(zhuce, R.id.zhuce_shanghuming_edit, "测试店" + phone.substring(7));
        type(zhuce, R.id.zhuce_mima_edit, password);
        click(zhuce, R.id.zhuce_commit_btn);
        return zhuce;
    }

    /** Registers a new merchant through the screens and confirms it; returns the main screen. */
    public static Activity register(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        ZhuceActivity zhuce = zhuce(login, phone, password);
        DuanxinActivity duanxin = waitForNext(zhuce, DuanxinActivity.class);
        type(duanxin, R.id.duanxin_yanzhengma_edit, smsCode(phone));
        click(duanxin, R.id.duanxin_commit_btn);
        // The confirm screen finishing is the sign the server took the code; only then are the
        // earlier screens resumed in order, confirm into register and register into login, before
        // login is expected to have opened MainActivity.
        waitUntil("the confirmation", duanxin::isFinishing);
        returnTo(zhuce, duanxin);
        returnTo(login, zhuce);
        return next(login, MainActivity.class);
    }

    @Test
    public void registerConfirmWithLoggedCodeReachesMain() {
        String phone = newPhone();
        LoginActivity login = start(LoginActivity.class);
        ZhuceActivity zhuce = zhuce(login, phone, "abc123");
        DuanxinActivity duanxin = waitForNext(zhuce, DuanxinActivity.class);
        String first = smsCode(phone);
        // Any code of four to six digits passes, so the test is not tied to one code length.
        assertTrue(first.matches("\\d{4,6}"));

        type(duanxin, R.id.duanxin_yanzhengma_edit, "12345");
        click(duanxin, R.id.duanxin_commit_btn);
        waitUntil("the refusal", () -> "验证码错误".equals(toast()));
        assertFalse(duanxin.isFinishing());

        // resend only once the 60 s countdown has run out
        click(duanxin, R.id.duanxin_chongfa_btn);
        // Inside the 60-second countdown the resend tap sends nothing, so the newest logged code
        // is still the first one.
        assertEquals(first, smsCode(phone));
        // Advances the main looper's clock by the whole countdown so the resend button works again
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        click(duanxin, R.id.duanxin_chongfa_btn);
        waitUntil("the resent code", () -> "验证码已重新发送".equals(toast()));
        String code = smsCode(phone);
        assertNotEquals(first, code);

        type(duanxin, R.id.duanxin_yanzhengma_edit, code);
        click(duanxin, R.id.duanxin_commit_btn);
        waitUntil("the confirmation", duanxin::isFinishing);
        returnTo(zhuce, duanxin);
        returnTo(login, zhuce);
        next(login, MainActivity.class);
        // Read after MainActivity opened, this shows registration also left the new phone logged
        // in.
        User user = SPUtils.getUserInfo(login);
        assertTrue(user.isLogin());
        assertEquals(phone, user.getLoginName());

        // the phone now exists
        zhuce(start(LoginActivity.class), phone, "abc123");
        waitUntil("the refusal", () -> "该手机号已注册，请直接登录".equals(toast()));
    }

    @Test
    public void agreementsOpenWithTitles() {
        ZhuceActivity zhuce = start(ZhuceActivity.class);
        click(zhuce, R.id.yinsixieyi_link);
        // getNextStartedActivity takes the intent off the queue, so the second link's intent is
        // the next one read.
        Intent privacy = shadowOf(zhuce).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("商卡通隐私协议", privacy.getStringExtra("title"));
        click(zhuce, R.id.chanpinxieyi_link);
        assertEquals("商卡通产品协议", shadowOf(zhuce).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void forgottenPasswordResetThenLogin() {
        String phone = newPhone();
        register(phone, "abc123");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_wangjimima_btn);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        // The forgot-password screen arrives prefilled with the phone just registered, so the
        // number is never typed here.
        assertEquals(phone, ((EditText) forget.findViewById(R.id.forget_pwd_phone_edit)).getText().toString());
        click(forget, R.id.forget_pwd_commit_btn);
        ForgetPwdPhoneActivity codeScreen = waitForNext(forget, ForgetPwdPhoneActivity.class);
        type(codeScreen, R.id.forget_pwd_phone_yanzhengma_edit, smsCode(phone));
        click(codeScreen, R.id.forget_pwd_phone_commit_btn);
        ModifyPwdActivity modify = next(codeScreen, ModifyPwdActivity.class);
        type(modify, R.id.modify_pwd_mima_edit, "xyz789");
        type(modify, R.id.modify_pwd_querenmima_edit, "xyz789");
        click(modify, R.id.modify_pwd_commit_btn);
        waitUntil("the change", modify::isFinishing);
        returnTo(codeScreen, modify);
        returnTo(forget, codeScreen);
        // Clearing the account field first shows that the value checked below comes back on the
        // return to the login screen, not from text left there before.
        type(login, R.id.login_zhanghao_edit, "");
        returnTo(login, forget);

        assertEquals(phone, ((EditText) login.findViewById(R.id.login_zhanghao_edit)).getText().toString());
        type(login, R.id.login_mima_edit, "abc123");
        click(login, R.id.login_commit_btn);
        // The old password must be refused before the new one is used to log in.
        waitUntil("the old password's refusal", () -> "密码错误".equals(toast()));
        login(phone, "admin", "xyz789");
    }
}
