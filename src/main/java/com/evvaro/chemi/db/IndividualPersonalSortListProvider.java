/*
 * Gives content-URI access to the individualpersonalsort table, either as a whole or as one row
 * addressed by numeric _id. dbHelper is created in onCreate and typed only as SQLiteOpenHelper,
 * and it supplies the database for every call. An insert must carry every column that
 * IndividualPersonalSortColumns lists. Each write notifies content observers so that cursors
 * registered by query can refresh.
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

public class IndividualPersonalSortListProvider extends ContentProvider {
	
	public static final Uri contentUri = Uri.parse("content://com.evvaro.chemi.db.IndividualPersonalSortListProvider/individualpersonalsort");
	
	/**
	 * Static and shared by all instances, and filled once by the static block below before any
	 * call can use it.
	 */
	private final static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	
	private SQLiteOpenHelper dbHelper;
	
	private final static int INDIVIDUALPERSONALSORT = 1;
	private final static int INDIVIDUALPERSONALSORT_ID = 2;
	
	static {
		// "individualpersonalsort" yields code 1 and "individualpersonalsort/<digits>" yields code
		// 2. The switch statements below rely on exactly these two codes.
		uriMatcher.addURI("com.evvaro.chemi.db.IndividualPersonalSortListProvider", "individualpersonalsort", INDIVIDUALPERSONALSORT);
		uriMatcher.addURI("com.evvaro.chemi.db.IndividualPersonalSortListProvider", "individualpersonalsort/#", INDIVIDUALPERSONALSORT_ID);
	}
	
	@Override
	public int delete(Uri url, String where, String[] whereArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count;
		
		switch (uriMatcher.match(url)) {
		case INDIVIDUALPERSONALSORT:
			count = db.delete("individualpersonalsort", where, whereArgs);
			break;
		case INDIVIDUALPERSONALSORT_ID:
			// Path segment 1 carries the row id. For .../individualpersonalsort/4 the clause
			// becomes _id=4, or _id=4 AND (where) when a filter is given, so the delete stays
			// within that one row.
			String rowId = url.getPathSegments().get(1);
			if(TextUtils.isEmpty(where)) {
				where = "_id=" + rowId;
			} else {
				where = "_id=" + rowId + " AND (" + where + ")";
			}
			count = db.delete("individualpersonalsort", where, whereArgs);
			break;
		default:
			throw new IllegalArgumentException("Cannot delete from URL: " + url);
		}
		getContext().getContentResolver().notifyChange(url, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		String type;
		switch (uriMatcher.match(uri)) {
		case INDIVIDUALPERSONALSORT:
			// The dir/item prefix tells a resolver whether the URI stands for a set of rows or a
			// single row, and the subtype after it is the same for both.
			type = "vnd.android.cursor.dir/vnd.yaxim.chat";
			break;
		case INDIVIDUALPERSONALSORT_ID:
			type = "vnd.android.cursor.item/vnd.yaxim.chat";
			break;
		default:
			throw new IllegalArgumentException("Unknow URL");
		}
		
		return type;
	}

	@Override
	public Uri insert(Uri url, ContentValues initialValues) {
		if(uriMatcher.match(url) != INDIVIDUALPERSONALSORT)
			throw new IllegalArgumentException("Cannot insert into URL: " + url);
		
		ContentValues values;
		if(initialValues != null)
			values = new ContentValues(initialValues);
		else
			values = new ContentValues();
		
		//检查指定字段是否存在）
		for(String str:IndividualPersonalSortColumns.getColumnNames()){
			if(values.containsKey(str)){
				
			}else{
				throw new IllegalArgumentException("Missing colum: " + str);
			}
		}
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// insertTime is the column SQLite sets to NULL should values be empty, and a -1 result is
		// converted into an SQLiteException.
		long rowId = db.insert("individualpersonalsort", "insertTime", values);
		if(rowId < 0)
			throw new SQLiteException("Failed to insert row into " + url);
		
		Uri retUri = ContentUris.withAppendedId(contentUri, rowId);
		// The notification goes to the new row's URI, for example .../individualpersonalsort/5.
		// Observers registered on the table URI receive it only if they also watch descendants.
		getContext().getContentResolver().notifyChange(retUri, null);
		return retUri;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new IndividualPersonalSortDbHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		
		switch (uriMatcher.match(uri)) {
		case INDIVIDUALPERSONALSORT:
			qb.setTables("individualpersonalsort");
			break;
		case INDIVIDUALPERSONALSORT_ID:
			qb.setTables("individualpersonalsort");
			// The id joins the builder's base where clause and is ANDed with any caller selection,
			// so a selection only filters within that row.
			qb.appendWhere("_id=");
			qb.appendWhere(uri.getPathSegments().get(1));
			break;
		default:
			throw new IllegalArgumentException("Unknow URL " + uri);
		}
		
		String orderBy;
		// An empty or null sortOrder falls back to ascending _id.
		if(TextUtils.isEmpty(sortOrder))
			orderBy = "_id ASC";
		else
			orderBy = sortOrder;
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);
		if(c == null)
			Log.e("chemi", "IndividualPersonalSortProvider.query failed");
		else
			c.setNotificationUri(getContext().getContentResolver(), uri);
		
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int count;
		int match = uriMatcher.match(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		switch (match) {
		case INDIVIDUALPERSONALSORT:
			count = db.update("individualpersonalsort", values, selection, selectionArgs);
			break;
		case INDIVIDUALPERSONALSORT_ID:
			String segment = uri.getPathSegments().get(1);
			
			// The matcher allows only digits here, so parseLong fails only for an id too large for
			// a long. Any selection passed in is ignored on this path.
			long rowId = Long.parseLong(segment);
			String where = "_id=" + rowId;
			count = db.update("individualpersonalsort", values, where, null);
			break;
		default:
			// Unlike delete and insert, an unmatched URI here raises UnsupportedOperationException
			// rather than IllegalArgumentException.
			throw new UnsupportedOperationException("Cannot update URL: " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

}
