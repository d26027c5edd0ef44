/*
 * Robolectric tests drive the landscape cashier end to end on a pad-sized landscape configuration,
 * against the server reached through the inherited call helper. Each test first creates its own
 * categories, goods, card rules and members through that helper. Their names carry uniq numbers,
 * so tests don't see each other's data. It then logs in through the login screen with the
 * landscape flag set, so the login lands on MainLandActivity. From there it clicks, types and
 * waits on views, and asserts on shown text, started screens, preferences and server state. The
 * static seq counter and the lazily built category tree are shared by the tests of one run.
 */
package com.gardetix.shangkatong.ui.land;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gardetix.shangkatong.AppTestBase;
import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.LoginActivity;
import com.gardetix.shangkatong.ui.MainActivity;
import com.gardetix.shangkatong.ui.MainLandActivity;
import com.gardetix.shangkatong.ui.WelcomeActivity;
import com.gardetix.shangkatong.ui.zxing.activity.CaptureActivity;
import com.gardetix.shangkatong.utils.ImeiUtil;
import com.gardetix.shangkatong.utils.PassDesUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.http.HttpUtil;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;
import com.tencent.android.tpush.service.XGPushServiceV3;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Set;
import java.util.UUID;

import cn.bertsir.zbar.CameraPreview;

/** The landscape cashier on a pad: goods by category, cart and keypad, member pick, checkout, push. */
@Config(qualifiers = "w1280dp-h800dp-land")
public class LandTest extends AppTestBase {

    /**
     * Starting point for uniq. It takes the low nine decimal digits of the clock, shifted one
     * place with a trailing 5. For example, a clock ending in 123456789 gives 1234567895, so the
     * first uniq() returns 1234567896. Being static, it keeps counting across tests in one JVM.
     */
    private static long seq = System.currentTimeMillis() % 1_000_000_000L * 10 + 5;
    /**
     * Robolectric's application, used for preferences, permission grants and started-service
     * checks.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Five goods in category 甲 fill two list rows of four slots each, so row 1 holds only the
     * fifth good and its second slot is empty. Prices are sent in thousandths, so 12500 shows as
     * ¥12.50. Two taps put 2 × 12.50 in the cart, and the good of 乙 adds 3.00, for 28.00.
     */
    @Test
    public void categoryTabsPageTheirGoodsFourARowAndSearchFindsOthers() {
        login();
        String u = uniq(), parent = category("", "横屏大类" + u), a = category(parent, "甲" + u), b = category(parent, "乙" + u);
        for (int i = 0; i < 5; i++) goods(parent, a, 12500);
        String other = goods(parent, b, 3000);
        MainLandActivity land = land();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) land.findViewById(R.id.land_titlePage)).getChildAt(0);
        // Tabs appear only after the category request, so the test waits for the last created tab
        // before clicking.
        waitUntil("the category tabs", () -> tab(tabs, "乙" + u) != null);
        tab(tabs, "甲" + u).performClick();
        // Clicking a tab must move the pager to that tab's own index.
        assertEquals(tabs.indexOfChild(tab(tabs, "甲" + u)), ((ViewPager) land.findViewById(R.id.land_pager)).getCurrentItem());
        ListView page = page(land, "甲" + u);
        waitUntil("the goods of 甲", () -> rows(page).getCount() == 2);
        View row = rows(page).getView(1, null, page);
        assertEquals("¥12.50", text(row, R.id.item_jine1));
        assertEquals("", text(row, R.id.item_title2));
        // Tapping the same slot twice gives one cart row with quantity 2, not two rows, as the
        // cart assertions below check.
        tap(page, 0, R.id.item_layout1);
        tap(page, 0, R.id.item_layout1);

        ListView found = search(land, other);
        assertEquals("商品" + other, text(rows(found).getView(0, null, found), R.id.item_title1));
        tap(found, 0, R.id.item_layout1);
        ViewGroup cart = land.findViewById(R.id.shouyin_shangpin_layout);
        assertEquals(2, cart.getChildCount());
        assertEquals("2", text(cart.getChildAt(0), R.id.shangpin_item_number));
        assertEquals("28.00", text(land, R.id.land_xiaofei_jine));
    }

    /**
     * The rule's discount 90 shows as (9折). A 10.00 good is tapped once, raised twice and lowered
     * once, leaving quantity 2: 20.00 list price and 18.00 due with the member applied. Turning
     * btn8 off restores 20.00. After it is turned back on, deleting the row zeroes the total, and
     * re-adding the good is expected to show 10.00.
     */
    @Test
    public void scannedMemberPricesTheCartWhoseCountsMove() {
        login();
        String card = uniq(), good = goods(tree()[0], tree()[1], 10000);
        member(rule(0, 0, 90), card, 0);
        MainLandActivity land = land();
        // btn8 switches member mode on, as the saved preference confirms.
        click(land, R.id.land_bottom_btn8);
        assertTrue(SPUtils.getShareIsHuiyuan(app));
        click(land, R.id.shouyin_huiyuan_btn);
        LandHuiyuanActivity picker = next(land, LandHuiyuanActivity.class);
        // The camera permission is granted before the scan button is clicked, ahead of the capture
        // screen starting.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(picker, R.id.header_btn);
        CaptureActivity scan = next(picker, CaptureActivity.class);
        CameraPreview camera = scan.findViewById(R.id.cp);
        // The delivery is retried until deliver returns true.
        waitUntil("the camera", () -> camera.deliver(card));
        // Returning from the capture screen to the picker is followed by a wait for the scanned
        // card's single row.
        returnTo(picker, scan);
        ListView list = ((PullToRefreshListView) picker.findViewById(R.id.listview)).getRefreshableView();
        waitUntil("the scanned card", () -> rows(list).getCount() == 1);
        rows(list).getView(0, null, list).findViewById(R.id.huiyuan_item_content_layout).performClick();
        // Picking the row and returning to the cashier shows the chosen member's name there.
        returnTo(land, picker);
        assertEquals("姓名:会员" + card, text(land, R.id.shouyin_huiyuan_item_name));

        ListView found = search(land, good);
        tap(found, 0, R.id.item_layout1);
        View row = ((ViewGroup) land.findViewById(R.id.shouyin_shangpin_layout)).getChildAt(0);
        row.findViewById(R.id.shangpin_item_number_jia_btn).performClick();
        row.findViewById(R.id.shangpin_item_number_jia_btn).performClick();
        row.findViewById(R.id.shangpin_item_number_jian_btn).performClick();
        assertEquals("20.00", text(row, R.id.shangpin_item_price));
        assertEquals("18.00", text(land, R.id.shouyin_yingshoujine_txt));
        assertEquals("(9折)", text(land, R.id.shouyin_yingshoujine_zhekou_txt));
        click(land, R.id.land_bottom_btn8);
        assertEquals("20.00", text(land, R.id.shouyin_yingshoujine_txt));
        click(land, R.id.land_bottom_btn8);
        row = ((ViewGroup) land.findViewById(R.id.shouyin_shangpin_layout)).getChildAt(0);
        row.findViewById(R.id.shangpin_item_del).performClick();
        assertEquals(0, ((ViewGroup) land.findViewById(R.id.shouyin_shangpin_layout)).getChildCount());
        assertEquals("0.00", text(land, R.id.shouyin_yingshoujine_txt));
        tap(found, 0, R.id.item_layout1);
        assertEquals("10.00", text(land, R.id.shouyin_yingshoujine_txt));

        // After btn7, a freshly started cashier is expected to show the remark, member and
        // goods-search panels.
        click(land, R.id.land_bottom_btn7);
        MainLandActivity again = start(MainLandActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.land_right_beizhu_layout).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.shouyin_huiyuan_layout).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.land_content_shop_find).getVisibility());
    }

    /**
     * Needs no server data beyond the login that land() performs. The keys 12.5 + 3 + show the
     * running sum 15.50, then 4 and submit give 19.50. That sum becomes both the consumption
     * amount and the amount due. Dividing by 0 is refused with a toast, and checkout still
     * receives 19.50 as 19500 thousandths. With no member picked, the stored-card button is
     * hidden.
     */
    @Test
    public void keypadSumIsTheAmountCheckedOut() {
        MainLandActivity land = land();
        click(land, R.id.land_right_xiaofei_layout);
        assertEquals(View.VISIBLE, land.findViewById(R.id.land_content_number).getVisibility());
        keys(land, R.id.land_number_1_btn, R.id.land_number_2_btn, R.id.land_number_dian_btn, R.id.land_number_5_btn,
                R.id.land_number_jia_btn, R.id.land_number_3_btn, R.id.land_number_jia_btn);
        assertEquals("15.50", text(land, R.id.land_num_txt));
        keys(land, R.id.land_number_4_btn, R.id.land_number_submit_btn);
        assertEquals("19.50", text(land, R.id.land_num_txt));
        assertEquals("19.50", text(land, R.id.land_xiaofei_jine));
        assertEquals("19.50", text(land, R.id.shouyin_yingshoujine_txt));
        keys(land, R.id.land_number_chu_btn, R.id.land_number_0_btn, R.id.land_number_submit_btn);
        assertEquals("除数不能为0", toast());

        click(land, R.id.land_xiadan_btn);
        LandJiesuanActivity jiesuan = next(land, LandJiesuanActivity.class);
        assertEquals(19500, jiesuan.getIntent().getLongExtra("receivedAmount", 0));
        assertEquals("19.50", text(jiesuan, R.id.shouyin_yingshoujine_txt));
        assertEquals(View.GONE, jiesuan.findViewById(R.id.jiesuan_chuzhika_btn).getVisibility());
    }

    /**
     * Two taps put 2 × 12.50 = 25.00 in the cart, and 30 paid in cash gives 5.00 change. The bytes
     * written to the printer socket, captured while the screen returns to the cashier, are decoded
     * as GBK. The receipt must hold each expected line. The stock, created at 5, must drop to 3
     * after two are sold.
     */
    @Test
    public void cashCheckoutSellsTheGoodsPrintsTheReceiptAndClearsTheCart() throws IOException {
        login();
        // The shadow printer is set up before the sale so the receipt has a socket to go to.
        BluetoothSocket printer = printer();
        String good = goods(tree()[0], tree()[1], 12500);
        MainLandActivity land = land();
        ListView found = search(land, good);
        tap(found, 0, R.id.item_layout1);
        tap(found, 0, R.id.item_layout1);
        click(land, R.id.land_bottom_btn6);
        click(land, R.id.land_xiadan_btn);
        LandJiesuanActivity jiesuan = next(land, LandJiesuanActivity.class);
        keys(jiesuan, R.id.land_number_3_btn, R.id.land_number_0_btn, R.id.land_number_submit_btn);
        assertEquals("30.00", text(jiesuan, R.id.jiesuan_xianjinzhifu_edit));
        assertEquals("5.00", text(jiesuan, R.id.jiesuan_zhaolingjine_txt));
        click(jiesuan, R.id.commit_btn);
        // The checkout screen finishing is taken as the sale having gone through.
        waitUntil("the sale", jiesuan::isFinishing);

        String receipt = new String(printed(printer, () -> returnTo(land, jiesuan)), Charset.forName("GBK"));
        for (String line : new String[]{"实收：30.00", "找零：5.00", "支付方式：现金", "交 易 号：2"})
            assertTrue(line + " in " + receipt, receipt.contains(line));
        assertEquals(0, ((ViewGroup) land.findViewById(R.id.shouyin_shangpin_layout)).getChildCount());
        assertEquals("0.00", text(land, R.id.shouyin_yingshoujine_txt));
        assertEquals(3, call("/cashier/goods/detail.htm", "searchCode", good).optJSONObject("data").optLong("goodCount"));
        assertTrue(SPUtils.getShouyinPrintCheckBox(app));
    }

    /**
     * The rule allows stored value and needs a password, and its discount 100 leaves prices
     * unchanged. The recharge puts 20 yuan on the card, held as 20000 thousandths. A 30.00 card
     * payment is refused and leaves the balance untouched. In mixed mode, 10 typed as cash leaves
     * 30 − 10 = 20.00 for the card, which empties it to 0.
     */
    @Test
    public void cardPaymentOverTheBalanceIsRefusedMixedWithCashGoesThrough() {
        login();
        String card = uniq();
        member(rule(1, 1, 100), card, 20);
        // The payment password is set on the server in the form PassDesUtil encrypts. The same
        // 8888 is typed in plain at checkout.
        call("/member/edit/password.htm", "cardCode", card, "newPassword", PassDesUtil.encryptDES("8888"));
        MainLandActivity land = land();
        click(land, R.id.land_bottom_btn8);
        click(land, R.id.shouyin_huiyuan_btn);
        LandHuiyuanActivity picker = next(land, LandHuiyuanActivity.class);
        // Typing alone doesn't search, so the IME search action is fired by hand on the next line.
        type(picker, R.id.huiyuan_header_find_edit, card);
        ((TextView) picker.findViewById(R.id.huiyuan_header_find_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = ((PullToRefreshListView) picker.findViewById(R.id.listview)).getRefreshableView();
        waitUntil("the card", () -> rows(list).getCount() == 1);
        rows(list).getView(0, null, list).findViewById(R.id.huiyuan_item_content_layout).performClick();
        returnTo(land, picker);
        click(land, R.id.land_bottom_btn2);
        keys(land, R.id.land_number_3_btn, R.id.land_number_0_btn, R.id.land_number_submit_btn);
        click(land, R.id.land_xiadan_btn);

        LandJiesuanActivity jiesuan = next(land, LandJiesuanActivity.class);
        assertEquals("30.00", text(jiesuan, R.id.jiesuan_chuzhikazhifu_txt));
        type(jiesuan, R.id.jiesuan_mima_edit, "8888");
        click(jiesuan, R.id.commit_btn);
        waitUntil("the refusal", () -> "卡内余额不足".equals(toast()));
        assertFalse(jiesuan.isFinishing());
        assertEquals(20000, balance(card));

        click(jiesuan, R.id.jiesuan_hunhe_btn);
        keys(jiesuan, R.id.land_number_1_btn, R.id.land_number_0_btn, R.id.land_number_submit_btn);
        assertEquals("20.00", text(jiesuan, R.id.jiesuan_chuzhikazhifu_txt));
        type(jiesuan, R.id.jiesuan_mima_edit, "8888");
        click(jiesuan, R.id.commit_btn);
        waitUntil("the sale", jiesuan::isFinishing);
        // The finished checkout screen reports result code 2000 to its caller.
        assertEquals(2000, shadowOf(jiesuan).getResultCode());
        assertEquals(0, balance(card));
    }

    /**
     * After login, the token stored in the push preferences must be non-empty and saved as the
     * channel id, and the push service must have been started. Storing the current version name as
     * the guide version is followed by WelcomeActivity going straight to the landscape cashier.
     * The title button then opens portrait MainActivity, finishes the landscape screen and clears
     * the landscape flag.
     */
    @Test
    public void padRegistersForPushReopensLandscapeAndGoesBackToPortrait() {
        MainLandActivity land = land();
        String token = app.getSharedPreferences("xg_push", Context.MODE_PRIVATE).getString("token", "");
        assertFalse(token.isEmpty());
        assertEquals(token, SPUtils.getChannelid(app));
        assertEquals(XGPushServiceV3.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        SPUtils.setYindaoVersion(app, ImeiUtil.getVersionName(app));
        land = next(start(WelcomeActivity.class), MainLandActivity.class);
        click(land, R.id.title_land_btn);
        next(land, MainActivity.class);
        assertTrue(land.isFinishing());
        assertFalse(SPUtils.getShareIsLand(app));
    }

    // ---- the screens ----

    /** A pad that last used the landscape cashier logs in and lands on it. */
    private MainLandActivity land() {
        // The flag is set before login, so the login leads to MainLandActivity rather than the
        // portrait screen.
        SPUtils.setShareIsLand(app, true);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_zhanghao_edit, ACCOUNT);
        type(login, R.id.login_caozuoyuan_edit, "admin");
        type(login, R.id.login_mima_edit, PASSWORD);
        click(login, R.id.login_commit_btn);
        // Login goes through the server, so the next screen is waited for, not just taken.
        return waitForNext(login, MainLandActivity.class);
    }

    /**
     * Scans the tab strip's children for a text equal to name. contentEquals compares against any
     * CharSequence, so styled tab text still matches. It returns null when the tab is absent,
     * which the callers' waits poll on.
     */
    private static TextView tab(ViewGroup tabs, String name) {
        for (int i = 0; i < tabs.getChildCount(); i++)
            if (name.contentEquals(((TextView) tabs.getChildAt(i)).getText())) return (TextView) tabs.getChildAt(i);
        return null;
    }

    /** The goods list of the category's page. */
    private static ListView page(MainLandActivity land, String name) {
        // A one-slot array lets the lambda hand the list out, since a captured local must be
        // effectively final.
        ListView[] list = new ListView[1];
        waitUntil("the page of " + name, () -> {
            // Fragments are polled until the one whose category model has this name also has its
            // view created.
            for (androidx.fragment.app.Fragment f : land.getSupportFragmentManager().getFragments())
                if (f instanceof ShopSelectPageFragment p && name.equals(p.model.optString("goodsCatagoryName")) && p.getView() != null)
                    list[0] = ((PullToRefreshListView) p.getView().findViewById(R.id.listview)).getRefreshableView();
            return list[0] != null;
        });
        return list[0];
    }

    /** Searches the goods tab for the code and returns its list once the one match is shown. */
    private static ListView search(MainLandActivity land, String code) {
        click(land, R.id.land_bottom_btn3);
        // The search is typed only after the first goods load has hidden its progress view.
        waitUntil("the goods list", () -> land.findViewById(R.id.land_shop_find_progress).getVisibility() == View.GONE);
        type(land, R.id.land_shop_find_head_edit, code);
        ((TextView) land.findViewById(R.id.land_shop_find_head_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = ((PullToRefreshListView) land.findViewById(R.id.land_shop_find_listView)).getRefreshableView();
        // The wait needs both a single row and that row titled with this good, so an earlier list
        // with one other row doesn't pass.
        waitUntil("the search", () -> rows(list).getCount() == 1
                && ("商品" + code).equals(text(rows(list).getView(0, null, list), R.id.item_title1)));
        return list;
    }

    private static void tap(ListView list, int row, int slot) {
        rows(list).getView(row, null, list).findViewById(slot).performClick();
        // Idling the main looper runs work the click posted, so cart totals are updated before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void keys(Activity screen, int... ids) {
        // Clicks the ids in the given order, one key press each.
        for (int id : ids) click(screen, id);
    }

    // ---- the printer (a paired shadow device, as in PrintTest) ----

    private BluetoothSocket printer() throws IOException {
        // This method grants the permission and turns the adapter on. It bonds a device whose
        // address matches the saved printer address and switches cashier printing on. The returned
        // socket is the one printed() reads the receipt from.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:AA:BB:CC");
        shadowOf(adapter).setBondedDevices(Set.of(device));
        SPUtils.setPrintNameAndAddress(app, "58小票机", "00:11:22:AA:BB:CC");
        SPUtils.setPrintShouyinIsOpen(app, true);
        return device.createRfcommSocketToServiceRecord(UUID.randomUUID());
    }

    // ---- data made through the app's own HttpUtil ----

    private static String uniq() {
        // Pre-increment, so no two calls return the same number and none returns the starting
        // value.
        return String.valueOf(++seq);
    }

    /** A new category under parent ("" = a parent); returns its code. */
    private static String category(String parent, String name) {
        // An empty parent makes a top-level category; otherwise the category becomes a child of
        // parent.
        if (parent.isEmpty()) call("/goodscategory/parent/new.htm", "goodsCatagoryName", name);
        else call("/goodscategory/child/new.htm", "goodsCatagoryName", name, "parentCatagoryCode", parent);
        // The code is read back by listing under parent and matching the name. uniq suffixes keep
        // that name unique, and no match fails the test.
        JSONArray data = call("/goodscategory/child/list.htm", "searchCode", parent).optJSONArray("data");
        for (int i = 0; i < data.length(); i++)
            if (name.equals(data.optJSONObject(i).optString("goodsCatagoryName")))
                return data.optJSONObject(i).optString("goodsCatagoryCode");
        throw new AssertionError("no category " + name);
    }

    /**
     * Built once on first use and then reused: a parent with one child, for tests that need no
     * categories of their own.
     */
    private static String[] tree;

    private static String[] tree() {
        if (tree == null) {
            String parent = category("", "横屏" + uniq());
            tree = new String[]{parent, category(parent, "横屏小类" + uniq())};
        }
        return tree;
    }

    /** Goods at the price (thousandths), 5 in stock; returns its code. */
    private static String goods(String parent, String child, long price) {
        // Code and name both carry the uniq number, so a search by code finds exactly one row
        // titled 商品 plus the code.
        String code = "LD" + uniq();
        call("/goods/new.htm", "parentCategoryCode", parent, "childCategoryCode", child, "code", code,
                "name", "商品" + code, "inventory", "5", "salePrice", price, "buyPrice", 0);
        return code;
    }

    /** A card rule: stored value on/off, password on/off, discount (percent), 1 point per yuan. */
    private static String rule(int stored, int password, int discount) {
        // expensePointRule is sent as 1000 thousandths, that is, one yuan per point. The new
        // rule's code is taken from the response.
        return call("/cardrule/new.htm", "cardRuleName", "横屏" + uniq(), "supportStored", stored, "needPassword", password,
                "supportPoint", 1, "expensePointRule", 1000, "openPointRule", 0, "supportDiscount", 1,
                "discountRule", discount).optString("cardRuleCode");
    }

    private static void member(String rule, String card, int yuan) {
        call("/member/new.htm", "cardCode", card, "cardTypeCode", rule, "memberName", "会员" + card, "memberMobile", "");
        // The card is recharged only when yuan > 0. Amounts go in thousandths, so 20 yuan sends
        // 20000.
        if (yuan > 0) call("/recharge.htm", "cardCode", card, "amount", yuan * 1000, "receivedAmount", yuan * 1000,
                "cashPay", yuan * 1000, "payType", 2);
    }

    private static long balance(String card) {
        // The balance comes back in thousandths, e.g. 20000 for 20 yuan.
        return call("/member/detail.htm", "cardCode", card).optJSONObject("data").optLong("cardBalance");
    }
}
