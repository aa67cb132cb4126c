/*
 * Manages carSeries.db at version 4 with one carseries table keyed by an autoincrement _id;
 * brandId and carSeriesId are INTEGER, the name and image TEXT.
 */
package com.evvaro.chemi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CarSeriesDbHelper extends SQLiteOpenHelper {
	final CarSeriesProvider seriesProvider;

	public CarSeriesDbHelper(CarSeriesProvider seriesProvider, Context context) {
		super(context, "carSeries.db", null, 4);
		this.seriesProvider = seriesProvider;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS carseries");
		db.execSQL("CREATE TABLE IF NOT EXISTS carseries (" +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"brandId INTEGER," +
				"seriesName TEXT," +
				"carSeriesId INTEGER," +
				"previewImage TEXT" +
				");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// onCreate drops the table before recreating it, so any version change leaves it empty.
		onCreate(db);
	}

}
