/*
 * Creates chat.db at version 4 with a chat table whose columns match ChatColumns after an
 * autoincrement _id.
 */
package com.evvaro.chemi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class ChatDbHelper extends SQLiteOpenHelper {

	public ChatDbHelper(Context context) {
		super(context, "chat.db", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS chat");
		// creationTime is declared LONG, which SQLite gives NUMERIC affinity, so numeric
		// timestamps stay numbers and sort numerically; the four flags are INTEGER.
		db.execSQL("CREATE TABLE IF NOT EXISTS chat (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "loginAccount TEXT," + "fromJid TEXT," + "fromDisplayName TEXT," + "toJid TEXT,"
				+ "messageId TEXT," + "content TEXT," + "path TEXT," + "lon TEXT," + "lat TEXT," + "isSent INTEGER,"
				+ "isReceived INTEGER," + "fromRead INTEGER," + "toRead INTEGER," + "creationTime LONG,"
				+ "type INTEGER" + ");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading drops and recreates the table, so all stored message history is lost.
		onCreate(db);
	}

}
