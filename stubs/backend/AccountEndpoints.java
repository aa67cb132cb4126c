// Stand-in for the app's backend, which is not available here: the account and main-menu endpoints.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.Store.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * Login, the three registration steps, password recovery and change, logout, what the main
 * menu's tabs load for the user (profile, relation lists), and the dictionary reads of the
 * register pickers. Keys and types follow the app's callers (task/LoginTask, RegisterTask,
 * IndividualFetchTask, the picker activities and the relation list handlers). The home tab's
 * data is in HomeSearchEndpoints.
 */
public final class AccountEndpoints {

    static final String[] IDENTITY = {"未选", "学车", "购车", "车主", "红人"};
    private static final String[] RELATION = {"自己", "陌生人", "粉丝", "关注", "好友", "拉黑"};

    public static void register(BackendServer server, Store store) {
        AccountEndpoints e = new AccountEndpoints(store);
        // start and account
        server.route("/v1/user/login", e::login);
        server.route("/v1/user/register1", e::register1);
        server.route("/v1/user/fetchCheckCode", e::fetchCheckCode);
        server.route("/v1/user/register2", e::register2);
        server.route("/v1/user/register3", e::register3);
        server.route("/v1/user/updateAvatar", e::updateAvatar);
        server.route("/v1/user/fetchPassword", e::fetchPassword);
        server.route("/v1/user/resetPassword", e::resetPassword);
        server.route("/v1/user/updatePassword", e::updatePassword);
        server.route("/v1/user/logout", e::logout);
        server.route("/v1/user/location/update", e::updateLocation);
        // main menu
        server.route("/v1/user/get", e::userGet);
        server.route("/v1/user/getx", e::userGetX);
        server.route("/v1/space/keyword/carSeries/list", e::mySeries);
        server.route("/v1/space/album/get", e::background);
        server.route("/v1/user/relation/listFriend", r -> e.relations(r, "friend"));
        server.route("/v1/user/relation/listFans", r -> e.relations(r, "fans"));
        server.route("/v1/user/relation/listIdol", r -> e.relations(r, "idol"));
        server.route("/v1/user/relation/listFansExceptFriend", r -> e.relations(r, "fansOnly"));
        server.route("/v1/user/relation/listBlack", r -> e.relations(r, "black"));
        server.route("/v1/user/relation/listFansAndIdol", e::fansAndIdols);
        // dictionary reads
        server.route("/v1/dictionary/occupation/list", r -> ok("成功").first(e.occupationList()));
        server.route("/v1/car/brand/list", e::brandList);
        server.route("/v1/car/series/list", r -> ok("成功").first(Dictionary.series(r.intParam("brandId", -1))));
        server.route("/v1/car/make/list", r -> ok("成功").first(Dictionary.byLetter(Dictionary.vendors())));
        server.route("/v1/dictionary/province/list", r -> ok("成功").first(Dictionary.provinces()));
        server.route("/v1/dictionary/city/list", r -> ok("成功").first(Dictionary.cities(r.intParam("provinceId", -1))));
        server.route("/v1/dictionary/hobby/list", r -> ok("成功").first(Dictionary.hobbies()));
        server.route("/v1/dictionary/industry/list", r -> ok("成功").first(Dictionary.industries()));
        server.route("/v1/dictionary/tradeSort/list", r -> ok("成功").first(Dictionary.tradeSorts()));
        server.route("/v1/pictorial/sort/list", r -> ok("成功").first(Dictionary.pictorialSorts()));
    }

    private final Store store;

    AccountEndpoints(Store store) {
        this.store = store;
    }

    // ---------------------------------------------------------------- account

    /** loginName, encryptedPassword (Base64). firstItem {accountId, apiToken, jid}, data {brandLogoBasePath}. */
    private Reply login(Request r) {
        User u = store.userByMobile(r.param("loginName"));
        if (u == null || !u.hasPassword()) return fail(-1, "该账号不存在");
        if (!u.password.equals(base64(r.param("encryptedPassword")))) return fail(-2, "密码错误");
        String token = store.newSession(u);
        return ok("登录成功").first(session(u, token)).data("brandLogoBasePath", "/files/brand/");
    }

    /** mobile. Sends a code; data {accountId}. */
    private Reply register1(Request r) {
        String mobile = r.param("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail(-1, "请输入正确的手机号码");
        User existing = store.userByMobile(mobile);
        if (existing != null && existing.hasPassword()) return fail(-2, "该手机号已注册");
        User u = store.userForMobile(mobile);
        store.sendSmsCode(mobile);
        return ok("验证码已发送").data("accountId", u.accountId);
    }

    /** accountId and/or mobile. Sends a new code. */
    private Reply fetchCheckCode(Request r) {
        User u = store.user(r.param("accountId"));
        if (u == null) u = store.userByMobile(r.param("mobile"));
        if (u == null) return fail(-1, "账号不存在");
        store.sendSmsCode(u.mobile);
        return ok("验证码已发送").data("accountId", u.accountId);
    }

    /** accountId, checkCode, password (Base64), deviceType. Sets the password and IM password. */
    private Reply register2(Request r) {
        User u = store.user(r.param("accountId"));
        if (u == null) return fail(-1, "账号不存在");
        if (u.hasPassword()) return fail(-2, "该手机号已注册");
        String password = base64(r.param("password"));
        if (password == null || password.length() < 6 || password.length() > 16) return fail(-3, "请输入长度在6-16之间的密码");
        if (!store.useSmsCode(u.mobile, r.param("checkCode"))) return fail(-4, "验证码错误");
        store.completeRegister2(u, password, r.param("deviceType"));
        return ok("注册成功").data("accountId", u.accountId).data("jid", u.jid()).data("passwordIm", u.imPassword);
    }

    /**
     * accountId, displayName, sex, birthday (yyyyMMdd), identityKind, occupationId?,
     * favoriteCarSeriesIds ("101,202")? firstItem {accountId, jid, apiToken}.
     */
    private Reply register3(Request r) {
        User u = me(r);
        if (u == null || !u.hasPassword()) return fail(-1, "请先完成手机验证");
        String name = r.param("displayName");
        if (name == null || name.length() < 2 || name.length() > 12) return fail(-2, "昵称长度应为2-12个字符");
        synchronized (store) {
            u.nickname = name;
            u.sex = r.intParam("sex", 1);
            u.birthday = r.intParam("birthday", 0);
            u.identityKind = r.intParam("identityKind", 0);
            u.occupationId = r.intParam("occupationId", 0);
            u.carSeriesIds.clear();
            for (Integer id : Store.parseIds(r.param("favoriteCarSeriesIds")))
                if (Dictionary.seriesById(id) != null && !u.carSeriesIds.contains(id)) u.carSeriesIds.add(id);
        }
        return ok("注册成功").first(session(u, store.newSession(u)));
    }

    /** accountId, multipart avatarFiles (or any file part). firstItem: the avatar path. */
    private Reply updateAvatar(Request r) {
        User u = me(r);
        if (u == null) return fail(-1, "账号不存在");
        List<BackendServer.Upload> files = r.files("avatarFiles");
        if (files.isEmpty()) files = r.allFiles();
        if (files.isEmpty()) return fail(-2, "没有收到头像图片");
        synchronized (store) {
            u.avatar = files.get(0).path;
        }
        return ok("头像已更新").first(u.avatar);
    }

    /** mobile. Sends a code; data {accountId}. */
    private Reply fetchPassword(Request r) {
        User u = store.userByMobile(r.param("mobile"));
        if (u == null || !u.hasPassword()) return fail(-1, "该手机号尚未注册");
        store.sendSmsCode(u.mobile);
        return ok("验证码已发送").data("accountId", u.accountId);
    }

    /** accountId, checkCode, password (Base64). */
    private Reply resetPassword(Request r) {
        User u = store.user(r.param("accountId"));
        if (u == null || !u.hasPassword()) return fail(-1, "账号不存在");
        String password = base64(r.param("password"));
        if (password == null || password.length() < 6 || password.length() > 16) return fail(-3, "请输入长度在6-16之间的密码");
        if (!store.useSmsCode(u.mobile, r.param("checkCode"))) return fail(-2, "验证码错误");
        store.changePassword(u, password);
        return ok("密码已重置").data("accountId", u.accountId);
    }

    /** mobile, password (old, Base64), newPassword (Base64). */
    private Reply updatePassword(Request r) {
        User u = store.userByMobile(r.param("mobile"));
        if (u == null || !u.hasPassword()) return fail(-1, "账号不存在");
        if (!u.password.equals(base64(r.param("password")))) return fail(-2, "原密码错误");
        String password = base64(r.param("newPassword"));
        if (password == null || password.length() < 6 || password.length() > 16) return fail(-3, "请输入长度在6-16之间的密码");
        store.changePassword(u, password);
        return ok("密码已修改");
    }

    private Reply logout(Request r) {
        store.endSession(r.apiToken());
        return ok("已退出");
    }

    /** lon, lat, cityCode. */
    private Reply updateLocation(Request r) {
        User u = me(r);
        if (u == null) return fail(-1, "请先登录");
        synchronized (store) {
            u.lon = r.param("lon");
            u.lat = r.param("lat");
            u.cityCode = r.param("cityCode", u.cityCode);
            u.lastLocationUpdateTime = System.currentTimeMillis();
        }
        return ok("位置已更新");
    }

    // ---------------------------------------------------------------- main menu

    /** accountId and/or jid (default: the caller). data {individualApiVO}. */
    private Reply userGet(Request r) {
        User who = target(r);
        if (who == null) return fail(-1, "用户不存在");
        return ok("成功").data("individualApiVO", individual(who, me(r)));
    }

    /** accountId. data {individualX}: the user's cars and groups (myGroups); the other summaries stay empty. */
    private Reply userGetX(Request r) {
        User who = target(r);
        if (who == null) return fail(-1, "用户不存在");
        User observer = me(r);
        int rel = observer == null ? 1 : store.relation(observer.accountId, who.accountId);
        Map<String, Object> x = new LinkedHashMap<>();
        x.put("accountId", who.accountId);
        x.put("relationForObserver", rel);
        x.put("relationForObserver_", RELATION[rel]);
        x.put("threadCount", "0");
        x.put("vehicleList", CarsEndpoints.vehicleList(store, who.accountId, who.identityKind == 3));
        x.put("myGroups", GroupEndpoints.joined(store, who, observer));
        x.put("activityList", new ArrayList<>());
        x.put("dianPingList", new ArrayList<>());
        x.put("niuyuList", new ArrayList<>());
        return ok("成功").data("individualX", x);
    }

    /** data {seriesList}: the caller's car series. */
    private Reply mySeries(Request r) {
        return ok("成功").data("seriesList", seriesOf(me(r)));
    }

    /** accountId? (default: the caller). data {album {dp5Path}} when a background is set. */
    private Reply background(Request r) {
        User who = target(r);
        if (who == null) return fail(-1, "用户不存在");
        if (who.background == null) return ok("还没有设置背景图片");
        Map<String, Object> album = new LinkedHashMap<>();
        album.put("dp5Path", who.background);
        return ok("成功").data("album", album);
    }

    /** The caller's list, under userRelations (and fansRelations / idolRelations where it fits). */
    private Reply relations(Request r, String kind) {
        User u = store.sessionUser(r.apiToken());
        if (u == null) return fail(-1, "请先登录");
        List<User> l;
        switch (kind) {
            case "friend": l = store.friends(u.accountId); break;
            case "fans": l = store.fans(u.accountId); break;
            case "idol": l = store.idols(u.accountId); break;
            case "fansOnly": l = store.fansExceptFriends(u.accountId); break;
            default: l = store.blacklist(u.accountId); break;
        }
        List<Map<String, Object>> items = individuals(l, u);
        Reply reply = ok("成功").data("userRelations", items);
        if (kind.equals("fans")) reply.data("fansRelations", items);
        if (kind.equals("idol")) reply.data("idolRelations", items);
        return reply;
    }

    /** data {fansRelations, idolRelations}. */
    private Reply fansAndIdols(Request r) {
        User u = store.sessionUser(r.apiToken());
        if (u == null) return fail(-1, "请先登录");
        return ok("成功")
                .data("fansRelations", individuals(store.fans(u.accountId), u))
                .data("idolRelations", individuals(store.idols(u.accountId), u));
    }

    // ---------------------------------------------------------------- dictionary

    /** data: first letter -> [{brandId, brandName, firstLetter, logo, makeId, makeName}]. */
    private Reply brandList(Request r) {
        Reply reply = ok("成功");
        for (Map.Entry<String, List<Map<String, Object>>> e : Dictionary.byLetter(Dictionary.brands()).entrySet())
            reply.data(e.getKey(), e.getValue());
        return reply;
    }

    /** OccupationVo {id, name, type, total}; total counts the users in it. */
    List<Map<String, Object>> occupationList() {
        List<Map<String, Object>> l = Dictionary.occupations();
        for (Map<String, Object> o : l) {
            o.put("type", 0);
            o.put("total", store.countOccupation(((Number) o.get("id")).intValue()));
        }
        return l;
    }

    // ---------------------------------------------------------------- helpers

    /** The caller: by apiToken, else by the accountId parameter (the app has no token before register3). */
    User me(Request r) {
        User u = store.sessionUser(r.apiToken());
        return u != null ? u : store.user(r.param("accountId"));
    }

    /** The user asked about: accountId (unless empty or "0"), else jid, else the caller. */
    private User target(Request r) {
        String id = r.param("accountId");
        if (id != null && !id.isEmpty() && !id.equals("0")) return store.user(id);
        String jid = r.param("jid");
        if (jid != null && !jid.isEmpty()) return store.userByJid(jid);
        return store.sessionUser(r.apiToken());
    }

    private static Map<String, Object> session(User u, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accountId", u.accountId);
        m.put("apiToken", token);
        m.put("jid", u.jid());
        m.put("mobile", u.mobile);
        return m;
    }

    private List<Map<String, Object>> individuals(List<User> users, User observer) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (User u : users) l.add(individual(u, observer));
        return l;
    }

    /** IndividualVO, by its property names. */
    Map<String, Object> individual(User u, User observer) {
        synchronized (store) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userAccountId", String.valueOf(u.accountId));
            m.put("userId", u.accountId);
            m.put("jid", u.jid());
            m.put("displayName", u.nickname);
            m.put("nickName", u.nickname);
            m.put("sex", u.sex);
            m.put("birthday", u.birthday);
            m.put("age", age(u.birthday));
            m.put("identityKind", u.identityKind);
            m.put("identityKind_", u.identityKind >= 0 && u.identityKind < IDENTITY.length ? IDENTITY[u.identityKind] : "");
            m.put("occupationId", u.occupationId);
            Map<String, Object> occ = Dictionary.occupation(u.occupationId);
            m.put("occupationId_", occ == null ? "" : occ.get("name"));
            m.put("companyName", u.companyName);
            m.put("positionName", u.positionName);
            if (u.makeId != null) {
                Map<String, Object> v = Dictionary.vendor(u.makeId);
                m.put("makeId", u.makeId);
                m.put("makeName", v == null ? null : v.get("makeName"));
            }
            m.put("avatar", u.avatar);
            m.put("signature", u.signature);
            m.put("backgroundContainer", u.background);
            List<Integer> brandIds = new ArrayList<>();
            List<String> seriesNames = new ArrayList<>(), brandNames = new ArrayList<>();
            for (Map<String, Object> s : seriesOf(u)) {
                seriesNames.add(String.valueOf(s.get("seriesName")));
                Integer b = ((Number) s.get("brandId")).intValue();
                if (!brandIds.contains(b)) {
                    brandIds.add(b);
                    brandNames.add(String.valueOf(s.get("brandName")));
                }
            }
            m.put("favoriteCarSeriesIds", new ArrayList<>(u.carSeriesIds));
            m.put("favoriteSeriesName", String.join(",", seriesNames));
            m.put("favoriteBrandIds", brandIds);
            m.put("favoriteBrandName", String.join(",", brandNames));
            if (!brandIds.isEmpty()) {
                Map<String, Object> b = Dictionary.brand(brandIds.get(0));
                if (b != null) m.put("favoriteBrandLogo", b.get("logo"));
            }
            m.put("hobbyIds", new ArrayList<>(u.hobbyIds));
            m.put("fansCount", store.fans(u.accountId).size());
            m.put("idolCount", store.idols(u.accountId).size());
            m.put("isNiuRen", store.isExpert(u.accountId) ? 1 : 0);
            m.put("carOwnerCertFlag", u.carOwnerCertFlag);
            m.put("occupationCertFlag", 0);
            m.put("isCertificated", 0);
            int rel = observer == null ? 1 : store.relation(observer.accountId, u.accountId);
            m.put("relationForObserver", rel);
            m.put("relationForObserver_", RELATION[rel]);
            m.put("creationTime", u.creationTime);
            m.put("lastLocationLat", u.lat);
            m.put("lastLocationLon", u.lon);
            m.put("lastLocationUpdateTime", u.lastLocationUpdateTime);
            return m;
        }
    }

    /** CarSeriesVO {carSeriesId, seriesName, brandId, brandName} of the user's picked series. */
    List<Map<String, Object>> seriesOf(User u) {
        List<Map<String, Object>> l = new ArrayList<>();
        if (u == null) return l;
        for (Integer id : new ArrayList<>(u.carSeriesIds)) {
            Map<String, Object> s = Dictionary.seriesById(id);
            if (s != null) l.add(s);
        }
        return l;
    }

    private static int age(int birthday) {
        if (birthday < 10000000) return 0;
        Calendar now = Calendar.getInstance();
        int y = birthday / 10000, md = birthday % 10000;
        int today = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        return Math.max(0, now.get(Calendar.YEAR) - y - (today < md ? 1 : 0));
    }

    /** Android Base64.DEFAULT text (with its line break) to the plain password; null if not Base64. */
    private static String base64(String s) {
        if (s == null) return null;
        try {
            return new String(Base64.getMimeDecoder().decode(s.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
