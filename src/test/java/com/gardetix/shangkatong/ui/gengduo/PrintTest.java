/*
 * Checks the print settings screens, test and receipt printing over Bluetooth, and the column
 * layout of receipt lines. Before each test a printer is bonded to the enabled shadow adapter and
 * its RFCOMM socket kept, so printed can collect the bytes a tap writes and compare them with the
 * expected GBK bytes. Settings are read back through SPUtils from the same application. connMsg
 * and splitMsg are checked directly, each GBK byte counting as one of 32 columns.
 */
package com.gardetix.shangkatong.ui.gengduo;

import static com.gardetix.shangkatong.utils.ThreadPrintLoader.connMsg;
import static com.gardetix.shangkatong.utils.ThreadPrintLoader.splitMsg;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetix.shangkatong.AppTestBase;
import com.gardetix.shangkatong.R;
import com.gardetix.shangkatong.ui.SystemSelectActivity;
import com.gardetix.shangkatong.ui.shouyin.ZhifuResultActivity;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.view.wheel.WheelView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/** Print settings and receipts; a paired shadow printer stands in for the 58 mm Bluetooth printer. */
public class PrintTest extends AppTestBase {

    private static final String ADDRESS = "00:11:22:AA:BB:CC";
    private static final String NAME = "58小票机";
    /**
     * Receipts are compared as GBK, where each Chinese character takes two bytes and so two
     * printer columns.
     */
    private static final Charset GBK = Charset.forName("GBK");

    private Application app;
    /**
     * Kept so tests can read what was written to it and whether it connected.
     */
    private BluetoothSocket socket;

    @Before
    public void pairPrinter() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Recent Android versions require BLUETOOTH_CONNECT for bonded devices and sockets, so it
        // is granted before any screen asks.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance(ADDRESS);
        shadowOf(printer).setName(NAME);
        // Only this printer is bonded, so the device list shows one row.
        shadowOf(adapter).setBondedDevices(Set.of(printer));
        // every RFCOMM socket of the shadow devices is this one
        socket = printer.createRfcommSocketToServiceRecord(UUID.randomUUID());
    }

    @Test
    public void settingsStoreSwitchesAndCopies() {
        XitongshezhiActivity xitong = start(XitongshezhiActivity.class);
        click(xitong, R.id.xitongshezhi_print_btn);
        PrintActivity print = next(xitong, PrintActivity.class);
        click(print, R.id.print_chongzhi_checkbox_btn);
        // Tapping the row turns on the recharge receipt switch and stores it at once; the cashier
        // receipt switch stays off.
        assertTrue(((CheckBox) print.findViewById(R.id.print_chongzhi_checkbox)).isChecked());
        assertTrue(SPUtils.getPrintChongzhiIsOpen(app));
        assertFalse(SPUtils.getPrintShouyinIsOpen(app));

        click(print, R.id.print_number_layout);
        SystemSelectActivity select = next(print, SystemSelectActivity.class);
        ((WheelView) select.findViewById(R.id.wheelView)).setSeletion(2);
        click(select, R.id.wheel_submit);
        returnTo(print, select);
        assertEquals(3, SPUtils.getPrintNumber(app));
        assertEquals("3", text(print, R.id.print_number_msg));
    }

    @Test
    public void choosingPairedPrinterTestPrintsAndStoresIt() {
        PrintActivity print = start(PrintActivity.class);
        assertEquals("请选择", text(print, R.id.print_bluetooth_msg));
        click(print, R.id.print_bluetooth_layout);
        PrintBluetoothActivity bluetooth = next(print, PrintBluetoothActivity.class);
        LinearLayout list = bluetooth.findViewById(R.id.print_list_layout);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals(NAME, ((TextView) row.findViewById(R.id.print_item_txt)).getText().toString());
        // Tapping the row selects the printer used by the test print below.
        row.performClick();

        String out = new String(printed(socket, () -> click(bluetooth, R.id.print_test_btn)), GBK);
        // Each print begins with ESC @, the ESC/POS printer reset, and the test text ends with
        // five line feeds.
        assertTrue(out, out.startsWith("\u001b@") && out.endsWith("打印机测试OK\n\n\n\n\n"));
        // No toast and a closed dialog mean the test print reported no failure.
        assertNull(toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(bluetooth, R.id.title_commit_btn);
        returnTo(print, bluetooth);
        // The confirm button stores the chosen printer's address, and its name is then shown on
        // the settings screen.
        assertEquals(ADDRESS, SPUtils.getPrintAddress(app));
        assertEquals(NAME, text(print, R.id.print_bluetooth_msg));
    }

    @Test
    public void receiptPrintsItsLinesOncePerCopy() {
        SPUtils.setPrintNameAndAddress(app, NAME, ADDRESS);
        // Two copies are set, so the receipt is expected twice in a row.
        SPUtils.setPrintNumber(app, 2);
        // Mode 2 lays the title out over the full 32 columns; the two-argument form puts name and
        // price on one 32-column line.
        String title = connMsg("= * = * 消费凭证 * = *=", 2, 32);
        String item = connMsg("可乐 x 2  ", "6.00");
        ZhifuResultActivity result = start(ZhifuResultActivity.class, new Intent().putExtra("type", 1)
                .putExtra("printData", new JSONArray().put(title).put(item).toString()));

        // a back press that comes before the screen is gone prints nothing more
        byte[] out = printed(socket, () -> {
            click(result, R.id.result_submit_btn);
            // The back key arrives right after the print tap, while the screen is still open; the
            // expected bytes below show it adds no third copy.
            result.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        });
        // One copy is the reset 0x1b 0x40, the title and item lines each ending in a newline, then
        // four more line feeds.
        byte[] copy = cat(new byte[]{0x1b, 0x40}, (title + "\n" + item + "\n\n\n\n\n").getBytes(GBK));
        assertArrayEquals(cat(copy, copy), out);
        assertNull(toast());
    }

    @Test
    public void receiptColumnsCountChineseAsTwo() {
        // 32 columns on a 58 mm printer: one GBK byte is one column
        assertEquals(32, connMsg("= * = * 充值凭证 * = *=", 2, 32).getBytes(GBK).length);
        // 金额 is four GBK bytes, so mode 3 pads four spaces on the left to fill 8 columns.
        assertEquals("    金额", connMsg("金额", 3, 8));
        // 合计： is six bytes, the full-width colon counting as two, so mode 1 adds four spaces on
        // the right to reach 10.
        assertEquals("合计：    ", connMsg("合计：", 1, 10));
        String line = connMsg("可乐  ", "6.00");
        // Whatever the padding, the line is exactly 32 bytes with the name at the start and the
        // price at the end.
        assertEquals(32, line.getBytes(GBK).length);
        assertTrue(line.startsWith("可乐 ") && line.endsWith(" 6.00"));
        String longName = "特级手工精选红烧牛肉面加大份套餐  ";
        // The 16-character name is already 32 bytes and its two spaces push it past a line, so
        // name and price come out on two lines.
        assertEquals(2, connMsg(longName, "12.00").split("\n").length);
        List<String> rows = splitMsg("一二三四五六七八九十一二三四五六七八九十\n备注");
        // splitMsg breaks at 32 bytes: the first 16 characters fill a row, the remaining four form
        // the next, and the embedded newline starts 备注 on its own row.
        assertEquals(Arrays.asList("一二三四五六七八九十一二三四五六", "七八九十", "备注"), rows);
    }

    @Test
    public void withoutPrinterOrBluetoothNothingIsPrinted() throws IOException {
        // An empty name and address count as no printer chosen.
        SPUtils.setPrintNameAndAddress(app, "", "");
        Intent receipt = new Intent().putExtra("type", 1).putExtra("printData", new JSONArray().put("合计").toString());
        click(start(ZhifuResultActivity.class, receipt), R.id.result_submit_btn);
        waitUntil("the no-printer toast", () -> "请选择打印机".equals(toast()));

        SPUtils.setPrintNameAndAddress(app, NAME, ADDRESS);
        // With a printer stored but the adapter off, printing must fail without connecting.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        click(start(ZhifuResultActivity.class, receipt), R.id.result_submit_btn);
        waitUntil("the failure toast", () -> "打印失败,请检查打印机".equals(toast()));
        assertFalse(socket.isConnected());
        // An empty sink shows no bytes reached the socket.
        assertEquals(0, shadowOf(socket).getOutputStreamSink().available());
    }

    private static byte[] cat(byte[] a, byte[] b) {
        // Copies a into an array long enough for both, then appends b behind it.
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }
}
