/*
 * Singleton access to the order table. The constructor opens one writable database that every
 * method reuses. Rows are scoped by loginName, and find returns them newest first as maps with id
 * and datajson. close() clears the singleton and closes both the database and the helper, so
 * callers must get a new instance afterwards.
 */
package com.gardetix.shangkatong.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDao {

    /**
     * Shared instance. It is reset to null by close so that getInstance reopens the database.
     */
    private static OrderDao mInstance;
    private SQLiteDatabase db;
    private OrderDBHelper orderDBHelper;// 数据库帮助器的实例

    public static synchronized OrderDao getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new OrderDao(context);
        }

        return mInstance;
    }

    private OrderDao(Context context) {// 获取数据库帮助器的实例
        orderDBHelper = OrderDBHelper.getInstance(context);
        // 打开一个可写的数据库对象
        db = orderDBHelper.getWritableDatabase();
    }

    public void insert(String datajson, String loginName) {
        ContentValues values = new ContentValues();
        values.put("datajson", datajson);
        values.put("loginName", loginName);
        // insertOrThrow raises an SQLException on failure instead of returning -1.
        db.insertOrThrow(OrderDBHelper.TABLE_NAME, null, values);
    }

    public void delete(String id) {
        // id is matched as a string argument. An unknown id deletes nothing.
        db.delete(OrderDBHelper.TABLE_NAME, "id = ?", new String[]{id});
    }

    public void clear(String loginName) {
        // Removes every order stored for this login name.
        db.delete(OrderDBHelper.TABLE_NAME, "loginName = ?", new String[]{loginName});
    }

    public int getCount(String loginName) {
        Cursor c = db.query(OrderDBHelper.TABLE_NAME,
                new String[]{"COUNT(id)"}, "loginName=?", new String[]{loginName}, null, null,
                null);
        int size = 0;
        // COUNT always yields one row. The fallback of 0 only covers a cursor with no rows.
        if (c.moveToFirst()) {
            size = c.getInt(0);
        }
        c.close();
        return size;
    }

    public List<Map<String, String>> find(String loginName) {
        Cursor cursor = db
                .query(OrderDBHelper.TABLE_NAME,
                        new String[]{"id", "datajson"}, "loginName=?",
                        new String[]{loginName}, null, null, "id desc");
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        if (cursor.getCount() > 0) {
            // The cursor starts before the first row, so moveToNext visits every row, from the
            // highest id down.
            while (cursor.moveToNext()) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("id", cursor.getString(0));
                map.put("datajson", cursor.getString(1));
                list.add(map);
            }
        }
        cursor.close();
        return list;
    }

    /**
     * Any reference still held to this instance points at a closed database after this call.
     */
    public synchronized void close() {
        mInstance = null;
        if (db != null) {
            db.close();
        }
        if (orderDBHelper != null) {
            orderDBHelper.close();
        }
    }

}
