/*
 * Serves the individual table through content URIs, either for all rows or for one row by numeric
 * _id, with the database always taken from the helper that onCreate creates. insert copies the
 * caller's values, demands every column from IndividualColumns.getColumnNames, and returns the new
 * row's URI. Each change notifies observers, and query ties its cursor to the queried URI so those
 * changes can refresh it.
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

public class IndividualProvider extends ContentProvider {

	public static final Uri contentUri = Uri.parse("content://com.evvaro.chemi.db.IndividualProvider/individual");
	
	/**
	 * Resolves "individual" to INDIVIDUAL and "individual/<digits>" to INDIVIDUAL_ID. Each
	 * method's default branch throws on any other URI.
	 */
	private final static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	
	private SQLiteOpenHelper dbHelper;
	
	private final static int INDIVIDUAL = 1;
	private final static int INDIVIDUAL_ID = 2;
	
	static {
		uriMatcher.addURI("com.evvaro.chemi.db.IndividualProvider", "individual", INDIVIDUAL);
		uriMatcher.addURI("com.evvaro.chemi.db.IndividualProvider", "individual/#", INDIVIDUAL_ID);
	}
	
	@Override
	public int delete(Uri url, String where, String[] whereArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count;
		
		switch (uriMatcher.match(url)) {
		case INDIVIDUAL:
			count = db.delete("individual", where, whereArgs);
			break;
		case INDIVIDUAL_ID:
			// With .../individual/9 and a where of "name=?", the clause becomes _id=9 AND
			// (name=?), and whereArgs fill only the caller's placeholders.
			String rowId = url.getPathSegments().get(1);
			if(TextUtils.isEmpty(where)) {
				where = "_id=" + rowId;
			} else {
				where = "_id=" + rowId + " AND (" + where + ")";
			}
			count = db.delete("individual", where, whereArgs);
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
		case INDIVIDUAL:
			// Directory and item types differ only in their prefix, which separates a set of rows
			// from a single row.
			type = "vnd.android.cursor.dir/vnd.yaxim.chat";
			break;
		case INDIVIDUAL_ID:
			type = "vnd.android.cursor.item/vnd.yaxim.chat";
			break;
		default:
			throw new IllegalArgumentException("Unknow URL");
		}
		
		return type;
	}

	@Override
	public Uri insert(Uri url, ContentValues initialValues) {
		if(uriMatcher.match(url) != INDIVIDUAL)
			throw new IllegalArgumentException("Cannot insert into URL: " + url);
		
		ContentValues values;
		if(initialValues != null)
			values = new ContentValues(initialValues);
		else
			values = new ContentValues();
		
		//检查指定字段是否存在）
		for(String str:IndividualColumns.getColumnNames()){
			if(values.containsKey(str)){
				
			}else{
				throw new IllegalArgumentException("Missing colum: " + str);
			}
		}
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// SQLite sets insertTime to NULL when values is empty. A -1 result becomes an
		// SQLiteException, so no URI is returned for a failed write.
		long rowId = db.insert("individual", "insertTime", values);
		if(rowId < 0)
			throw new SQLiteException("Failed to insert row into " + url);
		
		Uri retUri = ContentUris.withAppendedId(contentUri, rowId);
		// Notification is sent on the new row's URI, for example .../individual/9, and not on the
		// table URI.
		getContext().getContentResolver().notifyChange(retUri, null);
		return retUri;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new IndividualDbHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		
		switch (uriMatcher.match(uri)) {
		case INDIVIDUAL:
			qb.setTables("individual");
			break;
		case INDIVIDUAL_ID:
			qb.setTables("individual");
			// The id joins the builder's base where clause, which is ANDed with the caller's
			// selection.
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
			Log.e("chemi", "IndividualProvider.query failed");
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
		case INDIVIDUAL:
			count = db.update("individual", values, selection, selectionArgs);
			break;
		case INDIVIDUAL_ID:
			String segment = uri.getPathSegments().get(1);
			
			// The matcher admits only digits, so only an id too large for a long makes this throw.
			// The single-row update ignores selection and selectionArgs.
			long rowId = Long.parseLong(segment);
			String where = "_id=" + rowId;
			count = db.update("individual", values, where, null);
			break;
		default:
			throw new UnsupportedOperationException("Cannot update URL: " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

}
