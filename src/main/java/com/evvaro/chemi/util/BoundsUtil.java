/*
 * Stateless helpers, apart from one static marker list shared by all map screens, which callers
 * fill through getMarkers and empty with clearMarkers. computeBounds folds the coordinates of a
 * place list into the south-west and north-east corners of a LatLngBounds.
 */
package com.evvaro.chemi.util;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers of the map screens: the markers currently placed for search results, the
 * rectangle that holds a list of places, and text, time and toast shortcuts.
 */
public class BoundsUtil {

    /**
     * Static, so it outlives any one map screen; markers stay referenced until clearMarkers runs.
     */
    private static final List<Marker> markers = new ArrayList<Marker>();

    /** The trimmed text of the view; "" when it is empty. */
    public static String getText(TextView view) {
        // Trimming drops leading and trailing whitespace, so an input of only spaces also reads as
        // "".
        return view.getText().toString().trim();
    }

    /** A millisecond timestamp as "yyyy-MM-dd HH:mm:ss". */
    public static String formatTime(long time) {
        // Formats in the device's default time zone; 0 gives "1970-01-01 08:00:00" in a UTC+8
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /**
     * The smallest rectangle holding every place of the list (null entries are skipped); null
     * when there is no place.
     */
    public static LatLngBounds computeBounds(List<PoiItem> items) {
        // The zeros are only placeholders: found makes the first valid point seed all four edges,
        // so the bounds are never stretched to reach 0,0.
        double south = 0, north = 0, west = 0, east = 0;
        boolean found = false;
        for (PoiItem item : items) {
            if (item == null || item.getLatLonPoint() == null) {
                continue;
            }
            LatLonPoint point = item.getLatLonPoint();
            if (!found) {
                south = north = point.getLatitude();
                west = east = point.getLongitude();
                found = true;
            } else {
                south = Math.min(south, point.getLatitude());
                north = Math.max(north, point.getLatitude());
                west = Math.min(west, point.getLongitude());
                east = Math.max(east, point.getLongitude());
            }
        }
        if (!found) {
            return null;
        }
        // Points at (30.1, 120.2) and (30.3, 120.0) give a south-west corner of (30.1, 120.0) and
        // a north-east corner of (30.3, 120.2).
        return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }

    /** Takes every recorded marker off its map and forgets it. */
    public static void clearMarkers() {
        for (Marker marker : markers) {
            // Each marker is removed from its map before the list is cleared, so no marker is left
            // on a map without being tracked.
            marker.remove();
        }
        markers.clear();
    }

    /** The live list of recorded markers; callers add the markers they place. */
    public static List<Marker> getMarkers() {
        return markers;
    }

    public static boolean isMapReady(AMap map) {
        return map != null;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
