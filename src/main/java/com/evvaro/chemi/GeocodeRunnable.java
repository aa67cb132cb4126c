/*
 * Runs a forward geocode with the AMap search SDK on a worker thread and logs the latitude of each
 * address found by the synchronous getFromLocationName call. It also registers a
 * GeocodeSearchListener, which logs the results of asynchronous callbacks on its own.
 */
package com.evvaro.chemi;

import android.os.Looper;
import android.util.Log;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;

import java.util.List;

class GeocodeRunnable implements Runnable {

	final LoginActivity activity;
	GeocodeRunnable(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			// Looper.prepare throws if this thread already has a looper, so reusing a thread sends
			// the run straight to the catch block, where it is only logged.
			Looper.prepare();
			Looper.myLooper();
			GeocodeSearch geocoderSearch = new GeocodeSearch(activity);

			GeocodeQuery query = new GeocodeQuery("示例区示例路1号示例大厦", "上海市");

			// setLocationName replaces the name given to the constructor, so the search looks up
			// this name within the given city.
			query.setLocationName("南京东路");

			geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearchListener(this));

			List<GeocodeAddress> list = geocoderSearch.getFromLocationName(query);
			if (list != null) {
				for (GeocodeAddress result : list) {
					Log.e(LoginActivity.class.getSimpleName(), "result list (经纬度 -)--" + result.getLatLonPoint().getLatitude());
				}
			}
		} catch (Exception e) {
			// Any failure, the SDK's own exceptions included, is only logged; nothing is returned
			// or rethrown.
			Log.e(LoginActivity.class.getSimpleName(), "AMapException -- " + e.getMessage());
			e.printStackTrace();
		}
	}

}
