/*
 * Saves and loads Niuyu entries per login account and kind through the provider at
 * NiurenNiuyuProvider.contentUri. saveNiuyu copies the listed columns from a fastjson view of the
 * entity and stamps the account and kind. It then updates the row that matches account, kind and
 * id, or inserts a new one. getNiuyus queries by account and kind, newest first, and bindCursor
 * rebuilds each entity, parsing numeric columns from their stored text. Each instance gets its
 * resolver in the constructor, so both getInstance and direct construction give a working DAO.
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
import com.evvaro.chemi.db.NiurenNiuyuProvider;
import com.evvaro.chemi.db.NiuyuColumns;
import com.evvaro.chemi.entity.Niuyu;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the interface with the same simple name in the dao package, hence the qualified name.
 */
public class NiuyuDao implements com.evvaro.chemi.db.dao.NiuyuDao {

    /**
     * getColumnNames returns a list here, read with size() and get().
     */
    private static final NiuyuColumns columns = new NiuyuColumns();
    private static final Uri uri = NiurenNiuyuProvider.contentUri;
    /**
     * Set per instance by the constructor, not by getInstance.
     */
    private ContentResolver contentResolver;

    public static synchronized NiuyuDao getInstance() {
        if (instance == null) {
            instance = new NiuyuDao();
        }

        return instance;
    }

    public NiuyuDao() {
        contentResolver = MyApplication.context.getContentResolver();
    }

    /**
     * Most counts and times are read as strings and parsed. A failure is printed, and every setter
     * after it is skipped, leaving those fields at their defaults. For example, Integer.parseInt
     * throws on the text "null", which saveNiuyu writes for an absent property.
     */
    private void bindCursor(Niuyu niuyu, Cursor cursor) {

        if (niuyu != null && cursor != null) {
            try {
                niuyu.setLoginAccount(cursor.getString(cursor.getColumnIndex("loginaccount")));
                niuyu.setArticleCount(Integer.parseInt(cursor.getString(cursor.getColumnIndex("articleCount"))));
                niuyu.setCarSeriesIds(cursor.getString(cursor.getColumnIndex("carSeriesIds")));
                niuyu.setCarSeriesName(cursor.getString(cursor.getColumnIndex("carSeriesName")));
                niuyu.setContent(cursor.getString(cursor.getColumnIndex("content")));
                niuyu.setContentText(cursor.getString(cursor.getColumnIndex("contentText")));
                niuyu.setCreationTime(Long.valueOf(cursor.getString(cursor.getColumnIndex("creationTime"))));
                niuyu.setCreatorAccountId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("creatorAccountId"))));
                niuyu.setCreatorAvatar(cursor.getString(cursor.getColumnIndex("creatorAvatar")));
                niuyu.setCreatorName(cursor.getString(cursor.getColumnIndex("creatorName")));
                niuyu.setFansCount(Integer.parseInt(cursor.getString(cursor.getColumnIndex("fansCount"))));
                niuyu.setFocusFullPath(cursor.getString(cursor.getColumnIndex("focusFullPath")));
                niuyu.setFocusRank(cursor.getString(cursor.getColumnIndex("focusRank")));
                niuyu.setFullPath(cursor.getString(cursor.getColumnIndex("fullPath")));
                niuyu.setNiuRenApplyContent(cursor.getString(cursor.getColumnIndex("niuRenApplyContent")));
                niuyu.setPreviewFullPath(cursor.getString(cursor.getColumnIndex("previewFullPath")));
                niuyu.setRemarkCount(Integer.parseInt(cursor.getString(cursor.getColumnIndex("remarkCount"))));
                niuyu.setRepostCount(Integer.parseInt(cursor.getString(cursor.getColumnIndex("repostCount"))));
                niuyu.setSortId(cursor.getInt(cursor.getColumnIndex("sortId")));
                niuyu.setSortName(cursor.getString(cursor.getColumnIndex("sortname")));
                niuyu.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                niuyu.setUpdateTime(Long.parseLong(cursor.getString(cursor.getColumnIndex("updateTime"))));
                niuyu.setViewCount(Integer.parseInt(cursor.getString(cursor.getColumnIndex("viewCount"))));
                niuyu.setType(cursor.getString(cursor.getColumnIndex("type")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null, not an empty list, when the id is not positive or no row matches. A
     * non-numeric id throws NumberFormatException. The kind is bound as decimal text, so 2 becomes
     * "2".
     */
    @Override
    public List<Niuyu> getNiuyus(String loginAccountId, int kind) {
        List<Niuyu> niuyus = null;
        if (loginAccountId != null && Integer.parseInt(loginAccountId) > 0) {

            String whereClause = "loginaccount = ? and type = ? ";
            Cursor cursor = contentResolver.query(uri, null, whereClause, new String[]{loginAccountId, "" + kind}, "creationTime DESC ");

            if (cursor != null && cursor.getCount() > 0) {
                niuyus = new ArrayList<Niuyu>();
                while (cursor.moveToNext()) {
                    Niuyu niuyu = new Niuyu();
                    bindCursor(niuyu, cursor);
                    niuyus.add(niuyu);
                }
                cursor.close();
            }
        }

        return niuyus;
    }

    @Override
    public void saveNiuyu(String loginAccountId, Niuyu niuyu, int kind) {
        if (niuyu != null) {

            ContentValues contentValues = new ContentValues();
            JSONObject json = (JSONObject) JSON.toJSON(niuyu);

            if (json != null) {
                if (columns.getColumnNames() != null) {
                    for (int i = 0; i < columns.getColumnNames().size(); i++) {
                        String column = columns.getColumnNames().get(i);
                        contentValues.put(column, String.valueOf(json.get(column)));
                    }
                }
                // Put after the copied columns, so the given kind and account overwrite whatever
                // the entity held under type and loginaccount.
                contentValues.put("type", kind);
                contentValues.put("loginaccount", loginAccountId);

                // The id comes from the copied JSON value, as text. If no row has that account,
                // kind and id, the values are inserted as a new row.
                String whereClause = "loginaccount = ? AND type = ? AND id = ? ";
                int num = contentResolver.update(NiurenNiuyuProvider.contentUri, contentValues, whereClause
                        , new String[]{loginAccountId, String.valueOf(contentValues.get("type")), String.valueOf(contentValues.get("id"))});

                if (num == 0) {
                    Uri uri = contentResolver.insert(NiurenNiuyuProvider.contentUri, contentValues);
                    Log.i("chemi", "addNiuyuVOToDB: Inserted " + uri);
                }
            }
        }
    }

    /**
     * Filled once by getInstance.
     */
    private static NiuyuDao instance;
}
