/*
 * Checks whole strings against the phone, email and digits-only patterns; a null string fails
 * every check.
 */
package com.gardetix.shangkatong.utils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class PatternUtil {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * The + needs at least one digit, so "" fails.
     */
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");

    //手机号：1开头的11位数字
    public static boolean isPhone(String str) {
        return str != null && PHONE.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    //纯数字
    public static boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str).matches();
    }
}
