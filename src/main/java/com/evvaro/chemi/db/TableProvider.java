/*
 * Generic ContentProvider for a single SQLite table. Subclasses supply the authority, the table
 * name, the required columns and a helper factory, and onCreate builds the helper once. Every call
 * first matches the URI to the whole table or to a row path ending in a number, then runs on the
 * helper's database. Changes are announced through the content resolver, so cursors registered by
 * query see them.
 */
package com.evvaro.chemi.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * Serves one table of a helper's database, either whole or one row picked by _id, under
 * content://<authority>/<table>. Selection arguments are bound as given.
 */
public abstract class TableProvider extends ContentProvider {

	private static final int ROWS = 1;
	private static final int ROW_ID = 2;

	private final String table;
	private final Iterable<String> columns;
	private final Uri contentUri;
	private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	private SQLiteOpenHelper dbHelper;

	/** columns: every column an insert must carry (a null value counts). */
	protected TableProvider(String authority, String table, Iterable<String> columns) {
		this.table = table;
		this.columns = columns;
		this.contentUri = Uri.parse("content://" + authority + "/" + table);
		// The # wildcard matches only digits, so .../notice/7 is ROW_ID while .../notice/abc
		// matches nothing and is rejected.
		uriMatcher.addURI(authority, table, ROWS);
		uriMatcher.addURI(authority, table + "/#", ROW_ID);
	}

	protected abstract SQLiteOpenHelper createHelper(Context context);

	@Override
	public boolean onCreate() {
		dbHelper = createHelper(getContext());
		return true;
	}

	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case ROWS:
			// For the notice table a row URI yields vnd.android.cursor.item/vnd.chemi.notice and
			// the table URI the cursor.dir form.
			return "vnd.android.cursor.dir/vnd.chemi." + table;
		case ROW_ID:
			return "vnd.android.cursor.item/vnd.chemi." + table;
		default:
			throw new IllegalArgumentException("Unknow URL " + uri);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(table);
		switch (uriMatcher.match(uri)) {
		case ROWS:
			break;
		case ROW_ID:
			qb.appendWhere("_id=");
			// Segment 0 is the table name and segment 1 the id.
			qb.appendWhere(uri.getPathSegments().get(1));
			break;
		default:
			throw new IllegalArgumentException("Unknow URL " + uri);
		}

		// Without a caller sort order, rows come back in ascending _id order.
		if (TextUtils.isEmpty(sortOrder)) {
			sortOrder = "_id ASC";
		}

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
		if (c == null) {
			Log.e("chemi", getClass().getSimpleName() + ".query failed");
		} else {
			// Cursor notification covers descendants, so the row URIs notified by insert also
			// reach this cursor.
			c.setNotificationUri(getContext().getContentResolver(), uri);
		}
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		if (uriMatcher.match(uri) != ROWS) {
			throw new IllegalArgumentException("Cannot insert into URL: " + uri);
		}

		ContentValues values;
		if (initialValues != null) {
			// Copying leaves the caller's ContentValues untouched; a null argument becomes an
			// empty set, which then fails the column check whenever any column is required.
			values = new ContentValues(initialValues);
		} else {
			values = new ContentValues();
		}

		// Every column the DAO writes must be present (a null value counts).
		for (String colName : columns) {
			if (!values.containsKey(colName)) {
				throw new IllegalArgumentException("Missing colum: " + colName);
			}
		}

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// _id is the null-column hack, used only when values is empty so SQLite still gets a valid
		// INSERT.
		long rowId = db.insert(table, "_id", values);
		// SQLiteDatabase.insert returns -1 on failure, which is turned into an exception rather
		// than a null URI.
		if (rowId < 0) {
			throw new SQLiteException("Failed to insert row into " + uri);
		}

		// For rowId 12 on the notice table this is .../notice/12, and that is the URI notified.
		Uri rowUri = ContentUris.withAppendedId(contentUri, rowId);
		getContext().getContentResolver().notifyChange(rowUri, null);
		return rowUri;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count;
		switch (uriMatcher.match(uri)) {
		case ROWS:
			count = db.update(table, values, selection, selectionArgs);
			break;
		case ROW_ID:
			count = db.update(table, values,
					whereWithId(uri.getPathSegments().get(1), selection), selectionArgs);
			break;
		default:
			throw new UnsupportedOperationException("Cannot update URL: " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count;
		switch (uriMatcher.match(uri)) {
		case ROWS:
			count = db.delete(table, selection, selectionArgs);
			break;
		case ROW_ID:
			count = db.delete(table,
					whereWithId(uri.getPathSegments().get(1), selection), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Cannot delete from URL: " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	/**
	 * "_id=<rowId>", ANDed with the caller's selection when there is one.
	 */
	private static String whereWithId(String rowId, String selection) {
		if (TextUtils.isEmpty(selection)) {
			// Parsing normalises the id, so "05" gives "_id=5"; with selection "read=0" the result
			// is "_id=5 AND (read=0)", and the parentheses keep an OR in the selection from
			// loosening the id condition.
			return "_id=" + Long.parseLong(rowId);
		}
		return "_id=" + Long.parseLong(rowId) + " AND (" + selection + ")";
	}
}
