/*
 * Stores personal feed threads in the personal-dynamic content provider, per account and thread
 * type, and reads them back by creator. The resolver is an instance field set in the constructor,
 * so any instance can query once MyApplication.context is set. updateThreadVo writes each known
 * column from the thread's fastjson form as text, then upserts on account, type and id. readThread
 * parses those texts back into typed fields for getThreadsByCreator.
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
import com.evvaro.chemi.db.PersonalDynamicColumns;
import com.evvaro.chemi.db.PersonalDynamicProvider;
import com.evvaro.chemi.db.dao.IndividualThreadVoDao;
import com.evvaro.chemi.entity.IndividualThreadAttachmentVO;
import com.evvaro.chemi.entity.IndividualThreadVO;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * <p>
 * Description: 个人动态数据访问对象
 * </p>
 *
 */
public class PersonalDynamicDao implements IndividualThreadVoDao {

    private static PersonalDynamicDao instance;
    private static final PersonalDynamicColumns table = new PersonalDynamicColumns();
    private static final Uri personalDynamicUri = PersonalDynamicProvider.contentUri;

    private ContentResolver resolver;

    public static synchronized PersonalDynamicDao getInstance() {
        if (instance == null) {
            instance = new PersonalDynamicDao();
        }
        return instance;
    }

    public PersonalDynamicDao() {
        resolver = MyApplication.context.getContentResolver();
    }

    /**
     * 从游标当前行读取动态数据到 thread
     *
     * @param thread
     * @param cursor
     */
    private void readThread(IndividualThreadVO thread, Cursor cursor) {
        // A null thread or cursor leaves thread untouched.
        if (thread == null || cursor == null) {
            return;
        }
        // Fields are filled in this order. Any exception is printed and leaves the failing field
        // and every later one at its default; for example, Integer.parseInt throws on null or
        // "null" text. Only id is guarded against those values.
        try {
            thread.setAddress(cursor.getString(cursor
                    .getColumnIndex(table.address)));
            thread.setHeadPhoto(cursor.getString(cursor
                    .getColumnIndex(table.headPhoto)));
            thread.setContent(cursor.getString(cursor
                    .getColumnIndex(table.content)));
            thread.setRefContent(cursor.getString(cursor
                    .getColumnIndex(table.refContent)));
            thread.setInfoTitle(cursor.getString(cursor
                    .getColumnIndex(table.infoTitle)));
            thread.setInfoId(Integer.parseInt(cursor.getString(cursor
                    .getColumnIndex(table.infoId))));
            thread.setCreationTime(Long.parseLong(cursor.getString(cursor
                    .getColumnIndex(table.creationTime))));
            thread.setCreatorId(cursor.getInt(cursor
                    .getColumnIndex(table.creatorId)));
            thread.setCreatorName(cursor.getString(cursor
                    .getColumnIndex(table.creatorName)));
            String id = cursor.getString(cursor.getColumnIndex(table.id));
            // updateThreadVo stores a missing property as the text "null". This check skips it, so
            // id keeps its default.
            if (id != null && !"null".equals(id)) {
                thread.setId(Integer.parseInt(id));
            }
            thread.setInfoPreviewFullPath(cursor.getString(cursor
                    .getColumnIndex(table.infoPreviewFullPath)));
            // attachmentList is kept as a JSON array string and parsed back into
            // IndividualThreadAttachmentVO objects.
            thread.setAttachmentList(JSON.parseArray(cursor.getString(cursor
                    .getColumnIndex(table.attachmentList)),
                    IndividualThreadAttachmentVO.class));
            thread.setLikeCount(Integer.parseInt(cursor.getString(cursor
                    .getColumnIndex(table.likeCount))));
            thread.setRefCreationTime(Long.parseLong(cursor.getString(cursor
                    .getColumnIndex(table.refCreationTime))));
            thread.setRefCreatorId(Long.parseLong(cursor.getString(cursor
                    .getColumnIndex(table.refCreatorId))));
            thread.setRefCreatorName(cursor.getString(cursor
                    .getColumnIndex(table.refCreatorName)));
            thread.setReferenceThreadId(Integer.parseInt(cursor.getString(cursor
                    .getColumnIndex(table.referenceThreadId))));
            thread.setRemarkCount(Integer.parseInt(cursor.getString(cursor
                    .getColumnIndex(table.remarkCount))));
            thread.setRepostCount(Integer.parseInt(cursor.getString(cursor
                    .getColumnIndex(table.repostCount))));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>
     * Description: 获取个人分享或者好友分享动态
     * </p>
     *
     * @param accountId
     * @param creatorId
     * @return
     */
    @Override
    public List<IndividualThreadVO> getThreadsByCreator(String accountId,
                                                     String creatorId) {
        List<IndividualThreadVO> resultList = null;
        // creatorId must be numeric text. A value of 0 or less returns null, and non-numeric text
        // makes Integer.parseInt throw out of this method, since nothing here catches it.
        if (creatorId != null && Integer.parseInt(creatorId) > 0) {
            String sql = new StringBuilder().append(table.loginAccount)
                    .append(" = ? and ").append(table.creatorId).append(" = ? ")
                    .toString();
            // Binds accountId and creatorId in that order and sorts by newest creationTime first.
            Cursor cursor = resolver.query(
                    personalDynamicUri,
                    null,
                    sql,
                    new String[] { accountId, creatorId },
                    new StringBuilder().append(table.creationTime)
                            .append(" DESC ").toString());

            // With no rows the result stays null. readThread does not close the cursor, so it is
            // closed here after the loop.
            if (cursor != null && cursor.getCount() > 0) {
                resultList = new ArrayList<IndividualThreadVO>();
                while (cursor.moveToNext()) {
                    IndividualThreadVO thread = new IndividualThreadVO();
                    readThread(thread, cursor);
                    resultList.add(thread);
                }
                cursor.close();
            }
            resultList = (resultList == null) ? null : resultList;
        }

        return resultList;
    }

    /**
     * <p>
     * Description: 删除ThreadVo
     * </p>
     *
     * @param accountId
     * @param threadVo
     * @param type
     */
    @Override
    public void deleteThreadVo(String accountId, IndividualThreadVO threadVo,
                            int type) {
        if (threadVo == null) {
            return;
        }
        // Deletes the thread matching account, id and type.
        String selection = table.loginAccount + " = ? AND "
                + table.id + " = ? AND " + table.type + " = ?";
        // String.valueOf turns a null accountId into the text "null". The deleted-row count is
        // only logged.
        int result = resolver.delete(PersonalDynamicProvider.contentUri,
                selection, new String[] { String.valueOf(accountId),
                        String.valueOf(threadVo.getId()),
                        String.valueOf(type) });
        Log.i("chemi", "deleteIndividualVOListToDB: Deleted " + result);

    }

    /**
     * <p>
     * Description:更新ThreadVo
     * </p>
     *
     * @param accountId
     * @param threadVo
     * @param type
     */
    @Override
    public void updateThreadVo(String accountId, IndividualThreadVO threadVo,
                               int type) {
        if (threadVo == null) {
            return;
        }
        ContentValues values = new ContentValues();

        JSONObject jsonObject = (JSONObject) JSON.toJSON(threadVo);
        if (jsonObject == null) {
            return;
        }

        // For each column name, the JSON property with the same key is written as text. A missing
        // property becomes the text "null"; for example, an absent refContent is stored as "null".
        if (PersonalDynamicColumns.getColumnNames() != null) {
            for (int j = 0; j < PersonalDynamicColumns.getColumnNames().size(); j++) {
                String key = PersonalDynamicColumns.getColumnNames().get(j);
                String value = String.valueOf(jsonObject.get(key));
                values.put(key, value);
            }
        }
        // Account and type are written last so they override the JSON-derived values.
        values.put(table.loginAccount, accountId);
        values.put(table.type, type);
        boolean insert = false;

        // The id is read back from values, so it is the JSON id as text. Rows matching account,
        // type and id are updated; if none match, the thread is inserted.
        if (resolver.update(PersonalDynamicProvider.contentUri, values,
                table.loginAccount + " = ? AND " + table.type + " = ? AND "
                        + table.id + " = ? ", new String[] { accountId,
                        "" + type, String.valueOf(values.get("id")) }) == 0) {
            insert = true;
        }

        if (insert) {
            Uri uri = resolver.insert(PersonalDynamicProvider.contentUri,
                    values);
            Log.i("chemi", "addIndividualThreadVOToDB: Inserted " + uri);
        }
    }

}
