/*
 * Returns the text before a separator's first occurrence, or "" when input is null, empty, lacks
 * it, or starts with it.
 */
package com.gardetix.shangkatong.utils;

import java.util.regex.Pattern;

/**
 * String 相关的工具类
 */
public class StringUtil {


    public static String splitString(String string, String contact) {
        String subString = "";
        // Because the test is > 0 rather than >= 0, a separator at index 0, for example "-ab" with
        // "-", gives an empty result.
        if (string != null && !string.equals("") && string.indexOf(contact) > 0) {
            // 分隔符按字面量处理，与 indexOf 的判断一致
            subString = string.split(Pattern.quote(contact))[0];
        }
        return subString;
    }

}
