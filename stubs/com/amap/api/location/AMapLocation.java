// Stand-in for an AMap location fix, which is not available here: an android.location.Location
// with the city details the app reads.
package com.amap.api.location;

import android.location.Location;

/**
 * District and adCode are never set here, so they stay empty, while AMap fills them in from the
 * located address.
 */
public class AMapLocation extends Location {

    String province = "";
    String city = "";
    String district = "";
    String adCode = "";
    String address = "";
    String cityCode = "";

    AMapLocation(String provider) {
        super(provider);
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getCityCode() {
        return cityCode;
    }
}
