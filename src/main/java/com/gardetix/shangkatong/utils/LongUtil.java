/*
 * Parses a decimal long and returns 0 for null, empty or unparsable input, so "12a" gives 0.
 */
package com.gardetix.shangkatong.utils;

public class LongUtil {

    public static long parseLong(String longStr) {
        long reuslt = 0;
        if (longStr != null && !longStr.equals("")) {
            try {
                reuslt = Long.parseLong(longStr);
            } catch (Exception e) {
            }
        }

        return reuslt;

    }
}
