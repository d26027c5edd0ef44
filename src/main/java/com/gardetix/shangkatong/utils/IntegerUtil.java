/*
 * Parses integer strings with a fallback: the one-argument form falls back to 1, and the
 * two-argument form to its second argument.
 */
package com.gardetix.shangkatong.utils;

import android.text.TextUtils;

public class IntegerUtil {

    /**
     * 字符串转int
     *
     * @param intStr
     * @return
     */
    public static int parseInt(String intStr) {
        // A parsed zero is replaced by the default too, so "0", "" and "abc" all give 1.
        int reuslt = 1;
        if (!TextUtils.isEmpty(intStr)) {
            try {
                int temp = Integer.parseInt(intStr);
                if (temp != 0) {
                    reuslt = temp;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return reuslt;
    }

    /**
     * 字符串转int
     * @param intStr
     * @param i
     */
    public static int parseInt(String intStr, int i) {
        // Same rule with a caller-given default: ("0", 5) and ("x", 5) both give 5.
        if (!TextUtils.isEmpty(intStr)) {
            try {
                int temp = Integer.parseInt(intStr);
                if (temp != 0) {
                    i = temp;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return i;
    }
}
