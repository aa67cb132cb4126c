/*
 * Provides content-URI access to the individualRelationList table, either as a whole or as one row
 * by numeric _id, with every call taking its database from the helper created in onCreate. Inserts
 * are checked so that every column named by RelationListColumns.getColumnNames is present. Writes
 * notify observers, and query registers its cursor on the queried URI so that those notifications
 * reach it.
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

public class IndividualRelationListProvider extends ContentProvider {
	
	public static final Uri contentUri = Uri.parse("content://com.evvaro.chemi.db.IndividualRelationListProvider/individualRelationList");		
	
	/**
	 * Maps "individualRelationList" to RELATIONLIST and "individualRelationList/<digits>" to
	 * RELATIONLIST_ID. The path is case-sensitive and has to match exactly, including its capital
	 * letters.
	 */
	private final static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	
	private SQLiteOpenHelper dbHelper;
	
	private final static int RELATIONLIST = 1;
	private final static int RELATIONLIST_ID = 2;
	
	static {
		uriMatcher.addURI("com.evvaro.chemi.db.IndividualRelationListProvider", "individualRelationList", RELATIONLIST);
		uriMatcher.addURI("com.evvaro.chemi.db.IndividualRelationListProvider", "individualRelationList/#", RELATIONLIST_ID);
	}
	
	@Override
	public int delete(Uri url, String where, String[] whereArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count;
		
		switch (uriMatcher.match(url)) {
		case RELATIONLIST:
			count = db.delete("individualRelationList", where, whereArgs);
			break;
		case RELATIONLIST_ID:
			// Segment 1 is the row id. For .../individualRelationList/2 with no where, the delete
			// runs with _id=2. With a where, it runs with _id=2 AND (where), which keeps the
			// caller's filter inside that row.
			String rowId = url.getPathSegments().get(1);
			if(TextUtils.isEmpty(where)) {
				where = "_id=" + rowId;
			} else {
				where = "_id=" + rowId + " AND (" + where + ")";
			}
			count = db.delete("individualRelationList", where, whereArgs);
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
		case RELATIONLIST:
			// Both types share one subtype. The dir prefix marks the table URI and the item prefix
			// marks a single-row URI.
			type = "vnd.android.cursor.dir/vnd.yaxim.chat";
			break;
		case RELATIONLIST_ID:
			type = "vnd.android.cursor.item/vnd.yaxim.chat";
			break;
		default:
			throw new IllegalArgumentException("Unknow URL");
		}
		
		return type;
	}

	@Override
	public Uri insert(Uri url, ContentValues initialValues) {
		if(uriMatcher.match(url) != RELATIONLIST)
			throw new IllegalArgumentException("Cannot insert into URL: " + url);
		
		ContentValues values;
		if(initialValues != null)
			values = new ContentValues(initialValues);
		else
			values = new ContentValues();
		
		//检查指定字段是否存在）
		for(String str:RelationListColumns.getColumnNames()){
			if(values.containsKey(str)){
				
			}else{
				throw new IllegalArgumentException("Missing colum: " + str);
			}
		}
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// insertTime is the column that SQLite sets to NULL if values is empty. A -1 result means
		// the row was not written and is turned into an SQLiteException.
		long rowId = db.insert("individualRelationList", "insertTime", values);
		if(rowId < 0)
			throw new SQLiteException("Failed to insert row into " + url);
		
		Uri retUri = ContentUris.withAppendedId(contentUri, rowId);
		// Observers hear about the new row's URI, which reaches watchers of the table URI only if
		// they registered for descendants.
		getContext().getContentResolver().notifyChange(retUri, null);
		return retUri;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new RelationListDbHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		
		switch (uriMatcher.match(uri)) {
		case RELATIONLIST:
			qb.setTables("individualRelationList");
			break;
		case RELATIONLIST_ID:
			qb.setTables("individualRelationList");
			// The id becomes part of the builder's base where clause, ANDed with the caller's
			// selection.
			qb.appendWhere("_id=");
			qb.appendWhere(uri.getPathSegments().get(1));
			break;
		default:
			throw new IllegalArgumentException("Unknow URL " + uri);
		}
		
		String orderBy;
		// Results default to ascending _id when no order is given.
		if(TextUtils.isEmpty(sortOrder))
			orderBy = "_id ASC";
		else
			orderBy = sortOrder;
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);
		if(c == null)
			Log.e("chemi", "IndividualRelationListProvider.query failed");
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
		case RELATIONLIST:
			count = db.update("individualRelationList", values, selection, selectionArgs);
			break;
		case RELATIONLIST_ID:
			String segment = uri.getPathSegments().get(1);
			// Logs the full list of path segments at error level on every single-row update, for
			// example [individualRelationList, 2].
			Log.e("chemi", "individualRelationListprovider - getpathsegment -" + uri.getPathSegments().toString());
			// The matcher has already restricted the segment to digits, so parseLong fails only
			// when the id overflows a long. selection is ignored on this path.
			long rowId = Long.parseLong(segment);
			String where = "_id=" + rowId;
			count = db.update("individualRelationList", values, where, null);
			break;
		default:
			// An unmatched URI raises UnsupportedOperationException here, whereas delete and
			// insert raise IllegalArgumentException.
			throw new UnsupportedOperationException("Cannot update URL: " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

}
