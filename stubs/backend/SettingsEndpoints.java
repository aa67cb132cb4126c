// Stand-in for the app's backend, which is not available here: the settings and own-profile endpoints.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.Store.Release;
import backend.Store.User;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * The version check, unbanning a user from the black list, the profile update, the occupation
 * certification upload and one's nickname in a group. Keys follow the app's callers
 * (task/VersionNameTask, UnbanClickListener, PersonalInfoTwoActivity.submitProfileUpdate,
 * task/OccupationUploadTask, task/RoomQunNameTask).
 */
public final class SettingsEndpoints {

    public static void register(BackendServer server, Store store) {
        SettingsEndpoints e = new SettingsEndpoints(server, store);
        server.route("/v1/appversion/getLast", e::lastVersion);
        server.route("/v1/user/relation/unban", e::unban);
        server.route("/v1/user/update", e::updateUser);
        server.route("/v1/cert/occupation/upload", e::occupationCert);
    }

    private final BackendServer server;
    private final Store store;

    private SettingsEndpoints(BackendServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    /** deviceType, versionCode. firstItem: the package address (host and path) of a newer release. */
    private Reply lastVersion(Request r) {
        Release newer = store.newerRelease(r.intParam("deviceType", -1), r.intParam("versionCode", 0));
        if (newer == null) return fail(0, "当前已是最新版本");
        return ok("有新版本").first(server.host() + newer.path);
    }

    /** toJid: takes that user off the caller's black list. */
    private Reply unban(Request r) {
        User me = store.sessionUser(r.apiToken());
        if (me == null) return fail(-1, "请先登录");
        User other = store.userByJid(r.param("toJid"));
        if (other == null) return fail(-2, "用户不存在");
        store.unblacklist(me.accountId, other.accountId);
        store.addNotice(other.accountId, me.accountId, 14, null, me.nickname + "把你移出了黑名单");
        return ok("已取消拉黑");
    }

    /**
     * displayName, birthday (yyyyMMdd), identityKind, signature; occupationId, makeId, companyName,
     * positionName when set.
     */
    private Reply updateUser(Request r) {
        User u = store.sessionUser(r.apiToken());
        if (u == null) return fail(-1, "请先登录");
        String name = r.param("displayName", "");
        if (name.length() > 16) return fail(-2, "昵称长度应为1-16个字符");
        synchronized (store) {
            if (!name.isEmpty()) u.nickname = name;
            u.birthday = r.intParam("birthday", u.birthday);
            u.identityKind = r.intParam("identityKind", u.identityKind);
            u.signature = r.param("signature", "");
            u.occupationId = r.intParam("occupationId", u.occupationId);
            int makeId = r.intParam("makeId", -1);
            if (makeId >= 0) u.makeId = makeId;
            u.companyName = r.param("companyName", u.companyName);
            u.positionName = r.param("positionName", u.positionName);
        }
        return ok("更新成功");
    }

    /** occupationId, companyName, positionName, multipart imageFile. Kept for review. */
    private Reply occupationCert(Request r) {
        User u = store.sessionUser(r.apiToken());
        if (u == null) return fail(-1, "请先登录");
        List<String> images = new ArrayList<>();
        for (BackendServer.Upload f : r.files("imageFile")) images.add(f.path);
        if (images.isEmpty()) return fail(-2, "请上传认证照片");
        int occupationId = r.intParam("occupationId", -1);
        store.addOccupationCert(u.accountId, occupationId < 0 ? null : occupationId,
                r.param("companyName", ""), r.param("positionName", ""), images);
        return ok("已提交认证");
    }

}
