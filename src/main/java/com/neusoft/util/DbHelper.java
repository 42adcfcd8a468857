/*
 * Defines the schema of AnyMed.db at version 5: a city table, a department table and a message
 * table. Apart from the auto-numbered messageId, every column is text.
 */
package com.neusoft.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
	private final static String DB_NAME = "AnyMed.db";
	private final static String TABLE_NAME_CITY = "tb_city";
	private final static String TABLE_NAME_DEPT = "tb_department";
	private final static String TABLE_NAME_MESSAGE = "tb_message";
	private final static String TABLE_SERVICECODE = "tb_servicecode";
	/**
	 * Raising this number makes Android call onUpgrade with the old number on the next open.
	 */
	private final static int version = 5;
	
	public DbHelper(Context context) {
		super(context, DB_NAME, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 城市表
		String createCitySql = "CREATE TABLE " + TABLE_NAME_CITY
				+ " (cityId text, city text, province text, provinceId text, timeStamp text);";
		// 科室表
		String createDeptSql = "CREATE TABLE " + TABLE_NAME_DEPT
				+ " (hospId text, deptName text, deptId text, isHot text, enable text, notice text, " +
						"timeStamp text);";
		// 消息表
		String createMessageSql = "CREATE TABLE " + TABLE_NAME_MESSAGE
				+ " (orderId text, messageId INTEGER PRIMARY KEY AUTOINCREMENT, time text, status text, messageType text, userId text, patientId text,"
				+ " isRead text, message text, guid text, reportType text, msgDate text, regId text, hospId text);";
		
		// Runs only when the database file does not yet exist, or when onUpgrade calls it after
		// dropping the tables.
		db.execSQL(createCitySql);
		db.execSQL(createDeptSql);
		db.execSQL(createMessageSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A device at version 3, for example, loses all stored cities, departments and messages
		// here before the tables are rebuilt empty. Upgrades starting from version 5 or later
		// leave the tables untouched.
		if (oldVersion < 5) {
			//若需更新城市表或部门表，则需删除原表
			db.execSQL("DROP TABLE " + TABLE_NAME_CITY);
			db.execSQL("DROP TABLE " + TABLE_NAME_DEPT);
			db.execSQL("DROP TABLE " + TABLE_NAME_MESSAGE);
			onCreate(db);
		}
	}

}
