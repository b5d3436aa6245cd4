/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the students part: students, class hours, sign-in and leave.
 * Works on the shared student table (id, orgId, realName, phone, gender, birthday, idNo, interactionNumber, urgentName,
 * urgentPhone, photoAddress, sno, userId = the app user bound to the student) and the class tables of ClassHandlers
 * (classStudent.classTimes = hours left, the id is the classMemberId), reads the sign-ins and leaves of HomeHandlers
 * (consumeRecord, teacherSign, leaveRecord) and keeps its own: classTimeRecord (the history of a student's hours in a
 * class: classId, studentId, classTimeType 1 sign-in, 2 revoked sign-in, 3 late sign-in, 4 added, 5 deducted,
 * 6 transferred in, 7 transferred out, 8 hours given on entering a class, 9 renewal, 10 gift; classTimes signed,
 * remark, operator, createTime), leaveHistory (each leave and revoked leave of a lesson), classTransfer (the class
 * changes of ClassHandlers.changeClass), studentBinding (studentId, userId: more app users bound to a student).
 */
package com.valrevo.edugroup.server;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class StudentHandlers {
    private StudentHandlers() {
    }

    static void register(BackendServer s) {
        Db db = s.db;
        // ---- students
        s.on("/organization/student/orgStudents", r -> {
            Object orgId = r.str("orgId") != null ? r.str("orgId") : r.orgId();
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> st : db.where("student", "orgId", orgId)) {
                all.add(row(db, st));
            }
            return Json.ok(page(all, r));
        });
        s.on("/organization/student/checkNameAndPhone", r -> {
            Object orgId = r.str("orgId") != null ? r.str("orgId") : r.orgId();
            String name = r.need("name");
            List<Map<String, Object>> same = db.where("student", x -> Db.same(x.get("orgId"), orgId) && name.equals(x.get("realName")));
            if (same.stream().anyMatch(x -> Db.same(x.get("phone"), r.str("phone")))) {
                return Json.fail(222, "该学生已报名");
            }
            return same.isEmpty() ? Json.ok() : Json.fail(221, "姓名重复");
        });
        s.on("/organization/student/addStudent", r -> {
            Object orgId = r.orgId();
            Map<String, Object> c = null;
            long hours = r.num("classTimes", 0);
            if (r.str("classId") != null) {
                c = db.find("class", "id", r.need("classId"));
                if (c == null || !Db.same(c.get("orgId"), orgId) || Db.same(c.get("classStatus"), 3)) {
                    return Json.fail(500, "班级不存在");
                }
                if (hours <= 0) {
                    return Json.fail(500, "课时数必须大于0");
                }
            }
            Map<String, Object> st = db.insert("student", Json.map("orgId", orgId, "realName", r.need("name"), "phone", r.need("phone"),
                    "gender", r.num("gender", 0), "birthday", r.str("birthday"), "urgentName", r.str("urgentName"),
                    "urgentPhone", r.str("urgentPhone"), "interactionNumber", r.num("interactionNumber", 0), "createTime", Json.now()));
            st.put("sno", String.valueOf(100000 + ((Number) st.get("id")).longValue()));
            if (c != null) {
                entered(r, db.insert("classStudent", Json.map("classId", c.get("id"), "studentId", st.get("id"), "classTimes", hours,
                        "inClass", true, "enterClassType", "2")), 8, hours);
            }
            return Json.ok();
        });
        s.on("/organization/student/updateStudent", r -> {
            Map<String, Object> st = student(r, r.need("orgStuId"));
            if (r.str("name") != null) {
                st.put("realName", r.need("name"));
            }
            for (String k : new String[]{"phone", "idNo", "birthday", "urgentName", "urgentPhone"}) {
                if (r.str(k) != null) {
                    st.put(k, r.str(k));
                }
            }
            if (r.str("gender") != null) {
                st.put("gender", r.num("gender", 0));
            }
            if (r.str("interactionNumber") != null) {
                st.put("interactionNumber", r.num("interactionNumber", 0));
            }
            Map<String, Object> answer = Json.ok();
            answer.put("msg", "修改成功");
            return answer;
        });
        s.on("/organization/student/getOrgStBindingUser", r -> {
            Map<String, Object> st = student(r, r.need("stuId"));
            List<Object> userIds = new ArrayList<>();
            if (st.get("userId") != null) {
                userIds.add(st.get("userId"));
            }
            db.where("studentBinding", "studentId", st.get("id")).forEach(b -> userIds.add(b.get("userId")));
            List<Object> out = new ArrayList<>();
            for (Object id : userIds) {
                Map<String, Object> u = db.find("user", "id", id);
                if (u != null) {
                    out.add(Json.map("id", u.get("id"), "nickName", u.get("nickName"), "mobilePhone", u.get("mobilePhone"),
                            "portraitAddress", u.get("portraitAddress"), "interactionNumber", u.getOrDefault("interactionNumber", 0),
                            "gender", u.getOrDefault("gender", 0)));
                }
            }
            return Json.ok(out);
        });

        // ---- a student's classes
        s.on("/organization/class/getAllocatableClass", r -> {
            Map<String, Object> st = student(r, r.need("stuId"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : db.where("class", x -> Db.same(x.get("orgId"), st.get("orgId")) && !Db.same(x.get("classStatus"), 3))) {
                Map<String, Object> cs = link(db, c.get("id"), st.get("id"));
                if (cs == null || !in(cs)) {
                    out.add(classRow(db, c, null));
                }
            }
            return Json.ok(out);
        });
        s.on("/organization/class/getAllClassByStuId", r -> {
            Map<String, Object> st = student(r, r.need("stuId"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> cs : db.where("classStudent", "studentId", st.get("id"))) {
                Map<String, Object> c = db.find("class", "id", cs.get("classId"));
                if (c != null) {
                    out.add(classRow(db, c, cs));
                }
            }
            return Json.ok(out);
        });
        s.on("/organization/class/studentClassDetail", r -> {
            Map<String, Object> st = student(r, r.need("stuId"));
            Map<String, Object> cs = link(db, r.need("classId"), st.get("id"));
            Map<String, Object> c = cs == null ? null : db.find("class", "id", cs.get("classId"));
            if (c == null) {
                return Json.fail(500, "学员不在该班级");
            }
            List<Object> teachers = new ArrayList<>();
            for (Map<String, Object> ct : db.where("classTeacher", "classId", c.get("id"))) {
                Map<String, Object> m = db.find("member", "id", ct.get("memberId"));
                if (m != null) {
                    teachers.add(m.get("realName"));
                }
            }
            long consumed = db.where("consumeRecord", x -> Db.same(x.get("classId"), c.get("id")) && Db.same(x.get("studentId"), st.get("id"))).size();
            long remain = ((Number) cs.get("classTimes")).longValue();
            boolean open = in(cs) && !Db.same(c.get("classStatus"), 3);
            return Json.ok(Json.map("className", c.get("className"), "courseName", courseName(db, c), "classOpen", String.valueOf(open),
                    "enterClassType", enterType(cs), "enterClassTime", cs.get("enterClassTime"), "enterClassOptionName", cs.get("enterOperator"),
                    "totalTimes", remain + consumed, "consumeTimes", consumed, "remainTimes", remain, "teachers", teachers,
                    "conclusionClassTime", cs.get("endTime"), "conclusionClassType", open ? 0 : conclusionType(c, cs),
                    "conclusionClassOptionName", cs.get("endOperator")));
        });
        s.on("/organization/class/getConclusion", r -> {
            Map<String, Object> st = student(r, r.need("stuId"));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> cs : db.where("classStudent", x -> Db.same(x.get("studentId"), st.get("id")) && !in(x)
                    && (r.str("classId") == null || Db.same(x.get("classId"), r.str("classId"))))) {
                Map<String, Object> c = db.find("class", "id", cs.get("classId"));
                all.add(Json.map("id", cs.get("id"), "orgId", st.get("orgId"), "stuId", st.get("id"), "classId", c.get("id"),
                        "className", c.get("className"), "classCourseName", courseName(db, c), "enterClassType", enterType(cs),
                        "enterClassTime", cs.get("enterClassTime"), "enterClassOptionName", cs.get("enterOperator"),
                        "conclusionClassTime", cs.get("endTime"), "conclusionClassType", conclusionType(c, cs),
                        "conclusionClassOptionName", cs.get("endOperator"), "classTimesRemain", cs.get("classTimes"),
                        "conclusionClassRemark", cs.get("remark")));
            }
            return Json.ok(page(all, r));
        });
        s.on("/organization/class/getClassTransfer", r -> {
            Map<String, Object> st = student(r, r.need("stuId"));
            List<Map<String, Object>> all = db.where("classTransfer", x -> Db.same(x.get("stuId"), st.get("id"))
                    && (r.str("classId") == null || Db.same(x.get("fromClassId"), r.str("classId")) || Db.same(x.get("toClassId"), r.str("classId"))));
            return Json.ok(page(all, r));
        });

        // ---- class hours
        s.on("/organization/classTime/studentAllClassTime", r -> {
            Map<String, Object> st = student(r, r.need("memberId"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> cs : db.where("classStudent", "studentId", st.get("id"))) {
                Map<String, Object> c = db.find("class", "id", cs.get("classId"));
                int status = Db.same(c.get("classStatus"), 3) ? 2 : in(cs) ? 0 : 1;
                out.add(Json.map("classId", c.get("id"), "className", c.get("className"), "status", status,
                        "classTimes", cs.get("classTimes"), "classMemberId", cs.get("id")));
            }
            return Json.ok(out);
        });
        s.on("/organization/classTime/updateClassTime", r -> {
            Object orgId = r.orgId();
            Map<String, Object> cs = db.find("classStudent", "id", r.need("classMemberId"));
            Map<String, Object> c = cs == null ? null : db.find("class", "id", cs.get("classId"));
            if (c == null || !Db.same(c.get("orgId"), orgId)) {
                return Json.fail(500, "班级成员不存在");
            }
            long n = r.num("classTimes", 0);
            long left = ((Number) cs.get("classTimes")).longValue();
            if (n == 0) {
                return Json.fail(500, "课时数不能为0");
            }
            if (n > 0 && Db.same(c.get("classStatus"), 3)) {
                return Json.fail(500, "班级已结课,不能增加课时");
            }
            if (left + n < 0) {
                return Json.fail(500, "扣除课时数不能超过剩余课时数");
            }
            cs.put("classTimes", left + n);
            record(r, c.get("id"), cs.get("studentId"), (int) r.num("addType", n > 0 ? 4 : 5), n, r.str("remark"));
            return Json.ok();
        });
        s.on("/organization/classTime/getClassTimeRecordPage", r -> {
            Map<String, Object> st = student(r, r.need("memberId"));
            List<String> types = r.str("types") == null ? null : Arrays.asList(r.need("types").split(","));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> h : db.where("classTimeRecord", "studentId", st.get("id"))) {
                String day = String.valueOf(h.get("createTime")).substring(0, 10);
                if ((types == null || types.contains(String.valueOf(h.get("classTimeType"))))
                        && (r.str("classId") == null || Db.same(h.get("classId"), r.str("classId")))
                        && (r.str("begin") == null || (day.compareTo(r.need("begin")) >= 0 && day.compareTo(r.need("end")) <= 0))
                        && (r.str("month") == null || day.startsWith(month(r.need("month"))))) {
                    all.add(Json.map("id", h.get("id"), "createTime", h.get("createTime"), "className", h.get("className"),
                            "classTimes", signed(h), "classTimeType", String.valueOf(h.get("classTimeType"))));
                }
            }
            all.sort(Comparator.comparing((Map<String, Object> h) -> String.valueOf(h.get("createTime")))
                    .thenComparing(h -> ((Number) h.get("id")).longValue()).reversed());
            return Json.ok(page(all, r));
        });
        s.on("/organization/classTime/getClassTimeRecordInfo", r -> {
            Object orgId = r.orgId();
            Map<String, Object> h = db.find("classTimeRecord", "id", r.need("classTimeRecordId"));
            if (h == null || !Db.same(h.get("orgId"), orgId)) {
                return Json.fail(500, "记录不存在");
            }
            Map<String, Object> st = db.find("student", "id", h.get("studentId"));
            Map<String, Object> org = db.find("org", "id", orgId);
            return Json.ok(Json.map("id", h.get("id"), "className", h.get("className"), "classTimes", signed(h), "createTime", h.get("createTime"),
                    "classTimeType", String.valueOf(h.get("classTimeType")), "studentName", st.get("realName"), "remark", h.get("remark"),
                    "optionMemberName", h.get("operator"), "campusName", org == null ? null : org.get("campusName"),
                    "orgBranch", org != null && org.get("parentId") != null));
        });

        // ---- sign-in management
        s.on("/organization/class/consumeClassList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : db.where("class", x -> Db.same(x.get("orgId"), r.orgId()) && !Db.same(x.get("classStatus"), 3))) {
                out.add(Json.map("classId", c.get("id"), "className", c.get("className"), "courseName", courseName(db, c),
                        "studentNumber", String.valueOf(inClass(db, c.get("id")).size()),
                        "scheduleType", db.where("lesson", "classId", c.get("id")).isEmpty() ? 0 : 1));
            }
            return Json.ok(out);
        });
        s.on("/organization/classConsumeRecord/consumeRecordInfo", r -> {
            Object orgId = r.orgId();
            Map<String, Object> l = db.find("lesson", "id", r.need("classTimeId"));
            Map<String, Object> c = l == null ? null : db.find("class", "id", l.get("classId"));
            if (c == null || !Db.same(c.get("orgId"), orgId)) {
                return Json.fail(500, "课节不存在");
            }
            List<Object> signed = new ArrayList<>();
            for (Map<String, Object> x : db.where("consumeRecord", "classTimeId", l.get("id"))) {
                Map<String, Object> st = db.find("student", "id", x.get("studentId"));
                signed.add(info(st.get("photoAddress"), st.get("realName"), Db.same(x.get("late"), true) ? 2 : 1, x.get("operateDate"), x.get("operator")));
            }
            for (Map<String, Object> x : db.where("teacherSign", "classTimeId", l.get("id"))) {
                Map<String, Object> m = db.find("member", "id", x.get("memberId"));
                signed.add(info(m.get("portraitAddress"), m.get("realName"), 1, x.get("operateDate"), x.get("operator")));
            }
            List<Object> leaves = new ArrayList<>();
            for (Map<String, Object> x : db.where("leaveRecord", "classTimeId", l.get("id"))) {
                Map<String, Object> st = db.find("student", "id", x.get("studentId"));
                leaves.add(info(st.get("photoAddress"), st.get("realName"), 4, x.get("leaveDate"), x.get("operator")));
            }
            List<Object> not = new ArrayList<>();
            for (Map<String, Object> cs : inClass(db, c.get("id"))) {
                Object id = cs.get("studentId");
                if (db.where("consumeRecord", x -> Db.same(x.get("classTimeId"), l.get("id")) && Db.same(x.get("studentId"), id)).isEmpty()
                        && db.where("leaveRecord", x -> Db.same(x.get("classTimeId"), l.get("id")) && Db.same(x.get("studentId"), id)).isEmpty()) {
                    Map<String, Object> st = db.find("student", "id", id);
                    not.add(info(st.get("photoAddress"), st.get("realName"), 3, null, null));
                }
            }
            return Json.ok(Json.map("consumes", Json.map("number", signed.size(), "infos", signed),
                    "notConsumes", Json.map("number", not.size(), "infos", not), "leaves", Json.map("number", leaves.size(), "infos", leaves)));
        });

        // ---- leave records
        s.on("/organization/leave/getLeaveRecord", r -> {
            Map<String, Object> st = student(r, r.need("memberId"));
            List<String> types = r.str("types") == null ? null : Arrays.asList(r.need("types").split(","));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> h : db.where("leaveHistory", "studentId", st.get("id"))) {
                if ((types == null || types.contains(Db.same(h.get("leaveType"), 1) ? "leave" : "revoke"))
                        && (r.str("classId") == null || Db.same(h.get("classId"), r.str("classId")))) {
                    Map<String, Object> c = db.find("class", "id", h.get("classId"));
                    out.add(0, Json.map("id", h.get("id"), "time", h.get("time"), "className", c.get("className"),
                            "operationName", h.get("operator"), "leaveType", h.get("leaveType")));
                }
            }
            return Json.ok(out);
        });
        s.on("/organization/leave/getInfo", r -> {
            Object orgId = r.orgId();
            Map<String, Object> h = db.find("leaveHistory", "id", r.need("id"));
            Map<String, Object> c = h == null ? null : db.find("class", "id", h.get("classId"));
            if (c == null || !Db.same(c.get("orgId"), orgId)) {
                return Json.fail(500, "请假记录不存在");
            }
            Map<String, Object> l = db.find("lesson", "id", h.get("classTimeId"));
            Map<String, Object> org = db.find("org", "id", orgId);
            return Json.ok(Json.map("campusName", org == null ? null : org.get("campusName"), "orgBranch", org != null && org.get("parentId") != null,
                    "studentName", db.find("student", "id", h.get("studentId")).get("realName"), "className", c.get("className"),
                    "courseName", courseName(db, c), "classDate", l == null ? null : l.get("classDate"), "begin", l == null ? null : l.get("beginTime"),
                    "end", l == null ? null : l.get("endTime"), "operationMemberName", h.get("operator"), "operationTime", h.get("time"),
                    "remark", h.get("remark"), "recordType", h.get("leaveType")));
        });
    }

    // ---- hooks for the other parts' handlers

    /** Writes one change of a student's hours in a class into the history. */
    static void record(Req r, Object classId, Object studentId, int type, long times, String remark) {
        Map<String, Object> c = r.db.find("class", "id", classId);
        r.db.insert("classTimeRecord", Json.map("orgId", c.get("orgId"), "classId", classId, "className", c.get("className"),
                "studentId", studentId, "classTimeType", type, "classTimes", times, "remark", remark, "operator", operator(r), "createTime", Json.now()));
    }

    /** Writes a leave (1) or a revoked leave (2) of a student for a lesson. */
    static void leave(Req r, Map<String, Object> lesson, Object studentId, int type, String remark) {
        r.db.insert("leaveHistory", Json.map("classTimeId", lesson.get("id"), "classId", lesson.get("classId"), "studentId", studentId,
                "leaveType", type, "remark", remark, "operator", operator(r), "time", Json.now()));
    }

    /** A student was put into a class with hours: who did it and when, and the hours in the history. */
    static void entered(Req r, Map<String, Object> cs, int type, long hours) {
        cs.put("enterClassTime", Json.now());
        cs.put("enterOperator", operator(r));
        record(r, cs.get("classId"), cs.get("studentId"), type, hours, null);
    }

    /** Writes a student's change of class: the hours left behind and the hours taken into the new class (cs). */
    static void transfer(Req r, Map<String, Object> from, Map<String, Object> to, Map<String, Object> cs, long left, long hours) {
        Object studentId = cs.get("studentId");
        cs.put("enterClassTime", Json.now());
        cs.put("enterOperator", operator(r));
        long cost = r.db.where("consumeRecord", x -> Db.same(x.get("classId"), from.get("id")) && Db.same(x.get("studentId"), studentId)).size();
        r.db.insert("classTransfer", Json.map("stuId", studentId, "fromClassId", from.get("id"), "fromClassName", from.get("className"),
                "fromClassTimesRemain", left, "fromClassTimesCost", cost, "toClassId", to.get("id"), "toClassName", to.get("className"),
                "toClassTimesRemain", hours, "optionName", operator(r), "transferDate", Json.now()));
        record(r, from.get("id"), studentId, 7, -left, "转班转出");
        record(r, to.get("id"), studentId, 6, hours, "转班转入");
    }

    /** The name of the staff member who acts: their name in the organisation, else their nickname. */
    static String operator(Req r) {
        Map<String, Object> u = r.user();
        Object orgId = r.orgId();
        for (Map<String, Object> m : r.db.where("member", "userId", u.get("id"))) {
            if (Db.same(m.get("orgId"), orgId) && m.get("realName") != null) {
                return String.valueOf(m.get("realName"));
            }
        }
        return (String) u.get("nickName");
    }

    // ---- helpers

    /** A student of the session's organisation (or of one of its campuses). */
    private static Map<String, Object> student(Req r, String id) {
        Object orgId = r.orgId();
        Map<String, Object> st = r.db.find("student", "id", id);
        Map<String, Object> org = st == null ? null : r.db.find("org", "id", st.get("orgId"));
        if (st == null || !(Db.same(st.get("orgId"), orgId) || (org != null && Db.same(org.get("parentId"), orgId)))) {
            throw new BackendServer.Fail(500, "学员不存在");
        }
        return st;
    }

    private static Map<String, Object> row(Db db, Map<String, Object> st) {
        Map<String, Object> row = Json.map("id", st.get("id"), "orgId", st.get("orgId"), "name", st.get("realName"), "birthday", st.get("birthday"),
                "idNo", st.get("idNo"), "gender", st.getOrDefault("gender", 0), "interactionNumber", st.getOrDefault("interactionNumber", 0),
                "phone", st.get("phone"), "urgentPhone", st.get("urgentPhone"), "photoAddress", st.get("photoAddress"), "sno", st.get("sno"),
                "email", st.get("email"), "createTime", st.get("createTime"), "hasClassCount", db.where("classStudent",
                        x -> Db.same(x.get("studentId"), st.get("id")) && in(x)).size());
        row.put("age", age(st.get("birthday")));
        return row;
    }

    /** Whole years since the birthday (yyyy-MM-dd); 0 when there is none. */
    static int age(Object birthday) {
        try {
            return Period.between(LocalDate.parse(String.valueOf(birthday)), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, Object> classRow(Db db, Map<String, Object> c, Map<String, Object> cs) {
        Map<String, Object> row = Json.map("id", c.get("id"), "orgId", c.get("orgId"), "courseId", c.get("courseId"), "className", c.get("className"),
                "classStatus", c.get("classStatus"), "courseName", courseName(db, c), "createTime", c.get("createTime"),
                "studentNumber", inClass(db, c.get("id")).size());
        if (cs != null) {
            row.put("class_times", cs.get("classTimes"));
            row.put("memberStatus", in(cs) && !Db.same(c.get("classStatus"), 3) ? 0 : 1);
            row.put("conclusionClassType", in(cs) && !Db.same(c.get("classStatus"), 3) ? 0 : conclusionType(c, cs));
        }
        return row;
    }

    private static Object courseName(Db db, Map<String, Object> c) {
        Map<String, Object> course = db.find("course", "id", c.get("courseId"));
        return course == null ? null : course.get("courseName");
    }

    /** 1 scanned a sign-up code, 2 created as a new student, 3 transferred in, 4 added by the class, 5 put in from the student's page. */
    private static int enterType(Map<String, Object> cs) {
        String how = String.valueOf(cs.get("enterClassType"));
        return how.matches("[1-5]") ? Integer.parseInt(how) : "shift".equals(how) ? 3 : "apply".equals(how) ? 1 : 4;
    }

    /** 1 the student left the class, 2 the class ended, 3 the student changed class. */
    private static int conclusionType(Map<String, Object> c, Map<String, Object> cs) {
        return "转班".equals(cs.get("remark")) ? 3 : Db.same(c.get("classStatus"), 3) ? 2 : 1;
    }

    private static Map<String, Object> info(Object avatar, Object name, int type, Object date, Object teacher) {
        return Json.map("studentAvatar", avatar, "name", name, "recordsType", type, "date", date, "teacher", teacher);
    }

    private static String signed(Map<String, Object> h) {
        return String.valueOf(h.get("classTimes"));
    }

    private static boolean in(Map<String, Object> cs) {
        return Boolean.TRUE.equals(cs.get("inClass"));
    }

    private static Map<String, Object> link(Db db, Object classId, Object studentId) {
        List<Map<String, Object>> rows = db.where("classStudent", x -> Db.same(x.get("classId"), classId) && Db.same(x.get("studentId"), studentId));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static List<Map<String, Object>> inClass(Db db, Object classId) {
        return db.where("classStudent", x -> Db.same(x.get("classId"), classId) && in(x));
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, Req r) {
        int page = (int) r.num("page", 1);
        int size = (int) r.num("pageSize", 10);
        int from = Math.min(all.size(), (page - 1) * size);
        return Json.map("data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))), "totalCount", all.size(),
                "currentPage", page, "pageSize", size, "totalPage", (all.size() + size - 1) / size, "offset", from);
    }

    /** The yyyy-MM of a date the app writes as year-month-day without padding (2026-5-3). */
    private static String month(String date) {
        String[] p = date.split("-");
        return String.format("%s-%02d", p[0], Integer.parseInt(p[1]));
    }

}
