// Stand-in for the AMap POI overlay helper, which is not available here: puts one marker per
// POI on the map and takes them off again.
package com.amap.api.maps.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay {

    private final AMap map;
    private final List<PoiItem> pois;
    private final List<Marker> markers = new ArrayList<Marker>();

    public PoiOverlay(AMap map, List<PoiItem> pois) {
        this.map = map;
        this.pois = pois;
    }

    public void addToMap() {
        for (PoiItem poi : pois) {
            markers.add(map.addMarker(new MarkerOptions()
                    .title(poi.getTitle())
                    .snippet(poi.getSnippet())
                    .position(new LatLng(poi.getLatLonPoint().getLatitude(),
                            poi.getLatLonPoint().getLongitude()))));
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /** Moves the camera to the rectangle around the POIs (padding 5). */
    public void zoomToSpan() {
        if (pois.isEmpty()) {
            return;
        }
        double south = 90, west = 180, north = -90, east = -180;
        for (PoiItem poi : pois) {
            double lat = poi.getLatLonPoint().getLatitude();
            double lon = poi.getLatLonPoint().getLongitude();
            south = Math.min(south, lat);
            north = Math.max(north, lat);
            west = Math.min(west, lon);
            east = Math.max(east, lon);
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(
                new LatLngBounds(new LatLng(south, west), new LatLng(north, east)), 5));
    }
}
