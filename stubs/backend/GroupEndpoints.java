// Stand-in for the app's backend, which is not available here: the car-friend group endpoints.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.BackendServer.Upload;
import backend.Store.Album;
import backend.Store.Image;
import backend.Store.Member;
import backend.Store.Room;
import backend.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * Groups (rooms): common groups (type 1) that users create, and official groups (type 0) with
 * roles (president 0, vice-president 1, member 2). Keys follow the app's callers: the room tasks
 * in task/ (GroupRoomVO, IndividualVO, GroupPhoteVo, QunMemberImageVO property names).
 */
public final class GroupEndpoints {

    public static void register(BackendServer server, Store store) {
        GroupEndpoints e = new GroupEndpoints(store);
        // finding groups
        server.route("/v1/room/nearby", e::nearby);
        server.route("/v1/room/nearby/list", e::industryList);
        server.route("/v1/room/nearby/keyword", e::keyword);
        server.route("/v1/room/get/hotOfficialGroup", e::hotOfficial);
        server.route("/v1/room/official/search", e::officialSearch);
        server.route("/v1/room/get/joined/allGroups", e::joinedGroups);
        // creating
        server.route("/v1/room/getMy/group/count", e::createdCount);
        server.route("/v1/room/create", e::create);
        // viewing
        server.route("/v1/room/get", e::get);
        server.route("/v1/room/baseInfo/get", e::get);
        server.route("/v1/room/getRoomExtra", e::extra);
        server.route("/v1/group/member/get", e::memberInfo);
        // joining and members
        server.route("/v1/room/apply", e::apply);
        server.route("/v1/room/apply/confirm", e::confirm);
        server.route("/v1/room/directJoin", e::directJoin);
        server.route("/v1/room/members/info", e::members);
        server.route("/v1/room/kick", e::kick);
        server.route("/v1/room/get/invite/friendListInfo", e::inviteCandidates);
        server.route("/v1/room/invite", e::invite);
        server.route("/v1/room/quit", e::quit);
        server.route("/v1/room/destroy", e::destroy);
        server.route("/v1/group/member/update", e::memberUpdate);
        // official roles
        server.route("/v1/cert/groupAdmin/owner/apply", r -> e.roleApply(r, 0));
        server.route("/v1/cert/groupAdmin/admin/apply", r -> e.roleApply(r, 1));
        server.route("/v1/group/member/getAdmins", e::admins);
        // editing
        server.route("/v1/room/update", e::update);
        server.route("/v1/room/update/backgroundAvatar", e::addBackgrounds);
        server.route("/v1/group/background/add", e::addBackgrounds);
        server.route("/v1/group/background/list", e::backgroundList);
        server.route("/v1/room/get/backgroundAvatar", e::backgroundList);
        server.route("/v1/group/background/delete", e::deleteBackgrounds);
        // albums
        server.route("/v1/group/album/add", e::albumAdd);
        server.route("/v1/group/album/list", e::albumList);
        server.route("/v1/group/album/attachment/add", e::photoAdd);
        server.route("/v1/group/album/attachment/list", e::photoList);
        server.route("/v1/group/album/delete", e::albumDelete);
        server.route("/v1/group/album/attachment/delete", e::photoDelete);
    }

    /** The members a group holds at most (GroupRoomVO.size, shown as "members/size"). */
    static final int SIZE = 200;

    private final Store store;

    private GroupEndpoints(Store store) {
        this.store = store;
    }

    // ---------------------------------------------------------------- finding

    /** lat, lon. data {nearbyGroupRoomList, rankGroupRoomList, groupSortList}. */
    private Reply nearby(Request r) {
        User me = me(r);
        List<Map<String, Object>> common = new ArrayList<>();
        for (Room room : rooms(1)) common.add(room(room, me));
        List<Map<String, Object>> sorts = new ArrayList<>();
        for (Map<String, Object> industry : Dictionary.industries()) {
            int id = ((Number) industry.get("id")).intValue();
            int count = 0;
            for (Room room : rooms(1)) if (room.sortId != null && room.sortId == id) count++;
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("sortId", id);
            s.put("sortName", industry.get("name"));
            s.put("count", count);
            sorts.add(s);
        }
        return ok("成功").data("nearbyGroupRoomList", common).data("rankGroupRoomList", common)
                .data("groupSortList", sorts);
    }

    /** sortId, startIndex, pageSize. data {nearbyGroupRoomList}: the common groups of one industry. */
    private Reply industryList(Request r) {
        int sortId = r.intParam("sortId", -1);
        List<Map<String, Object>> l = new ArrayList<>();
        for (Room room : rooms(1)) if (room.sortId != null && room.sortId == sortId) l.add(room(room, me(r)));
        return ok("成功").data("nearbyGroupRoomList", page(l, r.intParam("startIndex", 0), r.intParam("pageSize", 20)));
    }

    /** keyword, startIndex, pageSize (or fetchSize). data {groupRoomApi1VOList, totalRecords}. */
    private Reply keyword(Request r) {
        String kw = r.param("keyword", "");
        List<Map<String, Object>> l = new ArrayList<>();
        for (Room room : rooms(1)) {
            if (kw.isEmpty() || contains(room.naturalName, kw) || contains(room.description, kw)
                    || String.valueOf(room.id).equals(kw)) l.add(room(room, me(r)));
        }
        int size = r.intParam("pageSize", r.intParam("fetchSize", 10));
        return ok("成功").data("groupRoomApi1VOList", page(l, r.intParam("startIndex", 0), size))
                .data("totalRecords", l.size());
    }

    /** data {officialGroups, hotOfficialGroups}: all official groups, and those by member count. */
    private Reply hotOfficial(Request r) {
        List<Room> official = rooms(0);
        List<Map<String, Object>> all = new ArrayList<>(), hot = new ArrayList<>();
        for (Room room : official) all.add(room(room, me(r)));
        official.sort((a, b) -> b.members.size() - a.members.size());
        for (Room room : official) if (!room.members.isEmpty()) hot.add(room(room, me(r)));
        return ok("成功").data("officialGroups", all).data("hotOfficialGroups", hot);
    }

    /** carSeriesId, cityCode. data {officialGroups}: the clubs of that series (in that city if one matches). */
    private Reply officialSearch(Request r) {
        int series = r.intParam("carSeriesId", -1);
        int city = r.intParam("cityCode", -1);
        List<Map<String, Object>> inCity = new ArrayList<>(), any = new ArrayList<>();
        for (Room room : rooms(0)) {
            if (room.carSeriesId == null || room.carSeriesId != series) continue;
            any.add(room(room, me(r)));
            if (room.cityCode != null && room.cityCode == city) inCity.add(room(room, me(r)));
        }
        return ok("成功").data("officialGroups", inCity.isEmpty() ? any : inCity);
    }

    /** The rooms who is a member of, as viewer sees them (also the profile's myGroups, /v1/user/getx). */
    static List<Map<String, Object>> joined(Store store, User who, User viewer) {
        GroupEndpoints e = new GroupEndpoints(store);
        List<Map<String, Object>> l = new ArrayList<>();
        for (Room room : store.rooms()) if (room.isMember(who.accountId)) l.add(e.room(room, viewer));
        return l;
    }

    /** data {normalGroups, officialGroups}: the caller's groups. */
    private Reply joinedGroups(Request r) {
        User me = me(r);
        if (me == null) return fail(-1, "请先登录");
        List<Map<String, Object>> normal = new ArrayList<>(), official = new ArrayList<>();
        for (Room room : store.rooms()) {
            if (!room.isMember(me.accountId)) continue;
            (room.type == 0 ? official : normal).add(room(room, me));
        }
        return ok("成功").data("normalGroups", normal).data("officialGroups", official);
    }

    // ---------------------------------------------------------------- creating

    /** jid. data {createdGroupCount}: common groups the user owns. */
    private Reply createdCount(Request r) {
        User u = store.userByJid(r.param("jid"));
        if (u == null) u = me(r);
        if (u == null) return fail(-1, "用户不存在");
        return ok("成功").data("createdGroupCount", ownedCommonGroups(u));
    }

    /** naturalName, lat, lon, address, description, type, tag, pguid, sortId, imageFiles. */
    private Reply create(Request r) {
        User me = me(r);
        if (me == null) return fail(-1, "请先登录");
        String name = r.param("naturalName", "");
        if (name.isEmpty()) return fail(-2, "请填写群名称");
        if (ownedCommonGroups(me) >= 1) return fail(-3, "对不起，当前仅支持一人创建一个群");
        Room room = store.createRoom(1, name, me.accountId);
        synchronized (store) {
            room.description = r.param("description");
            room.address = r.param("address");
            room.lat = r.param("lat");
            room.lon = r.param("lon");
            room.pguid = r.param("pguid");
            String rule = r.param("tag");
            room.tag = "null".equals(rule) ? null : rule;
            int sortId = r.intParam("sortId", 0);
            room.sortId = sortId > 0 ? sortId : null;
            List<Upload> files = r.files("imageFiles");
            if (!files.isEmpty()) room.avatar = files.get(0).path;
        }
        return ok("创建成功").data("roomInfo", room(room, me));
    }

    // ---------------------------------------------------------------- viewing

    /** roomId. data {roomInfo}. */
    private Reply get(Request r) {
        Room room = store.room(r.param("roomId"));
        if (room == null) return fail(-1, "群不存在");
        return ok("成功").data("roomInfo", room(room, me(r)));
    }

    /** roomId. data {roomExtraInfo}: member avatars, backgrounds, album images, counts, joined. */
    private Reply extra(Request r) {
        Room room = store.room(r.param("roomId"));
        if (room == null) return fail(-1, "群不存在");
        return ok("成功").data("roomExtraInfo", room(room, me(r)));
    }

    /** roomId. data {memberInfo}: the caller's membership (memberType, nickName) in the room. */
    private Reply memberInfo(Request r) {
        Room room = store.room(r.param("roomId"));
        User me = me(r);
        if (room == null || me == null) return fail(-1, "群不存在");
        Map<String, Object> info = room(room, me);
        synchronized (store) {
            Member m = room.members.get(me.accountId);
            if (m == null) return fail(-2, "你不是该群成员");
            info.put("nickName", m.nickName == null ? me.nickname : m.nickName);
            info.put("nick", info.get("nickName"));
            info.put("joinTime", m.joinTime);
        }
        return ok("成功").data("memberInfo", info);
    }

    // ---------------------------------------------------------------- joining and members

    /** roomId. A common group keeps the application for its owner; an official group lets a member pass. */
    private Reply apply(Request r) {
        Room room = store.room(r.param("roomId"));
        User me = me(r);
        if (room == null || me == null) return fail(-1, "群不存在");
        synchronized (store) {
            if (room.type == 0) {
                if (!room.isMember(me.accountId)) return fail(2, "请先加入该车友会");
                return ok("已加入该车友会");
            }
            if (room.isMember(me.accountId)) return fail(2, "你已经是该群成员");
            room.applicants.add(me.accountId);
        }
        Member owner = room.owner();
        if (owner != null) store.addNotice(owner.accountId, me.accountId, 21, room.id, me.nickname + "申请加入群：" + room.naturalName);
        return ok("申请已发送，请等待群主审核");
    }

    /** roomId, toJid (the applicant), attitude (0 accept, 1 refuse). Only the owner answers. */
    private Reply confirm(Request r) {
        Room room = store.room(r.param("roomId"));
        User me = me(r);
        User applicant = store.userByJid(r.param("toJid"));
        if (room == null || me == null || applicant == null) return fail(-1, "群不存在");
        boolean accept = "0".equals(r.param("attitude"));
        synchronized (store) {
            Member owner = room.owner();
            if (owner == null || owner.accountId != me.accountId) return fail(-2, "只有群主可以审核");
            if (!room.applicants.remove(applicant.accountId)) return fail(-3, "没有该申请");
            if (accept) store.addMember(room, applicant.accountId, 2);
        }
        store.addNotice(applicant.accountId, me.accountId, accept ? 22 : 23, room.id,
                (accept ? "群主同意你加入群：" : "群主拒绝你加入群：") + room.naturalName);
        return ok(accept ? "已同意" : "已拒绝");
    }

    /** roomId. Joins an official group as a member. */
    private Reply directJoin(Request r) {
        Room room = store.room(r.param("roomId"));
        User me = me(r);
        if (room == null || me == null) return fail(-1, "群不存在");
        if (room.type != 0) return fail(-2, "该群需要群主审核");
        synchronized (store) {
            if (!room.isMember(me.accountId)) {
                // The first member of a club without a president takes the role.
                store.addMember(room, me.accountId, room.owner() == null ? 0 : 2);
            }
        }
        return ok("加入成功");
    }

    /** roomId, startIndex, pageSize. data {ownerList, adminList, memberList, individualList}. */
    private Reply members(Request r) {
        Room room = store.room(r.param("roomId"));
        if (room == null) return fail(-1, "群不存在");
        List<Map<String, Object>> owners = new ArrayList<>(), admins = new ArrayList<>(), plain = new ArrayList<>(),
                all = new ArrayList<>();
        synchronized (store) {
            for (Member m : room.members.values()) {
                Map<String, Object> ind = member(room, m);
                (m.memberType == 0 ? owners : m.memberType == 1 ? admins : plain).add(ind);
                all.add(ind);
            }
        }
        return ok("成功").data("ownerList", owners).data("adminList", admins)
                .data("memberList", page(plain, r.intParam("startIndex", 0), r.intParam("pageSize", 50)))
                .data("individualList", all);
    }

    /** roomId, jid. The owner removes a member. */
    private Reply kick(Request r) {
        Room room = store.room(r.param("roomId"));
        User me = me(r);
        User who = store.userByJid(r.param("jid"));
        if (room == null || me == null || who == null) return fail(-1, "群不存在");
        synchronized (store) {
            Member mine = room.members.get(me.accountId);
            if (mine == null || mine.memberType != 0) return fail(-2, "只有群主可以移除成员");
            if (who.accountId == me.accountId) return fail(-3, "不能移除自己");
            if (room.members.remove(who.accountId) == null) return fail(-4, "该用户不是群成员");
        }
        store.addNotice(who.accountId, me.accountId, 24, room.id, "你已被移出群：" + room.naturalName);
        return ok("已移除");
    }

    /** roomId. data {inviteFriends}: the caller's friends who are not in the room. */
    private Reply inviteCandidates(Request r) {
        Room room = store.room(r.param("roomId"));
        User me = me(r);
        if (room == null || me == null) return fail(-1, "群不存在");
        List<Map<String, Object>> l = new ArrayList<>();
        for (User f : store.friends(me.accountId)) if (!room.isMember(f.accountId)) l.add(individual(f));
        return ok("成功").data("inviteFriends", l);
    }

    /** roomId, toJid ("a,b"). A member brings friends in. data {inviteFriends}: those added. */
    private Reply invite(Request r) {
        Room room = store.room(r.param("roomId"));
        User me = me(r);
        if (room == null || me == null) return fail(-1, "群不存在");
        if (!room.isMember(me.accountId)) return fail(-2, "你不是该群成员");
        List<Map<String, Object>> added = new ArrayList<>();
        for (String jid : r.param("toJid", "").split(",")) {
            User f = store.userByJid(jid.trim());
            if (f == null || !store.friends(me.accountId).contains(f)) continue;
            synchronized (store) {
                if (room.isMember(f.accountId)) continue;
                store.addMember(room, f.accountId, 2);
            }
            store.addNotice(f.accountId, me.accountId, 28, room.id, me.nickname + "邀请你加入群：" + room.naturalName);
            added.add(individual(f));
        }
        if (added.isEmpty()) return fail(-3, "请选择要邀请的好友");
        return ok("邀请成功").data("inviteFriends", added);
    }

    /** roomId. A member leaves; the owner of a common group must disband it instead. */
    private Reply quit(Request r) {
        Room room = store.room(r.param("roomId"));
        User me = me(r);
        if (room == null || me == null) return fail(-1, "群不存在");
        synchronized (store) {
            Member m = room.members.get(me.accountId);
            if (m == null) return fail(-2, "你不是该群成员");
            if (room.type == 1 && m.memberType == 0) return fail(-3, "群主不能退出，请解散该群");
            room.members.remove(me.accountId);
        }
        Member owner = room.owner();
        if (owner != null) store.addNotice(owner.accountId, me.accountId, 25, room.id, me.nickname + "退出了群：" + room.naturalName);
        return ok("已退出");
    }

    /** roomId. The owner disbands a common group. */
    private Reply destroy(Request r) {
        Room room = store.room(r.param("roomId"));
        User me = me(r);
        if (room == null || me == null) return fail(-1, "群不存在");
        Member owner = room.owner();
        if (room.type != 1 || owner == null || owner.accountId != me.accountId) return fail(-2, "只有群主可以解散该群");
        List<Integer> others = new ArrayList<>(room.members.keySet());
        store.destroyRoom(room.id);
        for (Integer id : others) if (id != me.accountId) store.addNotice(id, me.accountId, 26, room.id, "群已解散：" + room.naturalName);
        return ok("群已解散");
    }

    /**
     * roomId, jid, nickName, memberType? The caller's own nickname in the room, or (president of an
     * official group) another member's role (at most 3 vice-presidents).
     */
    private Reply memberUpdate(Request r) {
        Room room = store.room(r.param("roomId"));
        User me = me(r);
        if (room == null || me == null) return fail(-1, "群不存在");
        User who = store.userByJid(r.param("jid"));
        if (who == null) who = me;
        synchronized (store) {
            Member target = room.members.get(who.accountId);
            if (target == null) return fail(-2, "该用户不是群成员");
            String type = r.param("memberType");
            if (who.accountId != me.accountId) {
                // another member: only the president sets roles
                Member mine = room.members.get(me.accountId);
                if (type == null || type.isEmpty() || mine == null || mine.memberType != 0) return fail(-3, "只有会长可以设置副会长");
                int role = Integer.parseInt(type);
                if (role == 1 && admins(room) >= 3) return fail(-4, "副会长已满3位");
                target.memberType = role;
                room.roleApplications.remove(who.accountId);
            }
            String nick = r.param("nickName");
            if (nick != null && nick.length() > 16) return fail(-5, "群昵称长度应为1-16个字符");
            if (nick != null && !nick.isEmpty() && !"null".equals(nick)) target.nickName = nick;
        }
        return ok("修改成功");
    }

    // ---------------------------------------------------------------- official roles

    /** roomId, content, carSeriesId. A member applies to be president (0) or vice-president (1). */
    private Reply roleApply(Request r, int memberType) {
        Room room = store.room(r.param("roomId"));
        User me = me(r);
        if (room == null || me == null) return fail(-1, "群不存在");
        synchronized (store) {
            Member m = room.members.get(me.accountId);
            if (m == null) return fail(-2, "请先加入该车友会");
            if (m.memberType <= memberType) return fail(-3, memberType == 0 ? "你已经是会长" : "你已经是副会长或会长");
            if (memberType == 0 && room.owner() != null) return fail(-4, "该车友会已有会长");
            room.roleApplications.put(me.accountId, new String[]{String.valueOf(memberType), r.param("content", ""),
                    String.valueOf(System.currentTimeMillis())});
        }
        Member president = room.owner();
        if (memberType == 1 && president != null)
            store.addNotice(president.accountId, me.accountId, 29, room.id, me.nickname + "申请成为副会长：" + room.naturalName);
        return ok("申请已提交，请等待审核");
    }

    /** roomId. data {admins (vice-presidents), applyAdminList (members who applied to be one)}. */
    private Reply admins(Request r) {
        Room room = store.room(r.param("roomId"));
        if (room == null) return fail(-1, "群不存在");
        List<Map<String, Object>> admins = new ArrayList<>(), applied = new ArrayList<>();
        synchronized (store) {
            for (Member m : room.members.values()) if (m.memberType == 1) admins.add(member(room, m));
            for (Map.Entry<Integer, String[]> e : room.roleApplications.entrySet()) {
                Member m = room.members.get(e.getKey());
                if (m != null && "1".equals(e.getValue()[0])) {
                    Map<String, Object> ind = member(room, m);
                    ind.put("content", e.getValue()[1]);
                    ind.put("creationTime", Long.parseLong(e.getValue()[2]));
                    applied.add(ind);
                }
            }
        }
        return ok("成功").data("admins", admins).data("applyAdminList", applied);
    }

    // ---------------------------------------------------------------- editing

    /** roomId, naturalName?, address?, description?, pguid?, imageFiles? (the avatar). Owner or president only. */
    private Reply update(Request r) {
        Room room = store.room(r.param("roomId"));
        User me = me(r);
        if (room == null || me == null) return fail(-1, "群不存在");
        synchronized (store) {
            Member m = room.members.get(me.accountId);
            if (m == null || m.memberType != 0) return fail(-2, "只有群主可以修改群资料");
            String v;
            if ((v = r.param("naturalName")) != null && !v.isEmpty()) room.naturalName = v;
            if ((v = r.param("address")) != null && !v.isEmpty()) room.address = v;
            if ((v = r.param("description")) != null) room.description = v;
            if ((v = r.param("pguid")) != null && !v.isEmpty()) room.pguid = v;
            List<Upload> files = r.files("imageFiles");
            if (!files.isEmpty()) room.avatar = files.get(0).path;
        }
        for (Integer id : new ArrayList<>(room.members.keySet()))
            if (id != me.accountId) store.addNotice(id, me.accountId, 27, room.id, "群资料已更新：" + room.naturalName);
        return ok("修改成功").data("roomInfo", room(room, me));
    }

    /** roomId, imageFiles. Adds background images (at most 3 are kept). data {backgroundImageList}. */
    private Reply addBackgrounds(Request r) {
        Room room = store.room(r.param("roomId"));
        User me = me(r);
        if (room == null || me == null) return fail(-1, "群不存在");
        List<Upload> files = r.allFiles();
        if (files.isEmpty()) return fail(-2, "没有收到图片");
        synchronized (store) {
            Member m = room.members.get(me.accountId);
            if (m == null || m.memberType != 0) return fail(-3, "只有群主可以修改背景图片");
            for (Upload f : files) room.backgrounds.add(store.newImage(me.accountId, f.path));
            while (room.backgrounds.size() > 3) room.backgrounds.remove(0);
        }
        return ok("上传成功").data("backgroundImageList", backgrounds(room));
    }

    /** roomId. data {backgroundList, backgroundImageList}. */
    private Reply backgroundList(Request r) {
        Room room = store.room(r.param("roomId"));
        if (room == null) return fail(-1, "群不存在");
        List<Map<String, Object>> l = backgrounds(room);
        return ok("成功").data("backgroundList", l).data("backgroundImageList", l);
    }

    /** roomId, backgroundIds ("1,2"). */
    private Reply deleteBackgrounds(Request r) {
        Room room = store.room(r.param("roomId"));
        User me = me(r);
        if (room == null || me == null) return fail(-1, "群不存在");
        List<Integer> ids = Store.parseIds(r.param("backgroundIds"));
        synchronized (store) {
            Member m = room.members.get(me.accountId);
            if (m == null || m.memberType != 0) return fail(-2, "只有群主可以删除背景图片");
            room.backgrounds.removeIf(i -> ids.contains(i.id));
        }
        return ok("删除成功");
    }

    // ---------------------------------------------------------------- albums

    /** roomId, name, imageFiles. A member creates an album with its first photos. data {album}. */
    private Reply albumAdd(Request r) {
        Room room = store.room(r.param("roomId"));
        User me = me(r);
        if (room == null || me == null) return fail(-1, "群不存在");
        if (!room.isMember(me.accountId)) return fail(-2, "你不是该群成员");
        String name = r.param("name", "");
        if (name.isEmpty()) return fail(-3, "请填写相册名称");
        Album a = store.addAlbum(room, me.accountId, name);
        synchronized (store) {
            for (Upload f : r.allFiles()) a.photos.add(store.newImage(me.accountId, f.path));
        }
        return ok("创建成功").data("album", album(a));
    }

    /** roomId, startIndex, fetchSize, isAll. data {albumList, totalRecords}: newest first. */
    private Reply albumList(Request r) {
        Room room = store.room(r.param("roomId"));
        if (room == null) return fail(-1, "群不存在");
        List<Map<String, Object>> l = new ArrayList<>();
        synchronized (store) {
            for (int i = room.albums.size() - 1; i >= 0; i--) l.add(album(room.albums.get(i)));
        }
        int size = r.intParam("fetchSize", 20);
        return ok("成功").data("albumList", page(l, r.intParam("startIndex", 0), size))
                .data("totalRecords", l.size());
    }

    /** albumId, imageFiles. data {attachmentList}: the photos added. */
    private Reply photoAdd(Request r) {
        Album a = store.album(r.intParam("albumId", -1));
        User me = me(r);
        if (a == null || me == null) return fail(-1, "相册不存在");
        Room room = store.room(a.roomId);
        if (room == null || !room.isMember(me.accountId)) return fail(-2, "你不是该群成员");
        List<Map<String, Object>> added = new ArrayList<>();
        synchronized (store) {
            for (Upload f : r.allFiles()) {
                Image i = store.newImage(me.accountId, f.path);
                a.photos.add(i);
                added.add(photo(a, i));
            }
        }
        if (added.isEmpty()) return fail(-3, "没有收到图片");
        return ok("上传成功").data("attachmentList", added);
    }

    /** albumId, startIndex, fetchSize. data {attachmentList, totalRecords}. */
    private Reply photoList(Request r) {
        Album a = store.album(r.intParam("albumId", -1));
        if (a == null) return fail(-1, "相册不存在");
        List<Map<String, Object>> l = new ArrayList<>();
        synchronized (store) {
            for (Image i : a.photos) l.add(photo(a, i));
        }
        return ok("成功").data("attachmentList", page(l, r.intParam("startIndex", 0), r.intParam("fetchSize", 50)))
                .data("totalRecords", l.size());
    }

    /** albumId. The album's creator or the room's owner deletes it. */
    private Reply albumDelete(Request r) {
        Album a = store.album(r.intParam("albumId", -1));
        User me = me(r);
        if (a == null || me == null) return fail(-1, "相册不存在");
        Room room = store.room(a.roomId);
        synchronized (store) {
            if (!mayDelete(room, me, a.creatorAccountId)) return fail(-2, "没有删除权限");
            room.albums.remove(a);
        }
        return ok("删除成功");
    }

    /** attachmentIds ("1,2"). Photos their uploader or the room's owner may delete. */
    private Reply photoDelete(Request r) {
        User me = me(r);
        if (me == null) return fail(-1, "请先登录");
        List<Integer> ids = Store.parseIds(r.param("attachmentIds"));
        int removed = 0;
        synchronized (store) {
            for (Room room : store.rooms())
                for (Album a : room.albums)
                    for (Image i : new ArrayList<>(a.photos))
                        if (ids.contains(i.id) && mayDelete(room, me, i.creatorAccountId)) {
                            a.photos.remove(i);
                            removed++;
                        }
        }
        return removed == 0 ? fail(-2, "没有可删除的照片") : ok("删除成功");
    }

    // ---------------------------------------------------------------- shapes

    /** GroupRoomVO as the viewer sees it (joined, memberType). */
    private Map<String, Object> room(Room room, User viewer) {
        synchronized (store) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("roomId", room.id);
            m.put("id", room.id);
            m.put("type", room.type);
            m.put("jid", room.jid());
            m.put("name", room.naturalName);
            m.put("naturalName", room.naturalName);
            m.put("description", room.description);
            m.put("address", room.address);
            m.put("roomLat", room.lat);
            m.put("roomLon", room.lon);
            m.put("avatar", room.avatar);
            m.put("sortId", room.sortId);
            if (room.sortId != null) {
                for (Map<String, Object> i : Dictionary.industries())
                    if (((Number) i.get("id")).intValue() == room.sortId) m.put("sortName", i.get("name"));
            }
            m.put("carSeriesId", room.carSeriesId);
            if (room.carSeriesId != null) {
                Map<String, Object> s = Dictionary.seriesById(room.carSeriesId);
                if (s != null) {
                    m.put("carBrandId", s.get("brandId"));
                    Map<String, Object> b = Dictionary.brand(((Number) s.get("brandId")).intValue());
                    if (b != null) m.put("carBrandLogo", b.get("logo"));
                }
            }
            m.put("creationTime", room.creationTime);
            m.put("totalMembers", room.members.size());
            m.put("size", SIZE);
            Member owner = room.owner();
            if (owner != null) {
                User o = store.user(owner.accountId);
                m.put("creatorAccountId", o.accountId);
                m.put("creatorJid", o.jid());
                m.put("creatorDisplayName", o.nickname);
                m.put("creatorAvatar", o.avatar);
                m.put("owner", member(room, owner));
                List<Map<String, Object>> owners = new ArrayList<>();
                owners.add(member(room, owner));
                m.put("admins", owners);
            } else {
                m.put("creatorJid", "");
            }
            List<Map<String, Object>> vice = new ArrayList<>();
            Map<String, String> avatars = new LinkedHashMap<>();
            for (Member mm : room.members.values()) {
                User u = store.user(mm.accountId);
                if (mm.memberType == 1) vice.add(member(room, mm));
                avatars.put(u.jid(), u.avatar == null ? "" : u.avatar);
            }
            m.put("adminList", vice);
            m.put("memberMap", avatars);
            Map<String, String> bg = new LinkedHashMap<>();
            List<String> bgList = new ArrayList<>();
            for (Image i : room.backgrounds) {
                bg.put(String.valueOf(i.id), i.path);
                bgList.add(i.path);
            }
            m.put("backgroundImageMap", bg);
            m.put("backgroundImageList", bgList);
            if (!bgList.isEmpty()) m.put("backGroundAvatar", bgList.get(0));
            m.put("noticeCount", 0);
            m.put("albumCount", room.albums.size());
            List<String> images = new ArrayList<>();
            for (int a = room.albums.size() - 1; a >= 0 && images.size() < 4; a--)
                for (Image i : room.albums.get(a).photos) if (images.size() < 4) images.add(i.path);
            m.put("albumImageList", images);
            Member mine = viewer == null ? null : room.members.get(viewer.accountId);
            m.put("joined", mine == null ? 0 : 1);
            m.put("memberType", mine == null ? null : mine.memberType);
            if (viewer != null && room.lat != null && viewer.lat != null) m.put("distanceForMeKm", distance(room, viewer));
            return m;
        }
    }

    /** IndividualVO of a room member, with memberType and the nickname in the room. */
    private Map<String, Object> member(Room room, Member m) {
        Map<String, Object> ind = individual(store.user(m.accountId));
        ind.put("roomId", room.id);
        ind.put("memberType", m.memberType);
        if (m.nickName != null) ind.put("nickName", m.nickName);
        return ind;
    }

    private Map<String, Object> individual(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userAccountId", String.valueOf(u.accountId));
        m.put("userId", u.accountId);
        m.put("jid", u.jid());
        m.put("displayName", u.nickname);
        m.put("nickName", u.nickname);
        m.put("avatar", u.avatar);
        m.put("sex", u.sex);
        m.put("signature", u.signature);
        m.put("isCertificated", 0);
        m.put("carOwnerCertFlag", 0);
        m.put("occupationCertFlag", 0);
        m.put("isNiuRen", 0);
        m.put("creationTime", u.creationTime);
        return m;
    }

    private List<Map<String, Object>> backgrounds(Room room) {
        List<Map<String, Object>> l = new ArrayList<>();
        synchronized (store) {
            for (Image i : room.backgrounds) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", i.id);
                m.put("roomId", room.id);
                m.put("fullPath", i.path);
                m.put("avatar", i.path);
                m.put("creationTime", i.creationTime);
                l.add(m);
            }
        }
        return l;
    }

    /** An album as GroupRoomVO: id, name, count, its photos (attachmentList), cover, creator, last update. */
    private Map<String, Object> album(Album a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("roomId", a.roomId);
        m.put("name", a.name);
        m.put("count", a.photos.size());
        m.put("imageCount", a.photos.size());
        m.put("creationTime", a.creationTime);
        m.put("creatorAccountId", a.creatorAccountId);
        User c = store.user(a.creatorAccountId);
        if (c != null) {
            m.put("creatorJid", c.jid());
            m.put("creatorDisplayName", c.nickname);
            m.put("creatorAvatar", c.avatar);
        }
        long last = a.creationTime;
        List<Map<String, Object>> photos = new ArrayList<>();
        for (Image i : a.photos) {
            photos.add(photo(a, i));
            last = Math.max(last, i.creationTime);
        }
        m.put("attachmentList", photos);
        m.put("lastUpdationTime", last);
        if (!a.photos.isEmpty()) m.put("fullPath", a.photos.get(a.photos.size() - 1).path);
        return m;
    }

    /** GroupPhoteVo. */
    private Map<String, Object> photo(Album a, Image i) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", i.id);
        m.put("albumId", a.id);
        m.put("creationTime", i.creationTime);
        m.put("creatorAccountId", i.creatorAccountId);
        m.put("fullPath", i.path);
        m.put("previewFullPath", i.path);
        return m;
    }

    // ---------------------------------------------------------------- helpers

    private User me(Request r) {
        return store.sessionUser(r.apiToken());
    }

    private List<Room> rooms(int type) {
        List<Room> l = new ArrayList<>();
        for (Room room : store.rooms()) if (room.type == type) l.add(room);
        return l;
    }

    private int ownedCommonGroups(User u) {
        int n = 0;
        for (Room room : rooms(1)) {
            Member o = room.owner();
            if (o != null && o.accountId == u.accountId) n++;
        }
        return n;
    }

    private static int admins(Room room) {
        int n = 0;
        for (Member m : room.members.values()) if (m.memberType == 1) n++;
        return n;
    }

    private boolean mayDelete(Room room, User me, int creatorAccountId) {
        if (creatorAccountId == me.accountId) return true;
        Member m = room == null ? null : room.members.get(me.accountId);
        return m != null && m.memberType == 0;
    }

    private static boolean contains(String s, String part) {
        return s != null && s.contains(part);
    }

    private static <T> List<T> page(List<T> l, int start, int size) {
        if (start < 0) start = 0;
        if (size <= 0) size = l.size();
        return new ArrayList<>(l.subList(Math.min(start, l.size()), Math.min(start + size, l.size())));
    }

    private static String distance(Room room, User viewer) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(room.lat)), lat2 = Math.toRadians(Double.parseDouble(viewer.lat));
            double dLon = Math.toRadians(Double.parseDouble(room.lon) - Double.parseDouble(viewer.lon));
            double d = Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLon)));
            return String.format("%.2f", d * 6371.0);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
