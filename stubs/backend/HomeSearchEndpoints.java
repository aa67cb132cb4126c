// Stand-in for the app's backend, which is not available here: the home tab and its searches.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.Store.Article;
import backend.Store.Post;
import backend.Store.Room;
import backend.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import static backend.BackendServer.ok;

/**
 * The home page (task/HomeDataTask) and the searches over what the other areas store: articles,
 * group rooms, people and posts (HomeSearchTask, HomeListTask, NiurenSearchTask, SuggestionTask,
 * KeywordGroupSearchTask). The list keys and item fields are those the callers' convert maps and
 * adapters read (Niuyu, GroupRoomVO, IndividualVO, IndividualThreadVO, NiurenDingyueVO).
 *
 * The filters the app sends: keyword (text of the item), identityKind (1..3) and sortId or
 * occupationId (the occupation) and makeId apply to the person behind an item (the user, or the
 * item's creator), carSeriesId to the item's series (an article's or room's own, a person's
 * followed ones, a post's creator's). On /v1/space/thread/search sortId is the post's own
 * category, as the trade list sends it.
 */
public final class HomeSearchEndpoints {

    /** The identity kinds the home grid lists before the occupations (ids 1..3, which HomeSearchTask sends as identityKind). */
    private static final int HOME_IDENTITIES = 3;
    private static final int HOME_ITEMS = 6;

    public static void register(BackendServer server, Store store) {
        HomeSearchEndpoints e = new HomeSearchEndpoints(store);
        server.route("/v1/space/home", e::home);
        server.route("/v1/space/searchAll", e::searchAll);
        server.route("/v1/niuRen/info/searchX", e::articleSearch);
        server.route("/v1/niuRen/info/searchFull", e::searchFull);
        server.route("/v1/user/searchX", e::userSearch);
        server.route("/v1/space/thread/search", e::postSearch);
    }

    private final Store store;
    private final AccountEndpoints accounts;

    private HomeSearchEndpoints(Store store) {
        this.store = store;
        this.accounts = new AccountEndpoints(store);
    }

    // ---------------------------------------------------------------- endpoints

    /**
     * data {seriesList (the caller's series), focusInfoList (newest articles), focusThreadList
     * (newest pictorials), occupationList (identity kinds 1..3, then the occupations)}.
     */
    private Reply home(Request r) {
        User me = accounts.me(r);
        List<Map<String, Object>> occupations = new ArrayList<>();
        for (int i = 1; i <= HOME_IDENTITIES; i++) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", i);
            o.put("name", AccountEndpoints.IDENTITY[i]);
            occupations.add(o);
        }
        occupations.addAll(accounts.occupationList());
        List<Post> pictorials = page(filter(store.posts(), p -> p.kind == 1), 0, HOME_ITEMS);
        return ok("成功")
                .data("seriesList", accounts.seriesOf(me))
                .data("focusInfoList", articles(page(store.articles(), 0, HOME_ITEMS)))
                .data("focusThreadList", posts(pictorials, me))
                .data("occupationList", occupations);
    }

    /**
     * lon, lat, identityKind | sortId, makeId, carSeriesId, keyword. data {infoList, groupList,
     * individualList, threadList (circle posts), tradeList (trade posts)}, each the first few.
     */
    private Reply searchAll(Request r) {
        Filter f = new Filter(r, "sortId");
        User me = accounts.me(r);
        return ok("成功")
                .data("infoList", articles(page(filter(store.articles(), f::article), 0, HOME_ITEMS)))
                .data("groupList", rooms(page(filter(store.rooms(), f::room), 0, HOME_ITEMS), r))
                .data("individualList", users(page(filter(profiles(), f::user), 0, HOME_ITEMS), me))
                .data("threadList", posts(page(filter(store.posts(), p -> p.kind == 0 && f.post(p)), 0, HOME_ITEMS), me))
                .data("tradeList", posts(page(filter(store.posts(), p -> p.kind == 2 && f.post(p)), 0, HOME_ITEMS), me));
    }

    /** startIndex, fetchSize, keyword | identityKind | sortId, carSeriesId, makeId. data {infoList, totalRecords}. */
    private Reply articleSearch(Request r) {
        List<Article> l = filter(store.articles(), new Filter(r, "sortId")::article);
        return ok("成功")
                .data("infoList", articles(page(l, r.intParam("startIndex", 0), r.intParam("fetchSize", 10))))
                .data("totalRecords", l.size());
    }

    /**
     * startIndex, fetchSize, keyword. data {infoList (articles), userAccountList (their authors:
     * the experts)}.
     */
    private Reply searchFull(Request r) {
        Filter f = new Filter(r, "sortId");
        List<Article> found = filter(store.articles(), f::article);
        List<Map<String, Object>> experts = new ArrayList<>();
        for (User u : profiles()) {
            List<Article> own = filter(store.articles(), a -> a.creatorAccountId == u.accountId);
            if (!own.isEmpty() && f.user(u)) experts.add(expert(u, own));
        }
        return ok("成功")
                .data("infoList", articles(page(found, r.intParam("startIndex", 0), r.intParam("fetchSize", 20))))
                .data("userAccountList", experts);
    }

    /** lon, lat, startIndex, fetchSize, keyword | occupationId, makeId, carSeriesId. data {individualList, totalRecords}. */
    private Reply userSearch(Request r) {
        List<User> l = filter(profiles(), new Filter(r, "occupationId")::user);
        List<Map<String, Object>> items = users(page(l, r.intParam("startIndex", 0), r.intParam("fetchSize", 10)), accounts.me(r));
        for (Map<String, Object> m : items) m.put("distanceForMeKm", km(r, (String) m.get("lastLocationLat"), (String) m.get("lastLocationLon")));
        return ok("成功").data("individualList", items).data("totalRecords", l.size());
    }

    /** startIndex, fetchSize, kind, sortId (the post's category), keyword | identityKind, carSeriesId, makeId. data {threadList, totalRecords}. */
    private Reply postSearch(Request r) {
        Filter f = new Filter(r, null);
        int kind = r.intParam("kind", 0), sortId = r.intParam("sortId", 0);
        List<Post> l = filter(store.posts(), p -> p.kind == kind && (sortId <= 0 || p.sortId == sortId) && f.post(p));
        return ok("成功")
                .data("threadList", posts(page(l, r.intParam("startIndex", 0), r.intParam("fetchSize", 10)), accounts.me(r)))
                .data("totalRecords", l.size());
    }

    // ---------------------------------------------------------------- filters

    /** The filters of one request; 0 or empty means "any". */
    private final class Filter {
        final String keyword;
        final int identityKind, occupationId, makeId, carSeriesId;

        /** occupationKey: the parameter that carries the occupation ("sortId" or "occupationId"), or null. */
        Filter(Request r, String occupationKey) {
            keyword = r.param("keyword", "").toLowerCase(Locale.ROOT);
            identityKind = r.intParam("identityKind", 0);
            occupationId = occupationKey == null ? 0 : r.intParam(occupationKey, 0);
            makeId = r.intParam("makeId", 0);
            carSeriesId = r.intParam("carSeriesId", 0);
        }

        boolean person(User u) {
            return u != null && (identityKind <= 0 || u.identityKind == identityKind)
                    && (occupationId <= 0 || u.occupationId == occupationId)
                    && (makeId <= 0 || (u.makeId != null && u.makeId == makeId));
        }

        boolean text(String... fields) {
            if (keyword.isEmpty()) return true;
            for (String s : fields) if (s != null && s.toLowerCase(Locale.ROOT).contains(keyword)) return true;
            return false;
        }

        boolean user(User u) {
            Map<String, Object> occ = Dictionary.occupation(u.occupationId);
            String identity = u.identityKind > 0 && u.identityKind < AccountEndpoints.IDENTITY.length ? AccountEndpoints.IDENTITY[u.identityKind] : null;
            return person(u) && (carSeriesId <= 0 || u.carSeriesIds.contains(carSeriesId))
                    && text(u.nickname, u.signature, u.companyName, u.positionName, identity,
                            occ == null ? null : String.valueOf(occ.get("name")));
        }

        boolean article(Article a) {
            return person(store.user(a.creatorAccountId)) && (carSeriesId <= 0 || Integer.valueOf(carSeriesId).equals(a.carSeriesId))
                    && text(a.title, a.content);
        }

        boolean room(Room m) {
            return person(store.user(owner(m))) && (carSeriesId <= 0 || Integer.valueOf(carSeriesId).equals(m.carSeriesId))
                    && text(m.naturalName, m.description);
        }

        boolean post(Post p) {
            User u = store.user(p.creatorAccountId);
            return person(u) && (carSeriesId <= 0 || u.carSeriesIds.contains(carSeriesId)) && text(p.title, p.content);
        }
    }

    private static <T> List<T> filter(List<T> items, Predicate<T> keep) {
        List<T> l = new ArrayList<>();
        for (T t : items) if (keep.test(t)) l.add(t);
        return l;
    }

    private static <T> List<T> page(List<T> items, int start, int size) {
        int from = Math.max(0, Math.min(start, items.size()));
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + Math.max(0, size))));
    }

    /** Users with a profile, newest first. */
    private List<User> profiles() {
        List<User> l = new ArrayList<>();
        for (User u : store.users()) if (u.hasProfile()) l.add(0, u);
        return l;
    }

    // ---------------------------------------------------------------- items

    private List<Map<String, Object>> users(List<User> l, User observer) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (User u : l) items.add(accounts.individual(u, observer));
        return items;
    }

    /** Niuyu. */
    private List<Map<String, Object>> articles(List<Article> l) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Article a : l) {
            User author = store.user(a.creatorAccountId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a.id);
            m.put("title", a.title);
            m.put("content", a.content);
            m.put("sortId", a.sortId);
            m.put("creationTime", a.creationTime);
            m.put("creatorAccountId", a.creatorAccountId);
            if (author != null) {
                m.put("creatorName", author.nickname);
                m.put("creatorAvatar", author.avatar);
            }
            m.put("previewFullPath", a.previewFullPath);
            m.put("viewCount", a.viewCount);
            m.put("remarkCount", a.remarks.size());
            m.put("repostCount", a.repostCount);
            Map<String, Object> series = a.carSeriesId == null ? null : Dictionary.seriesById(a.carSeriesId);
            String name = series == null ? "" : String.valueOf(series.get("seriesName"));
            m.put("carSeriesIds", a.carSeriesId == null ? "" : String.valueOf(a.carSeriesId));
            m.put("carSeriesNames", name);
            m.put("carSeriesName", name);
            items.add(m);
        }
        return items;
    }

    /** NiurenDingyueVO of an expert and their articles. */
    private Map<String, Object> expert(User u, List<Article> own) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userAccountId", u.accountId);
        m.put("displayName", u.nickname);
        m.put("avatar", u.avatar);
        m.put("signature", u.signature);
        m.put("mobile", u.mobile);
        m.put("fansCount", store.fans(u.accountId).size());
        m.put("articleCount", own.size());
        int views = 0;
        for (Article a : own) views += a.viewCount;
        m.put("totalViewCount", views);
        return m;
    }

    /** The room's owner (memberType 0), or 0 for a club without one. */
    private static int owner(Room g) {
        for (Store.Member m : g.members.values()) if (m.memberType == 0) return m.accountId;
        return 0;
    }

    /** GroupRoomVO, with the distance from the caller's lon/lat. */
    private List<Map<String, Object>> rooms(List<Room> l, Request r) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Room g : l) {
            User creator = store.user(owner(g));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", g.id);
            m.put("roomId", g.id);
            m.put("name", g.naturalName);
            m.put("naturalName", g.naturalName);
            m.put("description", g.description);
            m.put("avatar", g.avatar);
            m.put("sortId", g.sortId);
            m.put("carSeriesId", g.carSeriesId);
            m.put("totalMembers", g.members.size());
            m.put("size", GroupEndpoints.SIZE);
            m.put("creatorAccountId", owner(g));
            if (creator != null) m.put("creatorDisplayName", creator.nickname);
            m.put("roomLat", g.lat);
            m.put("roomLon", g.lon);
            m.put("distanceForMeKm", km(r, g.lat, g.lon));
            m.put("creationTime", g.creationTime);
            items.add(m);
        }
        return items;
    }

    /** IndividualThreadVO, in the shape of every thread endpoint. */
    private List<Map<String, Object>> posts(List<Post> l, User observer) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Post p : l) items.add(CircleEndpoints.thread(store, p, observer));
        return items;
    }

    /** Distance in km ("0.35") from the request's lon/lat to a place, or null if either is unknown. */
    private static String km(Request r, String lat, String lon) {
        try {
            double la1 = Double.parseDouble(r.param("lat")), lo1 = Double.parseDouble(r.param("lon"));
            double la2 = Double.parseDouble(lat), lo2 = Double.parseDouble(lon);
            double dLa = Math.toRadians(la2 - la1), dLo = Math.toRadians(lo2 - lo1);
            double h = Math.sin(dLa / 2) * Math.sin(dLa / 2)
                    + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
            return String.format(Locale.ROOT, "%.2f", 12742 * Math.asin(Math.sqrt(h)));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
