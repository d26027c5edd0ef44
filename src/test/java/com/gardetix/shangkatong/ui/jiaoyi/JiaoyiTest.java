/*
 * Covers the transaction tab: searching and paging, day and range filters, detail, reprint,
 * cancel, refund and the module permission. member and recharge create data through the server in
 * the shape the recharge screens post, with money at 1000 units per yuan. tab, search, pickDay and
 * detail then drive the screen, and each waits for the progress view to hide before rows reads the
 * list. The refund and day-filter tests rely on a seeded 60.00 WeChat sale on 2024-03-15.
 */
package com.gardetix.shangkatong.ui.jiaoyi;

import static com.gardetix.shangkatong.ui.gengduo.MyTabTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gardetix.shangkatong.AppTestBase;
import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.SystemTimeActivity;
import com.gardetix.shangkatong.ui.gengduo.PrintActivity;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;
import com.gardetix.shangkatong.view.wheel.WheelView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

/** The 交易 tab: list, search, day and range filters, detail, cancel, refund, reprint. */
public class JiaoyiTest extends AppTestBase {

    /**
     * Starts from the clock's last nine millisecond digits times 100 and is pre-incremented for
     * each rule, card and phone, so values do not repeat within a run.
     */
    private static long seq = System.currentTimeMillis() % 1_000_000_000L * 100;

    @Test
    public void listSearchesByPhoneAndLoadsMore() {
        login();
        // Keeps the last eight digits, zero-padded; a seq of 12345678901 gives 45678901 and the
        // phone 13945678901.
        String phone = "139" + String.format("%08d", ++seq % 100_000_000L);
        String card = member("钱一", phone, 21);
        Activity main = tab();
        click(main, R.id.jiaoyi_header_find_btn);
        type(main, R.id.jiaoyi_header_find_edit, phone);
        click(main, R.id.jiaoyi_header_find_phone);
        // Twenty-one recharges fill one page of 20, and the newest, 21.00, comes first.
        waitUntil("the member's page", () -> rows(main).size() == 20);
        assertEquals("钱一 21.00 现金", rows(main).get(0));
        recharge(card, 22);
        View pull = main.findViewById(R.id.listview);
        // Dragging from a quarter down to the bottom pulls the list to refresh, which must bring
        // in the 22.00 recharge made behind the screen.
        drag(pull, pull.getHeight() / 4, pull.getHeight());
        waitUntil("the refreshed page", () -> rows(main).get(0).equals("钱一 22.00 现金"));
        assertEquals(20, rows(main).size());
        ListView lv = list(main);
        // Drags upward up to 20 times, stopping once the last item is visible, since reaching the
        // end is what loads the next page.
        for (int k = 0; k < 20 && lv.getLastVisiblePosition() < lv.getAdapter().getCount() - 1; k++)
            drag(lv, lv.getHeight() * 3 / 4, lv.getHeight() / 4);
        waitUntil("the next page", () -> rows(main).size() == 22);
        // The 22 rows run newest first, so the oldest, 1.00 recharge sits last.
        assertEquals("钱一 1.00 现金", rows(main).get(21));
    }

    @Test
    public void dayAndRangeFilterTheList() {
        login();
        member("孙二", "", 1);
        Activity main = tab();
        click(main, R.id.jiaoyi_header_find_date);
        pickDay(main, 2024, 3, 15);
        // The seeded sale belongs to that day, while today's recharge for the new member must be
        // filtered out.
        assertTrue(rows(main).contains("散客 60.00 微信"));
        assertEquals("2024-03-15", text(main, R.id.jiaoyi_header_find_msg));
        assertFalse(rows(main).contains("孙二 1.00 现金"));
        ListView lv = list(main);
        // Every row between the header and footer must be timed on the chosen day.
        for (int p = lv.getHeaderViewsCount(); p < lv.getAdapter().getCount() - lv.getFooterViewsCount(); p++)
            assertTrue(text(lv.getAdapter().getView(p, null, lv), R.id.chaxun_item_time).startsWith("2024-03-15 "));

        click(main, R.id.jiaoyi_header_find_time);
        JiaoyiTimeSelectActivity range = next(main, JiaoyiTimeSelectActivity.class);
        click(range, R.id.jiaoyi_time_today);
        returnTo(main, range);
        // Choosing a range reloads the list, so the test waits for the progress view again before
        // reading rows.
        loaded(main);
        assertTrue(rows(main).contains("孙二 1.00 现金"));
        assertEquals("今天", text(main, R.id.jiaoyi_header_find_msg));
        assertFalse(rows(main).contains("散客 60.00 微信"));
    }

    @Test
    public void detailShowsTheRowAndReprints() throws IOException {
        login();
        String card = member("李三", "", 1);
        JiaoyiDetailActivity detail = detail(search(tab(), card), "李三 1.00 现金");
        assertEquals("李三", text(detail, R.id.jiaoyi_user_name));
        assertEquals(card, text(detail, R.id.jiaoyi_user_code));
        assertEquals("充值(1.00)", text(detail, R.id.jiaoyi_xiaofei_txt));
        assertEquals("现金", text(detail, R.id.jiaoyi_yingshou_type));
        assertEquals("充1", text(detail, R.id.jiaoyi_detail_beizhu_txt));

        // Empty printer settings make the print button ask the user to choose a printer first.
        SPUtils.setPrintNameAndAddress(detail, "", "");
        click(detail, R.id.menu_print_layout);
        confirm("未选择打印机，前往设置");
        assertEquals(PrintActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // a paired printer: every RFCOMM socket of the shadow device is this one
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The shadow device hands out the same socket for every RFCOMM request, so printed can
        // read what the screen writes to this one.
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:AA:BB:CC");
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.randomUUID());
        SPUtils.setPrintNameAndAddress(detail, "58小票机", printer.getAddress());
        // The receipt bytes are decoded as GBK, and each expected line must end with a newline.
        String receipt = new String(printed(socket, () -> click(detail, R.id.menu_print_layout)), Charset.forName("GBK"));
        for (String line : new String[]{"商户名称：示例小店", "充值金额：1.00", "支付方式：现金", "会员卡号：" + card, "会员姓名：李三", "操 作 员：管理员"})
            assertTrue(receipt, receipt.contains(line + "\n"));
    }

    @Test
    public void cancelGivesTheMoneyBackOnce() {
        login();
        String card = member("周四", "", 5);
        Activity main = search(tab(), card);
        JiaoyiDetailActivity detail = detail(main, "周四 5.00 现金");
        click(detail, R.id.title_menu_btn);
        click(detail, R.id.menu_chexiao_layout);
        confirm("是否撤销?");
        waitUntil("the cancel", detail::isFinishing);
        assertEquals("撤销交易成功", toast());
        returnTo(main, detail);
        // Cancelling adds a reversing −5.00 row above the original and clears the filter note.
        waitUntil("the reversing row", () -> rows(main).get(0).equals("周四 -5.00 现金"));
        assertEquals("周四 5.00 现金", rows(main).get(1));
        assertEquals(View.GONE, main.findViewById(R.id.jiaoyi_header_find_msg).getVisibility());
        // Recharges of 1 to 5 yuan make 15 yuan; cancelling the 5 leaves 10 yuan, 10000 units.
        assertEquals(10_000, call("/member/detail.htm", "cardCode", card).optJSONObject("data").optLong("cardBalance"));

        // Index 1 is the original sale, now cancelled, so it must show no cancel entry, and the
        // server must refuse a second cancel.
        JiaoyiDetailActivity again = detail(main, 1);
        assertEquals(View.GONE, again.findViewById(R.id.menu_chexiao_layout).getVisibility());
        assertEquals("该交易已撤销，不能重复撤销", fail("/trans/cancel.htm", "searchCode", transCode(again)));
    }

    @Test
    public void cancellingACardCheckoutGivesBalanceAndPointsBack() {
        login();
        // One point per 1000 units spent and 300 opening points, with stored value on.
        String rule = call("/cardrule/new.htm", "cardRuleName", "积分" + ++seq, "supportStored", 1, "needPassword", 0,
                "supportPoint", 1, "expensePointRule", 1000, "openPointRule", 300, "discountRule", 100).optString("cardRuleCode");
        String card = String.valueOf(++seq);
        call("/member/new.htm", "cardCode", card, "cardTypeCode", rule, "memberName", "吴五", "memberMobile", "");
        recharge(card, 20);
        // 10.00 paid from the card with 100 points (1 yuan): 9 points earned on the 9.00 paid
        call("/cashier.htm", "cardCode", card, "amount", 10_000, "receivedAmount", 9_000, "points2c", 100,
                "storedValuePay", 9_000, "cashPay", 0, "payType", 1, "sendSms", 0, "comment", "");
        JSONObject paid = call("/member/detail.htm", "cardCode", card).optJSONObject("data");
        // 20000 recharged minus 9000 taken from the stored value leaves 11000.
        assertEquals(11_000, paid.optLong("cardBalance"));
        assertEquals(300 - 100 + 9, paid.optLong("cardPoint"));

        // A single record starting at 0 is the newest transaction, the checkout just made.
        JSONObject row = call("//trans/s/all.htm", "cardCode", card, "recordFrom", 0, "recordSize", 1)
                .optJSONArray("data").optJSONObject(0);
        call("/trans/cancel.htm", "searchCode", row.optString("transCode"));
        JSONObject back = call("/member/detail.htm", "cardCode", card).optJSONObject("data");
        assertEquals(20_000, back.optLong("cardBalance"));
        // Cancelling restores both the 20000 balance and the 300 opening points, taking back the 9
        // earned and returning the 100 used.
        assertEquals(300, back.optLong("cardPoint"));
    }

    @Test
    public void refundOnceThenRefused() {
        // No separate login is needed, since tab logs in itself.
        Activity main = tab();
        click(main, R.id.jiaoyi_header_find_date);
        pickDay(main, 2024, 3, 15);
        JiaoyiDetailActivity detail = detail(main, "散客 60.00 微信");
        assertEquals("可乐", text(detail.findViewById(R.id.jiaoyi_detail_xiaofei_items_layout), R.id.item_name));
        assertEquals("退款", text(detail, R.id.menu_tuikuan_msg));
        click(detail, R.id.menu_tuikuan_layout);
        confirm("是否退款？该交易所有资金将直接退回客户的支付宝/微信/银行卡中。");
        waitUntil("the refund", detail::isFinishing);
        returnTo(main, detail);
        waitUntil("the refreshed list", () -> views(main.findViewById(R.id.listview),
                v -> v instanceof TextView && "正在刷新...".contentEquals(((TextView) v).getText())).isEmpty());

        JiaoyiDetailActivity again = detail(main, "散客 60.00 微信");
        assertEquals("已退", text(again, R.id.menu_tuikuan_msg));
        assertEquals(View.GONE, again.findViewById(R.id.menu_chexiao_layout).getVisibility());
        assertEquals("该交易已退款，不能重复退款", fail("/trans/refund.htm", "searchCode", transCode(again)));
        // After a refund, a cancel is refused too, with its own message.
        assertEquals("该交易已退款，不能撤销", fail("/trans/cancel.htm", "searchCode", transCode(again)));
    }

    @Test
    public void withoutTheModuleTheListShowsWhy() {
        login();
        JSONArray mods = call("/permission/list.htm", "searchCode", "001").optJSONObject("data").optJSONArray("mods");
        StringBuilder off = new StringBuilder();
        for (int i = 0; i < mods.length(); i++)
            if (mods.optJSONObject(i).optInt("opened") == 0) off.append(",").append(mods.optJSONObject(i).optString("code"));
        call("/permission/update.htm", "code", "001", "appOpened", 1, "disAppMods", "jiaoyi" + off);
        Activity main = login(ACCOUNT, "001", PASSWORD);
        openTab(main);
        waitUntil("the refusal", () -> main.findViewById(R.id.quanxian_layout).getVisibility() == View.VISIBLE);
        assertEquals("您没有使用该功能的权限，请联系管理员", text(main, R.id.quanxian_txt));
        assertEquals(View.GONE, list(main).getVisibility());
        login();
        // Restores the earlier set by dropping the leading comma; ",a,b" becomes "a,b", and an
        // empty set stays "".
        call("/permission/update.htm", "code", "001", "appOpened", 1, "disAppMods", off.toString().replaceFirst(",", ""));
    }

    // ---- helpers ----

    /** A new stored-value member with cash recharges of 1, 2, ... yuan, made as the app makes them; returns its card. */
    static String member(String name, String phone, int recharges) {
        // The rule stores value and gives no points, so the recharges change only the balance.
        String rule = call("/cardrule/new.htm", "cardRuleName", "储值" + ++seq, "supportStored", 1, "needPassword", 0,
                "supportPoint", 0, "expensePointRule", 0, "openPointRule", 0, "discountRule", 100).optString("cardRuleCode");
        String card = String.valueOf(++seq);
        call("/member/new.htm", "cardCode", card, "cardTypeCode", rule, "memberName", name, "memberMobile", phone);
        // Recharges of 1 up to recharges yuan, oldest first, so the newest row is the largest
        // amount.
        for (int i = 1; i <= recharges; i++) recharge(card, i);
        return card;
    }

    /** A cash recharge of so many yuan, posted as the recharge screens post it. */
    static void recharge(String card, int yuan) {
        // Amounts are sent at 1000 units per yuan, all paid in cash; the comment "充" plus the
        // amount is what the detail screen shows as its remark.
        call("/recharge.htm", "cardCode", card, "sendSms", 0, "amount", yuan * 1000L, "comment", "充" + yuan,
                "payType", 2, "cashPay", yuan * 1000L, "bankPay", 0, "receivedAmount", yuan * 1000L);
    }

    /** The logged-in main screen with the 交易 tab open and its first page shown. */
    static Activity tab() {
        Activity main = login();
        openTab(main);
        loaded(main);
        return main;
    }

    static void loaded(Activity main) {
        // The progress view hides when a page load ends, and the helpers that load the list wait
        // on it.
        waitUntil("the transactions", () -> main.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    static void openTab(Activity main) {
        ViewGroup tabs = main.findViewById(R.id.main_tab_layout);
        for (int i = 0; i < tabs.getChildCount(); i++)
            if ("交易".contentEquals(((TextView) tabs.getChildAt(i)).getText())) tabs.getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Searches the list by card code through the suggestion row. */
    static Activity search(Activity main, String card) {
        click(main, R.id.jiaoyi_header_find_btn);
        type(main, R.id.jiaoyi_header_find_edit, card);
        // The card suggestion row runs the search by card code rather than by phone or name.
        click(main, R.id.jiaoyi_header_find_card);
        loaded(main);
        return main;
    }

    /** Opens the first row showing `row` and waits for its detail. */
    static JiaoyiDetailActivity detail(Activity main, String row) {
        waitUntil(row, () -> rows(main).contains(row));
        // indexOf gives the first matching row, counted without headers as rows counts it.
        return detail(main, rows(main).indexOf(row));
    }

    static JiaoyiDetailActivity detail(Activity main, int index) {
        ListView lv = list(main);
        // Adds the header count because the list's own positions include header rows and rows does
        // not.
        int p = index + lv.getHeaderViewsCount();
        lv.performItemClick(lv.getAdapter().getView(p, null, lv), p, p);
        JiaoyiDetailActivity d = next(main, JiaoyiDetailActivity.class);
        // The body layout becomes visible once the transaction has loaded.
        waitUntil("the detail", () -> d.findViewById(R.id.jiaoyi_detail_body_layout).getVisibility() == View.VISIBLE);
        return d;
    }

    /** The transaction code the detail screen was opened with. */
    static String transCode(Activity detail) {
        // The detail screen's data extra holds the row's model, and the code is read from there.
        return ModelUtil.getStringValue(ModelUtil.getModel(detail.getIntent().getStringExtra("data")), "transCode");
    }

    /** Posts a call that must be refused and returns the reason shown. */
    static String fail(String path, Object... kv) {
        JSONObject reply = post(path, kv);
        // Any reply code other than 1001 counts as the refusal this expects.
        assertNotEquals(1001, reply.optInt("code"));
        return reply.optString("msgCN");
    }

    /** Chooses the day in the date picker that `main` opened, and hands it back. */
    static void pickDay(Activity main, int year, int month, int day) {
        SystemTimeActivity picker = next(main, SystemTimeActivity.class);
        List<View> wheels = views(picker.getWindow().getDecorView(), v -> v instanceof WheelView);
        ((WheelView) wheels.get(0)).setSeletion(year - 1990);
        ((WheelView) wheels.get(1)).setSeletion(month - 1);
        ((WheelView) wheels.get(2)).setSeletion(day - 1);
        // Taps the first TextView in the picker labelled 确定.
        views(picker.getWindow().getDecorView(), v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())).get(0).performClick();
        returnTo(main, picker);
        loaded(main);
    }

    static List<View> views(View v, Predicate<View> which) {
        List<View> found = new ArrayList<>();
        if (which.test(v)) found.add(v);
        // Pre-order depth-first: a view is listed before its descendants, which is why index 0 is
        // the top-most match.
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) found.addAll(views(g.getChildAt(i), which));
        return found;
    }

    static ListView list(Activity screen) {
        // The pull-to-refresh wrapper holds the real ListView, whose adapter includes the header
        // and footer rows.
        return ((PullToRefreshListView) screen.findViewById(R.id.listview)).getRefreshableView();
    }

    /** The list's rows as "name amount pay type". */
    static List<String> rows(Activity screen) {
        ListView lv = list(screen);
        List<String> rows = new ArrayList<>();
        // Skips header and footer positions, so index 0 is the first transaction.
        for (int p = lv.getHeaderViewsCount(); p < lv.getAdapter().getCount() - lv.getFooterViewsCount(); p++) {
            View v = lv.getAdapter().getView(p, null, lv);
            rows.add(text(v, R.id.chaxun_item_name) + " " + text(v, R.id.chaxun_item_number) + " " + text(v, R.id.chaxun_item_type));
        }
        return rows;
    }

    /** Drags a finger down the middle of the view from y0 to y1, slowly enough not to fling. */
    static void drag(View v, int y0, int y1) {
        long t = SystemClock.uptimeMillis();
        int x = v.getWidth() / 2;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int s = 1; s <= 10; s++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + s * 100, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * s / 10f, 0));
        // The finger lifts 1100 ms after it pressed, and the looper is then idled so the list
        // handles the gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
