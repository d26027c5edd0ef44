/*
 * Wraps org.json so callers get fallback values instead of exceptions and null checks. The two-key
 * getters chain getModel with a single-key getter, so a null container, a missing outer object and
 * a missing inner key all give the same fallback. The converters move values between JSONArray,
 * JSONObject, Map, List and comma-joined strings.
 */
package com.gardetix.shangkatong.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * org.json读写工具：取不到的字符串为""，取不到的整数为-1，解析失败为null
 */
public class ModelUtil {

    /*************************************** 解析 *****************************************/
    public static JSONObject getModel(String json) {
        // TextUtils.isEmpty covers both null and "", so neither one reaches the parser.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            // Malformed text is reported as null, the same as empty input, so callers cannot tell
            // the two apart.
            return null;
        }
    }

    public static JSONArray getArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /*************************************** 取值 *****************************************/
    public static JSONObject getModel(JSONObject obj, String key) {
        return obj == null ? null : obj.optJSONObject(key);
    }

    public static JSONObject getModel(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }

    public static JSONArray getArrayValue(JSONObject obj, String key) {
        return obj == null ? null : obj.optJSONArray(key);
    }

    public static String getStringValue(JSONObject obj, String key) {
        // toStr turns an absent key or a JSON null into "" and any other value into its toString,
        // so 12 becomes "12".
        return obj == null ? "" : toStr(obj.opt(key));
    }

    public static String getStringValue(JSONArray array, int index) {
        return array == null ? "" : toStr(array.opt(index));
    }

    //取obj中key1对象里的key2
    public static String getStringValue(JSONObject obj, String key1, String key2) {
        return getStringValue(getModel(obj, key1), key2);
    }

    public static int getIntValue(JSONObject obj, String key) {
        // optInt with a fallback of -1 also returns -1 when the value cannot be read as a number,
        // so a stored -1 looks the same as a missing key.
        return obj == null ? -1 : obj.optInt(key, -1);
    }

    public static int getIntValue(JSONObject obj, String key1, String key2) {
        return getIntValue(getModel(obj, key1), key2);
    }

    public static long getLongValue(JSONObject obj, String key) {
        return obj == null ? -1 : obj.optLong(key, -1);
    }

    public static double getDoubleValue(JSONObject obj, String key) {
        return obj == null ? -1 : obj.optDouble(key, -1);
    }

    public static boolean getBooleanValue(JSONObject obj, String key) {
        // A null object or a missing key reads as false.
        return obj != null && obj.optBoolean(key);
    }

    private static String toStr(Object value) {
        // JSONObject.NULL is the single placeholder org.json stores for JSON null, so an identity
        // comparison is enough.
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }

    /*************************************** 赋值 *****************************************/
    public static void setModelValue(JSONObject obj, String key, Object value) {
        if (obj == null) {
            return;
        }
        // put rejects a non-finite double such as NaN. That failure is printed and the object is
        // left unchanged.
        try {
            obj.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*************************************** 转换 *****************************************/
    //每size个对象合成一行，行内依次为model1、model2...
    public static JSONArray getSplitArray(JSONArray array, int size) {
        // Groups the input into rows of size items, keyed model1 to modelN by position within the
        // row. For 5 items and size 2 this gives
        // [{model1:a,model2:b},{model1:c,model2:d},{model1:e}], with the last row short. size must
        // be positive, because i % size divides by it.
        JSONArray rows = new JSONArray();
        JSONObject row = null;
        // A null or empty array yields an empty rows array.
        for (int i = 0; array != null && i < array.length(); i++) {
            if (i % size == 0) {
                row = new JSONObject();
                rows.put(row);
            }
            setModelValue(row, "model" + (i % size + 1), array.opt(i));
        }
        return rows;
    }

    public static Map<String, Object> jsonToMap(JSONObject obj) {
        Map<String, Object> map = new HashMap<>();
        if (obj != null) {
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values go in as org.json holds them, so nested objects stay JSONObject and a
                // JSON null stays JSONObject.NULL.
                map.put(key, obj.opt(key));
            }
        }
        return map;
    }

    public static JSONObject mapToJson(Map<String, Object> map) {
        JSONObject obj = new JSONObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            setModelValue(obj, entry.getKey(), entry.getValue());
        }
        return obj;
    }

    public static JSONArray listToJson(List<String> list) {
        return new JSONArray(list);
    }

    public static List<Object> jsonToList(String json) {
        List<Object> list = new ArrayList<>();
        // Text that is empty or is not a JSON array gives an empty list.
        JSONArray array = getArray(json);
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.opt(i));
        }
        return list;
    }

    public static List<String> jsonToListString(String json) {
        List<String> list = new ArrayList<>();
        JSONArray array = getArray(json);
        for (int i = 0; array != null && i < array.length(); i++) {
            // getStringValue turns null entries into "" and numbers into their text.
            list.add(getStringValue(array, i));
        }
        return list;
    }

    //以逗号连接，如 "a,b,c"
    public static String splitList(List<?> list) {
        return join(list);
    }

    public static String splitSet(Set<?> set) {
        return join(set);
    }

    private static String join(Collection<?> values) {
        // Each element is written with its toString. An empty collection gives "".
        return TextUtils.join(",", values);
    }
}
