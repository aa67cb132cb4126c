/*
 * Reads the stored latitude and longitude, replaces them with fixed coordinates (and saves those)
 * when the latitude is below 1, then runs a LocationUpdateTask with them and the stored city code.
 * The task's callback reads the result through the static task field and notifies the static
 * listener only on response code 1.
 */
package com.evvaro.chemi.view;

import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.LocationUpdateTask;

public class UpdateLocationHelper {
	public static String TAG = UpdateLocationHelper.class.getSimpleName();
	/**
	 * Assigned before execute() so the callback can reach the result; each call replaces the
	 * previous task.
	 */
	public static LocationUpdateTask updateSelfLocation = null;
	/**
	 * Optional; when null, success is only logged.
	 */
	public static UpdateSelfLocationListener selfLocListener = null;
	
	public interface UpdateSelfLocationListener{
		public void onSuccess(int result);
	}
	
	public static void sendLocationToServer(){
		Double lat = Double.valueOf(AppPrefs.getLat());
		Double lon = Double.valueOf(AppPrefs.getLon());
		// 假如从全局变量无法获得相关数据，则根据业务设置为默认值
		if (lat < 1) {
			// Any latitude under 1, including 0, counts as unset; longitude is replaced too,
			// whatever its stored value.
			lat = 31.242004;
			lon = 121.439303;
			AppPrefs.saveLocation(Double.parseDouble("121.439303"),
					Double.parseDouble("31.242004"), "021",
					"上海市示范区样板路靠近示例大厦","", "上海市", "310107");
		}
		updateSelfLocation = new LocationUpdateTask(
				new InflateListener() {

					@Override
					public void doInflate() {
						// A null result is ignored without logging.
						ResponseData data = updateSelfLocation.getResult();
						if (data != null) {
							if (data.getCode() == 1) {
								Log.e(TAG, "Update self Location Successed: "
										+ data.getMessage());
								if(selfLocListener != null){
									selfLocListener.onSuccess(1);
								}
							} else if (data.getCode() < 0) {
								// Any code other than 1 is only logged; the listener is not
								// called.
								Log.e(TAG, "Update self Location failed: "
										+ data.getMessage());
							} else {
								Log.e(TAG, "Update self Location failed: "
										+ data.getMessage());
							}

						}
					}
				}, lat + "",
				lon + "", AppPrefs.getCityCode());
		updateSelfLocation.execute();
	}
}
