/*
 * Owns individualRelationList.db at version 4. Each row stores one account's list of related
 * account ids for one relation type, as a single string.
 */
package com.evvaro.chemi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

class RelationListDbHelper extends SQLiteOpenHelper {

	public RelationListDbHelper(Context context) {
		super(context, "individualRelationList.db", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS individualRelationList");
		// userAccountId and type have INTEGER affinity, so a digit-only account string is stored
		// as a number.
		String sql = "CREATE TABLE IF NOT EXISTS individualRelationList ("
				+ BaseColumns._ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "userAccountId INTEGER,"
				+ "type INTEGER,"
				+ "accountIds_ TEXT,"
				+ "insertTime" + " TIMESTAMP" + ");";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrade drops and recreates the table, clearing every saved list.
		onCreate(db);
	}
}
