/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the course-authoring part: course authoring and trial-course sign-ups.
 * Courses are rows of CourseHandlers' tables ("course", "coursePrice", "courseRecommend"); a course keeps its trial rules in
 * trialCourseSettingVo and its group-buy rules in grouponCourseSettingVo (maps with their own "id"), a package its totals in
 * classTimeCount, coursePackOriginalPrice and coursePackCurrentPrice.
 * Table "trialEnroll" (a sign-up for a trial course, made by a student outside this app): id, orgId, courseId, name, gender,
 * contactPhone, portraitAddress, enrollTime, enrollExpireTime (empty: never), enrollStatus (0 given up, 1 signed up,
 * 2 appointed, 3 lapsed), remark. Table "trialEnrollAppoint": id, enrollId, startTime, endTime ("yyyy-MM-dd HH:mm").
 */
package com.valrevo.edugroup.server;

import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CourseAuthoringHandlers {
    private static final String C = "/organization/course/";
    private static final String T = "/organization/trialCourse/";
    private static final int MAX_RECOMMEND = 6;

    private CourseAuthoringHandlers() {
    }

    static void register(BackendServer s) {
        Db db = s.db;
        // a new course (or package, suite=true), saved, or saved and put on sale (needs a published, enabled campus)
        s.on(C + "addCourse", r -> {
            Object orgId = r.orgId();
            boolean suite = "true".equals(r.str("suite"));
            String type = r.str("courseType") != null ? r.str("courseType") : "1".equals(r.str("trialCourse")) ? "trial" : "normal";
            List<Map<String, Object>> prices = r.str("coursePrice") == null || "null".equals(r.str("coursePrice")) ? new ArrayList<>()
                    : BackendServer.GSON.fromJson(r.str("coursePrice"), new TypeToken<List<Map<String, Object>>>() { }.getType());
            r.need("courseName");
            r.need("courseCovers");
            if ("trial".equals(type) && r.str("trialCourseSettingJson") == null) {
                return Json.fail(500, "请进行试听设置");
            }
            if (!"trial".equals(type) && prices.isEmpty()) {
                return Json.fail(500, suite ? "请添加课程" : "请设置课程价格");
            }
            if ("groupon".equals(type) && r.str("grouponCourseSettingJson") == null) {
                return Json.fail(500, "请进行团购设置");
            }
            String[] recommends = r.str("recommendCourses") == null ? new String[0] : r.str("recommendCourses").split(",");
            if (recommends.length > MAX_RECOMMEND) {
                return Json.fail(500, "推荐课程不能多于6个");
            }
            Map<String, Object> typeRow = db.find("courseType", "code", r.str("courseTypeCode"));
            Map<String, Object> c = db.insert("course", Json.map("orgId", orgId, "courseName", r.str("courseName"),
                    "subheading", r.str("subheading"), "description", r.str("description"), "courseLogo", r.str("courseLogo"),
                    "courseCoversAddress", r.str("courseCovers"), "width", r.str("width"), "height", r.str("height"),
                    "video", r.str("video"), "videoCover", r.str("videoCover"), "courseType", type,
                    "trialCourse", "trial".equals(type) ? 1 : 0, "suite", suite ? 2 : 0, "status", 0,
                    "courseTypeCodeThird", r.str("courseTypeCode"), "courseTypeNameThird", typeRow == null ? null : typeRow.get("typeName"),
                    "supportRefund", "true".equals(r.str("supportRefund")), "salesVolume", 0,
                    "createTime", Json.now(), "updateTime", Json.now()));
            for (Map<String, Object> p : prices) {
                Map<String, Object> row = new LinkedHashMap<>(p);
                row.remove("id");
                row.put("courseId", c.get("id"));
                db.insert("coursePrice", row);
            }
            if (suite) {
                c.put("classTimeCount", r.num("timeCount", 0));
                c.put("coursePackOriginalPrice", r.str("originalPrice"));
                c.put("coursePackCurrentPrice", r.str("currentPrice"));
            }
            if (r.str("trialCourseSettingJson") != null) {
                Map<String, Object> trial = json(r.str("trialCourseSettingJson"));
                trial.put("id", String.valueOf(db.nextId()));
                trial.put("trialCourseId", String.valueOf(c.get("id")));
                c.put("trialCourseSettingVo", trial);
            }
            if (r.str("grouponCourseSettingJson") != null) {
                Map<String, Object> groupon = json(r.str("grouponCourseSettingJson"));
                if (num(groupon.get("successMemberNum")) < 2) {
                    db.delete("course", x -> x == c);
                    return Json.fail(500, "成团人数至少为2");
                }
                groupon.put("id", String.valueOf(db.nextId()));
                groupon.put("courseId", String.valueOf(c.get("id")));
                groupon.put("orgId", String.valueOf(orgId));
                c.put("grouponCourseSettingVo", groupon);
            }
            for (String id : recommends) {
                db.insert("courseRecommend", Json.map("courseId", c.get("id"), "recommendCourseId", id));
            }
            if (!"true".equals(r.str("onSale"))) {
                return Json.ok();
            }
            Object online = CampusHandlers.org(db, orgId).getOrDefault("onlineStatus", 1);
            if (Db.same(online, 0)) {
                return Json.ok(Json.map("type", 0, "phone", null));
            }
            if (Db.same(online, -1)) {
                return Json.ok(Json.map("type", 2, "phone", CourseHandlers.SERVICE_PHONE));
            }
            c.put("status", 2);
            return Json.ok(Json.map("type", 1, "phone", null));
        });
        // one field of a course: name, subtitle, description or refund support
        s.on(C + "updateCourse", r -> {
            Map<String, Object> c = own(db, r, r.need("id"));
            for (String field : new String[]{"courseName", "subheading", "description"}) {
                if (r.params.containsKey(field)) {
                    if (!"description".equals(field) && r.str(field).trim().isEmpty()) {
                        return Json.fail(500, "内容不能为空");
                    }
                    c.put(field, r.str(field));
                }
            }
            if (r.str("supportRefund") != null) {
                c.put("supportRefund", "true".equals(r.str("supportRefund")));
            }
            c.put("updateTime", Json.now());
            return Json.map("code", 200, "msg", "修改成功", "data", null);
        });
        // the course's pictures, cover and video; a request without a video removes it
        s.on(C + "updateFiles", r -> {
            Map<String, Object> c = own(db, r, r.need("courseId"));
            String covers = r.need("courseCovers");
            if (covers.split(",").length > 6) {
                return Json.fail(500, "请选择1-6张图片");
            }
            c.put("courseCoversAddress", covers);
            c.put("courseLogo", r.str("courseLogo"));
            c.put("width", r.str("width"));
            c.put("height", r.str("height"));
            c.put("video", r.str("video"));
            c.put("videoCover", r.str("videoCover"));
            c.put("updateTime", Json.now());
            return Json.map("code", 200, "msg", "更新成功", "data", null);
        });
        // the organisation's courses on sale, which other courses may recommend
        s.on(C + "canRecommendCourse", r -> {
            Object orgId = r.orgId();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : db.where("course", x -> Db.same(x.get("orgId"), orgId) && Db.same(x.get("status"), 2))) {
                list.add(CourseHandlers.row(db, c));
            }
            return Json.ok(list);
        });
        s.on(C + "addRecommendCourse", r -> {
            Map<String, Object> c = own(db, r, r.need("courseId"));
            List<String> add = new ArrayList<>();
            for (String id : r.need("recommendCourses").split(",")) {
                if (!add.contains(id) && !Db.same(id, c.get("id")) && db.where("courseRecommend", x -> Db.same(x.get("courseId"), c.get("id"))
                        && Db.same(x.get("recommendCourseId"), id)).isEmpty()) {
                    if (db.find("course", "id", id) == null) {
                        return Json.fail(500, "课程不存在");
                    }
                    add.add(id);
                }
            }
            if (db.where("courseRecommend", "courseId", c.get("id")).size() + add.size() > MAX_RECOMMEND) {
                return Json.fail(500, "推荐课程不能多于6个");
            }
            for (String id : add) {
                db.insert("courseRecommend", Json.map("courseId", c.get("id"), "recommendCourseId", id));
            }
            return Json.map("code", 200, "msg", "设置成功", "data", null);
        });
        s.on(C + "removeRecommend", r -> {
            Map<String, Object> c = own(db, r, r.need("courseId"));
            String id = r.need("recommendId");
            int n = db.delete("courseRecommend", x -> Db.same(x.get("courseId"), c.get("id"))
                    && (Db.same(x.get("recommendCourseId"), id) || Db.same(x.get("id"), id)));
            return n == 0 ? Json.fail(500, "推荐课程不存在") : Json.map("code", 200, "msg", "移除成功", "data", null);
        });
        s.on("/organization/coursePrice/updateCurrentPriceTotal", r -> {
            Map<String, Object> c = own(db, r, r.need("courseId"));
            double total = Double.parseDouble(r.need("currentPriceTotal"));
            if (c.get("coursePackOriginalPrice") != null && total > num(c.get("coursePackOriginalPrice"))) {
                return Json.fail(500, "总现价不能大于总原价");
            }
            c.put("coursePackCurrentPrice", r.str("currentPriceTotal"));
            return Json.ok();
        });
        s.on(T + "updateSetting", r -> {
            Map<String, Object> c = setting(db, r, "trialCourseSettingVo");
            Map<String, Object> trial = setting(c, "trialCourseSettingVo");
            if (r.num("classTimes", 0) <= 0) {
                return Json.fail(500, "课时数不能为0");
            }
            trial.put("trialPrice", Double.parseDouble(r.need("price")));
            trial.put("classTimeCount", r.num("classTimes", 0));
            trial.put("repeatTrial", "true".equals(r.str("repeatTrial")));
            trial.put("registrationValidityType", r.str("validityType"));
            trial.put("validityNumber", r.num("validityNumber", 0));
            trial.put("classMemberNumber", r.num("memberNumber", 0));
            trial.put("applyStudentType", r.str("applyStudentType"));
            trial.put("applyStudentStage", r.str("applyStudentStage"));
            c.put("updateTime", Json.now());
            return Json.ok();
        });
        s.on("/organization/groupon/update", r -> {
            Map<String, Object> c = setting(db, r, "grouponCourseSettingVo");
            Map<String, Object> groupon = setting(c, "grouponCourseSettingVo");
            if (r.num("successMemberNum", 0) < 2) {
                return Json.fail(500, "成团人数至少为2");
            }
            if (r.num("grouponExpirationDate", 0) <= 0) {
                return Json.fail(500, "拼团有效期不能为空");
            }
            groupon.put("successMemberNum", r.num("successMemberNum", 0));
            groupon.put("imbodyMember", "true".equals(r.str("imbodyMember")));
            groupon.put("grouponExpirationDate", r.num("grouponExpirationDate", 0));
            groupon.put("limitPurchaseTimes", r.num("limitPurchaseTimes", 0));
            c.put("updateTime", Json.now());
            return Json.ok();
        });

        // the organisation's trial sign-ups: all (-10), signed up (1), appointed (2), lapsed or given up (3)
        s.on(T + "getTrialEnroll", r -> {
            Object orgId = r.orgId();
            String status = r.str("status") == null ? "-10" : r.str("status");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> e : db.where("trialEnroll", "orgId", orgId)) {
                int st = enrollStatus(e);
                boolean dead = st == 0 || st == 3 || expired(e);
                if ("-10".equals(status) || ("3".equals(status) ? dead : !dead && String.valueOf(st).equals(status))) {
                    Map<String, Object> course = db.find("course", "id", e.get("courseId"));
                    List<Object> appoints = new ArrayList<>();
                    for (Map<String, Object> a : appoints(db, e)) {
                        appoints.add(Json.map("dayStart", day(a.get("startTime")), "timeStart", time(a.get("startTime"))));
                    }
                    rows.add(Json.map("id", String.valueOf(e.get("id")), "courseName", course == null ? null : course.get("courseName"),
                            "subheading", course == null ? null : course.get("subheading"), "portraitAddress", e.get("portraitAddress"),
                            "gender", e.getOrDefault("gender", 1), "name", e.get("name"), "contactPhone", e.get("contactPhone"),
                            "enrollTime", e.get("enrollTime"), "enrollAppoint", appoints, "enrollStatus", st, "expired", expired(e)));
                }
            }
            int page = (int) r.num("page", 1);
            int size = (int) r.num("pageSize", 20);
            int from = Math.min(rows.size(), (page - 1) * size);
            return Json.ok(Json.map("data", rows.subList(from, Math.min(rows.size(), from + size)), "totalCount", rows.size(),
                    "currentPage", page, "pageSize", size));
        });
        s.on(T + "getTrialEnrollInfo", r -> {
            Map<String, Object> e = enroll(db, r, r.need("id"));
            Map<String, Object> course = db.find("course", "id", e.get("courseId"));
            Object trial = course == null ? null : course.get("trialCourseSettingVo");
            Map<?, ?> setting = trial instanceof Map ? (Map<?, ?>) trial : new LinkedHashMap<>();
            List<Object> appoints = new ArrayList<>();
            for (Map<String, Object> a : appoints(db, e)) {
                appoints.add(Json.map("id", String.valueOf(a.get("id")), "dayStart", day(a.get("startTime")), "timeStart", time(a.get("startTime")),
                        "timeEnd", time(a.get("endTime")), "expired", String.valueOf(a.get("endTime")).compareTo(minute()) < 0));
            }
            return Json.ok(Json.map("expired", expired(e), "remark", e.get("remark"), "enrollExpireTime", e.get("enrollExpireTime"),
                    "enrollStatus", enrollStatus(e), "name", e.get("name"), "gender", e.getOrDefault("gender", 1),
                    "contactPhone", e.get("contactPhone"), "enrollTime", e.get("enrollTime"),
                    "trialPrice", String.valueOf(setting.get("trialPrice") == null ? 0 : num(setting.get("trialPrice"))),
                    "classTimeCount", String.valueOf((long) num(setting.get("classTimeCount") == null ? 0 : setting.get("classTimeCount"))),
                    "enrollAppoint", appoints));
        });
        s.on(T + "updateEnrollTrialCourse", r -> {
            Map<String, Object> e = live(db, r, r.need("id"));
            e.put("remark", r.str("remark"));
            return Json.ok();
        });
        s.on(T + "abandonEnrollTrialCourse", r -> {
            Map<String, Object> e = live(db, r, r.need("id"));
            e.put("enrollStatus", 0);
            e.put("remark", r.str("remark"));
            return Json.ok();
        });
        s.on(T + "addTrialEnrollAppoint", r -> {
            Map<String, Object> e = live(db, r, r.need("id"));
            Map<String, Object> a = period(db, r, e, null);
            db.insert("trialEnrollAppoint", Json.map("enrollId", e.get("id"), "startTime", a.get("startTime"), "endTime", a.get("endTime")));
            e.put("enrollStatus", 2);
            return Json.ok();
        });
        s.on(T + "updateTrialEnrollAppoint", r -> {
            Map<String, Object> a = db.find("trialEnrollAppoint", "id", r.need("id"));
            if (a == null) {
                return Json.fail(500, "预约不存在");
            }
            Map<String, Object> e = live(db, r, a.get("enrollId"));
            a.putAll(period(db, r, e, a));
            return Json.ok();
        });
        s.on(T + "deleteTrialEnrollAppoint", r -> {
            Map<String, Object> a = db.find("trialEnrollAppoint", "id", r.need("id"));
            if (a == null) {
                return Json.fail(500, "预约不存在");
            }
            Map<String, Object> e = live(db, r, a.get("enrollId"));
            if (appoints(db, e).size() <= 1) {
                return Json.fail(500, "请至少保留一个预约试听时间");
            }
            db.delete("trialEnrollAppoint", x -> x == a);
            return Json.ok();
        });
    }

    private static Map<String, Object> own(Db db, Req r, Object courseId) {
        Object orgId = r.orgId();
        Map<String, Object> c = db.find("course", "id", courseId);
        if (c == null) {
            throw new BackendServer.Fail(500, "课程不存在");
        }
        if (!Db.same(c.get("orgId"), orgId)) {
            throw new BackendServer.Fail(500, "无权修改该课程");
        }
        return c;
    }

    /** The organisation's course whose trial or group-buy settings carry the request's id. */
    private static Map<String, Object> setting(Db db, Req r, String key) {
        String id = r.need("id");
        List<Map<String, Object>> found = db.where("course", c -> c.get(key) instanceof Map && Db.same(((Map<?, ?>) c.get(key)).get("id"), id));
        if (found.isEmpty()) {
            throw new BackendServer.Fail(500, "设置不存在");
        }
        return own(db, r, found.get(0).get("id"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> setting(Map<String, Object> c, String key) {
        return (Map<String, Object>) c.get(key);
    }

    private static Map<String, Object> enroll(Db db, Req r, Object id) {
        Object orgId = r.orgId();
        Map<String, Object> e = db.find("trialEnroll", "id", id);
        if (e == null || !Db.same(e.get("orgId"), orgId)) {
            throw new BackendServer.Fail(500, "报名信息不存在");
        }
        return e;
    }

    /** A sign-up that may still change: signed up or appointed, and not lapsed. */
    private static Map<String, Object> live(Db db, Req r, Object id) {
        Map<String, Object> e = enroll(db, r, id);
        int st = enrollStatus(e);
        if (st == 0) {
            throw new BackendServer.Fail(500, "该试听已放弃");
        }
        if (st == 3 || expired(e)) {
            throw new BackendServer.Fail(500, "该试听已失效");
        }
        return e;
    }

    /** The request's appointment period, refused when it is empty or overlaps another appointment of the sign-up. */
    private static Map<String, Object> period(Db db, Req r, Map<String, Object> e, Map<String, Object> self) {
        String start = r.need("startTime");
        String end = r.need("endTime");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            if (!f.parse(end).after(f.parse(start))) {
                throw new BackendServer.Fail(500, "下课时间必须晚于上课时间");
            }
        } catch (ParseException ex) {
            throw new BackendServer.Fail(400, "参数格式错误startTime");
        }
        for (Map<String, Object> a : appoints(db, e)) {
            if (a != self && start.compareTo(String.valueOf(a.get("endTime"))) < 0 && end.compareTo(String.valueOf(a.get("startTime"))) > 0) {
                throw new BackendServer.Fail(500, "预约时间冲突");
            }
        }
        return Json.map("startTime", start, "endTime", end);
    }

    private static List<Map<String, Object>> appoints(Db db, Map<String, Object> e) {
        List<Map<String, Object>> list = db.where("trialEnrollAppoint", "enrollId", e.get("id"));
        list.sort((a, b) -> String.valueOf(a.get("startTime")).compareTo(String.valueOf(b.get("startTime"))));
        return list;
    }

    private static int enrollStatus(Map<String, Object> e) {
        return (int) num(e.getOrDefault("enrollStatus", 1));
    }

    private static boolean expired(Map<String, Object> e) {
        Object until = e.get("enrollExpireTime");
        return until != null && !String.valueOf(until).isEmpty() && String.valueOf(until).compareTo(minute()) < 0;
    }

    private static String minute() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new java.util.Date());
    }

    private static String day(Object dateTime) {
        return String.valueOf(dateTime).substring(0, 10);
    }

    private static String time(Object dateTime) {
        return String.valueOf(dateTime).substring(11, 16);
    }

    private static Map<String, Object> json(String text) {
        Map<String, Object> m = BackendServer.GSON.fromJson(text, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        if (m == null) {
            throw new BackendServer.Fail(400, "参数格式错误");
        }
        return m;
    }

    private static double num(Object o) {
        return o == null ? 0 : o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }
}
