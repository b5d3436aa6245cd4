/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the home page and teacher part: admin home banners,
 * QR-code addresses, and the lesson sign-in / leave endpoints the teacher tabs use (the admin sign-in
 * screens call the same ones). Works on the class tables of ClassHandlers (class, classStudent,
 * classTeacher, lesson) and keeps its own: banner (the published banners), consumeRecord (classTimeId,
 * classId, studentId, operator, operateDate: one per student signed in for a lesson, one class hour
 * taken from classStudent.classTimes; late when the lesson was past), teacherSign (classTimeId, memberId: a teacher
 * signed in), leaveRecord (classTimeId, classId, studentId, remark); the history of hours and leaves is StudentHandlers'.
 */
package com.valrevo.edugroup.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class HomeHandlers {
    private HomeHandlers() {
    }

    static void register(BackendServer s) {
        Db db = s.db;
        // the banners the backend publishes for the organisation app's home page
        db.insert("banner", Json.map("bannerSystem", "organization", "bannerType", "home-page", "imgOrder", 1, "routeType", "img",
                "imgUrl", "", "routeUrl", "", "commonBanner", true));
        db.insert("banner", Json.map("bannerSystem", "organization", "bannerType", "home-page", "imgOrder", 2, "routeType", "url",
                "imgUrl", "", "routeUrl", "http://www.campusportal.example/", "commonBanner", true));

        s.on("/content/banner/bannerImages", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : db.where("banner", x -> Db.same(x.get("bannerSystem"), r.need("systemName"))
                    && Db.same(x.get("bannerType"), r.need("typeCode")))) {
                out.add(b);
            }
            out.sort((a, b) -> Long.compare(((Number) a.get("imgOrder")).longValue(), ((Number) b.get("imgOrder")).longValue()));
            return Json.ok(out);
        });
        // the address a QR code carries: the share page with the business type and the id it is about
        s.on("/organization/general/getURLofQR", r -> {
            r.user();
            return Json.ok(Json.map("logo", "", "url", "http://share.example/share?type=" + r.need("shortAddressBusiness") + "&id=" + r.need("paramId")));
        });
        // the lessons of a day, for a teacher (businessType member) or a student
        s.on("/organization/classConsumeRecord/getMemberConsumeRecords", r -> {
            r.user();
            String day = r.need("day");
            boolean student = "student".equals(r.str("businessType"));
            List<Object> classIds = new ArrayList<>();
            for (Map<String, Object> x : db.table(student ? "classStudent" : "classTeacher")) {
                if (Db.same(x.get(student ? "studentId" : "memberId"), r.need("memberId"))) {
                    classIds.add(String.valueOf(x.get("classId")));
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> l : db.where("lesson", x -> classIds.contains(String.valueOf(x.get("classId"))) && day.equals(x.get("classDate")))) {
                Map<String, Object> c = db.find("class", "id", l.get("classId"));
                Map<String, Object> course = c == null ? null : db.find("course", "id", c.get("courseId"));
                out.add(Json.map("classId", l.get("classId"), "classTimeId", l.get("id"), "className", c == null ? null : c.get("className"),
                        "courseName", course == null ? null : course.get("courseName"), "beginTime", l.get("beginTime"), "endTime", l.get("endTime"),
                        "classDate", l.get("classDate"), "originalDate", l.get("originalDate"), "consumeType", l.get("consumeType"), "classHours", 1,
                        "consumeNum", db.where("consumeRecord", "classTimeId", l.get("id")).size(), "allNum", students(db, l.get("classId")).size(),
                        "isEnd", LocalDate.parse(day).isBefore(LocalDate.now())));
            }
            out.sort((a, b) -> String.valueOf(a.get("beginTime")).compareTo(String.valueOf(b.get("beginTime"))));
            return Json.ok(out);
        });
        s.on("/organization/classConsumeRecord/consumeGetMembers", r -> Json.ok(signInData(db, lesson(r), false)));
        s.on("/organization/classConsumeRecord/revocationGetMembers", r -> Json.ok(signInData(db, lesson(r), true)));
        s.on("/organization/classConsumeRecord/add", r -> {
            Map<String, Object> l = lesson(r);
            List<String> ids = ids(r);
            for (String id : ids) {
                Map<String, Object> cs = link(db, l.get("classId"), id);
                if (cs == null && teaches(db, l.get("classId"), id)) {
                    continue;
                }
                if (cs == null) {
                    return Json.fail(500, "学员不在该班级");
                }
                if (signedIn(db, l.get("id"), id) || onLeave(db, l.get("id"), id)) {
                    return Json.fail(500, "学员已签到或已请假");
                }
                if (((Number) cs.get("classTimes")).longValue() <= 0) {
                    return Json.fail(500, "学员剩余课时不足");
                }
            }
            boolean late = LocalDate.parse(String.valueOf(l.get("classDate"))).isBefore(LocalDate.now());
            for (String id : ids) {
                Map<String, Object> cs = link(db, l.get("classId"), id);
                if (cs == null) {
                    if (!teacherSigned(db, l.get("id"), id)) {
                        db.insert("teacherSign", Json.map("classTimeId", l.get("id"), "memberId", id, "operator", StudentHandlers.operator(r),
                                "operateDate", LocalDate.now().toString()));
                    }
                    continue;
                }
                cs.put("classTimes", ((Number) cs.get("classTimes")).longValue() - 1);
                db.insert("consumeRecord", Json.map("classTimeId", l.get("id"), "classId", l.get("classId"), "studentId", id,
                        "operator", StudentHandlers.operator(r), "operateDate", LocalDate.now().toString(), "late", late));
                StudentHandlers.record(r, l.get("classId"), id, late ? 3 : 1, -1, null);
            }
            l.put("consumeType", 1);
            return Json.ok(signInData(db, l, false));
        });
        s.on("/organization/classConsumeRecord/revocation", r -> {
            Map<String, Object> l = lesson(r);
            for (String id : ids(r)) {
                db.delete("teacherSign", x -> Db.same(x.get("classTimeId"), l.get("id")) && Db.same(x.get("memberId"), id));
                if (db.delete("consumeRecord", x -> Db.same(x.get("classTimeId"), l.get("id")) && Db.same(x.get("studentId"), id)) > 0) {
                    Map<String, Object> cs = link(db, l.get("classId"), id);
                    cs.put("classTimes", ((Number) cs.get("classTimes")).longValue() + 1);
                    StudentHandlers.record(r, l.get("classId"), id, 2, 1, null);
                }
            }
            if (db.where("consumeRecord", "classTimeId", l.get("id")).isEmpty()) {
                l.put("consumeType", 0);
            }
            return Json.ok();
        });
        s.on("/organization/leave/getStudentByLeave", r -> {
            Map<String, Object> l = schedule(r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> cs : students(db, l.get("classId"))) {
                Object id = cs.get("studentId");
                if (!signedIn(db, l.get("id"), id) && !onLeave(db, l.get("id"), id)) {
                    out.add(studentInfo(db, cs));
                }
            }
            return Json.ok(out);
        });
        s.on("/organization/leave/getStudentByRevoke", r -> {
            Map<String, Object> l = schedule(r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> lv : db.where("leaveRecord", "classTimeId", l.get("id"))) {
                Map<String, Object> cs = link(db, l.get("classId"), lv.get("studentId"));
                if (cs != null) {
                    out.add(studentInfo(db, cs));
                }
            }
            return Json.ok(out);
        });
        s.on("/organization/leave/leave", r -> {
            Map<String, Object> l = schedule(r);
            for (String id : ids(r)) {
                if (link(db, l.get("classId"), id) == null || signedIn(db, l.get("id"), id) || onLeave(db, l.get("id"), id)) {
                    return Json.fail(500, "学员已签到或已请假");
                }
            }
            for (String id : ids(r)) {
                db.insert("leaveRecord", Json.map("classTimeId", l.get("id"), "classId", l.get("classId"), "studentId", id,
                        "remark", r.str("remark"), "leaveDate", LocalDate.now().toString(), "operator", StudentHandlers.operator(r)));
                StudentHandlers.leave(r, l, id, 1, r.str("remark"));
            }
            return Json.ok();
        });
        s.on("/organization/leave/revoke", r -> {
            Map<String, Object> l = schedule(r);
            for (String id : ids(r)) {
                if (db.delete("leaveRecord", x -> Db.same(x.get("classTimeId"), l.get("id")) && Db.same(x.get("studentId"), id)) > 0) {
                    StudentHandlers.leave(r, l, id, 2, null);
                }
            }
            return Json.ok();
        });
        // a released installation package (the "apk" bytes of its version row)
        s.on("/common/version/download", r -> {
            Map<String, Object> v = db.find("version", "id", r.need("id"));
            if (v == null || !(v.get("apk") instanceof byte[])) {
                throw new BackendServer.Fail(404, "安装包不存在");
            }
            return v.get("apk");
        });
        // a staff member's classes: current (open) or history (concluded)
        s.on("/organization/class/getClassList", r -> {
            r.user();
            boolean history = "true".equals(r.str("isHistory"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> ct : db.where("classTeacher", "memberId", r.need("memberId"))) {
                Map<String, Object> c = db.find("class", "id", ct.get("classId"));
                if (c == null || (Db.same(c.get("classStatus"), 3) != history)) {
                    continue;
                }
                Map<String, Object> course = db.find("course", "id", c.get("courseId"));
                out.add(Json.map("classId", c.get("id"), "className", c.get("className"), "classStatus", c.get("classStatus"),
                        "courseName", course == null ? null : course.get("courseName"), "studentNumber", students(db, c.get("id")).size(),
                        "memberStatus", 1));
            }
            return Json.ok(out);
        });
    }

    /** The lesson (classTimeId) asked for, in the organisation of the session. */
    private static Map<String, Object> lesson(Req r) {
        return lessonById(r, r.need("classTimeId"));
    }

    /** The leave endpoints name the lesson scheduleId. */
    private static Map<String, Object> schedule(Req r) {
        return lessonById(r, r.need("scheduleId"));
    }

    private static Map<String, Object> lessonById(Req r, String id) {
        Object orgId = r.orgId();
        Map<String, Object> l = r.db.find("lesson", "id", id);
        Map<String, Object> c = l == null ? null : r.db.find("class", "id", l.get("classId"));
        if (c == null || !Db.same(c.get("orgId"), orgId)) {
            throw new BackendServer.Fail(500, "课节不存在");
        }
        return l;
    }

    private static List<String> ids(Req r) {
        return Arrays.asList(r.need("memberIds").split(","));
    }

    /** The students of the lesson: not yet signed in (sign-in), or signed in (revoke); whether it still takes class hours. */
    private static Map<String, Object> signInData(Db db, Map<String, Object> l, boolean signedIn) {
        List<Object> students = new ArrayList<>();
        for (Map<String, Object> cs : students(db, l.get("classId"))) {
            Object id = cs.get("studentId");
            if (signedIn(db, l.get("id"), id) == signedIn && !onLeave(db, l.get("id"), id)) {
                students.add(studentInfo(db, cs));
            }
        }
        List<Object> teachers = new ArrayList<>();
        for (Map<String, Object> ct : db.where("classTeacher", "classId", l.get("classId"))) {
            Map<String, Object> m = db.find("member", "id", ct.get("memberId"));
            if (m != null && teacherSigned(db, l.get("id"), m.get("id")) == signedIn) {
                teachers.add(Json.map("memberId", m.get("id"), "realName", m.get("realName"), "portraitAddress", m.get("portraitAddress")));
            }
        }
        boolean past = LocalDate.parse(String.valueOf(l.get("classDate"))).isBefore(LocalDate.now());
        return Json.map("students", students, "teachers", teachers, "consumeType", !past);
    }

    private static Map<String, Object> studentInfo(Db db, Map<String, Object> cs) {
        Map<String, Object> st = db.find("student", "id", cs.get("studentId"));
        return Json.map("memberId", cs.get("studentId"), "realName", st == null ? null : st.getOrDefault("realName", st.get("name")),
                "portraitAddress", st == null ? null : st.get("photoAddress"), "sno", st == null ? 0 : st.getOrDefault("sno", 0),
                "remainClassTimes", cs.get("classTimes"));
    }

    private static List<Map<String, Object>> students(Db db, Object classId) {
        return db.where("classStudent", x -> Db.same(x.get("classId"), classId) && Boolean.TRUE.equals(x.get("inClass")));
    }

    private static Map<String, Object> link(Db db, Object classId, Object studentId) {
        List<Map<String, Object>> rows = db.where("classStudent", x -> Db.same(x.get("classId"), classId)
                && Db.same(x.get("studentId"), studentId) && Boolean.TRUE.equals(x.get("inClass")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static boolean signedIn(Db db, Object classTimeId, Object studentId) {
        return !db.where("consumeRecord", x -> Db.same(x.get("classTimeId"), classTimeId) && Db.same(x.get("studentId"), studentId)).isEmpty();
    }

    private static boolean teaches(Db db, Object classId, Object memberId) {
        return !db.where("classTeacher", x -> Db.same(x.get("classId"), classId) && Db.same(x.get("memberId"), memberId)).isEmpty();
    }

    private static boolean teacherSigned(Db db, Object classTimeId, Object memberId) {
        return !db.where("teacherSign", x -> Db.same(x.get("classTimeId"), classTimeId) && Db.same(x.get("memberId"), memberId)).isEmpty();
    }

    private static boolean onLeave(Db db, Object classTimeId, Object studentId) {
        return !db.where("leaveRecord", x -> Db.same(x.get("classTimeId"), classTimeId) && Db.same(x.get("studentId"), studentId)).isEmpty();
    }
}
