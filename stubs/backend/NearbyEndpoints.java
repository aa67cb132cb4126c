// Stand-in for the app's backend, which is not available here: nearby people and the popularity list.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * Nearby users (task/NearbyIndividualTask: nearbyIndividualList and rankIndividualList), the
 * popularity ranking (NearbyMoodsTask: individualList) and the user search of the popularity list
 * (NiurenSearchTask2: userAccounts). Users are the ones whose location was sent through
 * /v1/user/location/update; the ranking counts fans.
 */
public final class NearbyEndpoints {

    static final int PAGE_SIZE = 20;

    public static void register(BackendServer server, Store store) {
        NearbyEndpoints e = new NearbyEndpoints(store);
        server.route("/v1/user/location/nearby", e::nearby);
        server.route("/v1/user/location/rank", e::rank);
        server.route("/v1/user/search", e::search);
    }

    private final Store store;
    private final AccountEndpoints people;

    private NearbyEndpoints(Store store) {
        this.store = store;
        this.people = new AccountEndpoints(store);
    }

    /** A coordinate or number sent as text; 0 if absent or not a number. */
    static double num(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Located users other than me, matching the filter the app sends, nearest first. */
    private Reply nearby(Request r) {
        User me = store.sessionUser(r.apiToken());
        if (me == null) return fail(-1, "请先登录");
        double lon = num(r.param("lon")), lat = num(r.param("lat"));
        int sex = r.intParam("sex", 0), kind = r.intParam("identityKind", 0);
        boolean redMan = "1".equals(r.param("redMan"));
        int series = r.intParam("carSeriesId", 0), hobby = r.intParam("hobbyId", 0);
        int occupation = r.intParam("occupationId", 0), make = r.intParam("makeId", 0);
        int within = r.intParam("timeFromNowId", 0);
        String city = r.param("cityCode");
        long[] minutes = {0, 15, 60, 24 * 60};
        long now = System.currentTimeMillis();
        List<User> found = new ArrayList<>();
        synchronized (store) {
            for (User u : store.users()) {
                if (u == me || u.lat == null || u.lon == null || !u.hasProfile()) continue;
                if (sex > 0 && u.sex != sex) continue;
                if (redMan && u.identityKind != 4) continue;
                if (kind > 0 && u.identityKind != kind) continue;
                if (series > 0 && !u.carSeriesIds.contains(series)) continue;
                if (hobby > 0 && !u.hobbyIds.contains(hobby)) continue;
                if (occupation > 0 && u.occupationId != occupation) continue;
                if (make > 0 && (u.makeId == null || u.makeId != make)) continue;
                if (city != null && !city.isEmpty() && !city.equals(u.cityCode)) continue;
                if (within > 0 && within < minutes.length && (u.lastLocationUpdateTime == null
                        || now - u.lastLocationUpdateTime > minutes[within] * 60000L)) continue;
                found.add(u);
            }
        }
        found.sort(Comparator.comparingDouble(u -> Math.hypot(num(u.lon) - lon, num(u.lat) - lat)));
        int page = Math.max(1, r.intParam("pageNo", 1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++)
            list.add(people.individual(found.get(i), me));
        return ok("成功").data("nearbyIndividualList", list).data("rankIndividualList", ranking(me, 0, null, 0, 4));
    }

    /** Located users, most fans first, optionally of one sex (1 male, 2 female) or city. */
    private List<Map<String, Object>> ranking(User me, int sex, String city, int start, int size) {
        List<User> found = new ArrayList<>();
        for (User u : store.users()) {
            if (u.lat == null || !u.hasProfile()) continue;
            if (sex > 0 && u.sex != sex) continue;
            if (city != null && !city.isEmpty() && !city.equals(u.cityCode)) continue;
            found.add(u);
        }
        found.sort(Comparator.comparingInt((User u) -> -store.fans(u.accountId).size()));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = Math.max(0, start); i < Math.min(found.size(), start + size); i++)
            list.add(people.individual(found.get(i), me));
        return list;
    }

    /** startIndex, fetchSize, sex?, cityCode?: data {individualList}. */
    private Reply rank(Request r) {
        User me = store.sessionUser(r.apiToken());
        if (me == null) return fail(-1, "请先登录");
        return ok("成功").data("individualList", ranking(me, r.intParam("sex", 0), r.param("cityCode"),
                r.intParam("startIndex", 0), r.intParam("fetchSize", PAGE_SIZE)));
    }

    /** keyWord: users whose nickname or mobile holds it; data {userAccounts}. */
    private Reply search(Request r) {
        User me = store.sessionUser(r.apiToken());
        if (me == null) return fail(-1, "请先登录");
        String kw = r.param("keyWord", "").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        if (!kw.isEmpty()) {
            for (User u : store.users()) {
                if (u.hasProfile() && (u.nickname.contains(kw) || u.mobile.contains(kw)))
                    list.add(people.individual(u, me));
            }
        }
        return ok("成功").data("userAccounts", list);
    }
}
