// Stand-in for an AMap marker, which is not available here: holds its values and sits in the
// marker list of the map that made it; remove() takes it out of that list.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> owner;
    private final String title;
    private final String snippet;
    private final LatLng position;
    private BitmapDescriptor icon;
    private Object object;

    /** Made by AMap.addMarker; {@code owner} is that map's marker list. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        this.title = options.title;
        this.snippet = options.snippet;
        this.position = options.position;
        this.icon = options.icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * Empty here, while AMap opens the marker's info window through the map's InfoWindowAdapter.
     */
    public void showInfoWindow() {
    }

    public void remove() {
        synchronized (owner) {
            owner.remove(this);
        }
    }
}
