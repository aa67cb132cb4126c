// Stand-in for the app's backend, which is not available here: events (space/activity).
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.Store.Event;
import backend.Store.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.NearbyEndpoints.num;

/**
 * Events: creating (task/AddNearbyActivityTask), the nearby list (SearchNearbyActivitiesTask:
 * nearbyActivityList), friends' events (NearActivityListFriendTask: activityList), my events
 * (MySearchActivityTask: activityList; type 1 created, 2 joined, 3 watched), the detail
 * (ActivityDetailTask: activity, individual), join/cancel and watch/unwatch.
 */
public final class EventsEndpoints {

    static final int PAGE_SIZE = 20;

    public static void register(BackendServer server, Store store) {
        EventsEndpoints e = new EventsEndpoints(store);
        server.route("/v1/space/activity/add", e::add);
        server.route("/v1/space/activity/nearby", e::nearby);
        server.route("/v1/space/activity/listFriend", e::listFriend);
        server.route("/v1/space/activity/search", e::mine);
        server.route("/v1/space/activity/get", e::get);
        server.route("/v1/space/activity/join", r -> e.mark(r, true, true));
        server.route("/v1/space/activity/joinCancel", r -> e.mark(r, true, false));
        server.route("/v1/space/activity/look", r -> e.mark(r, false, true));
        server.route("/v1/space/activity/lookCancel", r -> e.mark(r, false, false));
    }

    private final Store store;
    private final AccountEndpoints people;

    private EventsEndpoints(Store store) {
        this.store = store;
        this.people = new AccountEndpoints(store);
    }

    /** The app sends dates as yyyyMMddHHmmss numbers; 0 or unreadable gives 0. */
    private static long millis(String yyyyMMddHHmmss) {
        if (yyyyMMddHHmmss == null || yyyyMMddHHmmss.trim().length() != 14) return 0;
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss").parse(yyyyMMddHHmmss.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private Reply add(Request r) {
        User u = store.sessionUser(r.apiToken());
        if (u == null) return fail(-1, "请先登录");
        String title = r.param("activityName", "").trim();
        if (title.isEmpty()) return fail(-2, "请填写活动名称");
        List<BackendServer.Upload> files = r.files("imageFiles");
        synchronized (store) {
            Event e = store.addEvent(u.accountId);
            e.title = title;
            e.sponsorName = r.param("sponsorName");
            e.honghongId = (long) num(r.param("honghongId"));
            e.type = r.intParam("type", 0);
            e.startTime = millis(r.param("startTime"));
            e.endTime = millis(r.param("endTime"));
            e.linkmanName = r.param("contactName");
            e.linkmanMobile = r.param("phoneNumber");
            e.content = r.param("content");
            e.address = r.param("address");
            e.lon = r.param("lon");
            e.lat = r.param("lat");
            e.logo = files.isEmpty() ? null : files.get(0).path;
        }
        return ok("活动创建成功");
    }

    /** ActivityVO / ActivityDetailVO keys. */
    private Map<String, Object> vo(Event e, User me, double lon, double lat) {
        Map<String, Object> m = new LinkedHashMap<>();
        User creator = store.user(e.creatorId);
        m.put("id", e.id);
        m.put("activityId", e.id);
        m.put("title", e.title);
        m.put("sponsorName", e.sponsorName);
        m.put("honghongId", e.honghongId);
        m.put("count", e.honghongId);
        m.put("type", e.type);
        m.put("startTime", e.startTime);
        m.put("endTime", e.endTime);
        m.put("linkmanName", e.linkmanName);
        m.put("linkmanMobile", e.linkmanMobile);
        m.put("content", e.content);
        m.put("address", e.address);
        m.put("logo", e.logo);
        m.put("creationTime", e.creationTime);
        m.put("creatorId", e.creatorId);
        m.put("creatorName", creator == null ? null : creator.nickname);
        m.put("lastLocationLat", e.lat);
        m.put("lastLocationLon", e.lon);
        m.put("joinCount", e.joined.size());
        m.put("lookCount", e.lookers.size());
        if (lon != 0 || lat != 0) {
            double km = Math.hypot(num(e.lon) - lon, num(e.lat) - lat) * 111;
            m.put("distanceForMeKm", String.format("%.1f", km));
        }
        if (me != null) {
            m.put("isJoin", e.joined.contains(me.accountId) ? 1 : 0);
            m.put("isLook", e.lookers.contains(me.accountId) ? 1 : 0);
        }
        m.put("joinAvatar", avatars(e.joined));
        m.put("lookAvatar", avatars(e.lookers));
        return m;
    }

    private List<String> avatars(Collection<Integer> ids) {
        List<String> l = new ArrayList<>();
        for (Integer id : ids) {
            User u = store.user(id);
            if (u != null) l.add(u.avatar == null ? "" : u.avatar);
        }
        return l;
    }

    /**
     * lon, lat, rangeTime (1 this week, 2 this month, 3 after a month, 4 any), type (1 official,
     * 2 personal, other any), orderBy (2 distance, else newest), pageNo; as the selector offers them.
     */
    private Reply nearby(Request r) {
        User me = store.sessionUser(r.apiToken());
        if (me == null) return fail(-1, "请先登录");
        double lon = num(r.param("lon")), lat = num(r.param("lat"));
        int type = r.intParam("type", 0), range = r.intParam("rangeTime", 4);
        long day = 86400000L, now = System.currentTimeMillis();
        List<Event> found = new ArrayList<>();
        synchronized (store) {
            for (Event e : store.events()) {
                if ((type == 1 || type == 2) && e.type != type) continue;
                if (range == 1 && e.startTime > now + 7 * day) continue;
                if (range == 2 && e.startTime > now + 31 * day) continue;
                if (range == 3 && e.startTime <= now + 31 * day) continue;
                found.add(e);
            }
            if (r.intParam("orderBy", 1) == 2)
                found.sort(Comparator.comparingDouble(e -> Math.hypot(num(e.lon) - lon, num(e.lat) - lat)));
            int page = Math.max(1, r.intParam("pageNo", 1));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++)
                list.add(vo(found.get(i), me, lon, lat));
            return ok("成功").data("nearbyActivityList", list);
        }
    }

    /** Events created, joined or watched by my friends and the people I follow. */
    private Reply listFriend(Request r) {
        User me = store.sessionUser(r.apiToken());
        if (me == null) return fail(-1, "请先登录");
        synchronized (store) {
            List<Integer> ids = new ArrayList<>();
            for (User u : store.idols(me.accountId)) ids.add(u.accountId);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Event e : store.events()) {
                boolean hit = ids.contains(e.creatorId);
                for (Integer id : ids) hit |= e.joined.contains(id) || e.lookers.contains(id);
                if (hit) list.add(vo(e, me, 0, 0));
            }
            return ok("成功").data("activityList", list);
        }
    }

    /** type 1: created by me, 2: joined, 3: watched. */
    private Reply mine(Request r) {
        User me = store.sessionUser(r.apiToken());
        if (me == null) return fail(-1, "请先登录");
        int type = r.intParam("type", 1);
        synchronized (store) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Event e : store.events()) {
                boolean hit = type == 1 ? e.creatorId == me.accountId
                        : type == 2 ? e.joined.contains(me.accountId) : e.lookers.contains(me.accountId);
                if (hit) list.add(vo(e, me, 0, 0));
            }
            return ok("成功").data("activityList", list);
        }
    }

    private Reply get(Request r) {
        User me = store.sessionUser(r.apiToken());
        if (me == null) return fail(-1, "请先登录");
        Event e = store.event(r.intParam("activityId", -1));
        if (e == null) return fail(-2, "活动不存在");
        synchronized (store) {
            User creator = store.user(e.creatorId);
            Reply reply = ok("成功").data("activity", vo(e, me, 0, 0));
            if (creator != null) reply.data("individual", people.individual(creator, me));
            return reply;
        }
    }

    private Reply mark(Request r, boolean join, boolean on) {
        User me = store.sessionUser(r.apiToken());
        if (me == null) return fail(-1, "请先登录");
        Event e = store.event(r.intParam("activityId", -1));
        if (e == null) return fail(-2, "活动不存在");
        synchronized (store) {
            java.util.Set<Integer> set = join ? e.joined : e.lookers;
            if (on) set.add(me.accountId);
            else set.remove(me.accountId);
        }
        return ok(join ? (on ? "报名成功" : "已取消报名") : (on ? "关注成功" : "已取消关注"));
    }
}
