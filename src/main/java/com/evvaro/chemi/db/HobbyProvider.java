/*
 * Serves the hobby table through content URIs, either for the whole table or for one row by id,
 * using the helper created in onCreate for every database access. insert copies the caller's
 * values and refuses them unless every column named by HobbyColumns.getColumnNames is present as a
 * key. insert and query catch exceptions whose message contains "no such table" and then create
 * the table in the database that ChemiDatabases.openChemiDatabase returns. The call that hit the
 * error is not retried, so only later calls can find the table in place.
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

public class HobbyProvider extends ContentProvider{
	
	public static final Uri contentUri = Uri.parse("content://com.evvaro.chemi.db.HobbyProvider/hobby");
	
	private final static int HOBBY = 1;
	private final static int HOBBY_ID  =2;
	
	/**
	 * The bare hobby path maps to HOBBY and hobby/<digits> maps to HOBBY_ID. Anything else is
	 * NO_MATCH and falls to each method's default branch.
	 */
	private final static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static{
		uriMatcher.addURI("com.evvaro.chemi.db.HobbyProvider", "hobby", HOBBY);
		uriMatcher.addURI("com.evvaro.chemi.db.HobbyProvider", "hobby/#", HOBBY_ID);
	}
	
	private HobbyDbHelper dbHelper;

	@Override
	public int delete(Uri url, String where, String[] whereArgs) {
		int count;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		switch (uriMatcher.match(url)) {
		case HOBBY:
			count = db.delete("hobby", where, whereArgs);
			break;
		case HOBBY_ID:
			// For hobby/3 this yields _id=3, or _id=3 AND (where) when the caller passes a filter.
			// whereArgs still bind only to placeholders inside the caller's part.
			String rowId = url.getPathSegments().get(1);
			if(TextUtils.isEmpty(where))
				where = "_id=" + rowId;
			else
				where = "_id=" + rowId + " AND (" + where + ")";
			
			count =db.delete("hobby", where, whereArgs);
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
		case HOBBY:
			// Both MIME types share one subtype and differ only in the dir/item prefix, which
			// marks a set of rows versus a single row.
			type = "vnd.android.cursor.dir/vnd.chemi.hobby";
			break;
		case HOBBY_ID:
			type = "vnd.android.cursor.item/vnd.chemi.hobby";
			break;
		default:
			throw new IllegalArgumentException("Unknow URL ");
		}
		
		return type;
	}

	@Override
	public Uri insert(Uri url, ContentValues initialValues) {
		if(uriMatcher.match(url) !=  HOBBY)
			throw new IllegalArgumentException("Cannot insert into URL: " + url);
		
		ContentValues values;
		if(initialValues == null)
			values = new ContentValues();
		else
			values = new ContentValues(initialValues);
		
		//检查指定字段是否存在
		for(String str:HobbyColumns.getColumnNames()){
			if(values.containsKey(str)){
				
			}else{
				throw new IllegalArgumentException("Missing colum: " + str);
			}
		}
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		long rowId = 0;
		try {
			// extValue is the column that SQLite sets to NULL if values is empty.
			rowId = db.insert("hobby", "extValue", values);
		} catch (Exception e) {
			// Any exception from insert is caught here. Only a message mentioning a missing table
			// leads to the CREATE TABLE, which defines _id plus three TEXT columns: extValue,
			// optionText and optionValue.
			if (e.getMessage() != null && e.getMessage().contains("no such table")) {
				// table does not exist?
				ChemiDatabases.openChemiDatabase().execSQL("CREATE TABLE IF NOT EXISTS hobby (_id INTEGER PRIMARY KEY AUTOINCREMENT,extValue TEXT,optionText TEXT,optionValue TEXT);");
			}
		}
		
		if(rowId < 0)
			throw new SQLiteException("Failed to insert row into: " + url);
		
		Uri resultUri = ContentUris.withAppendedId(contentUri, rowId);
		// Observers are notified on the table URI, not on the new row's URI.
		getContext().getContentResolver().notifyChange(contentUri, null);
		return resultUri;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new HobbyDbHelper(this, getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		
		switch (uriMatcher.match(uri)) {
		case HOBBY:
			qb.setTables("hobby");
			break;
		case HOBBY_ID:
			qb.setTables("hobby");
			qb.appendWhere("_id=");
			qb.appendWhere(uri.getPathSegments().get(1));
			break;
		default:
			throw new IllegalArgumentException("Unkown URL");
		}
		
		String orderBy;
		if(TextUtils.isEmpty(sortOrder))
			orderBy = "_id ASC";
		else
			orderBy = sortOrder;
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = null;
		try {
			// If this throws, c stays null, so the failure is logged below and null is returned,
			// even when the missing table has just been created.
			c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);
		} catch (Exception ex) {
			if (ex.getMessage() != null && ex.getMessage().contains("no such table")) {
				ChemiDatabases.openChemiDatabase().execSQL("CREATE TABLE IF NOT EXISTS hobby (_id INTEGER PRIMARY KEY AUTOINCREMENT,extValue TEXT,optionText TEXT,optionValue TEXT);");
			}
		}
		
		if(c == null)
			Log.e("chemi", "HobbyProvider.query failed");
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
		case HOBBY:
			count = db.update("hobby", values, selection, selectionArgs);
			break;
		case HOBBY_ID:
			String segment = uri.getPathSegments().get(1);
			
			// The single-row update matches by the parsed id alone, and selection and
			// selectionArgs are not used on this path.
			long rowId = Long.parseLong(segment);
			String where = "_id=" + rowId;
			count = db.update("hobby", values, where, null);
			break;
		default:
			throw new IllegalArgumentException("Cannot update URL: " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

}
