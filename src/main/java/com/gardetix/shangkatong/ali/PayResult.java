/*
 * Parses a payment result string made of ;-separated key={value} items and keeps only the
 * resultStatus value with its braces removed; null or empty input leaves resultStatus null.
 */
package com.gardetix.shangkatong.ali;

import android.text.TextUtils;

/**
 * 支付宝支付结果，格式如 resultStatus={9000};memo={};result={...}
 */
public class PayResult {

    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // If resultStatus appears in more than one item, the last one wins.
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus=")) {
                resultStatus = getValue(item);
            }
        }
    }

    //取 key={value} 中的value
    private String getValue(String item) {
        // Example: "resultStatus={9000}" becomes "{9000}" after the first '=', then "9000"; a
        // value that lacks either brace is returned unchanged.
        String value = item.substring(item.indexOf('=') + 1);
        if (value.startsWith("{") && value.endsWith("}")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
