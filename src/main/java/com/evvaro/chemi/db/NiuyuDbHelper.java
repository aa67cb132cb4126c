/*
 * Owns NiurenNiuyuProvider.db at version 4, with a niurenniuyu table whose name differs from the
 * file name. Each row carries loginaccount and type next to the post fields, so one table can hold
 * lists for several accounts and categories.
 */
package com.evvaro.chemi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class NiuyuDbHelper extends SQLiteOpenHelper {

	public NiuyuDbHelper(Context context) {
		super(context, "NiurenNiuyuProvider.db", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS niurenniuyu");
		// Only sortId is INTEGER; counts and times are TEXT, so comparing them in SQL compares
		// strings.
		String sql = "CREATE TABLE IF NOT EXISTS niurenniuyu ("
				+BaseColumns._ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "id" +" TEXT,"
				+ "loginaccount" + " TEXT,"
				
				+ "articleCount" + " TEXT,"
				+ "carSeriesIds" + " TEXT,"
				+ "carSeriesName" + " TEXT,"
				+ "content" + " TEXT,"
				+ "contentText" + " TEXT,"
				+ "creationTime" + " TEXT,"
				+ "creatorAccountId" + " TEXT,"
				+ "creatorAvatar" + " TEXT,"
				+ "creatorName" + " TEXT,"

				+ "fansCount" + " TEXT,"
				+ "focusFullPath" + " TEXT,"
				+ "focusRank" + " TEXT,"
				+ "fullPath" + " TEXT,"
				+ "niuRenApplyContent" + " TEXT,"
				+ "previewFullPath" + " TEXT,"
				+ "remarkCount" + " TEXT,"
				+ "repostCount" + " TEXT,"
				
				+ "title" + " TEXT,"
				+ "updateTime" + " TEXT,"
				+ "viewCount" + " TEXT,"
				+ "sortId" + " INTEGER,"// 排序ID
				+ "sortname" + " TEXT,"// 排序名字
				+ "type" + " TEXT"// 分类标识
				+ ");";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The drop here and the one in onCreate together leave an empty table after any upgrade,
		// so all saved posts are lost.
		db.execSQL("DROP TABLE IF EXISTS niurenniuyu");
		onCreate(db);
	}
}
