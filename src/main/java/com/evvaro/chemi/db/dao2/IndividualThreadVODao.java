/*
 * Caches thread entries in the provider at IndividualThreadVOProvider.contentUri through a lazily
 * created singleton that holds the application's ContentResolver. saveIndividualThreadVO flattens
 * an entity with fastjson into a string map. upsertIndividualThreadVO then writes the listed
 * columns, updating by id and inserting when nothing matched. queryAll reads every row back, and
 * readList turns each row into an entity. Only getInstance sets the static resolver, so it must be
 * called first.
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
import com.evvaro.chemi.db.IndividualThreadVOProvider;
import com.evvaro.chemi.db.IndividualThreadVoColumns;
import com.evvaro.chemi.entity.IndividualThreadVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文章Dao
 *
 */
public class IndividualThreadVODao {

    private static ContentResolver contentResolver;

    public static synchronized IndividualThreadVODao getInstance() {
        if (instance == null) {
            instance = new IndividualThreadVODao();
            contentResolver = MyApplication.context.getContentResolver();
        }

        return instance;
    }

    /**
     * Gives the column names as an array. The upsert copies only these keys from the map.
     */
    private IndividualThreadVoColumns columns = new IndividualThreadVoColumns();

    /**
     * Creates one entity per row until the cursor is exhausted, and an empty cursor yields an
     * empty list. Any exception while reading is printed and ends the loop, and the rows gathered
     * so far are returned. The finally block closes the cursor, so the caller gets it back closed.
     */
    private List<IndividualThreadVO> readList(Cursor cursor) {

        List<IndividualThreadVO> list = new ArrayList<IndividualThreadVO>();

        try {
            while (cursor.getCount() > 0 && cursor.moveToNext()) {

                IndividualThreadVO threadVO = new IndividualThreadVO();

                threadVO.setAcceptPictorial(cursor.getInt(cursor.getColumnIndex("acceptPictorial")));
                threadVO.setContent(cursor.getString(cursor.getColumnIndex("content")));
                threadVO.setContent2(cursor.getString(cursor.getColumnIndex("content2")));
                threadVO.setCreationTime(cursor.getLong(cursor.getColumnIndex("creationTime")));
                threadVO.setCreatorAvatar(cursor.getString(cursor.getColumnIndex("creatorAvatar")));
                threadVO.setCreatorId(cursor.getInt(cursor.getColumnIndex("creatorId")));
                threadVO.setCreatorName(cursor.getString(cursor.getColumnIndex("creatorName")));
                threadVO.setFocusFullPath(cursor.getString(cursor.getColumnIndex("focusFullPath")));
                threadVO.setFocusIndex(cursor.getInt(cursor.getColumnIndex("focusIndex")));
                threadVO.setId(cursor.getInt(cursor.getColumnIndex("id")));
                threadVO.setKind(cursor.getInt(cursor.getColumnIndex("kind")));
                threadVO.setRemarkCount(cursor.getInt(cursor.getColumnIndex("remarkCount")));
                threadVO.setRepostCount(cursor.getInt(cursor.getColumnIndex("repostCount")));
                threadVO.setSortId(cursor.getInt(cursor.getColumnIndex("sortId")));
                threadVO.setSortId_(cursor.getString(cursor.getColumnIndex("sortId_")));
                threadVO.setTitle(cursor.getString(cursor.getColumnIndex("title")));

                list.add(threadVO);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();//查询结束后，应该用close()关闭游标
        }
        return list;
    }

    /**
     * A null entity does nothing. Every property becomes text, so a numeric id of 42 is passed on
     * as "42".
     */
    public void saveIndividualThreadVO(IndividualThreadVO threadVO) {
        if (threadVO != null) {
            JSONObject json = (JSONObject) JSON.toJSON(threadVO);

            if (json != null) {
                Map<String, String> map = new HashMap<String, String>();

                for (Map.Entry<String, Object> entry : json.entrySet()) {
                    map.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }

                upsertIndividualThreadVO(map, threadVO);
            }
        }
    }

    /**
     * The map supplies the values and threadVO only the key. The update matches id against
     * threadVO.getId() written as quoted text. If 0 rows changed, the same values are inserted.
     * Columns absent from the map are put as null.
     */
    public void upsertIndividualThreadVO(Map<String, String> map, IndividualThreadVO threadVO) {
        if (map != null && map.size() != 0) {

            ContentValues contentValues = new ContentValues();

            if (columns.getColumnNames() != null) {
                for (int i = 0; i < columns.getColumnNames().length; i++) {
                    contentValues.put(columns.getColumnNames()[i], map.get(columns.getColumnNames()[i]));
                }
            }

            int num = contentResolver.update(IndividualThreadVOProvider.contentUri, contentValues, "id = '" + threadVO.getId() + "'", null);

            if (num == 0) {
                Uri uri = contentResolver.insert(IndividualThreadVOProvider.contentUri, contentValues);
                Log.i("chemi", "addIndividualThreadVOToDB: Inserted " + uri);
            }
        }
    }

    public List<IndividualThreadVO> queryAll() {

        // A null projection, selection and sort order read every column of every row in the
        // provider's default order.
        Cursor cursor = contentResolver.query(IndividualThreadVOProvider.contentUri, null, null, null, null);

        List<IndividualThreadVO> threads = new ArrayList<IndividualThreadVO>();

        // A null or empty cursor leaves the empty list. Otherwise readList builds the list and
        // closes the cursor itself.
        if (cursor != null && cursor.getCount() > 0) {
            threads = readList(cursor);
            cursor.close();
        }

        return threads;
    }


    /**
     * Filled once by getInstance.
     */
    private static IndividualThreadVODao instance;
}
