// Stand-in for an AMap asynchronous geocode result, which is not available here. Only the
// blocking lookup exists in the stand-in, so none is ever made; the type exists for the listener
// signature.
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {

    private final List<GeocodeAddress> addresses;

    GeocodeResult(List<GeocodeAddress> addresses) {
        this.addresses = addresses;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }
}
