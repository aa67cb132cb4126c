/*
 * Keeps one AsyncHttpClient for the process, built on first call with one retry and a 60000 ms
 * timeout; later calls return it whatever context they pass.
 */
package com.evvaro.chemi.httpclient;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;

public class HttpClientHolder {
	
	private static AsyncHttpClient client;
	private static PersistentCookieStore cookieStore = null;

	public static AsyncHttpClient getClient(Context context) {

		if (client == null) {
			
			client = new AsyncHttpClient();
			client.setMaxRetriesAndTimeout(1, 60000);

			// The cookie store exists only if the first caller gives a context.
			if (context != null) {
				cookieStore = new PersistentCookieStore(context);
			}

			client.setCookieStore(cookieStore);
		}
		
		return client;
		
	}

}
