/*
 * Throttles taps with one static timestamp shared by all callers, accepting at most one click per
 * 500 milliseconds.
 */
package com.gardetix.shangkatong.utils;

public class ClickUtil {

    private static long lastClickTime;

    // 距上次有效点击不足500毫秒时返回false，否则记录本次点击并返回true
    public synchronized static boolean isClickAllowed() {

        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 500) {
            return false;
        }
        lastClickTime = time;
        return true;
    }
}
