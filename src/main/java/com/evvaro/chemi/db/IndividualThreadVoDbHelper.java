/*
 * Owns individualthreadvo.db at version 4, with one table of thread rows whose columns follow
 * IndividualThreadVoColumns. Creation and upgrade both drop and recreate the table, so stored
 * threads do not survive an upgrade.
 */
package com.evvaro.chemi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class IndividualThreadVoDbHelper extends SQLiteOpenHelper {

	public IndividualThreadVoDbHelper(Context context) {
		super(context, "individualthreadvo.db", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS individualthreadvo");// 若存在就删除
		// LONG is not an SQLite type name, so creationTime gets NUMERIC affinity, which still
		// stores millisecond timestamps as integers; id is a separate column from the local _id
		// key.
		String sql = "CREATE TABLE IF NOT EXISTS individualthreadvo ("
				+ BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "acceptPictorial" + " INTEGER ,"
				+ "attachmentList" + " TEXT,"
				+ "content" + " TEXT,"
				+ "content2" + " TEXT,"
				+ "creationTime" + " LONG,"
				+ "creatorAvatar" + " TEXT,"
				+ "creatorId" + " TEXT,"
				+ "creatorName" + " TEXT,"
				+ "focusFullPath" + " TEXT,"
				+ "focusIndex" + " INTEGER,"
				+ "focusRank" + " TEXT,"
				+ "id" + " INTEGER,"
				+ "kind" + " INTEGER,"
				+ "likeCount" + " INTEGER,"
				+ "remarkCount" + " INTEGER,"
				+ "repostCount" + " INTEGER,"
				+ "sortId" + " INTEGER,"
				+ "sortId_" + " TEXT,"
				+ "title" + " TEXT);";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Rebuilds whatever the old and new versions are.
		onCreate(db);
	}

}
