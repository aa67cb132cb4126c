/*
 * Owns individual.db at schema version 4, with one individual table whose columns are the names
 * IndividualColumns lists plus an autoincrement _id. SQLiteOpenHelper calls onCreate on first open
 * and onUpgrade when the stored version is older than 4. Both paths end in the same drop and
 * rebuild, so an upgrade empties the table instead of migrating rows.
 */
package com.evvaro.chemi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

class IndividualDbHelper extends SQLiteOpenHelper {

	public IndividualDbHelper(Context context) {
		super(context, "individual.db", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Dropping first lets onUpgrade reuse this method; otherwise the IF NOT EXISTS below would
		// keep the old table with its old columns.
		db.execSQL("DROP TABLE IF EXISTS individual");//若存在就删除
		// Counts such as fansCount use TEXT, so SQL ordering on them is textual: "10" sorts before
		// "9".
		String sql = "CREATE TABLE IF NOT EXISTS individual ("
				+ BaseColumns._ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"

				+ "isFull INTEGER,"
				+ "backgroundContainer TEXT,"
				
				+ "userAccountId TEXT,"
				+ "displayName TEXT,"
				+ "jid INTEGER,"
				+ "userId INTEGER,"
				+ "sex INTEGER,"
				+ "age INTEGER,"
				+ "isNiuRen INTEGER,"
				+ "birthday INTEGER,"
				+ "avatar TEXT,"
				+ "signature TEXT,"
				+ "address TEXT,"
				+ "plateNumber TEXT,"
				+ "identityKind INTEGER,"
				+ "identityKind_ TEXT,"
				+ "drivingYearsKind INTEGER,"
				+ "drivingYearsKind_ TEXT,"
				+ "carOwnerCertFlag INTEGER,"
				+ "favoriteCarSeriesIds_Str TEXT,"
				+ "favoriteSeriesName TEXT,"
				+ "favoriteBrandIds_Str TEXT,"
				+ "favoriteBrandLogo TEXT,"
				+ "favoriteBrandLogo26 TEXT,"
				+ "favoriteBrandLogo39 TEXT,"
				+ "favoriteBrandName TEXT,"
				+ "hobbyIds TEXT,"
				+ "hobbyIds_ TEXT,"
				+ "relationForObserver INTEGER,"
				+ "relationForObserver_ TEXT,"
				
				+ "lastLocationLon TEXT,"
				+ "lastLocationLat TEXT,"
				+ "lastLocationUpdateTime TEXT,"
				+ "distanceForMeKm TEXT,"
				+ "fansCount TEXT,"
				+ "idolCount TEXT,"
				+ "joinedGroupCount TEXT,"
				
				+ "redMan TEXT,"
				+ "occupationId_ TEXT,"
				+ "occupationId TEXT,"
				+ "occupationCertFlag TEXT,"
				+ "makeName TEXT,"
				+ "makeId INTEGER,"
				+ "companyName TEXT,"
				+ "positionName TEXT,"
				
				+ "insertTime" + " TIMESTAMP" + ");";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Version numbers are ignored, so every upgrade discards all cached individuals.
		onCreate(db);
	}
}
