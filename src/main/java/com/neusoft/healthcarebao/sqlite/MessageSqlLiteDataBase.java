/*
 * Stores and reads chat messages in the SQLite table named by TABLENAME, through the
 * mySQLiteHelper inherited from BaseSqlLiteDatabase. insertMessage turns a ChatMsgEntity into
 * column values, and findChatHistory turns a user's rows back into entities. The "_id" that
 * findChatHistory copies into each entity is the key that the delete and mark-as-read methods
 * take. Each method opens its own database handle from the helper, so no connection is held
 * between calls.
 */
package com.neusoft.healthcarebao.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.neusoft.healthcarebao.entity.ChatMsgEntity;

import java.util.ArrayList;
import java.util.List;

public class MessageSqlLiteDataBase extends BaseSqlLiteDatabase {
	/**
	 * Every query, insert, update and delete in this class goes to this one table, so renaming the
	 * table only needs this value changed.
	 */
	private final String TABLENAME = "messagetable";
	public MessageSqlLiteDataBase(Context context) {
		super(context);
	}

	@Override
	public List<String> SelectData(String id) {
		SQLiteDatabase db = mySQLiteHelper.getReadableDatabase();
		List<String> list = new ArrayList<String>();
		// 第一个参数String：表名
		// 第二个参数String[]:要查询的列名
		// 第三个参数String：查询条件
		// 第四个参数String[]：查询条件的参数
		// 第五个参数String:对查询的结果进行分组
		// 第六个参数String：对分组的结果进行限制
		// 第七个参数String：对查询的结果进行排序
		String[] columns = { "weixinId", "doctormessage", "sendtime" };
		// 获得Cursor对象
		Cursor cursor = db.query(TABLENAME, columns, "weixinId=?",
				new String[] { id }, null, null, null);
		// moveToFirst on an empty result leaves the cursor after the last row, so the loop is
		// skipped and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// Index 1 refers to "doctormessage" in the columns array, so the list holds only the
			// message texts and drops the id and send time.
			list.add(cursor.getString(1));
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return list;
	}

	@Override
	public void UpdateData() {
	}

	@Override
	protected void DeleteData() {
	}

	@Override
	public void SaveData(ContentValues cv) {
		SQLiteDatabase db = mySQLiteHelper.getReadableDatabase();
		db.insert(TABLENAME, null, cv);
		db.close();
	}

	/** 插入一条数据到sqlite中 */
	public void insertMessage(ChatMsgEntity data) {
		SQLiteDatabase db = mySQLiteHelper.getReadableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("userId", data.getToUser());
		cv.put("message", data.getText());
		cv.put("sendtime", data.getDate());
		// Concatenating with "" stores the int message type as text; findChatHistory reads it back
		// with Integer.parseInt, so the column has to hold digits.
		cv.put("messagetype", data.getMessageType()+"");
		// The read flag is stored as "1" or "0", and findChatHistory treats any value other than
		// "0" as read.
		if(data.isReadFlag()){
			cv.put("messagestate", "1");
		}else{
			cv.put("messagestate", "0");
		}
		db.insert(TABLENAME, null, cv);
		db.close();

	}

	/** 查询该用户的对话内容 */
	public List<ChatMsgEntity> findChatHistory(String userId) {
		SQLiteDatabase db = mySQLiteHelper.getReadableDatabase();
		List<ChatMsgEntity> list = new ArrayList<ChatMsgEntity>();

		// 第一个参数String：表名
		// 第二个参数String[]:要查询的列名
		// 第三个参数String：查询条件
		// 第四个参数String[]：查询条件的参数
		// 第五个参数String:对查询的结果进行分组
		// 第六个参数String：对分组的结果进行限制
		// 第七个参数String：对查询的结果进行排序
		String[] columns = { "userId", "message", "messagetype", "sendtime", "messagestate" ,"_id"};
		// 获得Cursor对象
		Cursor cursor = db.query(TABLENAME, columns, "userId=?",
				new String[] { userId }, null, null, null);
		try {
		// A new cursor starts before the first row, so moveToNext visits each row once; the
		// finally block closes the cursor even if parsing a row throws.
		while (cursor.moveToNext()) {
			ChatMsgEntity msgEntity = new ChatMsgEntity();
			// Column index 5 is "_id", and keeping it on the entity lets a caller later pass it to
			// the delete or mark-as-read methods.
			msgEntity.setId( cursor.getString(5).toString());
			msgEntity.setToUser(cursor.getString(0));
			msgEntity.setMessageType(Integer.parseInt(cursor.getString(2)));
			msgEntity.setText(cursor.getString(1));
			msgEntity.setDate(cursor.getString(3));
			if(cursor.getString(4).equals("0")){
				msgEntity.setReadFlag(false);
			}else{
				msgEntity.setReadFlag(true);
			}
			list.add(msgEntity);
			// 遍历出所有记录
		}
		} finally {
			cursor.close();
		}
		db.close();
		return list;
	}
	
	//根据消息_id删除聊天信息
	public int deleteChatMessageByWeixinId(String Id){	
		SQLiteDatabase db = mySQLiteHelper.getReadableDatabase();
		// delete returns the number of rows removed, so 0 means no message had that _id.
		int success=db.delete(TABLENAME, "_id=?", new String[]{Id});
		return success;
	}
	//根据消息_id将聊天记录标记为已读
	public int updateChatMessageByWeixinId(String Id){
		SQLiteDatabase db = mySQLiteHelper.getReadableDatabase();
		String whereClause = "_id=?";
		String[] WhereArgs = {Id};
		ContentValues cv = new ContentValues();
		cv.put("messagestate", "1");
		// Only messagestate is changed, to "1". The return value is the number of rows updated,
		// and it is 0 when the _id does not match.
		int success = db.update(TABLENAME, cv, whereClause, WhereArgs);
		return success;
	}

}
