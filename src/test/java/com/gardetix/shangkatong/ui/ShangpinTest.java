/*
 * Drives the goods screens and the category screens end to end against the stub server. In setUp
 * each test logs in and takes a fresh base-36 token from nanoTime, and appends it to every name
 * and code it creates, so data left on the shared server by other tests cannot collide. Fixtures
 * are built with post through the app's own HttpUtil, and the screens are then driven by typing
 * and clicking. Child screens are opened with next or waitForNext, and their results are fed back
 * with returnTo. List contents are read by asking each adapter for fresh row views. The assertions
 * check both what the screens show and what the server returns afterwards.
 */
package com.gardetix.shangkatong.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gardetix.shangkatong.AppTestBase;
import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.gengduo.AddDaFenleiActivity;
import com.gardetix.shangkatong.ui.gengduo.AddXiaoFenleiActivity;
import com.gardetix.shangkatong.ui.gengduo.DaFenleiActivity;
import com.gardetix.shangkatong.ui.gengduo.EditDaFenleiActivity;
import com.gardetix.shangkatong.ui.shangpin.AddShangpinActivity;
import com.gardetix.shangkatong.ui.shangpin.EditShangpinActivity;
import com.gardetix.shangkatong.ui.shangpin.ShangpinActivity;
import com.gardetix.shangkatong.ui.shangpin.ShangpinDetailEditActivity;
import com.gardetix.shangkatong.ui.shouyin.ShouyinActivity;
import com.gardetix.shangkatong.ui.zxing.activity.CaptureActivity;
import com.gardetix.shangkatong.utils.http.HttpUtil;
import com.gardetix.shangkatong.view.pulltorefresh.PullToRefreshListView;
import com.gardetix.shangkatong.view.wheel.WheelView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.bertsir.zbar.CameraPreview;

/** Goods and the category tree: 商品 and 商品分类 on the home page. */
public class ShangpinTest extends AppTestBase {

    private Activity main;
    private String u;

    @Before
    public void setUp() {
        main = login();
        // Gives this test its own suffix for category names, goods codes and goods names.
        u = Long.toString(System.nanoTime(), 36);
    }

    @Test
    public void addGoodsWithScannedCodeShowsInList() {
        // The category pair must exist on the server before the add form opens, so that pick can
        // find both names among the choices.
        String[] tree = tree(u);
        ShangpinActivity list = open("商品", ShangpinActivity.class);
        // The add button is clicked only once the list's progress view is gone, meaning the first
        // load finished.
        waitUntil("the goods list", () -> list.findViewById(R.id.progress).getVisibility() == View.GONE);
        click(list, R.id.title_add_btn);
        AddShangpinActivity add = next(list, AddShangpinActivity.class);
        click(add, R.id.dafenlei_layout);
        pick(add, "大类" + u);
        click(add, R.id.xiaofenlei_layout);
        pick(add, "小类" + u);
        // The scan result is written into the code field, which the next assertion checks.
        scan(add, R.id.shangpin_add_saomiao_btn, "SP" + u);
        assertEquals("SP" + u, text(add, R.id.shangpin_add_code_edit));
        type(add, R.id.shangpin_add_name_edit, "可乐" + u);
        type(add, R.id.shangpin_add_kucun_edit, "10");
        type(add, R.id.shangpin_add_danjia_edit, "3.5");
        type(add, R.id.shangpin_add_jinhuojia_edit, "2");
        click(add, R.id.title_commit_btn);
        waitUntil("the add reply", () -> "添加商品成功".equals(toast()));
        // After a successful add the code field is cleared, while the screen itself stays open.
        assertEquals("", text(add, R.id.shangpin_add_code_edit));
        // the form stays for the next item; leaving it refreshes the list
        click(add, R.id.title_return_btn);
        returnTo(list, add);
        waitUntil("the new row", () -> rows(list).contains("SP" + u));
        // Worked example: the form's 3.5 and 2 reach the server as 3500 and 2000, so prices are
        // stored at 1000 times their display value. The stock of 10 is stored as 10.
        JSONObject g = post("/goods/detail.htm", "searchCode", "SP" + u).optJSONObject("data");
        assertEquals(3500, g.optLong("goodPrice"));
        assertEquals(2000, g.optLong("buyPrice"));
        assertEquals(10, g.optLong("goodCount"));
        // tree[1] is the child code, so the goods ended up under the picked child category.
        assertEquals(tree[1], g.optString("childCategoryCode"));
    }

    @Test
    public void duplicateCodeIsRefused() {
        String[] tree = tree(u);
        newGoods(tree, "D" + u);
        // Started directly rather than from the list, since only the add form's refusal is under
        // test.
        AddShangpinActivity add = start(AddShangpinActivity.class);
        click(add, R.id.dafenlei_layout);
        pick(add, "大类" + u);
        click(add, R.id.xiaofenlei_layout);
        pick(add, "小类" + u);
        type(add, R.id.shangpin_add_code_edit, "D" + u);
        type(add, R.id.shangpin_add_name_edit, "重复");
        type(add, R.id.shangpin_add_kucun_edit, "1");
        type(add, R.id.shangpin_add_danjia_edit, "1");
        type(add, R.id.shangpin_add_jinhuojia_edit, "1");
        click(add, R.id.title_commit_btn);
        waitUntil("the refusal", () -> "商品编码已存在".equals(toast()));
        // A refused add keeps the typed code in the field, unlike the success case, which clears
        // it.
        assertEquals("D" + u, text(add, R.id.shangpin_add_code_edit));
        // The server still holds the first goods' name "商品"+u from newGoods, so the duplicate did
        // not overwrite it.
        assertEquals("商品" + u, post("/goods/detail.htm", "searchCode", "D" + u).optJSONObject("data").optString("goodName"));
    }

    @Test
    public void scanSearchesListAndRowOpensDetail() {
        String[] tree = tree(u);
        newGoods(tree, "A" + u);
        newGoods(tree, "B" + u);
        ShangpinActivity list = start(ShangpinActivity.class);
        // Waiting for B's row ensures the full, unfiltered list has loaded before the search
        // narrows it.
        waitUntil("the goods list", () -> rows(list).contains("B" + u));
        scan(list, R.id.header_btn, "A" + u);
        // The scan of A's code must leave exactly one row, A's.
        waitUntil("the search", () -> rows(list).equals(List.of("A" + u)));
        ListView lv = listView(list);
        // ListView positions count header rows, so the first data row is at getHeaderViewsCount().
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        EditShangpinActivity edit = next(list, EditShangpinActivity.class);
        waitUntil("the detail", () -> ("A" + u).equals(text(edit, R.id.shangpin_code_value_txt)));
    }

    @Test
    public void detailEditsNameStockAndPrice() {
        newGoods(tree(u), "E" + u);
        EditShangpinActivity edit = detail("E" + u);
        assertEquals("大类" + u, text(edit, R.id.dafenlei_value_txt));
        assertEquals("小类" + u, text(edit, R.id.xiaofenlei_value_txt));
        // newGoods created stock 5 and prices 12500 and 8000, which this screen shows as "5件",
        // "12.50" and "8.00".
        assertEquals("5件", text(edit, R.id.shangpin_kucun_value_txt));
        assertEquals("12.50", text(edit, R.id.shangpin_shoujia_value_txt));
        assertEquals("8.00", text(edit, R.id.shangpin_jinhuo_value_txt));
        editField(edit, R.id.shangpin_name_layout, "新名" + u);
        editField(edit, R.id.shangpin_kucun_layout, "8");
        editField(edit, R.id.shangpin_shoujia_layout, "15.5");
        // The open screen updates its own stock text after the edit returns.
        assertEquals("8件", text(edit, R.id.shangpin_kucun_value_txt));
        // A second detail screen loads from the server, proving that all three edits were saved
        // there.
        EditShangpinActivity again = detail("E" + u);
        assertEquals("新名" + u, text(again, R.id.shangpin_name_value_txt));
        assertEquals("8件", text(again, R.id.shangpin_kucun_value_txt));
        assertEquals("15.50", text(again, R.id.shangpin_shoujia_value_txt));
    }

    @Test
    public void codeEditThenMenuSellsAndTakesOffShelf() throws Exception {
        newGoods(tree(u), "M" + u);
        EditShangpinActivity edit = detail("M" + u);
        editField(edit, R.id.shangpin_code_layout, "N" + u);
        // After the code edit, the old code finds nothing on the server.
        assertEquals("商品不存在或已下架", post("/goods/detail.htm", "searchCode", "M" + u).optString("msgCN"));
        click(edit, R.id.title_menu_btn);
        click(edit, R.id.menu_xiaoshou_layout);
        Intent sale = shadowOf(edit).getNextStartedActivity();
        assertEquals(ShouyinActivity.class.getName(), sale.getComponent().getClassName());
        // The sell menu opens ShouyinActivity with the goods as JSON in the "shangpin" extra. The
        // JSON already carries the new code and the raw price 12500.
        JSONObject goods = new JSONObject(sale.getStringExtra("shangpin"));
        assertEquals("N" + u, goods.getString("goodCode"));
        assertEquals(12500, goods.getLong("goodPrice"));

        click(edit, R.id.title_menu_btn);
        click(edit, R.id.menu_xiajia_layout);
        confirm();
        waitUntil("the off-shelf reply", edit::isFinishing);
        // Taking the goods off the shelf finishes the screen with result code 2000, after which a
        // search by its code returns an empty list.
        assertEquals(2000, shadowOf(edit).getResultCode());
        assertEquals(0, post("/goods.htm", "searchCode", "N" + u).optJSONArray("data").length());
    }

    @Test
    public void categoryTreeIsBuiltFromHome() {
        // Unlike the other tests, this one builds the whole tree through the screens, starting
        // from the home page entry.
        DaFenleiActivity dalei = open("商品分类", DaFenleiActivity.class);
        click(dalei, R.id.title_commit_btn);
        AddDaFenleiActivity addDa = next(dalei, AddDaFenleiActivity.class);
        type(addDa, R.id.add_name_edit, "大类" + u);
        click(addDa, R.id.title_commit_btn);
        waitUntil("the new parent", addDa::isFinishing);
        // returnTo hands back the child's result; the row wait that follows depends on the list
        // reloading after it.
        returnTo(dalei, addDa);
        waitUntil("the parent row", () -> names(listView(dalei)).contains("大类" + u));

        clickRow(listView(dalei), "大类" + u);
        EditDaFenleiActivity editDa = next(dalei, EditDaFenleiActivity.class);
        waitUntil("the child list", () -> editDa.findViewById(R.id.progress).getVisibility() == View.GONE);
        click(editDa, R.id.add_xiaolei_btn);
        AddXiaoFenleiActivity addXiao = next(editDa, AddXiaoFenleiActivity.class);
        type(addXiao, R.id.add_name_edit, "小类" + u);
        click(addXiao, R.id.title_commit_btn);
        waitUntil("the new child", addXiao::isFinishing);
        returnTo(editDa, addXiao);
        waitUntil("the child row", () -> names(listView(editDa)).contains("小类" + u));

        clickRow(listView(editDa), "小类" + u);
        // Clicking a child row reopens AddXiaoFenleiActivity, now with a delete button available.
        AddXiaoFenleiActivity editXiao = next(editDa, AddXiaoFenleiActivity.class);
        click(editXiao, R.id.del_xiaolei_btn);
        confirm();
        waitUntil("the child deleted", editXiao::isFinishing);
        returnTo(editDa, editXiao);
        // The parent had only this one child, so its list must now be empty.
        waitUntil("the child gone", () -> names(listView(editDa)).isEmpty());

        type(editDa, R.id.edit_name_edit, "改名" + u);
        click(editDa, R.id.title_commit_btn);
        waitUntil("the rename", editDa::isFinishing);
        returnTo(dalei, editDa);
        waitUntil("the renamed row", () -> names(listView(dalei)).contains("改名" + u));
    }

    @Test
    public void deletingParentTakesChildrenAndGoods() {
        // A second, unrelated tree with its own goods checks that deleting one parent leaves
        // others alone.
        String[] tree = tree(u), other = tree("o" + u);
        newGoods(tree, "X" + u);
        newGoods(other, "Y" + u);
        // The edit screen is given the parent's row from the server's parent list, as JSON in the
        // "data" extra.
        Intent intent = new Intent().putExtra("data", row(post("/goodscategory/parent/list.htm"), "大类" + u).toString());
        EditDaFenleiActivity edit = start(EditDaFenleiActivity.class, intent);
        click(edit, R.id.del_dalei_btn);
        confirm();
        waitUntil("the delete reply", edit::isFinishing);
        assertEquals(2000, shadowOf(edit).getResultCode());
        // After the delete, the parent's child list is empty and X, its goods, is gone, while Y
        // under the other tree still answers with code 1001.
        assertEquals(0, post("/goodscategory/child/list.htm", "searchCode", tree[0]).optJSONArray("data").length());
        assertEquals("商品不存在或已下架", post("/goods/detail.htm", "searchCode", "X" + u).optString("msgCN"));
        assertEquals(1001, post("/goods/detail.htm", "searchCode", "Y" + u).optInt("code"));
    }

    @Test
    public void emptyNamesAreRefusedByTheScreens() {
        // Both refusals below are checked right after the click: they happen on the screen, before
        // any request.
        AddDaFenleiActivity addDa = start(AddDaFenleiActivity.class);
        click(addDa, R.id.title_commit_btn);
        assertEquals("请输入大类名称", toast());
        assertFalse(addDa.isFinishing());

        // Code "Z"+u is never created on the server; nothing is sent, because the empty value is
        // refused first.
        Intent intent = new Intent().putExtra("name", "商品名称").putExtra("value", "旧名").putExtra("code", "Z" + u);
        ShangpinDetailEditActivity edit = start(ShangpinDetailEditActivity.class, intent);
        type(edit, R.id.huiyuan_detail_edit_edit, "");
        click(edit, R.id.title_commit_btn);
        assertEquals("请输入修改的值", toast());
        assertFalse(edit.isFinishing());
    }

    // ---- helpers ----

    private <T extends Activity> T open(String entry, Class<T> screen) {
        // Clicks every direct TextView child of the home layout whose text equals the entry. If
        // none matches, next fails because no screen was started.
        ViewGroup home = main.findViewById(R.id.main_home_layout);
        for (int i = 0; i < home.getChildCount(); i++)
            if (home.getChildAt(i) instanceof TextView && entry.equals(((TextView) home.getChildAt(i)).getText().toString()))
                home.getChildAt(i).performClick();
        return next(main, screen);
    }

    private static EditShangpinActivity detail(String code) {
        // The goods code goes in the "data" extra. The body layout turns visible once the detail
        // has loaded.
        EditShangpinActivity edit = start(EditShangpinActivity.class, new Intent().putExtra("data", code));
        waitUntil("the detail", () -> edit.findViewById(R.id.body_layout).getVisibility() == View.VISIBLE);
        return edit;
    }

    /**
     * Opens one field's edit screen from its row, submits the value, waits for the server's reply
     * to finish that screen, and feeds the result back to the detail screen.
     */
    private static void editField(EditShangpinActivity edit, int row, String value) {
        click(edit, row);
        ShangpinDetailEditActivity field = next(edit, ShangpinDetailEditActivity.class);
        type(field, R.id.huiyuan_detail_edit_edit, value);
        click(field, R.id.title_commit_btn);
        waitUntil("the edit reply", field::isFinishing);
        returnTo(edit, field);
    }

    /** Picks the named entry in the SystemSelectActivity that `from` opens. */
    private static void pick(Activity from, String name) {
        // The choices arrive as a JSON array of names in the "data" extra. The wheel is set to the
        // index of the wanted name in that array.
        SystemSelectActivity select = waitForNext(from, SystemSelectActivity.class);
        List<String> names = new ArrayList<>();
        JSONArray data = array(select.getIntent().getStringExtra("data"));
        for (int i = 0; i < data.length(); i++) names.add(data.optString(i));
        ((WheelView) select.findViewById(R.id.wheelView)).setSeletion(names.indexOf(name));
        click(select, R.id.wheel_submit);
        returnTo(from, select);
    }

    private static void scan(Activity from, int button, String code) {
        // Camera permission is granted first so the scanner screen can open its preview.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(from, button);
        CaptureActivity capture = next(from, CaptureActivity.class);
        // The code is handed straight to the preview as if it had been scanned; deliver must
        // return true.
        assertTrue(((CameraPreview) capture.findViewById(R.id.cp)).deliver(code));
        returnTo(from, capture);
    }

    /**
     * Presses the positive button of the most recently shown MaterialDialog and runs the looper so
     * its action proceeds.
     */
    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Some screens put a PullToRefreshListView under this id; for those the inner ListView is
     * used.
     */
    private static ListView listView(Activity a) {
        View v = a.findViewById(R.id.listview);
        return v instanceof ListView ? (ListView) v : ((PullToRefreshListView) v).getRefreshableView();
    }

    /**
     * Builds a fresh view for each data position, skipping header and footer rows, so the text is
     * read from the adapter's current data.
     */
    private static List<View> items(ListView lv) {
        List<View> views = new ArrayList<>();
        ListAdapter adapter = lv.getAdapter();
        for (int i = lv.getHeaderViewsCount(); i < adapter.getCount() - lv.getFooterViewsCount(); i++)
            views.add(adapter.getView(i, null, lv));
        return views;
    }

    private static List<String> rows(ShangpinActivity list) {
        List<String> codes = new ArrayList<>();
        for (View v : items(listView(list))) codes.add(((TextView) v.findViewById(R.id.shangpin_item_cardno)).getText().toString());
        return codes;
    }

    private static List<String> names(ListView lv) {
        List<String> names = new ArrayList<>();
        for (View v : items(lv)) names.add(((TextView) v.findViewById(R.id.item_name)).getText().toString());
        return names;
    }

    /**
     * Turns the row's index among the data rows into a ListView position by adding the header
     * count.
     */
    private static void clickRow(ListView lv, String name) {
        lv.performItemClick(null, lv.getHeaderViewsCount() + names(lv).indexOf(name), 0);
    }

    // ---- data made through the app's own HttpUtil, as the screens send it ----

    private static JSONArray array(String json) {
        // Turns the checked JSON parse failure into a test failure.
        try {
            return new JSONArray(json);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first category whose goodsCatagoryName matches, and fails the test if none does.
     */
    private static JSONObject row(JSONObject reply, String name) {
        JSONArray data = reply.optJSONArray("data");
        for (int i = 0; i < data.length(); i++)
            if (name.equals(data.optJSONObject(i).optString("goodsCatagoryName"))) return data.optJSONObject(i);
        throw new AssertionError("no category " + name);
    }

    /** A parent "大类u" with a child "小类u": {parent code, child code}. */
    private static String[] tree(String u) {
        // Creates the parent, then looks up its code in the parent list, because the create reply
        // is not used. The child is created under that code, and its own code is read from the
        // parent's child list.
        post("/goodscategory/parent/new.htm", "goodsCatagoryName", "大类" + u);
        String parent = row(post("/goodscategory/parent/list.htm"), "大类" + u).optString("goodsCatagoryCode");
        post("/goodscategory/child/new.htm", "goodsCatagoryName", "小类" + u, "parentCatagoryCode", parent);
        return new String[]{parent, row(post("/goodscategory/child/list.htm", "searchCode", parent), "小类" + u).optString("goodsCatagoryCode")};
    }

    /** Goods "商品u" with stock 5, sale price 12.50, buy price 8.00. */
    private void newGoods(String[] tree, String code) {
        // The code must be 1001, the same code that call checks for. Sale price 12500 and buy
        // price 8000 are what the detail screen shows as 12.50 and 8.00.
        assertEquals(1001, post("/goods/new.htm", "parentCategoryCode", tree[0], "childCategoryCode", tree[1], "code", code,
                "name", "商品" + u, "inventory", "5", "salePrice", 12500, "buyPrice", 8000).optInt("code"));
    }
}
