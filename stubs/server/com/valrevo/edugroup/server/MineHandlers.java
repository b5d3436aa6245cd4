/* Part of the backend stand-in (see BackendServer): the endpoints of the MINE tab part: profile, account and security, organisation switch and join, messages. */
package com.valrevo.edugroup.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/*
 * Tables of this part (besides the shared user, session, org, member): message (system messages:
 * messageType inv = staff invitation letter, bind = an organisation asks to take the recipient's
 * organisation as its branch; messageRecipient = userId, messageSender = orgId, targetOrgId for
 * bind, posts for inv, messageStatus 1 unread, 2 read, 3 handled, 0 expired), smsCode (mobilePhone,
 * optionType, code; shared with the login part), memberEduExp, memberApply (applications to join, read by the application
 * lists), pushToken, feedback, area and
 * version (reference data the server holds), post (jobs).
 * Some paths here are called by other parts' screens too (userInfo, orgInvite, area, posts,
 * versions); each path has this one owner. userOrgList?sorting=true is answered here for
 * StartHandlers, which owns the path.
 */
final class MineHandlers {
    private static final Random RANDOM = new Random();

    private MineHandlers() {
    }

    static void register(BackendServer s) {
        Db db = s.db;
        seed(db);
        s.on("/organization/orgUser/userInfo", r -> Json.ok(userInfo(r)));
        s.on("/organization/orgUser/updateUserInfo", r -> {
            Map<String, Object> user = r.user();
            for (String k : new String[]{"nickName", "portraitAddress", "gender", "cityCode"}) {
                if (r.str(k) != null) {
                    user.put(k, r.str(k));
                }
            }
            if (r.str("nickName") != null && r.str("nickName").trim().isEmpty()) {
                throw new BackendServer.Fail(400, "昵称不能为空");
            }
            if (r.str("cityCode") != null) {
                Map<String, Object> city = knownArea(db, r.str("cityCode"));
                user.put("cityName", city.get("name"));
                user.put("parentName", city.get("parentName"));
            }
            return Json.ok(user(user));
        });
        s.on("/common/area/province", r -> Json.ok(db.where("area", a -> a.get("parentCode") == null)));
        s.on("/common/area/getSubArea", r -> Json.ok(db.where("area", "parentCode", r.need("code"))));
        s.on("/push/push/addToken", r -> {
            r.user();
            db.delete("pushToken", t -> Db.same(t.get("deviceToken"), r.str("deviceToken")));
            return Json.ok(db.insert("pushToken", Json.map("orgId", r.str("orgId"), "userId", r.str("userId"),
                    "deviceType", r.str("deviceType"), "deviceToken", r.str("deviceToken"), "appType", r.str("appType"))));
        });
        s.on("/organization/orgUser/switchAccount", r -> {
            r.user();
            Map<String, Object> session = db.find("session", "token", r.token);
            for (String k : new String[]{"operatingSystem", "systemVersion", "appVersion", "deviceToken"}) {
                session.put(k, r.str(k));
            }
            return Json.ok();
        });
        s.on("/organization/orgUser/quit", r -> {
            r.user();
            db.delete("session", x -> Db.same(x.get("token"), r.token));
            if (r.str("deviceToken") != null && !r.str("deviceToken").isEmpty()) {
                db.delete("pushToken", t -> Db.same(t.get("deviceToken"), r.str("deviceToken")));
            }
            return Json.ok();
        });
        s.on("/organization/orgUser/feedback", r -> {
            Map<String, Object> user = r.user();
            return Json.ok(db.insert("feedback", Json.map("userId", user.get("id"), "content", r.need("content"), "createTime", Json.now())));
        });

        // Invitation code, jobs and labels, applying to join
        s.on("/organization/org/orgInvite", r -> {
            Map<String, Object> user = r.user();
            // the code is the id the invitation QR carries (getURLofQR: the organisation's id)
            Map<String, Object> org = db.find("org", "id", r.need("code"));
            if (org == null) {
                throw new BackendServer.Fail(400, "邀请码已失效");
            }
            Map<String, Object> member = member(db, user.get("id"), org.get("id"));
            return Json.ok(Json.map("id", org.get("id"), "orgName", org.get("orgName"), "logoFile", org.get("logoFile"),
                    "orgAddress", org.get("orgAddress"), "orgNumber", org.get("orgNumber") == null ? org.get("id") : org.get("orgNumber"),
                    "isMember", String.valueOf(member != null), "memberId", member == null ? null : member.get("id")));
        });
        s.on("/organization/post/getPosts", r -> {
            r.user();
            return Json.ok(db.table("post"));
        });
        s.on("/organization/memberApply/userApplyIntoOrg", r -> {
            Map<String, Object> user = r.user();
            Object orgId = r.need("orgId");
            if (db.find("org", "id", orgId) == null) {
                throw new BackendServer.Fail(400, "机构不存在");
            }
            if (member(db, user.get("id"), orgId) != null) {
                throw new BackendServer.Fail(400, "您已是该机构的成员");
            }
            Map<String, Object> apply = db.insert("memberApply", Json.map("orgId", orgId, "userId", user.get("id"), "remarkName", r.need("remarkName"),
                    "message", r.str("message"), "idNo", r.need("idNo"), "phone", r.need("phone"), "targetPost", r.str("postIds"), "targetLabel", r.str("labelIds"), "applyStatus", 1,
                    "applyTime", Json.now()));
            // the organisation assistant tells the organisation's staff (chat stand-in: at once as 300686, and in 300682/300683)
            long time = System.currentTimeMillis();
            Map<String, Object> note = db.insert("pushMessage", Json.map("orgid", orgId, "pushflag", 20015, "applyId", String.valueOf(apply.get("id")),
                    "nickName", r.need("remarkName"), "portraitAddress", user.get("portraitAddress"), "optionTime", time, "sendTime", time, "status", 0));
            ChatServer.toOrg(db, orgId, 300686, pushRow(note));
            return done("申请已提交，请等待机构审核");
        });

        // Job profile and education history
        s.on("/organization/member/getMemberEduExpList", r -> {
            r.user();
            return Json.ok(eduExps(db, r.need("memberId")));
        });
        s.on("/organization/member/addMemberEduExp", r -> {
            r.user();
            if (db.find("member", "id", r.need("memberId")) == null) {
                throw new BackendServer.Fail(400, "员工不存在");
            }
            return Json.ok(db.insert("memberEduExp", Json.map("memberId", r.need("memberId"), "school", r.need("school"),
                    "entranceTime", r.need("entranceTime"), "graduationTime", r.need("graduationTime"))));
        });
        s.on("/organization/member/updateMemberEduExp", r -> {
            r.user();
            Map<String, Object> e = eduExp(db, r.need("memberEduExpId"));
            e.put("school", r.need("school"));
            e.put("entranceTime", r.need("entranceTime"));
            e.put("graduationTime", r.need("graduationTime"));
            return Json.ok(e);
        });
        s.on("/organization/member/deleteMemberEduExp", r -> {
            r.user();
            Object id = eduExp(db, r.need("memberEduExpId")).get("id");
            db.delete("memberEduExp", e -> Db.same(e.get("id"), id));
            return Json.ok();
        });

        // System messages
        s.on("/organization/orgUser/unreadMessageNum", r -> {
            Object userId = r.user().get("id");
            int inv = 0;
            int bind = 0;
            for (Map<String, Object> m : db.where("message", "messageRecipient", userId)) {
                if (Db.same(m.get("messageStatus"), 1)) {
                    if ("inv".equals(m.get("messageType"))) {
                        inv++;
                    } else if ("bind".equals(m.get("messageType"))) {
                        bind++;
                    }
                }
            }
            return Json.ok(Json.map("inv", inv, "bind", bind, "all", inv + bind));
        });
        s.on("/organization/orgUser/message", r -> {
            Object userId = r.user().get("id");
            List<Map<String, Object>> rows = db.where("message", m -> Db.same(m.get("messageRecipient"), userId)
                    && Db.same(m.get("messageType"), r.str("messageType")));
            rows.sort((a, b) -> Long.compare(sent(b), sent(a)));
            int page = (int) r.num("page", 1);
            int size = (int) r.num("pageSize", 10);
            List<Map<String, Object>> out = new ArrayList<>();
            long dayStart = dayStart(System.currentTimeMillis());
            for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
                Map<String, Object> m = Json.map();
                m.putAll(rows.get(i));
                long sent = sent(m);
                m.put("today", sent >= dayStart);
                m.put("moreThreeDays", sent < dayStart - 2 * 86400000L);
                m.put("senderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(sent)));
                shown(db, m);
                out.add(m);
            }
            return Json.ok(Json.map("data", out, "totalCount", rows.size(), "currentPage", page, "pageSize", size,
                    "totalPage", (rows.size() + size - 1) / size, "offset", (page - 1) * size));
        });
        s.on("/organization/orgUser/alreadyReadMessage", r -> {
            Object userId = r.user().get("id");
            for (Map<String, Object> m : db.where("message", "messageRecipient", userId)) {
                if (Db.same(m.get("messageType"), r.need("messageType")) && Db.same(m.get("messageStatus"), 1)) {
                    m.put("messageStatus", 2);
                }
            }
            return Json.ok();
        });
        s.on("/organization/orgUser/alreadyReadMessageById", r -> {
            Object userId = r.user().get("id");
            for (String id : r.need("ids").split(",")) {
                Map<String, Object> m = db.find("message", "id", id.trim());
                if (m != null && Db.same(m.get("messageRecipient"), userId) && Db.same(m.get("messageStatus"), 1)) {
                    m.put("messageStatus", 2);
                }
            }
            return Json.ok();
        });
        s.on("/organization/member/agreeInvitationLetter", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> m = openMessage(r, "inv");
            Object orgId = m.get("messageSender");
            Map<String, Object> member = member(db, user.get("id"), orgId);
            if (member == null) {
                member = db.insert("member", Json.map("userId", user.get("id"), "orgId", orgId, "createTime", Json.now()));
            }
            member.put("realName", r.need("realName"));
            member.put("idNo", r.need("idNo"));
            member.put("mobilePhone", r.need("phone"));
            member.put("posts", m.get("posts"));
            member.put("labels", m.get("labels"));
            member.put("jobCode", jobCode(member));
            handled(m, "agree");
            return Json.ok();
        });
        s.on("/organization/org/agreeBind", r -> {
            Map<String, Object> m = openMessage(r, "bind");
            Map<String, Object> branch = db.find("org", "id", m.get("targetOrgId"));
            if (branch == null) {
                throw new BackendServer.Fail(400, "机构不存在");
            }
            if (branch(branch)) {
                throw new BackendServer.Fail(400, "该机构已是其他机构的分校");
            }
            branch.put("parentId", m.get("messageSender"));
            branch.put("orgBranch", true);
            handled(m, "agree");
            return Json.ok();
        });
        s.on("/organization/org/rejectOrgBind", r -> {
            handled(openMessage(r, "bind"), "reject");
            return done("已拒绝");
        });

        // Password and phone
        s.on("/organization/orgUser/sendSmsCode", r -> {
            Map<String, Object> user = r.user();
            String phone = r.need("phone");
            String type = r.need("optionType");
            Map<String, Object> owner = db.find("user", "mobilePhone", phone);
            if ("retrieve".equals(type) && (owner == null || !Db.same(owner.get("id"), user.get("id")))) {
                throw new BackendServer.Fail(400, "该手机号未绑定当前账号");
            }
            if ("change_phone".equals(type) && owner != null) {
                throw new BackendServer.Fail(400, "该手机号已被绑定");
            }
            db.delete("smsCode", c -> Db.same(c.get("mobilePhone"), phone) && Db.same(c.get("optionType"), type));
            db.insert("smsCode", Json.map("mobilePhone", phone, "optionType", type, "code", String.format("%06d", RANDOM.nextInt(1000000))));
            return done("验证码已发送");
        });
        s.on("/organization/orgUser/verifyMsgCode", r -> {
            r.user();
            Map<String, Object> code = smsCode(db, r.need("phone"), r.need("optionType"));
            boolean ok = code != null && Db.same(code.get("code"), r.need("msgCode"));
            if (ok && "true".equals(r.str("clean"))) {
                db.delete("smsCode", c -> c == code);
            }
            return Json.ok(Json.map("verifyResult", ok, "verifyMsg", ok ? "验证成功" : "验证码错误"));
        });
        s.on("/organization/orgUser/retrieve", r -> {
            r.user();
            String phone = r.need("phone");
            useCode(db, phone, "retrieve", r.need("msgCode"));
            Map<String, Object> owner = db.find("user", "mobilePhone", phone);
            if (owner == null) {
                throw new BackendServer.Fail(400, "该手机号未注册");
            }
            owner.put("password", r.need("password"));
            return done("密码重置成功");
        });
        s.on("/organization/orgUser/updatePassword", r -> {
            Map<String, Object> user = r.user();
            Object old = user.get("password");
            if (old != null && !"".equals(old) && !Db.same(old, r.str("oldPassword"))) {
                throw new BackendServer.Fail(400, "原密码错误");
            }
            user.put("password", r.need("newPassword"));
            return done("密码修改成功");
        });
        s.on("/organization/orgUser/changePhone", r -> {
            Map<String, Object> user = r.user();
            String phone = r.need("phone");
            useCode(db, phone, "change_phone", r.need("msgCode"));
            if (Db.same(user.get("account"), user.get("mobilePhone"))) {
                user.put("account", phone);
            }
            user.put("mobilePhone", phone);
            return done("手机号修改成功");
        });

        // About: versions
        s.on("/common/version/checkVersion", r -> {
            Map<String, Object> latest = latest(db, r.need("operatingSystem"));
            if (r.str("versionNum") == null) { // the home page's check: it compares the version code itself
                return Json.ok(latest == null ? null : Json.map("lastVersionCode", latest.get("versionCode"), "storeMark", latest.get("storeMark"),
                        "storeVersionAddress", latest.get("downloadAddress"), "versionListThird", new ArrayList<>()));
            }
            if (latest != null && compare(String.valueOf(latest.get("versionNum")), r.need("versionNum")) > 0) {
                return done("发现新版本" + latest.get("versionName"));
            }
            return done("当前已是最新版本");
        });
        s.on("/common/version/versionList", r -> Json.ok(db.where("version", "operatingSystem", r.need("operatingSystem"))));
        s.on("/common/version/versionDetail", r -> {
            Map<String, Object> v = db.find("version", "id", r.need("id"));
            if (v == null) {
                throw new BackendServer.Fail(400, "版本不存在");
            }
            return Json.ok(v);
        });
    }

    /**
     * Chat stand-in 300683 / 300691: a page of the organisation assistant's (pushMessage) or team
     * (teamMessage) messages, oldest first: direction 1 the newest, 0 those before msgid.
     */
    static List<Map<String, Object>> pushPage(Db db, String table, Object orgId, long me, Map<String, Object> data) {
        long before = data.get("msgid") == null ? 0 : ChatServer.lng(data.get("msgid"));
        boolean older = Db.same(data.get("direction"), 0) && before > 0;
        List<Map<String, Object>> rows = db.where(table, m -> Db.same(m.get("orgid"), orgId)
                && (m.get("userno") == null || ChatServer.lng(m.get("userno")) == me)
                && (!older || ChatServer.lng(m.get("id")) < before));
        rows.sort((a, b) -> Long.compare(ChatServer.lng(a.get("sendTime")), ChatServer.lng(b.get("sendTime"))));
        int size = data.get("pagesize") == null ? 20 : (int) ChatServer.lng(data.get("pagesize"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : rows.subList(Math.max(0, rows.size() - size), rows.size())) {
            out.add(pushRow(m));
        }
        return out;
    }

    /** A push or team message as the app's PushMessageInfo reads it. */
    private static Map<String, Object> pushRow(Map<String, Object> m) {
        Map<String, Object> row = Json.map("msgid", m.get("id"));
        row.putAll(m);
        row.remove("readBy");
        return row;
    }

    /** Chat stand-in 300684 / 300692: the user has read them all (read state is kept per user number, readBy). */
    @SuppressWarnings("unchecked")
    static void pushRead(Db db, String table, Object orgId, long me) {
        for (Map<String, Object> m : db.where(table, "orgid", orgId)) {
            if (m.get("userno") == null || ChatServer.lng(m.get("userno")) == me) {
                ((Set<Long>) m.computeIfAbsent("readBy", k -> new HashSet<Long>())).add(me);
            }
        }
    }

    static boolean read(Map<String, Object> m, long me) {
        return m.get("readBy") instanceof Set && ((Set<?>) m.get("readBy")).contains(me);
    }

    /** An application was agreed to or refused: its push messages are handled (status 1), which the organisation's open lists show. */
    static void pushHandled(Db db, Object applyId) {
        for (Map<String, Object> m : db.where("pushMessage", "applyId", applyId)) {
            m.put("status", 1);
            ChatServer.toOrg(db, m.get("orgid"), 300687, pushRow(m));
        }
    }

    /** The region table's row of an area code; a code the table doesn't hold is refused. */
    static Map<String, Object> knownArea(Db db, Object code) {
        Map<String, Object> area = db.find("area", "code", code);
        if (area == null) {
            throw new BackendServer.Fail(400, "地区不存在");
        }
        return area;
    }

    /** Reference data a real server holds before any call: regions, job posts, released versions. */
    private static void seed(Db db) {
        if (db.table("area").isEmpty()) {
            // the Baidu stand-in's place table (stubs/java com.baidu.mapapi.Places) holds the same districts
            // a city or district row carries its centre (lat, lon), where the map's city picker moves the map
            String[][] areas = {{"330000", "浙江省", null}, {"330100", "杭州市", "330000", "30.2741", "120.1551"},
                    {"330200", "宁波市", "330000", "29.8683", "121.5440"},
                    {"320000", "江苏省", null}, {"320100", "南京市", "320000", "32.0603", "118.7969"},
                    {"320500", "苏州市", "320000", "31.2990", "120.5853"},
                    {"370000", "山东省", null}, {"370100", "济南市", "370000", "36.6512", "117.1201"},
                    {"330102", "上城区", "330100", "30.2425", "120.1693"}, {"330105", "拱墅区", "330100", "30.3196", "120.1419"},
                    {"330106", "西湖区", "330100", "30.2728", "120.1313"}, {"330203", "海曙区", "330200", "29.8596", "121.5510"},
                    {"330212", "鄞州区", "330200", "29.8171", "121.5466"}, {"320102", "玄武区", "320100", "32.0486", "118.7979"},
                    {"320104", "秦淮区", "320100", "32.0339", "118.7946"}, {"320506", "吴中区", "320500", "31.2624", "120.6317"},
                    {"320508", "姑苏区", "320500", "31.3118", "120.6174"}, {"370102", "历下区", "370100", "36.6664", "117.0768"},
                    {"370103", "市中区", "370100", "36.6512", "116.9970"}, {"370112", "历城区", "370100", "36.7250", "117.1500"}};
            int order = 0;
            for (String[] a : areas) {
                Map<String, Object> parent = a[2] == null ? null : db.find("area", "code", a[2]);
                db.insert("area", Json.map("name", a[1], "code", a[0], "parentCode", a[2], "parentName", parent == null ? null : parent.get("name"),
                        "internalOrder", order++, "areaLevel", parent == null ? 1 : (Integer) parent.get("areaLevel") + 1,
                        "fullName", parent == null ? a[1] : parent.get("fullName") + a[1],
                        "lat", a.length > 3 ? Double.valueOf(a[3]) : null, "lon", a.length > 3 ? Double.valueOf(a[4]) : null));
            }
        }
        if (db.table("post").isEmpty()) {
            db.insert("post", Json.map("roleName", "管理员", "code", "guanliyuan"));
            db.insert("post", Json.map("roleName", "教师", "code", "jiaoshi"));
            db.insert("post", Json.map("roleName", "客服", "code", "kefu"));
        }
        if (db.table("version").isEmpty()) {
            db.insert("version", Json.map("appName", "edugroup", "operatingSystem", "android", "versionName", "1.0.0",
                    "versionNum", "1.0.0", "versionCode", 1, "newest", "1", "discontinue", "0", "status", 1, "createDate", "2026-01-01", "updateTime", "2026-01-01",
                    "description", "机构管理：班级、课程、员工、学员、签到、财务与客服"));
        }
    }

    private static Map<String, Object> userInfo(Req r) {
        Map<String, Object> user = r.user();
        Object orgId = r.orgId();
        Map<String, Object> org = orgId == null ? null : r.db.find("org", "id", orgId);
        Map<String, Object> member = orgId == null ? null : member(r.db, user.get("id"), orgId);
        Map<String, Object> memberOut = null;
        if (member != null) {
            memberOut = Json.map();
            memberOut.putAll(member);
            memberOut.remove("posts");
            memberOut.remove("labels");
        }
        return Json.map("user", user(user), "member", memberOut, "roles", posts(member),
                "orgMain", org == null ? null : Json.map("id", org.get("id"), "orgName", org.get("orgName"), "orgAddress", org.get("orgAddress"),
                        "cityCode", org.get("cityCode"), "cityName", org.get("cityName"), "orgBranch", branch(org)));
    }

    /** The user as the app's beans read it; userStatus 2 = no login password set yet. */
    private static Map<String, Object> user(Map<String, Object> u) {
        Object password = u.get("password");
        return Json.map("id", u.get("id"), "nickName", u.get("nickName"), "interactionNumber", u.get("interactionNumber"),
                "mobilePhone", u.get("mobilePhone"), "portraitAddress", u.get("portraitAddress"), "gender", u.get("gender"),
                "cityCode", u.get("cityCode"), "cityName", u.get("cityName"), "parentName", u.get("parentName"),
                "cityFullName", u.get("parentName") == null ? u.get("cityName") : u.get("parentName") + "" + u.get("cityName"),
                "realName", u.get("realName"), "userStatus", password == null || "".equals(password) ? 2 : 1);
    }

    /** GET userOrgList?sorting=true (StartHandlers answers the plain list): the current organisation, those the user heads, those they joined. */
    static Object sortedOrgs(Req r) {
        Map<String, Object> user = r.user();
        Object current = r.orgId();
        List<Map<String, Object>> mine = new ArrayList<>();
        List<Map<String, Object>> joined = new ArrayList<>();
        Map<String, Object> currentOrg = null;
        for (Map<String, Object> m : r.db.where("member", "userId", user.get("id"))) {
            Map<String, Object> org = r.db.find("org", "id", m.get("orgId"));
            if (org == null) {
                continue;
            }
            Map<String, Object> row = Json.map("id", org.get("id"), "orgName", org.get("orgName"), "campusName", org.get("campusName"),
                    "logoFile", org.get("logoFile"), "memberId", m.get("id"),
                    "onlineStatus", org.get("onlineStatus") == null ? 0 : org.get("onlineStatus"));
            if (Db.same(org.get("id"), current)) {
                currentOrg = row;
            }
            (Db.same(org.get("headOfOrgId"), user.get("id")) ? mine : joined).add(row);
        }
        return Json.ok(Json.map("currentOrg", currentOrg, "mineOrg", mine, "joinOrg", joined));
    }

    private static boolean branch(Map<String, Object> org) {
        return Boolean.TRUE.equals(org.get("orgBranch")) || org.get("parentId") != null;
    }

    static Map<String, Object> member(Db db, Object userId, Object orgId) {
        List<Map<String, Object>> rows = db.where("member", m -> Db.same(m.get("userId"), userId) && Db.same(m.get("orgId"), orgId));
        return rows.isEmpty() ? null : rows.get(0);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> posts(Map<String, Object> member) {
        Object posts = member == null ? null : member.get("posts");
        return posts instanceof List ? (List<Map<String, Object>>) posts : new ArrayList<>();
    }

    private static String jobCode(Map<String, Object> member) {
        StringBuilder codes = new StringBuilder();
        for (Map<String, Object> p : posts(member)) {
            codes.append(codes.length() == 0 ? "" : ",").append(p.get("code"));
        }
        return codes.toString();
    }

    /** A member's education history; months are kept as sent (2015-09) and answered as 2015.09. */
    private static List<Map<String, Object>> eduExps(Db db, Object memberId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : db.where("memberEduExp", "memberId", memberId)) {
            Map<String, Object> m = Json.map();
            m.putAll(e);
            m.put("entranceTime", String.valueOf(e.get("entranceTime")).replace('-', '.'));
            m.put("graduationTime", String.valueOf(e.get("graduationTime")).replace('-', '.'));
            out.add(m);
        }
        return out;
    }

    private static Map<String, Object> eduExp(Db db, Object id) {
        Map<String, Object> e = db.find("memberEduExp", "id", id);
        if (e == null) {
            throw new BackendServer.Fail(400, "教育经历不存在");
        }
        return e;
    }

    /** A message of the user, of the given type, not yet handled or expired. */
    private static Map<String, Object> openMessage(Req r, String type) {
        Map<String, Object> user = r.user();
        Map<String, Object> m = r.db.find("message", "id", r.need("messageId"));
        if (m == null || !Db.same(m.get("messageRecipient"), user.get("id")) || !type.equals(m.get("messageType"))) {
            throw new BackendServer.Fail(400, "消息不存在");
        }
        if (!Db.same(m.get("messageStatus"), 1) && !Db.same(m.get("messageStatus"), 2)) {
            throw new BackendServer.Fail(400, Db.same(m.get("messageStatus"), 0) ? "邀请已过期" : "该消息已处理");
        }
        return m;
    }

    /** What a message row shows that its sender may not have written: the sender organisation, the job and labels offered. */
    private static void shown(Db db, Map<String, Object> m) {
        Map<String, Object> org = db.find("org", "id", m.get("messageSender"));
        if (org != null) {
            m.putIfAbsent("orgName", org.get("orgName"));
            m.putIfAbsent("orgLogoFile", org.get("logoFile"));
            m.putIfAbsent("campusName", org.get("campusName"));
        }
        if (m.get("extendStr") == null && m.get("posts") instanceof List) {
            StringBuilder jobs = new StringBuilder();
            for (Object p : (List<?>) m.get("posts")) {
                jobs.append(jobs.length() == 0 ? "" : ",").append(((Map<?, ?>) p).get("roleName"));
            }
            m.put("extendStr", jobs.toString());
        }
        if (m.get("extendLabel") == null && m.get("labels") instanceof List) {
            StringBuilder labels = new StringBuilder();
            for (Object id : (List<?>) m.get("labels")) {
                Map<String, Object> l = db.find("label", "id", id);
                if (l != null) {
                    labels.append(labels.length() == 0 ? "" : ",").append(l.get("postName"));
                }
            }
            m.put("extendLabel", labels.length() == 0 ? null : labels.toString());
        }
        m.remove("posts");
        m.remove("labels");
    }

    private static void handled(Map<String, Object> m, String result) {
        m.put("messageStatus", 3);
        m.put("handleResult", result);
        m.put("handleTime", Json.now());
    }

    private static Map<String, Object> smsCode(Db db, String phone, String type) {
        List<Map<String, Object>> rows = db.where("smsCode", c -> Db.same(c.get("mobilePhone"), phone) && Db.same(c.get("optionType"), type));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static void useCode(Db db, String phone, String type, String code) {
        Map<String, Object> c = smsCode(db, phone, type);
        if (c == null || !Db.same(c.get("code"), code)) {
            throw new BackendServer.Fail(400, "验证码错误");
        }
        db.delete("smsCode", x -> x == c);
    }

    private static Map<String, Object> latest(Db db, String os) {
        Map<String, Object> latest = null;
        for (Map<String, Object> v : db.where("version", "operatingSystem", os)) {
            if (latest == null || compare(String.valueOf(v.get("versionNum")), String.valueOf(latest.get("versionNum"))) > 0) {
                latest = v;
            }
        }
        return latest;
    }

    /** Compares dotted version numbers part by part, e.g. 1.10.0 > 1.9.2. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** Success whose message the app shows. */
    private static Map<String, Object> done(String msg) {
        Map<String, Object> m = Json.ok();
        m.put("msg", msg);
        return m;
    }

    private static long sent(Map<String, Object> m) {
        return m.get("sendTime") instanceof Number ? ((Number) m.get("sendTime")).longValue() : 0L;
    }

    private static long dayStart(long t) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

}
