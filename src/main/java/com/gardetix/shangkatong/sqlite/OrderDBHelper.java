/*
 * Process-wide SQLite helper for skt.db, which holds one table of order JSON strings tagged by
 * login name. getInstance lazily creates the shared helper under a class lock. close() drops that
 * instance, so the next getInstance call builds a fresh one.
 */
package com.gardetix.shangkatong.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OrderDBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "skt.db"; // 数据库名字
	/**
	 * Bracketed because ORDER is an SQL keyword, so the name must be quoted in every statement.
	 */
	public static final String TABLE_NAME = "[order]"; // 数据表名字
	private static final int DB_VERSION = 2; // 数据库版本

	private static OrderDBHelper mInstance = null; // 数据库帮助器的实例

	public static synchronized OrderDBHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new OrderDBHelper(context);
		}

		return mInstance;

	}

	// 类的构造函数
	private OrderDBHelper(Context context) {

		// 参数说明：第一个是上下文对象，第二个是数据库名称，第三个是游标工厂，第四个是数据库的版本号
		super(context, DB_NAME, null, DB_VERSION);

	}

	// 当数据库首次被创建的时候调用
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(" CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, loginName TEXT , datajson TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version increase drops the table and recreates it, losing all stored orders.
		if (newVersion > oldVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(db);
		}
	}

	
	@Override
	public void close() {
		mInstance = null;
		super.close();
	}

}
