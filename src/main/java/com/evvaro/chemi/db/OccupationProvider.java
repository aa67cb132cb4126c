/*
 * Plugs the occupation table into TableProvider: OccupationColumns names the columns each insert
 * must carry, and OccupationDbHelper opens the database once in onCreate.
 */
package com.evvaro.chemi.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Serves the cached occupations, the "occupation" table of OccupationDbHelper.
 */
public class OccupationProvider extends TableProvider {

	public static final String AUTHORITY = "com.evvaro.chemi.db.OccupationProvider";

	public static final Uri contentUri = Uri.parse("content://" + AUTHORITY + "/occupation");

	public OccupationProvider() {
		super(AUTHORITY, "occupation", java.util.Arrays.asList(OccupationColumns.getColumnNames()));
	}

	@Override
	protected SQLiteOpenHelper createHelper(Context context) {
		return new OccupationDbHelper(context);
	}
}
