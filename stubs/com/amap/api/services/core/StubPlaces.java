// Not part of AMap: the place list that the AMap search stand-ins (PoiSearch, Inputtips,
// GeocodeSearch) answer from. It is read from amap-places.txt (one place a line:
// name|address|lat|lon|city), found on the class path, else at stubs/amap-places.txt under the
// working directory.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StubPlaces {

    public static final class Place {
        public final String id;
        public final String name;
        public final String address;
        public final LatLonPoint point;
        public final String city;

        Place(String id, String name, String address, LatLonPoint point, String city) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.point = point;
            this.city = city;
        }

        /** True when the name or address contains the text; empty or null text matches all. */
        public boolean matches(String text) {
            return text == null || text.length() == 0
                    || name.contains(text) || address.contains(text);
        }
    }

    private static List<Place> places;

    private StubPlaces() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            places = Collections.unmodifiableList(load());
        }
        return places;
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distanceMetres(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    private static List<Place> load() {
        List<Place> list = new ArrayList<Place>();
        InputStream in = StubPlaces.class.getResourceAsStream("/amap-places.txt");
        try {
            if (in == null) {
                File file = new File("stubs/amap-places.txt");
                if (!file.isFile()) {
                    return list;
                }
                in = new FileInputStream(file);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\\|");
                if (f.length < 5) {
                    continue;
                }
                LatLonPoint point = new LatLonPoint(Double.parseDouble(f[2].trim()),
                        Double.parseDouble(f[3].trim()));
                String id = String.format("STUB%04d", list.size() + 1);
                list.add(new Place(id, f[0].trim(), f[1].trim(), point, f[4].trim()));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read amap-places.txt", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
        return list;
    }
}
