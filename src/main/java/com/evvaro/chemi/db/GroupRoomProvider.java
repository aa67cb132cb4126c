/*
 * Exposes the grouproom SQLite table through content URIs and routes each call by whether the URI
 * names the whole table or one row by numeric id. onCreate builds the helper that every later call
 * uses for its database handle, so the other methods rely on it having run first. Each write
 * notifies observers of the URI it was called with. query registers the returned cursor on its URI
 * so those notifications reach it.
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

public class GroupRoomProvider extends ContentProvider{

	public static final Uri contentUri = Uri.parse("content://com.evvaro.chemi.db.GroupRoomProvider/grouproom");//MUC群聊
	
	/**
	 * Maps the bare table path to ROOM and the table path plus one numeric segment to ROOM_ID. Any
	 * other URI matches NO_MATCH, and each method below throws IllegalArgumentException for it.
	 */
	private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	
	private GroupRoomDbHelper dbHelper;
	
	private final static int ROOM = 1;
	private final static int ROOM_ID = 2;
	
	static {
		uriMatcher.addURI("com.evvaro.chemi.db.GroupRoomProvider", "grouproom", ROOM);
		uriMatcher.addURI("com.evvaro.chemi.db.GroupRoomProvider", "grouproom/#", ROOM_ID);
	}

	@Override
	public int delete(Uri url, String where, String[] whereArgs) {
		int match = uriMatcher.match(url);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count;
		switch (match) {
		case ROOM:
			count = db.delete("grouproom", where, whereArgs);
			break;
		case ROOM_ID:
			// Segment 0 is the table name and segment 1 is the id. For grouproom/7 the filter
			// becomes _id=7, or _id=7 AND (caller's where) when the caller supplies one, so a
			// caller can narrow the delete but not reach past that row.
			String segment = url.getPathSegments().get(1);
			if(TextUtils.isEmpty(where))
				where = "_id=" + segment;
			else
				where = "_id=" + segment + " AND (" + where + ")";
			count = db.delete("grouproom", where, whereArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknow URL: " + url);
		}
		// Observers are notified even when count is 0 and nothing was deleted.
		getContext().getContentResolver().notifyChange(url, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		String type;
		switch (uriMatcher.match(uri)) {
		case ROOM:
			type = "vnd.android.cursor.dir/";
			break;
		case ROOM_ID:
			type = "vnd.android.cursor.item/";
			break;
		default:
			throw new IllegalArgumentException("Unkonw URL !!!");
		}
		return type;
	}

	@Override
	public Uri insert(Uri url, ContentValues initialValues) {
		if(uriMatcher.match(url) != ROOM)
			throw new IllegalArgumentException("Cannot insert into URL: " + url);
		for(String str:GroupRoomColumns.getColumnNames()){
			if(GroupRoomColumns.getColumnNames().contains(str)){
			}else{
				throw new IllegalArgumentException("Missing column: " + str);
			}
		}
		
		ContentValues values;
		if(initialValues == null)
			values = new ContentValues();
		else
			values = new ContentValues(initialValues);
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The second argument names the column that SQLite sets to NULL when values is empty, so a
		// null initialValues still produces a row instead of an empty INSERT.
		long rowId = db.insert("grouproom", "roomId", values);
		// db.insert reports failure as -1 rather than throwing. Turning that into an exception
		// means a caller never gets an id URI for a row that was not written.
		if(rowId < 0)
			throw new SQLiteException("Failed to insert row into " + url);
		
		// The result is built on contentUri, so a new row with id 12 comes back as
		// .../grouproom/12.
		Uri noteUri = ContentUris.withAppendedId(contentUri, rowId);
		getContext().getContentResolver().notifyChange(url, null);
		return noteUri;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new GroupRoomDbHelper(this, getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		switch (uriMatcher.match(uri)) {
		case ROOM:
			qb.setTables("grouproom");
			break;
		case ROOM_ID:	
			String segment = uri.getPathSegments().get(1);
			qb.setTables("grouproom");
			// The id goes into the builder's base where clause, which SQLiteQueryBuilder ANDs with
			// the caller's selection, so a selection only filters within that row.
			qb.appendWhere("_id=");
			qb.appendWhere(segment);
			break;
		default:
			throw new IllegalArgumentException("Unkonw URL: " + uri);
		}
		String orderBy;
		// Without an explicit sort order, rows come back in ascending _id order.
		if(TextUtils.isEmpty(sortOrder))
			orderBy = "_id ASC";
		else
			orderBy = sortOrder;
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);
		if(c == null)
			Log.e("chemi", "Failed to query Uri: " + uri);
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
		case ROOM:
			count = db.update("grouproom", values, selection, selectionArgs);
			break;
		case ROOM_ID:
			String segment = uri.getPathSegments().get(1);
			// The matcher's # already restricts the segment to digits, so parsing fails only for a
			// number beyond the long range.
			long rowId = Long.parseLong(segment);
			String where = "_id=" + rowId;
			count = db.update("grouproom", values, where, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknow URL: " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

}
