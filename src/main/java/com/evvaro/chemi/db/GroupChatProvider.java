/*
 * Stores group chat messages in the groupchat table behind a content provider. A static UriMatcher
 * maps the table path to code 1 and a path with a numeric _id to code 2. onCreate creates the
 * GroupChatDbHelper that each method uses to open the database. query returns at most 25 rows,
 * newest _id first by default. Every write notifies the resolver so cursors registered by query
 * can reload.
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

/**
 * @description 群聊消息存储提供者
 */
public class GroupChatProvider extends ContentProvider {

    public static final Uri   CONTENT_URI  = Uri.parse("content://com.evvaro.chemi.db.GroupChatProvider/groupchat");
    
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    
    private GroupChatDbHelper dbHelper;
    
    static {
    	URI_MATCHER.addURI("com.evvaro.chemi.db.GroupChatProvider", "groupchat", 1);
    	URI_MATCHER.addURI("com.evvaro.chemi.db.GroupChatProvider", "groupchat/#", 2);
    }

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int           matchCode = URI_MATCHER.match(uri);
		SQLiteDatabase db       = dbHelper.getWritableDatabase();
		
		// Holds the count that db.delete returns, not an id.
		int rowId = -1;
		switch (matchCode) {
			case 1:
				rowId = db.delete("groupchat", selection, selectionArgs);
				break;
			case 2:
				String rowIdWhere = uri.getPathSegments().get(1);
				// For id 15 and selection "sender=?" the clause is "_id=15 AND (sender=?)";
				// selectionArgs bind only the caller's part.
				StringBuilder sb = new StringBuilder().append("_id=" + rowIdWhere);
				
				if (!TextUtils.isEmpty(selection)) {
					sb.append(" AND (" + selection + ")");
				}
				rowId = db.delete("groupchat", sb.toString(), selectionArgs);
				break;
			default:
				throw new IllegalArgumentException("Cannot delete from URL: " + uri);
		}
		
		// Notifies the given URI after the delete, whatever the count.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowId;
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
				throw new IllegalArgumentException("Unknow Uri： " + uri);
		}
		
		return result;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (URI_MATCHER.match(uri) != 1) {
			throw new IllegalArgumentException("Unknow Uri: " + uri);
		}
		
		ContentValues copyOfValues;
		if (values == null) {
			copyOfValues = new ContentValues();
		} else {
			copyOfValues = new ContentValues(values);
		}
		
		// Each column named by GroupChatColumns must be present as a key before the row is
		// written; the first absent one throws IllegalArgumentException.
		for (String columnName : GroupChatColumns.getColumnNames()) {
			if (!values.containsKey(columnName)) {
				throw new IllegalArgumentException("Miss column: " + columnName);
			}
		}
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// SQLite writes NULL into _id when the values are empty; -1 means the insert failed.
		long           rowId = db.insert("groupchat", "_id", copyOfValues);
		if (rowId < 0) {
			throw new SQLiteException("Failed to insert row into " + uri);
		}
		
		Uri insertedRowUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
		// The new row's URI is both notified and returned.
		getContext().getContentResolver().notifyChange(insertedRowUri, null);
		
		return insertedRowUri;
	}

	@Override
	public boolean onCreate() {
		this.dbHelper = new GroupChatDbHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		
		switch (URI_MATCHER.match(uri)) {
			case 1:
				qb.setTables("groupchat");
				break;
			case 2:
				String rowId = uri.getPathSegments().get(1);
				qb.setTables("groupchat");
				qb.appendWhere("_id=");
				qb.appendWhere(rowId);
				break;
			default:
				throw new IllegalArgumentException("Unknow URL " + uri);
		}
		
		if (TextUtils.isEmpty(sortOrder)) {
			// Default order is descending _id, so with the limit below the 25 highest _id rows
			// come back first.
			sortOrder = "_id DESC";
		}
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The limit applies after sorting, so a caller-supplied "_id ASC" order yields the 25
		// lowest _id rows instead.
		Cursor         c  = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder, "25"); //群的聊天记录默认25条
		
		if (c == null) {
			Log.e("chemi", "GroupChatProvider.query failed");
		} else {
			// The cursor watches this URI and its descendants for the notifications sent by the
			// write methods.
			c.setNotificationUri(getContext().getContentResolver(), uri);
		}
		
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int matchCode = URI_MATCHER.match(uri);
		SQLiteDatabase db	  = dbHelper.getWritableDatabase();
		
		int rowId = -1;
		switch (matchCode) {
			case 1:
				rowId = db.update("groupchat", values, selection, selectionArgs);
				break;
			case 2:
				String groupIdWhere = uri.getPathSegments().get(1);
				// Only the parsed _id selects the row; the caller's selection and arguments are
				// not used here.
				String whereClause  = "_id=" + Long.parseLong(groupIdWhere);
				rowId = db.update("groupchat", values, whereClause, null);
				break;
			default:
				throw new UnsupportedOperationException("Cannot update URL: " + uri);
		}
		
		getContext().getContentResolver().notifyChange(uri, null);
		// rowId holds the number of updated rows, returned as is.
		return rowId;
	}

}
