/*
 * Keeps hobby options in a content provider and reads them back as HobbyVO objects, identified by
 * the integer in optionValue. Saving turns each HobbyVO into a map and copies the columns
 * HobbyColumns lists into ContentValues. For each entry it then asks getHobby whether a row
 * exists, to choose between insert and update. getInstance sets the static resolver from the given
 * Context on every call and must run before the other methods, which depend on it.
 */
package com.evvaro.chemi.db.dao2;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.evvaro.chemi.db.HobbyColumns;
import com.evvaro.chemi.db.HobbyProvider;
import com.evvaro.chemi.entity.HobbyVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HobbyDao {
	public static HobbyDao instance ;
	/**
	 * cursorToHobbies appends to this list, so getAllHobbies assigns a fresh list first to keep
	 * results from accumulating across calls.
	 */
	private List<HobbyVO> hobbies ;
	private HobbyColumns columns = new HobbyColumns();
	private Uri uri = HobbyProvider.contentUri;
	private static ContentResolver resolver ;
	
	
	public static synchronized HobbyDao getInstance(Context context){
		if(instance == null){
			instance = new HobbyDao();
		}
		resolver = context.getContentResolver() ;
		return instance;
	}
	
	/**
	 * Reads from the cursor's current position and closes the cursor itself after the last row.
	 */
	private List<HobbyVO> cursorToHobbies(Cursor cursor){
		if(cursor == null) return null;
		Log.e("chemi", "cursor size - " + cursor.getCount());
		while(cursor.moveToNext()){
			HobbyVO hobby = new HobbyVO();
			hobby.setExtValue(cursor.getString(cursor.getColumnIndex("extValue")));
			hobby.setOptionText(cursor.getString(cursor.getColumnIndex("optionText")));
			hobby.setOptionValue(cursor.getString(cursor.getColumnIndex("optionValue")));
			hobbies.add(hobby);
		}
		cursor.close();
		return hobbies;
	}
	
	/**
	 * 用于将普通类数据转化为Map类数据，以便之后插入数据库中
	 */
	private List<Map<String,String>> hobbiesToMaps(List<HobbyVO> hobbies){
		List<Map<String,String>> maps = new LinkedList<Map<String,String>>();
		for(int i = 0; i < hobbies.size(); i++){
			Map<String,String> map = new HashMap<String,String>();
			HobbyVO model = hobbies.get(i);
			map.put("extValue", model.getExtValue());
			map.put("optionText", model.getOptionText());
			map.put("optionValue", model.getOptionValue());
			maps.add(map);
		}
		return maps ;
	}
	
	/**
	 * 用于将数据插入数据库之中，在插入之前，我们先做一次查询，如果该数据不存在，则插入数据，如果存在，则更新该条数据
	 */
	private Uri saveHobbyMaps(List<Map<String,String>> list){
		// Holds the outcome of the last entry only: the inserted URI, or for an update the content
		// URI with the updated row count appended as its id. An empty list leaves it null.
		Uri result = null ;
		int temp = 0 ;
		if(resolver == null) return null;
		for(int i = 0; i < list.size(); i++){
			ContentValues musicValues = new ContentValues();
			Map<String,String> map = list.get(i);
			if(columns.getColumnNames()!=null){
				for(int j = 0; j < columns.getColumnNames().size();j++){
				    musicValues.put(columns.getColumnNames().get(j), map.get(columns.getColumnNames().get(j)));
				}
			}
			
			//在这里进行查询，如果存在，则进行更新，如果不存在则插入
			HobbyVO musicLocal = getHobby(Integer.parseInt(map.get("optionValue")));
			if(musicLocal == null){
				//本地数据不存在则插入
				result = resolver.insert(uri, musicValues);
			}else{
				//本地数据存在则更新
				temp = resolver.update(uri, musicValues, "optionValue=" + Integer.parseInt(map.get("optionValue")),null);
				result = ContentUris.withAppendedId(uri, temp);
			}

		}
		
		return result;
	}
	
	public Uri saveHobbies(List<HobbyVO> hobbies){
		if(hobbies == null || hobbies.size() < 0) return uri;
		//将数据类的列表，转换为Map类的列表
		List<Map<String,String>> list = hobbiesToMaps(hobbies);
		return this.saveHobbyMaps(list);
	}
	
	public HobbyVO getHobby(int id){
		// Returns the first row whose optionValue equals id, or null when id is not positive,
		// there is no resolver, or no row matches.
		if(id <= 0 || resolver == null) return null;
		HobbyVO hobby = null;
		Cursor cursor = resolver.query(uri, null, "optionValue=" + id, null, null);
		if(cursor!=null){
			if(cursor.moveToNext()){
				hobby = new HobbyVO();
				hobby.setExtValue(cursor.getString(cursor.getColumnIndex("extValue")));
				hobby.setOptionText(cursor.getString(cursor.getColumnIndex("optionText")));
				hobby.setOptionValue(cursor.getString(cursor.getColumnIndex("optionValue")));
			}
			cursor.close();
		}
		
		return hobby;
	}
	
	/**
	 * Queries every stored row without a filter and returns them in cursor order.
	 */
	public List<HobbyVO> getAllHobbies(){
		hobbies = new ArrayList<HobbyVO>();
		// A null cursor makes cursorToHobbies return null, and the close below is then skipped.
		Cursor cursor = resolver.query(uri, null, null, null, null);
		hobbies = cursorToHobbies(cursor);
		if(cursor != null){
			cursor.close();
		}
		return hobbies;
	}
	
}
