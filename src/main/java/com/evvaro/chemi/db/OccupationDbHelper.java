/*
 * Creates occupation.db at version 4 with one occupation table of seven data columns after an
 * autoincrement _id.
 */
package com.evvaro.chemi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OccupationDbHelper extends SQLiteOpenHelper {

	public OccupationDbHelper(Context context) {
		super(context, "occupation.db", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS occupation");
		db.execSQL("CREATE TABLE IF NOT EXISTS occupation (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT," + "id INTEGER,"
				+ "type INTEGER," + "name TEXT," + "total INTEGER," + "creationTime LONG," + "chooseVendor INTEGER,"
				+ "vendorName TEXT" + ");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// onCreate drops the table first, so any version change discards all stored rows.
		onCreate(db);
	}

}
