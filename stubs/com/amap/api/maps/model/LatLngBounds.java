// Stand-in for the AMap map rectangle, which is not available here: two corners. The app never
// builds one itself (its BoundsUtil does), so it is made from its south-west and north-east
// corners.
package com.amap.api.maps.model;

public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
