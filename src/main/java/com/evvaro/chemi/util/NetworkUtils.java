/*
 * Both public checks read the active network through getActiveNetworkInfo, which goes through the
 * static context held by MyApplication. When that context is not yet set, or the connectivity
 * service is missing, they report false instead of throwing.
 */
package com.evvaro.chemi.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evvaro.chemi.app.MyApplication;

/**
 * Network state through the application Context that MyApplication.onCreate stores.
 */
public class NetworkUtils {

    /**
     * True when there is an active network that is connected or connecting.
     */
    public static boolean isNetworkAvailable() {
        // Also true while a connection is still being set up, so this can be true while
        // isConnected is still false.
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Returns null for every missing link: no stored context, no service, or no active network.
     * Callers therefore need only one null test.
     */
    private static NetworkInfo getActiveNetworkInfo() {
        Context context = MyApplication.context;
        if (context == null)
            return null;
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null)
            return null;
        return manager.getActiveNetworkInfo();
    }
}
