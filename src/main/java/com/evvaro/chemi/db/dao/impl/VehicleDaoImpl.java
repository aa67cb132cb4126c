/*
 * Reads and writes vehicle rows through the app's ContentResolver against
 * VehicleProvider.contentUri, keyed by the userAccountId column. A lazily created singleton holds
 * the resolver. getVehicle queries one account. saveVehicle tries an update and falls back to
 * insertVehicle, which flattens the VO with fastjson into a string map for insertFromMap.
 * VehicleColumns supplies the column names, which serve both as the query projection and as the
 * keys copied from each VO.
 */
package com.evvaro.chemi.db.dao.impl;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.db.VehicleColumns;
import com.evvaro.chemi.db.VehicleProvider;
import com.evvaro.chemi.db.dao.VehicleDao;
import com.evvaro.chemi.entity.VehicleVO;

import java.util.HashMap;
import java.util.Map;

public class VehicleDaoImpl implements VehicleDao {
	/**
	 * Shared singleton, assigned only by getInstance, which sets resolver in the same step.
	 */
	public static VehicleDaoImpl instance;
	/**
	 * Column list used as the query projection and as the set of keys copied into ContentValues on
	 * save and insert.
	 */
	private VehicleColumns columns = new VehicleColumns();
	/**
	 * Static, so all calls share one resolver; it is set together with the first instance, and
	 * because the constructor is private any instance in use already has it.
	 */
	private static ContentResolver resolver;

	private VehicleDaoImpl() {
	}

	/**
	 * Synchronized so two threads calling at once cannot create two instances;
	 * MyApplication.context must be available by the first call, since the resolver is taken from
	 * it then.
	 */
	public static synchronized VehicleDaoImpl getInstance() {
		if (instance == null) {
			instance = new VehicleDaoImpl();
			resolver = MyApplication.context.getContentResolver();
		}
		return instance;
	}

	private void fillVehicle(VehicleVO foundVO, Cursor cursor) {
		if (foundVO != null && cursor != null) {
			cursor.getString(cursor.getColumnIndex("avatar"));
		}
	}

	@Override
	public VehicleVO getVehicle(Integer accountId) {
		VehicleVO vehicleVO = null;
		// Null or non-positive ids return null without querying the provider.
		if (accountId == null || accountId <= 0) {
			return vehicleVO;
		}
		// The id is written straight into the selection text, so for id 42 the filter reads
		// userAccountId='42'.
		String where = "userAccountId='" + accountId + "'";
		Cursor cursor = resolver.query(VehicleProvider.contentUri,
				columns.getColumnNames(), where, null, null);
		// A VO is created only when at least one row matched, and only the first row is read, so
		// extra rows for the same account are ignored; a null or empty cursor yields null.
		if (cursor != null && cursor.getCount() > 0) {
			vehicleVO = new VehicleVO();
			if (cursor.moveToNext()) {
				fillVehicle(vehicleVO, cursor);
			}
			cursor.close();
		}

		return vehicleVO;
	}

	@Override
	public void saveVehicle(VehicleVO vo) {
		if (vo == null) {
			return;
		}
		ContentValues values = new ContentValues();
		JSONObject voJsonObject = (JSONObject) JSON.toJSON(vo);
		if (voJsonObject == null) {
			return;
		}
		if (columns.getColumnNames() != null) {
			for (int i = 0; i < columns.getColumnNames().length; i++) {
				// String.valueOf turns a missing or null property into the text "null" rather than
				// a SQL null.
				values.put(columns.getColumnNames()[i],
						String.valueOf(voJsonObject
								.get(columns.getColumnNames()[i])));
			}
		}
		String where = "userAccountId" + " = ?";
		// The key is read back from the values just built, so a VO with userAccountId 7 updates
		// rows where userAccountId = "7".
		String[] selectionArgs = { String.valueOf(values
				.get("userAccountId")) };
		int r = resolver.update(VehicleProvider.contentUri, values, where,
				selectionArgs);
		// no existing row was updated, so insert a new one
		if (r == 0) {
			insertVehicle(vo);
		}
	}

	/**
	 * Only map keys that match a column name are copied; a column absent from the map is put as
	 * null and extra map keys are dropped, while a null or empty map inserts nothing.
	 */
	public void insertFromMap(Map<String, String> vo) {
		if (vo == null || vo.size() == 0) {
			return;
		}
		ContentValues values = new ContentValues();

		if (columns.getColumnNames() != null) {
			for (int i = 0; i < columns.getColumnNames().length; i++) {
				values.put(columns.getColumnNames()[i],
						vo.get(columns.getColumnNames()[i]));
			}
		}
		Uri insertUri = resolver.insert(VehicleProvider.contentUri, values);
		Log.i("chemi", "addIndividualToDB: Inserted " + insertUri);
	}

	/**
	 * Flattens every JSON property of the VO into a string map, so null values become the text
	 * "null", then passes it to insertFromMap, which keeps only VehicleColumns keys.
	 */
	public void insertVehicle(VehicleVO vo) {
		if (vo == null) {
			return;
		}
		JSONObject voJsonObject = (JSONObject) JSON.toJSON(vo);
		if (voJsonObject == null) {
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		for (Map.Entry<String, Object> ent : voJsonObject.entrySet()) {
			map.put(String.valueOf(ent.getKey()), String.valueOf(ent.getValue()));
		}
		insertFromMap(map);
	}
}
