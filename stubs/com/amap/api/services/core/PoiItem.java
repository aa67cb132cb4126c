// Stand-in for an AMap place-search hit, which is not available here: one place from the
// stand-in's place list, with its distance from the search centre (-1 when the search had no
// centre).
package com.amap.api.services.core;

public class PoiItem {

    private final String poiId;
    private final LatLonPoint point;
    private final String title;
    private final String snippet;
    private int distance = -1;

    public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        this.poiId = poiId;
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public int getDistance() {
        return distance;
    }

    /** Set by the stand-in PoiSearch. */
    public void setDistance(int distance) {
        this.distance = distance;
    }
}
