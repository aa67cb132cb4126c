/*
 * Stores occupation records in the occupation content provider and reads them back. getInstance
 * must be called first, since only it sets the static resolver that every query and write uses.
 * saveOccupation flattens an OccupationVo into a string map with fastjson and hands it to
 * upsertOccupation. upsertOccupation copies the known columns, updates the row matching id and
 * name, and inserts only when no row matched. getOccupations reads every row through
 * readOccupations.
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
import com.evvaro.chemi.db.OccupationColumns;
import com.evvaro.chemi.db.OccupationProvider;
import com.evvaro.chemi.entity.OccupationVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 行业数据访问对象 */

public class OccupationDaoImpl implements com.evvaro.chemi.db.dao.OccupationDao {

    private static OccupationDaoImpl instance;
    private static ContentResolver resolver;
    private Uri occupationUri;
    private OccupationColumns table;

    public static synchronized OccupationDaoImpl getInstance() {
        if (instance == null) {
            instance = new OccupationDaoImpl();
            resolver = MyApplication.context.getContentResolver();
        }
        return instance;
    }

    public OccupationDaoImpl() {
        this.occupationUri = OccupationProvider.contentUri;
        this.table = new OccupationColumns();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.evvaro.chemi.db.dao.OccupationDao#getOccupations()
     */
    @Override
    public List<OccupationVo> getOccupations() {

        // No selection and no sort order, so every row comes back in the provider's default order.
        Cursor cursor = resolver.query(OccupationProvider.contentUri, null,
                null, null, null);
        List<OccupationVo> resultList = new ArrayList<OccupationVo>();

        // A null or empty cursor yields an empty list, never null.
        if (cursor != null && cursor.getCount() > 0) {
            resultList = readOccupations(cursor);
            cursor.close();
        }

        return resultList;
    }

    /**
     * Builds one OccupationVo per remaining row and closes the cursor in finally. An exception is
     * printed, and the rows read so far are returned.
     */
    private List<OccupationVo> readOccupations(Cursor cursor) {
        List<OccupationVo> OccupationVOs = new ArrayList<OccupationVo>();
        try {
            while (cursor.getCount() > 0 && cursor.moveToNext()) {

                OccupationVo occupation = new OccupationVo();
                occupation.setId(cursor.getInt(cursor
                        .getColumnIndex(table.ID)));
                occupation.setType(cursor.getInt(cursor
                        .getColumnIndex(table.TYPE)));
                occupation.setChoosevendor(cursor.getInt(cursor
                        .getColumnIndex(table.CHOOSEVENDOR)));
                occupation.setName(cursor.getString(cursor
                        .getColumnIndex(table.NAME)));
                occupation.setTotal(cursor.getInt(cursor
                        .getColumnIndex(table.TOTAL)));

                OccupationVOs.add(occupation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return OccupationVOs;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.evvaro.chemi.db.dao.OccupationDao#saveOccupation(com.evvaro.chemi
     * .entity.OccupationVo)
     */
    @Override
    public void saveOccupation(OccupationVo occupation) {

        if (occupation == null) {
            return;
        }

        JSONObject jsonObject = (JSONObject) JSON.toJSON(occupation);
        if (jsonObject == null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        // Each property value becomes text via String.valueOf. Columns are later looked up by
        // exact key, so a column with no property of the same name is written as null.
        for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
            map.put(String.valueOf(entry.getKey()),
                    String.valueOf(entry.getValue()));
        }
        upsertOccupation(map, occupation);
    }

    public void upsertOccupation(Map<String, String> map,
                                 OccupationVo occupation) {

        if (map == null || map.size() == 0) {
            // no meaningful data
            return;
        }

        ContentValues values = new ContentValues();
        if (OccupationColumns.getColumnNames() != null) {

            for (int j = 0; j < OccupationColumns.getColumnNames().length; j++) {
                String key = OccupationColumns.getColumnNames()[j];

                values.put(key, map.get(key));
            }

        }

        boolean insert = false;

        // Both id and name must match, so an existing id under a new name updates nothing and goes
        // to insert.
        if (resolver.update(OccupationProvider.contentUri, values, table.ID
                + " = ?" + " and " + table.NAME + " = ?",
                new String[] { String.valueOf(occupation.getId()),
                        String.valueOf(occupation.getName()) }) == 0) { // try
            // update
            // first
            insert = true;
        }

        if (insert) {
            Uri uri = resolver.insert(OccupationProvider.contentUri, values);
            Log.i("chemi", "addOccupationToDB: Inserted " + uri);
        }
    }

}
