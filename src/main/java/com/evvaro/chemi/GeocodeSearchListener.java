/*
 * Logs the outcome of an asynchronous AMap geocode search. Code 0 logs the latitude and longitude
 * of every returned address, and any other code logs a failure. Reverse-geocode callbacks are
 * accepted and ignored.
 */
package com.evvaro.chemi;

import android.util.Log;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.List;

class GeocodeSearchListener implements OnGeocodeSearchListener {

	final GeocodeRunnable geocodeRunnable;
	
	GeocodeSearchListener(GeocodeRunnable geocodeRunnable) {
		this.geocodeRunnable = geocodeRunnable;
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// Only rCode 0 counts as success; a null result or a null address list is logged, and
		// nothing else happens.
		if (rCode == 0) {
			Log.e(LoginActivity.class.getSimpleName(), "成功！！！");
			if (result == null) {
				Log.e(LoginActivity.class.getSimpleName(), "result geosearch null !!!");
			} else {
				List<GeocodeAddress> list = result.getGeocodeAddressList();
				if (list == null) {
					Log.e(LoginActivity.class.getSimpleName(), "result list null !!!");
				} else {
					// Each address is expected to carry a LatLonPoint, which is read twice per
					// entry for its latitude and longitude.
					for (GeocodeAddress address : list) {
						Log.e(LoginActivity.class.getSimpleName(), "位置所对应的经纬度 -- " + address.getLatLonPoint().getLatitude() + "--"
								+ address.getLatLonPoint().getLongitude());
					}
				}
			}
		} else {
			Log.e(LoginActivity.class.getSimpleName(), "失败了！！！");
		}
	}

}
