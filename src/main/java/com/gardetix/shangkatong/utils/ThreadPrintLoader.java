/*
 * Sends the lines off the main thread to one printer over a Bluetooth serial (RFCOMM) socket, then
 * reports back on the main thread. doInBackground returns null on success or an error message on
 * failure; onPostExecute hides UIHelper's progress dialog and toasts only a non-null result. The
 * static helpers lay text out in the printer's fixed cell width and can be used to build the lines
 * passed to execute.
 */
package com.gardetix.shangkatong.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 蓝牙小票打印（58mm ESC/POS，每行32个半角字符，汉字占两格）。
 * execute 的每个参数打印为一行，整张小票按份数重复；结束后关闭进度框，失败时提示。
 */
public class ThreadPrintLoader extends AsyncTask<Object, Void, String> {

    /** 串口服务（SPP）UUID */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * The cell count that splitMsg and connMsg lay text into.
     */
    private static final int LINE_WIDTH = 32;
    private static final byte[] INIT = {0x1B, 0x40};//ESC @ 初始化
    private static final byte[] FEED = {0x0A, 0x0A, 0x0A, 0x0A};//每份末尾走纸，便于撕纸

    private final Context context;
    private final String address;
    private final int copies;

    public ThreadPrintLoader(Activity activity, String address, int copies) {
        // Callers may finish right after execute, so the toast uses the application context.
        this.context = activity.getApplicationContext();
        this.address = address;
        this.copies = copies;
    }

    @Override
    protected String doInBackground(Object... lines) {
        // checkBluetoothAddress rejects anything not in upper-case XX:XX:XX:XX:XX:XX form, so a
        // bad address returns before any socket is created.
        if (TextUtils.isEmpty(address) || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return "请选择打印机";
        }
        if (!BluetoothUtil.isOpen()) {
            return "打印失败,请检查打印机";
        }
        BluetoothSocket socket = null;
        try {
            // All copies are buffered before connecting so they go out in a single write. With
            // copies of 0 or less the code still connects but writes nothing.
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            for (int n = 0; n < copies; n++) {
                // Each copy starts with ESC @, so settings left by the previous copy are reset.
                data.write(INIT);
                for (Object line : lines) {
                    // Text is encoded as GBK. A null line prints as "null", because String.valueOf
                    // is used.
                    data.write(String.valueOf(line).getBytes("GBK"));
                    data.write(0x0A);
                }
                data.write(FEED);
            }
            socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            OutputStream out = socket.getOutputStream();
            out.write(data.toByteArray());
            out.flush();
            out.close();
            return null;
        } catch (Exception e) {
            LogUtil.i("ThreadPrintLoader", e.toString());
            return "打印失败,请检查打印机";
        } finally {
            // The socket is closed on every path; on success this happens after the output stream
            // is closed.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    protected void onPostExecute(String error) {
        UIHelper.hideProgress();
        if (error != null) {
            UIHelper.showToast(context, error);
        }
    }

    /**
     * 按列宽补空格：align 1 居左，2 居中，3 居右；超出列宽时原样返回
     */
    public static String connMsg(String msg, int align, int width) {
        int space = width - getWidth(msg);
        if (space <= 0) {
            return msg;
        }
        // Left padding is all of the spare space for align 3, half of it rounded down for align 2,
        // and none otherwise. connMsg("abc", 2, 8) has 5 spare cells and returns two spaces,
        // "abc", then three spaces.
        int left = align == 3 ? space : align == 2 ? space / 2 : 0;
        return spaces(left) + msg + spaces(space - left);
    }

    /**
     * 左边文字、右边文字拼成一行；放不下时右边文字另起一行居右
     */
    public static String connMsg(String left, String right) {
        List<String> rows = splitMsg(left);
        // splitMsg always returns at least one row, so there is a last row to remove even when
        // left is "".
        String last = rows.remove(rows.size() - 1);
        // For a left text of two Chinese characters (width 4) and a right text of "3.00" (width
        // 4), 8 fits in 32, so the result is the left text, 24 spaces and "3.00". When the two do
        // not fit, right goes on its own row, padded to 32 cells.
        if (getWidth(last) + getWidth(right) > LINE_WIDTH) {
            rows.add(last);
            last = "";
        }
        rows.add(last + connMsg(right, 3, LINE_WIDTH - getWidth(last)));
        return TextUtils.join("\n", rows);
    }

    /**
     * 按打印宽度分行（遇换行符也分行）
     */
    public static List<String> splitMsg(String msg) {
        List<String> rows = new ArrayList<>();
        StringBuilder row = new StringBuilder();
        int width = 0;
        for (char c : msg.toCharArray()) {
            // Carriage returns are dropped, so a CRLF pair breaks the row only once.
            if (c == '\r') {
                continue;
            }
            int w = c < 0x80 ? 1 : 2;
            // A row breaks on a newline, or when the next character would push it past 32 cells.
            // 33 ASCII characters give rows of 32 and 1, and a wide character arriving at width 31
            // starts a new row, leaving the first row at 31.
            if (c == '\n' || width + w > LINE_WIDTH) {
                rows.add(row.toString());
                row.setLength(0);
                width = 0;
                if (c == '\n') {
                    continue;
                }
            }
            row.append(c);
            width += w;
        }
        rows.add(row.toString());
        return rows;
    }

    /** 打印宽度：半角1格，汉字等非ASCII字符2格 */
    private static int getWidth(String msg) {
        int width = 0;
        for (int i = 0; i < msg.length(); i++) {
            // Uses the same under-0x80 test as splitMsg, so the two agree on widths.
            width += msg.charAt(i) < 0x80 ? 1 : 2;
        }
        return width;
    }

    private static String spaces(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(' ');
        }
        return sb.toString();
    }
}
