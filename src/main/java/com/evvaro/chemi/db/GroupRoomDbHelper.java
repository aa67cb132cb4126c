/*
 * Builds groupRoom.db at version 4 with a single grouproom table that matches GroupRoomColumns
 * after an autoincrement _id.
 */
package com.evvaro.chemi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GroupRoomDbHelper extends SQLiteOpenHelper {
	final GroupRoomProvider roomProvider;

	public GroupRoomDbHelper(GroupRoomProvider roomProvider, Context context) {
		super(context, "groupRoom.db", null, 4);
		this.roomProvider = roomProvider;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS grouproom");
		// memberMap is declared Text. SQLite type names ignore case, so it gets TEXT affinity like
		// the others, while creationTime LONG gets NUMERIC affinity.
		db.execSQL("CREATE TABLE IF NOT EXISTS grouproom ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT," + "loginAcount TEXT," + "accountId INTEGER,"
				+ "address TEXT," + "avatar TEXT," + "backGroundAvatar TEXT," + "creationTime LONG,"
				+ "creatorJid TEXT," + "description TEXT," + "distanceForMeKm TEXT," + "level INTEGER,"
				+ "memberMap Text," + "naturalName TEXT," + "owner TEXT," + "pguid TEXT," + "roomId INTEGER,"
				+ "roomLat TEXT," + "roomLon TEXT," + "size INTEGER," + "tag TEXT," + "totalMembers INTEGER,"
				+ "type INTEGER," + "provinceId INTEGER," + "joined INTEGER," + "members TEXT" + ");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// onCreate starts with its own drop, so a version change empties the cached rooms.
		onCreate(db);
	}

}
