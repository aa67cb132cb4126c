/*
 * Plugs the personaldynamic table into TableProvider: PersonalDynamicColumns names the columns
 * each insert must carry, and PersonalDynamicDbHelper opens the database once in onCreate.
 */
package com.evvaro.chemi.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Serves the cached personal dynamics, the "personaldynamic" table of PersonalDynamicDbHelper.
 */
public class PersonalDynamicProvider extends TableProvider {

	public static final String AUTHORITY = "com.evvaro.chemi.db.PersonalDynamicProvider";

	public static final Uri contentUri = Uri.parse("content://" + AUTHORITY + "/personaldynamic");

	public PersonalDynamicProvider() {
		super(AUTHORITY, "personaldynamic", PersonalDynamicColumns.getColumnNames());
	}

	@Override
	protected SQLiteOpenHelper createHelper(Context context) {
		return new PersonalDynamicDbHelper(context);
	}
}
