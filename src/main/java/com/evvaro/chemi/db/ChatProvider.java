/*
 * Persists chat messages in the chat table and serves them through a content provider. A static
 * UriMatcher maps the table path to MESSAGES and a path with a numeric _id to MESSAGE_ID. onCreate
 * builds a ChatDbHelper that every later call uses to open the database. insert requires each
 * column listed by ChatColumns. query orders by ascending _id unless told otherwise and can cap
 * the row count. Each write calls notifyChange, so cursors that query registered on a URI are told
 * to refresh.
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

import com.evvaro.chemi.util.ConvertUtils;

/**
 * A {@link ContentProvider} based persistence store for chat messages.
 *
 * ChatProvider 持久化存储联系人聊天信息
 */
public class ChatProvider extends ContentProvider {

    public static final Uri    CONTENT_URI  = Uri.parse("content://com.evvaro.chemi.db.ChatProvider/chat");

    // Integer constants for UriMatcher
    private static final int MESSAGES = 1;  // URI for all messages
    private static final int MESSAGE_ID = 2;  // URI for a single message

    // Content provider URI matcher
    private static final UriMatcher URI_MATCHER;

    /**
     * Held as the SQLiteOpenHelper supertype and assigned once in onCreate, which the framework
     * runs before any request reaches this provider.
     */
    private SQLiteOpenHelper dbHelper;

    /* (non-Javadoc)
     * @see android.content.ContentProvider#update(android.net.Uri, android.content.ContentValues, java.lang.String, java.lang.String[])
     */
    @Override
    public int update(Uri url, ContentValues values, String where, String[] whereArgs) {
        int count;
        long rowId = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();// 取出数据库实例
        int match = URI_MATCHER.match(url);
        switch (match) {
            case MESSAGES:
                count = db.update("chat", values, where, whereArgs);
                break;

            case MESSAGE_ID:// 用rowId来定位单条聊天记录
                // The "#" pattern admits only digits, so the segment parses as the row id; the
                // caller's where and whereArgs are not applied in this branch.
                String segment = url.getPathSegments().get(1);
                rowId = Long.parseLong(segment);
                count = db.update("chat", values, "_id=" + rowId, null);
                break;

            default:
                throw new UnsupportedOperationException("Cannot update URL: " + url);
        }

        // Notifies the URI that was updated, table or single message, even when count is 0.
        getContext().getContentResolver().notifyChange(url, null);

        return count;
    }
    
    /* (non-Javadoc)
     * @see android.content.ContentProvider#getType(android.net.Uri)
     */
    @Override
    public String getType(Uri url) {
    	String result = "";// 存放MIME类型
        switch (URI_MATCHER.match(url)) {
            case MESSAGES:
                // The dir and item types share the vnd.yaxim.chat subtype and differ only in the
                // dir/item prefix.
                result = "vnd.android.cursor.dir/vnd.yaxim.chat";
                break;

            case MESSAGE_ID:
                result = "vnd.android.cursor.item/vnd.yaxim.chat";
                break;

            default:
                throw new IllegalArgumentException("Unknow URL");
        }

        return result;
    }

    /* (non-Javadoc)
     * @see android.content.ContentProvider#insert(android.net.Uri, android.content.ContentValues)
     */
    @Override
    public Uri insert(Uri url, ContentValues initialValues) {
    	// 检查插入的URI是否正确
        if (URI_MATCHER.match(url) != MESSAGES) {
            throw new IllegalArgumentException("Cannot insert into URL: " + url);
        }

        ContentValues values;
        if (initialValues != null) {
            // The copy leaves the caller's object unchanged; a null argument becomes an empty set,
            // which the column check below then rejects.
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }

        // Make sure required values are populated
        for (String colName : ChatColumns.getColumnNames()) {
            // containsKey is true even for a key put with a null value, so this demands that the
            // key is present, not that its value is non-null.
            if (!values.containsKey(colName)) {
                throw new IllegalArgumentException("Missing colum: " + colName);
            }
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // SQLite writes NULL into creationTime when the values are empty; a -1 row id means the
        // insert failed.
        long rowId = db.insert("chat", "creationTime", values);
        if (rowId < 0) {
            throw new SQLiteException("Failed to insert row into " + url);
        }

        // The url parameter is reused to hold the new row's URI, which is both notified and
        // returned.
        url = ContentUris.withAppendedId(CONTENT_URI, rowId);
        getContext().getContentResolver().notifyChange(url, null);

        return url;
    }

    /* (non-Javadoc)
     * @see android.content.ContentProvider#onCreate()
     */
    @Override
    public boolean onCreate() {
        dbHelper = new ChatDbHelper(getContext());

        return true;
    }

    /* (non-Javadoc)
     * @see android.content.ContentProvider#query(android.net.Uri, java.lang.String[], java.lang.String, java.lang.String[], java.lang.String)
     */
    @Override
    public Cursor query(Uri url, String[] projectionIn, String selection,
            String[] selectionArgs, String sortOrder) {
        // Constructs a new query builder and sets its table name
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (URI_MATCHER.match(url)) {
            case MESSAGES:
                qb.setTables("chat");
                break;

            case MESSAGE_ID:
                qb.setTables("chat");
                // The two appendWhere calls build "_id=<id>", which the builder ANDs with the
                // caller's selection.
                qb.appendWhere("_id=");
                qb.appendWhere(url.getPathSegments().get(1));
                break;

            default:
                throw new IllegalArgumentException("Unknow URL " + url);
        }

        if (TextUtils.isEmpty(sortOrder)) {
            // Messages default to ascending _id order.
            sortOrder = "_id ASC";
        }

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // A selection with "?" placeholders gets its arguments bound (ChatDao.getLastChat,
        // getChatsOf); otherwise the first selection argument is read as a row limit. For
        // example, "20" yields at most 20 rows. A null, non-numeric, zero or negative value means
        // no limit.
        String[] bound = (selection != null && selection.contains("?")) ? selectionArgs : null;
        String argLimit = ((bound == null) && (selectionArgs != null) && (selectionArgs.length > 0)) ? selectionArgs[0] : null;
        Integer defaultLimit = ConvertUtils.parseInteger(argLimit);  // This may make defaultLimit to null!

        Cursor c;
        // In the limit branch selection args are passed as null, which the bound check above
        // allows only when the selection has no "?"; for example selection "fromMe=0" with args
        // {"20"} returns the first 20 matching rows in sort order.
        if ((defaultLimit == null) || (defaultLimit <= 0)) {
            c = qb.query(db,
                        projectionIn,
                        selection,
                        bound,
                        null,
                        null,
                        sortOrder);
        } else {
            c = qb.query(db,
                        projectionIn,
                        selection,
                        null,
                        null,
                        null,
                        sortOrder,
                        defaultLimit.toString());
        }

        if (c == null) {
            Log.e("chemi", "ChatProvider.query failed");
        } else {
            // Registers the cursor for changes on this URI and its descendants, which include the
            // row URIs that insert notifies.
            c.setNotificationUri(getContext().getContentResolver(), url);
        }

        return c;
    }

    /* (non-Javadoc)
     * @see android.content.ContentProvider#delete(android.net.Uri, java.lang.String, java.lang.String[])
     */
    @Override
    public int delete(Uri url, String where, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        switch (URI_MATCHER.match(url)) {
            case MESSAGES:
                count = db.delete("chat", where, whereArgs);
                break;

            case MESSAGE_ID:
                String segment = url.getPathSegments().get(1);
                // Builds "_id=<id>" and, when a where is given, appends " AND (<where>)"; id 9
                // with "read=?" gives "_id=9 AND (read=?)", and whereArgs bind only the caller's
                // placeholders.
                StringBuilder whereClause = new StringBuilder("_id").append('=').append(segment);
                if (!TextUtils.isEmpty(where)) {
                    whereClause.append(" AND (").append(where).append(')');
                }

                count = db.delete("chat", whereClause.toString(), whereArgs);
                break;

            default:
                throw new IllegalArgumentException("Cannot delete from URL: " + url);
        }

        // Notification follows the delete even when no row matched.
        getContext().getContentResolver().notifyChange(url, null);

        return count;
    }

   /* 实例化静态的UriMatcher对象
    * 如果既有指定类型又有id，则使用代码块2，指定类型但不指定id，使用代码块1
    */
    static {
        // NO_MATCH makes any URI outside the two patterns below return -1, which each method's
        // default branch turns into an exception.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

        // To match directly on message Uri
        URI_MATCHER.addURI("com.evvaro.chemi.db.ChatProvider", "chat", MESSAGES);

        // To match against an ID of a message: _id
        URI_MATCHER.addURI("com.evvaro.chemi.db.ChatProvider", "chat/#", MESSAGE_ID);
    }
}
