/*
 * Serves the carseries table through a content provider. A static UriMatcher maps the table path
 * to code 1 and a path with a trailing numeric _id to code 2, and each method branches on that
 * code. The CarSeriesDbHelper built in onCreate supplies the database for every call. Inserts must
 * carry every column CarSeriesColumns lists. Every write notifies the resolver, and the cursors
 * that query returns are registered to hear it.
 */
package com.evvaro.chemi.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public class CarSeriesProvider extends ContentProvider {

	/**
	 * Static initializers run in textual order, so this matcher and CONTENT_URI exist before the
	 * static block below adds the patterns.
	 */
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	public static final Uri    CONTENT_URI = Uri.parse("content://com.evvaro.chemi.db.CarSeriesProvider/carseries");
	
	private CarSeriesDbHelper dbHelper;
	
	static {
		URI_MATCHER.addURI("com.evvaro.chemi.db.CarSeriesProvider", "carseries", 1);
		URI_MATCHER.addURI("com.evvaro.chemi.db.CarSeriesProvider", "carseries/#", 2);
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int           matchCode = URI_MATCHER.match(uri);
		SQLiteDatabase db       = dbHelper.getWritableDatabase();
		int            affectedRows = 0;
		
		switch (matchCode) {
			case 1:
				affectedRows = db.delete("carseries", selection, selectionArgs);
				break;
			case 2:
				String rowId = uri.getPathSegments().get(1);
				// For row 12 and selection "name=?" the clause becomes "_id=12 AND (name=?)";
				// selectionArgs bind only the caller's placeholders.
				StringBuilder whereClause = new StringBuilder().append("_id=" + rowId);
				if (!TextUtils.isEmpty(selection)) {
					whereClause.append(" AND (" + selection + ")");
				}
				
				affectedRows = db.delete("carseries", whereClause.toString(), selectionArgs);
				break;
			default:
				throw new IllegalArgumentException("Unknow URLL： " + uri);
		}
		
		// Notifies the URI given, whole table or single row, whatever the affected count.
		getContext().getContentResolver().notifyChange(uri, null);
		return affectedRows;
	}

	@Override
	public String getType(Uri uri) {
		String result = "";
		switch (URI_MATCHER.match(uri)) {
			case 1:
				result = "vnd.android.cursor.dir/";
				break;
			case 2:
				result = "vnd.android.cursor.item/";
				break;
			default:
				throw new IllegalArgumentException("Unknow URI: " + uri);
		}
		return result;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (URI_MATCHER.match(uri) != 1) {
			throw new IllegalArgumentException("Cannot insert into URL: " + uri);
		}
		
		ContentValues copyValues;
		if (values == null) {
			copyValues = new ContentValues();
		} else {
			copyValues = new ContentValues(values);
		}
		
		// Every column from CarSeriesColumns is a required key; a null or partial values set
		// throws IllegalArgumentException naming the first missing column.
		for (String columnName : CarSeriesColumns.getColumnNames()) {
			if (!copyValues.containsKey(columnName)) {
				throw new IllegalArgumentException("Missing Column: " + columnName);
			}
		}
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// If the values are empty, SQLite puts NULL into brandId so the row can still be written;
		// -1 signals failure.
		long           rowId = db.insert("carseries", "brandId", copyValues);
		if (rowId < 0) {
			throw new SQLiteException("Failed to insert row into " + uri);
		}
		
		Uri insertedCarUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
		// The returned row URI is also the one notified.
		getContext().getContentResolver().notifyChange(insertedCarUri, null);
		
		return insertedCarUri;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new CarSeriesDbHelper(this, getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb        = new SQLiteQueryBuilder();
		int				   matchCode = URI_MATCHER.match(uri);
		
		switch(matchCode) {
			case 1:
				qb.setTables("carseries");
				break;
			case 2:
				// Holds the numeric _id segment of the URI, such as "4" in .../carseries/4, which
				// becomes the builder's WHERE "_id=4", ANDed with any caller selection.
				String brandId = uri.getPathSegments().get(1);
				qb.setTables("carseries");
				qb.appendWhere("_id=" + brandId);
				break;
			default:
				throw new IllegalArgumentException("Unknow URI: " + uri);
		}
		
		if (TextUtils.isEmpty(sortOrder)) {
			// Ascending _id when the caller gives no order.
			sortOrder = "_id ASC";
		}
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor         c  = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
		
		if (c == null) {
			Log.e("chemi", "注意！！！ --》查询返回的cursor: " + c);
		} else {
			// Ties the cursor to the request URI so later notifyChange calls on it or on its row
			// URIs reach the cursor.
			c.setNotificationUri(getContext().getContentResolver(), uri);
		}
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int matchCode = URI_MATCHER.match(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		int affectedRows = 0;
		switch (matchCode) {
			case 1:
				affectedRows = db.update("carseries", values, selection, selectionArgs);
				break;
			case 2:
				String brandId = uri.getPathSegments().get(1);
				// Only the parsed _id restricts this update; the caller's selection and arguments
				// are dropped.
				affectedRows = db.update("carseries", values, "_id=" + Long.parseLong(brandId), null);
				break;
			default:
				throw new IllegalArgumentException("Unknow URI: " + uri);
		}
		
		getContext().getContentResolver().notifyChange(uri, null);
		return affectedRows;
	}

}
