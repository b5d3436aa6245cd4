/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the classes part: classes, class
 * students and teachers, scheduling. Tables: class (id, orgId, className, courseId, classStatus 2 open /
 * 3 concluded, endTime), classStudent (classId, studentId, classTimes = remaining hours, inClass, remark,
 * endTime, endOperator), classTeacher (classId, memberId), lesson (id = classTimeId, classId, classDate,
 * beginTime, endTime, consumeType 0 not held / 1 held, originalDate); the sign-ins (consumeRecord) are the
 * sign-in part's.
 */
package com.valrevo.edugroup.server;

import com.google.gson.reflect.TypeToken;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ClassHandlers {
    private ClassHandlers() {
    }

    private static final String C = "/organization/class/";
    private static final String S = "/organization/classSchedule/";

    static void register(BackendServer s) {
        Db db = s.db;
        s.on(C + "getClassCourses", r -> {
            boolean openOnly = "true".equals(r.str("closeClass"));
            List<Object> ids = new ArrayList<>();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : db.where("class", "orgId", r.orgId())) {
                Map<String, Object> course = db.find("course", "id", c.get("courseId"));
                if (course != null && !ids.contains(course.get("id")) && !(openOnly && status(c) == 3)) {
                    ids.add(course.get("id"));
                    out.add(Json.map("id", course.get("id"), "courseName", course.get("courseName"),
                            "courseType", or(course.get("courseType"), "normal")));
                }
            }
            return Json.ok(out);
        });
        s.on(C + "classList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : db.where("class", "orgId", r.orgId())) {
                if ((r.str("classStatus") == null || Db.same(status(c), r.str("classStatus")))
                        && (r.str("courseId") == null || Db.same(c.get("courseId"), r.str("courseId")))) {
                    out.add(classInfo(db, c));
                }
            }
            return Json.ok(out);
        });
        s.on(C + "classDetail", r -> {
            Map<String, Object> c = cls(r, false);
            List<Object> students = new ArrayList<>();
            for (Map<String, Object> cs : inClass(db, c.get("id"))) {
                students.add(student(db, cs));
            }
            List<Object> teachers = new ArrayList<>();
            for (Map<String, Object> m : teachersOf(db, c.get("id"))) {
                teachers.add(teacher(m));
            }
            return Json.ok(Json.map("orgClass", classInfo(db, c), "students", students, "teachers", teachers));
        });
        s.on(C + "addClass", r -> {
            Object orgId = r.orgId();
            String name = r.need("className");
            if (!db.where("class", c -> Db.same(c.get("orgId"), orgId) && name.equals(c.get("className"))).isEmpty()) {
                return Json.fail(500, "班级名称已存在");
            }
            db.insert("class", Json.map("orgId", orgId, "className", name, "courseId", r.str("courseId"),
                    "classStatus", 2, "createTime", LocalDate.now().toString()));
            return Json.ok();
        });
        s.on(C + "updateClass", r -> {
            Map<String, Object> c = cls(r, true);
            if (r.str("className") != null) {
                c.put("className", r.need("className"));
            }
            c.put("courseId", r.str("courseId"));
            return Json.ok();
        });
        s.on(C + "classConclusion", r -> {
            Map<String, Object> c = cls(r, true);
            c.put("classStatus", 3);
            c.put("endTime", LocalDate.now().toString());
            for (Map<String, Object> cs : inClass(db, c.get("id"))) {
                leave(r, cs, null);
            }
            Map<String, Object> answer = Json.ok();
            answer.put("msg", "结课成功");
            return answer;
        });
        s.on(C + "getHistoryStudent", r -> {
            Map<String, Object> c = cls(r, false);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> cs : db.where("classStudent", x -> Db.same(x.get("classId"), c.get("id")) && !in(x))) {
                out.add(student(db, cs));
            }
            return Json.ok(out);
        });
        s.on(C + "classStudent", r -> {
            Map<String, Object> c = cls(r, false);
            String name = r.str("studentName");
            List<Object> out = new ArrayList<>();
            if ("false".equals(r.str("inClass"))) {
                for (Map<String, Object> st : db.where("student", "orgId", c.get("orgId"))) {
                    if (link(db, c.get("id"), st.get("id")) == null && matches(st, name)) {
                        out.add(student(db, Json.map("studentId", st.get("id"))));
                    }
                }
            } else {
                for (Map<String, Object> cs : inClass(db, c.get("id"))) {
                    if (matches(db.find("student", "id", cs.get("studentId")), name)) {
                        out.add(student(db, cs));
                    }
                }
            }
            return Json.ok(out);
        });
        s.on(C + "allocateClass", r -> {
            Map<String, Object> c = cls(r, true);
            boolean teachers = "2".equals(r.need("memberType"));
            for (Map<String, Object> m : entries(r.need("json"))) {
                Object id = m.get("memberId");
                if (teachers) {
                    if (db.find("member", "id", id) == null) {
                        return Json.fail(500, "老师不存在");
                    }
                    db.delete("classTeacher", x -> Db.same(x.get("classId"), c.get("id")) && Db.same(x.get("memberId"), id));
                    db.insert("classTeacher", Json.map("classId", c.get("id"), "memberId", id));
                } else {
                    if (db.find("student", "id", id) == null) {
                        return Json.fail(500, "学员不存在");
                    }
                    join(db, c.get("id"), id, hours(m.get("classTimes")), r.str("enterClassType"));
                    StudentHandlers.entered(r, link(db, c.get("id"), id), 8, hours(m.get("classTimes")));
                }
            }
            return Json.ok();
        });
        s.on(C + "stuClassTimes", r -> {
            Map<String, Object> c = cls(r, false);
            List<Object> out = new ArrayList<>();
            for (String id : r.need("stuIds").split(",")) {
                Map<String, Object> cs = link(db, c.get("id"), id);
                if (cs != null) {
                    Map<String, Object> row = student(db, cs);
                    Map<String, Object> other = r.str("newClassId") == null ? null : link(db, r.str("newClassId"), id);
                    row.put("isInNewClass", other != null && in(other));
                    out.add(row);
                }
            }
            return Json.ok(out);
        });
        s.on(C + "stuConclusion", r -> {
            Map<String, Object> c = cls(r, true);
            for (String id : r.need("stuIds").split(",")) {
                Map<String, Object> cs = link(db, c.get("id"), id);
                if (cs == null || !in(cs)) {
                    return Json.fail(500, "学员不在该班级");
                }
                leave(r, cs, r.str("remark"));
            }
            return Json.ok();
        });
        s.on(C + "changeClass", r -> {
            Map<String, Object> from = db.find("class", "id", r.need("oldClassId"));
            Map<String, Object> to = db.find("class", "id", r.need("newClassId"));
            if (from == null || to == null) {
                return Json.fail(500, "班级不存在");
            }
            if (status(to) == 3) {
                return Json.fail(500, "班级已结课");
            }
            for (Map<String, Object> m : entries(r.need("json"))) {
                Map<String, Object> cs = link(db, from.get("id"), m.get("memberId"));
                if (cs == null || !in(cs)) {
                    return Json.fail(500, "学员不在该班级");
                }
                if (hours(m.get("classTimes")) <= 0) {
                    return Json.fail(500, "新班级课时不能为0");
                }
                long left = ((Number) cs.get("classTimes")).longValue();
                leave(r, cs, "转班");
                join(db, to.get("id"), m.get("memberId"), hours(m.get("classTimes")), "shift");
                StudentHandlers.transfer(r, from, to, link(db, to.get("id"), m.get("memberId")), left, hours(m.get("classTimes")));
            }
            return Json.ok();
        });
        s.on(C + "classTeacher", r -> {
            Map<String, Object> c = cls(r, false);
            List<Map<String, Object>> inside = teachersOf(db, c.get("id"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : "false".equals(r.str("inClass")) ? db.where("member", "orgId", c.get("orgId")) : inside) {
                if (!"false".equals(r.str("inClass")) || !inside.contains(m)) {
                    out.add(teacher(m));
                }
            }
            return Json.ok(out);
        });
        s.on(C + "removeTeacher", r -> {
            Map<String, Object> c = cls(r, true);
            List<String> ids = Arrays.asList(r.need("teacherIds").split(","));
            db.delete("classTeacher", x -> Db.same(x.get("classId"), c.get("id")) && ids.contains(String.valueOf(x.get("memberId"))));
            return Json.ok();
        });
        s.on("/organization/course/simpleDetail", r -> {
            Map<String, Object> course = db.find("course", "id", r.need("courseId"));
            if (course == null) {
                return Json.fail(500, "课程不存在");
            }
            return Json.ok(Json.map("id", course.get("id"), "courseName", course.get("courseName"),
                    "courseStatus", or(course.get("status"), 1), "suite", or(course.get("suite"), 0),
                    "courseLogo", course.get("courseLogo"), "trialCourse", or(course.get("trialCourse"), 0),
                    "courseType", or(course.get("courseType"), "normal")));
        });

        // the courses a class can teach (also the course part's allotment list): the organisation's courses, paged
        s.on("/organization/course/allotCourse", r -> {
            Object orgId = r.orgId();
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> course : db.where("course", "orgId", orgId)) {
                if (!("false".equals(r.str("haltSale")) && Db.same(course.get("status"), 3))) {
                    all.add(CourseHandlers.row(db, course));
                }
            }
            int size = (int) r.num("pageSize", 10);
            int page = (int) r.num("page", 1);
            int from = Math.min(all.size(), (page - 1) * size);
            return Json.ok(Json.map("data", all.subList(from, Math.min(all.size(), from + size)), "totalCount", all.size(),
                    "currentPage", page, "pageSize", size, "totalPage", (all.size() + size - 1) / size));
        });
        // one student of the organisation, as the class student screens show it
        s.on("/organization/student/getOrgStuInfo", r -> {
            Object orgId = r.orgId();
            Map<String, Object> st = db.find("student", "id", r.need("stuId"));
            if (st == null || !Db.same(st.get("orgId"), orgId)) {
                return Json.fail(500, "学员不存在");
            }
            Map<String, Object> row = student(db, Json.map("studentId", st.get("id")));
            for (String k : new String[]{"idNo", "urgentPhone", "urgentName", "guardian", "email", "interactionNumber", "createTime"}) {
                row.put(k, st.get(k));
            }
            row.put("classCount", String.valueOf(row.get("hasClassCount")));
            row.put("age", StudentHandlers.age(st.get("birthday")));
            return Json.ok(row);
        });

        s.on(S + "searchMonthSchedule", r -> {
            LocalDate from;
            LocalDate to;
            if (r.str("sameDate") != null) {
                from = LocalDate.parse(r.need("sameDate")).withDayOfMonth(1);
                to = from.plusMonths(1).minusDays(1);
            } else {
                from = LocalDate.parse(r.need("beginDate"));
                to = LocalDate.parse(r.need("endDate"));
            }
            Map<String, String> days = new LinkedHashMap<>();
            for (Map<String, Object> l : lessonsOf(r)) {
                LocalDate d = LocalDate.parse((String) l.get("classDate"));
                if (!d.isBefore(from) && !d.isAfter(to)) {
                    String held = Db.same(l.get("consumeType"), 0) ? "0" : "1";
                    days.merge(d.toString(), held, (a, b) -> a.equals(b) ? a : "2");
                }
            }
            List<Object> out = new ArrayList<>();
            days.forEach((d, t) -> out.add(Json.map("date", d, "type", t)));
            return Json.ok(out);
        });
        s.on("/organization/classConsumeRecord/getClassConsumeRecords", r -> {
            Map<String, Object> c = cls(r, false);
            String day = r.need("day");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> l : db.where("lesson", x -> Db.same(x.get("classId"), c.get("id")) && day.equals(x.get("classDate")))) {
                Map<String, Object> course = db.find("course", "id", c.get("courseId"));
                out.add(Json.map("classId", c.get("id"), "classTimeId", l.get("id"), "className", c.get("className"),
                        "courseName", course == null ? null : course.get("courseName"), "beginTime", l.get("beginTime"),
                        "endTime", l.get("endTime"), "consumeType", l.get("consumeType"), "classDate", day,
                        "consumeNum", db.where("consumeRecord", "classTimeId", l.get("id")).size(), "allNum", inClass(db, c.get("id")).size(),
                        "isEnd", !Db.same(l.get("consumeType"), 0), "originalDate", l.get("originalDate")));
            }
            return Json.ok(out);
        });
        s.on(S + "addManualSchedule", r -> {
            Map<String, Object> c = cls(r, true);
            List<Map<String, Object>> made = new ArrayList<>();
            for (Map<String, Object> day : entries(r.need("json"))) {
                for (Map<String, Object> t : times(day)) {
                    made.add(lesson(c, String.valueOf(day.get("day")), t));
                }
            }
            for (Map<String, Object> l : made) {
                if (clash(db, l, null) || clashWithin(made, l)) {
                    return Json.fail(500, "排课时间冲突，请修改");
                }
            }
            made.forEach(l -> db.insert("lesson", l));
            return Json.ok();
        });
        s.on(S + "addCircleSchedule", r -> {
            Map<String, Object> c = cls(r, true);
            long count = r.num("classTimes", 0);
            List<Map<String, Object>> weeks = entries(r.need("json"));
            if (count <= 0 || weeks.isEmpty()) {
                return Json.fail(500, "请输入正确的排课数量");
            }
            for (Map<String, Object> w : weeks) {
                DayOfWeek.valueOf(String.valueOf(w.get("week")));
                if (times(w) == null || times(w).isEmpty()) {
                    return Json.fail(500, "课程排期不能为空");
                }
            }
            List<Map<String, Object>> made = new ArrayList<>();
            Map<String, Map<String, Object>> errors = new LinkedHashMap<>();
            for (LocalDate d = LocalDate.parse(r.need("startDate")); made.size() < count; d = d.plusDays(1)) {
                for (Map<String, Object> w : weeks) {
                    if (DayOfWeek.valueOf(String.valueOf(w.get("week"))) != d.getDayOfWeek()) {
                        continue;
                    }
                    for (Map<String, Object> t : times(w)) {
                        Map<String, Object> l = lesson(c, d.toString(), t);
                        if (made.size() < count) {
                            made.add(l);
                        }
                        if (clash(db, l, null)) {
                            @SuppressWarnings("unchecked")
                            List<Object> slots = (List<Object>) errors.computeIfAbsent(String.valueOf(w.get("week")),
                                    k -> Json.map("week", k, "times", new ArrayList<>())).get("times");
                            Map<String, Object> slot = Json.map("start", t.get("start"), "end", t.get("end"));
                            if (!slots.contains(slot)) {
                                slots.add(slot);
                            }
                        }
                    }
                }
            }
            if (!errors.isEmpty()) {
                return Json.ok(Json.map("type", 0, "data", new ArrayList<>(errors.values())));
            }
            made.forEach(l -> db.insert("lesson", l));
            return Json.ok(Json.map("type", 1, "data", new ArrayList<>()));
        });
        s.on(S + "checkSchedule", r -> {
            r.user();
            Map<String, Object> l = db.find("lesson", "id", r.need("classTimeId"));
            if (l == null) {
                return Json.fail(500, "课程不存在");
            }
            return Json.ok(Json.map("type", Db.same(l.get("consumeType"), 0)));
        });
        s.on(S + "transferSchedule", r -> {
            Map<String, Object> l = openLesson(r);
            Map<String, Object> moved = new LinkedHashMap<>(l);
            moved.put("classDate", LocalDate.parse(r.need("transferDate")).toString());
            moved.put("beginTime", hm(r.need("beginTime")));
            moved.put("endTime", hm(r.need("endTime")));
            if (((String) moved.get("beginTime")).compareTo((String) moved.get("endTime")) >= 0) {
                return Json.fail(500, "下课时间必须大于上课时间");
            }
            if (clash(db, moved, l)) {
                return Json.fail(500, "调课时间与已有课程冲突");
            }
            if (!moved.get("classDate").equals(l.get("classDate"))) {
                moved.put("originalDate", or(l.get("originalDate"), l.get("classDate")));
            }
            l.putAll(moved);
            return Json.ok();
        });
        s.on(S + "removeSchedule", r -> {
            Map<String, Object> l = openLesson(r);
            db.delete("lesson", x -> x == l);
            return Json.ok();
        });
    }

    // ---- classes and their members

    private static Map<String, Object> cls(Req r, boolean open) {
        Object orgId = r.orgId();
        Map<String, Object> c = r.db.find("class", "id", r.need("classId"));
        if (c == null || !Db.same(c.get("orgId"), orgId)) {
            throw new BackendServer.Fail(500, "班级不存在");
        }
        if (open && status(c) == 3) {
            throw new BackendServer.Fail(500, "已结课班级,不可修改");
        }
        return c;
    }

    private static int status(Map<String, Object> c) {
        return ((Number) c.get("classStatus")).intValue();
    }

    private static Map<String, Object> classInfo(Db db, Map<String, Object> c) {
        Map<String, Object> course = db.find("course", "id", c.get("courseId"));
        return Json.map("id", c.get("id"), "orgId", c.get("orgId"), "courseId", c.get("courseId"), "className", c.get("className"),
                "classStatus", c.get("classStatus"), "courseName", course == null ? null : course.get("courseName"),
                "courseStatus", course == null ? 0 : or(course.get("status"), 1), "courseSuite", course == null ? 0 : or(course.get("suite"), 0),
                "createTime", c.get("createTime"), "studentNumber", inClass(db, c.get("id")).size());
    }

    private static boolean in(Map<String, Object> cs) {
        return Boolean.TRUE.equals(cs.get("inClass"));
    }

    private static Map<String, Object> link(Db db, Object classId, Object studentId) {
        List<Map<String, Object>> rows = db.where("classStudent",
                x -> Db.same(x.get("classId"), classId) && Db.same(x.get("studentId"), studentId));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static List<Map<String, Object>> inClass(Db db, Object classId) {
        return db.where("classStudent", x -> Db.same(x.get("classId"), classId) && in(x));
    }

    private static void join(Db db, Object classId, Object studentId, long hours, String how) {
        Map<String, Object> cs = link(db, classId, studentId);
        if (cs == null) {
            cs = db.insert("classStudent", Json.map("classId", classId, "studentId", studentId, "classTimes", 0L));
        }
        cs.put("inClass", true);
        cs.put("enterClassType", how);
        cs.put("classTimes", ((Number) cs.get("classTimes")).longValue() + hours);
    }

    /** The student leaves the class; the hours left are cleared; who ended the place and when are kept. */
    private static void leave(Req r, Map<String, Object> cs, String remark) {
        cs.put("inClass", false);
        cs.put("classTimes", 0L);
        cs.put("remark", remark);
        cs.put("endTime", LocalDate.now().toString());
        cs.put("endOperator", StudentHandlers.operator(r));
    }

    private static Map<String, Object> student(Db db, Map<String, Object> cs) {
        Map<String, Object> st = db.find("student", "id", cs.get("studentId"));
        Map<String, Object> row = Json.map("id", st.get("id"), "name", or(st.get("realName"), st.get("name")), "orgId", st.get("orgId"),
                "sno", st.get("sno"), "phone", or(st.get("phone"), st.get("mobilePhone")), "gender", or(st.get("gender"), 0),
                "photoAddress", st.get("photoAddress"), "birthday", st.get("birthday"), "remark", cs.get("remark"),
                "hasClassCount", db.where("classStudent", x -> Db.same(x.get("studentId"), st.get("id")) && in(x)).size());
        if (cs.containsKey("classTimes")) {
            row.put("classTimes", String.valueOf(cs.get("classTimes")));
        }
        return row;
    }

    private static boolean matches(Map<String, Object> st, String name) {
        return name == null || String.valueOf(or(st.get("realName"), st.get("name"))).contains(name);
    }

    private static List<Map<String, Object>> teachersOf(Db db, Object classId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> ct : db.where("classTeacher", "classId", classId)) {
            Map<String, Object> m = db.find("member", "id", ct.get("memberId"));
            if (m != null) {
                out.add(m);
            }
        }
        return out;
    }

    private static Map<String, Object> teacher(Map<String, Object> m) {
        return Json.map("id", m.get("id"), "orgId", m.get("orgId"), "userId", m.get("userId"), "realName", m.get("realName"),
                "gender", or(m.get("gender"), 0), "postName", m.get("postName"), "postCode", or(m.get("postCode"), m.get("jobCode")),
                "mobilePhone", m.get("mobilePhone"), "portraitAddress", m.get("portraitAddress"));
    }

    // ---- lessons

    /** Lessons of the class asked for, or of the member's (teacher's or student's) classes. */
    private static List<Map<String, Object>> lessonsOf(Req r) {
        Db db = r.db;
        if (r.str("classId") != null) {
            Object id = cls(r, false).get("id");
            return db.where("lesson", "classId", id);
        }
        String memberId = r.need("memberId");
        List<Object> classes = new ArrayList<>();
        String table = "student".equals(r.str("businessType")) ? "classStudent" : "classTeacher";
        for (Map<String, Object> x : db.table(table)) {
            if (Db.same(x.get("student".equals(r.str("businessType")) ? "studentId" : "memberId"), memberId)) {
                classes.add(String.valueOf(x.get("classId")));
            }
        }
        return db.where("lesson", l -> classes.contains(String.valueOf(l.get("classId"))));
    }

    private static Map<String, Object> lesson(Map<String, Object> c, String date, Map<String, Object> t) {
        String begin = hm(t.get("start"));
        String end = hm(t.get("end"));
        if (begin.compareTo(end) >= 0) {
            throw new BackendServer.Fail(500, "下课时间必须大于上课时间");
        }
        return Json.map("classId", c.get("id"), "orgId", c.get("orgId"), "classDate", LocalDate.parse(date).toString(),
                "beginTime", begin, "endTime", end, "consumeType", 0);
    }

    private static boolean overlap(Map<String, Object> a, Map<String, Object> b) {
        return Db.same(a.get("classId"), b.get("classId")) && a.get("classDate").equals(b.get("classDate"))
                && ((String) a.get("beginTime")).compareTo((String) b.get("endTime")) < 0
                && ((String) b.get("beginTime")).compareTo((String) a.get("endTime")) < 0;
    }

    /** Whether the lesson overlaps one the class already holds (other than {@code self}). */
    private static boolean clash(Db db, Map<String, Object> l, Map<String, Object> self) {
        return !db.where("lesson", x -> x != self && overlap(x, l)).isEmpty();
    }

    private static boolean clashWithin(List<Map<String, Object>> made, Map<String, Object> l) {
        return made.stream().anyMatch(x -> x != l && overlap(x, l));
    }

    private static Map<String, Object> openLesson(Req r) {
        Map<String, Object> l = r.db.find("lesson", "id", r.need("scheduleId"));
        if (l == null || !Db.same(r.db.find("class", "id", l.get("classId")).get("orgId"), r.orgId())) {
            throw new BackendServer.Fail(500, "课程不存在");
        }
        if (!Db.same(l.get("consumeType"), 0)) {
            throw new BackendServer.Fail(500, "已上课班级不可修改");
        }
        return l;
    }

    // ---- parameters

    private static List<Map<String, Object>> entries(String json) {
        return BackendServer.GSON.fromJson(json, new TypeToken<List<Map<String, Object>>>() { }.getType());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> times(Map<String, Object> day) {
        return (List<Map<String, Object>>) day.get("times");
    }

    private static long hours(Object v) {
        String s = String.valueOf(v).trim();
        try {
            return s.isEmpty() || "null".equals(s) ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail(400, "课时格式错误");
        }
    }

    /** A clock time as HH:mm (the app may send 9:05). */
    private static String hm(Object v) {
        String[] parts = String.valueOf(v).trim().split(":");
        try {
            return String.format("%02d:%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
        } catch (RuntimeException e) {
            throw new BackendServer.Fail(400, "时间格式错误");
        }
    }

    private static Object or(Object v, Object dflt) {
        return v == null ? dflt : v;
    }
}
