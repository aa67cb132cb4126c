/*
 * Owns notice.db at version 4 and its notice table. onUpgrade calls onCreate, which drops the
 * table first, so stored notices are cleared whenever the version is raised.
 */
package com.evvaro.chemi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

/**
 * 消息/通知表结构
 */
public class NoticeDbHelper extends SQLiteOpenHelper {

	public NoticeDbHelper(Context context) {
		super(context, "notice.db", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS notice");//若存在就删除
		// Flags such as isReaded and isArgeen, and creationTime, are INTEGER, so they can be
		// filtered and sorted numerically.
		String sql = "CREATE TABLE IF NOT EXISTS notice ("
				+ BaseColumns._ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "loginAccount TEXT,"
				+ "messageId TEXT,"
				+ "typeId INTEGER,"
				+ "type_nick TEXT,"
				+ "fromJid TEXT,"
				+ "roomId INTEGER,"
				+ "fromDisplayName TEXT,"
				+ "toJid TEXT,"
				+ "content TEXT,"
				+ "isReaded INTEGER,"
				+ "creationTime INTEGER,"
				+ "activityId INTEGER,"
				+ "isArgeen INTEGER"
				+ ");";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}
}
