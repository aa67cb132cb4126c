/*
 * Keeps the app's persisted settings in two SharedPreferences files through static getters and
 * setters. The "individual" file holds the signed-in account, passwords, the last location and
 * per-user switches. The "chemi" file holds server host overrides, a nearby-call timestamp and a
 * few paths. Every method reopens its file from the static context, so setContext must run before
 * any other call or the first lookup throws a NullPointerException. Writers use commit, which
 * writes to disk on the calling thread before returning. Readers never fail on a missing key,
 * because each one supplies its own default.
 */
package com.evvaro.chemi.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvaro.chemi.config.ServerAddresses;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppPrefs {

	/**
	 * Shared by every method and assigned only through setContext; whatever Context is passed
	 * stays referenced for as long as this class is loaded.
	 */
	static Context context;

	/**
	 * Stores the string as given under "password" in the "individual" file; getPassword reads the
	 * same key and returns an empty string when nothing was saved.
	 */
	public static void savePassword(String password) {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("password", password);
		editor.commit();
	}

	public static String getPassword() {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);

		return settings.getString("password", "");
	}
    /**
     * Writes all seven location fields in one editor and one commit, so a reader sees either the
     * old set or the new set, never a mix. Coordinates become strings by concatenation, e.g. lon
     * 121.5 is stored as "121.5", and getLon/getLat hand them back as strings that callers must
     * parse.
     */
    public static void saveLocation(double lon, double lat, String cityCode,String address,String province,String city,String adCode) {
        SharedPreferences settings = context.getSharedPreferences(
                "individual", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("lon", lon + "");
        editor.putString("lat", lat + "");
        editor.putString("cityCode", cityCode);
        editor.putString("address", address);
        editor.putString("province", province);
        editor.putString("city", city);
        editor.putString("adCode", adCode);
        editor.commit();
    }
	/**
	 * Uses the separate key "password_im", so it never overwrites the value kept by savePassword;
	 * getPasswordIm returns "" until this has been called.
	 */
	public static void savePasswordIm(String password) {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("password_im", password);
		editor.commit();
	}

	public static String getPasswordIm() {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);

		return settings.getString("password_im", "");
	}

	/**
	 * Must run before any other method here, since every getter and setter dereferences this
	 * context.
	 */
	public static void setContext(Context context) {
		AppPrefs.context = context;
	}

	/**
	 * Each host getter returns the value saved by its matching save method if one exists,
	 * otherwise the ServerAddresses default. That default is evaluated on every call, even when a
	 * saved value is found. The key strings must stay identical to those in the save methods, or
	 * saved overrides stop applying.
	 */
	public static String getXmppHost() {
		SharedPreferences settings = context.getSharedPreferences("chemi", Context.MODE_PRIVATE);
		return settings.getString("chemi_xmppHost",
				ServerAddresses.getHost());
	}

	public static String getImHost() {

		SharedPreferences settings = context.getSharedPreferences("chemi", Context.MODE_PRIVATE);
		return settings.getString("chemi_imHost",
				ServerAddresses.getServerAddress9070());
	}

	public static String getVehicleHost() {
		SharedPreferences settings = context.getSharedPreferences("chemi", Context.MODE_PRIVATE);
		return settings.getString("chemi_vehicleHost",
				ServerAddresses.getServerAddress9050());
	}

	public static String getSpaceHost() {
		SharedPreferences settings = context.getSharedPreferences("chemi", Context.MODE_PRIVATE);
		return settings.getString("chemi_spaceHost",
				ServerAddresses.getServerAddress9060());
	}

	public static String getBaseHost() {
		SharedPreferences settings = context.getSharedPreferences("chemi", Context.MODE_PRIVATE);
		return settings.getString("chemi_baseHost",
				ServerAddresses.getServerAddress9080());
	}

	public static String getBackHost() {
		SharedPreferences settings = context.getSharedPreferences("chemi", Context.MODE_PRIVATE);
		return settings.getString("chemi_backHost",
				ServerAddresses.getServerAddress9040());
	}

	public static String getNiuRenHost() {
		SharedPreferences settings = context.getSharedPreferences("chemi", Context.MODE_PRIVATE);
		return settings.getString("chemi_niuRenHost",
				ServerAddresses.getServerAddress9061());
	}

	public static String getResourceHost() {
		SharedPreferences settings = context.getSharedPreferences("chemi", Context.MODE_PRIVATE);
		return settings.getString("chemi_resourceHost",
				ServerAddresses.getServerAddress9030());
	}

	/**
	 * Stored as an int; getIsOpen returns 0 until this has been called.
	 */
	public static void saveIsOpen(int isOpen) {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("is_open", isOpen);
		editor.commit();
	}

	public static int getIsOpen() {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);
		return settings.getInt("is_open", 0);
	}

	/**
	 * Defaults to the string "0", not an empty string, when no account was saved, so a caller
	 * testing for "no account" has to compare against "0".
	 */
	public static String getAccountId() {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);
		return settings
				.getString("individual_accountId", "0");
	}

	/**
	 * Returns "0" if a mobile was never saved, but "" after clearMobile, because clearMobile
	 * stores an empty string rather than removing the key.
	 */
	public static String getMobile() {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);
		return settings.getString("individual_mobile", "0");
	}

	/**
	 * Empty string when no token was saved, unlike the account id and mobile, which default to
	 * "0".
	 */
	public static String getApiToken() {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);
		return settings.getString("individual_apiToken", "");
	}

	/**
	 * Writes id, mobile and token in a single commit, so the three always describe the same
	 * account.
	 */
	public static void saveAccount(String accountId, String mobile,
			String apiToken) {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("individual_accountId", accountId);
		editor.putString("individual_mobile", mobile);
		editor.putString("individual_apiToken", apiToken);
		editor.commit();
	}

	/**
	 * Only the mobile entry is blanked. Account id and token stay, so getAccountId and getApiToken
	 * keep returning the previous values.
	 */
	public static void clearMobile() {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("individual_mobile", "");
		editor.commit();
	}

	/**
	 * Saves an override that getXmppHost returns instead of the ServerAddresses default; the other
	 * save methods for hosts below work the same way for their getters.
	 */
	public static void saveXmppHost(String xmppHost) {
		SharedPreferences settings = context.getSharedPreferences("chemi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("chemi_xmppHost", xmppHost);
		editor.commit();
	}

	/**
	 * Falls back to a fixed city name when no location was saved. Province falls back to "", and
	 * lon, lat, address, cityCode and adCode fall back to "0".
	 */
	public static String getCity() {
		SharedPreferences settings = context.getSharedPreferences("individual", Context.MODE_PRIVATE);
		return settings.getString("city", "上海市");
	}
	public static String getProvince() {
		SharedPreferences settings = context.getSharedPreferences("individual", Context.MODE_PRIVATE);
		return settings.getString("province", "");
	}
    public static String getLon() {
        SharedPreferences settings = context.getSharedPreferences("individual", Context.MODE_PRIVATE);
        return settings.getString("lon", "0");
    }
    public static String getAddress() {
        SharedPreferences settings = context.getSharedPreferences("individual", Context.MODE_PRIVATE);
        return settings.getString("address", "0");
    }
    public static String getLat() {
        SharedPreferences settings = context.getSharedPreferences("individual", Context.MODE_PRIVATE);
        return settings.getString("lat", "0");
    }
    public static String getCityCode() {
        SharedPreferences settings = context.getSharedPreferences("individual", Context.MODE_PRIVATE);
        return settings.getString("cityCode", "0");
    }
    public static String getAdCode() {
        SharedPreferences settings = context.getSharedPreferences("individual", Context.MODE_PRIVATE);
        return settings.getString("adCode", "0");
    }
	public static void saveBaseHost(String baseHost) {
		SharedPreferences settings = context.getSharedPreferences("chemi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("chemi_baseHost", baseHost);
		editor.commit();
	}

	public static void saveResourceHost(String resourceHost) {
		SharedPreferences settings = context.getSharedPreferences("chemi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("chemi_resourceHost", resourceHost);
		editor.commit();
	}

	public static void saveBackHost(String backHost) {
		SharedPreferences settings = context.getSharedPreferences("chemi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("chemi_backHost", backHost);
		editor.commit();
	}

	public static void saveSpaceHost(String spaceHost) {
		SharedPreferences settings = context.getSharedPreferences("chemi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("chemi_spaceHost", spaceHost);
		editor.commit();
	}

	public static void saveImHost(String imHost) {
		SharedPreferences settings = context.getSharedPreferences("chemi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("chemi_imHost", imHost);
		editor.commit();
	}

	public static void saveNiuRenHost(String niurenHost) {
		SharedPreferences settings = context.getSharedPreferences("chemi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("chemi_niuRenHost", niurenHost);
		editor.commit();
	}

	public static void saveVehicleHost(String vehicleHost) {
		SharedPreferences settings = context.getSharedPreferences("chemi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("chemi_vehicleHost", vehicleHost);
		editor.commit();
	}

	/**
	 * Stores the string that getBetweenTime returns; until this is called, getBetweenTime falls
	 * back to the current time.
	 */
	public static void saveBetweenTime(String betweenTime) {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("between_time", betweenTime);
		editor.commit();
	}

	/**
	 * Stored as a boolean under "accept"; isAccept reads it back and defaults to true.
	 */
	public static void saveAccept(boolean is) {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("accept", is);
		editor.commit();
	}

	public static void saveKuan(int kuan) {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("kuan", kuan);
		editor.commit();
	}

	/**
	 * The flag name is used directly as a key in the "individual" file, so it shares that file's
	 * keys with the fixed ones. For example, passing "sound" writes the same entry as saveSound,
	 * and isFlagEnabled("sound") reads it.
	 */
	public static void saveBoolean(String flag, boolean is) {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(flag, is);
		editor.commit();
	}

	/**
	 * Stored in the "chemi" file under the key that getCallNearbyIndividualTime reads; that getter
	 * returns 0 when nothing was saved.
	 */
	public static void saveCallNearbyTime(long time) {
		SharedPreferences settings = context.getSharedPreferences("chemi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong("chemi_callNearbyIndividualTime", time);
		editor.commit();
	}

	public static void saveSound(boolean sound) {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("sound", sound);
		editor.commit();
	}

	public static void saveSnock(boolean snock) {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("snock", snock);
		editor.commit();
	}

	/**
	 * Defaults to true, so the setting counts as on until saveSnock(false) is stored;
	 * isSoundEnabled, isAccept and isFlagEnabled follow the same rule.
	 */
	public static boolean isSnockEnabled() {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);
		return settings
				.getBoolean("snock", true);
	}

	/**
	 * Returns 480 until saveKuan stores another value.
	 */
	public static int getKuan() {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);
		return settings.getInt("kuan", 480);
	}

	public static boolean isAccept() {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);
		return settings.getBoolean("accept", true);
	}

	public static boolean isFlagEnabled(String flag) {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);
		return settings.getBoolean(flag, true);
	}

	public static boolean isSoundEnabled() {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);
		return settings
				.getBoolean("sound", true);
	}

	public static long getCallNearbyIndividualTime() {
		SharedPreferences settings = context.getSharedPreferences("chemi", Context.MODE_PRIVATE);
		return settings.getLong(
				"chemi_callNearbyIndividualTime", 0);
	}

	/**
	 * The current local time is formatted as "HH:mm" only to serve as the default. At 14:05 with
	 * nothing saved, this returns "14:05"; once a value is saved, that string is returned
	 * regardless of the clock.
	 */
	public static String getBetweenTime() {
		String betweenTime;
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		betweenTime = sdf.format(curDate);
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);
		betweenTime = settings.getString("between_time",
				betweenTime);
		return betweenTime;
	}

	/**
	 * Kept in the "chemi" file, unlike most user data, under "chemi_dynamicBackgroundPath";
	 * saveBrandLogoBasePath below does the same under "chemi_brandLogoBasePath".
	 */
	public static void saveDynamicBackgroundPath(String dynamicBackgroundPath) {
		SharedPreferences settings = context.getSharedPreferences("chemi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("chemi_dynamicBackgroundPath",
				dynamicBackgroundPath);
		editor.commit();
	}

	public static void saveBrandLogoBasePath(String brandLogoBasePath) {
		SharedPreferences settings = context.getSharedPreferences("chemi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("chemi_brandLogoBasePath", brandLogoBasePath);
		editor.commit();
	}

	/**
	 * Stored and returned as a string that defaults to "0" when no visit was saved, so callers
	 * that compare times must parse it first.
	 */
	public static String getLastFriendActivityVisitTime() {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);
		return settings.getString(
				"lastFriendActivityVisitTime", "0");
	}

	/**
	 * Overwrites the previous visit time under the same key that getLastFriendActivityVisitTime
	 * reads.
	 */
	public static void saveLastFriendActivityVisitTime(
			String lastFriendActivityVisitTime) {
		SharedPreferences settings = context.getSharedPreferences(
				"individual", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("lastFriendActivityVisitTime",
				lastFriendActivityVisitTime);
		editor.commit();
	}
}
