/*
 * Owns PersonalDynamicProvider.db at version 4 and creates the personaldynamic table: an
 * autoincrement _id, creatorId as INTEGER, and the other 34 columns from PersonalDynamicColumns as
 * TEXT.
 */
package com.evvaro.chemi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PersonalDynamicDbHelper extends SQLiteOpenHelper {

	public PersonalDynamicDbHelper(Context context) {
		super(context, "PersonalDynamicProvider.db", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS personaldynamic");
		// Numeric fields such as likeCount and remarkCount are TEXT, so ORDER BY on them sorts as
		// strings and puts 10 before 9.
		db.execSQL("CREATE TABLE IF NOT EXISTS personaldynamic (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "loginAccount TEXT," + "backgroundContainer TEXT," + "address TEXT," + "attachmentList TEXT,"
				+ "provinceName TEXT," + "cityName TEXT," + "brandName TEXT," + "seriesName TEXT,"
				+ "content TEXT," + "creationTime TEXT," + "creatorId INTEGER," + "creatorName TEXT,"
				+ "headPhoto TEXT," + "id TEXT," + "individualRemarkApi1VOList TEXT,"
				+ "individualLikeApi1VOList TEXT," + "individualRepostApi1VOList TEXT,"
				+ "individualthreadattachmentApi1VOList TEXT," + "infoId TEXT," + "infoPreviewFullPath TEXT,"
				+ "infoTitle TEXT," + "isLike TEXT," + "lat TEXT," + "likeCount TEXT," + "lon TEXT,"
				+ "refContent TEXT," + "refCreationTime TEXT," + "refCreatorAvatar TEXT,"
				+ "refCreatorId TEXT," + "refCreatorName TEXT," + "referenceThreadId TEXT," + "remarkCount TEXT,"
				+ "repostAccountIds TEXT," + "repostCount TEXT," + "type TEXT" + ");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The drop repeats the first step of onCreate; an upgrade empties the table either way.
		db.execSQL("DROP TABLE IF EXISTS personaldynamic");
		onCreate(db);
	}

}
