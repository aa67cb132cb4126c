// Stand-in for the app's backend, which is not available here: the chat endpoints and the XMPP accounts.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.BackendServer.Upload;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * The XMPP account of each registered user (on the prosody of stubs/prosody, user = mobile, host
 * "xmpp", password = the IM password the backend hands out), the chat and group-chat uploads
 * (image and voice: firstItem is the stored path) and the group announcements
 * (/v1/group/notice/*: RoomNoticeListTask, RoomNoticeTask, RoomNoticeDeleteTask).
 */
public final class ChatEndpoints {

    /** The prosody config whose data the running server reads (stubs/prosody/start.sh starts it). */
    static final String PROSODY_CONFIG = System.getProperty("chemi.prosody.config", "stubs/prosody/prosody.cfg.lua");

    /** One announcement of a room. */
    static final class RoomNotice {
        final int id, roomId, accountId;
        final String content;
        final long time = System.currentTimeMillis();

        RoomNotice(int id, int roomId, int accountId, String content) {
            this.id = id;
            this.roomId = roomId;
            this.accountId = accountId;
            this.content = content;
        }
    }

    public static void register(BackendServer server, Store store) {
        ChatEndpoints e = new ChatEndpoints(store);
        store.onUserRegistered = ChatEndpoints::xmppAccount;
        store.onPasswordChanged = ChatEndpoints::xmppAccount;
        server.route("/v1/chat/image/upload", r -> e.upload(r, "imageFiles"));
        server.route("/v1/chat/voice/upload", r -> e.upload(r, "voiceFiles"));
        server.route("/v1/room/image/upload", r -> e.upload(r, "imageFiles"));
        server.route("/v1/room/voice/upload", r -> e.upload(r, "voiceFiles"));
        server.route("/v1/group/notice/list", e::noticeList);
        server.route("/v1/group/notice/add", e::noticeAdd);
        server.route("/v1/group/notice/delete", e::noticeDelete);
    }

    /**
     * Creates the XMPP account, or sets its password if it exists, with prosodyctl on the stand-in
     * server's data. Without prosody the app's XMPP login fails, as it would with no chat server.
     */
    static void xmppAccount(String mobile, String password) {
        try {
            Process p = new ProcessBuilder("prosodyctl", "--config", new File(PROSODY_CONFIG).getAbsolutePath(),
                    "register", mobile, "xmpp", password).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes());
            if (!p.waitFor(20, TimeUnit.SECONDS) || p.exitValue() != 0) {
                System.err.println("backend stand-in: prosodyctl register " + mobile + " failed: " + out);
            }
        } catch (Exception ex) {
            System.err.println("backend stand-in: no XMPP account for " + mobile + ": " + ex);
        }
    }

    private final Store store;
    private final List<RoomNotice> notices = new ArrayList<>();
    private int nextNoticeId = 1;

    private ChatEndpoints(Store store) {
        this.store = store;
    }

    /** Multipart files under field (or any part). firstItem: the stored path. */
    private Reply upload(Request r, String field) {
        List<Upload> files = r.files(field);
        if (files.isEmpty()) files = r.allFiles();
        if (files.isEmpty()) return fail(-1, "没有收到文件");
        return ok("上传成功").first(files.get(0).path);
    }

    /** roomId, startIndex (from 0), pageSize. data {noticeList: [GroupNoticeVO]}, newest first. */
    private Reply noticeList(Request r) {
        int roomId = r.intParam("roomId", -1);
        int start = Math.max(0, r.intParam("startIndex", 0)), size = Math.max(1, r.intParam("pageSize", 10));
        List<Map<String, Object>> l = new ArrayList<>();
        synchronized (notices) {
            for (int i = notices.size() - 1; i >= 0; i--) {
                RoomNotice n = notices.get(i);
                if (n.roomId == roomId) l.add(vo(n));
            }
        }
        int from = Math.min(l.size(), start), to = Math.min(l.size(), from + size);
        return ok("成功").data("noticeList", new ArrayList<>(l.subList(from, to)));
    }

    /** apiToken, roomId, content. */
    private Reply noticeAdd(Request r) {
        Store.User u = store.sessionUser(r.apiToken());
        if (u == null) return fail(-1, "请先登录");
        int roomId = r.intParam("roomId", -1);
        String content = r.param("content");
        if (roomId < 0) return fail(-2, "群不存在");
        if (content == null || content.isEmpty()) return fail(-3, "公告内容不能为空");
        synchronized (notices) {
            notices.add(new RoomNotice(nextNoticeId++, roomId, u.accountId, content));
        }
        return ok("发布成功");
    }

    /** apiToken, roomId, noticeId: only its author may delete it. */
    private Reply noticeDelete(Request r) {
        Store.User u = store.sessionUser(r.apiToken());
        if (u == null) return fail(-1, "请先登录");
        int id = r.intParam("noticeId", -1);
        synchronized (notices) {
            for (RoomNotice n : notices) {
                if (n.id == id) {
                    if (n.accountId != u.accountId) return fail(-3, "只能删除自己发布的公告");
                    notices.remove(n);
                    return ok("删除成功");
                }
            }
        }
        return fail(-2, "公告不存在");
    }

    private Map<String, Object> vo(RoomNotice n) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", n.id);
        m.put("roomId", n.roomId);
        m.put("creatorAccountId", n.accountId);
        Store.User u = store.user(n.accountId);
        m.put("creatorName", u == null ? null : u.nickname);
        m.put("title", "群公告");
        m.put("content", n.content);
        m.put("creationTime", n.time);
        return m;
    }
}
