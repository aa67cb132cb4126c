// Stand-in for the AMap location service, which is not available here. requestLocationData
// delivers one fix, on the main looper, unless removeUpdates or destory comes first. The fix is
// taken from Java system properties: amap.lat (default 31.2304), amap.lon (121.4737),
// amap.city (上海) and amap.citycode (021).
package com.amap.api.location;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {

    private static LocationManagerProxy instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();

    private LocationManagerProxy() {
    }

    /**
     * The context is ignored here, whereas AMap uses it to reach the device's location service.
     */
    public static synchronized LocationManagerProxy getInstance(Context context) {
        if (instance == null) {
            instance = new LocationManagerProxy();
        }
        return instance;
    }

    /**
     * minTime and minDistance are ignored here, whereas AMap uses them to keep sending fixes.
     */
    public void requestLocationData(String provider, long minTime, float minDistance,
            final AMapLocationListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
        final AMapLocation fix = currentFix(provider);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onLocationChanged(fix);
                }
            }
        });
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destory() {
        listeners.clear();
        synchronized (LocationManagerProxy.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private static AMapLocation currentFix(String provider) {
        AMapLocation fix = new AMapLocation(provider);
        fix.setLatitude(Double.parseDouble(System.getProperty("amap.lat", "31.2304")));
        fix.setLongitude(Double.parseDouble(System.getProperty("amap.lon", "121.4737")));
        fix.setTime(System.currentTimeMillis());
        String city = System.getProperty("amap.city", "上海");
        fix.province = city;
        fix.city = city;
        fix.address = city;
        fix.cityCode = System.getProperty("amap.citycode", "021");
        Bundle extras = new Bundle();
        extras.putString("citycode", fix.cityCode);
        extras.putString("desc", fix.address);
        fix.setExtras(extras);
        return fix;
    }
}
