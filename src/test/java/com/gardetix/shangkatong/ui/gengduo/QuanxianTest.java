/*
 * Drives the operator-permission screens as the admin, then checks by logging in as the changed
 * operator that the server applies what was saved. detail walks from the home screen through the
 * employee list to one employee's permissions. set flips a switch only when its box disagrees with
 * the wanted state, and save commits and waits for the screen to close. Each test runs detail,
 * then set, then save, before acting as the operator, and the login test switches 002 back on at
 * the end.
 */
package com.gardetix.shangkatong.ui.gengduo;

import static com.gardetix.shangkatong.ui.gengduo.CaigouTest.caigou;
import static com.gardetix.shangkatong.ui.gengduo.CaigouTest.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gardetix.shangkatong.AppTestBase;
import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.LoginActivity;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;

/** Operator permissions, edited by the admin and enforced by the server. Employees 001 and 002 are seeded. */
public class QuanxianTest extends AppTestBase {

    /** The admin opens 员工权限 and the employee's permissions. */
    private static QuanxianDetailActivity detail(String code) {
        // Logs in as the admin afresh, so each call starts from the home screen whatever screen
        // the previous step left open.
        Activity main = login();
        entry(main, R.id.main_home_layout, "员工权限");
        QuanxianActivity list = next(main, QuanxianActivity.class);
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
        // The adapter also counts the list's header rows, so only a count above the header count
        // means employee rows have arrived.
        waitUntil("the employees", () -> lv.getAdapter().getCount() > lv.getHeaderViewsCount());
        // Matches the code inside full-width parentheses, the form the row text shows it in,
        // rather than the bare digits.
        int p = row(lv, "（" + code + "）");
        lv.performItemClick(null, p, p);
        QuanxianDetailActivity d = next(list, QuanxianDetailActivity.class);
        // Waiting until the name line ends in the bracketed code confirms the screen has loaded
        // this employee and not only some data.
        waitUntil("the permissions", () -> text(d, R.id.quanxian_detail_name_txt).endsWith("（" + code + "）"));
        return d;
    }

    /** The list position whose row text contains the given text. */
    private static int row(ListView lv, String part) {
        ListAdapter a = lv.getAdapter();
        for (int p = 0; p < a.getCount(); p++) {
            // The null check skips rows without the item text view, such as the header row.
            TextView t = a.getView(p, null, lv).findViewById(R.id.quanxian_item_txt);
            if (t != null && t.getText().toString().contains(part)) return p;
        }
        throw new AssertionError("no row " + part);
    }

    /** Sets a switch (the login switch in the header, or a module's row) by tapping it when it differs. */
    private static void set(QuanxianDetailActivity d, String module, boolean on) {
        ListView lv = d.findViewById(R.id.listview);
        // A null module means adapter position 0, the header row holding the app-login switch;
        // module rows are found by their text through row.
        View v = module == null ? lv.getAdapter().getView(0, null, lv) : lv.getAdapter().getView(row(lv, module), null, lv);
        CheckBox box = v.findViewById(module == null ? R.id.quanxian_login_checkbox : R.id.quanxian_item_checkbox);
        // The tap goes to the button view laid over the checkbox, and only when the state differs,
        // so calling set twice with the same value leaves the switch as it is.
        if (box.isChecked() != on)
            v.findViewById(module == null ? R.id.quanxian_login_checkbox_btn : R.id.quanxian_item_checkbox_btn).performClick();
    }

    private static void save(QuanxianDetailActivity d) {
        click(d, R.id.title_commit_btn);
        waitUntil("the saved permissions", d::isFinishing);
        // The permission screen is expected to close with result code 2000 once the server accepts
        // the change.
        assertEquals(2000, shadowOf(d).getResultCode());
    }

    @Test
    public void moduleSwitchedOffOpensPermissionError() {
        QuanxianDetailActivity d = detail("001");
        set(d, null, true);
        set(d, "采购", false);
        // Before saving, the footer is expected to list the switched-off module followed by its
        // features, ending in a newline.
        assertTrue(text(d, R.id.quanxian_detail_footer_txt).contains("采购：购买短信、高级版、打印机\n"));
        save(d);
        CaigouzhongxinActivity caigou = caigou(login(ACCOUNT, "001", PASSWORD));
        click(caigou, R.id.gengduo_goumaiduanxin_btn);
        GoumaiDuanxinActivity buy = next(caigou, GoumaiDuanxinActivity.class);
        // The purchase screen still opens; the refusal comes afterwards and replaces it, which is
        // why the purchase screen must be finishing.
        QuanxianErrorActivity error = waitForNext(buy, QuanxianErrorActivity.class);
        assertEquals("您没有使用该功能的权限，请联系管理员", text(error, R.id.quanxian_txt));
        assertTrue(buy.isFinishing());
    }

    @Test
    public void appLoginSwitchedOffRefusesLogin() {
        QuanxianDetailActivity d = detail("002");
        set(d, null, false);
        save(d);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_zhanghao_edit, ACCOUNT);
        type(login, R.id.login_caozuoyuan_edit, "002");
        type(login, R.id.login_mima_edit, PASSWORD);
        click(login, R.id.login_commit_btn);
        QuanxianErrorActivity error = waitForNext(login, QuanxianErrorActivity.class);
        assertEquals("您没有登录手机端的权限，请联系管理员", text(error, R.id.quanxian_txt));

        // Switches 002's app login back on and logs in as 002 again, so the seeded operator can be
        // used after this test.
        d = detail("002");
        set(d, null, true);
        save(d);
        login(ACCOUNT, "002", PASSWORD);
    }
}
