// Stand-in for the app's backend, which is not available here: the car-friends circle and people endpoints.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.BackendServer.Upload;
import backend.Store.Remark;
import backend.Store.Post;
import backend.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * Circle threads (feeds by area, car series, experts, idols, friends and one person; publish,
 * like, remark, repost, delete, the like/remark/repost lists), the circle background, following,
 * banning and reporting people, who joined or watched an event, and the article a share reads.
 * Keys follow the app's callers (task/ThreadSearchTask, SpaceThreadSearchTask,
 * util/UploadThreadTask, ThreadPraiseTask, SpaceThreadRemarkTask, SpaceThreadRepostTask,
 * ThreadFetchTask, the list fragments' callbacks, AlbumUploadTask, InfoGetTask,
 * ActivityJoinImageTask). Circle posts are the Store's posts of kind 0; the thread endpoints
 * serve pictorials (kind 1) and trade posts (kind 2) too.
 */
public final class CircleEndpoints {

    public static void register(BackendServer server, Store store) {
        CircleEndpoints e = new CircleEndpoints(store);
        // feeds
        server.route("/v1/space/thread/listByArea", r -> e.feed(r, (me, t) ->
                r.param("cityCode") == null || r.param("cityCode").equals(t.cityCode)));
        server.route("/v1/space/thread/listByCarSeries", r -> e.feed(r, e::sharesSeries));
        server.route("/v1/space/thread/listByNiuren", r -> e.feed(r, (me, t) -> e.isExpert(t.creatorAccountId)));
        // the "following" timeline: the people one follows, and one's own posts
        server.route("/v1/space/thread/listByIdol", r -> e.feed(r, (me, t) ->
                t.creatorAccountId == me.accountId || store.follows(me.accountId, t.creatorAccountId)));
        server.route("/v1/space/thread/listFriend", r -> e.feed(r, (me, t) ->
                store.follows(me.accountId, t.creatorAccountId) && store.follows(t.creatorAccountId, me.accountId)));
        server.route("/v1/space/thread/listIndividual", r -> e.feed(r, (me, t) ->
                String.valueOf(t.creatorAccountId).equals(r.param("accountId", String.valueOf(me.accountId)))));
        // one thread
        server.route("/v1/space/thread/add", e::add);
        server.route("/v1/space/thread/detail/get", e::detail);
        server.route("/v1/space/thread/like", r -> e.like(r, true));
        server.route("/v1/space/thread/cancelLike", r -> e.like(r, false));
        server.route("/v1/space/thread/remark/add", e::remark);
        server.route("/v1/space/thread/repost", e::repost);
        server.route("/v1/space/thread/deleteSelf", e::delete);
        server.route("/v1/space/thread/like/search", r -> e.entries(r, "likeList"));
        server.route("/v1/space/thread/remark/search", r -> e.entries(r, "remarkList"));
        server.route("/v1/space/thread/repost/search", r -> e.entries(r, "repostList"));
        // background
        server.route("/v1/space/album/upload", e::albumUpload);
        // people
        server.route("/v1/user/relation/follow", r -> e.relation(r, "follow"));
        server.route("/v1/user/relation/unfollow", r -> e.relation(r, "unfollow"));
        server.route("/v1/user/relation/ban", r -> e.relation(r, "ban"));
        server.route("/v1/disclosure/add", e::disclosure);
        // who joined or watched an event
        server.route("/v1/space/activity/searchJoin", r -> e.eventPeople(r, false));
        server.route("/v1/space/activity/searchLook", r -> e.eventPeople(r, true));
        // the article a share into the circle shows
        server.route("/v1/niuRen/info/get", e::article);
    }

    private final Store store;
    private final AccountEndpoints accounts;

    private CircleEndpoints(Store store) {
        this.store = store;
        this.accounts = new AccountEndpoints(store);
    }

    // ---------------------------------------------------------------- feeds

    /** startIndex (1-based; 0 = first), fetchSize. data {threadList}, newest first. */
    private Reply feed(Request r, BiPredicate<User, Post> filter) {
        User me = store.sessionUser(r.apiToken());
        if (me == null) return fail(-1, "请先登录");
        List<Map<String, Object>> page = new ArrayList<>();
        int from = Math.max(r.intParam("startIndex", 0) - 1, 0), size = r.intParam("fetchSize", 10), n = 0;
        for (Post t : store.posts()) {
            if (t.kind != 0 || !filter.test(me, t)) continue;
            if (n++ >= from && page.size() < size) page.add(thread(store, t, me));
        }
        return ok("成功").data("threadList", page);
    }

    private boolean sharesSeries(User me, Post t) {
        User creator = store.user(t.creatorAccountId);
        if (creator == null) return false;
        for (Integer id : me.carSeriesIds) if (creator.carSeriesIds.contains(id)) return true;
        return false;
    }

    /** Experts are the authors of articles. */
    private boolean isExpert(int accountId) {
        for (Store.Article a : store.articles()) if (a.creatorAccountId == accountId) return true;
        return false;
    }

    // ---------------------------------------------------------------- one thread

    /**
     * cityCode, content, type, infoId, infoTitle, infoPreviewFullPath, lon, lat, multipart
     * imageFiles; kind (1 pictorial, 2 trade) with title and sortId. data {individualThread}.
     */
    private Reply add(Request r) {
        User me = store.sessionUser(r.apiToken());
        if (me == null) return fail(-1, "请先登录");
        String content = r.param("content", "");
        List<String> images = new ArrayList<>();
        for (Upload u : r.files("imageFiles")) images.add(u.path);
        int infoId = r.intParam("infoId", 0);
        if (content.isEmpty() && images.isEmpty() && infoId <= 0) return fail(-2, "内容不能为空");
        if (images.size() > 9) return fail(-3, "最多上传9张图片");
        int kind = r.intParam("kind", 0);
        if (kind == 1 && images.isEmpty()) return fail(-4, "画报至少要有一张图片");
        if (kind > 0 && r.intParam("sortId", 0) <= 0) return fail(-5, "请选择分类");
        Post t = store.addPost(me.accountId, kind);
        synchronized (store) {
            t.content = content;
            t.type = r.param("type", "1");
            t.cityCode = r.param("cityCode");
            t.lon = r.param("lon");
            t.lat = r.param("lat");
            t.imagePaths.addAll(images);
            if (t.kind > 0) {
                t.title = r.param("title");
                t.sortId = r.intParam("sortId", 0);
            }
            if (infoId > 0) {
                t.infoId = infoId;
                t.infoTitle = r.param("infoTitle");
                t.infoPreviewFullPath = r.param("infoPreviewFullPath");
            }
        }
        return ok("发表成功").data("individualThread", thread(store, t, me));
    }

    /** id. data {thread}. */
    private Reply detail(Request r) {
        Post t = store.post(r.intParam("id", -1));
        if (t == null) return fail(-2, "该动态已被删除");
        return ok("成功").data("thread", thread(store, t, store.sessionUser(r.apiToken())));
    }

    /** threadId. firstItem: the new like count. */
    private Reply like(Request r, boolean like) {
        User me = store.sessionUser(r.apiToken());
        if (me == null) return fail(-1, "请先登录");
        Post t = store.post(r.intParam("threadId", -1));
        if (t == null) return fail(-2, "该动态已被删除");
        synchronized (store) {
            if (like && !t.likes.add(me.accountId)) return fail(-3, "你已经赞过了");
            if (!like && !t.likes.remove(me.accountId)) return fail(-3, "你还没有赞过");
            return ok(like ? "赞成功" : "已取消赞").first(t.likes.size());
        }
    }

    /** content, threadId. data {remark}; firstItem: the new remark count. */
    private Reply remark(Request r) {
        User me = store.sessionUser(r.apiToken());
        if (me == null) return fail(-1, "请先登录");
        Post t = store.post(r.intParam("threadId", -1));
        if (t == null) return fail(-2, "该动态已被删除");
        String content = r.param("content", "");
        if (content.isEmpty()) return fail(-3, "评论内容不能为空");
        Remark remark = store.addRemark(t, me.accountId, content);
        return ok("评论成功").data("remark", entry(remark, 1)).first(t.remarks.size());
    }

    /** content, threadId, lon, lat. data {individualThreadApi1VO}: the new thread. */
    private Reply repost(Request r) {
        User me = store.sessionUser(r.apiToken());
        if (me == null) return fail(-1, "请先登录");
        Post t = store.post(r.intParam("threadId", -1));
        if (t == null) return fail(-2, "该动态已被删除");
        Post repost = store.repost(t, me.accountId, r.param("content", ""), r.param("lon"), r.param("lat"));
        return ok("转发成功").data("individualThreadApi1VO", thread(store, repost, me)).first(t.reposts.size());
    }

    /** id: only the creator may delete. */
    private Reply delete(Request r) {
        User me = store.sessionUser(r.apiToken());
        if (me == null) return fail(-1, "请先登录");
        Post t = store.post(r.intParam("id", -1));
        if (t == null) return fail(-2, "该动态已被删除");
        if (t.creatorAccountId != me.accountId) return fail(-3, "只能删除自己的动态");
        store.deletePost(t.id);
        return ok("删除成功");
    }

    /** id, startIndex, pageSize. data {likeList | remarkList | repostList} of ZanEntity. */
    private Reply entries(Request r, String key) {
        Post t = store.post(r.intParam("id", -1));
        if (t == null) return fail(-2, "该动态已被删除");
        List<Map<String, Object>> l = new ArrayList<>();
        synchronized (store) {
            if (key.equals("likeList")) {
                for (Integer id : t.likes) {
                    Map<String, Object> m = person(id);
                    m.put("threadId", t.id);
                    m.put("type", 0);
                    l.add(m);
                }
            } else {
                for (Remark remark : key.equals("remarkList") ? t.remarks : t.reposts)
                    l.add(entry(remark, key.equals("remarkList") ? 1 : 2));
            }
        }
        int from = Math.max(r.intParam("startIndex", 0) - 1, 0), size = r.intParam("pageSize", 20);
        List<Map<String, Object>> page = l.subList(Math.min(from, l.size()), Math.min(from + size, l.size()));
        return ok("成功").data(key, new ArrayList<>(page));
    }

    // ---------------------------------------------------------------- background

    /** multipart imageFiles. Sets the caller's background; data {album {dp1Path, dp5Path}}. */
    private Reply albumUpload(Request r) {
        User me = store.sessionUser(r.apiToken());
        if (me == null) return fail(-1, "请先登录");
        List<Upload> files = r.files("imageFiles");
        if (files.isEmpty()) return fail(-2, "没有收到图片");
        synchronized (store) {
            me.background = files.get(0).path;
        }
        Map<String, Object> album = new LinkedHashMap<>();
        album.put("dp1Path", me.background);
        album.put("dp5Path", me.background);
        return ok("上传成功").data("album", album);
    }

    // ---------------------------------------------------------------- people

    /** toJid. */
    private Reply relation(Request r, String kind) {
        User me = store.sessionUser(r.apiToken());
        if (me == null) return fail(-1, "请先登录");
        User other = store.userByJid(r.param("toJid"));
        if (other == null) return fail(-2, "用户不存在");
        if (other.accountId == me.accountId) return fail(-3, "不能对自己操作");
        switch (kind) {
            case "follow":
                if (store.blacklisted(other.accountId, me.accountId)) return fail(-4, "对方已将你拉黑");
                store.follow(me.accountId, other.accountId);
                store.addNotice(other.accountId, me.accountId, 11, null, me.nickname + "关注了你");
                return ok("关注成功").first(store.relation(me.accountId, other.accountId));
            case "unfollow":
                store.unfollow(me.accountId, other.accountId);
                store.addNotice(other.accountId, me.accountId, 12, null, me.nickname + "取消了对你的关注");
                return ok("已取消关注").first(store.relation(me.accountId, other.accountId));
            default:
                store.blacklist(me.accountId, other.accountId);
                store.addNotice(other.accountId, me.accountId, 13, null, me.nickname + "把你加入了黑名单");
                return ok("已加入黑名单");
        }
    }

    /** accountId, positionId (what is reported: a user's accountId when typeOfPosition is 3), typeOfPosition, disclosureType. */
    private Reply disclosure(Request r) {
        User me = store.sessionUser(r.apiToken());
        if (me == null) return fail(-1, "请先登录");
        String position = r.param("positionId", "");
        if (position.isEmpty()) return fail(-2, "举报对象不能为空");
        if (r.intParam("typeOfPosition", 0) == 3 && store.user(position) == null) return fail(-3, "用户不存在");
        store.addDisclosure(me.accountId, position);
        return ok("举报成功");
    }

    /** activityId, startIndex (0-based), pageSize. data {individualList} of JoinAndShouCangFriendsEntity. */
    private Reply eventPeople(Request r, boolean watchers) {
        User me = store.sessionUser(r.apiToken());
        Store.Event event = store.event(r.intParam("activityId", -1));
        if (event == null) return fail(-2, "活动不存在");
        List<Map<String, Object>> l = new ArrayList<>();
        synchronized (store) {
            for (Integer id : watchers ? event.lookers : event.joined) l.add(accounts.individual(store.user(id), me));
        }
        int from = Math.max(r.intParam("startIndex", 0), 0), size = r.intParam("pageSize", 10);
        return ok("成功").data("individualList", new ArrayList<>(l.subList(Math.min(from, l.size()), Math.min(from + size, l.size()))));
    }

    /** infoId. data {info}. */
    private Reply article(Request r) {
        Store.Article a = store.article(r.intParam("infoId", -1));
        if (a == null) return fail(-2, "文章不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("title", a.title);
        m.put("previewFullPath", a.previewFullPath);
        m.put("creatorAccountId", a.creatorAccountId);
        User u = store.user(a.creatorAccountId);
        if (u != null) {
            m.put("creatorName", u.nickname);
            m.put("creatorAvatar", u.avatar);
        }
        return ok("成功").data("info", m);
    }

    // ---------------------------------------------------------------- JSON

    /** IndividualThreadVO, by its property names; isLike as seen by observer. Every thread endpoint answers in this shape. */
    static Map<String, Object> thread(Store store, Post t, User observer) {
        synchronized (store) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("creatorId", t.creatorAccountId);
            User c = store.user(t.creatorAccountId);
            m.put("creatorName", c == null ? null : c.nickname);
            m.put("headPhoto", c == null ? null : c.avatar);
            m.put("creatorAvatar", c == null ? null : c.avatar);
            m.put("content", t.content);
            m.put("content2", t.content);
            m.put("type", t.type == null ? 0 : parseInt(t.type));
            m.put("kind", t.kind);
            if (t.title != null) m.put("title", t.title);
            if (t.sortId > 0) m.put("sortId", t.sortId);
            m.put("creationTime", t.creationTime);
            if (t.lon != null && !t.lon.isEmpty()) m.put("lon", t.lon);
            if (t.lat != null && !t.lat.isEmpty()) m.put("lat", t.lat);
            m.put("likeCount", t.likes.size());
            m.put("isLike", observer != null && t.likes.contains(observer.accountId) ? 1 : 0);
            m.put("remarkCount", t.remarks.size());
            m.put("repostCount", t.reposts.size());
            List<Map<String, Object>> att = new ArrayList<>();
            int n = 0;
            for (String path : t.imagePaths) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("id", t.id * 100 + ++n);
                a.put("threadId", t.id);
                a.put("fullPath", path);
                a.put("previewFullPath", path);
                att.add(a);
            }
            m.put("attachmentList", att);
            if (!t.imagePaths.isEmpty()) m.put("focusFullPath", t.imagePaths.get(0));
            if (t.kind == 1) {
                // a pictorial's category name and issue number (its place among all pictorials)
                for (Map<String, Object> o : Dictionary.pictorialSorts())
                    if (((Number) o.get("optionValue")).intValue() == t.sortId) m.put("sortId_", o.get("optionText"));
                int issue = 0;
                for (Post p : store.posts()) if (p.kind == 1 && p.id <= t.id) issue++;
                m.put("focusIndex", issue);
            } else if (t.kind == 2) {
                for (Map<String, Object> x : Dictionary.tradeSorts())
                    if (((Number) x.get("id")).intValue() == t.sortId) m.put("sortId_", x.get("name"));
            }
            if (t.infoId != null) {
                m.put("infoId", t.infoId);
                m.put("infoTitle", t.infoTitle);
                m.put("infoPreviewFullPath", t.infoPreviewFullPath);
            }
            Post ref = t.referenceThreadId > 0 ? store.post(t.referenceThreadId) : null;
            if (t.referenceThreadId > 0) {
                m.put("referenceThreadId", t.referenceThreadId);
                User rc = ref == null ? null : store.user(ref.creatorAccountId);
                m.put("refContent", ref == null ? "该动态已被删除" : ref.content);
                m.put("refCreatorId", ref == null ? 0 : ref.creatorAccountId);
                m.put("refCreatorName", rc == null ? null : rc.nickname);
                m.put("refCreationTime", ref == null ? 0 : ref.creationTime);
            }
            return m;
        }
    }

    /** ZanEntity of a remark (type 1) or a repost (type 2). */
    private Map<String, Object> entry(Remark remark, int type) {
        Map<String, Object> m = person(remark.creatorId);
        m.put("id", remark.id);
        m.put("threadId", remark.threadId);
        m.put("content", remark.content);
        m.put("creationTime", remark.creationTime);
        m.put("type", type);
        return m;
    }

    private Map<String, Object> person(int accountId) {
        Map<String, Object> m = new LinkedHashMap<>();
        User u = store.user(accountId);
        m.put("creatorId", accountId);
        m.put("creatorName", u == null ? null : u.nickname);
        m.put("headPhoto", u == null ? null : u.avatar);
        return m;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
