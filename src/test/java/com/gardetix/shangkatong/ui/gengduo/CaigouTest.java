/*
 * Drives the purchase screens reached from the "我" tab: SMS packages, the premium edition and
 * printer orders, each filled from the server and then confirmed with a payment that does not go
 * through. Helpers open entries by their label, wait for a screen's body to show, and confirm
 * after a pause that clears the commit button's tap guard. Each test then checks that the failed
 * payment left the SMS count, the edition or the form input as it was. One test registers a WeChat
 * package with the package manager so that branch hands the server's order to WXPayEntryActivity.
 */
package com.gardetix.shangkatong.ui.gengduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardetix.shangkatong.AppTestBase;
import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.SystemSelectActivity;
import com.gardetix.shangkatong.ui.shouyin.GotoGaojibanActivity;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.wxapi.WXPayEntryActivity;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The purchase centre: each screen lists what the server sells; Alipay answers unpaid here. */
public class CaigouTest extends AppTestBase {

    /** Opens a home entry or tab of MainActivity by its label. */
    static void entry(Activity main, int parent, String label) {
        // Only direct children of the parent are searched, and a child matches when it is a
        // TextView whose whole text equals the label.
        ViewGroup g = main.findViewById(parent);
        for (int i = 0; i < g.getChildCount(); i++)
            if (g.getChildAt(i) instanceof TextView t && label.contentEquals(t.getText())) {
                g.getChildAt(i).performClick();
                waitUntil("the entry", () -> true);
                return;
            }
        throw new AssertionError("no entry " + label);
    }

    static CaigouzhongxinActivity caigou(Activity main) {
        entry(main, R.id.main_tab_layout, "我");
        click(main, R.id.gengduo_caigouzhongxin_btn);
        return next(main, CaigouzhongxinActivity.class);
    }

    static boolean shown(Activity a, int id) {
        // findViewById returns null for an id absent from this screen, which makes this throw a
        // NullPointerException rather than return false.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Confirms with Alipay chosen and waits for the payment's outcome. */
    static void payAli(Activity a) {
        click(a, R.id.zhifu_zhifubao_layout);
        // Clearing recorded toasts first keeps an earlier failure toast from satisfying the wait
        // below before this payment has answered.
        ShadowToast.reset();
        pressCommit(a);
        waitUntil("the Alipay result", () -> "支付失败".equals(toast()));
    }

    /** The confirm button ignores taps within 500 ms of the last one (ClickUtil). */
    static void pressCommit(Activity a) {
        try {
            // Sleeps in real time, 10 ms past the 500 ms window, so the tap that follows is not
            // dropped as a repeat of the previous one.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(a, R.id.title_commit_btn);
    }

    private static GoumaiDuanxinActivity duanxin(CaigouzhongxinActivity caigou) {
        click(caigou, R.id.gengduo_goumaiduanxin_btn);
        GoumaiDuanxinActivity d = next(caigou, GoumaiDuanxinActivity.class);
        // The wait treats the body layout becoming visible as the packages having arrived, so the
        // text reads that follow do not see empty fields.
        waitUntil("the SMS packages", () -> shown(d, R.id.goumaiduanxin_body_layout));
        return d;
    }

    @Test
    public void smsPackageUnpaidByAlipayChangesNothing() {
        CaigouzhongxinActivity caigou = caigou(login());
        GoumaiDuanxinActivity d = duanxin(caigou);
        String count = text(d, R.id.goumaiduanxin_duanxin_number_txt);
        assertTrue(count, count.matches("您当前有\\d+条短信"));
        // 75 yuan for 1000 messages is 0.075 each, shown rounded to two places as 0.08.
        assertEquals("1000条短信（75元）", text(d, R.id.goumaiduanxin_taocanxuanze_txt));
        assertEquals("75.00", text(d, R.id.goumaiduanxin_jine_txt));
        assertEquals("0.08", text(d, R.id.goumaiduanxin_danjia_txt));
        // WeChat is preselected, and not installed: nothing is sent
        pressCommit(d);
        // With no WeChat installed the first commit only produces this toast, which is why Alipay
        // is chosen next.
        assertEquals("您当前未安装微信，请使用支付宝", toast());
        payAli(d);
        // Finishing and reopening the screen reads the count again, so the comparison shows the
        // unpaid order added no messages.
        d.finish();
        assertEquals(count, text(duanxin(caigou), R.id.goumaiduanxin_duanxin_number_txt));
    }

    @Test
    public void premiumOnlyCallLeadsToPurchaseWhichStaysUnpaid() {
        Activity main = login();
        entry(main, R.id.main_tab_layout, "我");
        click(main, R.id.gengduo_huiyuanzhushouhoutai_btn);
        GotoGaojibanActivity gaoji = waitForNext(main, GotoGaojibanActivity.class);
        assertEquals("该功能仅限高级版使用，请先升级为高级版", text(gaoji, R.id.message_txt));
        click(gaoji, R.id.commit_btn);
        GoumaiGaojibanActivity buy = next(gaoji, GoumaiGaojibanActivity.class);
        waitUntil("the premium packages", () -> shown(buy, R.id.goumaigaojiban_body_layout));
        assertEquals("980/年（赠送2000条短信）", text(buy, R.id.goumaigaojiban_taocanxuanze_btn_txt));
        assertEquals("980.00", text(buy, R.id.goumaigaojiban_jiage_txt));
        assertEquals("2000", text(buy, R.id.goumaigaojiban_duanxin_txt));
        assertTrue(shown(buy, R.id.goumaigaojiban_content_layout));
        LocalDate end = LocalDate.parse(text(buy, R.id.goumaigaojiban_youxiaoqi_txt));
        // The validity end must lie more than eleven months ahead, which a one-year package
        // starting today meets without the test fixing a date.
        assertTrue(end.isAfter(LocalDate.now().plusMonths(11)));
        payAli(buy);
        // still no premium edition
        click(main, R.id.gengduo_huiyuanzhushouhoutai_btn);
        waitForNext(main, GotoGaojibanActivity.class);
    }

    @Test
    public void printerOrderChecksFormThenStaysUnpaid() {
        CaigouzhongxinActivity caigou = caigou(login());
        click(caigou, R.id.gengduo_goumaiprint_btn);
        GoumaiPrintActivity p = next(caigou, GoumaiPrintActivity.class);
        waitUntil("the printers", () -> shown(p, R.id.body_layout));
        assertEquals("58mm蓝牙小票打印机", text(p, R.id.print_item1_msg));
        assertEquals("售价：428元", text(p, R.id.print_item2_jiage));
        click(p, R.id.print_item2_layout);
        click(p, R.id.goumaishuakaqi_number_btn);
        // The quantity picker is started for a result; getNextStartedActivityForResult exposes its
        // intent so the reply can be fed back directly.
        Intent picker = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(SystemSelectActivity.class.getName(), picker.getComponent().getClassName());
        // 2000 is the result code; data index 2 becomes a quantity of 3, and 3 × 428 yuan gives
        // the 1284 shown below.
        shadowOf(p).receiveResult(picker, 2000, new Intent().putExtra("data", 2));
        assertEquals("3 (1284元)", text(p, R.id.goumaishuakaqi_number_btn_txt));
        click(p, R.id.zhifu_zhifubao_layout);
        type(p, R.id.goumaishuakaqi_name_edit, "王小明");
        type(p, R.id.goumaishuakaqi_phone_edit, "13800138000");
        // With the detailed address left empty the commit is refused with a request for it, before
        // the address is typed and Alipay is tried.
        pressCommit(p);
        assertEquals("请输入详细地址", toast());
        type(p, R.id.goumaishuakaqi_address_detail_edit, "北京市朝阳区示例路1号");
        payAli(p);
        // the form stays for another try
        assertEquals("北京市朝阳区示例路1号", text(p, R.id.goumaishuakaqi_address_detail_edit));
    }
    @Test
    public void smsPackageByWechatHandsTheServersOrderToWechatAndStaysUnpaid() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering a package under the WeChat package name makes the package manager report it
        // installed, so the preselected WeChat payment goes ahead instead of showing the
        // not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        CaigouzhongxinActivity caigou = caigou(login());
        GoumaiDuanxinActivity d = duanxin(caigou);
        String count = text(d, R.id.goumaiduanxin_duanxin_number_txt);
        // WeChat is preselected
        pressCommit(d);
        WXPayEntryActivity pay = waitForOpen(d, WXPayEntryActivity.class);
        // The "model" extra holds the server's reply as JSON; its "data" object carries the order
        // fields handed on for payment.
        JSONObject order = ModelUtil.getModel(ModelUtil.getModel(pay.getIntent().getStringExtra("model")), "data");
        assertEquals("Sign=WXPay", ModelUtil.getStringValue(order, "package"));
        assertTrue(ModelUtil.getStringValue(order, "prepayid").startsWith("wx"));
        // Only the signature's 32-character length is checked, not its value.
        assertEquals(32, ModelUtil.getStringValue(order, "sign").length());
        // the WeChat SDK does not take the order from this device's WeChat: 2010, 支付失败
        returnToOpener(pay);
        assertEquals(2010, shadowOf(pay).getResultCode());
        assertEquals("支付失败", toast());
        d.finish();
        assertEquals(count, text(duanxin(caigou), R.id.goumaiduanxin_duanxin_number_txt));
    }
}
