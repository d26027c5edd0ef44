/*
 * Converts amounts stored as long integers in thousandths into display strings, and turns text
 * input back into numbers. It also builds discount and percentage labels. The price methods divide
 * by 1000 and round half up to two decimals. The parsing methods either multiply text input by
 * 1000 or read it as a double or a long. Most methods return zero or the no-discount label on bad
 * input instead of throwing.
 */
package com.gardetix.shangkatong.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字工具
 */

public class DoubleUtil {

    /**
     * 获取商品单价,支持Long类型
     *
     * @param price
     * @return
     */
    public static String getGoodPrice(Long price) {
        // A null price is treated as zero, so the result is "0.00".
        if (price == null) {
            price = 0L;
        }
        return getGoodPrice(price.doubleValue());
    }

    /**
     * 获取商品单价,支持Double类型
     *
     * @param price
     * @return
     */
    public static String getGoodPrice(double price) {
        try {
            // The amount is in thousandths, so 12345 becomes 12.345 and rounds half up to "12.35".
            // Scale 2 keeps two decimals even for whole amounts, so 5000 gives "5.00".
            String str = new BigDecimal(price).divide(new BigDecimal(1000), 2, RoundingMode.HALF_UP).toString();
            // Puts a 0 before a bare leading decimal point, and after the minus sign when the
            // value is negative.
            if (str.startsWith(".")) {
                str = '0' + str;
            }
            if (str.startsWith("-.")) {
                str = str.replace("-", "-0");
            }
            return str;
        } catch (Exception e) {
            return "0";
        }

    }

    /**
     * 获取商品单价,支持long类型
     *
     * @param price
     * @return
     */
    public static String getGoodPrice(long price) {

        // Widens to double and reuses the double overload, so the same rounding applies.
        return getGoodPrice((double) price);
    }
    /**
     * 获取商品金额,支持Long类型
     *
     * @param price
     * @param count
     * @return
     */
    public static String getGoodPrice(Long price, int count) {
        if (price == null)
            price = 0L;
        try {
            // Multiplies before dividing so the total is rounded only once: price 2500 and count 3
            // give 7500, then "7.50".
            String str = new BigDecimal(price.longValue())
                    .multiply(new BigDecimal(count))
                    .divide(new BigDecimal(1000), 2, RoundingMode.HALF_UP)
                    .toString();
            if (str.startsWith(".")) {
                str = '0' + str;
            }
            if (str.startsWith("-.")) {
                str = str.replace("-", "-0");
            }
            return str;
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Formats a thousandths amount for display with trailing zeros trimmed: 1500 gives "1.50" then
     * "1.5", 2000 gives "2", and 1234 stays "1.23". A null price is read as zero.
     */
    public static String getPrice(Long price) {
        if (price == null)
            price = 0L;
        try {
            String str = new BigDecimal(price).divide(new BigDecimal(1000), 2, RoundingMode.HALF_UP).toString();
            if (str.startsWith(".")) {
                str = '0' + str;
            }
            if (str.startsWith("-.")) {
                str = str.replace("-", "-0");
            }

            // A ".00" fraction is dropped before the single-zero trim below, so "2.00" ends as "2"
            // rather than "2.0".
            if (str.endsWith(".00")) {
                str = str.replace(".00", "");
            }

            // With scale 2, at most one trailing zero can remain after the ".00" case, so removing
            // one character is enough: "1.50" becomes "1.5".
            if (str.contains(".") && str.endsWith("0")) {

                str = str.substring(0, str.length() - 1); //去掉最后一个 0；

            }

            return str;
        } catch (Exception e) {
            return "0";
        }

    }

    /**
     * 把输入数字转为long类型（乘以1000）
     *
     * @param str
     * @return
     */
    public static long parseDouble(String str) {
        // Turns entered text into thousandths and truncates anything past three decimals:
        // "12.3456" gives 12345 and "5." gives 5000. An empty string, ".", null or unparsable text
        // give 0 through the checks or the catch.
        try {
            if (str.startsWith(".")) {
                str = '0' + str;
            }
            if (str.startsWith("-.")) {
                str = str.replace("-", "-0");
            }
            // A trailing point gets a zero so "5." parses; a lone "." has already become "0."
            // above and ends up as "0.0".
            if (str.endsWith(".")) {
                str += "0";
            }
            if (str.equals("") || str.equals(".")) {
                str = "0";
            }
            // longValue drops any fraction left after scaling instead of rounding it.
            return new BigDecimal(str).multiply(new BigDecimal(1000)).longValue();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 计算其他金额 和 应收金额 差值
     *
     * @param str1 减数
     * @param str2 被减数
     * @return
     */
    public static double parseDouble(String str1, String str2) {

        // Returns str2 minus str1 as a double, so ("3", "10") gives 7.0. An empty or unparsable
        // operand is logged and counted as zero.
        if (TextUtils.isEmpty(str1)) {
            str1 = "0";
        }

        BigDecimal bigDecimal1 = BigDecimal.ZERO;

        try {
            bigDecimal1 = new BigDecimal(str1);
        } catch (Exception e) {

            LogUtil.i("parseDouble error ", e.toString());
        }

        if (TextUtils.isEmpty(str2)) {
            str2 = "0";
        }

        BigDecimal bigDecimal2 = BigDecimal.ZERO;
        try {

            bigDecimal2 = new BigDecimal(str2);
        } catch (Exception e) {

            LogUtil.i("parseDouble error ", e.toString());
        }

        return bigDecimal2.subtract(bigDecimal1).doubleValue();

    }

    /**
     * 把输入数字转为Double类型
     *
     * @param str
     * @return
     */

    public static double parseDouble2(String str) {
        // Same normalisation as the one-argument parseDouble, but without the scaling. Only
        // NumberFormatException is caught, so a null string throws from startsWith.
        try {
            if (str.startsWith(".")) {
                str = '0' + str;
            }
            if (str.startsWith("-.")) {
                str = str.replace("-", "-0");
            }
            if (str.endsWith(".")) {
                str += "0";
            }
            if (str.equals("") || str.equals(".")) {
                str = "0";
            }
            return new BigDecimal(str).doubleValue();
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * 将String类型转为long类型
     *
     * @param str
     * @return
     */
    public static long parseLong(String str) {

        // An empty string or unparsable text gives 0, and longValue truncates a fraction, so
        // "12.9" gives 12.
        if (TextUtils.isEmpty(str)) {
            str = "0";
        }

        BigDecimal bigDecimal1 = BigDecimal.ZERO;

        try {
            bigDecimal1 = new BigDecimal(str);
        } catch (Exception e) {

            LogUtil.i("parseDouble error ", e.toString());
        }

        return bigDecimal1.longValue();
    }

    /**
     * Builds a discount label from a rate on a ten-point scale, where both 10 and 0 give the
     * default label. A rate below 1 keeps its decimal, so 0.5 gives "0.5折". Otherwise a whole rate
     * drops ".0" (8.0 gives "8折") and a fractional one drops the point (8.5 gives "85折").
     */
    private static String getZhekou(BigDecimal discountRate) {
        String str = "无折扣";
        try {
            if (discountRate.doubleValue() == 10 || discountRate.doubleValue() == 0) {
                // 无折扣
            } else {
                double rate = discountRate.doubleValue();
                String rateStr = rate + "";
                // replaceAll takes a regular expression, so ".0" matches any character followed by
                // 0, not only a literal ".0".
                str = rate < 1 ? rate + "折" : (rateStr.endsWith(".0") ? rateStr.replaceAll(".0", "") : rateStr.replaceAll("\\.", "")) + "折";
            }
        } catch (Exception e) {
        }
        return str;
    }

    public static String getZhekou(int discountRate) {
        try {
            // The argument is ten times the rate: 85 becomes 8.5 and "85折", while 100 becomes 10.0
            // and the default label.
            return getZhekou(new BigDecimal(discountRate).divide(new BigDecimal(10), 1, BigDecimal.ROUND_HALF_UP));
        } catch (Exception e) {
            return "无折扣";
        }
    }

    public static String getZhekou(long total, long discountMoney) {
        try {
            // The rate is discountMoney times ten over total, so 850 of 1000 gives 8.5. A zero
            // total throws ArithmeticException, which returns the default label.
            return getZhekou(new BigDecimal(discountMoney).multiply(new BigDecimal(10)).divide(new BigDecimal(total), 1, BigDecimal.ROUND_HALF_UP));
        } catch (Exception e) {
            return "无折扣";
        }
    }

    public static String getPercentage(long total, long discount) {
        try {
            // The ratio is rounded to two decimals before scaling to percent, so 333 of 1000 gives
            // 0.33 and then "33%". Results are clamped to 0..100, and a zero total lands in the
            // catch as "100%".
            long percentage = new BigDecimal(discount).divide(new BigDecimal(total), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).longValue();
            if (percentage < 0) {
                return String.format("%s%%", 0);
            }
            if (percentage >= 100) {
                return String.format("%s%%", 100);
            }
            return String.format("%s%%", percentage);
        } catch (Exception e) {
            return "100%";
        }
    }

    public static String getPrintZhekou(long total, long discount) {
        try {
            // Same ratio as getPercentage but without clamping: 850 of 1000 gives "85%", and
            // exactly 100 gives the no-discount label.
            int percentage = new BigDecimal(discount).divide(new BigDecimal(total), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue();
            if (percentage == 100) {
                return "无折扣";
            }
            return percentage + "%";
        } catch (Exception e) {
            return "无折扣";
        }
    }

    public static String getGoodCount(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "0";
        }
        str += "";
        // Strips a trailing ".0" so that "3.0" shows as "3", while "2.5" is left unchanged.
        if (str.endsWith(".0")) {
            str = str.substring(0, str.indexOf(".0"));
        }
        return str;
    }

    public static int getInt(String str) {
        if (str == null || str.equals(""))
            return 0;
        try {
            // intValue truncates, so "7.9" gives 7; unparsable text gives 0.
            return new BigDecimal(str).intValue();

        } catch (Exception e) {
            return 0;
        }
    }
}
