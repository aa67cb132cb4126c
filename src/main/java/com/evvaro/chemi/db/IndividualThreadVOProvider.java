/*
 * Binds TableProvider to the individualthreadvo table. The constructor supplies the authority, the
 * table name and the columns every insert must carry, and createHelper opens the database through
 * IndividualThreadVoDbHelper when the provider is created.
 */
package com.evvaro.chemi.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Serves the cached articles of the home page, the "individualthreadvo" table of IndividualThreadVoDbHelper.
 */
public class IndividualThreadVOProvider extends TableProvider {

	public static final String AUTHORITY = "com.evvaro.chemi.db.IndividualThreadVOProvider";

	public static final Uri contentUri = Uri.parse("content://" + AUTHORITY + "/individualthreadvo");

	public IndividualThreadVOProvider() {
		super(AUTHORITY, "individualthreadvo", java.util.Arrays.asList(IndividualThreadVoColumns.getColumnNames()));
	}

	@Override
	protected SQLiteOpenHelper createHelper(Context context) {
		return new IndividualThreadVoDbHelper(context);
	}
}
