/*
 * Drives the cashier screens end to end against the server reached through the app's HTTP layer,
 * from picking a member and goods through payment, points, change and held orders. Each test
 * creates fresh card rules, members and goods with the static helpers at the bottom, opens the
 * cashier with that data, walks the screens one after another and then checks both the screens and
 * the server's records. The `seq` counter makes every card code, goods code and name unique within
 * a run. The lazily built category `tree` is shared by every goods item the class creates.
 */
package com.gardetix.shangkatong.ui.shouyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gardetix.shangkatong.AppTestBase;
import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.sqlite.OrderDao;
import com.gardetix.shangkatong.ui.zxing.activity.ShangpinCaptureActivity;
import com.gardetix.shangkatong.utils.PassDesUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.http.HttpUtil;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

import cn.bertsir.zbar.CameraPreview;

/** The cashier: ring up, member and goods pickers, scanning, paying, points to cash, held orders. */
public class ShouyinTest extends AppTestBase {

    /**
     * Starting point for every unique code in this class. For example, a clock ending in 123456789
     * ms gives 1234567890, and each `uniq()` or card code then takes the next number.
     */
    private static long seq = System.currentTimeMillis() % 1_000_000_000L * 10;
    /**
     * Parent and child category codes, created on the first `goods` call and reused for every
     * later goods item in the run.
     */
    private static String[] tree;

    @Test
    public void memberPickerSearchesTheChosenFieldAndTakesOnlyUsableCards() {
        Activity main = login();
        // The card code is padded to ten digits, so the second member's mobile, "1" plus that
        // code, is eleven digits and matches a search for the first card only when the wrong field
        // is searched.
        String rule = rule(0, 0, 80), card = String.format("%010d", ++seq), locked = uniq();
        member(rule, card, "", 0);
        member(rule, uniq(), "1" + card, 0); // its mobile holds the first card's code
        member(rule, locked, "", 0);
        // The locked card stays in the server's member list, so the picker finds it and has to
        // refuse it itself.
        call("/member/disable.htm", "cardCode", locked);
        ViewGroup home = main.findViewById(R.id.main_home_layout);
        // The cashier is opened by tapping the home tile whose text is "收银", not by starting it
        // directly, so the navigation from the main screen is covered too.
        for (int i = 0; i < home.getChildCount(); i++)
            if (home.getChildAt(i) instanceof TextView entry && "收银".contentEquals(entry.getText())) entry.performClick();
        ShouyinActivity shouyin = next(main, ShouyinActivity.class);

        click(shouyin, R.id.shouyin_huiyuan_btn);
        ShouyinHuiyuanActivity picker = next(shouyin, ShouyinHuiyuanActivity.class);
        // Picking the disabled card must raise the locked-card toast and leave the picker open.
        pickCard(picker, locked);
        assertEquals("该卡已锁定", toast());
        assertFalse(picker.isFinishing());
        // Picking a usable card closes the picker, and its code appears on the cashier.
        pickCard(picker, card);
        returnTo(shouyin, picker);
        assertEquals(card, text(shouyin, R.id.shouyin_huiyuan_no));

        // With the 80% rule, 100 entered gives a receivable of 80.00 and 80 points, at one point
        // per yuan actually paid.
        type(shouyin, R.id.shouyin_xiaofeijine_edit, "100");
        assertEquals("80.00", text(shouyin, R.id.shouyin_yingshoujine_txt));
        assertEquals("80", text(shouyin, R.id.shouyin_jifen_txt));
    }

    @Test
    public void scannedGoodsAddOneAPieceAndRingUpTheirTotal() {
        login();
        // Prices are in thousandths of a yuan, so these are 12.50 and 3.00.
        String a = goods(12500), b = goods(3000);
        ShouyinActivity shouyin = start(ShouyinActivity.class);
        click(shouyin, R.id.shouyin_shangpin_btn);
        ShouyinShangpinActivity picker = next(shouyin, ShouyinShangpinActivity.class);
        // The camera permission is granted before the scan button is tapped, so the capture screen
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(picker, R.id.header_btn);
        ShangpinCaptureActivity scan = next(picker, ShangpinCaptureActivity.class);
        ViewGroup rows = scan.findViewById(R.id.shouyin_shangpin_layout);
        CameraPreview camera = scan.findViewById(R.id.cp);
        // The same code scanned twice raises one row's count rather than adding a row. The last
        // code belongs to no goods.
        for (String code : new String[]{a, a, b, "无此" + a}) waitUntil("the camera", () -> camera.deliver(code));
        // Waiting for the not-found toast also makes sure all four codes have been handled before
        // the rows are counted.
        waitUntil("the unknown code", () -> "商品不存在或已下架".equals(toast()));
        assertEquals(2, rows.getChildCount());
        // Two scans of the 12.50 item show a count of 2 and a line amount of 25.00.
        assertEquals("2", text(rows.getChildAt(0), R.id.shangpin_item_number));
        assertEquals("25.00", text(rows.getChildAt(0), R.id.shangpin_item_price));

        // Confirming the scan passes the rows back through the picker to the cashier, which closes
        // each screen in turn.
        click(scan, R.id.title_commit_btn);
        returnTo(picker, scan);
        returnTo(shouyin, picker);
        assertEquals(2, ((ViewGroup) shouyin.findViewById(R.id.shouyin_shangpin_layout)).getChildCount());
        // 25.00 + 3.00 = 28.00. With no member picked there is no discount, so the receivable
        // equals the amount.
        assertEquals("28.00", text(shouyin, R.id.shouyin_xiaofeijine_edit));
        assertEquals("28.00", text(shouyin, R.id.shouyin_yingshoujine_txt));
    }

    @Test
    public void cardPaymentTakesBalanceStockGivesPointsTextsAndPrints() throws Exception {
        login();
        Application app = RuntimeEnvironment.getApplication();
        // The mobile is "13" plus nine digits of the counter, eleven digits in all.
        String mobile = "13" + String.format("%09d", ++seq % 1_000_000_000L), card = uniq(), good = goods(20000);
        // Stored value on, no password, 90% discount, and 100 yuan recharged in cash.
        member(rule(1, 0, 90), card, mobile, 100);
        SPUtils.setPrintNameAndAddress(app, "58小票机", "00:11:22:AA:BB:CC");
        SPUtils.setPrintShouyinIsOpen(app, true);
        SPUtils.setPrintPhoneIsOpen(app, true);
        SPUtils.setPrintEditIsOpen(app, true);
        SPUtils.setSmsConut(app, 10);
        // The saved printer settings and an enabled adapter let the result screen carry a
        // `printData` receipt.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Member and goods are handed to the cashier as the JSON the server returns for them,
        // under the "huiyuan" and "shangpin" extras.
        ShouyinActivity shouyin = start(ShouyinActivity.class, new Intent()
                .putExtra("huiyuan", call("/member/detail.htm", "cardCode", card).optJSONObject("data").toString())
                .putExtra("shangpin", call("/cashier/goods/detail.htm", "searchCode", good).optJSONObject("data").toString()));
        // The 20.00 item at 90% gives 18.00 due and 18 points.
        assertEquals("18.00", text(shouyin, R.id.shouyin_yingshoujine_txt));
        assertEquals("18", text(shouyin, R.id.shouyin_jifen_txt));
        type(shouyin, R.id.shouyin_beizhu_edit, "少冰");
        // Ticking the SMS box is saved to preferences, so the choice outlasts this screen.
        click(shouyin, R.id.shouyin_send_sms_checkbox_btn);
        assertTrue(SPUtils.getShouyinCheckBox(app));

        ZhifuActivity zhifu = pay(shouyin);
        click(zhifu, R.id.zhifu_chuzhika_layout);
        JiesuanActivity jiesuan = next(zhifu, JiesuanActivity.class);
        click(jiesuan, R.id.title_commit_btn);
        ZhifuLoadingActivity loading = next(jiesuan, ZhifuLoadingActivity.class);
        // The loading screen finishes the payment on its own, so the test waits for it to start
        // the result screen.
        ZhifuResultActivity result = waitForNext(loading, ZhifuResultActivity.class);
        assertEquals("储值卡支付 交易成功", text(result, R.id.result_state_txt));
        assertEquals("¥ 18.00", text(result, R.id.result_jine_txt));
        // The receipt text must show the member's mobile, the points earned and held, the balance
        // left (100 − 18 = 82.00) and the note typed earlier.
        String receipt = result.getIntent().getStringExtra("printData");
        for (String line : new String[]{"会员手机：" + mobile, "获得积分：18", "卡内积分：18", "卡内余额：82.00", "少冰", "交 易 号：2"})
            assertTrue(line + " in " + receipt, receipt.contains(line));

        // Bluetooth is switched off before the result screen is left.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        click(result, R.id.result_submit_btn);
        returnTo(loading, result);
        returnTo(jiesuan, loading);
        returnTo(zhifu, jiesuan);
        returnTo(shouyin, zhifu);
        // After a paid order the cashier clears its member back to the "please pick a member"
        // prompt.
        assertEquals("请选择会员", text(shouyin, R.id.shouyin_huiyuan_no));
        JSONObject m = call("/member/detail.htm", "cardCode", card).optJSONObject("data");
        // The server holds the balance in thousandths: 82.00 yuan is 82000.
        assertEquals(82000, m.optLong("cardBalance"));
        assertEquals(18, m.optLong("cardPoint"));
        // Five were stocked and one was sold, leaving 4.
        assertEquals(4, call("/cashier/goods/detail.htm", "searchCode", good).optJSONObject("data").optLong("goodCount"));
        JSONObject sale = call("/member/trans/list.htm", "searchCode", card, "recordSize", 1).optJSONArray("data").optJSONObject(0);
        assertEquals("消费", sale.optString("content"));
        // The sale record's amount is the undiscounted goods price, 20.00, recorded as negative
        // thousandths.
        assertEquals(-20000, sale.optLong("amount"));
        // The stub server's log records each SMS it was asked to send, with its full text.
        assertTrue(Files.readString(Path.of("target/stub-server.log")).contains("SMS to " + mobile + ": 【示例小店】尊敬的会员，您的卡"
                + card + "消费18.00元，余额82.00元，积分18。"));
    }

    @Test
    public void cardPaymentsOverTheBalanceOrWithAWrongPasswordAreRefused() {
        login();
        String card = uniq();
        // Stored value and password both on, no discount, and only 10 yuan on the card.
        member(rule(1, 1, 100), card, "", 10);
        // The new password is sent DES-encrypted with the app's own utility, as the app itself
        // would send it.
        call("/member/edit/password.htm", "cardCode", card, "newPassword", PassDesUtil.encryptDES("8888"));
        ShouyinActivity shouyin = withMember(card);
        // 30 is more than the 10 on the card, so the card-only option shows its warning message.
        type(shouyin, R.id.shouyin_xiaofeijine_edit, "30");
        ZhifuActivity zhifu = pay(shouyin);
        // The warning is asserted here on the payment screen, before any mixed payment is tried.
        assertEquals(View.VISIBLE, zhifu.findViewById(R.id.zhifu_chuzhika_msg).getVisibility());

        // 5 in cash leaves 25 for a card holding 10, so the balance check fails even though the
        // password is right.
        JiesuanActivity jiesuan = mixed(zhifu, "5", "8888");
        ZhifuResultActivity result = waitForNext(next(jiesuan, ZhifuLoadingActivity.class), ZhifuResultActivity.class);
        assertEquals("混合支付 交易失败", text(result, R.id.result_state_txt));
        assertEquals("卡内余额不足", text(result, R.id.result_msg_txt));
        click(result, R.id.result_submit_btn);
        // Closing a failed result returns a code to its opener. This case ends with 2006.
        assertEquals(2006, shadowOf(result).getResultCode());

        // 25 in cash now leaves 5 on the card, which is enough, so the wrong password is the only
        // cause of failure, ending with code 2007.
        jiesuan = mixed(zhifu, "25", "1234");
        result = waitForNext(next(jiesuan, ZhifuLoadingActivity.class), ZhifuResultActivity.class);
        assertEquals("会员密码错误", text(result, R.id.result_msg_txt));
        click(result, R.id.result_submit_btn);
        assertEquals(2007, shadowOf(result).getResultCode());
        // Neither refusal touched the balance: still 10 yuan, or 10000.
        assertEquals(10000, call("/member/detail.htm", "cardCode", card).optJSONObject("data").optLong("cardBalance"));

        // The same checkout screen keeps the 25 in cash. Only the password is retyped before
        // submitting again.
        type(jiesuan, R.id.jiesuan_mima_edit, "8888");
        click(jiesuan, R.id.title_commit_btn);
        result = waitForNext(next(jiesuan, ZhifuLoadingActivity.class), ZhifuResultActivity.class);
        assertEquals("混合支付 交易成功", text(result, R.id.result_state_txt));
        // 10000 − 5000 for the 5 yuan taken from the card.
        assertEquals(5000, call("/member/detail.htm", "cardCode", card).optJSONObject("data").optLong("cardBalance"));
    }

    @Test
    public void pointsToCashAndAnEditedReceivableArePaidInCash() {
        login();
        String card = uniq();
        // A plain rule with no stored value or discount. 300 points are added by hand below.
        member(rule(0, 0, 100), card, "", 0);
        call("/point/change.htm", "cardCode", card, "adjPoint", 300);
        ShouyinActivity shouyin = withMember(card);
        // An amount this long is refused and the field is left empty.
        type(shouyin, R.id.shouyin_xiaofeijine_edit, "1234567890.123");
        assertEquals("", text(shouyin, R.id.shouyin_xiaofeijine_edit));
        type(shouyin, R.id.shouyin_xiaofeijine_edit, "10");
        ZhifuActivity zhifu = pay(shouyin);
        // The result screen opened for QR payment carries the "scan payment not enabled" message.
        click(zhifu, R.id.zhifu_saoma_layout);
        assertEquals("商户未开通扫码支付，请先申请开通", next(zhifu, ZhifuResultActivity.class).getIntent().getStringExtra("msg"));

        click(zhifu, R.id.zhifu_jifen_btn);
        JifenEditActivity jifen = next(zhifu, JifenEditActivity.class);
        // The rate text is loaded by the points screen, so input waits until it has arrived.
        waitUntil("the points rate", () -> "每100积分抵扣1元".equals(text(jifen, R.id.jifen_edit_dikou_guize)));
        // At 100 points per yuan, the 250 points typed leave ¥8.00 of the 10.00 bill to pay.
        type(jifen, R.id.jifen_edit_dikou_edit, "250");
        assertEquals("¥8.00", text(jifen, R.id.jifen_edit_dikouhoujine_txt));
        click(jifen, R.id.title_commit_btn);
        returnTo(zhifu, jifen);
        assertEquals("¥ 8.00", text(zhifu, R.id.zhifu_jine_txt));

        // The receivable can be edited by hand after the points: 8.00 becomes 7.50.
        click(zhifu, R.id.zhifu_jine_btn);
        ZhifuEditActivity edit = next(zhifu, ZhifuEditActivity.class);
        type(edit, R.id.zhifu_edit_yingshou_edit, "7.5");
        click(edit, R.id.title_commit_btn);
        returnTo(zhifu, edit);
        assertEquals("¥ 7.50", text(zhifu, R.id.zhifu_jine_txt));

        click(zhifu, R.id.zhifu_xianjin_layout);
        JiesuanActivity jiesuan = next(zhifu, JiesuanActivity.class);
        // 10 tendered on 7.50 gives 2.50 change.
        type(jiesuan, R.id.jiesuan_xianjinzhifu_edit, "10");
        assertEquals("2.50", text(jiesuan, R.id.jiesuan_zhaolingjine_txt));
        click(jiesuan, R.id.title_commit_btn);
        ZhifuResultActivity result = waitForNext(next(jiesuan, ZhifuLoadingActivity.class), ZhifuResultActivity.class);
        assertEquals("现金支付 交易成功", text(result, R.id.result_state_txt));
        // 300 - 250 spent + 7 earned on the 7.50 paid
        assertEquals(57, call("/member/detail.htm", "cardCode", card).optJSONObject("data").optLong("cardPoint"));
    }

    @Test
    public void heldOrderComesBackWithItsGoodsAndRefreshedMember() {
        login();
        String card = uniq(), good = goods(10000), name = "桌" + uniq();
        member(rule(0, 0, 90), card, "", 0);
        ShouyinActivity shouyin = withMember(card);
        click(shouyin, R.id.shouyin_shangpin_btn);
        ShouyinShangpinActivity picker = next(shouyin, ShouyinShangpinActivity.class);
        type(picker, R.id.shangpin_header_find_edit, good);
        ((TextView) picker.findViewById(R.id.shangpin_header_find_edit)).onEditorAction(3);
        ListView list = ((PullToRefreshListView) picker.findViewById(R.id.listview)).getRefreshableView();
        waitUntil("the goods", () -> rows(list).getCount() == 1);
        // Adding the header count turns the first data row into a list position.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        click(picker, R.id.title_commit_btn);
        returnTo(shouyin, picker);

        ZhifuActivity zhifu = pay(shouyin);
        click(zhifu, R.id.zhifu_guadan_layout);
        GuadanResultActivity hold = next(zhifu, GuadanResultActivity.class);
        type(hold, R.id.guadan_name_edit, name);
        click(hold, R.id.result_submit_btn);
        // a back press that comes before the screen is gone holds the order only once
        hold.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        returnTo(zhifu, hold);
        returnTo(shouyin, zhifu);
        // Holding the order also resets the cashier.
        assertEquals("请选择会员", text(shouyin, R.id.shouyin_huiyuan_no));
        // The member is renamed on the server while the order is held, to show that taking the
        // order back loads the member again.
        call("/member/edit.htm", "cardCode", card, "newName", "新名" + card);

        click(shouyin, R.id.title_commit_left_btn);
        GuadanActivity held = next(shouyin, GuadanActivity.class);
        ListView orders = held.findViewById(R.id.listview);
        int row = 0;
        while (!name.equals(text(rows(orders).getView(row, null, orders), R.id.guadan_item_name))) row++;
        orders.performItemClick(null, row, 0);
        GuadanDetailActivity detail = next(held, GuadanDetailActivity.class);
        assertEquals(card, text(detail, R.id.guadan_huiyuan_code_txt));
        click(detail, R.id.guadan_jiedan_btn);
        returnTo(held, detail);
        returnTo(shouyin, held);
        // The restored cashier shows the new name, one goods row and 10.00 at 90% = 9.00.
        assertEquals("新名" + card, text(shouyin, R.id.shouyin_huiyuan_item_name));
        assertEquals(1, ((ViewGroup) shouyin.findViewById(R.id.shouyin_shangpin_layout)).getChildCount());
        assertEquals("9.00", text(shouyin, R.id.shouyin_yingshoujine_txt));
        // Once taken back, the held order is gone from the local order store for this account.
        assertFalse(OrderDao.getInstance(shouyin).find(ACCOUNT).toString().contains(name));
    }

    // ---- helpers ----

    private static String uniq() {
        // Shares the counter with card and mobile generation, so no two generated values repeat in
        // a run.
        return String.valueOf(++seq);
    }

    private static ShouyinActivity withMember(String card) {
        // Opens the cashier with the member's server JSON as its "huiyuan" extra, as the member
        // picker would.
        return start(ShouyinActivity.class,
                new Intent().putExtra("huiyuan", call("/member/detail.htm", "cardCode", card).optJSONObject("data").toString()));
    }

    /** Checks out and waits for the order check to come back. */
    private static ZhifuActivity pay(ShouyinActivity shouyin) {
        click(shouyin, R.id.title_commit_btn);
        ZhifuActivity zhifu = next(shouyin, ZhifuActivity.class);
        // The payment screen checks the order behind a dialog, and tapping before it closes would
        // reach the wrong view.
        waitUntil("the order check", () -> !ShadowDialog.getLatestDialog().isShowing());
        return zhifu;
    }

    private static JiesuanActivity mixed(ZhifuActivity zhifu, String cash, String password) {
        click(zhifu, R.id.zhifu_hunhe_layout);
        JiesuanActivity jiesuan = next(zhifu, JiesuanActivity.class);
        type(jiesuan, R.id.jiesuan_xianjinzhifu_edit, cash);
        type(jiesuan, R.id.jiesuan_mima_edit, password);
        click(jiesuan, R.id.title_commit_btn);
        return jiesuan;
    }

    /** Searches the picker by card code and taps the one row found. */
    private static void pickCard(ShouyinHuiyuanActivity picker, String card) {
        // The pull-to-refresh wrapper holds the real ListView whose rows are read.
        ListView list = ((PullToRefreshListView) picker.findViewById(R.id.listview)).getRefreshableView();
        type(picker, R.id.huiyuan_header_find_edit, card);
        click(picker, R.id.huiyuan_header_find_card);
        // Waits for exactly one row carrying the searched code, so an earlier search's rows are
        // never tapped.
        waitUntil("the card search", () -> rows(list).getCount() == 1
                && card.equals(text(rows(list).getView(0, null, list), R.id.huiyuan_item_cardno)));
        rows(list).getView(0, null, list).findViewById(R.id.huiyuan_item_content_layout).performClick();
    }

    // ---- data made through the app's own HttpUtil ----

    /** A card rule: stored value on/off, password on/off, discount (percent), 1 point per yuan. */
    private static String rule(int stored, int password, int discount) {
        // `expensePointRule` is in thousandths, so 1000 means one point per yuan. `discountRule`
        // is a percentage: 80 takes 20% off.
        return call("/cardrule/new.htm", "cardRuleName", "收银" + uniq(), "supportStored", stored, "needPassword", password,
                "supportPoint", 1, "expensePointRule", 1000, "openPointRule", 0, "supportDiscount", 1,
                "discountRule", discount).optString("cardRuleCode");
    }

    /** A member of the rule, its balance recharged in cash. */
    private static void member(String rule, String card, String mobile, int yuan) {
        call("/member/new.htm", "cardCode", card, "cardTypeCode", rule, "memberName", "会员" + card, "memberMobile", mobile);
        // Nothing is recharged for 0. Otherwise yuan are sent in thousandths, e.g. 100 yuan
        // becomes 100000 for amount, received and cash alike.
        if (yuan > 0) call("/recharge.htm", "cardCode", card, "amount", yuan * 1000, "receivedAmount", yuan * 1000,
                "cashPay", yuan * 1000, "payType", 2);
    }

    /** Goods at the price (thousandths), 5 in stock; returns its code. */
    private static String goods(long price) {
        // The category pair is made once and reused by every later `goods` call.
        if (tree == null) {
            String u = uniq();
            call("/goodscategory/parent/new.htm", "goodsCatagoryName", "收银大类" + u);
            // Category codes come only from the list reply, so each one is found by its unique
            // name.
            tree = new String[]{find(call("/goodscategory/parent/list.htm"), "收银大类" + u), null};
            call("/goodscategory/child/new.htm", "goodsCatagoryName", "收银小类" + u, "parentCatagoryCode", tree[0]);
            tree[1] = find(call("/goodscategory/child/list.htm", "searchCode", tree[0]), "收银小类" + u);
        }
        String code = "SY" + uniq();
        call("/goods/new.htm", "parentCategoryCode", tree[0], "childCategoryCode", tree[1], "code", code,
                "name", "商品" + code, "inventory", "5", "salePrice", price, "buyPrice", 0);
        return code;
    }

    private static String find(JSONObject reply, String name) {
        JSONArray data = reply.optJSONArray("data");
        for (int i = 0; i < data.length(); i++)
            if (name.equals(data.optJSONObject(i).optString("goodsCatagoryName")))
                return data.optJSONObject(i).optString("goodsCatagoryCode");
        // A missing category fails the test at once.
        throw new AssertionError("no category " + name);
    }
}
