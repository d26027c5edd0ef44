/*
 * Drives the login flow through the real screens. It covers the one-time guide, a successful login
 * and the session it stores, a server-side password refusal, and an empty account that the screen
 * refuses locally. The welcome and login tests rely on Robolectric giving each test fresh
 * preferences, so the first start sees no stored guide version.
 */
package com.gardetix.shangkatong.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.gardetix.shangkatong.AppTestBase;
import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.bean.User;
import com.gardetix.shangkatong.utils.SPUtils;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void firstStartShowsGuideThenLogin() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // With no guide version stored yet, the welcome screen opens YindaoActivity first.
        YindaoActivity guide = next(welcome, YindaoActivity.class);
        click(guide, R.id.yindao_btn);
        next(guide, LoginActivity.class);
        // the guide is shown once per version
        next(start(WelcomeActivity.class), LoginActivity.class);
    }

    @Test
    public void loginReachesMainAndStoresSession() {
        // login() returns the MainActivity it reached; the stored user read through it must be
        // marked logged in, with the account name and a non-empty token.
        User user = SPUtils.getUserInfo(login());
        assertTrue(user.isLogin());
        assertEquals(ACCOUNT, user.getLoginName());
        assertFalse(user.getToken().isEmpty());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_zhanghao_edit, ACCOUNT);
        type(login, R.id.login_mima_edit, "654321");
        click(login, R.id.login_commit_btn);
        // The reply arrives on an HTTP thread, so the test polls until the toast shows the
        // server's message.
        waitUntil("the server's reply", () -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        // The failed attempt must not have stored a logged-in session.
        assertFalse(SPUtils.getUserInfo(login).isLogin());
    }

    @Test
    public void emptyAccountIsRefusedBeforeSending() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_zhanghao_edit, "");
        type(login, R.id.login_mima_edit, PASSWORD);
        click(login, R.id.login_commit_btn);
        // No wait is needed here: the refusal toast appears during the click's looper idle, before
        // any request is sent.
        assertEquals("请输入正确的账号", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
