/*
 * Exercises the member screens against the server: list and search, camera scan, adding with a
 * card rule, editing details, locking, deleting, passwords, points, recharge and card-rule upkeep.
 * Tests set up their rules and members straight through the server calls newRule and newMember,
 * and then drive only the screens under test. Codes and names come from uniq, so each test works
 * on records of its own inside the shared server data. Date answers are injected through pick, and
 * points are changed through choose, which goes through the same selection wheel the user sees.
 */
package com.gardetix.shangkatong.ui.huiyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gardetix.shangkatong.AppTestBase;
import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.SystemSelectActivity;
import com.gardetix.shangkatong.ui.gengduo.KaguizeActivity;
import com.gardetix.shangkatong.ui.gengduo.KaguizeAddActivity;
import com.gardetix.shangkatong.ui.shouyin.ZhifuLoadingActivity;
import com.gardetix.shangkatong.ui.shouyin.ZhifuResultActivity;
import com.gardetix.shangkatong.ui.zxing.activity.CaptureActivity;
import com.gardetix.shangkatong.utils.PassDesUtil;
import com.gardetix.shangkatong.view.wheel.WheelView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.bertsir.zbar.CameraPreview;

/** The member jobs: list, search, scan, add, detail edits, lock, delete, password, points, recharge, card rules. */
public class MemberTest extends AppTestBase {

    /**
     * Each run starts counting from the clock's last nine millisecond digits times 100, and uniq
     * adds one per call; a clock reading ending in 123456789 gives first codes 12345678901,
     * 12345678902, and so on.
     */
    private static long seq = System.currentTimeMillis() % 1_000_000_000L * 100;

    @Test
    public void listSearchesByNameAndByScannedCode() {
        Activity main = login();
        // Two members share one generated name but have different card codes, so the name search
        // must return exactly two rows while the scan of one code must return one.
        String rule = newRule("普通" + uniq(), 0, 0, 0), name = "查" + uniq(), code = uniq(), other = uniq();
        newMember(rule, code, name);
        newMember(rule, other, name);
        entry(main, "会员").performClick();
        HuiyuanActivity list = next(main, HuiyuanActivity.class);
        waitUntil("the member list", () -> rows(list).getCount() > 1);

        type(list, R.id.huiyuan_header_find_edit, name);
        click(list, R.id.huiyuan_header_find_name);
        waitUntil("the name search", () -> rows(list).getCount() == 2);

        // The scanner screen is opened only after the camera permission is granted to the
        // application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(list, R.id.header_btn);
        CaptureActivity scan = open(list, CaptureActivity.class);
        // deliver feeds the code to the preview as a decoded scan, and the assertion expects it to
        // be accepted.
        assertTrue(((CameraPreview) scan.findViewById(R.id.cp)).deliver(code));
        returnToOpener(scan);
        // The scanned code is written into the search box and runs a search by itself, with no
        // further tap.
        assertEquals(code, text(list, R.id.huiyuan_header_find_edit));
        waitUntil("the scanned code's member", () -> rows(list).getCount() == 1
                && code.equals(cell(list, 0, R.id.huiyuan_item_cardno)));
    }

    @Test
    public void addMemberTakesItsRuleAndRefusesACardCodeInUse() {
        login();
        String ruleName = "金卡" + uniq(), code = uniq();
        // The appended expensePointRule 2500 and discountRule 85 repeat keys already in newRule's
        // defaults; the assertions below expect these later values to apply, giving one point per
        // 2.50 yuan and an 85% discount.
        newRule(ruleName, 1, 0, 20, "supportDiscount", 1, "discountRule", 85, "expensePointRule", 2500);
        HuiyuanActivity list = start(HuiyuanActivity.class);
        click(list, R.id.title_add_btn);
        HuiyuanAddActivity add = open(list, HuiyuanAddActivity.class);
        // A non-empty rule name means the add screen has loaded the card rules and picked one, so
        // choosing another afterwards cannot be overwritten by that load.
        waitUntil("the card rules", () -> !text(add, R.id.huiyuan_add_kaguize_name).isEmpty());
        click(add, R.id.huiyuan_add_card_type_btn);
        KaguizeActivity rules = open(add, KaguizeActivity.class);
        find(rules.findViewById(R.id.listview), R.id.ka_name, ruleName).findViewById(R.id.ka_layout).performClick();
        returnToOpener(rules);
        assertEquals(ruleName, text(add, R.id.huiyuan_add_kaguize_name));
        // The summary is built from the chosen rule: 2500 as 2.50 yuan per point, plus the 20
        // opening points.
        assertEquals("支持积分：每消费2.50元1积分；开卡20积分", text(add, R.id.huiyuan_add_kaguize_jifen_txt));
        type(add, R.id.huiyuan_add_card_no_edit, code);
        type(add, R.id.huiyuan_add_member_name_edit, "张三");
        type(add, R.id.huiyuan_add_member_phone_edit, "13912345678");
        click(add, R.id.title_commit_btn);
        returnToOpener(add);
        HuiyuanDetailActivity detail = open(list, HuiyuanDetailActivity.class);
        waitUntil("the new member", () -> code.equals(text(detail, R.id.huiyuan_detail_card_no_txt)));
        // A new member starts with the rule's 20 opening points, its 85% discount and a zero
        // balance.
        assertEquals("20", text(detail, R.id.huiyuan_detail_jifen_txt));
        assertEquals("85%", text(detail, R.id.huiyuan_detail_zhekou_txt));
        assertEquals("0.00", text(detail, R.id.huiyuan_detail_yue_txt));

        HuiyuanAddActivity again = start(HuiyuanAddActivity.class);
        waitUntil("the card rules", () -> !text(again, R.id.huiyuan_add_kaguize_name).isEmpty());
        type(again, R.id.huiyuan_add_card_no_edit, code);
        click(again, R.id.title_commit_btn);
        // Reusing the card code just taken must be refused with a toast, and the form must stay
        // open.
        waitUntil("the refusal", () -> "该卡号已被使用".equals(toast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void addingWithNoCardRuleOpensTheRuleEditorFirst() throws Exception {
        // Takes nine digits of a fresh code after its first two to make an 11-digit number
        // starting with 13; for uniq "12345678901" the phone is "13345678901".
        String phone = "13" + uniq().substring(2, 11);
        post("/register.htm", "loginName", phone, "merchantName", "新店", "password", PassDesUtil.encryptDES(PASSWORD));
        // Registration leaves the six-digit verification code in the stub server's log line for
        // this phone; the regex takes the first six-digit run after that line's non-digits.
        Matcher m = Pattern.compile("SMS to " + phone + ": \\D*(\\d{6})").matcher(Files.readString(Path.of("target/stub-server.log")));
        assertTrue(m.find());
        post("/register/validate.htm", "loginName", phone, "validateCode", m.group(1));
        login(phone, "admin", PASSWORD);

        HuiyuanAddActivity add = start(HuiyuanAddActivity.class);
        // The new merchant has no card rules yet, so the add screen is expected to open the rule
        // editor without any tap.
        KaguizeAddActivity rule = waitForOpen(add, KaguizeAddActivity.class);
        type(rule, R.id.ka_add_name_edit, "首张卡");
        click(rule, R.id.title_commit_btn);
        returnToOpener(rule);
        // Saving the first rule returns to the add screen with that rule already chosen.
        waitUntil("the new rule chosen", () -> "首张卡".equals(text(add, R.id.huiyuan_add_kaguize_name)));
    }

    @Test
    public void detailEditsKeepFollowingTheNewCardCode() {
        login();
        String rule = newRule("银卡" + uniq(), 0, 0, 0), rule2 = "铜卡" + uniq(), code = uniq(), code2 = uniq();
        newRule(rule2, 0, 0, 0);
        newMember(rule, code, "李四");
        HuiyuanDetailActivity detail = detail(code);

        click(detail, R.id.huiyuan_detail_name_layout);
        HuiyuanDetailEditActivity edit = open(detail, HuiyuanDetailEditActivity.class);
        type(edit, R.id.huiyuan_detail_edit_edit, "李四四");
        click(edit, R.id.title_commit_btn);
        returnToOpener(edit);
        assertEquals("李四四", text(detail, R.id.huiyuan_detail_name_txt));

        click(detail, R.id.huiyuan_detail_card_no_layout);
        edit = open(detail, HuiyuanDetailEditActivity.class);
        type(edit, R.id.huiyuan_detail_edit_edit, code2);
        click(edit, R.id.title_commit_btn);
        returnToOpener(edit);
        // From here on the screen must use code2; the server no longer knows the member by the old
        // code.
        assertEquals(code2, text(detail, R.id.huiyuan_detail_card_no_txt));

        // a due date reloads the member: it must be found under its new card code
        click(detail, R.id.huiyuan_detail_term_layout);
        // The epoch-millisecond value is expected to show as 2100年01月01日 after the reload.
        pick(detail, new Intent().putExtra("data", 4102416000000L));
        waitUntil("the reload", () -> "2100年01月01日".equals(text(detail, R.id.huiyuan_detail_term_txt)));
        assertEquals(code2, text(detail, R.id.huiyuan_detail_card_no_txt));
        assertEquals("李四四", text(detail, R.id.huiyuan_detail_name_txt));

        click(detail, R.id.huiyuan_detail_shengri_layout);
        pick(detail, new Intent().putExtra("data", 631152000000L));
        waitUntil("the birthday", () -> "1990年01月01日".equals(text(detail, R.id.huiyuan_detail_shengri_txt)));
        // The birthday must reach the server as the same epoch-millisecond value it was picked as,
        // looked up by the new code.
        assertEquals("631152000000", post("/member/detail.htm", "cardCode", code2).optJSONObject("data").optString("memberBirthday"));

        click(detail, R.id.huiyuan_edit_card_type_btn);
        KaguizeActivity rules = open(detail, KaguizeActivity.class);
        waitUntil("the card rules", () -> find(rules.findViewById(R.id.listview), R.id.ka_name, rule2) != null);
        find(rules.findViewById(R.id.listview), R.id.ka_name, rule2).findViewById(R.id.ka_layout).performClick();
        returnToOpener(rules);
        // Choosing another rule from the detail screen must change the member's rule shown there.
        waitUntil("the new rule", () -> rule2.equals(text(detail, R.id.huiyuan_edit_kaguize_name)));
    }

    @Test
    public void lockUnlockAndDelete() {
        login();
        String code = uniq();
        newMember(newRule("锁卡" + uniq(), 0, 0, 0), code, "王五");
        HuiyuanDetailActivity detail = detail(code);
        click(detail, R.id.menu_guashi_layout);
        waitUntil("the lock", () -> "已锁定".equals(text(detail, R.id.huiyuan_state_txt)));
        // While locked, the same menu entry is relabelled to offer unlocking.
        assertEquals("卡解锁", text(detail, R.id.menu_guashi_txt));
        click(detail, R.id.menu_guashi_layout);
        // After unlocking, the locked-state label is hidden rather than changed.
        waitUntil("the unlock", () -> detail.findViewById(R.id.huiyuan_state_txt).getVisibility() == View.GONE);
        assertEquals("卡解锁成功", toast());

        click(detail, R.id.menu_shanchu_layout);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil("the delete", detail::isFinishing);
        // A delete closes the detail screen with result code 2000, and the server then reports the
        // member as missing.
        assertEquals(2000, shadowOf(detail).getResultCode());
        assertEquals("会员不存在", post("/member/detail.htm", "cardCode", code).optString("msgCN"));
    }

    @Test
    public void memberPasswordIsSaved() {
        login();
        String code = uniq();
        newMember(newRule("密码卡" + uniq(), 0, 1, 0), code, "赵六");
        HuiyuanDetailActivity detail = detail(code);
        // The password entry is visible because the member's rule sets needPassword to 1.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.menu_mima_layout).getVisibility());
        click(detail, R.id.menu_mima_layout);
        MemberEditPwdActivity pwd = next(detail, MemberEditPwdActivity.class);
        type(pwd, R.id.modify_pwd_mima_edit, "8888");
        type(pwd, R.id.modify_pwd_querenmima_edit, "8888");
        click(pwd, R.id.modify_pwd_commit_btn);
        waitUntil("the save", pwd::isFinishing);
        assertEquals("修改成功", toast());
    }

    @Test
    public void pointsAdjustLogAndNeverGoBelowZero() {
        login();
        String code = uniq();
        newMember(newRule("积分卡" + uniq(), 0, 0, 20), code, "孙七");
        HuiyuanDetailActivity detail = detail(code);
        adjust(detail, 0, "30");
        // The rule's 20 opening points plus the 30 added give 50.
        waitUntil("the added points", () -> "50".equals(text(detail, R.id.huiyuan_detail_jifen_txt)));

        // the screen still shows 50 while the card has 10 left: subtracting 50 stops at 0
        click(detail, R.id.huiyuan_detail_jifen_layout);
        HuiyuanJifenTiaozhengActivity stale = open(detail, HuiyuanJifenTiaozhengActivity.class);
        // The server moves the card from 50 to 10 behind the open screen, so the screen asks to
        // subtract 50 from a card that holds 10.
        post("/point/change.htm", "cardCode", code, "oldPoint", "50", "newPoint", "10", "adjPoint", "-40");
        choose(stale, 1, "50");
        // The member is reloaded after the adjustment and must show 0, not a negative balance.
        waitUntil("the reload", () -> "0".equals(text(detail, R.id.huiyuan_detail_jifen_txt)));

        click(detail, R.id.menu_jifen_layout);
        JifenListActivity log = next(detail, JifenListActivity.class);
        // Four log rows: the opening gift, +30, the server's −40 and the final subtraction. Totals
        // are 20 + 30 = 50 added and 40 + 10 = 50 removed, leaving 0.
        waitUntil("the point log", () -> rows(log).getCount() == 4);
        assertEquals("50", text(log, R.id.item_zengjia));
        assertEquals("50", text(log, R.id.item_jianshao));
        assertEquals("0", text(log, R.id.item_yue));
        // The opening gift is the last row, so the log lists the newest entry first.
        assertEquals("开卡赠送", cell(log, 3, R.id.item_amount_type));
    }

    @Test
    public void cashRechargeShowsInHistoryAndScanPayIsNotOpen() {
        login();
        String code = uniq();
        newMember(newRule("储值卡" + uniq(), 1, 0, 0), code, "周八");
        HuiyuanDetailActivity detail = detail(code);
        click(detail, R.id.menu_chongzhi_layout);
        HuiyuanChongzhiActivity form = open(detail, HuiyuanChongzhiActivity.class);
        type(form, R.id.huiyuan_chongzhi_jine_edit, "100");
        type(form, R.id.huiyuan_chongzhi_shoukuanjine_edit, "100");
        click(form, R.id.title_commit_btn);
        ChongzhiZhifuActivity pay = open(form, ChongzhiZhifuActivity.class);
        // A closed progress dialog is taken as the sign that the pay screen has finished loading
        // which payment methods are open.
        waitUntil("the pay switches", () -> !ShadowDialog.getLatestDialog().isShowing());

        click(pay, R.id.zhifu_saoma_layout);
        // The refusal result screen is taken off the queue here and never driven, so the cash
        // payment below starts from the pay screen again.
        Intent refused = shadowOf(pay).getNextStartedActivity();
        assertEquals(ZhifuResultActivity.class.getName(), refused.getComponent().getClassName());
        assertTrue(refused.getStringExtra("msg").contains("未开通扫码支付"));

        click(pay, R.id.zhifu_xianjin_layout);
        ZhifuLoadingActivity loading = open(pay, ZhifuLoadingActivity.class);
        ZhifuResultActivity result = waitForOpen(loading, ZhifuResultActivity.class);
        assertEquals("现金支付 交易成功", text(result, R.id.result_state_txt));
        click(result, R.id.result_submit_btn);
        // The result, loading, pay and form screens are closed one by one back to the detail
        // screen, which must then reload the balance.
        returnToOpener(result);
        returnToOpener(loading);
        returnToOpener(pay);
        returnToOpener(form);
        waitUntil("the new balance", () -> "100.00".equals(text(detail, R.id.huiyuan_detail_yue_txt)));

        click(detail, R.id.menu_xiaofei_layout);
        XiaofeiListActivity history = next(detail, XiaofeiListActivity.class);
        waitUntil("the history", () -> rows(history).getCount() == 1);
        assertEquals("100.00", text(history, R.id.item_zengjia));
        // The single history row is the recharge, marked positive and paid in cash.
        assertEquals("充值", cell(history, 0, R.id.item_type));
        assertEquals("+100.00", cell(history, 0, R.id.item_amount));
        assertEquals("现金", cell(history, 0, R.id.item_amount_type));
    }

    @Test
    public void cardRulesFromHomeAddEditKeepOneDefaultAndDeleteOnlyUnused() {
        Activity main = login();
        String name = "新规则" + uniq(), usedName = "在用" + uniq();
        // This rule starts out as the default and has a member using it, so it can be neither the
        // default at the end nor deleted.
        newMember(newRule(usedName, 0, 0, 0, "defaultRule", 1), uniq(), "吴九");
        entry(main, "卡规则").performClick();
        KaguizeActivity rules = next(main, KaguizeActivity.class);
        ListView list = rules.findViewById(R.id.listview);
        click(rules, R.id.title_add_btn);
        KaguizeAddActivity add = open(rules, KaguizeAddActivity.class);
        type(add, R.id.ka_add_name_edit, name);
        click(add, R.id.title_commit_btn);
        returnToOpener(add);
        waitUntil("the new rule", () -> find(list, R.id.ka_name, name) != null);

        find(list, R.id.ka_name, name).findViewById(R.id.ka_edit_btn).performClick();
        KaguizeAddActivity edit = open(rules, KaguizeAddActivity.class);
        // Ticks the default box on the new rule; the server must then hold exactly one default,
        // and it must be this rule.
        click(edit, R.id.morenkaguize_checkbox_btn);
        click(edit, R.id.title_commit_btn);
        returnToOpener(edit);
        int defaults = 0;
        // Reads the rules from the server, not the screen, so the one-default check does not
        // depend on the list having refreshed.
        JSONArray all = post("/cardrule/list.htm").optJSONArray("data");
        for (int i = 0; i < all.length(); i++) {
            JSONObject r = all.optJSONObject(i);
            if (r.optInt("defaultRule") == 1) {
                defaults++;
                assertEquals(name, r.optString("cardRuleName"));
            }
        }
        assertEquals(1, defaults);

        waitUntil("the list", () -> find(list, R.id.ka_name, usedName) != null);
        find(list, R.id.ka_name, usedName).findViewById(R.id.ka_del_btn).performClick();
        // Deleting the rule in use is expected to show a dialog starting with 无法删除 instead of
        // asking to confirm.
        waitUntil("the in-use answer", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().startsWith("无法删除"));

        find(list, R.id.ka_name, name).findViewById(R.id.ka_del_btn).performClick();
        waitUntil("the delete question", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().contains(name));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Only the unused rule disappears; the rule in use stays listed.
        waitUntil("the rule gone", () -> find(list, R.id.ka_name, name) == null && find(list, R.id.ka_name, usedName) != null);
    }

    // ---- helpers ----

    private static String uniq() {
        // Pre-increment, so the first code is seq + 1 and no two calls in a run return the same
        // string.
        return String.valueOf(++seq);
    }

    private static String newRule(String name, int stored, int password, int openPoints, Object... more) {
        // Defaults for every rule: points on at one point per 1000 expense units, no discount
        // (100). Pairs passed in more are appended after these.
        Object[] kv = {"cardRuleName", name, "supportStored", stored, "needPassword", password,
                "supportPoint", 1, "expensePointRule", 1000, "openPointRule", openPoints, "discountRule", 100};
        // Joins the defaults and the extra pairs into one key-value array for post.
        Object[] all = new Object[kv.length + more.length];
        System.arraycopy(kv, 0, all, 0, kv.length);
        System.arraycopy(more, 0, all, kv.length, more.length);
        JSONObject reply = post("/cardrule/new.htm", all);
        // A reply code other than 1001 fails the test, and the reply text becomes the failure
        // message.
        assertEquals(reply.toString(), 1001, reply.optInt("code"));
        return reply.optString("cardRuleCode");
    }

    private static void newMember(String rule, String code, String name) {
        // Creates the member through the server under the given rule code, without going through
        // the add screen.
        JSONObject reply = post("/member/new.htm", "cardCode", code, "cardTypeCode", rule, "memberName", name);
        assertEquals(reply.toString(), 1001, reply.optInt("code"));
    }

    private static HuiyuanDetailActivity detail(String code) {
        // Opens the detail screen straight from the card code and waits until that code is shown,
        // so the screen is loaded before any tap.
        HuiyuanDetailActivity detail = start(HuiyuanDetailActivity.class, new Intent().putExtra("cardCode", code));
        waitUntil("the member", () -> code.equals(text(detail, R.id.huiyuan_detail_card_no_txt)));
        return detail;
    }

    /** Opens the points screen and adds (0) or subtracts (1) points. */
    private static void adjust(HuiyuanDetailActivity detail, int op, String points) {
        click(detail, R.id.huiyuan_detail_jifen_layout);
        // Opens the points screen from the detail screen and hands it to choose, which also closes
        // it.
        choose(open(detail, HuiyuanJifenTiaozhengActivity.class), op, points);
    }

    private static void choose(HuiyuanJifenTiaozhengActivity screen, int op, String points) {
        click(screen, R.id.huiyuan_jifentiaozheng_caozuo_layout);
        SystemSelectActivity select = open(screen, SystemSelectActivity.class);
        ((WheelView) select.findViewById(R.id.wheelView)).setSeletion(op);
        click(select, R.id.wheel_submit);
        // The wheel's answer has to be back on the points screen before the amount is typed and
        // submitted.
        returnToOpener(select);
        type(screen, R.id.huiyuan_jifentiaozheng_jifen_edit, points);
        click(screen, R.id.title_commit_btn);
        // Submitting closes the points screen, and the detail screen is expected to reload
        // afterwards.
        returnToOpener(screen);
    }

    /** Answers the date picker `screen` just opened, as the picker would. */
    private static void pick(Activity screen, Intent answer) {
        // Takes the started picker intent, then drops queued for-result starts until one matches
        // it, to learn the request code the screen used.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        ShadowActivity.IntentForResult f;
        do f = shadowOf(screen).getNextStartedActivityForResult(); while (!f.intent.filterEquals(intent));
        // Replies as the picker with result code 2000 and the given extras, then runs the main
        // looper so the screen handles the answer.
        shadowOf(screen).callOnActivityResult(f.requestCode, 2000, answer);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View entry(Activity main, String name) {
        ViewGroup home = main.findViewById(R.id.main_home_layout);
        // Only direct children of the home layout that are TextViews with exactly this label count
        // as entries.
        for (int i = 0; i < home.getChildCount(); i++)
            if (home.getChildAt(i) instanceof TextView && name.equals(((TextView) home.getChildAt(i)).getText().toString()))
                return home.getChildAt(i);
        throw new AssertionError("no entry " + name);
    }

    /** The rows of a screen's list, without its header and footer rows. */
    private static ListAdapter rows(Activity screen) {
        return rows((ListView) screen.findViewById(android.R.id.list));
    }

    private static String cell(Activity screen, int row, int id) {
        // The row index is taken within the rows without header and footer, as rows returns them.
        return ((TextView) rows(screen).getView(row, null, null).findViewById(id)).getText().toString();
    }

    /** The row of a list whose view `id` shows `value`, or null. */
    private static View find(ListView list, int id, String value) {
        // Each row is built anew from the adapter, so the returned view is a fresh copy; clicks on
        // it run the row's listeners. Every row must hold the id as a TextView.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (value.equals(((TextView) row.findViewById(id)).getText().toString())) return row;
        }
        return null;
    }
}
