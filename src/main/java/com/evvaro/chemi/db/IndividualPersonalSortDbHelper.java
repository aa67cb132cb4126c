/*
 * Creates individualpersonalsort.db at version 4 with one individualpersonalsort table that
 * matches IndividualPersonalSortColumns after an autoincrement _id.
 */
package com.evvaro.chemi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class IndividualPersonalSortDbHelper extends SQLiteOpenHelper {

	public IndividualPersonalSortDbHelper(Context context) {
		super(context, "individualpersonalsort.db", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS individualpersonalsort");
		db.execSQL("CREATE TABLE IF NOT EXISTS individualpersonalsort (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "loginAccount TEXT," + "userAccountId TEXT," + "type INTEGER," + "accountIds_ TEXT,"
				+ "insertTime TEXT" + ");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading drops and recreates the table, discarding all rows.
		onCreate(db);
	}

}
