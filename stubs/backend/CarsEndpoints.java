// Stand-in for the app's backend, which is not available here: the cars endpoints.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.Store.Review;
import backend.Store.User;
import backend.Store.Vehicle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * My cars and intended cars (task/Vehicle*Task), the owner certificate upload (UploadCertTask),
 * the followed car series of the home tags and the personal home (HomeFollowCarTask,
 * HomeDeleteCarTask, CarSeriesListTask2, CarSeriesSubscribeTask, CarSeriesUnsubscribeTask), the
 * expert-content subscriptions (CarSeriesListTask, NiurenCarseriesSubTask, Niuren*CancelTask) and
 * the car reviews (DianPingHomeTask, DianPingLikeTask, DianpingCarSeriesTask, DianpingRemarkTask,
 * DianpingPublishTask). Review statistics are computed from the reviews stored.
 */
public final class CarsEndpoints {

    /** The ten scores of a review, by the names DianpingPublishTask sends and DianPingVO reads. */
    static final String[] INDEXES = {"regretIndex", "bilityIndex", "costEffectiveIndex", "qualityIndex",
            "capacityIndex", "powerIndex", "controlIndex", "comfortIndex", "appearanceIndex", "interiorFeatureIndex"};

    public static void register(BackendServer server, Store store) {
        CarsEndpoints e = new CarsEndpoints(store);
        server.route("/v1/vehicle/listMy", r -> e.vehicles(r, true));
        server.route("/v1/vehicle/listFavorite", r -> e.vehicles(r, false));
        server.route("/v1/vehicle/add", e::addVehicle);
        server.route("/v1/vehicle/delete", e::deleteVehicle);
        server.route("/v1/vehicle/update", e::updateVehicle);
        server.route("/v1/cert/upload", e::certUpload);
        server.route("/v1/space/keyword/carSeries/sub", e::subscribe);
        server.route("/v1/space/keyword/carSeries/unsub", e::unsubscribe);
        server.route("/v1/space/carSeries/list", e::spaceSeries);
        server.route("/v1/space/carSeries/sub", e::subscribe);
        server.route("/v1/space/carSeries/unsub", e::unsubscribe);
        server.route("/v1/niuRen/carSeries/list", e::niurenList);
        server.route("/v1/niuRen/carSeries/sub", e::niurenSubscribe);
        server.route("/v1/niuRen/carSeries/cancel", r -> e.niurenCancel(r, "carSeriesId"));
        server.route("/v1/niuRen/brand/cancel", r -> e.niurenCancel(r, "brandId"));
        server.route("/v1/csdianping/stat/list", e::statList);
        server.route("/v1/csdianping/stat/listRelated", e::statRelated);
        server.route("/v1/csdianping/stat/search", e::statSearch);
        server.route("/v1/csdianping/stat/detail/get", e::statDetail);
        server.route("/v1/csdianping/add", e::addReview);
    }

    private final Store store;

    private CarsEndpoints(Store store) {
        this.store = store;
    }

    // ---------------------------------------------------------------- vehicles

    /** data {vehicleList}: the caller's owned or intended cars (VehicleVO). */
    private Reply vehicles(Request r, boolean possessed) {
        User u = store.sessionUser(r.apiToken());
        if (u == null) return fail(-1, "请先登录");
        return ok("成功").data("vehicleList", vehicleList(store, u.accountId, possessed));
    }

    /** carSeriesId, brandId, isPossessed (1 owned, 0 intended), plateNum?. */
    private Reply addVehicle(Request r) {
        User u = store.sessionUser(r.apiToken());
        if (u == null) return fail(-1, "请先登录");
        Map<String, Object> series = Dictionary.seriesById(r.intParam("carSeriesId", -1));
        if (series == null) return fail(-2, "请选择车系");
        Vehicle v = store.addVehicle(u.accountId, ((Number) series.get("brandId")).intValue(),
                r.intParam("carSeriesId", -1), r.intParam("isPossessed", 0) == 1, plate(r));
        return ok("添加成功").data("vehicle", vehicle(store, v));
    }

    /** id. */
    private Reply deleteVehicle(Request r) {
        User u = store.sessionUser(r.apiToken());
        Vehicle v = store.vehicle(r.intParam("id", -1));
        if (u == null || v == null || v.userId != u.accountId) return fail(-1, "车辆不存在");
        store.removeVehicle(v);
        return ok("删除成功");
    }

    /** id, plateNum?, carSeriesId, brandId, isDefault? (1 makes it the default of its kind). */
    private Reply updateVehicle(Request r) {
        User u = store.sessionUser(r.apiToken());
        Vehicle v = store.vehicle(r.intParam("id", -1));
        if (u == null || v == null || v.userId != u.accountId) return fail(-1, "车辆不存在");
        Map<String, Object> series = Dictionary.seriesById(r.intParam("carSeriesId", -1));
        synchronized (store) {
            if (series != null) {
                v.carSeriesId = ((Number) series.get("carSeriesId")).intValue();
                v.brandId = ((Number) series.get("brandId")).intValue();
            }
            String plate = plate(r);
            if (plate != null) v.plateNum = plate;
            if (r.intParam("isDefault", 0) == 1) {
                for (Vehicle other : store.vehicles(u.accountId, v.possessed)) other.isDefault = 0;
                v.isDefault = 1;
            }
        }
        return ok("保存成功");
    }

    /** type, vehicleId, multipart avatarFile. Certifies the car and its owner. */
    private Reply certUpload(Request r) {
        User u = store.sessionUser(r.apiToken());
        Vehicle v = store.vehicle(r.intParam("vehicleId", -1));
        if (u == null || v == null || v.userId != u.accountId) return fail(-1, "车辆不存在");
        List<BackendServer.Upload> files = r.files("avatarFile");
        if (files.isEmpty()) return fail(-2, "请上传行驶证照片");
        synchronized (store) {
            for (BackendServer.Upload f : files) v.certFiles.add(f.path);
            v.isCertificated = 1;
            u.carOwnerCertFlag = 1;
        }
        return ok("认证资料已上传");
    }

    /** VehicleVO maps of the user's cars (for listMy/listFavorite and the profile's vehicleList). */
    static List<Map<String, Object>> vehicleList(Store store, int userId, boolean possessed) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Vehicle v : store.vehicles(userId, possessed)) l.add(vehicle(store, v));
        return l;
    }

    private static Map<String, Object> vehicle(Store store, Vehicle v) {
        synchronized (store) {
            Map<String, Object> m = new LinkedHashMap<>();
            Map<String, Object> s = Dictionary.seriesById(v.carSeriesId);
            m.put("id", v.id);
            m.put("userId", v.userId);
            m.put("brandId", v.brandId);
            m.put("brandName", s == null ? null : s.get("brandName"));
            m.put("carSeriesId", v.carSeriesId);
            m.put("seriesName", s == null ? null : s.get("seriesName"));
            m.put("plateNum", v.plateNum);
            m.put("isDefault", v.isDefault);
            m.put("isCertificated", v.isCertificated);
            return m;
        }
    }

    private static String plate(Request r) {
        String p = r.param("plateNum");
        return p == null || p.isEmpty() || p.equals("null") ? null : p;
    }

    // ---------------------------------------------------------------- followed series

    /**
     * carSeriesIds ("101,202"): adds them to the user's series. The home tags (keyword) and the
     * personal home (space) show the same list, the one picked at registration.
     */
    private Reply subscribe(Request r) {
        User u = store.sessionUser(r.apiToken());
        if (u == null) return fail(-1, "请先登录");
        List<Integer> ids = Store.parseIds(r.param("carSeriesIds"));
        if (ids.isEmpty()) return fail(-2, "请选择车系");
        synchronized (store) {
            List<Integer> mine = u.carSeriesIds;
            for (Integer id : ids) if (Dictionary.seriesById(id) != null && !mine.contains(id)) mine.add(id);
        }
        return ok("关注成功");
    }

    /** carSeriesId. */
    private Reply unsubscribe(Request r) {
        User u = store.sessionUser(r.apiToken());
        if (u == null) return fail(-1, "请先登录");
        synchronized (store) {
            if (!u.carSeriesIds.remove(Integer.valueOf(r.intParam("carSeriesId", -1)))) return fail(-2, "没有关注该车系");
        }
        return ok("已取消关注");
    }

    /** accountId (default: the caller). data {seriesList}. */
    private Reply spaceSeries(Request r) {
        User u = store.user(r.param("accountId"));
        if (u == null) u = store.sessionUser(r.apiToken());
        if (u == null) return fail(-1, "用户不存在");
        List<Integer> ids;
        synchronized (store) {
            ids = new ArrayList<>(u.carSeriesIds);
        }
        return ok("成功").data("seriesList", series(ids));
    }

    private static List<Map<String, Object>> series(List<Integer> ids) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Integer id : ids) {
            Map<String, Object> s = Dictionary.seriesById(id);
            if (s != null) l.add(s);
        }
        return l;
    }

    // ---------------------------------------------------------------- expert-content subscriptions

    /** accountId (default: the caller). data {brandList, seriesList}. */
    private Reply niurenList(Request r) {
        User u = store.user(r.param("accountId"));
        if (u == null) u = store.sessionUser(r.apiToken());
        if (u == null) return fail(-1, "用户不存在");
        List<Map<String, Object>> brands = new ArrayList<>();
        List<Integer> brandIds, seriesIds;
        synchronized (store) {
            brandIds = new ArrayList<>(u.niurenBrandIds);
            seriesIds = new ArrayList<>(u.niurenSeriesIds);
        }
        for (Integer id : brandIds) {
            Map<String, Object> b = Dictionary.brand(id);
            if (b != null) brands.add(b);
        }
        return ok("成功").data("brandList", brands).data("seriesList", series(seriesIds));
    }

    /** brandIds, carSeriesIds (comma lists, either may be empty). */
    private Reply niurenSubscribe(Request r) {
        User u = store.sessionUser(r.apiToken());
        if (u == null) return fail(-1, "请先登录");
        synchronized (store) {
            for (Integer id : Store.parseIds(r.param("brandIds")))
                if (Dictionary.brand(id) != null && !u.niurenBrandIds.contains(id)) u.niurenBrandIds.add(id);
            for (Integer id : Store.parseIds(r.param("carSeriesIds")))
                if (Dictionary.seriesById(id) != null && !u.niurenSeriesIds.contains(id)) u.niurenSeriesIds.add(id);
        }
        return ok("订阅成功");
    }

    /** carSeriesId or brandId. */
    private Reply niurenCancel(Request r, String key) {
        User u = store.sessionUser(r.apiToken());
        if (u == null) return fail(-1, "请先登录");
        Integer id = r.intParam(key, -1);
        synchronized (store) {
            List<Integer> l = key.equals("brandId") ? u.niurenBrandIds : u.niurenSeriesIds;
            if (!l.remove(id)) return fail(-2, "没有订阅");
        }
        return ok("已取消订阅");
    }

    // ---------------------------------------------------------------- car reviews

    /**
     * carSeriesId, provinceName, averageFuelCost, the ten scores, satisfactionIndex,
     * unsatisfactionIndex, satisfactionContent, unsatisfactionContent.
     */
    private Reply addReview(Request r) {
        User u = store.sessionUser(r.apiToken());
        if (u == null) return fail(-1, "请先登录");
        if (Dictionary.seriesById(r.intParam("carSeriesId", -1)) == null) return fail(-2, "车系不存在");
        Review rv = store.addReview(u.accountId, r.intParam("carSeriesId", -1));
        synchronized (store) {
            for (String k : INDEXES) rv.index.put(k, r.intParam(k, 0));
            rv.satisfactionIndex = r.intParam("satisfactionIndex", 0);
            rv.unsatisfactionIndex = r.intParam("unsatisfactionIndex", 0);
            rv.provinceName = r.param("provinceName");
            rv.averageFuelCost = r.param("averageFuelCost");
            rv.satisfactionContent = r.param("satisfactionContent");
            rv.unsatisfactionContent = r.param("unsatisfactionContent");
        }
        return ok("发布成功");
    }

    /**
     * The priceRangeIds (DianpingSearchActivity's: 1 5万以下, 2 5-8万, 3 8-12万, 4 12-18万, 5 18-25万, 6 25-35万,
     * 7 35-50万, 8 50-100万, 9 100万以上) that reach into DianpingMoreCareActivity's prices 10万以下,
     * 30万以上, 20-30万, 10-20万.
     */
    private static final List<List<Integer>> PRICE_BANDS = Arrays.asList(Arrays.asList(1, 2, 3),
            Arrays.asList(6, 7, 8, 9), Arrays.asList(5, 6), Arrays.asList(3, 4, 5));

    /**
     * orderByFieldId, startIndex, fetchSize. orderByFieldId is the place of DianpingMoreCareActivity's
     * choice among its radios: 0-3 the levels 中型车, 紧凑型车, 小型车, 微型车 (carLevel 4 to 1), 4-7 its
     * prices (PRICE_BANDS), 8-11 the orders 综合 (totalIndex, also the order of the others), 口碑 (the
     * owners' satisfaction), 油耗 (lowest average fuel cost first) and 点评数 (remarkCount).
     * data {statVOList}.
     */
    private Reply statList(Request r) {
        int choice = r.intParam("orderByFieldId", 8);
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> m : stats()) {
            Map<String, Object> c = Dictionary.seriesClass((Integer) m.get("carSeriesId"));
            if (choice < 4 && (c == null || ((Number) c.get("carLevel")).intValue() != 4 - choice)) continue;
            if (choice >= 4 && choice < 8 && (c == null
                    || !PRICE_BANDS.get(choice - 4).contains(((Number) c.get("priceRangeId")).intValue()))) continue;
            l.add(m);
        }
        if (choice == 9) l.sort(Comparator.comparing((Map<String, Object> m) -> -(Integer) m.get("satisfactionIndex")));
        if (choice == 10) l.sort(Comparator.comparing((Map<String, Object> m) -> (Double) m.get("averageFuelCost"),
                Comparator.nullsLast(Comparator.naturalOrder())));
        if (choice == 11) l.sort(Comparator.comparing((Map<String, Object> m) -> -(Integer) m.get("remarkCount")));
        return ok("成功").data("statVOList", page(l, r));
    }

    /** startIndex, fetchSize. data {statVOList}: series of the caller's brands first, then the rest. */
    private Reply statRelated(Request r) {
        User u = store.sessionUser(r.apiToken());
        List<Integer> brands = new ArrayList<>();
        if (u != null) {
            synchronized (store) {
                for (Integer id : u.carSeriesIds) brands.add(brandOf(id));
                for (Vehicle v : store.vehicles(u.accountId, true)) brands.add(v.brandId);
                for (Vehicle v : store.vehicles(u.accountId, false)) brands.add(v.brandId);
            }
        }
        List<Map<String, Object>> all = stats();
        all.sort(Comparator.comparing((Map<String, Object> m) -> !brands.contains(brandOf((Integer) m.get("carSeriesId")))));
        return ok("成功").data("statVOList", page(all, r));
    }

    /** carLevel?, priceRangeId? (0 or absent: any). data {statVOList}. */
    private Reply statSearch(Request r) {
        int level = r.intParam("carLevel", 0), price = r.intParam("priceRangeId", 0);
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> m : stats()) {
            Map<String, Object> c = Dictionary.seriesClass((Integer) m.get("carSeriesId"));
            if (level != 0 && (c == null || ((Number) c.get("carLevel")).intValue() != level)) continue;
            if (price != 0 && (c == null || ((Number) c.get("priceRangeId")).intValue() != price)) continue;
            l.add(m);
        }
        return ok("成功").data("statVOList", l);
    }

    /**
     * seriesId. firstItem: the series' scores with their rank among all reviewed series (…Rank)
     * and among those of its level (…LevelRank); data {remarkList}. No firstItem when unreviewed.
     */
    private Reply statDetail(Request r) {
        int seriesId = r.intParam("seriesId", -1);
        List<Map<String, Object>> all = stats();
        Map<String, Object> mine = null;
        for (Map<String, Object> m : all) if (((Integer) m.get("carSeriesId")) == seriesId) mine = m;
        List<Map<String, Object>> remarks = new ArrayList<>();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (Review rv : store.reviews(seriesId)) {
            User author = store.user(rv.accountId);
            Map<String, Object> s = Dictionary.seriesById(rv.carSeriesId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userAccountId", String.valueOf(rv.accountId));
            m.put("displayName", author == null ? null : author.nickname);
            m.put("avatar", author == null ? null : author.avatar);
            m.put("carSeriesId", rv.carSeriesId);
            m.put("seriesName", s.get("seriesName"));
            m.put("brandName", s.get("brandName"));
            m.put("creationTime", fmt.format(new Date(rv.time)));
            m.put("satisfactionIndex", rv.satisfactionIndex);
            m.put("unsatisfactionIndex", rv.unsatisfactionIndex);
            m.put("satisfactionContent", rv.satisfactionContent);
            m.put("unsatisfactionContent", rv.unsatisfactionContent);
            remarks.add(m);
        }
        Reply reply = ok("成功").data("remarkList", remarks);
        if (mine == null) return reply;
        Map<String, Object> detail = new LinkedHashMap<>(mine);
        Map<String, Object> myClass = Dictionary.seriesClass(seriesId);
        List<String> keys = new ArrayList<>();
        keys.add("remarkCount");
        for (String k : INDEXES) keys.add(k);
        for (String k : keys) {
            int value = (Integer) mine.get(k), rank = 1, levelRank = 1;
            for (Map<String, Object> other : all) {
                if (other == mine || (Integer) other.get(k) <= value) continue;
                rank++;
                Map<String, Object> c = Dictionary.seriesClass((Integer) other.get("carSeriesId"));
                if (myClass != null && c != null && c.get("carLevel").equals(myClass.get("carLevel"))) levelRank++;
            }
            detail.put(k + "Rank", rank);
            detail.put(k + "LevelRank", levelRank);
        }
        return reply.first(detail);
    }

    /**
     * DianPingVO of every reviewed series: average scores, total (their mean), review count, the mean
     * satisfaction and fuel cost (none if no review gives one); best total first.
     */
    private List<Map<String, Object>> stats() {
        Map<Integer, List<Review>> bySeries = new LinkedHashMap<>();
        for (Review rv : store.reviews(0)) bySeries.computeIfAbsent(rv.carSeriesId, k -> new ArrayList<>()).add(rv);
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map.Entry<Integer, List<Review>> e : bySeries.entrySet()) {
            Map<String, Object> s = Dictionary.seriesById(e.getKey());
            Map<String, Object> b = Dictionary.brand(((Number) s.get("brandId")).intValue());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("carSeriesId", e.getKey());
            m.put("seriesName", s.get("seriesName"));
            m.put("brandName", s.get("brandName"));
            m.put("logo", b == null ? null : b.get("logo"));
            int total = 0;
            synchronized (store) {
                for (String k : INDEXES) {
                    int sum = 0;
                    for (Review rv : e.getValue()) sum += rv.index.getOrDefault(k, 0);
                    int avg = Math.round(sum / (float) e.getValue().size());
                    m.put(k, avg);
                    total += avg;
                }
            }
            m.put("totalIndex", Math.round(total / (float) INDEXES.length));
            m.put("remarkCount", e.getValue().size());
            int satisfaction = 0, fuelCount = 0;
            double fuel = 0;
            for (Review rv : e.getValue()) {
                satisfaction += rv.satisfactionIndex;
                try {
                    fuel += Double.parseDouble(rv.averageFuelCost);
                    fuelCount++;
                } catch (RuntimeException notANumber) {
                    // no fuel cost given
                }
            }
            m.put("satisfactionIndex", Math.round(satisfaction / (float) e.getValue().size()));
            m.put("averageFuelCost", fuelCount == 0 ? null : fuel / fuelCount);
            l.add(m);
        }
        l.sort(Comparator.comparing((Map<String, Object> m) -> -(Integer) m.get("totalIndex")));
        return l;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> l, Request r) {
        int start = Math.max(0, r.intParam("startIndex", 0));
        int size = r.intParam("fetchSize", l.size());
        return new ArrayList<>(l.subList(Math.min(start, l.size()), Math.min(l.size(), start + Math.max(0, size))));
    }

    private static int brandOf(int carSeriesId) {
        Map<String, Object> s = Dictionary.seriesById(carSeriesId);
        return s == null ? -1 : ((Number) s.get("brandId")).intValue();
    }
}
