/*
 * Creates vehicle.db at version 4 with the vehicle table that VehicleProvider reads and writes;
 * its columns match VehicleColumns after an autoincrement _id.
 */
package com.evvaro.chemi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class VehicleDbHelper extends SQLiteOpenHelper {

	public VehicleDbHelper(Context context) {
		super(context, "vehicle.db", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS vehicle");
		// insertTime is declared TIMESTAMP, which SQLite gives NUMERIC affinity; it has no
		// default, so each row holds whatever value the caller inserts.
		db.execSQL("CREATE TABLE IF NOT EXISTS vehicle (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT," + "userAccountId INTEGER,"
				+ "displayName TEXT," + "jid INTEGER," + "sex INTEGER," + "age INTEGER," + "avatar TEXT,"
				+ "signature TEXT," + "identityKind INTEGER," + "identityKind_ TEXT," + "carOwnerCertFlag INTEGER,"
				+ "favoriteBrandLogo TEXT," + "favoriteBrandName TEXT," + "lastLocationLon TEXT," + "lastLocationLat TEXT,"
				+ "lastLocationUpdateTime TEXT," + "distanceForMeKm TEXT," + "insertTime TIMESTAMP" 
				+ ");");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// onCreate drops first, so upgrading clears all cached vehicle rows.
		onCreate(db);
	}
}
