/*
 * Keeps one relation list per user and relation type in the provider at
 * IndividualRelationListProvider.contentUri, through a lazily created singleton that holds the
 * application's ContentResolver. Writes turn the entity into column values through fastjson.
 * saveRelationList tries an update first and falls back to insertList, which flattens the entity
 * to a string map and passes it to insertIndividualRelationList. Reads query by user and type, and
 * bindCursor rebuilds the entity. Only getInstance sets the static resolver, so it must be called
 * before any other method.
 */
package com.evvaro.chemi.db.dao2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.db.IndividualRelationListProvider;
import com.evvaro.chemi.db.RelationListColumns;
import com.evvaro.chemi.db.dao.RelationListDao;
import com.evvaro.chemi.entity.IndividualRelationList;
import com.evvaro.chemi.entity.IndividualRelationList.RelationType;
import com.evvaro.chemi.util.ConvertUtils;
import com.evvaro.chemi.util.DateFormatter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndividualRelationListDao implements RelationListDao {

    private static ContentResolver contentResolver;

    /**
     * Synchronized so two threads cannot both see a null instance and build two DAOs. Later calls
     * return the same object and leave the resolver as it is.
     */
    public static synchronized IndividualRelationListDao getInstance() {
        if (instance == null) {
            instance = new IndividualRelationListDao();
            contentResolver = MyApplication.context.getContentResolver();
        }
        return instance;
    }

    /**
     * Supplies the column names as an array. Writes copy exactly these keys, and getRelationList
     * uses them as its projection.
     */
    private RelationListColumns columns = new RelationListColumns();

    private IndividualRelationListDao() {

    }

    /**
     * Expects the cursor to be positioned on a row already. accountIds_ holds comma-separated ids:
     * "3,7,12" splits into three strings, which are parsed to integers and then turned back into
     * strings for setAccountIds.
     */
    private void bindCursor(IndividualRelationList relationListVO, Cursor cursor) {
        if (relationListVO != null && cursor != null) {

            relationListVO.setUserAccountId(cursor.getString(cursor.getColumnIndex("userAccountId")));
            relationListVO.setType(cursor.getInt(cursor.getColumnIndex("type")));
            String str = cursor.getString(cursor.getColumnIndex("accountIds_"));
            String[] strs = str.split(",");
            Integer[] accountIdList = ConvertUtils.parseIntegers(strs);
            relationListVO.setAccountIds(ConvertUtils.toStrings(ConvertUtils.toPrimitiveInts(accountIdList)));
        }
    }

    @Override
    public void saveRelationList(IndividualRelationList relationList) {
        if (relationList != null) {

            ContentValues contentValues = new ContentValues();
            JSONObject json = (JSONObject) JSON.toJSON(relationList);

            if (json != null) {
                if (columns.getColumnNames() != null) {
                    for (int i = 0; i < columns.getColumnNames().length; i++) {
                        // String.valueOf turns a property that the JSON lacks into the text
                        // "null", and that text is what gets stored.
                        contentValues.put(columns.getColumnNames()[i], String.valueOf(json.get(columns.getColumnNames()[i])));
                    }
                }

                // The match is on userAccountId alone, not on type.
                int count = contentResolver.update(IndividualRelationListProvider.contentUri, contentValues,
                        "userAccountId = ?", new String[]{String.valueOf(contentValues.get("userAccountId"))});

                // A count of 0 means no row exists for this user yet, and only then is the entity
                // inserted.
                if (count == 0) {
                    insertList(relationList);
                }
            }
        }
    }

    /**
     * The id must parse as an integer. A non-numeric string throws NumberFormatException, while 0
     * or a negative value deletes nothing. Only the row whose type equals relationType.getId() is
     * removed, so relationType must be non-null.
     */
    @Override
    public void deleteRelations(String userAccountId, RelationType relationType) {

        if (userAccountId != null && Integer.parseInt(userAccountId) > 0) {

            String whereClause = "userAccountId = " + userAccountId + " and type = " + relationType.getId();
            int num = contentResolver.delete(IndividualRelationListProvider.contentUri, whereClause, null);

            Log.i("chemi", "deleteIndividualRelationListToDB: Deleted " + num);
        }
    }

    /**
     * 添加关系网
     */
    public void insertIndividualRelationList(Map<String, String> individualRelationListVO) {
        // A null or empty map does nothing. Only keys named by the columns are copied, and a
        // column missing from the map is put with a null value.
        if (individualRelationListVO != null && individualRelationListVO.size() != 0) {

            ContentValues contentValues = new ContentValues();

            if (columns.getColumnNames() != null) {
                for (int i = 0; i < columns.getColumnNames().length; i++) {
                    contentValues.put(columns.getColumnNames()[i], individualRelationListVO.get(columns.getColumnNames()[i]));
                }
            }

            Uri uri = contentResolver.insert(IndividualRelationListProvider.contentUri, contentValues);
            Log.i("chemi", "addIndividualRelationListToDB: Inserted " + uri);

        }
    }

    /**
     * Returns null when the id is not positive or no row matches. Otherwise it returns an entity
     * filled from the first row only.
     */
    @Override
    public IndividualRelationList getRelationList(String userAccountId, RelationType relationType) {
        IndividualRelationList relationList = null;
        if (userAccountId != null && Integer.parseInt(userAccountId) > 0) {

            Log.i("IndividualRelationListDao", "查询开始时间： " + DateFormatter.formatTime(System.currentTimeMillis()));

            String whereClause = "userAccountId = " + userAccountId + " and type = " + relationType.getId();
            Cursor cursor = contentResolver.query(IndividualRelationListProvider.contentUri, columns.getColumnNames(), whereClause, null, null);

            Log.i("IndividualRelationListDao", "返回Cursor 对象时间 ： " + DateFormatter.formatTime(System.currentTimeMillis()));

            if (cursor.getCount() > 0) {
                relationList = new IndividualRelationList();
                if (cursor.moveToNext()) {
                    bindCursor(relationList, cursor);
                }
            }

            Log.i("IndividualRelationListDao", "关闭 Cursor 对象时间 ： " + DateFormatter.formatTime(System.currentTimeMillis()));
            cursor.close();
        }

        return relationList;
    }

    /**
     * 插入一个关系网
     */
    public void insertList(IndividualRelationList individualRelationList) {
        // Every JSON key and value becomes text through String.valueOf. Keys that are not columns
        // are dropped later by insertIndividualRelationList.
        if (individualRelationList != null) {

            ContentValues contentValues = new ContentValues();
            JSONObject json = (JSONObject) JSON.toJSON(individualRelationList);

            if (json != null) {

                Map<String, String> map = new HashMap<String, String>();

                for (Map.Entry<String, Object> entry : json.entrySet()) {
                    map.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }

                insertIndividualRelationList(map);
            }
        }
    }

    /**
     * Matches on userAccountId only, so every row of that user gets the new type id, whatever type
     * it had before.
     */
    @Override
    public void updateRelationType(String userAccountId, RelationType relationType) {
        if (userAccountId != null && Integer.parseInt(userAccountId) > 0) {

            ContentValues contentValues = new ContentValues();
            contentValues.put("type", relationType.getId());
            String[] args = new String[1];
            args[0] = String.valueOf(userAccountId);

            int num = contentResolver.update(IndividualRelationListProvider.contentUri, contentValues, "userAccountId=?", args);
            Log.i("chemi", "updateIndividualRelationListToDB: Update " + num);
        }
    }

    /**
     * Public and null until the first getInstance call fills it.
     */
    public static IndividualRelationListDao instance;
}
