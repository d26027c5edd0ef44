/*
 * Tests the SMS marketing screens against the stub server: the balance shown, recipients typed in,
 * chosen from member groups or read from contacts, the message text, the send and its history.
 * Recipients are added on screens started for a result, and the `open` and `back` helpers click
 * through them and pass their results back to the marketing screen. Checks read both the screens
 * and the stub server's log of SMS it was asked to send. The `Contacts` provider stands in for the
 * phone's contacts so the contact picker has rows to read. The `seq` counter makes member codes,
 * contact IDs and phone numbers unique within a run.
 */
package com.gardetix.shangkatong.ui.yingxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gardetix.shangkatong.AppTestBase;
import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.gengduo.GoumaiDuanxinActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** SMS marketing: balance, recipients (groups, typed numbers, contacts), content, send, history. */
public class YingxiaoTest extends AppTestBase {

    /**
     * One counter for codes, contact IDs and phones. The clock part is kept to eight digits before
     * being multiplied by ten.
     */
    private static long seq = System.currentTimeMillis() % 100_000_000L * 10;

    @Test
    public void typedNumberSendIsChargedAsCountedAndKeptInHistory() throws Exception {
        YingxiaoActivity y = yingxiao(login());
        // The balance is read first, so the charge can be checked as a difference.
        long before = balance(y);
        // text without a phone number adds nothing
        InputMessActivity input = open(y, R.id.yingxiao_input_btn, InputMessActivity.class);
        // Neither a five-digit number nor a ten-digit number starting with 0 counts as a mobile.
        type(input, R.id.input_mess_edit, "abc 12345 0101234567");
        assertEquals("手机号码  |  已识别0个号码", text(input, R.id.input_mess_count_txt));
        back(input, R.id.title_commit_btn);
        assertEquals("发送号码  |  0个", text(y, R.id.yingxiao_count_phone_txt));
        // With no recipients, no tag row is shown.
        assertEquals(View.GONE, y.findViewById(R.id.yingxiao_phone_tag).getVisibility());

        String phone = phone();
        input = open(y, R.id.yingxiao_input_btn, InputMessActivity.class);
        // The same number twice, with different text around it, yields one recipient.
        type(input, R.id.input_mess_edit, "王 " + phone + "; x" + phone);
        back(input, R.id.title_commit_btn);
        assertEquals("输入号码1个", tag(y, 0));

        AddMessContentActivity content = open(y, R.id.yingxiao_mess_content_btn, AddMessContentActivity.class);
        // The signature is loaded from the server, so typing waits for it.
        waitUntil("the merchant's signature", () -> text(content, R.id.send_mess_content_sign_edit).equals("示例小店"));
        // 【示例小店】 + 58 characters + 退订回T = 68 characters: two SMS
        String words = "新品上市全场八折".repeat(7) + "欢迎";
        type(content, R.id.send_mess_content_edit, words);
        // The preview counts SMS including signature and opt-out text, not just the typed words.
        assertEquals("短信预览  |  2条", text(content, R.id.send_mess_content_count_txt));
        back(content, R.id.title_commit_btn);
        assertEquals("共发送2条", text(y, R.id.yingxiao_count_mess_txt));

        click(y, R.id.title_commit_btn);
        YingxiaoResultActivity result = waitForOpen(y, YingxiaoResultActivity.class);
        assertEquals("发送成功", text(result, R.id.result_state_txt));
        // The sent text is the signature in brackets, the words, then the opt-out.
        assertTrue(log().contains("SMS to " + phone + ": 【示例小店】" + words + "退订回T"));
        back(result, R.id.result_submit_btn);
        waitUntil("the balance reloaded", () -> y.findViewById(R.id.progress).getVisibility() == View.GONE);
        // One number × 2 SMS takes 2 from the balance. The recipient list is cleared after
        // sending.
        assertEquals(before - 2, balance(y));
        assertEquals("发送号码  |  0个", text(y, R.id.yingxiao_count_phone_txt));

        YingxiaoTypeActivity menu = open(y, R.id.title_commit_left_btn, YingxiaoTypeActivity.class);
        // Choosing history on the menu closes it and makes the marketing screen open the history.
        back(menu, R.id.yingxiao_type_history_btn);
        YingxiaoHistoryActivity history = next(y, YingxiaoHistoryActivity.class);
        waitUntil("the history", () -> rows(history) > 0);
        View row = row(history, 0);
        // The newest row is the send just made: typed numbers, 2 SMS, one number.
        assertEquals("指定号码", text(row, R.id.yingxiao_history_item_type));
        assertEquals("2条短信", text(row, R.id.yingxiao_history_item_count));
        assertEquals("1个号码 | 提交成功", text(row, R.id.yingxiao_history_item_remark));
    }

    @Test
    public void memberGroupsAreComputedByTheServerAndSentLessExclusions() throws Exception {
        Activity main = login();
        long now = System.currentTimeMillis();
        String stored = newRule(1), plain = newRule(0);
        String a = phone(), b = phone(), c = phone(), d = phone(), codeA = uniq(), codeC = uniq();
        // a and d: birthday this month, stored-value card with nothing on it
        newMember(stored, codeA, a, now);
        newMember(stored, uniq(), d, now);
        // b: birthday half a year away, expired yesterday
        String codeB = uniq();
        // 183 days back places the birthday about six months from now.
        newMember(plain, codeB, b, now - 183L * 24 * 3600 * 1000);
        // The due date is set to one day ago, so the card counts as expired.
        assertEquals(1001, post("/member/edit/duedate.htm", "cardCode", codeB, "newDue", now - 24 * 3600 * 1000).optInt("code"));
        // c: deleted
        newMember(plain, codeC, c, "");
        // The deleted member must move to the deleted group and leave the full list.
        assertEquals(1001, post("/member/delete.htm", "cardCode", codeC).optInt("code"));

        YingxiaoActivity y = yingxiao(main);
        YingxiaoHuiyuanActivity members = open(y, R.id.yingxiao_huiyuan_btn, YingxiaoHuiyuanActivity.class);
        // -1 keeps the default full group without opening the type picker.
        String all = group(members, -1);
        assertTrue(all.contains(a) && all.contains(b) && !all.contains(c));
        String birthday = group(members, R.id.yingxiao_find_birthday_btn);
        assertTrue(birthday.contains(a) && birthday.contains(d) && !birthday.contains(b));
        String balance = group(members, R.id.yingxiao_find_balance_btn);
        assertTrue(balance.contains(a) && !balance.contains(b));
        String expired = group(members, R.id.yingxiao_find_expire_btn);
        assertTrue(expired.contains(b) && !expired.contains(a));
        String deleted = group(members, R.id.yingxiao_find_del_btn);
        assertTrue(deleted.contains(c) && !deleted.contains(a));
        // The deletion date is compared in the server's Asia/Shanghai zone, so a test near
        // midnight UTC still matches.
        String today = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).toString();
        assertEquals("删除时间 | " + today, text(row(members, 0), R.id.yingxiao_huiyuan_item_remark));

        // everyone born this month but a
        group(members, R.id.yingxiao_find_birthday_btn);
        // Selects every row in the group. Tapping a's row below then drops it alone.
        click(members, R.id.yingxiao_header_check_btn);
        // Takes N from "…合计N个", the group total in the header text.
        long total = Long.parseLong(text(members, R.id.yingxiao_header_count_txt).replaceAll(".*合计(\\d+)个", "$1"));
        for (int i = 0; i < rows(members); i++)
            if (text(row(members, i), R.id.yingxiao_huiyuan_item_phone).equals(a))
                row(members, i).findViewById(R.id.yingxiao_huiyuan_item_content_layout).performClick();
        assertEquals("已选" + (total - 1) + "个 | 合计" + total + "个", text(members, R.id.yingxiao_header_count_txt));
        back(members, R.id.title_commit_btn);
        // The tag names the group and counts only those selected, total − 1.
        assertEquals("选择会员（本月生日）" + (total - 1) + "个", tag(y, 0));

        AddMessContentActivity content = open(y, R.id.yingxiao_mess_content_btn, AddMessContentActivity.class);
        waitUntil("the merchant's signature", () -> content.findViewById(R.id.title_commit_btn).getVisibility() == View.VISIBLE);
        type(content, R.id.send_mess_content_edit, "生日快乐，本月到店消费享双倍积分" + d);
        back(content, R.id.title_commit_btn);
        click(y, R.id.title_commit_btn);
        YingxiaoResultActivity result = waitForOpen(y, YingxiaoResultActivity.class);
        assertEquals("发送成功", text(result, R.id.result_state_txt));
        String log = log();
        assertTrue(log.contains("SMS to " + d + ": 【示例小店】生日快乐"));
        // The excluded member receives nothing, while d, in the same group, does.
        assertFalse(log.contains("SMS to " + a + ":"));
    }

    @Test
    public void sendBeyondTheBalanceIsRefused() throws Exception {
        YingxiaoActivity y = yingxiao(login());
        long before = balance(y);
        StringBuilder numbers = new StringBuilder();
        // Fifty fresh numbers, one per line.
        for (int i = 0; i < 50; i++) numbers.append(phone()).append('\n');
        InputMessActivity input = open(y, R.id.yingxiao_input_btn, InputMessActivity.class);
        type(input, R.id.input_mess_edit, numbers.toString());
        back(input, R.id.title_commit_btn);
        AddMessContentActivity content = open(y, R.id.yingxiao_mess_content_btn, AddMessContentActivity.class);
        waitUntil("the merchant's signature", () -> content.findViewById(R.id.title_commit_btn).getVisibility() == View.VISIBLE);
        // 150 characters, three SMS for each number.
        String words = "周年庆".repeat(50);
        type(content, R.id.send_mess_content_edit, words);
        back(content, R.id.title_commit_btn);
        // 50 numbers × 3 SMS: more than the seed balance of 120 ever was
        assertEquals("共发送150条", text(y, R.id.yingxiao_count_mess_txt));
        // A shortfall shows the buy-more button next to the balance.
        assertEquals(View.VISIBLE, y.findViewById(R.id.yingxiao_leave_mess_btn).getVisibility());
        click(y, R.id.title_commit_btn);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("短信不足", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the low-balance dialog opens the SMS purchase screen.
        open(y, GoumaiDuanxinActivity.class);

        // the server refuses it too, whatever balance a screen showed
        JSONObject reply = post("/mkt/sms/send.htm", "memberSearchTypes", "", "excludeCodes", "",
                "mobiles", numbers.toString().trim().replace('\n', ','), "content", words, "sign", "示例小店");
        assertEquals(1002, reply.optInt("code"));
        assertTrue(reply.optString("msgCN"), reply.optString("msgCN").startsWith("短信余额不足，本次需150条"));
        JSONObject sms = post("/merchantinfo/sms.htm");
        // Free plus paid SMS still add up to the balance read at the start.
        assertEquals(before, sms.optLong("freeSMS") + sms.optLong("paidSMS"));
        assertFalse(log().contains("周年庆周年庆"));
    }

    @Test
    public void contactsAreReadOnceAllowedAndPickedAsRecipients() {
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        String mobile = phone();
        // The number is written "139 xxxx-xxxx" to check that it is normalised.
        contact(cr, "张三", mobile.substring(0, 3) + " " + mobile.substring(3, 7) + "-" + mobile.substring(7));
        contact(cr, "公司", "010-8888 6666");
        contact(cr, "李四", phone());

        YingxiaoActivity y = yingxiao(login());
        click(y, R.id.yingxiao_address_list_btn);
        // Tapping the contacts button first asks for READ_CONTACTS.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(y).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The grant is delivered by hand, as the system would after the user allows it.
        y.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        AddressListActivity list = open(y, AddressListActivity.class);
        waitUntil("the contacts", () -> list.findViewById(R.id.progress).getVisibility() == View.GONE);
        // the landline is left out; numbers lose their spaces and hyphens
        assertEquals("已选0个 | 合计2个", text(list, R.id.yingxiao_address_header_count_txt));
        // The first row is 张三: 公司 sorts earlier but is a landline and dropped, and 张 (U+5F20)
        // sorts before 李 (U+674E).
        View first = ((android.widget.ListView) list.findViewById(R.id.listview)).getAdapter().getView(0, null, null);
        assertEquals(mobile + " | 张三", text(first, R.id.yingxiao_address_item_phone));
        first.findViewById(R.id.yingxiao_address_item_content_layout).performClick();
        back(list, R.id.title_commit_btn);
        assertEquals("手机通讯录1个", tag(y, 0));
        assertEquals("发送号码  |  1个", text(y, R.id.yingxiao_count_phone_txt));
    }

    /** The phone's contacts, as the contacts provider answers a query of phone numbers. */
    public static class Contacts extends ContentProvider {
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // IDs are 1-based insertion positions.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(projection);
            // The sort argument is used as a column key, so the app's query must name a single
            // column with no direction.
            rows.stream().sorted(Comparator.comparing((ContentValues v) -> v.getAsString(sortOrder)))
                    .forEach(v -> c.addRow(Arrays.stream(projection).map(v::get).toArray()));
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---- helpers ----

    private static void contact(ContentResolver cr, String name, String number) {
        ContentValues v = new ContentValues();
        v.put(Phone.DISPLAY_NAME, name);
        // Sorting by name matches what the provider's query sorts on.
        v.put(Phone.SORT_KEY_PRIMARY, name);
        // Contact IDs come from the shared counter, so each contact's ID is different.
        v.put(Phone.CONTACT_ID, (int) ++seq);
        v.put(Phone.NUMBER, number);
        cr.insert(Phone.CONTENT_URI, v);
    }

    /** Picks a group on the member screen (-1: the one shown) and returns its rows' phones. */
    private static String group(YingxiaoHuiyuanActivity members, int button) {
        // Any other value is a button on the group-type screen, which closes it and reloads the
        // member list.
        if (button != -1) {
            YingxiaoHuiyuanTypeActivity type = open(members, R.id.yingxiao_header_find_btn, YingxiaoHuiyuanTypeActivity.class);
            back(type, button);
        }
        waitUntil("the group", () -> members.findViewById(R.id.progress).getVisibility() == View.GONE);
        StringBuilder phones = new StringBuilder();
        // Phones are joined with spaces, so `contains` checks against one string.
        for (int i = 0; i < rows(members); i++) phones.append(text(row(members, i), R.id.yingxiao_huiyuan_item_phone)).append(' ');
        return phones.toString();
    }

    private static String uniq() {
        return String.valueOf(++seq);
    }

    private static String newRule(int stored) {
        JSONObject reply = post("/cardrule/new.htm", "cardRuleName", "营销" + uniq(), "supportStored", stored,
                "needPassword", 0, "supportPoint", 0, "discountRule", 100);
        assertEquals(reply.toString(), 1001, reply.optInt("code"));
        return reply.optString("cardRuleCode");
    }

    private static void newMember(String rule, String code, String mobile, Object birthday) {
        JSONObject reply = post("/member/new.htm", "cardCode", code, "cardTypeCode", rule, "memberName", "客" + code,
                "memberMobile", mobile, "memberBirthday", birthday);
        assertEquals(reply.toString(), 1001, reply.optInt("code"));
    }

    private static String phone() {
        // The counter is cut to eight digits after "139", e.g. 1234567890 becomes 13934567890.
        return "139" + String.format("%08d", ++seq % 100_000_000L);
    }

    private static YingxiaoActivity yingxiao(Activity main) {
        ViewGroup home = main.findViewById(R.id.main_home_layout);
        for (int i = 0; i < home.getChildCount(); i++)
            if (home.getChildAt(i) instanceof TextView t && "营销".contentEquals(t.getText())) t.performClick();
        YingxiaoActivity y = next(main, YingxiaoActivity.class);
        // The send button appears once the SMS balance has loaded.
        waitUntil("the SMS balance", () -> y.findViewById(R.id.title_commit_btn).getVisibility() == View.VISIBLE);
        return y;
    }

    private static long balance(YingxiaoActivity y) {
        // Keeps only the digits of the balance text.
        return Long.parseLong(text(y, R.id.yingxiao_leave_mess_txt).replaceAll("\\D", ""));
    }

    /** The text of the i-th recipient tag. */
    private static String tag(Activity a, int i) {
        ViewGroup tags = a.findViewById(R.id.yingxiao_phone_tag);
        return text(tags.getChildAt(i), R.id.yingxiao_tag_txt);
    }

    private static int rows(Activity a) {
        android.widget.ListView list = a.findViewById(android.R.id.list);
        // Counts data rows only, leaving out header and footer views.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(Activity a, int i) {
        android.widget.ListView list = a.findViewById(android.R.id.list);
        // Shifts past the header views, so i = 0 is the first data row.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    private static String log() throws Exception {
        return Files.readString(Path.of("target/stub-server.log"));
    }

    /** Clicks `id` on `from` and opens the screen it started for a result. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        click(from, id);
        // The screen was started for a result, so it is found among the opener's started
        // activities.
        return open(from, screen);
    }

    /** Clicks `id` on `child`, waits for it to finish and hands its result to its opener. */
    private static void back(Activity child, int id) {
        click(child, id);
        // Passes the result back so the opener updates its recipients or content.
        returnToOpener(child);
    }

}
