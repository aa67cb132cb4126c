/*
 * Exposes the carbrand SQLite table through a content provider. A static UriMatcher resolves each
 * request URI either to the whole table (code 1) or to one row picked by its numeric _id (code 2).
 * Every method takes its database from the helper built in onCreate, which the framework calls
 * before any request. Each write notifies the content resolver after the database call. query
 * registers its cursor for those notifications, so cursors read through this provider hear of
 * later inserts, updates and deletes.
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

import com.evvaro.chemi.util.ConvertUtils;

public class CarBrandProvider extends ContentProvider {

	public static final Uri   CONTENT_URI  		   = Uri.parse("content://com.evvaro.chemi.db.CarBrandProvider/carbrand");
	
	private static UriMatcher URI_MATCHER 		   = null;
	
	private CarBrandDbHelper dbHelper;
	
	static {
		// NO_MATCH makes any other URI return -1, which each method's default branch turns into an
		// exception; the "#" pattern admits only a digit segment, so code 2 guarantees
		// getPathSegments().get(1) is numeric.
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
		URI_MATCHER.addURI("com.evvaro.chemi.db.CarBrandProvider", "carbrand", 1);
		URI_MATCHER.addURI("com.evvaro.chemi.db.CarBrandProvider", "carbrand/#", 2);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int matchCode = URI_MATCHER.match(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		int rowsAffected = -1;
		switch (matchCode) {
			case 1:
				rowsAffected = db.delete("carbrand", selection, selectionArgs);
				break;
			case 2:
				String rowId = uri.getPathSegments().get(1);
				// The id goes into the clause as a literal, so selectionArgs bind only the
				// caller's placeholders; for id 5 and selection "name=?" the clause is "_id=5 AND
				// (name=?)".
				StringBuilder whereClause = new StringBuilder().append("_id=" + rowId);
				if (!TextUtils.isEmpty(selection)) {
					whereClause.append(" AND (" + selection + ")");
				}
				
				rowsAffected = db.delete("carbrand", whereClause.toString(), selectionArgs);
				break;
			default:
				throw new IllegalArgumentException("Unknow URL: " + uri);
		}
		
		// Notifies the URI as given, table or single row, even when the delete matched no rows.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsAffected;
	}

	@Override
	public String getType(Uri uri) {
		String result = null;
		switch (URI_MATCHER.match(uri)) {
			case 1:
				result = "vnd.android.cursor.dir/";
				break;
			case 2:
				result = "vnd.android.cursor.item/";
				break;
			default:
				throw new IllegalArgumentException("Unkonw URL !!!");
		}
		return result;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (URI_MATCHER.match(uri) != 1) {
			throw new IllegalArgumentException("Cannot insert into URL: " + uri);
		}
		
		for (String columnName : CarBrandColumns.getColumnNames()) {
			if (!ConvertUtils.join(CarBrandColumns.getColumnNames(), ",").contains(columnName)) {
				throw new IllegalArgumentException("Missing column: " + columnName);
			}
		}
		
		ContentValues copyOfValues;
		if (values == null) {
			copyOfValues = new ContentValues();
		} else {
			copyOfValues = new ContentValues(values);
		}
		
		SQLiteDatabase db       = dbHelper.getWritableDatabase();
		// If the values are empty, SQLite writes NULL into brandId so the statement still names a
		// column; insert returns -1 on failure, which the next check turns into an exception.
		long           rowId    = db.insert("carbrand", "brandId", copyOfValues);
		if (rowId < 0) {
			throw new SQLiteException("Failed to insert row into " + uri);
		}
		
		Uri insertedCarUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
		// The table URI passed in is notified here, not the new row's URI that is returned.
		getContext().getContentResolver().notifyChange(uri, null);
		return insertedCarUri;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new CarBrandDbHelper(this, getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb         = new SQLiteQueryBuilder();
		int				   matchCode  = URI_MATCHER.match(uri);
		
		switch (matchCode) {
			case 1:
				qb.setTables("carbrand");
				break;
			case 2:
				String carId = uri.getPathSegments().get(1);
				qb.setTables("carbrand");
				// The builder's own WHERE, "_id=" followed by the id, is combined with the
				// caller's selection by AND, giving for example "(_id=5) AND (name=?)".
				qb.appendWhere("_id=");
				qb.appendWhere(carId);
				break;
			default:
				throw new IllegalArgumentException("Unkonw URL: " + uri);
		}
		
		if (TextUtils.isEmpty(sortOrder)) {
			// Rows come back in ascending _id order unless the caller asks otherwise.
			sortOrder = "_id ASC";
		}
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor         c  = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
		
		if (c == null) {
			Log.e("chemi", "Failed to query Uri: " + uri);
		} else {
			// Registers the cursor on the request URI and its descendants, so the notifyChange
			// calls in insert, update and delete reach it.
			c.setNotificationUri(getContext().getContentResolver(), uri);
		}
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int matchCode = URI_MATCHER.match(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		int affectedCount = -1;
		switch (matchCode) {
			case 1:
				affectedCount = db.update("carbrand", values, selection, selectionArgs);
				break;
			case 2:
				String carId = uri.getPathSegments().get(1);
				// The matcher admitted only digits, which Long.parseLong turns back into the id;
				// in this branch the row is picked by _id alone and the caller's selection is not
				// used.
				affectedCount = db.update("carbrand", values, "_id=" + Long.parseLong(carId), selectionArgs);
				break;
			default:
				throw new IllegalArgumentException("Unknow URL: " + uri);
		}
		
		getContext().getContentResolver().notifyChange(uri, null);
		return affectedCount;
	}

}
