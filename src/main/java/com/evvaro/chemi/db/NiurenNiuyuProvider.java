/*
 * Plugs the niurenniuyu table into TableProvider; NiuyuColumns lists the columns every insert must
 * carry, and NiuyuDbHelper is created once in onCreate.
 */
package com.evvaro.chemi.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Serves the cached niuren articles, the "niurenniuyu" table of NiuyuDbHelper.
 */
public class NiurenNiuyuProvider extends TableProvider {

	public static final String AUTHORITY = "com.evvaro.chemi.db.NiurenNiuyuProvider";

	public static final Uri contentUri = Uri.parse("content://" + AUTHORITY + "/niurenniuyu");

	public NiurenNiuyuProvider() {
		super(AUTHORITY, "niurenniuyu", NiuyuColumns.getColumnNames());
	}

	@Override
	protected SQLiteOpenHelper createHelper(Context context) {
		return new NiuyuDbHelper(context);
	}
}
