/*
 * Manages hobby.db at version 4, which holds one hobby table of three TEXT columns after an
 * autoincrement _id.
 */
package com.evvaro.chemi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class HobbyDbHelper extends SQLiteOpenHelper {
	final HobbyProvider hobbyProvider;

	public HobbyDbHelper(HobbyProvider hobbyProvider, Context context) {
		super(context, "hobby.db", null, 4);
		this.hobbyProvider = hobbyProvider;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS hobby");
		db.execSQL("CREATE TABLE IF NOT EXISTS hobby (" +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"extValue TEXT," +
				"optionText TEXT," +
				"optionValue TEXT" +
				");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Because onCreate drops before it creates, any version change clears every stored option.
		onCreate(db);
	}

}
