/*
 * Stores rows of the carfriendscircledynamic table behind a content provider. A UriMatcher sends
 * the bare table path to code 1 and a path ending in a numeric _id to code 2. The db helper built
 * in onCreate supplies a readable or writable database to every later call. insert requires every
 * column listed by CarFriendsCircleDynamicColumns and returns the new row's URI. query, update and
 * delete accept either URI form, and the writes notify the resolver so cursors registered by query
 * learn of changes.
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

import java.io.File;

public class CarFriendsCircleDynamicProvider extends ContentProvider {

	public static Uri   CONTENT_URI = Uri.parse("content://com.evvaro.chemi.db.CarFriendsCircleDynamicProvider" + File.separator + "carfriendscircledynamic");
	
	/**
	 * Filled by the static block below when the class loads; match returns NO_MATCH (-1) for any
	 * URI outside the two patterns.
	 */
	private static UriMatcher URI_MATCHER  = new UriMatcher(UriMatcher.NO_MATCH); 
	
	private CarFriendsCircleDynamicDbHelper dbHelper;
	
	static {
		URI_MATCHER.addURI("com.evvaro.chemi.db.CarFriendsCircleDynamicProvider", "carfriendscircledynamic", 1);
		URI_MATCHER.addURI("com.evvaro.chemi.db.CarFriendsCircleDynamicProvider", "carfriendscircledynamic/#", 2);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		int rowsAffected = -1;
		switch (URI_MATCHER.match(uri)) {
			case 1:
				rowsAffected = db.delete("carfriendscircledynamic", selection, selectionArgs);
				break;
			case 2:
				String rowId = uri.getPathSegments().get(1);
				// The row id goes in as a literal, so selectionArgs serve only the caller's extra
				// selection; for example id 3 with "userId=?" gives "_id=3 AND (userId=?)" with
				// one argument.
				StringBuilder whereClause = new StringBuilder().append("_id=" + rowId);
				if (!TextUtils.isEmpty(selection)) {
					whereClause.append(" AND (" + selection + ")");
				}
				
				rowsAffected = db.delete("carfriendscircledynamic", whereClause.toString(), selectionArgs);
				break;
			default:
				throw new IllegalArgumentException("Cannot delete from URL: " + uri);
			
		}
		
		// Notification is sent whether or not any row was deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsAffected;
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
				throw new IllegalArgumentException("Unknow URL");
		}
		
		
		return result;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (URI_MATCHER.match(uri) != 1) {
			throw new IllegalArgumentException("Cannot insert into URL: " + uri);
		}
		
		ContentValues copyOfValues;
		// Copying leaves the caller's ContentValues untouched and turns null into an empty set,
		// which then fails the column check below.
		if (values != null) {
			copyOfValues = new ContentValues(values);
		} else {
			copyOfValues = new ContentValues();
		}
		
		// Each listed column must be present as a key, even one put with a null value; the first
		// absent column aborts the insert before the database is opened.
		for (String columnName : CarFriendsCircleDynamicColumns.getColumnNames()) {
			if (!copyOfValues.containsKey(columnName)) {
				throw new IllegalArgumentException("Missing colum: " + columnName);
			}
		}
		
		SQLiteDatabase db    = dbHelper.getWritableDatabase();
		// _id is the column SQLite fills with NULL when the values are empty; a failed insert
		// returns -1, which is turned into an SQLiteException.
		long           rowId = db.insert("carfriendscircledynamic", "_id", copyOfValues);
		if (rowId < 0) {
			throw new SQLiteException("Failed to insert row into " + uri);
		}
		
		Uri insertedDynamicUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
		// Notifies the new row's URI; cursors from query observe descendants of their URI, so a
		// cursor on the table URI is reached too.
		getContext().getContentResolver().notifyChange(insertedDynamicUri, null);
		return insertedDynamicUri;
	}
	

	@Override
	public boolean onCreate() {
		dbHelper = new CarFriendsCircleDynamicDbHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		switch (URI_MATCHER.match(uri)) {
			case 1:
				qb.setTables("carfriendscircledynamic");
				break;
			case 2:
				qb.setTables("carfriendscircledynamic");
				qb.appendWhere("_id=");
				qb.appendWhere(uri.getPathSegments().get(1));
				break;
			default:
				throw new IllegalArgumentException("Unknow URL " + uri);
		}
		
		if (TextUtils.isEmpty(sortOrder)) {
			// Ascending _id is the default order.
			sortOrder = "_id ASC";
		}
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The builder's _id restriction is ANDed with the caller's selection, and selectionArgs
		// bind that selection's placeholders.
		Cursor         c  = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
		
		if (c == null) {
			Log.e("chemi", "ChatProvider.query failed");
		} else {
			c.setNotificationUri(getContext().getContentResolver(), uri);
		}
		
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int matchCode = URI_MATCHER.match(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		int rowsAffected = -1;
		switch (matchCode) { 
			case 1:
				rowsAffected = db.update("carfriendscircledynamic", values, selection, selectionArgs);
				break;
			case 2:
				// The matcher allows only digits here; the clause uses the parsed id alone, so for
				// a single-row update the caller's selection and arguments are ignored.
				String whereClause = "_id=" + Long.parseLong(uri.getPathSegments().get(1));
				rowsAffected = db.update("carfriendscircledynamic", values, whereClause, null);
				break;
			default:
				throw new UnsupportedOperationException("Cannot update URL: " + uri);
		}
		
		// Notifies the URI as given, whole table or one row, after the update.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsAffected;
	}

}
