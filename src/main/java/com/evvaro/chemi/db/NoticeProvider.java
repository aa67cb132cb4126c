/*
 * Plugs the notice table into TableProvider; NoticeColumns lists the columns every insert must
 * carry, and NoticeDbHelper is created once in onCreate.
 */
package com.evvaro.chemi.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Serves the pushed notices, the "notice" table of NoticeDbHelper.
 */
public class NoticeProvider extends TableProvider {

	public static final String AUTHORITY = "com.evvaro.chemi.db.NoticeProvider";

	public static final Uri contentUri = Uri.parse("content://" + AUTHORITY + "/notice");

	public NoticeProvider() {
		super(AUTHORITY, "notice", java.util.Arrays.asList(NoticeColumns.getColumnNames()));
	}

	@Override
	protected SQLiteOpenHelper createHelper(Context context) {
		return new NoticeDbHelper(context);
	}
}
