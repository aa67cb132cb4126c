/*
 * Static facade: location and refresh-time calls pass straight through to AppPrefs, while the
 * nearby-search sex and age preferences are read from the private "individual" preferences file
 * through MyApplication's context.
 */
package com.evvaro.chemi.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.session.AppPrefs;

/**
 * Preferences read by the older NearbyActivity. Location and the nearby refresh time are the ones
 * AppPrefs keeps, so NearbyActivity and NearbyFragment share them; the sex and age preferences of
 * the nearby search are kept in the same "individual" file.
 */
public class PrefsUtil {

	public static String getLongitude() {
		return AppPrefs.getLon();
	}

	public static String getLatitude() {
		return AppPrefs.getLat();
	}

	public static long getLastRefreshTime() {
		return AppPrefs.getCallNearbyIndividualTime();
	}

	public static void setLastRefreshTime(long time) {
		AppPrefs.saveCallNearbyTime(time);
	}

	/**
	 * Sex wanted in the nearby list; "" for any.
	 */
	public static String getSexPreference() {
		return settings().getString("sexPreference", "");
	}

	/**
	 * Age range wanted in the nearby list, e.g. "18-30"; "" for any.
	 */
	public static String getAgeRange() {
		return settings().getString("ageRange", "");
	}

	private static SharedPreferences settings() {
		// The file is opened on every call, and MyApplication.context must be set before the first
		// call.
		return MyApplication.context.getSharedPreferences("individual", Context.MODE_PRIVATE);
	}
}
