// Stand-in for the AMap geocoder, which is not available here: the blocking lookup answers with
// the places from the stand-in place list (StubPlaces) whose name or address contains the query's
// location name. The listener is kept but never called, as only the blocking lookup is offered.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.StubPlaces;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public List<GeocodeAddress> getFromLocationName(GeocodeQuery query) throws AMapException {
        List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
        // The query's city is never read, so places in any city match; AMap's geocoder limits its
        // online lookup to that city.
        String name = query.getLocationName();
        if (name == null || name.length() == 0) {
            return found;
        }
        for (StubPlaces.Place place : StubPlaces.all()) {
            if (place.matches(name)) {
                found.add(new GeocodeAddress(place.point));
            }
        }
        return found;
    }
}
