// Stand-in for the AMap place search, which is not available here: answers from the stand-in
// place list (StubPlaces), keeping places whose name or address contains the keyword and, when a
// bound is set, that lie within its radius, nearest first. The result reaches the listener on the
// main looper with code 0.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StubPlaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Query)) {
                return false;
            }
            Query q = (Query) o;
            return same(keyword, q.keyword) && same(type, q.type) && same(city, q.city)
                    && pageSize == q.pageSize && pageNum == q.pageNum;
        }

        @Override
        public int hashCode() {
            int h = keyword == null ? 0 : keyword.hashCode();
            h = 31 * h + (type == null ? 0 : type.hashCode());
            h = 31 * h + (city == null ? 0 : city.hashCode());
            return 31 * (31 * h + pageSize) + pageNum;
        }

        private static boolean same(String a, String b) {
            return a == null ? b == null : a.equals(b);
        }
    }

    public static class SearchBound {
        private final LatLonPoint centre;
        private final int radius;

        public SearchBound(LatLonPoint centre, int radiusMetres) {
            this.centre = centre;
            this.radius = radiusMetres;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        // The filtering runs here, on the calling thread, before the post; AMap runs the search on
        // a worker thread and only calls back on the main thread.
        final PoiResult result = new PoiResult(query, search());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onPoiSearched(result, 0);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        List<PoiItem> hits = new ArrayList<PoiItem>();
        for (StubPlaces.Place place : StubPlaces.all()) {
            // Only the keyword filters here: the query's type and city are never read, whereas
            // AMap narrows the search by category and city.
            if (!place.matches(query.keyword)) {
                continue;
            }
            PoiItem item = new PoiItem(place.id, place.point, place.name, place.address);
            if (bound != null) {
                double metres = StubPlaces.distanceMetres(bound.centre, place.point);
                if (metres > bound.radius) {
                    continue;
                }
                item.setDistance((int) Math.round(metres));
            }
            hits.add(item);
        }
        if (bound != null) {
            Collections.sort(hits, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return a.getDistance() - b.getDistance();
                }
            });
        }
        ArrayList<PoiItem> page = new ArrayList<PoiItem>();
        int from = Math.max(0, query.pageNum) * query.pageSize;
        for (int i = from; i < hits.size() && i < from + query.pageSize; i++) {
            page.add(hits.get(i));
        }
        return page;
    }
}
