// Stand-in for the app's backend, which is not available here: the experts' (niuren), pictorial
// and trade endpoints.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.Store.Article;
import backend.Store.ArticleRemark;
import backend.Store.ArticleReply;
import backend.Store.Post;
import backend.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * Experts and their articles: the article lists (latest, hot, my subscriptions', by category or
 * car series, an expert's latest for the profile screens), one article's page, read count and
 * remarks with replies, the expert rankings and search, subscribing to experts and to article
 * categories, and applying to become an expert. Pictorials by category (trade posts are
 * searched in HomeSearchEndpoints; publishing, liking, remarking on, reposting and deleting a
 * thread of any kind are the circle's endpoints). Keys and types follow the app's callers
 * (task/NiuyuSearchTask, NiurenInfoTask2, InfoSearchSubTask, NiuyuListTask, NiurenListTask,
 * NiurenSearchTask2, RemarkSearchTask, DictionaryTask, PictorialListTask, SuggestionTask and the
 * callbacks that read their results).
 */
public final class NiurenPictorialTradeEndpoints {

    public static void register(BackendServer server, Store store) {
        NiurenPictorialTradeEndpoints e = new NiurenPictorialTradeEndpoints(store);
        // article lists
        server.route("/v1/niuRen/info/search", e::latest);
        server.route("/v1/niuRen/info/rank", e::hot);
        server.route("/v1/niuRen/info/searchSub", e::subscribed);
        server.route("/v1/niuRen/info/list", e::byFilter);
        server.route("/v1/niuRen/info/first", e::first);
        // one article
        server.route("/v1/niuRen/info/getHtml", e::page);
        server.route("/v1/niuRen/info/view", e::view);
        server.route("/v1/niuRen/info/getHead", e::head);
        server.route("/v1/niuRen/info/remark/search", e::remarks);
        server.route("/v1/niuRen/info/remark/add", e::addRemark);
        server.route("/v1/niuRen/info/remark2/add", e::addReply);
        // experts
        server.route("/v1/niuRen/list", e::experts);
        server.route("/v1/niuRen/search", e::searchExperts);
        server.route("/v1/niuRen/sub", r -> e.subscribe(r, true));
        server.route("/v1/niuRen/cancel", r -> e.subscribe(r, false));
        server.route("/v1/niuRen/apply", e::apply);
        // article categories
        server.route("/v1/niuRen/infoSort/list", e::sorts);
        server.route("/v1/niuRen/infoSort/sub", e::subscribeSorts);
        // pictorials and trade posts
        server.route("/v1/pictorial//list", e::pictorials);
        // trade posts: /v1/space/thread/search (HomeSearchEndpoints); one thread of any kind:
        // the circle's endpoints
    }

    private final Store store;

    private NiurenPictorialTradeEndpoints(Store store) {
        this.store = store;
    }

    // ---------------------------------------------------------------- article lists

    /**
     * accountId? (that expert's articles, else all), startIndex, fetchSize, focusFlag. data
     * {infoApi1VOList, focusInfoList (first page with focusFlag 1: the banner articles)}, newest first.
     */
    private Reply latest(Request r) {
        User me = me(r);
        if (me == null) return fail(-1, "请先登录");
        User author = store.user(r.param("accountId"));
        List<Article> l = select(a -> author == null || a.creatorAccountId == author.accountId);
        return articleList(r, me, l, "infoApi1VOList");
    }

    /** startIndex, fetchSize, focusFlag. The most read articles first; same keys as latest. */
    private Reply hot(Request r) {
        User me = me(r);
        if (me == null) return fail(-1, "请先登录");
        List<Article> l = select(a -> true);
        l.sort(Comparator.comparingInt((Article a) -> -a.viewCount));
        return articleList(r, me, l, "infoApi1VOList");
    }

    /** The articles of the experts and categories the caller subscribes to; same keys as latest. */
    private Reply subscribed(Request r) {
        User me = me(r);
        if (me == null) return fail(-1, "请先登录");
        List<Integer> sorts = store.sortSubscriptions(me.accountId);
        List<Article> l = select(a -> store.subscribesExpert(me.accountId, a.creatorAccountId)
                || sorts.contains(a.sortId));
        return articleList(r, me, l, "infoApi1VOList");
    }

    /** infoSortId or carSeriesId, startIndex, fetchSize. data {infoList}. */
    private Reply byFilter(Request r) {
        User me = me(r);
        if (me == null) return fail(-1, "请先登录");
        int sortId = r.intParam("infoSortId", -1), seriesId = r.intParam("carSeriesId", -1);
        List<Article> l = select(a -> sortId >= 0 ? a.sortId == sortId
                : a.carSeriesId != null && a.carSeriesId == seriesId);
        return articleList(r, me, l, "infoList");
    }

    /**
     * accountId: an expert, as the profile screens show one. data {info: the expert's latest
     * article (fullPath "": no certification picture), isSubscribed 1/0}.
     */
    private Reply first(Request r) {
        User me = me(r);
        if (me == null) return fail(-1, "请先登录");
        User expert = store.user(r.param("accountId"));
        if (expert == null || !store.isExpert(expert.accountId)) return fail(-3, "该用户不是牛人");
        List<Article> l = select(a -> a.creatorAccountId == expert.accountId);
        Map<String, Object> info = info(l.get(0), me);
        info.put("fullPath", "");
        return ok("成功").data("info", info)
                .data("isSubscribed", store.subscribesExpert(me.accountId, expert.accountId) ? 1 : 0);
    }

    private Reply articleList(Request r, User me, List<Article> l, String key) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Article a : page(l, r)) items.add(info(a, me));
        Reply reply = ok("成功").data(key, items);
        if (r.intParam("focusFlag", 0) == 1 && r.intParam("startIndex", 0) == 0) {
            List<Map<String, Object>> focus = new ArrayList<>();
            for (Article a : l) if (a.focusPath != null) focus.add(info(a, me));
            reply.data("focusInfoList", focus);
        }
        return reply;
    }

    // ---------------------------------------------------------------- one article

    /**
     * infoId, apiToken. The article as a page. Its title carries "infoId=…&creatorAccountId=…&apiToken=…",
     * which the page's WebViewClient reads back.
     */
    private Reply page(Request r) {
        Article a = store.article(r.intParam("infoId", -1));
        if (a == null) return BackendServer.html("<html><head><title>文章不存在</title></head><body>文章不存在</body></html>");
        User author = store.user(a.creatorAccountId);
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>");
        b.append("infoId=").append(a.id).append("&amp;creatorAccountId=").append(a.creatorAccountId)
                .append("&amp;apiToken=").append(escape(r.param("apiToken", ""))).append("</title></head><body>");
        b.append("<h1>").append(escape(a.title)).append("</h1>");
        b.append("<p class=\"author\">").append(escape(author == null ? "" : author.nickname)).append("</p>");
        if (a.previewFullPath != null) b.append("<img src=\"").append(escape(a.previewFullPath)).append("\"/>");
        for (String para : a.content.split("\n")) b.append("<p>").append(escape(para)).append("</p>");
        return BackendServer.html(b.append("</body></html>").toString());
    }

    /** infoId. Counts a read; data {creatorAccountId, viewCount}. */
    private Reply view(Request r) {
        Article a = store.article(r.intParam("infoId", -1));
        if (a == null) return fail(-2, "文章不存在");
        synchronized (store) {
            a.viewCount++;
        }
        return ok("成功").data("creatorAccountId", a.creatorAccountId).data("viewCount", a.viewCount);
    }

    /** infoId. data {remarkCount, viewCount, repostCount}. */
    private Reply head(Request r) {
        Article a = store.article(r.intParam("infoId", -1));
        if (a == null) return fail(-2, "文章不存在");
        synchronized (store) {
            return ok("成功").data("remarkCount", a.remarks.size()).data("viewCount", a.viewCount)
                    .data("repostCount", a.repostCount);
        }
    }

    /** infoId, startIndex, pageSize. data {remarkList}: CowsRemarkVo with remarkJson (the replies), newest first. */
    private Reply remarks(Request r) {
        Article a = store.article(r.intParam("infoId", -1));
        if (a == null) return fail(-2, "文章不存在");
        List<Map<String, Object>> items = new ArrayList<>();
        synchronized (store) {
            List<ArticleRemark> l = new ArrayList<>(a.remarks);
            java.util.Collections.reverse(l);
            int from = Math.max(0, r.intParam("startIndex", 0));
            int to = Math.min(l.size(), from + Math.max(1, r.intParam("pageSize", 20)));
            for (ArticleRemark rm : l.subList(Math.min(from, to), to)) items.add(remark(rm));
        }
        return ok("成功").data("remarkList", items);
    }

    /** infoId, content. */
    private Reply addRemark(Request r) {
        User me = me(r);
        if (me == null) return fail(-1, "请先登录");
        Article a = store.article(r.intParam("infoId", -1));
        if (a == null) return fail(-2, "文章不存在");
        String content = r.param("content", "");
        if (content.isEmpty()) return fail(-3, "评论内容不能为空");
        store.addArticleRemark(a, me.accountId, content);
        return ok("评论成功");
    }

    /** remarkId, content, initId (the reply answered; 0: the remark), initCreatorAccountId. */
    private Reply addReply(Request r) {
        User me = me(r);
        if (me == null) return fail(-1, "请先登录");
        ArticleRemark rm = store.articleRemark(r.intParam("remarkId", -1));
        if (rm == null) return fail(-2, "评论不存在");
        String content = r.param("content", "");
        if (content.isEmpty()) return fail(-3, "回复内容不能为空");
        store.addArticleReply(rm, me.accountId, content, r.intParam("initId", 0),
                r.intParam("initCreatorAccountId", rm.creatorAccountId));
        return ok("回复成功");
    }

    // ---------------------------------------------------------------- experts

    /**
     * startIndex, fetchSize, orderById: 0 the experts the caller subscribes to, 2 by subscribers,
     * 3 by articles, 4 by reads. data {niuRenApi1VOList}, left out when there are none.
     */
    private Reply experts(Request r) {
        User me = me(r);
        if (me == null) return fail(-1, "请先登录");
        int order = r.intParam("orderById", 2);
        List<Map<String, Object>> all = new ArrayList<>();
        for (User u : store.experts()) {
            if (order == 0 && !store.subscribesExpert(me.accountId, u.accountId)) continue;
            all.add(expert(u, me));
        }
        String key = order == 3 ? "articleCount" : order == 4 ? "totalViewCount" : order == 0 ? null : "fansCount";
        if (key != null) all.sort(Comparator.comparingInt(m -> -((Number) m.get(key)).intValue()));
        List<Map<String, Object>> items = page(all, r);
        return items.isEmpty() ? ok("没有更多了") : ok("成功").data("niuRenApi1VOList", items);
    }

    /** keyword. data {userAccountList}: the experts whose name holds it. */
    private Reply searchExperts(Request r) {
        User me = me(r);
        if (me == null) return fail(-1, "请先登录");
        String keyword = r.param("keyword", "");
        List<Map<String, Object>> items = new ArrayList<>();
        for (User u : store.experts())
            if (!keyword.isEmpty() && u.nickname != null && u.nickname.contains(keyword)) items.add(expert(u, me));
        return ok("成功").data("userAccountList", items);
    }

    /** niuRenUserAccountId. Subscribing twice answers code 0, cancelling what is not subscribed -2. */
    private Reply subscribe(Request r, boolean on) {
        User me = me(r);
        if (me == null) return fail(-1, "请先登录");
        User expert = store.user(r.param("niuRenUserAccountId"));
        if (expert == null || !store.isExpert(expert.accountId)) return fail(-3, "该用户不是牛人");
        if (on) {
            if (expert.accountId == me.accountId) return fail(-4, "不能订阅自己");
            return store.subscribeExpert(me.accountId, expert.accountId) ? ok("订阅成功") : fail(0, "已经订阅过了");
        }
        return store.unsubscribeExpert(me.accountId, expert.accountId) ? ok("已取消订阅") : fail(-2, "还没有订阅");
    }

    /** realName, content, works, mobile, email. Kept for review; an expert or a second application is refused. */
    private Reply apply(Request r) {
        User me = me(r);
        if (me == null) return fail(-1, "请先登录");
        if (store.isExpert(me.accountId)) return fail(-2, "您已经是牛人了");
        if (!store.applications(me.accountId).isEmpty()) return fail(-3, "您的申请正在审核中");
        String realName = r.param("realName", ""), content = r.param("content", ""), mobile = r.param("mobile", "");
        if (realName.isEmpty() || content.isEmpty() || mobile.isEmpty()) return fail(-4, "请填写完整的申请信息");
        store.addApplication(me.accountId, realName, content, r.param("works", ""), mobile, r.param("email", ""));
        return ok("申请已提交，请等待审核");
    }

    // ---------------------------------------------------------------- article categories

    /** firstItem: [{optionValue, optionText, extValue "1" subscribed / "0"}]. */
    private Reply sorts(Request r) {
        User me = me(r);
        if (me == null) return fail(-1, "请先登录");
        List<Integer> mine = store.sortSubscriptions(me.accountId);
        List<Map<String, Object>> l = Dictionary.infoSorts();
        for (Map<String, Object> s : l)
            s.put("extValue", mine.contains(((Number) s.get("optionValue")).intValue()) ? "1" : "0");
        return ok("成功").first(l);
    }

    /** infoSortIds ("1,3"; "" for none): the categories the caller subscribes to from now on. */
    private Reply subscribeSorts(Request r) {
        User me = me(r);
        if (me == null) return fail(-1, "请先登录");
        List<Integer> ids = new ArrayList<>();
        for (Integer id : Store.parseIds(r.param("infoSortIds")))
            if (Dictionary.infoSort(id) != null && !ids.contains(id)) ids.add(id);
        store.setSortSubscriptions(me.accountId, ids);
        return ok("订阅已保存");
    }

    // ---------------------------------------------------------------- pictorials and trade posts

    /** startIndex (0-based), fetchSize, sortId (0: all categories). data {threadList}: pictorials, newest first. */
    private Reply pictorials(Request r) {
        User me = me(r);
        if (me == null) return fail(-1, "请先登录");
        int sortId = r.intParam("sortId", 0);
        List<Post> l = new ArrayList<>();
        for (Post t : store.posts()) if (t.kind == 1 && (sortId <= 0 || t.sortId == sortId)) l.add(t);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Post t : page(l, r)) items.add(CircleEndpoints.thread(store, t, me));
        return ok("成功").data("threadList", items);
    }

    // ---------------------------------------------------------------- helpers

    private User me(Request r) {
        return store.sessionUser(r.apiToken());
    }

    private List<Article> select(Predicate<Article> p) {
        List<Article> l = new ArrayList<>();
        for (Article a : store.articles()) if (p.test(a)) l.add(a);
        return l;
    }

    private static <T> List<T> page(List<T> l, Request r) {
        int from = Math.max(0, r.intParam("startIndex", 0));
        int to = Math.min(l.size(), from + Math.max(1, r.intParam("fetchSize", 10)));
        return from >= to ? new ArrayList<T>() : new ArrayList<>(l.subList(from, to));
    }

    /** Niuyu, by its property names. */
    private Map<String, Object> info(Article a, User me) {
        synchronized (store) {
            User c = store.user(a.creatorAccountId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a.id);
            m.put("title", a.title);
            m.put("content", a.content);
            m.put("sortId", a.sortId);
            Map<String, Object> sort = Dictionary.infoSort(a.sortId);
            m.put("sortName", sort == null ? null : sort.get("optionText"));
            if (a.carSeriesId != null) {
                Map<String, Object> s = Dictionary.seriesById(a.carSeriesId);
                m.put("carSeriesIds", String.valueOf(a.carSeriesId));
                m.put("carSeriesNames", s == null ? null : s.get("seriesName"));
            }
            m.put("creationTime", a.creationTime);
            m.put("creatorAccountId", a.creatorAccountId);
            m.put("creatorName", c == null ? null : c.nickname);
            m.put("creatorAvatar", c == null ? null : c.avatar);
            m.put("remarkCount", a.remarks.size());
            m.put("viewCount", a.viewCount);
            m.put("repostCount", a.repostCount);
            m.put("previewFullPath", a.previewFullPath);
            m.put("focusFullPath", a.focusPath);
            m.put("fansCount", store.subscriberCount(a.creatorAccountId));
            m.put("articleCount", articleCount(a.creatorAccountId));
            m.put("isSubscribed", store.subscribesExpert(me.accountId, a.creatorAccountId) ? "1" : "0");
            return m;
        }
    }

    /** NiurenDingyueVO, by its property names. */
    private Map<String, Object> expert(User u, User me) {
        synchronized (store) {
            int views = 0;
            for (Article a : store.articles()) if (a.creatorAccountId == u.accountId) views += a.viewCount;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userAccountId", u.accountId);
            m.put("displayName", u.nickname);
            m.put("avatar", u.avatar);
            m.put("signature", u.signature);
            m.put("mobile", u.mobile);
            m.put("fansCount", store.subscriberCount(u.accountId));
            m.put("articleCount", articleCount(u.accountId));
            m.put("totalViewCount", views);
            m.put("isAttention", store.subscribesExpert(me.accountId, u.accountId) ? 1 : 0);
            return m;
        }
    }

    private int articleCount(int accountId) {
        int n = 0;
        for (Article a : store.articles()) if (a.creatorAccountId == accountId) n++;
        return n;
    }

    /** CowsRemarkVo with its CowsRemarkChildVO list. */
    private Map<String, Object> remark(ArticleRemark rm) {
        User c = store.user(rm.creatorAccountId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", rm.id);
        m.put("infoId", rm.infoId);
        m.put("content", rm.content);
        m.put("creationTime", rm.creationTime);
        m.put("creatorAccountId", rm.creatorAccountId);
        m.put("creatorName", c == null ? null : c.nickname);
        m.put("avatar", c == null ? null : c.avatar);
        List<Map<String, Object>> replies = new ArrayList<>();
        for (ArticleReply rp : rm.replies) {
            User rc = store.user(rp.creatorAccountId), init = store.user(rp.initCreatorAccountId);
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("id", rp.id);
            x.put("remarkId", rp.remarkId);
            x.put("content", rp.content);
            x.put("creationTime", rp.creationTime);
            x.put("creatorAccountId", rp.creatorAccountId);
            x.put("creatorName", rc == null ? null : rc.nickname);
            x.put("avatar", rc == null ? null : rc.avatar);
            x.put("initId", rp.initId);
            x.put("initCreatorAccountId", rp.initCreatorAccountId);
            x.put("initCreatorName", init == null ? null : init.nickname);
            x.put("initAvatar", init == null ? null : init.avatar);
            replies.add(x);
        }
        m.put("remarkJson", replies);
        return m;
    }

    private static String escape(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
