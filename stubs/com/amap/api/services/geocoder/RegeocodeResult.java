// Stand-in for an AMap reverse-geocode result, which is not available here. Reverse geocoding
// is never made, so none is ever created; the type exists for the listener signature.
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private RegeocodeResult() {
    }
}
