/*
 * Caches friends-circle thread records per login account and type in
 * CarFriendsCircleDynamicProvider. addThread serialises an IndividualThreadVO to JSON with
 * fastjson, copies each known column as text, and updates the row matching account, type, infoId
 * and id; it inserts only when no row was updated. getThreads reads the rows back newest first,
 * and fillVO parses the text columns back into numbers and the attachment list. The resolver is
 * taken from the application context once, when the object is built.
 */
package com.evvaro.chemi.db.dao2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.db.CarFriendsCircleDynamicColumns;
import com.evvaro.chemi.db.CarFriendsCircleDynamicProvider;
import com.evvaro.chemi.db.dao.IndividualThreadDao;
import com.evvaro.chemi.entity.IndividualThreadAttachmentVO;
import com.evvaro.chemi.entity.IndividualThreadVO;

import java.util.ArrayList;
import java.util.List;

public class IndividualThreadDaoImpl implements IndividualThreadDao {
	
	/**
	 * Taken once in the constructor, unlike the sibling DAOs that refresh it in getInstance.
	 */
	private ContentResolver resolver;
	private static final Uri uri = CarFriendsCircleDynamicProvider.CONTENT_URI;
	private static final CarFriendsCircleDynamicColumns columns = new CarFriendsCircleDynamicColumns();
	private static IndividualThreadDaoImpl instance;
	
	public IndividualThreadDaoImpl(){
		resolver = MyApplication.context.getContentResolver();
	}
	
	public static synchronized IndividualThreadDaoImpl getInstance(){
		if(instance == null){
			instance = new IndividualThreadDaoImpl();
		}
		return instance;
	}
	
	
	/**
	 * Numeric columns are stored as text and parsed here. The first parse that fails, e.g. on null
	 * or the text "null", throws; the exception is caught, and every field after that point keeps
	 * its default value.
	 */
	private void fillVO(IndividualThreadVO vo, Cursor cursor){
		if(vo == null || cursor == null)
			return;
		
		try {
			
			vo.setAddress(cursor.getString(cursor.getColumnIndex("address")));
			vo.setHeadPhoto(cursor.getString(cursor.getColumnIndex("headPhoto")));
			vo.setContent(cursor.getString(cursor.getColumnIndex("content")));
			vo.setRefContent(cursor.getString(cursor.getColumnIndex("refContent")));
			vo.setInfoTitle(cursor.getString(cursor.getColumnIndex("infoTitle")));
			vo.setInfoId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("infoId"))));
			vo.setCreationTime(Long.parseLong(cursor.getString(cursor.getColumnIndex("creationTime"))));
			vo.setCreatorId(cursor.getInt(cursor.getColumnIndex("creatorId")));
			vo.setCreatorName(cursor.getString(cursor.getColumnIndex("creatorName")));
			String id=cursor.getString(cursor.getColumnIndex("id"));
			// addThread writes a missing id as the text "null", so that text is skipped here along
			// with a real null.
			if(id!=null && !"null".equals(id))
				vo.setId(Integer.parseInt(id));
			vo.setInfoPreviewFullPath(cursor.getString(cursor.getColumnIndex("infoPreviewFullPath")));
			// attachmentList is stored as a JSON array string and parsed back into
			// IndividualThreadAttachmentVO objects.
			vo.setAttachmentList(com.alibaba.fastjson.JSON.parseArray(cursor.getString(cursor.getColumnIndex("attachmentList")), IndividualThreadAttachmentVO.class));
			vo.setLikeCount(Integer.parseInt(cursor.getString(cursor.getColumnIndex("likeCount"))));
			vo.setRefCreationTime(Long.parseLong(cursor.getString(cursor.getColumnIndex("refCreationTime"))));
			vo.setRefCreatorId(Long.parseLong(cursor.getString(cursor.getColumnIndex("refCreatorId"))));
			vo.setRefCreatorName(cursor.getString(cursor.getColumnIndex("refCreatorName")));
			vo.setReferenceThreadId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("referenceThreadId"))));
			vo.setRemarkCount(Integer.parseInt(cursor.getString(cursor.getColumnIndex("remarkCount"))));
			vo.setRepostCount(Integer.parseInt(cursor.getString(cursor.getColumnIndex("repostCount"))));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public List<IndividualThreadVO> getThreads(String loginAccount, int type){
		List<IndividualThreadVO> result = null;
		Cursor cursor = resolver.query(uri, null, 
				"loginAccount" + " = ? AND " + "type" + " = ? ", new String[]{loginAccount, String.valueOf(type)}, 
				"creationTime" + " DESC ");
		// When no rows match, result stays null, so callers get null rather than an empty list.
		if(cursor != null && cursor.getCount() > 0){
			result = new ArrayList<IndividualThreadVO>();
			while (cursor.moveToNext()){
				IndividualThreadVO individualThreadVO = new IndividualThreadVO();
				fillVO(individualThreadVO, cursor);
				result.add(individualThreadVO);
			}
			cursor.close();
		}
		if(result != null){
			cursor.close();
		}
		return result;
	}
	
	@Override
	public void addThread(String loginAccount,IndividualThreadVO oValue, int type) {
		if(oValue == null)
			return;
		
		ContentValues values = new ContentValues();
		// toJSON on a bean yields a JSONObject keyed by property names, which are matched against
		// the table's column names below.
		com.alibaba.fastjson.JSONObject object = (com.alibaba.fastjson.JSONObject) com.alibaba.fastjson.JSON.toJSON(oValue);
		if(object!=null){
			if(columns.getColumnNames() != null){
				for(int i = 0; i<columns.getColumnNames().size(); i++){
					String name = columns.getColumnNames().get(i);
					// Every value goes through String.valueOf, so absent properties are stored as
					// the text "null" and numbers as digit strings.
					values.put(name, String.valueOf(object.get(name)));
				}
			}
			// These are put after the column loop, so they override any VO property with the same
			// name.
			values.put("loginAccount", loginAccount);
			values.put("type", type);
			
			// The selection args are read back from values, e.g. type 2 gives "2", and an absent
			// id gives "null", which matches only a row that also stored "null".
			int updates = resolver.update(CarFriendsCircleDynamicProvider.CONTENT_URI, values, "loginAccount" + " = ? AND " + "type" + " = ? AND " + "infoId" + " = ? AND " + "id" + " = ? ", new String[]{loginAccount, String.valueOf(values.get("type")), String.valueOf(values.get("infoId")), String.valueOf(values.get("id"))});
			// Insert happens only when the update touched no row, so repeated calls with the same
			// keys rewrite one row instead of adding copies.
			if(updates == 0) {
				Uri newUri = resolver.insert(CarFriendsCircleDynamicProvider.CONTENT_URI, values);
				Log.i("chemi", "addIndividualThreadVOToDB: Inserted " + newUri);
			}
		}
	}
	
	
	// Deletes the stored thread matching account, id and type
	@Override
	public void deleteThread(String loginAccount, IndividualThreadVO individualThreadVO, int type) {
		if(individualThreadVO == null)
			return;
		
		String selection = "loginAccount = ? AND id = ? AND type = ?";
		// infoId is not part of this match, so every row with this account, id and type is
		// removed.
		String[] selectionArgs = new String[]{loginAccount, String.valueOf(individualThreadVO.getId()), String.valueOf(type)};
		int rows = resolver.delete(CarFriendsCircleDynamicProvider.CONTENT_URI, selection, selectionArgs);
		Log.i("chemi", "deleteIndividualVOListToDB: Deleted " + rows);
	}

	

}
