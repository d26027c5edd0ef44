/*
 * Writes info-level log lines through android.util.Log, printing the text null in place of a null
 * message.
 */
package com.gardetix.shangkatong.utils;

import android.util.Log;

public class LogUtil {

    public static void i(String tag, String message) {
        String msg = message == null ? "null" : message;
        Log.i(tag, msg);
    }

}
