/*
 * Owns CarFriendsCircleDynamicProvider.db at version 4 and creates its single
 * carfriendscircledynamic table: an autoincrement _id followed by the 34 columns listed in
 * CarFriendsCircleDynamicColumns, nearly all declared TEXT.
 */
package com.evvaro.chemi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CarFriendsCircleDynamicDbHelper extends SQLiteOpenHelper {

	public CarFriendsCircleDynamicDbHelper(Context context) {
		super(context, "CarFriendsCircleDynamicProvider.db", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS carfriendscircledynamic");
		// Only creatorId and type are INTEGER; counts such as likeCount and remarkCount are TEXT,
		// so ordering by them compares strings and puts 10 before 9.
		db.execSQL("CREATE TABLE IF NOT EXISTS carfriendscircledynamic (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "loginAccount TEXT," + "backgroundContainer TEXT," + "address TEXT," + "attachmentList TEXT,"
				+ "provinceName TEXT," + "cityName TEXT," + "brandName TEXT," + "seriesName TEXT," + "content TEXT,"
				+ "creationTime TEXT," + "creatorId INTEGER," + "creatorName TEXT," + "headPhoto TEXT," + "id TEXT,"
				+ "individualRemarkApi1VOList TEXT," + "individualLikeApi1VOList TEXT,"
				+ "individualRepostApi1VOList TEXT," + "individualthreadattachmentApi1VOList TEXT," + "infoId TEXT,"
				+ "infoPreviewFullPath TEXT," + "infoTitle TEXT," + "isLike TEXT," + "lat TEXT," + "likeCount TEXT,"
				+ "lon TEXT," + "refContent TEXT," + "refCreationTime TEXT," + "refCreatorId TEXT,"
				+ "refCreatorName TEXT," + "referenceThreadId TEXT," + "remarkCount TEXT," + "repostAccountIds TEXT,"
				+ "repostCount TEXT," + "type INTEGER" + ");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The drop repeats the first step of onCreate; either way an upgrade discards every cached
		// row.
		db.execSQL("DROP TABLE IF EXISTS carfriendscircledynamic");
		onCreate(db);
	}

}
