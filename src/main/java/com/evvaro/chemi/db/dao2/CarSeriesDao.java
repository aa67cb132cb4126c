/*
 * Stores and reads car series rows through CarSeriesProvider. saveAll turns each CarSeriesVO into
 * a map of strings, and saveMaps then upserts each map keyed on carSeriesId, using getBySeriesId
 * to choose between insert and update. getByBrandId queries by brand and also keeps the list it
 * returns in the cache field. getInstance(Context) sets the static resolver from the given context
 * on every call, so it must run before any other method.
 */
package com.evvaro.chemi.db.dao2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.evvaro.chemi.db.CarSeriesColumns;
import com.evvaro.chemi.db.CarSeriesProvider;
import com.evvaro.chemi.entity.CarSeriesVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//车系数据接口
public class CarSeriesDao {
	
	private static ContentResolver resolver;
	private CarSeriesColumns columns = new CarSeriesColumns();
	private static CarSeriesDao instance;
	/**
	 * Holds the list from the latest getByBrandId call and is overwritten each time, with null
	 * when the query returned no cursor.
	 */
	private List<CarSeriesVO> cache;

	public static synchronized CarSeriesDao getInstance(Context context) {
		if(instance == null){
			instance = new CarSeriesDao();
		}
		resolver = context.getContentResolver();
		return instance;
	}
	
	/**
	 * Returns null for a null cursor; otherwise it returns the rows from the current position
	 * onward and closes the cursor.
	 */
	private List<CarSeriesVO> readList(Cursor cursor){
		List<CarSeriesVO> list = null;
		if(cursor == null){
			return null;
		}else{
			list = new ArrayList<CarSeriesVO>();
			while(cursor.moveToNext()){
				CarSeriesVO vo = new CarSeriesVO();
				vo.setBrandId(cursor.getInt(cursor.getColumnIndex("brandId")));
				vo.setCarSeriesId(cursor.getInt(cursor.getColumnIndex("carSeriesId")));
				vo.setSeriesName(cursor.getString(cursor.getColumnIndex("seriesName")));
				vo.setPreviewImage(cursor.getString(cursor.getColumnIndex("previewImage")));
				list.add(vo);
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Reads only the first row and leaves the cursor open; getBySeriesId closes it after this
	 * returns.
	 */
	private CarSeriesVO readOne(Cursor cursor){
		CarSeriesVO vo = null;
		if(cursor.moveToFirst()){
			vo = new CarSeriesVO();
			vo.setBrandId(cursor.getInt(cursor.getColumnIndex("brandId")));
			vo.setCarSeriesId(cursor.getInt(cursor.getColumnIndex("carSeriesId")));
			vo.setSeriesName(cursor.getString(cursor.getColumnIndex("seriesName")));;
			vo.setPreviewImage(cursor.getString(cursor.getColumnIndex("previewImage")));
		}
		return vo;
	}
	
	/**
	 * Calls are made in order for each map: build the four column values, look up the existing
	 * row, then either insert or update. Each series therefore costs one query plus one write.
	 */
	private void saveMaps(List<Map<String, String>> maps){
		if(maps == null || maps.size() < 0 || resolver == null){
			return;
		}
		for(int i = 0; i < maps.size(); i++){
			Map<String, String> map = maps.get(i);
			ContentValues values = new ContentValues();
			values.put("brandId", map.get("brandId"));
			values.put("carSeriesId", map.get("carSeriesId"));
			values.put("seriesName", map.get("seriesName"));
			values.put("previewImage", map.get("previewImage"));
			CarSeriesVO oCarSeriesVO = getBySeriesId(map.get("carSeriesId"));
			if(oCarSeriesVO == null){
				resolver.insert(CarSeriesProvider.CONTENT_URI, values);
			}else{
				// The id is not quoted, e.g. carSeriesId "12" gives the selection carSeriesId =
				// 12.
				resolver.update(CarSeriesProvider.CONTENT_URI, values, "carSeriesId = " + map.get("carSeriesId"), null);
			}
		}
	}
	
	public List<CarSeriesVO> getByBrandId(int brandId){
		List<CarSeriesVO> result = null;
		if(resolver != null){
			// The brand id is joined into the selection unquoted, e.g. brandId=5.
			Cursor cursor = resolver.query(CarSeriesProvider.CONTENT_URI, null, "brandId=" + brandId, null, null);
			cache = readList(cursor);
			if(cursor != null){
				cursor.close();
			}
			
			result = cache;
		}
		return result;
	}
	
	/**
	 * Numbers become strings by concatenation, e.g. brandId 5 becomes "5". Names and image paths
	 * are copied as they are, so null stays null.
	 */
	private List<Map<String, String>> toMaps(List<CarSeriesVO> voList){
		List<Map<String, String>> result = new ArrayList<Map<String,String>>();
		for(int i = 0; i < voList.size(); i++){
			Map<String, String> map = new HashMap<String, String>();
			CarSeriesVO vo = voList.get(i);
			map.put("brandId", vo.getBrandId() + "");
			map.put("carSeriesId", vo.getCarSeriesId() + "");
			map.put("seriesName", vo.getSeriesName());
			map.put("previewImage", vo.getPreviewImage());
			result.add(map);
		}
		return result;
	}
	
	public CarSeriesVO getBySeriesId(String seriesId){
		CarSeriesVO oCarSeriesVO = null;
		// A null or empty id, or no resolver, returns null without any query.
		if(!TextUtils.isEmpty(seriesId) && resolver != null){
			 Cursor cursor = resolver.query(CarSeriesProvider.CONTENT_URI, null, "carSeriesId = " + seriesId, null, null);
			 if(cursor != null){
				 oCarSeriesVO = readOne(cursor);
				 cursor.close();
			 }
		}
		return oCarSeriesVO;
	}
	
	/**
	 * A null list returns at once; an empty list leads to no writes.
	 */
	public void saveAll(List<CarSeriesVO> voList){
		if(voList == null || voList.size() < 0){
			return;
		}
		saveMaps(toMaps(voList));
	}
}
