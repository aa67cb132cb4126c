// Stand-in for the app's backend, which is not available here: its in-memory state.
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Users, SMS codes sent, sessions (apiTokens), relations, notices, experts' articles and threads
 * with what hangs on them. Everything the endpoints answer comes from here. All methods are
 * synchronized on the store.
 */
public final class Store {

    /** One account, from register1 (mobile only) to register3 (profile). */
    public static final class User {
        public final int accountId;
        public final String mobile;
        public String password;          // plain text; null until register2
        public String imPassword;        // the XMPP password (the app logs in to XMPP with its login password)
        public String deviceType;
        public String nickname;
        public int sex;                  // Individual4UI.Sex id
        public int birthday;             // yyyyMMdd, as IndividualVO holds it
        public int identityKind;         // IndividualVO.IdentityKind id
        public int occupationId;
        public String companyName, positionName, signature, avatar, background;
        public Integer makeId;           // vendor (生产厂商)
        public final List<Integer> carSeriesIds = new ArrayList<>();
        public final List<Integer> hobbyIds = new ArrayList<>();
        public int carOwnerCertFlag;     // 1 once a car-owner certificate was uploaded
        public final List<Integer> niurenBrandIds = new ArrayList<>();   // brands subscribed for expert content
        public final List<Integer> niurenSeriesIds = new ArrayList<>();  // series subscribed for expert content
        public String lat, lon, cityCode;
        public Long lastLocationUpdateTime;
        public final long creationTime = System.currentTimeMillis();

        User(int accountId, String mobile) {
            this.accountId = accountId;
            this.mobile = mobile;
        }

        /** Bare XMPP user name; the app keeps it in the mobile slot of AppPrefs. */
        public String jid() {
            return mobile;
        }

        public boolean hasPassword() {
            return password != null;
        }

        public boolean hasProfile() {
            return nickname != null;
        }
    }

    /** A notice to one user; type: the app's NoticeVO.NoticeType id; roomId: the group it is about, or null. */
    public static final class Notice {
        public final int id, toAccountId, fromAccountId, type;
        public final Integer roomId;
        public final String content;
        public final long time = System.currentTimeMillis();
        public boolean read;

        Notice(int id, int to, int from, int type, Integer roomId, String content) {
            this.id = id;
            this.toAccountId = to;
            this.fromAccountId = from;
            this.type = type;
            this.roomId = roomId;
            this.content = content;
        }
    }

    /** Called with (mobile, imPassword) when a user completes register2 (hook for the XMPP account). */
    public volatile BiConsumer<String, String> onUserRegistered;
    /** Called with (mobile, new imPassword) when a password is reset or changed. */
    public volatile BiConsumer<String, String> onPasswordChanged;
    /** Called with each notice recorded (hook for sending it over XMPP). */
    public volatile Consumer<Notice> onNotice;

    private final SecureRandom random = new SecureRandom();
    private int nextAccountId = 100001;
    private int nextNoticeId = 1;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> byMobile = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final List<String[]> smsLog = new ArrayList<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Set<String> follows = new LinkedHashSet<>();   // "a>b": a follows b
    private final Set<String> blacks = new LinkedHashSet<>();    // "a>b": a has blacklisted b
    private final List<Notice> notices = new ArrayList<>();

    // ---- users ----

    /** The user with this mobile, created (mobile only) if new. */
    public synchronized User userForMobile(String mobile) {
        Integer id = byMobile.get(mobile);
        if (id != null) return users.get(id);
        User u = new User(nextAccountId++, mobile);
        users.put(u.accountId, u);
        byMobile.put(mobile, u.accountId);
        return u;
    }

    public synchronized User user(int accountId) {
        return users.get(accountId);
    }

    /** By account id text ("100001", " 100001 "); null if not a known id. */
    public synchronized User user(String accountId) {
        if (accountId == null) return null;
        try {
            return users.get(Integer.parseInt(accountId.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public synchronized User userByMobile(String mobile) {
        Integer id = mobile == null ? null : byMobile.get(mobile.trim());
        return id == null ? null : users.get(id);
    }

    /** By jid, bare ("138…") or full ("138…@host/resource"). */
    public synchronized User userByJid(String jid) {
        if (jid == null) return null;
        int at = jid.indexOf('@');
        return userByMobile(at < 0 ? jid : jid.substring(0, at));
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** A ready account (password and profile), for tests that start past registration. */
    public User createUser(String mobile, String password, String nickname) {
        User u;
        synchronized (this) {
            u = userForMobile(mobile);
            u.password = password;
            u.imPassword = password;
            u.nickname = nickname;
        }
        BiConsumer<String, String> hook = onUserRegistered;
        if (hook != null) hook.accept(mobile, password);
        return u;
    }

    /** Sets password and IM password after register2 and calls onUserRegistered. */
    public void completeRegister2(User u, String password, String deviceType) {
        synchronized (this) {
            u.password = password;
            u.imPassword = password;
            u.deviceType = deviceType;
        }
        BiConsumer<String, String> hook = onUserRegistered;
        if (hook != null) hook.accept(u.mobile, u.imPassword);
    }

    public void changePassword(User u, String password) {
        synchronized (this) {
            u.password = password;
            u.imPassword = password;
        }
        BiConsumer<String, String> hook = onPasswordChanged;
        if (hook != null) hook.accept(u.mobile, password);
    }

    // ---- SMS codes ----

    /** "Sends" a new 6-digit code to mobile and returns it. */
    public synchronized String sendSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        lastSms.put(mobile, code);
        smsLog.add(new String[]{mobile, code});
        return code;
    }

    /** The last code sent to mobile and not used yet, as the phone would show it; null if none. */
    public synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    /** How many codes were sent to mobile. */
    public synchronized int smsCount(String mobile) {
        int n = 0;
        for (String[] s : smsLog) if (s[0].equals(mobile)) n++;
        return n;
    }

    /** True (and the code is used up) if code is the last one sent to mobile. */
    public synchronized boolean useSmsCode(String mobile, String code) {
        String last = lastSms.get(mobile);
        if (last == null || code == null || !last.equals(code.trim())) return false;
        lastSms.remove(mobile);
        return true;
    }

    // ---- sessions ----

    public synchronized String newSession(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.accountId);
        return token;
    }

    /** The user of a live apiToken, or null. */
    public synchronized User sessionUser(String token) {
        Integer id = token == null ? null : sessions.get(token.trim());
        return id == null ? null : users.get(id);
    }

    public synchronized boolean endSession(String token) {
        return token != null && sessions.remove(token.trim()) != null;
    }

    public synchronized boolean hasSession(User u) {
        return sessions.containsValue(u.accountId);
    }

    // ---- relations ----

    public synchronized void follow(int from, int to) {
        if (from != to) follows.add(from + ">" + to);
    }

    public synchronized void unfollow(int from, int to) {
        follows.remove(from + ">" + to);
    }

    public synchronized void blacklist(int from, int to) {
        blacks.add(from + ">" + to);
        follows.remove(from + ">" + to);
        follows.remove(to + ">" + from);
    }

    public synchronized void unblacklist(int from, int to) {
        blacks.remove(from + ">" + to);
    }

    public synchronized boolean follows(int from, int to) {
        return follows.contains(from + ">" + to);
    }

    public synchronized boolean blacklisted(int from, int to) {
        return blacks.contains(from + ">" + to);
    }

    /** Users a follows (idols). */
    public synchronized List<User> idols(int a) {
        List<User> l = new ArrayList<>();
        for (User u : users.values()) if (follows(a, u.accountId)) l.add(u);
        return l;
    }

    /** Users who follow a (fans). */
    public synchronized List<User> fans(int a) {
        List<User> l = new ArrayList<>();
        for (User u : users.values()) if (follows(u.accountId, a)) l.add(u);
        return l;
    }

    /** Mutual follows. */
    public synchronized List<User> friends(int a) {
        List<User> l = new ArrayList<>();
        for (User u : users.values()) if (follows(a, u.accountId) && follows(u.accountId, a)) l.add(u);
        return l;
    }

    /** Fans that a does not follow back. */
    public synchronized List<User> fansExceptFriends(int a) {
        List<User> l = new ArrayList<>();
        for (User u : users.values()) if (follows(u.accountId, a) && !follows(a, u.accountId)) l.add(u);
        return l;
    }

    public synchronized List<User> blacklist(int a) {
        List<User> l = new ArrayList<>();
        for (User u : users.values()) if (blacklisted(a, u.accountId)) l.add(u);
        return l;
    }

    /** XMPP-style relation of other as seen by observer: 0 self, 1 stranger, 2 fans, 3 idol, 4 friend, 5 black. */
    public synchronized int relation(int observer, int other) {
        if (observer == other) return 0;
        if (blacklisted(observer, other)) return 5;
        boolean out = follows(observer, other), in = follows(other, observer);
        return out && in ? 4 : out ? 3 : in ? 2 : 1;
    }

    // ---- notices ----

    /** Records a notice and calls onNotice. */
    public Notice addNotice(int to, int from, int type, Integer roomId, String content) {
        Notice n;
        synchronized (this) {
            n = new Notice(nextNoticeId++, to, from, type, roomId, content);
            notices.add(n);
        }
        Consumer<Notice> hook = onNotice;
        if (hook != null) hook.accept(n);
        return n;
    }

    public synchronized List<Notice> notices(int to) {
        List<Notice> l = new ArrayList<>();
        for (Notice n : notices) if (n.toAccountId == to) l.add(n);
        return l;
    }

    // ---- groups (rooms) ----

    /** A member of a room: memberType 0 owner/president, 1 vice-president, 2 member. */
    public static final class Member {
        public final int accountId;
        public int memberType;
        public String nickName;
        public final long joinTime = System.currentTimeMillis();

        Member(int accountId, int memberType) {
            this.accountId = accountId;
            this.memberType = memberType;
        }
    }

    /** An image with an id (group background, album photo). */
    public static final class Image {
        public final int id, creatorAccountId;
        public final String path;
        public final long creationTime = System.currentTimeMillis();

        Image(int id, int creatorAccountId, String path) {
            this.id = id;
            this.creatorAccountId = creatorAccountId;
            this.path = path;
        }
    }

    /** A group album. */
    public static final class Album {
        public final int id, roomId, creatorAccountId;
        public String name;
        public final List<Image> photos = new ArrayList<>();
        public final long creationTime = System.currentTimeMillis();

        Album(int id, int roomId, int creatorAccountId, String name) {
            this.id = id;
            this.roomId = roomId;
            this.creatorAccountId = creatorAccountId;
            this.name = name;
        }
    }

    /** A car-friend group: type 0 official (roles), 1 common (nearby). */
    public static final class Room {
        public final int id, type;
        /** tag: the group's rule, as the create screen sends it. */
        public String naturalName, description, address, lat, lon, pguid, avatar, tag;
        public Integer sortId, carSeriesId, carBrandId, cityCode;
        public String provinceName;
        public final long creationTime = System.currentTimeMillis();
        public final Map<Integer, Member> members = new LinkedHashMap<>();
        /** Pending join applications (account ids), answered by the owner. */
        public final Set<Integer> applicants = new LinkedHashSet<>();
        /** Applications to be president (0) or vice-president (1): account id -> [memberType, content, time]. */
        public final Map<Integer, String[]> roleApplications = new LinkedHashMap<>();
        public final List<Image> backgrounds = new ArrayList<>();
        public final List<Album> albums = new ArrayList<>();

        Room(int id, int type) {
            this.id = id;
            this.type = type;
        }

        /** The room's MUC name (CacheGroupChatManager.joinGroup joins "roomId@conference.…"). */
        public String jid() {
            return String.valueOf(id);
        }

        public Member owner() {
            for (Member m : members.values()) if (m.memberType == 0) return m;
            return null;
        }

        public boolean isMember(int accountId) {
            return members.containsKey(accountId);
        }
    }

    private int nextRoomId = 1001;
    private int nextImageId = 1;
    private int nextAlbumId = 1;
    private final Map<Integer, Room> rooms = new LinkedHashMap<>();

    /** A new room; creatorAccountId (if not 0) becomes its owner (memberType 0). */
    public synchronized Room createRoom(int type, String naturalName, int creatorAccountId) {
        Room r = new Room(nextRoomId++, type);
        r.naturalName = naturalName;
        if (creatorAccountId != 0) r.members.put(creatorAccountId, new Member(creatorAccountId, 0));
        rooms.put(r.id, r);
        return r;
    }

    /** An official group (club) of one car series and city, without members, as the operators set it up. */
    public synchronized Room createOfficialRoom(String naturalName, int carSeriesId, int cityCode) {
        Room r = createRoom(0, naturalName, 0);
        r.carSeriesId = carSeriesId;
        r.cityCode = cityCode;
        return r;
    }

    /** Puts a user in a room with a role (0 owner/president, 1 vice-president, 2 member). */
    public synchronized Member addMember(Room r, int accountId, int memberType) {
        Member m = new Member(accountId, memberType);
        r.members.put(accountId, m);
        return m;
    }

    public synchronized Room room(int id) {
        return rooms.get(id);
    }

    public synchronized Room room(String id) {
        try {
            return id == null ? null : rooms.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public synchronized List<Room> rooms() {
        return new ArrayList<>(rooms.values());
    }

    public synchronized boolean destroyRoom(int id) {
        return rooms.remove(id) != null;
    }

    public synchronized Image newImage(int creatorAccountId, String path) {
        return new Image(nextImageId++, creatorAccountId, path);
    }

    public synchronized Album addAlbum(Room r, int creatorAccountId, String name) {
        Album a = new Album(nextAlbumId++, r.id, creatorAccountId, name);
        r.albums.add(a);
        return a;
    }

    public synchronized Album album(int id) {
        for (Room r : rooms.values())
            for (Album a : r.albums) if (a.id == id) return a;
        return null;
    }

    /** Number of users whose occupation is occupationId. */
    public synchronized int countOccupation(int occupationId) {
        int n = 0;
        for (User u : users.values()) if (u.hasProfile() && u.occupationId == occupationId) n++;
        return n;
    }

    // ---- experts' articles (niuyu), their remarks and replies, subscriptions to experts and to
    // article categories, applications to become an expert. Experts are the authors of articles.

    /** An expert's article. */
    public static final class Article {
        public final int id, creatorAccountId;
        public final String title, content;
        public int sortId;                   // article category (Dictionary.infoSorts)
        public Integer carSeriesId;
        public String previewFullPath;       // relative to the resource host
        public String focusPath;             // set: the article is shown in the banners
        public int viewCount, repostCount;
        public final List<ArticleRemark> remarks = new ArrayList<>();
        public final long creationTime = System.currentTimeMillis();

        Article(int id, int creatorAccountId, String title, String content) {
            this.id = id;
            this.creatorAccountId = creatorAccountId;
            this.title = title;
            this.content = content;
        }
    }

    /** A post (/v1/space/thread/add): kind 0 circle post, 1 pictorial, 2 trade. */
    public static final class Post {
        public final int id, creatorAccountId, kind;
        public String title, content, lat, lon, cityCode;
        public int sortId;                                        // pictorial or trade category
        public final List<String> imagePaths = new ArrayList<>(); // relative to the resource host
        public final long creationTime = System.currentTimeMillis();
        // the circle: the thread type sent, a shared article, the post a repost repeats, and
        // who liked, remarked on and reposted it
        public String type;
        public Integer infoId;
        public String infoTitle, infoPreviewFullPath;
        public int referenceThreadId;
        public final Set<Integer> likes = new LinkedHashSet<>();
        public final List<Remark> remarks = new ArrayList<>();
        public final List<Remark> reposts = new ArrayList<>();

        Post(int id, int creatorAccountId, int kind) {
            this.id = id;
            this.creatorAccountId = creatorAccountId;
            this.kind = kind;
        }
    }

    private int nextContentId = 1;
    private final List<Post> posts = new ArrayList<>();

    public synchronized Post addPost(int creatorAccountId, int kind) {
        Post p = new Post(nextContentId++, creatorAccountId, kind);
        posts.add(p);
        return p;
    }

    /** A remark on an article, with the replies under it. */
    public static final class ArticleRemark {
        public final int id, infoId, creatorAccountId;
        public final String content;
        public final List<ArticleReply> replies = new ArrayList<>();
        public final long creationTime = System.currentTimeMillis();

        ArticleRemark(int id, int infoId, int creatorAccountId, String content) {
            this.id = id;
            this.infoId = infoId;
            this.creatorAccountId = creatorAccountId;
            this.content = content;
        }
    }

    /** A reply under a remark; initId/initCreatorAccountId: the reply it answers (0: the remark). */
    public static final class ArticleReply {
        public final int id, remarkId, creatorAccountId, initId, initCreatorAccountId;
        public final String content;
        public final long creationTime = System.currentTimeMillis();

        ArticleReply(int id, int remarkId, int creatorAccountId, String content, int initId, int initCreatorAccountId) {
            this.id = id;
            this.remarkId = remarkId;
            this.creatorAccountId = creatorAccountId;
            this.content = content;
            this.initId = initId;
            this.initCreatorAccountId = initCreatorAccountId;
        }
    }

    /** An application to become an expert, as sent. */
    public static final class ExpertApplication {
        public final int accountId;
        public final String realName, content, works, mobile, email;

        ExpertApplication(int accountId, String realName, String content, String works, String mobile, String email) {
            this.accountId = accountId;
            this.realName = realName;
            this.content = content;
            this.works = works;
            this.mobile = mobile;
            this.email = email;
        }
    }

    private int nextArticleId = 1, nextArticleRemarkId = 1;
    private final Map<Integer, Article> articles = new LinkedHashMap<>();
    private final Map<Integer, ArticleRemark> articleRemarks = new HashMap<>();
    private final Set<String> expertSubscriptions = new LinkedHashSet<>();   // "a>b": a subscribes to expert b
    private final Map<Integer, List<Integer>> sortSubscriptions = new HashMap<>();
    private final List<ExpertApplication> applications = new ArrayList<>();

    public synchronized Article addArticle(int creatorAccountId, String title, String content) {
        Article a = new Article(nextArticleId++, creatorAccountId, title, content);
        articles.put(a.id, a);
        return a;
    }

    public synchronized Article article(int id) {
        return articles.get(id);
    }

    /** All articles, newest first. */
    public synchronized List<Article> articles() {
        List<Article> l = new ArrayList<>(articles.values());
        java.util.Collections.reverse(l);
        return l;
    }

    /** Newest first. */
    public synchronized List<Post> posts() {
        List<Post> l = new ArrayList<>(posts);
        java.util.Collections.reverse(l);
        return l;
    }

    // ---- settings: app releases, occupation certification, nicknames in groups ----

    /** A published app version: its code and the path of its package under /files/. */
    public static final class Release {
        public final int deviceType, versionCode;
        public final String path;

        Release(int deviceType, int versionCode, String path) {
            this.deviceType = deviceType;
            this.versionCode = versionCode;
            this.path = path;
        }
    }

    /** An occupation certification sent for review, with its photo paths. */
    public static final class OccupationCert {
        public final int accountId;
        public final Integer occupationId;
        public final String companyName, positionName;
        public final List<String> images;

        OccupationCert(int accountId, Integer occupationId, String companyName, String positionName, List<String> images) {
            this.accountId = accountId;
            this.occupationId = occupationId;
            this.companyName = companyName;
            this.positionName = positionName;
            this.images = images;
        }
    }

    private final List<Release> releases = new ArrayList<>();
    private final List<OccupationCert> occupationCerts = new ArrayList<>();

    public synchronized Release publishRelease(int deviceType, int versionCode, String path) {
        Release r = new Release(deviceType, versionCode, path);
        releases.add(r);
        return r;
    }

    /** The newest release for deviceType above versionCode, or null. */
    public synchronized Release newerRelease(int deviceType, int versionCode) {
        Release best = null;
        for (Release r : releases)
            if (r.deviceType == deviceType && r.versionCode > versionCode && (best == null || r.versionCode > best.versionCode)) best = r;
        return best;
    }

    public synchronized OccupationCert addOccupationCert(int accountId, Integer occupationId, String company, String position, List<String> images) {
        OccupationCert c = new OccupationCert(accountId, occupationId, company, position, images);
        occupationCerts.add(c);
        return c;
    }

    public synchronized List<OccupationCert> occupationCerts(int accountId) {
        List<OccupationCert> l = new ArrayList<>();
        for (OccupationCert c : occupationCerts) if (c.accountId == accountId) l.add(c);
        return l;
    }

    public synchronized boolean isExpert(int accountId) {
        for (Article a : articles.values()) if (a.creatorAccountId == accountId) return true;
        return false;
    }

    /** The authors of articles, in the order of their first article. */
    public synchronized List<User> experts() {
        List<User> l = new ArrayList<>();
        for (Article a : articles.values()) {
            User u = users.get(a.creatorAccountId);
            if (u != null && !l.contains(u)) l.add(u);
        }
        return l;
    }

    public synchronized ArticleRemark addArticleRemark(Article a, int creatorAccountId, String content) {
        ArticleRemark r = new ArticleRemark(nextArticleRemarkId++, a.id, creatorAccountId, content);
        a.remarks.add(r);
        articleRemarks.put(r.id, r);
        return r;
    }

    public synchronized ArticleRemark articleRemark(int id) {
        return articleRemarks.get(id);
    }

    public synchronized ArticleReply addArticleReply(ArticleRemark r, int creatorAccountId, String content,
            int initId, int initCreatorAccountId) {
        ArticleReply reply = new ArticleReply(nextArticleRemarkId++, r.id, creatorAccountId, content, initId,
                initCreatorAccountId);
        r.replies.add(reply);
        return reply;
    }

    /** False if already subscribed. */
    public synchronized boolean subscribeExpert(int from, int expert) {
        return expertSubscriptions.add(from + ">" + expert);
    }

    /** False if not subscribed. */
    public synchronized boolean unsubscribeExpert(int from, int expert) {
        return expertSubscriptions.remove(from + ">" + expert);
    }

    public synchronized boolean subscribesExpert(int from, int expert) {
        return expertSubscriptions.contains(from + ">" + expert);
    }

    /** How many users subscribe to expert. */
    public synchronized int subscriberCount(int expert) {
        int n = 0;
        for (String s : expertSubscriptions) if (s.endsWith(">" + expert)) n++;
        return n;
    }

    /** The article categories a user subscribes to. */
    public synchronized List<Integer> sortSubscriptions(int accountId) {
        List<Integer> l = sortSubscriptions.get(accountId);
        return l == null ? new ArrayList<Integer>() : new ArrayList<>(l);
    }

    public synchronized void setSortSubscriptions(int accountId, List<Integer> sortIds) {
        sortSubscriptions.put(accountId, new ArrayList<>(sortIds));
    }

    public synchronized ExpertApplication addApplication(int accountId, String realName, String content,
            String works, String mobile, String email) {
        ExpertApplication a = new ExpertApplication(accountId, realName, content, works, mobile, email);
        applications.add(a);
        return a;
    }

    /** The applications a user sent. */
    public synchronized List<ExpertApplication> applications(int accountId) {
        List<ExpertApplication> l = new ArrayList<>();
        for (ExpertApplication a : applications) if (a.accountId == accountId) l.add(a);
        return l;
    }

    // ---- circle: remarks and reposts of posts, reports ----

    /** A remark on a post, or the note of a repost. */
    public static final class Remark {
        public final int id, threadId, creatorId;
        public final String content;
        public final long creationTime = System.currentTimeMillis();

        Remark(int id, int threadId, int creatorId, String content) {
            this.id = id;
            this.threadId = threadId;
            this.creatorId = creatorId;
            this.content = content;
        }
    }

    private int nextRemarkId = 1;
    private final List<String[]> disclosures = new ArrayList<>();   // {reporter, what is reported}

    public synchronized Post post(int id) {
        for (Post p : posts) if (p.id == id) return p;
        return null;
    }

    public synchronized boolean deletePost(int id) {
        return posts.remove(post(id));
    }

    public synchronized Remark addRemark(Post p, int creatorId, String content) {
        Remark r = new Remark(nextRemarkId++, p.id, creatorId, content);
        p.remarks.add(r);
        return r;
    }

    /** A repost: a new circle post by creatorId repeating p, noted in p's repost list. */
    public synchronized Post repost(Post p, int creatorId, String content, String lon, String lat) {
        Post r = addPost(creatorId, 0);
        r.content = content;
        r.type = "1";
        r.lon = lon;
        r.lat = lat;
        r.imagePaths.addAll(p.imagePaths);
        r.referenceThreadId = p.id;
        r.infoId = p.infoId;
        r.infoTitle = p.infoTitle;
        r.infoPreviewFullPath = p.infoPreviewFullPath;
        p.reposts.add(new Remark(nextRemarkId++, p.id, creatorId, content));
        return r;
    }

    public synchronized void addDisclosure(int reporter, String position) {
        disclosures.add(new String[]{String.valueOf(reporter), position});
    }

    /** What reporter has reported (accountIds of users). */
    public synchronized List<String> disclosures(int reporter) {
        List<String> l = new ArrayList<>();
        for (String[] d : disclosures) if (d[0].equals(String.valueOf(reporter))) l.add(d[1]);
        return l;
    }

    static List<Integer> parseIds(String csv) {
        List<Integer> ids = new ArrayList<>();
        if (csv == null) return ids;
        for (String s : csv.split(",")) {
            try {
                ids.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException ignored) {
                // the app may send "null" for an empty pick
            }
        }
        return ids;
    }

    // ---- cars: vehicles, certificates and car reviews ----

    /** One of a user's cars: owned (possessed) or intended. */
    public static final class Vehicle {
        public final int id, userId;
        public int brandId, carSeriesId, isDefault, isCertificated;
        public boolean possessed;
        public String plateNum;
        public final List<String> certFiles = new ArrayList<>();

        Vehicle(int id, int userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    /** A car review (dianping) of one series. index holds the ten scores by their request names. */
    public static final class Review {
        public final int id, accountId, carSeriesId;
        public final Map<String, Integer> index = new LinkedHashMap<>();
        public int satisfactionIndex, unsatisfactionIndex;
        public String provinceName, averageFuelCost, satisfactionContent, unsatisfactionContent;
        public final long time = System.currentTimeMillis();

        Review(int id, int accountId, int carSeriesId) {
            this.id = id;
            this.accountId = accountId;
            this.carSeriesId = carSeriesId;
        }
    }

    private int nextVehicleId = 1;
    private int nextReviewId = 1;
    private final List<Vehicle> vehicles = new ArrayList<>();
    private final List<Review> reviews = new ArrayList<>();

    /** Adds a car; the first car of its kind (owned or intended) becomes the default. */
    public synchronized Vehicle addVehicle(int userId, int brandId, int carSeriesId, boolean possessed, String plateNum) {
        Vehicle v = new Vehicle(nextVehicleId++, userId);
        v.brandId = brandId;
        v.carSeriesId = carSeriesId;
        v.possessed = possessed;
        v.plateNum = plateNum;
        v.isDefault = vehicles(userId, possessed).isEmpty() ? 1 : 0;
        vehicles.add(v);
        return v;
    }

    public synchronized Vehicle vehicle(int id) {
        for (Vehicle v : vehicles) if (v.id == id) return v;
        return null;
    }

    public synchronized boolean removeVehicle(Vehicle v) {
        return vehicles.remove(v);
    }

    /** The user's owned (possessed) or intended cars, in the order added. */
    public synchronized List<Vehicle> vehicles(int userId, boolean possessed) {
        List<Vehicle> l = new ArrayList<>();
        for (Vehicle v : vehicles) if (v.userId == userId && v.possessed == possessed) l.add(v);
        return l;
    }

    public synchronized Review addReview(int accountId, int carSeriesId) {
        Review r = new Review(nextReviewId++, accountId, carSeriesId);
        reviews.add(r);
        return r;
    }

    /** Reviews of one series, newest first; all reviews when carSeriesId is 0. */
    public synchronized List<Review> reviews(int carSeriesId) {
        List<Review> l = new ArrayList<>();
        for (Review r : reviews) if (carSeriesId == 0 || r.carSeriesId == carSeriesId) l.add(0, r);
        return l;
    }

    // ---- events (space/activity) ----

    /** An event created through /v1/space/activity/add. */
    public static final class Event {
        public final int id, creatorId;
        public String title, sponsorName, linkmanName, linkmanMobile, content, address, logo, lat, lon;
        public long honghongId, startTime, endTime;
        public int type;
        public final long creationTime = System.currentTimeMillis();
        public final Set<Integer> joined = new LinkedHashSet<>();
        public final Set<Integer> lookers = new LinkedHashSet<>();

        Event(int id, int creatorId) {
            this.id = id;
            this.creatorId = creatorId;
        }
    }

    private int nextEventId = 1;
    private final List<Event> events = new ArrayList<>();

    public synchronized Event addEvent(int creatorId) {
        Event e = new Event(nextEventId++, creatorId);
        events.add(e);
        return e;
    }

    public synchronized Event event(int id) {
        for (Event e : events) if (e.id == id) return e;
        return null;
    }

    /** All events, newest first. */
    public synchronized List<Event> events() {
        List<Event> l = new ArrayList<>(events);
        java.util.Collections.reverse(l);
        return l;
    }
}
