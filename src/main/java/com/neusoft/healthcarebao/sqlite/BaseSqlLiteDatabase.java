/*
 * Base class for local message storage. Each instance builds a helper for the "message.db" file at
 * schema version 1. Subclasses implement select, update, delete and save on top of that helper.
 */
package com.neusoft.healthcarebao.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * 本地数据库基类：子类通过mySQLiteHelper取得数据库
 */
public abstract class BaseSqlLiteDatabase {
	private static final String DB_NAME = "message.db";
	private static final int VERSION = 1;

	protected Context context;
	protected SQLiteOpenHelper mySQLiteHelper;

	public BaseSqlLiteDatabase(Context context) {
		this.context = context;
		this.mySQLiteHelper = new MySQLiteHelper(context);
	}

	public abstract List<String> SelectData(String id);

	public abstract void UpdateData();

	protected abstract void DeleteData();

	public abstract void SaveData(ContentValues cv);

	/**
	 * 建表：聊天消息表messagetable
	 */
	private static class MySQLiteHelper extends SQLiteOpenHelper {
		MySQLiteHelper(Context context) {
			super(context, DB_NAME, null, VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file is first created. The table holds one chat message
			// per row, keyed by an auto-increment _id.
			db.execSQL("CREATE TABLE messagetable (_id INTEGER PRIMARY KEY AUTOINCREMENT, weixinId text, "
					+ "doctormessage text, userId text, message text, messagetype text, sendtime text, "
					+ "messagestate text);");
		}

		/**
		 * Left empty: raising VERSION would run this method without changing the schema, so the
		 * existing messagetable would stay as it is.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
