/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the staff part: staff and application lists.
 * Works on the shared member table (id = memberId; userId, orgId, jobCode, posts [{code, roleName, orgId, isAdmin}],
 * realName, mobilePhone, nickName, gender, teacherAge, recordSchooling, teacherIntroduction, labels = label ids, createTime = joined) and
 * keeps its own: memberLeft (dismissed staff, kept as they were), studentApply (a student's sign-up: applyType
 * intoOrg = new student / intoClass = a student of the organisation, targetType organization | class, targetId =
 * classId, applyStatus 0 expired / 1 waiting / 2 handled, acceptedResult 同意 | 拒绝). Reads the jobs of the "post"
 * table (code, roleName), the labels of CampusHandlers, the join applications (memberApply) and the classes of
 * ClassHandlers, and writes invitation letters into the message table that MineHandlers answers.
 */
package com.valrevo.edugroup.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;

final class StaffHandlers {
    static final String ADMIN = "xitongguanliyuan";
    private static final String[][] ROLES = {{ADMIN, "系统管理员"}, {"guanliyuan", "管理员"}, {"jiaoshi", "教师"}, {"kefu", "客服"}};

    private StaffHandlers() {
    }

    static void register(BackendServer s) {
        Db db = s.db;
        // ---- staff
        s.on("/organization/member/getOrgMemberPage", r -> {
            r.user();
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> m : db.where("member", "orgId", r.need("orgId"))) {
                Map<String, Object> u = user(db, m);
                String name = String.valueOf(or(m.get("realName"), u.get("nickName")));
                all.add(Json.map("id", m.get("id"), "orgId", m.get("orgId"), "realName", m.get("realName"), "nickName", m.get("nickName"),
                        "portraitAddress", u.get("portraitAddress"), "interactionNumber", String.valueOf(u.get("interactionNumber")),
                        "roleVoList", roles(db, m), "pinyin", pinyin(name), "headerWord", pinyin(name).substring(0, 1)));
            }
            return Json.ok(page(all, r));
        });
        s.on("/organization/member/selectMemberById", r -> {
            r.user();
            Map<String, Object> m = member(db, r.need("memberId"));
            Map<String, Object> u = user(db, m);
            List<Object> labels = new ArrayList<>();
            for (Object id : ids(m.get("labels"))) {
                Map<String, Object> l = db.find("label", "id", id);
                if (l != null) {
                    labels.add(Json.map("id", l.get("id"), "postName", l.get("postName"), "postCode", l.get("postCode")));
                }
            }
            int classes = 0;
            for (Map<String, Object> ct : db.where("classTeacher", "memberId", m.get("id"))) {
                Map<String, Object> c = db.find("class", "id", ct.get("classId"));
                classes += c != null && !Db.same(c.get("classStatus"), 3) ? 1 : 0;
            }
            return Json.ok(Json.map(
                    "info", Json.map("id", m.get("id"), "realName", m.get("realName"), "nickName", m.get("nickName"),
                            "mobilePhone", m.get("mobilePhone"), "gender", or(m.get("gender"), u.get("gender")),
                            "recordSchooling", m.get("recordSchooling"), "interactionNumber", u.get("interactionNumber"),
                            "portraitAddress", u.get("portraitAddress")),
                    "user", Json.map("nickName", u.get("nickName")),
                    "teacher", Json.map("id", m.get("id"), "teacherAge", or(m.get("teacherAge"), 0), "teacherIntroduction", m.get("teacherIntroduction")),
                    "roleVoList", roles(db, m), "labelVoList", labels, "classCount", String.valueOf(classes),
                    "memberEduExpList", db.where("memberEduExp", "memberId", m.get("id"))));
        });
        // one field of a staff member's data (the app sends teacherId and the field it changed)
        s.on("/organization/member/updateMember", r -> {
            r.user();
            Map<String, Object> m = member(db, r.need("teacherId"));
            if (r.str("realName") != null && r.need("realName").contains("超级管理员")) {
                return Json.fail(400, "姓名中不能包含超级管理员");
            }
            if (r.str("mobilePhone") != null && !r.need("mobilePhone").matches("1\\d{10}")) {
                return Json.fail(400, "手机号格式不正确");
            }
            for (String k : new String[]{"realName", "nickName", "mobilePhone", "recordSchooling", "teacherIntroduction"}) {
                if (r.str(k) != null) {
                    m.put(k, r.str(k));
                }
            }
            if (r.str("gender") != null) {
                m.put("gender", r.num("gender", 0));
            }
            if (r.str("teacherAge") != null) {
                m.put("teacherAge", r.num("teacherAge", 0));
            }
            return Json.ok();
        });
        s.on("/organization/post/updateMemberPost", r -> {
            r.user();
            Map<String, Object> m = member(db, r.need("memberId"));
            if (isAdmin(m)) {
                return Json.fail(400, "超级管理员不可修改职务");
            }
            List<Map<String, Object>> posts = new ArrayList<>();
            for (String id : r.need("postIds").split(",")) {
                Map<String, Object> p = db.find("post", "id", id.trim());
                if (p == null || ADMIN.equals(p.get("code"))) {
                    return Json.fail(400, "职务不存在");
                }
                posts.add(post(p, m.get("orgId")));
            }
            setPosts(m, posts);
            return Json.ok();
        });
        s.on("/organization/label/updateMemberLabel", r -> {
            r.user();
            Map<String, Object> m = member(db, r.need("memberId"));
            m.put("labels", labelIds(db, r.need("labelIds"), m.get("orgId")));
            return Json.ok();
        });
        // hands the system administrator's post of the session's organisation to another staff member
        s.on("/organization/member/transferAdminPost", r -> {
            Map<String, Object> user = r.user();
            Object orgId = r.orgId();
            Map<String, Object> from = db.where("member", x -> Db.same(x.get("userId"), user.get("id")) && Db.same(x.get("orgId"), orgId))
                    .stream().findFirst().orElse(null);
            if (from == null || !isAdmin(from)) {
                return Json.fail(400, "只有超级管理员可以转让管理员");
            }
            Map<String, Object> to = member(db, r.need("toMemberId"));
            if (to == from || !Db.same(to.get("orgId"), orgId)) {
                return Json.fail(400, "请选择本校区的其他员工");
            }
            List<Map<String, Object>> admin = new ArrayList<>();
            admin.add(post(postRow(db, ADMIN), orgId));
            setPosts(to, admin);
            List<Map<String, Object>> teacher = new ArrayList<>();
            teacher.add(post(postRow(db, "jiaoshi"), orgId));
            setPosts(from, teacher);
            Map<String, Object> org = db.find("org", "id", orgId);
            if (org != null) {
                org.put("headOfOrgId", to.get("userId"));
            }
            return Json.ok();
        });
        // dismissal: the staff member leaves the organisation; the row is kept in memberLeft
        s.on("/organization/member/memberLeave", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> m = member(db, r.need("memberId"));
            if (isAdmin(m) || Db.same(m.get("userId"), user.get("id"))) {
                return Json.fail(400, "不能删除超级管理员或自己");
            }
            db.delete("member", x -> x == m);
            m.put("leaveTime", Json.now());
            db.insert("memberLeft", m);
            return Json.ok();
        });
        // ---- invitation
        s.on("/organization/member/getByPhoneOrInteraction", r -> {
            r.user();
            String param = r.need("param");
            Map<String, Object> u = db.find("user", "mobilePhone", param);
            int searchType = u != null || param.length() == 11 ? 1 : 0;
            if (u == null) {
                u = db.find("user", "interactionNumber", param);
            }
            if (u == null) {
                return Json.ok(Json.map("type", 0, "searchType", searchType));
            }
            Object userId = u.get("id");
            Object orgId = r.orgId();
            Map<String, Object> m = db.where("member", x -> Db.same(x.get("userId"), userId) && Db.same(x.get("orgId"), orgId))
                    .stream().findFirst().orElse(null);
            Object city = u.get("parentName") == null ? u.get("cityName") : u.get("parentName") + "" + u.get("cityName");
            return Json.ok(Json.map("type", m == null ? -1 : 1, "searchType", searchType, "memberId", m == null ? null : m.get("id"),
                    "object", Json.map("id", userId, "nickName", u.get("nickName"), "portraitAddress", u.get("portraitAddress"),
                            "gender", or(u.get("gender"), 0), "interactionNumber", String.valueOf(u.get("interactionNumber")), "cityFullName", city)));
        });
        s.on("/organization/member/sendInvitationLetter", r -> {
            r.user();
            Object orgId = r.orgId();
            Map<String, Object> u = db.find("user", "id", r.need("userId"));
            Map<String, Object> p = db.find("post", "id", r.need("post"));
            if (u == null) {
                return Json.fail(400, "用户不存在");
            }
            if (p == null || ADMIN.equals(p.get("code"))) {
                return Json.fail(400, "职务不存在");
            }
            if (!db.where("member", x -> Db.same(x.get("userId"), u.get("id")) && Db.same(x.get("orgId"), orgId)).isEmpty()) {
                return Json.fail(400, "该用户已是本机构员工");
            }
            List<Map<String, Object>> posts = new ArrayList<>();
            posts.add(post(p, orgId));
            db.insert("message", Json.map("messageType", "inv", "messageRecipient", u.get("id"), "messageSender", orgId, "posts", posts,
                    "labels", labelIds(db, r.str("labelIds"), orgId), "messageContent", r.str("messageContent"),
                    "selectSource", r.str("selectSource"), "messageStatus", 1, "sendTime", System.currentTimeMillis()));
            return Json.ok();
        });
        // ---- classes a staff member may be given
        s.on("/organization/class/getMemberAllocatableClass", r -> {
            r.user();
            Map<String, Object> m = member(db, r.need("memberId"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : db.where("class", "orgId", m.get("orgId"))) {
                if (!Db.same(c.get("classStatus"), 3) && teaches(db, m.get("id"), c.get("id")) == null) {
                    Map<String, Object> course = db.find("course", "id", c.get("courseId"));
                    out.add(Json.map("id", c.get("id"), "className", c.get("className"), "courseName", course == null ? null : course.get("courseName"),
                            "headerWord", pinyin(String.valueOf(c.get("className"))).substring(0, 1), "studentNumber", String.valueOf(inClass(db, c.get("id")).size()),
                            "select", false));
                }
            }
            return Json.ok(out);
        });
        s.on("/organization/class/putTeacherToClasses", r -> {
            r.user();
            Map<String, Object> m = member(db, r.need("memberId"));
            List<Map<String, Object>> classes = new ArrayList<>();
            for (String id : r.need("classIds").split(",")) {
                Map<String, Object> c = db.find("class", "id", id.trim());
                if (c == null || !Db.same(c.get("orgId"), m.get("orgId")) || Db.same(c.get("classStatus"), 3)) {
                    return Json.fail(400, "班级不存在或已结课");
                }
                classes.add(c);
            }
            for (Map<String, Object> c : classes) {
                if (teaches(db, m.get("id"), c.get("id")) == null) {
                    db.insert("classTeacher", Json.map("classId", c.get("id"), "memberId", m.get("id")));
                }
            }
            return Json.ok();
        });
        // ---- join applications of staff (made by MineHandlers' userApplyIntoOrg)
        s.on("/organization/memberApply/getMemberApply", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : db.where("memberApply", "orgId", r.orgId())) {
                out.add(memberApply(db, a));
            }
            return Json.ok(page(out, r));
        });
        s.on("/organization/memberApply/getApplyInfo", r -> Json.ok(memberApply(db, memberApplyRow(r))));
        s.on("/organization/memberApply/applyPass", r -> {
            Map<String, Object> a = memberApplyRow(r);
            Object orgId = a.get("orgId");
            if (!db.where("member", x -> Db.same(x.get("userId"), a.get("userId")) && Db.same(x.get("orgId"), orgId)).isEmpty()) {
                return Json.fail(400, "该用户已是本机构员工");
            }
            List<Map<String, Object>> posts = new ArrayList<>();
            for (String id : r.need("postIds").split(",")) {
                Map<String, Object> p = db.find("post", "id", id.trim());
                if (p == null || ADMIN.equals(p.get("code"))) {
                    return Json.fail(400, "职务不存在");
                }
                posts.add(post(p, orgId));
            }
            Map<String, Object> m = db.insert("member", Json.map("userId", a.get("userId"), "orgId", orgId, "realName", a.get("remarkName"),
                    "mobilePhone", a.get("phone"), "idNo", a.get("idNo"), "labels", labelIds(db, r.str("labelIds"), orgId), "createTime", Json.now()));
            setPosts(m, posts);
            a.put("targetPost", r.need("postIds"));
            a.put("targetLabel", r.str("labelIds"));
            handled(db, a, "同意", r.str("acceptedRemark"));
            return done("已同意");
        });
        s.on("/organization/memberApply/applyNoPass", r -> {
            handled(db, memberApplyRow(r), "拒绝", r.str("acceptedRemark"));
            return done("已拒绝");
        });
        // ---- student sign-ups
        s.on("/organization/studentApply/getApplyPage", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : db.where("studentApply", "orgId", r.orgId())) {
                Map<String, Object> row = Json.map("id", a.get("id"), "stuName", a.get("stuName"), "photoAddress", a.get("photoAddress"),
                        "applyType", a.get("applyType"), "targetType", a.get("targetType"), "targetName", a.get("targetName"),
                        "applyTime", a.get("applyTime"), "applyStatus", a.get("applyStatus"), "acceptedResult", a.get("acceptedResult"));
                when(row, a.get("applyTime"));
                out.add(row);
            }
            return Json.ok(page(out, r));
        });
        s.on("/organization/studentApply/getApplyInfo", r -> {
            Map<String, Object> a = studentApply(r);
            if (!"intoClass".equals(a.get("applyType"))) {
                Map<String, Object> row = new LinkedHashMap<>(a);
                when(row, a.get("applyTime"));
                return Json.ok(row);
            }
            Map<String, Object> st = db.find("student", "id", a.get("orgStuId"));
            List<Object> classes = new ArrayList<>();
            for (Map<String, Object> cs : db.where("classStudent", x -> st != null && Db.same(x.get("studentId"), st.get("id")) && Boolean.TRUE.equals(x.get("inClass")))) {
                Map<String, Object> c = db.find("class", "id", cs.get("classId"));
                if (c != null) {
                    classes.add(Json.map("className", c.get("className")));
                }
            }
            return Json.ok(Json.map("apply", a, "classes", classes, "student", st == null ? null : Json.map("name", st.get("realName"),
                    "sno", st.get("sno"), "gender", or(st.get("gender"), 0), "photoAddress", st.get("photoAddress"))));
        });
        // students of the organisation who may be the one signing up: same name, and same gender or phone
        s.on("/organization/studentApply/checkNamePhoneSexRepeat", r -> {
            Map<String, Object> a = studentApply(r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> st : db.where("student", "orgId", a.get("orgId"))) {
                if (Db.same(st.get("realName"), a.get("stuName"))
                        && (Db.same(st.get("gender"), a.get("gender")) || Db.same(st.get("phone"), a.get("phone")))) {
                    Map<String, Object> row = new LinkedHashMap<>(st);
                    row.put("name", st.get("realName"));
                    row.put("hasClassCount", inClassOf(db, st.get("id")));
                    out.add(row);
                }
            }
            if (out.isEmpty()) {
                return Json.fail(212, "没有重复学员");
            }
            return Json.ok(out);
        });
        s.on("/organization/studentApply/applyPassStu", r -> {
            Map<String, Object> a = open(studentApply(r));
            Map<String, Object> st = a.get("orgStuId") == null ? null : db.find("student", "id", a.get("orgStuId"));
            Map<String, Object> c = target(db, r, a);
            if (st == null) {
                st = db.insert("student", Json.map("orgId", a.get("orgId"), "realName", a.get("stuName"), "gender", a.get("gender") == null ? 0L : Long.valueOf(String.valueOf(a.get("gender"))),
                        "birthday", a.get("birthday"), "phone", a.get("phone"), "idNo", a.get("idNo"), "photoAddress", a.get("photoAddress"),
                        "urgentName", a.get("urgentName"), "urgentPhone", a.get("urgentPhone"), "createTime", Json.now()));
                st.put("sno", String.valueOf(100000 + ((Number) st.get("id")).longValue()));
                a.put("orgStuId", st.get("id"));
            }
            pass(db, r, a, c, st);
            return done("已同意");
        });
        s.on("/organization/studentApply/applyPassStuMerge", r -> {
            Map<String, Object> a = open(studentApply(r));
            Map<String, Object> st = db.find("student", "id", r.need("orgStuId"));
            if (st == null || !Db.same(st.get("orgId"), a.get("orgId"))) {
                return Json.fail(400, "学员不存在");
            }
            Map<String, Object> c = target(db, r, a);
            a.put("orgStuId", st.get("id"));
            pass(db, r, a, c, st);
            return done("已同意");
        });
        s.on("/organization/studentApply/applyNoPass", r -> {
            Map<String, Object> a = open(studentApply(r));
            handled(db, a, "拒绝", r.str("acceptedRemark"));
            return done("已拒绝");
        });
    }

    // ---- helpers

    static Map<String, Object> member(Db db, Object id) {
        Map<String, Object> m = db.find("member", "id", id);
        if (m == null) {
            throw new BackendServer.Fail(400, "员工不存在");
        }
        return m;
    }

    private static Map<String, Object> user(Db db, Map<String, Object> m) {
        Map<String, Object> u = db.find("user", "id", m.get("userId"));
        return u == null ? new LinkedHashMap<>() : u;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> posts(Map<String, Object> m) {
        return m.get("posts") instanceof List ? (List<Map<String, Object>>) m.get("posts") : new ArrayList<>();
    }

    private static boolean isAdmin(Map<String, Object> m) {
        return posts(m).stream().anyMatch(p -> ADMIN.equals(p.get("code"))) || ADMIN.equals(m.get("jobCode"));
    }

    private static void setPosts(Map<String, Object> m, List<Map<String, Object>> posts) {
        m.put("posts", posts);
        StringBuilder codes = new StringBuilder();
        for (Map<String, Object> p : posts) {
            codes.append(codes.length() == 0 ? "" : ",").append(p.get("code"));
        }
        m.put("jobCode", codes.toString());
    }

    /** The job row of a post code (the post table holds the jobs; one is added for a code it lacks). */
    private static synchronized Map<String, Object> postRow(Db db, Object code) {
        Map<String, Object> p = db.find("post", "code", code);
        if (p == null) {
            String name = String.valueOf(code);
            for (String[] role : ROLES) {
                name = role[0].equals(code) ? role[1] : name;
            }
            p = db.insert("post", Json.map("roleName", name, "code", code));
        }
        return p;
    }

    private static Map<String, Object> post(Map<String, Object> p, Object orgId) {
        return Json.map("code", p.get("code"), "roleName", p.get("roleName"), "orgId", orgId, "isAdmin", ADMIN.equals(p.get("code")));
    }

    /** A member's posts as the app's RoleInfo reads them (id = the job's id in the post table). */
    static List<Object> roles(Db db, Map<String, Object> m) {
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> posts = new ArrayList<>(posts(m));
        if (posts.isEmpty() && m.get("jobCode") != null) {
            for (String code : String.valueOf(m.get("jobCode")).split(",")) {
                posts.add(Json.map("code", code));
            }
        }
        for (Map<String, Object> p : posts) {
            Map<String, Object> row = postRow(db, p.get("code"));
            out.add(Json.map("id", row.get("id"), "code", row.get("code"), "roleName", row.get("roleName")));
        }
        return out;
    }

    private static List<Object> labelIds(Db db, String ids, Object orgId) {
        List<Object> out = new ArrayList<>();
        for (String id : ids == null || ids.isEmpty() ? new String[0] : ids.split(",")) {
            Map<String, Object> l = db.find("label", "id", id.trim());
            if (l == null || !Db.same(l.get("orgId"), orgId)) {
                throw new BackendServer.Fail(400, "标签不存在");
            }
            out.add(l.get("id"));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> ids(Object labels) {
        return labels instanceof List ? (List<Object>) labels : new ArrayList<>();
    }

    private static Map<String, Object> teaches(Db db, Object memberId, Object classId) {
        return db.where("classTeacher", x -> Db.same(x.get("memberId"), memberId) && Db.same(x.get("classId"), classId))
                .stream().findFirst().orElse(null);
    }

    private static List<Map<String, Object>> inClass(Db db, Object classId) {
        return db.where("classStudent", x -> Db.same(x.get("classId"), classId) && Boolean.TRUE.equals(x.get("inClass")));
    }

    private static int inClassOf(Db db, Object studentId) {
        return db.where("classStudent", x -> Db.same(x.get("studentId"), studentId) && Boolean.TRUE.equals(x.get("inClass"))).size();
    }

    private static Map<String, Object> memberApplyRow(Req r) {
        Map<String, Object> a = r.db.find("memberApply", "id", r.need("applyId"));
        if (a == null || !Db.same(a.get("orgId"), r.orgId())) {
            throw new BackendServer.Fail(400, "申请不存在");
        }
        return a;
    }

    /** A join application as the app's ApplyList / ApplyData read it. */
    private static Map<String, Object> memberApply(Db db, Map<String, Object> a) {
        Map<String, Object> u = db.find("user", "id", a.get("userId"));
        Map<String, Object> org = db.find("org", "id", a.get("orgId"));
        Map<String, Object> row = Json.map("id", a.get("id"), "targetUser", a.get("userId"), "targetOrg", a.get("orgId"),
                "targetOrgName", org == null ? null : org.get("orgName"), "applyType", "intoOrg", "targetType", "organization",
                "remarkName", a.get("remarkName"), "remark", a.get("message"), "targetUserIdNo", a.get("idNo"), "targetUserPhone", a.get("phone"),
                "targetUserPhoto", u == null ? null : u.get("portraitAddress"), "targetUserInteraction", u == null ? null : String.valueOf(u.get("interactionNumber")),
                "gender", u == null ? 0 : or(u.get("gender"), 0), "applyTime", a.get("applyTime"), "applyStatus", a.get("applyStatus"),
                "acceptedResult", a.get("acceptedResult"), "acceptedRemark", a.get("acceptedRemark"), "acceptedTime", a.get("acceptedTime"),
                "targetPost", a.get("targetPost"), "targetPostName", names(db, "post", a.get("targetPost"), "roleName"),
                "targetLabel", a.get("targetLabel"), "targetLabelName", names(db, "label", a.get("targetLabel"), "postName"));
        when(row, a.get("applyTime"));
        return row;
    }

    /** The names of the rows whose ids are listed ("3,7" gives "教师、客服", as the choosers show them). */
    private static String names(Db db, String table, Object ids, String key) {
        StringBuilder out = new StringBuilder();
        for (String id : ids == null ? new String[0] : String.valueOf(ids).split(",")) {
            Map<String, Object> row = db.find(table, "id", id.trim());
            if (row != null) {
                out.append(out.length() == 0 ? "" : "、").append(row.get(key));
            }
        }
        return out.length() == 0 ? null : out.toString();
    }

    private static Map<String, Object> studentApply(Req r) {
        Map<String, Object> a = r.db.find("studentApply", "id", r.need("applyId"));
        if (a == null || !Db.same(a.get("orgId"), r.orgId())) {
            throw new BackendServer.Fail(400, "申请不存在");
        }
        return a;
    }

    private static Map<String, Object> open(Map<String, Object> a) {
        if (!Db.same(a.get("applyStatus"), 1)) {
            throw new BackendServer.Fail(400, Db.same(a.get("applyStatus"), 0) ? "申请已过期" : "申请已处理");
        }
        return a;
    }

    /** The class the student joins: the one sent, with its hours (both or neither). */
    private static Map<String, Object> target(Db db, Req r, Map<String, Object> a) {
        if (r.str("classId") == null || r.str("classId").isEmpty()) {
            return null;
        }
        Map<String, Object> c = db.find("class", "id", r.need("classId"));
        if (c == null || !Db.same(c.get("orgId"), a.get("orgId")) || Db.same(c.get("classStatus"), 3)) {
            throw new BackendServer.Fail(400, "班级不存在或已结课");
        }
        if (r.num("classTimes", 0) <= 0) {
            throw new BackendServer.Fail(400, "课时数不能为0");
        }
        return c;
    }

    private static void pass(Db db, Req r, Map<String, Object> a, Map<String, Object> c, Map<String, Object> st) {
        if (c != null) {
            long hours = r.num("classTimes", 0);
            Map<String, Object> cs = db.where("classStudent", x -> Db.same(x.get("classId"), c.get("id")) && Db.same(x.get("studentId"), st.get("id")))
                    .stream().findFirst().orElse(null);
            if (cs == null) {
                cs = db.insert("classStudent", Json.map("classId", c.get("id"), "studentId", st.get("id"), "classTimes", 0L));
            }
            cs.put("inClass", true);
            cs.put("enterClassType", "apply");
            cs.put("classTimes", ((Number) cs.get("classTimes")).longValue() + hours);
            a.put("targetClassTimes", String.valueOf(hours));
            a.put("targetType", "class");
            a.put("targetId", c.get("id"));
            a.put("targetName", c.get("className"));
        }
        handled(db, a, "同意", null);
    }

    private static void handled(Db db, Map<String, Object> a, String result, String remark) {
        if (!Db.same(a.get("applyStatus"), 1)) {
            throw new BackendServer.Fail(400, "申请已处理");
        }
        a.put("applyStatus", 2);
        a.put("acceptedResult", result);
        a.put("acceptedRemark", remark);
        a.put("acceptedTime", Json.now());
        MineHandlers.pushHandled(db, a.get("id"));
    }

    /** isToday / isNearlyThreeDays of an application time (yyyy-MM-dd HH:mm:ss). */
    private static void when(Map<String, Object> row, Object time) {
        LocalDate day = time == null ? LocalDate.MIN : LocalDate.parse(String.valueOf(time).substring(0, 10));
        row.put("isToday", day.equals(LocalDate.now()));
        row.put("isNearlyThreeDays", !day.isBefore(LocalDate.now().minusDays(2)));
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, Req r) {
        int page = (int) r.num("page", 1);
        int size = (int) r.num("pageSize", 10);
        int from = Math.min(all.size(), (page - 1) * size);
        return Json.map("data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))), "totalCount", all.size(),
                "currentPage", page, "pageSize", size, "totalPage", (all.size() + size - 1) / size);
    }

    /** The name in pinyin capitals (letters and digits kept), for the app's sorting and letter headers. */
    static String pinyin(String name) {
        StringBuilder sb = new StringBuilder();
        for (char ch : name.toCharArray()) {
            String[] py = PinyinHelper.toHanyuPinyinStringArray(ch);
            sb.append(py != null && py.length > 0 ? py[0].replaceAll("\\d", "") : Character.isLetterOrDigit(ch) ? String.valueOf(ch) : "");
        }
        String out = sb.toString().toUpperCase();
        return out.isEmpty() || !Character.isLetter(out.charAt(0)) ? "#" + out : out;
    }

    private static Map<String, Object> done(String msg) {
        Map<String, Object> m = Json.ok();
        m.put("msg", msg);
        return m;
    }

    private static Object or(Object v, Object dflt) {
        return v == null ? dflt : v;
    }

}
