/*
 * Reads and writes one person's profile rows through a content provider, mapping between
 * IndividualVO beans and rows that are found by userAccountId or by jid. A lazily created
 * singleton holds a ContentResolver taken from the application context on the first getInstance
 * call, and every query, insert and update goes through it. Reads run a one-parameter query and
 * copy the first row into a new bean via fillFromCursor. Writes turn the bean into its fastjson
 * map and store the two integer-id lists as comma-joined strings. saveIndividual tries an update
 * first and falls back to insertVO when no row matched.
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
import com.evvaro.chemi.db.IndividualColumns;
import com.evvaro.chemi.db.IndividualProvider;
import com.evvaro.chemi.db.dao.IndividualDao;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.util.ConvertUtils;
import com.evvaro.chemi.util.TextFormatter;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class IndividualDaoImpl implements IndividualDao {
	public static IndividualDaoImpl instance = null;
	/**
	 * Set only inside getInstance together with instance; the constructor is private, so any
	 * instance that calls resolver got it through getInstance.
	 */
	private static ContentResolver resolver = null;
	
	/**
	 * Supplies the projection for both queries and the fixed set of keys that insert and
	 * saveIndividual copy into ContentValues.
	 */
	private IndividualColumns columns = new IndividualColumns();
	
	private IndividualDaoImpl() {
	}
	
    /**
     * Synchronized so that concurrent first calls create a single instance and assign resolver
     * only once.
     */
    public static synchronized IndividualDaoImpl getInstance() {
        if (null == instance) {
        	instance = new IndividualDaoImpl();
        	resolver = MyApplication.context.getContentResolver();
        }
        return instance;
    }
    
    /**
     * 从游标中解析数据并填充到实体中
     */
    private void fillFromCursor(IndividualVO individual, Cursor cursor){
    	// The caller must already have moved the cursor onto a row; only that current row is read,
    	// and the cursor is closed at the end.
    	if(individual == null || cursor == null)return;
		individual.setIsFull(                cursor.getInt         (cursor.getColumnIndex("isFull"                )));
		individual.setUserAccountId(         cursor.getString      (cursor.getColumnIndex("userAccountId"         )));
		individual.setDisplayName(           cursor.getString      (cursor.getColumnIndex("displayName"           )));		
		individual.setJid(                   cursor.getString      (cursor.getColumnIndex("jid"                   )));		
		individual.setIsNiuRen(              cursor.getInt         (cursor.getColumnIndex("isNiuRen"              )));
		individual.setUserId(                cursor.getInt         (cursor.getColumnIndex("userId"                )));		
		individual.setSex(                   cursor.getInt         (cursor.getColumnIndex("sex"                   )));
		individual.setBirthday(              cursor.getInt         (cursor.getColumnIndex("birthday"              )));
		individual.setAge(                   cursor.getInt         (cursor.getColumnIndex("age"                   )));
		individual.setAvatar(                cursor.getString      (cursor.getColumnIndex("avatar"                )));
		individual.setSignature(             cursor.getString      (cursor.getColumnIndex("signature"             )));
		individual.setAddress(               cursor.getString      (cursor.getColumnIndex("address"               )));
		individual.setPlateNumber(           cursor.getString      (cursor.getColumnIndex("plateNumber"           )));
		individual.setCarOwnerCertFlag(      cursor.getInt         (cursor.getColumnIndex("carOwnerCertFlag"      )));
		individual.setIdentityKind(          cursor.getInt         (cursor.getColumnIndex("identityKind"          )));
		individual.setIdentityKind_(         cursor.getString      (cursor.getColumnIndex("identityKind_"         )));
		individual.setDrivingYearsKind(      cursor.getInt         (cursor.getColumnIndex("drivingYearsKind"      )));
		individual.setDrivingYearsKind_(     cursor.getString      (cursor.getColumnIndex("drivingYearsKind_"     )));	
		// The list columns hold comma-separated ids; for example "3,7" splits into ["3","7"]
		// before parsing. A null column is turned into "", which splits into one empty string
		// rather than throwing.
		String favoriteCarSeriesIds_Str = cursor.getString         (cursor.getColumnIndex("favoriteCarSeriesIds_Str"));
		if(favoriteCarSeriesIds_Str == null){
			favoriteCarSeriesIds_Str = "";
		}
		individual.setFavoriteCarSeriesIds(ConvertUtils.parseIntegers(favoriteCarSeriesIds_Str.split(",")));
		individual.setFavoriteSeriesName(    cursor.getString      (cursor.getColumnIndex("favoriteSeriesName"    )));
		String favoriteBrandIds_Str = cursor.getString         (cursor.getColumnIndex("favoriteBrandIds_Str"));
		if(favoriteBrandIds_Str == null){
			favoriteBrandIds_Str = "";
		}
		individual.setFavoriteBrandIds(ConvertUtils.parseIntegers(favoriteBrandIds_Str.split(",")));
		individual.setFavoriteBrandLogo(     cursor.getString      (cursor.getColumnIndex("favoriteBrandLogo"     )));
		individual.setFavoriteBrandLogo26(   cursor.getString      (cursor.getColumnIndex("favoriteBrandLogo26"   )));
		individual.setFavoriteBrandLogo39(   cursor.getString      (cursor.getColumnIndex("favoriteBrandLogo39"   )));
		individual.setFavoriteBrandName(     cursor.getString      (cursor.getColumnIndex("favoriteBrandName"         )));
		String hobbyIds = cursor.getString(cursor.getColumnIndex("hobbyIds"));
		if(hobbyIds == null) hobbyIds = "";
		individual.setHobbyIds(ConvertUtils.parseIntegers(hobbyIds.split(",")));
		individual.setHobbyIds_(             cursor.getString      (cursor.getColumnIndex("hobbyIds_"             )));
		individual.setRelationForObserver(   cursor.getInt         (cursor.getColumnIndex("relationForObserver"   )));
		individual.setRelationForObserver_(  cursor.getString      (cursor.getColumnIndex("relationForObserver_"  )));
		individual.setLastLocationLon(       cursor.getString      (cursor.getColumnIndex("lastLocationLon"       )));
		individual.setLastLocationLat(       cursor.getString      (cursor.getColumnIndex("lastLocationLat"       )));
		// The update time is stored as text and is converted through ConvertUtils.parseLong.
		individual.setLastLocationUpdateTime(ConvertUtils.parseLong(cursor.getString   (cursor.getColumnIndex("lastLocationUpdateTime"))));
		individual.setDistanceForMeKm(       cursor.getString      (cursor.getColumnIndex("distanceForMeKm"       )));
		individual.setBackgroundContainer(   cursor.getString      (cursor.getColumnIndex("backgroundContainer"       )));
		// Fans and idol counts are set only when the column is non-null; otherwise the bean keeps
		// whatever value it already had. Non-numeric text makes Integer.parseInt throw
		// NumberFormatException.
		String fansCount_Str = cursor.getString(cursor.getColumnIndex("fansCount"));
		if(fansCount_Str != null){
			individual.setFansCount(Integer.parseInt(fansCount_Str));
		}
		String idolCount_Str = cursor.getString(cursor.getColumnIndex("idolCount"));
		if(idolCount_Str != null){
			individual.setIdolCount(Integer.parseInt(idolCount_Str));
		}
		// These four numeric columns are parsed without a null check, so they must hold numeric
		// text; a null value makes parseInt or valueOf throw NumberFormatException.
		individual.setJoinedGroupCount(Integer.parseInt(cursor.getString(cursor.getColumnIndex("joinedGroupCount"))));
		individual.setOccupationId_(cursor.getString(cursor.getColumnIndex("occupationId_")));
		individual.setOccupationId(Integer.valueOf(cursor.getString(cursor.getColumnIndex("occupationId"))));
		individual.setOccupationCertFlag(Integer.valueOf(cursor.getString(cursor.getColumnIndex("occupationCertFlag"))));
		individual.setMakeName(cursor.getString(cursor.getColumnIndex("makeName")));
		individual.setMakeId(cursor.getInt(cursor.getColumnIndex("makeId")));
		individual.setCompanyName(cursor.getString(cursor.getColumnIndex("companyName")));
		individual.setPositionName(cursor.getString(cursor.getColumnIndex("positionName")));
		// The cursor is closed here, so the cursor a caller gets back has already been closed.
		cursor.close();
    }

	/**
	 * 查询指定帐号的车迷信息
	 */
	@Override
	public IndividualVO getIndividual(String userAccountId) {		
		// Rejected ids return null without touching the provider.
		if(TextFormatter.isTrivialValue(userAccountId)) return null;
		
		IndividualVO individual = null;
		Cursor cursor = resolver.query(IndividualProvider.contentUri, columns.getColumnNames(), 
				"userAccountId = ?", new String[]{userAccountId}, null);
		// With zero rows the result stays null. With one or more rows, only the first row is read
		// into the bean.
		if (cursor != null && cursor.getCount()>0){
			individual = new IndividualVO();
			if(cursor.moveToNext()){
				this.fillFromCursor(individual, cursor);
			}
		}
		// Skipped when the query returned null; otherwise runs after fillFromCursor has already
		// closed the cursor.
		if (cursor != null) cursor.close();
		return individual;
	}

	/**
	* <b>方法摘要注释：</b> 插入数据
	 */
	public void insert(Map<String, String> values){
		// A null or empty map inserts nothing.
		if(values == null || values.size() == 0)
			return;
		ContentValues cv = new ContentValues();

		// Every known column is put, even if the map lacks it, so a missing key is stored as NULL.
		// Map keys that are not column names are dropped.
		if(columns.getColumnNames() != null){
			int columnCount = columns.getColumnNames().length;
			for(int i=0;i<columnCount;i++){
				String key = columns.getColumnNames()[i];
				cv.put(key, values.get(key));
			}
		}
		// The returned row Uri is only logged; nothing is returned to the caller.
		Uri id = resolver.insert(IndividualProvider.contentUri, cv);
	    Log.i("chemi", "addIndividualToDB: Inserted " + id);
	    return ;
	}

	public void insertVO(IndividualVO individual){
		if (individual == null)return;	

		// Each non-null bean property is stringified; a null property is left out of the map and
		// so is inserted as SQL NULL.
		JSONObject json = (JSONObject) JSON.toJSON(individual);
		if(json == null)return;		
		// Only non-null properties are added, and each is stored as its String.valueOf text.
		Map<String, String> arrays = new HashMap<String, String>();
		for(Entry<String, Object> jsonEntry : json.entrySet()){
			if(jsonEntry.getValue() != null)
				arrays.put(String.valueOf(jsonEntry.getKey()), String.valueOf(jsonEntry.getValue()));
		}
		
		//将List写入String	
		String favoriteCarSeriesIds_Str = ConvertUtils.joinIntegers(individual.getFavoriteCarSeriesIds());
		// The list properties are also written under the *_Str keys that fillFromCursor splits on
		// commas.
		arrays.put("favoriteCarSeriesIds_Str", favoriteCarSeriesIds_Str);
		
		String favoriteBrandIds_Str = ConvertUtils.joinIntegers(individual.getFavoriteBrandIds());
		arrays.put("favoriteBrandIds_Str", favoriteBrandIds_Str);

		insert(arrays);
	}
	
	/**
	* <b>方法摘要注释：</b>将指定 IndividualVO 对象信息保存到数据库， <br/>
	* 若数据库中已经存在则更新。
	 */
	@Override
    public void saveIndividual(IndividualVO individual) {
		if (individual == null)return;

		ContentValues cv = new ContentValues();

		// Values come from the bean's JSON form; an absent or null key is not put, so the stored
		// column keeps its value.
		JSONObject json = (JSONObject) JSON.toJSON(individual);
		if(json == null)return;

		// Unlike insert, a column with no JSON value is left out of cv, so the update does not
		// overwrite it.
		if(columns.getColumnNames() != null){
			int columnCount = columns.getColumnNames().length;
			for(int i=0;i<columnCount;i++){
				String key = columns.getColumnNames()[i];
				Object value = json.get(key);
				if(value != null) cv.put(key, String.valueOf(value));
			}
		}
		
		//将List写入String
		String favoriteCarSeriesIds_Str = ConvertUtils.joinIntegers(individual.getFavoriteCarSeriesIds());
		// Both joined-list columns are put unconditionally, so an update always rewrites them.
		cv.put("favoriteCarSeriesIds_Str", favoriteCarSeriesIds_Str);
		
		String favoriteBrandIds_Str = ConvertUtils.joinIntegers(individual.getFavoriteBrandIds());
		cv.put("favoriteBrandIds_Str", favoriteBrandIds_Str);

		// Puts the background only when it is non-empty, so an empty string never overwrites the
		// stored value through this step.
		if(individual.getBackgroundContainer() != null && !"".equals(individual.getBackgroundContainer())){

			cv.put("backgroundContainer", individual.getBackgroundContainer());
		}
		
		//更新
		int resultNum = resolver.update(IndividualProvider.contentUri, cv,
				"userAccountId" + " = ?", 
				new String[]{String.valueOf(cv.get("userAccountId"))}
		);
		
		// When no row matched, insertVO rebuilds the values from the bean, so the inserted row
		// gets every column, with absent ones stored as NULL.
		if(Integer.valueOf(resultNum) == 0){
		//没有更新,则插入
			insertVO(individual);
		}
    }

	@Override
	public IndividualVO findIndividual(String jid) {

		// Only null is rejected here; unlike getIndividual, empty or other trivial values still
		// run the query.
		if(jid == null)return null;
		
		IndividualVO individual = null;
		Cursor cursor = resolver.query(IndividualProvider.contentUri, columns.getColumnNames(),
				"jid = ?", new String[]{jid}, null);

		if (cursor != null && cursor.getCount()>0){
			individual = new IndividualVO();
			if(cursor.moveToNext()){
				this.fillFromCursor(individual, cursor);
			}
			// When a row was read, fillFromCursor has already closed this cursor before this call.
			cursor.close();
		}

		return individual;
	}

    
}
