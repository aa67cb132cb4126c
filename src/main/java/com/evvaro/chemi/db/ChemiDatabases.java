/*
 * Opens the app-private SQLite database named chemi, creating it if absent, through
 * MyApplication.context, which must already be set; the caller owns the returned handle and closes
 * it.
 */
package com.evvaro.chemi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evvaro.chemi.app.MyApplication;

public class ChemiDatabases {
	/**
	 * 打开Database
	 */
	public static SQLiteDatabase openChemiDatabase() {
		SQLiteDatabase chemiDatabase = null;
		chemiDatabase = MyApplication.context.openOrCreateDatabase("chemi", Context.MODE_PRIVATE, null);
		return chemiDatabase;
	}

}
