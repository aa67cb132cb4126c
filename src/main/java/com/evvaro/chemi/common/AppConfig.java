/*
 * Lazily creates one shared instance on the first getInstance call; the method is synchronized so
 * two threads cannot create two instances.
 */
package com.evvaro.chemi.common;

/**
 * Application-wide configuration of the older nearby-people screen (NearbyActivity keeps it as
 * sharedConfig). Settings proper live in session/AppPrefs; this holds none of its own.
 */
public class AppConfig {

	private static AppConfig instance;

	private AppConfig() {
	}

	public static synchronized AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}
}
