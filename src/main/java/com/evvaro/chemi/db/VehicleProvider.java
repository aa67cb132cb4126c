/*
 * Exposes the vehicle table of vehicle.db through a ContentProvider with two URI shapes: the whole
 * table at .../vehicle and one row at .../vehicle/<_id>. onCreate builds the VehicleDbHelper once.
 * Every other method opens the database through it, sorts the URI with uriMatcher, runs the SQL,
 * and notifies the content resolver so that observers of the URI reload. Inserts must carry every
 * VehicleColumns name and are accepted only on the table URI.
 */
package com.evvaro.chemi.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public class VehicleProvider extends ContentProvider {

	public static final Uri contentUri = Uri
			.parse("content://com.tubiao.chemi.db.VehicleProvider/vehicle");
	/**
	 * Built once in the static block. match returns VEHICLE, VEHICLE_ID, or NO_MATCH for any other
	 * authority or path.
	 */
	private static final UriMatcher uriMatcher;
	private static final int VEHICLE = 1;
	private static final int VEHICLE_ID = 2;

	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.tubiao.chemi.db.VehicleProvider", "vehicle",
				VEHICLE);
		// The # wildcard matches only a numeric segment, so the id later read from
		// getPathSegments().get(1) consists of digits.
		uriMatcher.addURI("com.tubiao.chemi.db.VehicleProvider", "vehicle/#",
				VEHICLE_ID);
	}

	private SQLiteOpenHelper dbHelper;

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count;
		switch (uriMatcher.match(uri)) {
		case VEHICLE:
			count = db.delete("vehicle", where, whereArgs);
			break;
		case VEHICLE_ID:
			// For vehicle/5 with where type=1, the selection becomes _id=5 AND (type=1); the
			// parentheses stop an OR inside where from escaping the id filter.
			String roomId = uri.getPathSegments().get(1);
			count = db.delete("vehicle",
					(TextUtils.isEmpty(where)) ? "_id=" + roomId
							: "_id=" + roomId + " AND (" + where + ")",
					whereArgs);
			break;
		default:
			throw new IllegalArgumentException("Cannot delete from URL: " + uri);
		}

		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		String contentType;

		switch (uriMatcher.match(uri)) {
		case VEHICLE:
			contentType = "vnd.android.cursor.dir/vnd.yaxim.chat";
			break;
		case VEHICLE_ID:
			contentType = "vnd.android.cursor.item/vnd.yaxim.chat";
			break;
		default:
			throw new IllegalArgumentException("Unknow URL");
		}

		return contentType;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (uriMatcher.match(uri) != VEHICLE)
			throw new IllegalArgumentException("Cannot insert into URL: " + uri);

		// Copying leaves the caller's map untouched. A null values argument becomes an empty map,
		// which then fails the check on the first column name.
		ContentValues cv = (values != null) ? new ContentValues(values)
				: new ContentValues();
		for (String colum : VehicleColumns.getColumnNames()) {
			if (!cv.containsKey(colum))
				throw new IllegalArgumentException("Missing colum: " + colum);
		}

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// insertTime is the null-column hack, which SQLite uses only when cv is empty, a case the
		// check above rules out.
		long rowId = db.insert("vehicle", "insertTime", cv);

		// SQLiteDatabase.insert reports failure as -1 instead of throwing, so a negative id is
		// turned into an exception here.
		if (rowId < 0) {
			throw new SQLiteException("Failed to insert row into " + uri);
		}

		// The result is contentUri plus the new _id, for example .../vehicle/12, and only that row
		// URI is notified.
		Uri venueUri = ContentUris.withAppendedId(contentUri, rowId);
		getContext().getContentResolver().notifyChange(venueUri, null);
		return venueUri;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new VehicleDbHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		switch (uriMatcher.match(uri)) {
		case VEHICLE:
			qb.setTables("vehicle");
			break;
		case VEHICLE_ID:
			qb.setTables("vehicle");
			qb.appendWhere("_id=");
			qb.appendWhere(uri.getPathSegments().get(1));
			break;
		default:
			throw new IllegalArgumentException("Unknow URL " + uri);
		}

		// With no sort order given, rows come back in ascending _id order.
		String orderBy = (TextUtils.isEmpty(sortOrder)) ? "_id ASC"
				: sortOrder;
		// Get Database and run query
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = qb.query(db, projection, selection, selectionArgs, null,
				null, orderBy);

		if (c == null)
			Log.e("chemi", "VehicleProvider.query failed");
		else
			c.setNotificationUri(getContext().getContentResolver(), uri);

		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where,
			String[] whereArgs) {
		int count;
		long rowId = 0;

		int match = uriMatcher.match(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch (match) {
		case VEHICLE:
			count = db.update("vehicle", values, where, whereArgs);
			break;
		case VEHICLE_ID:
			String segment = uri.getPathSegments().get(1);
			// A digit string too large for a long makes parseLong throw NumberFormatException. For
			// a row URI the caller's where and whereArgs are ignored, unlike in delete.
			rowId = Long.parseLong(segment);
			count = db.update("vehicle", values, "_id=" + rowId,
					null);
			break;
		default:
			throw new UnsupportedOperationException("Cannot update URL: " + uri);
		}

		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

}
