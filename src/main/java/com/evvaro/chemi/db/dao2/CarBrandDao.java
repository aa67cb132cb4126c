/*
 * Stores and reads car brand rows through CarBrandProvider, turning cursor rows into CarBrandVO
 * objects. getInstance hands out one shared instance and sets the static resolver from the
 * application context on each call, so it must run before any other method. saveBrand looks up the
 * brand by id first, then inserts or updates, which makes it an upsert keyed on brandId.
 */
package com.evvaro.chemi.db.dao2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.db.CarBrandColumns;
import com.evvaro.chemi.db.CarBrandProvider;
import com.evvaro.chemi.entity.CarBrandVO;
import com.evvaro.chemi.util.ConvertUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarBrandDao {
	
	private CarBrandColumns columns = new CarBrandColumns();
	/**
	 * Static and set again on every getInstance call, so all callers share the resolver from the
	 * latest call.
	 */
	private static ContentResolver resolver;
	private Uri uri = CarBrandProvider.CONTENT_URI;
	private static CarBrandDao instance;
	
	public static synchronized CarBrandDao getInstance() {
		if(instance == null){
			instance = new CarBrandDao();
		}
		resolver = MyApplication.context.getContentResolver();
		return instance;
	}
	
	/**
	 * Reads from the cursor's current position to the end, then closes it, so the caller cannot
	 * reuse the cursor.
	 */
	private List<CarBrandVO> readList(Cursor cursor){
		List<CarBrandVO> list = new ArrayList<CarBrandVO>();
		while(cursor.moveToNext()){
			CarBrandVO vo = new CarBrandVO();
			vo.setFirstLetter(cursor.getString(cursor.getColumnIndex("firstLetter")));
			vo.setBrandId(cursor.getInt(cursor.getColumnIndex("brandId")));
			vo.setBrandName(cursor.getString(cursor.getColumnIndex("brandName")));
			vo.setLogo(cursor.getString(cursor.getColumnIndex("logo")));
			list.add(vo);
		}
		cursor.close();
		return list;
	}
	
	/**
	 * Only the first row is read; an empty cursor gives null. The cursor is closed either way.
	 */
	private CarBrandVO readOne(Cursor cursor){
		CarBrandVO vo = null;
		if(cursor.moveToFirst()){
			vo = new CarBrandVO();
			vo.setBrandId(cursor.getInt(cursor.getColumnIndex("brandId")));
			vo.setBrandName(cursor.getString(cursor.getColumnIndex("brandName")));
			vo.setFirstLetter(cursor.getString(cursor.getColumnIndex("firstLetter")));
			vo.setLogo(cursor.getString(cursor.getColumnIndex("logo")));
		}
		cursor.close();
		return vo;
	}
	
	public CarBrandVO getByBrandId(int brandId) {
		CarBrandVO result = null;
		// The id is quoted as a text literal, e.g. brandId 7 becomes the selection brandId='7'.
		Cursor cursor = resolver.query(uri, columns.getColumnNames(), "brandId=\'" + String.valueOf(brandId) + "\'", null, null);
		if(cursor == null){
			Log.e("chemi", "CarBrandsProvider return Cursor = " + cursor);
		}else{
			result = readOne(cursor);
			cursor.close();
		}
		return result;
	}
	
	@SuppressWarnings("rawtypes")
	public void saveBrand(Map brandToDB){
		// A null or empty map is ignored with no database access.
		if(brandToDB == null || brandToDB.size() <= 0){
			return;
		}
		int brandId = ConvertUtils.parseInteger(brandToDB.get("brandId"));
		CarBrandVO oBrandVO = getByBrandId(brandId);
		ContentValues values = new ContentValues();
		if(columns.getColumnNames() != null){
			for(String name : columns.getColumnNames()){
				// String.valueOf turns a missing key into the text "null", which is then stored
				// for that column.
				values.put(name, String.valueOf(brandToDB.get(name)));
			}
		}
		if(resolver != null){
			if(oBrandVO == null){
				resolver.insert(uri, values);
			}else{
				resolver.update(uri, values, "brandId = " + brandId, null);
			}
		}
	}
	
	//显示所有品牌
	public List<CarBrandVO> getAllBrands(){
		List<CarBrandVO> result = null;
		if(resolver != null){
			// A null projection returns every column. The result is null when there is no resolver
			// or no cursor, and otherwise a list that may be empty.
			Cursor cursor = resolver.query(uri, null, null, null, null);
			if(cursor != null){
				result = readList(cursor);
				cursor.close();
			}
		}
		return result;
	}
	
}
