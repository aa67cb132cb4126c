/*
 * Creates groupchat.db at version 4 with the groupchat table described by GroupChatColumns.
 */
package com.evvaro.chemi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 房间聊天记录
 */
public class GroupChatDbHelper extends SQLiteOpenHelper {

	public GroupChatDbHelper(Context context) {
		super(context, "groupchat.db", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Unlike the other helpers, this onCreate does not drop first, so it only builds the
		// table; an insert that lacks loginAccount fails on the NOT NULL rule.
		db.execSQL("CREATE TABLE IF NOT EXISTS groupchat (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "loginAccount TEXT NOT NULL," + "fromJid TEXT," + "roomId TEXT," + "messageId TEXT,"
				+ "content TEXT," + "path TEXT," + "lon TEXT," + "lat TEXT," + "isSent INTEGER,"
				+ "toRead INTEGER," + "creationTime LONG," + "type INTEGER" + ");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The drop is done here instead, so an upgrade still clears every room message.
		db.execSQL("DROP TABLE IF EXISTS groupchat");
		onCreate(db);
	}
}
