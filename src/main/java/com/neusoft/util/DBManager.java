/*
 * Stores and reads push messages in tb_message of the database that DbHelper defines. The
 * constructor opens one writable connection, and every later method uses it. The add method writes
 * rows, the three update methods change flags by guid or regId, and query returns one user's rows
 * as string maps.
 */
package com.neusoft.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBManager {
	private DbHelper helper;
	private SQLiteDatabase db;
	private final static String TABLE_NAME_MESSAGE = "tb_message";
	private final static String TABLE_SERVICECODE = "tb_servicecode";
	public DBManager(Context context) {
		helper = new DbHelper(context);
		// Opening the database here runs DbHelper's onCreate or onUpgrade when the file is missing
		// or older than its version.
		db = helper.getWritableDatabase();
	}

	/**
	 * 向消息表中添加数据
	 * @param map
	 */
	public void add(Map<String, String> map) {
		// A key absent from the map stores NULL in its column; messageId is never set here because
		// the table assigns it through AUTOINCREMENT.
		ContentValues cv = new ContentValues();
		cv.put("orderId", map.get("orderId"));
		cv.put("time", map.get("time"));
		cv.put("status", map.get("status"));
		cv.put("messageType", map.get("messageType"));
		cv.put("userId", map.get("userId"));
		cv.put("patientId", map.get("patientId"));
		cv.put("isRead", map.get("isRead"));
		cv.put("reportType", map.get("reportType"));
		cv.put("message", map.get("message"));
		cv.put("guid", map.get("guid"));
		cv.put("msgDate", map.get("msgDate"));
		cv.put("regId", map.get("regId"));
		cv.put("hospId", map.get("hospId"));
		
		db.insert(TABLE_NAME_MESSAGE, null, cv);
	}

	public void  updateIsRead(String messageId){
		ContentValues cv = new ContentValues();
		cv.put("isRead", "true");
		// String.valueOf turns a null id into the text "null", so such a call matches only rows
		// whose guid is literally that text.
		String[] params = new String[]{String.valueOf(messageId)};
		// The value "true" is stored as text, so readers must compare strings; every row sharing
		// the guid is updated.
		db.update(TABLE_NAME_MESSAGE, cv, "guid = ?", params);
	}
	public void  updateTreatIsRead(String regId){
		ContentValues cv = new ContentValues();
		cv.put("isRead", "true");
		String[] params = new String[]{String.valueOf(regId)};
		// Marks every message of one registration as read at once, not just one row.
		db.update(TABLE_NAME_MESSAGE, cv, "regId = ?", params);
	}
	public void  updateIsPay(String messageId){
		ContentValues cv = new ContentValues();
		// Sets messageType to the text "1" for all rows with this guid.
		cv.put("messageType", "1");
		String[] params = new String[]{String.valueOf(messageId)};
		db.update(TABLE_NAME_MESSAGE, cv, "guid = ?", params);
	}
	
	/**
	 * 从消息表中查询数据
	 * @param userId
	 * @return
	 */
	public List<Map<String, Object>> query(String userId) {
		List<Map<String, Object>> messageList = new ArrayList<Map<String, Object>>();
		// Sorting by messageId descending puts the newest insert first, since AUTOINCREMENT ids
		// only grow.
		Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME_MESSAGE + " where userId = ? order by messageId desc", new String[]{String.valueOf(userId)});
		while (c.moveToNext()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("orderId", c.getString(c.getColumnIndex("orderId")));
			// messageId is an INTEGER column but is read with getString, so callers get its text
			// form.
			map.put("messageId", c.getString(c.getColumnIndex("messageId")));
			map.put("time", c.getString(c.getColumnIndex("time")));
			map.put("status", c.getString(c.getColumnIndex("status")));
			map.put("messageType", c.getString(c.getColumnIndex("messageType")));
			map.put("userId", c.getString(c.getColumnIndex("userId")));
			map.put("patientId", c.getString(c.getColumnIndex("patientId")));
			map.put("isRead", c.getString(c.getColumnIndex("isRead")));
			map.put("message", c.getString(c.getColumnIndex("message")));
			map.put("guid", c.getString(c.getColumnIndex("guid")));
			map.put("reportType", c.getString(c.getColumnIndex("reportType")));
			map.put("msgDate", c.getString(c.getColumnIndex("msgDate")));
			map.put("regId", c.getString(c.getColumnIndex("regId")));
			map.put("hospId", c.getString(c.getColumnIndex("hospId")));
			messageList.add(map);
		}
		// Returns an empty list, never null, when the user has no messages.
		return messageList;
	}
}
