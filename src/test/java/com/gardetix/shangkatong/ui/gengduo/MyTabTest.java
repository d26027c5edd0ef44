/*
 * Covers the "我" tab of MainActivity: the merchant summary, editing merchant details, logging out
 * from two places, the settings, about, share and member-assistant screens, and web entries
 * including one gated on the premium edition. myTab logs in, selects the tab and waits for the
 * summary, and every test here starts from it; confirm and nextIntent then check the dialogs and
 * activity starts that taps produce. Logout tests keep the user read before logging out and replay
 * its token against the server until it is refused. The pad test runs under the large screen
 * qualifier, where the landscape switch can be tapped.
 */
package com.gardetix.shangkatong.ui.gengduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gardetix.shangkatong.AppTestBase;
import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.bean.User;
import com.gardetix.shangkatong.ui.LoginActivity;
import com.gardetix.shangkatong.ui.MainLandActivity;
import com.gardetix.shangkatong.ui.WebViewActivity;
import com.gardetix.shangkatong.ui.huiyuan.HuiyuanFindActivity;
import com.gardetix.shangkatong.ui.shouyin.GotoGaojibanActivity;
import com.gardetix.shangkatong.utils.ImeiUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class MyTabTest extends AppTestBase {

    /** Logs in and opens the "我" tab; returns MainActivity once the merchant summary is shown. */
    public static Activity myTab() {
        Activity main = login();
        ViewGroup tabs = main.findViewById(R.id.main_tab_layout);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("我".contentEquals(((TextView) tabs.getChildAt(i)).getText())) tabs.getChildAt(i).performClick();
        }
        // The null check covers the summary view not being in the hierarchy yet; only when it
        // exists is its text read, and a non-empty name is what the wait counts as the summary
        // being shown.
        waitUntil("the merchant summary", () -> main.findViewById(R.id.gengduo_merchant_name) != null
                && text(main, R.id.gengduo_merchant_name).length() > 0);
        return main;
    }

    /** Checks the dialog shown says `content` and presses its right-hand button. */
    public static void confirm(String content) {
        // Takes the most recent dialog Robolectric recorded and casts it to MaterialDialog, so the
        // tap before this call must have shown one.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(content, dialog.getContentView().getText().toString());
        // The positive action is the confirming button.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Idling the main looper runs whatever the button click posted, such as the activity start
        // or finish the caller checks next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextIntent(Activity from) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call returns
        // the next start; null means nothing was started since the last read.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void summaryShowsStoredMerchant() {
        Activity main = myTab();
        // ACCOUNT and these stored values belong to the merchant login() signs in as; 普及版 is the
        // non-premium edition.
        assertEquals("示例小店", text(main, R.id.gengduo_merchant_name));
        assertEquals("账    号：" + ACCOUNT, text(main, R.id.gengduo_merchant_user));
        assertEquals("操作员：管理员（admin）", text(main, R.id.gengduo_merchant_code));
        assertEquals("普及版", text(main, R.id.gengduo_merchant_gaoji));
    }

    @Test
    public void merchantEditIsStoredAndShownOnReturn() {
        Activity main = myTab();
        click(main, R.id.gengduo_merchant_layout);
        MerchantActivity merchant = next(main, MerchantActivity.class);
        assertEquals("示例小店", text(merchant, R.id.merchant_name));
        click(merchant, R.id.merchant_user_qq_layout);
        MerchantEditActivity edit = next(merchant, MerchantEditActivity.class);
        // An empty value must be refused with a toast while the edit screen stays open.
        type(edit, R.id.merchant_edit_edit, "");
        click(edit, R.id.title_commit_btn);
        assertEquals("请输入修改的值", toast());
        assertFalse(edit.isFinishing());

        // Up to nine digits from nanoTime, so a run is unlikely to store the value already saved:
        // 123456789012345 gives 789012345.
        String qq = String.valueOf(System.nanoTime() % 1_000_000_000L);
        type(edit, R.id.merchant_edit_edit, qq);
        click(edit, R.id.title_commit_btn);
        // The edit screen finishing marks the server's reply; the value is then checked on the
        // merchant screen, on reopening it, and after a fresh login.
        waitUntil("the edit reply", edit::isFinishing);
        returnTo(merchant, edit);
        assertEquals(qq, text(merchant, R.id.merchant_user_qq));
        click(merchant, R.id.title_return_btn);
        returnTo(main, merchant);
        click(main, R.id.gengduo_merchant_layout);
        assertEquals(qq, text(next(main, MerchantActivity.class), R.id.merchant_user_qq));

        // a fresh load shows what the server stored
        Activity again = myTab();
        click(again, R.id.gengduo_merchant_layout);
        assertEquals(qq, text(next(again, MerchantActivity.class), R.id.merchant_user_qq));
    }

    @Test
    public void logoutFromMerchantEndsTheSession() {
        Activity main = myTab();
        // Read before logging out, because the stored user stops reporting a login afterwards and
        // its old token is still needed.
        User user = SPUtils.getUserInfo(main);
        click(main, R.id.gengduo_merchant_layout);
        MerchantActivity merchant = next(main, MerchantActivity.class);
        click(merchant, R.id.gengduo_exit_login_btn);
        confirm("您是否退出登录?");
        returnTo(main, merchant);
        assertEquals(LoginActivity.class.getName(), nextIntent(main).getComponent().getClassName());
        // Logging out starts LoginActivity and finishes MainActivity itself.
        assertTrue(main.isFinishing());
        assertFalse(SPUtils.getUserInfo(main).isLogin());

        assertSessionEnded(user);
    }

    @Test
    public void settingsOpenTheirScreensAndLogOut() {
        Activity main = myTab();
        click(main, R.id.gengduo_xitongshezhi_btn);
        XitongshezhiActivity settings = next(main, XitongshezhiActivity.class);
        // On the default screen size the landscape button is hidden; the large-screen test below
        // taps it.
        assertEquals(View.GONE, settings.findViewById(R.id.xitongshezhi_land_btn).getVisibility());
        click(settings, R.id.xitongshezhi_print_btn);
        assertEquals(PrintActivity.class.getName(), nextIntent(settings).getComponent().getClassName());
        click(settings, R.id.xitongshezhi_shoushi_btn);
        assertEquals(ShoushiShezhiActivity.class.getName(), nextIntent(settings).getComponent().getClassName());

        User user = SPUtils.getUserInfo(main);
        click(settings, R.id.xitongshezhi_exit_btn);
        confirm("您是否退出登录?");
        returnTo(main, settings);
        assertEquals(LoginActivity.class.getName(), nextIntent(main).getComponent().getClassName());
        assertFalse(SPUtils.getUserInfo(main).isLogin());
        assertSessionEnded(user);
    }

    /**
     * The old token no longer opens a session. The app sends its log out without waiting for the reply, so the
     * old token is tried again until the server answers 1004, within waitUntil's time.
     */
    private static void assertSessionEnded(User user) {
        // A one-element array lets the lambda record each reply's code, since a lambda can only
        // capture effectively final locals.
        int[] code = {0};
        try {
            // optInt gives 0 when the reply has no code field, so such a reply counts as not
            // refused yet.
            waitUntil("the old token to be refused", () -> (code[0] = post("/merchantinfo/detail.htm", "loginName",
                    user.getLoginName(), "operatorCode", user.getOperatorCode(), "token", user.getToken()).optInt("code")) == 1004);
        } catch (AssertionError timedOut) {
            // On timeout this assertion fails first with the last code the server returned, a
            // clearer message than the timeout; the rethrow still fails the test whatever that
            // code was.
            assertEquals("the old token's last reply", 1004, code[0]);
            throw timedOut;
        }
    }

    /**
     * Runs under the large screen qualifier, where the settings' landscape button can be tapped;
     * the switch starts MainLandActivity and finishes the portrait main screen.
     */
    @Test
    @Config(qualifiers = "large")
    public void padSettingsSwitchToLandscape() {
        Activity main = myTab();
        click(main, R.id.gengduo_xitongshezhi_btn);
        XitongshezhiActivity settings = next(main, XitongshezhiActivity.class);
        click(settings, R.id.xitongshezhi_land_btn);
        returnTo(main, settings);
        assertEquals(MainLandActivity.class.getName(), nextIntent(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        Activity main = myTab();
        click(main, R.id.gengduo_guanyuwomen_btn);
        AboutActivity about = next(main, AboutActivity.class);
        // Only containment is checked, so any text around the version name passes.
        assertTrue(text(about, R.id.about_version_txt).contains(ImeiUtil.getVersionName(about)));
    }

    @Test
    public void shareShowsServerTextAndOffersDownload() {
        Activity main = myTab();
        click(main, R.id.gengduo_fenxiang_btn);
        FenxiangActivity share = next(main, FenxiangActivity.class);
        // The share text counts as loaded once it carries the merchant account as its from
        // parameter.
        waitUntil("the share text", () -> text(share, R.id.fenxiang_txt).contains("from=" + ACCOUNT));
        assertEquals(View.VISIBLE, share.findViewById(R.id.fenxiang_body_layout).getVisibility());
        click(share, R.id.fenxiang_qq);
        // With no QQ installed the share offers a download; confirming starts an activity whose
        // data is the download page.
        confirm("您尚未安装QQ客户端，请前往下载");
        assertEquals("https://im.qq.com", nextIntent(share).getDataString());
    }

    @Test
    public void memberAssistantShowsServerLinkAsQrCode() throws Exception {
        Activity main = myTab();
        click(main, R.id.gengduo_huiyuanzhushou_btn);
        HuiyuanFindActivity find = next(main, HuiyuanFindActivity.class);
        click(find, R.id.huiyuan_find_checkbox_btn);
        waitUntil("the QR code", () -> find.findViewById(R.id.qrcode_layout).getVisibility() == View.VISIBLE);
        Bitmap qr = ((BitmapDrawable) ((ImageView) find.findViewById(R.id.qrcode_img)).getDrawable()).getBitmap();
        // getPixels fills ARGB ints row by row, the layout RGBLuminanceSource expects for the
        // given width and height.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns luminance into black and white and QRCodeReader decodes it, so the
        // test checks the link the image encodes rather than any text on screen.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertTrue(link, link.endsWith("merchant=" + ACCOUNT));

        click(find, R.id.result_submit_btn);
        confirm("您尚未安装微信客户端，请前往下载");
        assertEquals("https://weixin.qq.com", nextIntent(find).getDataString());
    }

    @Test
    public void webEntriesOpenTheirPagesAndAdminNeedsPremium() {
        Activity main = myTab();
        click(main, R.id.gengduo_open_btn);
        Intent open = nextIntent(main);
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("扫码支付申请", open.getStringExtra("title"));

        click(main, R.id.gengduo_huiyuanzhushouhoutai_btn);
        // peekNextStartedActivity waits for the server's answer without taking the intent off the
        // queue, leaving it for nextIntent below.
        waitUntil("the admin reply", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(GotoGaojibanActivity.class.getName(), nextIntent(main).getComponent().getClassName());
        // Being sent to the premium screen leaves MainActivity open.
        assertFalse(main.isFinishing());

        click(main, R.id.gengduo_yijianfankui_btn);
        // Feedback also needs QQ and offers the same download dialog.
        confirm("您尚未安装QQ客户端，请前往下载");
    }
}
