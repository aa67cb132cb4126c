/*
 * Stores relation-list entries, each made of a user account, a relation type and a list of account
 * ids, through a content provider. Every row is scoped to the current login account read from
 * AppPrefs. The class follows the same lazily created singleton pattern, with a ContentResolver
 * fetched on the first getInstance call. Lookup and delete build their selections by concatenating
 * the ids and the type id, while updates use bound arguments. saveRelationListEntry updates first
 * and falls back to insertVO, then insert, which forces the personSort type and stamps insertTime.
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
import com.evvaro.chemi.db.IndividualPersonalSortColumns;
import com.evvaro.chemi.db.IndividualPersonalSortListProvider;
import com.evvaro.chemi.db.dao.RelationListStoreDao;
import com.evvaro.chemi.entity.IndividualRelationList;
import com.evvaro.chemi.entity.IndividualRelationList.RelationType;
import com.evvaro.chemi.util.ConvertUtils;
import com.evvaro.chemi.util.DateFormatter;
import com.evvaro.chemi.session.AppPrefs;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class IndividualRelationDaoImpl implements RelationListStoreDao{
	public static IndividualRelationDaoImpl instance;
	private static ContentResolver resolver;
	private IndividualPersonalSortColumns columns = new IndividualPersonalSortColumns();
	
	private IndividualRelationDaoImpl() {
	}

	public static synchronized IndividualRelationDaoImpl getInstance() {
		if (null == instance) {
			instance = new IndividualRelationDaoImpl();
			resolver = MyApplication.context.getContentResolver();
		}
		return instance;
	}
    
    /**
     * 从游标中解析数据并填充到实体中
     */
    private void fillFromCursor(IndividualRelationList entity, Cursor cursor){
    	// The type column is stored as text and parsed to an int. accountIds_ must be non-null
    	// because split is called on it directly. Its ids go through Integers, then ints, then
    	// strings. This method does not close the cursor; its caller does.
    	if(entity == null || cursor == null)return;
    	entity.setLoginAccount(cursor.getString(cursor.getColumnIndex("loginAccount")));
    	entity.setUserAccountId(cursor.getString(cursor.getColumnIndex("userAccountId")));
    	entity.setType(Integer.parseInt(cursor.getString(cursor.getColumnIndex("type"))));
		String accountIds = cursor.getString(cursor.getColumnIndex("accountIds_"));
		entity.setAccountIds(ConvertUtils.toStrings(ConvertUtils.toPrimitiveInts(ConvertUtils.parseIntegers(accountIds.split(",")))));
    }

	@Override
	public IndividualRelationList getRelationListEntry(String userAccountId,
			RelationType type) {
		// userAccountId must be numeric text: parseInt throws on anything else, and "0" or
		// negative values return null.
		if(userAccountId == null || Integer.parseInt(userAccountId) <= 0){
			return null;
		}
		
		IndividualRelationList result = null;
		Log.i("IndividualPersonalSortListDao", "查询开始时间： "+DateFormatter.formatTime(System.currentTimeMillis()));
		String loginAccount = AppPrefs.getAccountId();
		// Values are concatenated unquoted into the SQL. For example, login "12", user "34" and
		// type id 2 give "loginAccount = 12 and userAccountId = 34 AND type = 2".
		String selection = "loginAccount" + " = " + loginAccount +" and "+ "userAccountId" + " = " + userAccountId + 
				" AND " + "type" + " = "+type.getId();

		Cursor cursor = resolver.query(
				IndividualPersonalSortListProvider.contentUri, 
				columns.getColumnNames(), 
				selection, null, null);
		
		Log.i("IndividualPersonalSortListDao", "返回Cursor 对象时间 ： "+DateFormatter.formatTime(System.currentTimeMillis()));


		// A null cursor from the provider returns null; with rows, only the first is used.
		if(cursor == null) return null;
		if(cursor.getCount()>0){
			result = new IndividualRelationList();
			if(cursor.moveToNext()){
				fillFromCursor(result, cursor);
			}
		}
		
		
		Log.i("IndividualPersonalSortListDao", "关闭 Cursor 对象时间 ： "+DateFormatter.formatTime(System.currentTimeMillis()));
		cursor.close();
		
		return result;
	}

	@Override
	public void updateRelationType(String userAccountId, RelationType type) {
		// The type column of every row for this login and user is rewritten to the given type.
		if(userAccountId == null || Integer.parseInt(userAccountId) <= 0){
			return;
		}
		
		ContentValues cv = new ContentValues();
		cv.put("type", type.getId());
		
		String loginAccount = AppPrefs.getAccountId();
		
		// These two values are bound as arguments, unlike the concatenated selection used in the
		// lookup.
		String[] selectionArgs = { loginAccount, String.valueOf(userAccountId) };

        int resultNum = resolver.update(IndividualPersonalSortListProvider.contentUri,cv,
				"loginAccount"+" = ? AND "+
				"userAccountId"+" = ? ", 
				selectionArgs
		);
        Log.i("chemi", "updateIndividualPersonalSortListToDB: Update " + resultNum);
		
		
	}
	
	public void insert(Map<String, String> values){
		if(values == null || values.size() == 0)
			return;
		ContentValues cv = new ContentValues();

		if(columns.getColumnNames() != null){
			int columnCount = columns.getColumnNames().length;
			for(int i=0;i<columnCount;i++){
				String key = columns.getColumnNames()[i];
				cv.put(key, values.get(key));
			}
		}
		// The type is overwritten with personSort whatever the map held, and insertTime is the
		// current epoch milliseconds as text.
		cv.put("type", RelationType.personSort.getId());
		cv.put("insertTime", System.currentTimeMillis()+"");
		Uri id = resolver.insert(IndividualPersonalSortListProvider.contentUri, cv);
	    Log.i("chemi", "addIndividualPersonalSortListToDB: Inserted " + id);
	    return ;
	}

	public void insertVO(IndividualRelationList entity){
		if (entity == null)return;	
		ContentValues cv = new ContentValues();

		JSONObject json = (JSONObject) JSON.toJSON(entity);
		if(json == null)return;		
		Map<String, String> arrays = new HashMap<String, String>();
		// Unlike IndividualDaoImpl.insertVO, null properties are not skipped; String.valueOf turns
		// them into the text "null".
		for(Entry<String, Object> jsonEntry : json.entrySet()){
			arrays.put(String.valueOf(jsonEntry.getKey()), String.valueOf(jsonEntry.getValue()));
		}
		
		
		insert(arrays);
	}
	

	@Override
	public void saveRelationListEntry(IndividualRelationList entity) {
		if (entity == null)return;	
		ContentValues cv = new ContentValues();

		JSONObject json = (JSONObject) JSON.toJSON(entity);
		if(json == null)return;

		if(columns.getColumnNames() != null){
			int columnCount = columns.getColumnNames().length;
			for(int i=0;i<columnCount;i++){
				String key = columns.getColumnNames()[i];
				// A column absent from the JSON is stored as the text "null", not left unchanged.
				cv.put(key, String.valueOf(json.get(key)));
			}
		}
		
		cv.put("type", RelationType.personSort.getId());
		
		//更新
		int resultNum = resolver.update(IndividualPersonalSortListProvider.contentUri, cv,
				"loginAccount"+" = ? AND "+"userAccountId" + " = ? ", 
				new String[]{AppPrefs.getAccountId(),String.valueOf(cv.get("userAccountId"))}
		);
		
		if(resultNum == 0){
		//没有更新,则插入
			insertVO(entity);
		}
	}

	@Override
	public void deleteRelationEntries(String userAccountId, RelationType type) {
		if(userAccountId == null || Integer.parseInt(userAccountId) <= 0){
			return;
		}
		
		String loginAccount = AppPrefs.getAccountId();
		// Unlike update and save, the delete also filters by type, so only rows of that relation
		// type are removed.
		String selection = "loginAccount" + " = "+loginAccount+" and "+ "userAccountId" + " = " + 
				userAccountId + " AND " + "type" +
				" = "+type.getId();
		
		int resultNum = resolver.delete(IndividualPersonalSortListProvider.contentUri, selection, null);
		
        Log.i("chemi", "deleteIndividualPersonalSortListToDB: Deleted " + resultNum);

	}

}
