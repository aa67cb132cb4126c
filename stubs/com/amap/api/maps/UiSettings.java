// Stand-in for the AMap map's UI settings, which is not available here: stores the flags only.
package com.amap.api.maps;

public class UiSettings {

    private boolean compassEnabled;
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
