package com.gardetix.shangkatong.utils;

import android.util.Log;

public class LogUtil {

    public static void i(String message, String e) {
        String tag = e == null ? "null" : e;
        Log.i(message, tag);
    }

}
