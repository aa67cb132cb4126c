/*
 * Opens carBrand.db at schema version 4 and builds its single carbrand table, whose columns are
 * CarBrandColumns plus an autoincrement _id.
 */
package com.evvaro.chemi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CarBrandDbHelper extends SQLiteOpenHelper {
	final CarBrandProvider brandProvider;
	
	public CarBrandDbHelper(CarBrandProvider brandProvider, Context context) {
		super(context, "carBrand.db", null, 4);
		this.brandProvider = brandProvider;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Dropping first lets onCreate double as a full reset when onUpgrade calls it.
		db.execSQL("DROP TABLE IF EXISTS carbrand");
		db.execSQL("CREATE TABLE IF NOT EXISTS carbrand (" +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"brandId INTEGER," +
				"brandName TEXT," +
				"firstLetter TEXT," +
				"logo TEXT" +
				");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change wipes every stored brand row and recreates an empty table.
		onCreate(db);
	}

}
