// Stand-in for an AMap geocode query, which is not available here: a location name and a city.
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    private String locationName;
    private final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    String getLocationName() {
        return locationName;
    }
}
