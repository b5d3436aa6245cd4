/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the courses part: course catalogue,
 * status, allotment to branches, prices, course categories.
 * Table "course": id, orgId, courseName, subheading, courseLogo, video, videoCover, courseCoversAddress,
 * description, status (-1 gone, 0 new, 1 off sale, 2 on sale, 3 forbidden, 4 forbid lifted), courseType
 * (normal/trial/groupon), trialCourse, suite (0 course, 2 package), courseTypeCodeThird/NameThird,
 * supportRefund, salesVolume, createTime, updateTime, operateOrgId (who forbade it), sourceCourseId (the
 * head office course an allotted copy came from), trialCourseSettingVo / grouponCourseSettingVo (maps, as the
 * authoring part stores them). Table "coursePrice": id, courseId, priceName, classTimeCount, originalPrice,
 * currentPrice, grouponPrice, classTimeType, duration. Table "courseRecommend": courseId, recommendCourseId.
 * Table "courseType": code, typeName, parentCode (the platform's three-level course categories).
 */
package com.valrevo.edugroup.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;

final class CourseHandlers {
    /** The platform's customer-service line, given when a course can't go on sale because the campus is disabled. */
    static final String SERVICE_PHONE = "400-820-6688";
    private static final String C = "/organization/course/";
    private static final String P = "/organization/coursePrice/";

    private CourseHandlers() {
    }

    static void register(BackendServer s) {
        Db db = s.db;
        seedCourseTypes(db);
        // the courses of a campus (orgId), or of the head office and its branches; by status; one course (courseId)
        s.on(C + "courseList", r -> {
            Object sessionOrg = r.orgId();
            List<Object> orgIds = new ArrayList<>();
            if (r.str("orgId") != null && !r.str("orgId").isEmpty()) {
                orgIds.add(r.str("orgId"));
            } else {
                for (Map<String, Object> campus : CampusHandlers.campuses(db, CampusHandlers.head(db, CampusHandlers.org(db, sessionOrg)))) {
                    orgIds.add(campus.get("id"));
                }
            }
            String status = r.str("status");
            List<Map<String, Object>> found = db.where("course", c -> (r.str("courseId") == null ? orgIds.stream().anyMatch(o -> Db.same(o, c.get("orgId")))
                    : Db.same(c.get("id"), r.str("courseId"))) && (status == null || status.isEmpty() || inStatus(c, status)));
            found.sort(Comparator.comparing((Map<String, Object> c) -> String.valueOf(c.get("updateTime"))).reversed());
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> c : found) {
                rows.add(row(db, c));
            }
            return page(rows, (int) r.num("page", 1), (int) r.num("pageSize", 15));
        });
        s.on(C + "changeStatus", r -> {
            Object orgId = r.orgId();
            Map<String, Object> c = course(db, r.need("courseId"));
            int to = (int) r.num("status", -1);
            int now = status(c);
            boolean own = Db.same(c.get("orgId"), orgId);
            boolean head = Db.same(CampusHandlers.head(db, CampusHandlers.org(db, c.get("orgId"))).get("id"), orgId);
            if (!own && !(head && (to == 3 || to == 4))) {
                return Json.fail(500, "无权修改该课程状态");
            }
            if (to == 2) {
                if (now == 2 || now == 3) {
                    return Json.fail(500, now == 2 ? "课程已上架" : "课程已被禁售");
                }
                Map<String, Object> org = CampusHandlers.org(db, c.get("orgId"));
                Object online = org.getOrDefault("onlineStatus", 1);
                if (Db.same(online, -1)) {
                    return Json.map("code", 600, "msg", "机构已被禁用", "data", Json.map("type", 1, "reason", "机构已被禁用",
                            "extendData", Json.map("phone", SERVICE_PHONE)));
                }
                if (Db.same(online, 0)) {
                    return Json.map("code", 600, "msg", "校区未发布", "data", Json.map("type", 0, "reason", "校区主页未发布，课程暂不能上架",
                            "extendData", null));
                }
            } else if (to == 1 && now != 2) {
                return Json.fail(500, "课程未上架");
            } else if (to == 3 && now == 3) {
                return Json.fail(500, "课程已被禁售");
            } else if (to == 4 && now != 3) {
                return Json.fail(500, "课程未被禁售");
            } else if (to < 1 || to > 4) {
                return Json.fail(400, "参数格式错误status");
            }
            c.put("status", to);
            c.put("operateOrgId", to == 3 ? orgId : null);
            c.put("updateTime", Json.now());
            return Json.ok(row(db, c));
        });
        s.on(C + "detail", r -> {
            r.user();
            Map<String, Object> c = db.find("course", "id", r.need("courseId"));
            if (c == null) {
                return Json.ok(Json.map("id", r.str("courseId"), "courseStatus", -1));
            }
            Map<String, Object> d = row(db, c);
            Map<String, Object> org = db.find("org", "id", c.get("orgId"));
            d.put("organization", org == null ? null : Json.map("logoFile", org.get("logoFile"), "orgName", org.get("orgName")));
            d.put("supportRefund", Boolean.TRUE.equals(c.get("supportRefund")));
            d.put("priceVoList", prices(db, c));
            List<Object> recommends = new ArrayList<>();
            for (Map<String, Object> rec : db.where("courseRecommend", "courseId", c.get("id"))) {
                Map<String, Object> other = db.find("course", "id", rec.get("recommendCourseId"));
                if (other != null) {
                    Map<String, Object> o = row(db, other);
                    o.put("recommendCourseId", other.get("id"));
                    o.put("courseId", c.get("id"));
                    o.put("floorPrice", Double.valueOf((String) o.get("floorPrice")));
                    recommends.add(o);
                }
            }
            d.put("courseRecommends", recommends);
            d.put("trialCourseSettingVo", c.get("trialCourseSettingVo"));
            d.put("grouponCourseSettingVo", c.get("grouponCourseSettingVo"));
            d.put("coursePackOriginalPrice", c.get("coursePackOriginalPrice"));
            d.put("coursePackCurrentPrice", c.get("coursePackCurrentPrice"));
            return Json.ok(d);
        });
        s.on(C + "removeCourse", r -> {
            Map<String, Object> c = course(db, r.need("id"));
            if (!Db.same(c.get("orgId"), r.orgId())) {
                return Json.fail(500, "无权删除该课程");
            }
            if (status(c) == 2) {
                return Json.fail(500, "请先下架");
            }
            db.delete("coursePrice", p -> Db.same(p.get("courseId"), c.get("id")));
            db.delete("courseRecommend", p -> Db.same(p.get("courseId"), c.get("id")) || Db.same(p.get("recommendCourseId"), c.get("id")));
            db.delete("course", x -> x == c);
            return Json.map("code", 200, "msg", "删除成功", "data", null);
        });
        // copies the head office's courses (with their prices) to its branches; a branch that already has one is skipped
        s.on(C + "courseAllot", r -> {
            Object orgId = r.orgId();
            List<Map<String, Object>> courses = new ArrayList<>();
            for (String id : r.need("courseIds").split(",")) {
                Map<String, Object> c = course(db, id);
                if (!Db.same(c.get("orgId"), orgId)) {
                    return Json.fail(500, "只能分配本机构的课程");
                }
                courses.add(c);
            }
            for (String sub : r.need("subOrgId").split(",")) {
                Map<String, Object> branch = CampusHandlers.org(db, sub);
                if (!Db.same(branch.get("parentId"), orgId)) {
                    return Json.fail(500, "只能分配到本机构的分校");
                }
                for (Map<String, Object> c : courses) {
                    if (!db.where("course", x -> Db.same(x.get("orgId"), sub) && Db.same(x.get("sourceCourseId"), c.get("id"))).isEmpty()) {
                        continue;
                    }
                    Map<String, Object> copy = new LinkedHashMap<>(c);
                    copy.remove("id");
                    copy.put("orgId", branch.get("id"));
                    copy.put("sourceCourseId", c.get("id"));
                    copy.put("status", 0);
                    copy.put("operateOrgId", null);
                    copy.put("salesVolume", 0);
                    copy.put("createTime", Json.now());
                    copy.put("updateTime", Json.now());
                    db.insert("course", copy);
                    for (Map<String, Object> p : db.where("coursePrice", "courseId", c.get("id"))) {
                        Map<String, Object> pc = new LinkedHashMap<>(p);
                        pc.remove("id");
                        pc.put("courseId", copy.get("id"));
                        db.insert("coursePrice", pc);
                    }
                }
            }
            return Json.ok();
        });
        // the head office, its branches and their cities, for the campus filter and the allotment
        s.on("/organization/org/forGeneralSearch", r -> {
            Map<String, Object> mine = CampusHandlers.org(db, r.orgId());
            Map<String, List<Object>> cityOrg = new LinkedHashMap<>();
            Map<String, Object> cities = new LinkedHashMap<>();
            for (Map<String, Object> campus : CampusHandlers.campuses(db, CampusHandlers.head(db, mine))) {
                Map<String, Object> city = CampusHandlers.city(db, campus);
                String code = String.valueOf(city.get("code"));
                cityOrg.computeIfAbsent(code, k -> new ArrayList<>()).add(Json.map("id", String.valueOf(campus.get("id")),
                        "orgName", campus.get("orgName"), "select", false, "parentCityCode", code));
                String name = String.valueOf(city.get("name"));
                String pinyin = pinyin(name);
                cities.putIfAbsent(code, Json.map("headerWord", pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.ROOT),
                        "pinyin", pinyin, "name", name, "code", code));
            }
            Map<String, Object> current = CampusHandlers.city(db, mine);
            return Json.ok(Json.map("currentCityName", current.get("name"), "currentCityCode", String.valueOf(current.get("code")),
                    "cityOrg", cityOrg, "cities", new ArrayList<>(cities.values())));
        });
        s.on("/common/courseType/all", r -> {
            r.user();
            return Json.ok(types(db, null, 1));
        });

        s.on(P + "priceList", r -> {
            Map<String, Object> c = own(db, r, r.need("courseId"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : db.where("coursePrice", "courseId", c.get("id"))) {
                list.add(Json.map("id", String.valueOf(p.get("id")), "priceName", p.get("priceName"),
                        "originalPrice", money(p.get("originalPrice")), "currentPrice", money(p.get("currentPrice")),
                        "classTimeCount", String.valueOf(p.get("classTimeCount")), "chargingUnit", p.get("chargingUnit"),
                        "grouponPrice", p.get("grouponPrice") == null ? null : money(p.get("grouponPrice"))));
            }
            return Json.ok(list);
        });
        s.on(P + "addCoursePrice", r -> {
            Map<String, Object> c = own(db, r, r.need("courseId"));
            Map<String, Object> p = price(r, Json.map("courseId", c.get("id")));
            db.insert("coursePrice", p);
            c.put("updateTime", Json.now());
            return Json.map("code", 200, "msg", "添加成功", "data", null);
        });
        s.on(P + "update", r -> {
            Map<String, Object> p = priceRow(db, r);
            price(r, p);
            return Json.map("code", 200, "msg", "修改成功", "data", null);
        });
        s.on(P + "delete", r -> {
            Map<String, Object> p = priceRow(db, r);
            db.delete("coursePrice", x -> x == p);
            return Json.map("code", 200, "msg", "删除成功", "data", null);
        });
    }

    /** A course as the course lists read it (CourseMg.CourseInfo / CourseState.CourseData): prices summed up. */
    static Map<String, Object> row(Db db, Map<String, Object> c) {
        c.putIfAbsent("createTime", Json.now());
        c.putIfAbsent("updateTime", c.get("createTime"));
        double low = Double.MAX_VALUE;
        double high = 0;
        boolean groupon = "groupon".equals(c.get("courseType"));
        List<Map<String, Object>> prices = db.where("coursePrice", "courseId", c.get("id"));
        for (Map<String, Object> p : prices) {
            double v = num(p.get(groupon && p.get("grouponPrice") != null ? "grouponPrice" : "currentPrice"));
            low = Math.min(low, v);
            high = Math.max(high, v);
        }
        if (prices.isEmpty()) {
            Object trial = c.get("trialCourseSettingVo") instanceof Map ? ((Map<?, ?>) c.get("trialCourseSettingVo")).get("trialPrice") : null;
            low = trial == null ? 0 : num(trial);
            high = low;
        }
        Map<String, Object> org = db.find("org", "id", c.get("orgId"));
        Map<String, Object> m = Json.map("id", String.valueOf(c.get("id")), "orgId", String.valueOf(c.get("orgId")),
                "orgName", org == null ? null : org.get("orgName"), "courseName", c.get("courseName"), "subheading", c.get("subheading"),
                "courseLogo", c.get("courseLogo"), "video", c.get("video"), "videoCover", c.get("videoCover"),
                "courseCoversAddress", c.get("courseCoversAddress"), "description", c.get("description"),
                "courseTypeCodeThird", c.get("courseTypeCodeThird"), "courseTypeNameThird", c.get("courseTypeNameThird"),
                "courseStatus", status(c), "courseType", c.getOrDefault("courseType", "normal"),
                "trialCourse", c.getOrDefault("trialCourse", 0), "suite", c.getOrDefault("suite", 0),
                "floorPrice", money(low), "highestPrice", money(high), "salesVolume", c.getOrDefault("salesVolume", 0),
                "classTimeCount", c.getOrDefault("classTimeCount", 0), "createTime", c.get("createTime"), "updateTime", c.get("updateTime"),
                "operateOrgId", c.get("operateOrgId") == null ? null : String.valueOf(c.get("operateOrgId")),
                "unForbid", status(c) == 3);
        return m;
    }

    private static boolean inStatus(Map<String, Object> c, String status) {
        int s = status(c);
        // the "off sale" list holds every course that isn't on sale or forbidden
        return "1".equals(status) ? s == 0 || s == 1 || s == 4 : String.valueOf(s).equals(status);
    }

    private static int status(Map<String, Object> c) {
        Object s = c.get("status");
        return s == null ? 0 : (int) num(s);
    }

    private static List<Object> prices(Db db, Map<String, Object> c) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> p : db.where("coursePrice", "courseId", c.get("id"))) {
            list.add(Json.map("id", String.valueOf(p.get("id")), "courseId", String.valueOf(c.get("id")), "priceName", p.get("priceName"),
                    "currentPrice", num(p.get("currentPrice")), "originalPrice", num(p.get("originalPrice")),
                    "grouponPrice", p.get("grouponPrice") == null ? -1 : num(p.get("grouponPrice")),
                    "classTimeCount", (int) num(p.get("classTimeCount")), "classTimeType", p.get("classTimeType"),
                    "duration", (int) num(p.getOrDefault("duration", 0))));
        }
        return list;
    }

    /** Reads a price's fields from the request into the row; the current price may not exceed the original one. */
    private static Map<String, Object> price(Req r, Map<String, Object> p) {
        double original = Double.parseDouble(r.need("originalPrice"));
        double current = r.str("currentPrice") == null || r.str("currentPrice").isEmpty() ? original : Double.parseDouble(r.str("currentPrice"));
        if (current > original) {
            throw new BackendServer.Fail(500, "现价不能大于原价");
        }
        if (r.str("grouponPrice") != null && Double.parseDouble(r.str("grouponPrice")) > original) {
            throw new BackendServer.Fail(500, "拼团价不能大于原价");
        }
        long count = r.num("classTimeCount", 0);
        if (count <= 0) {
            throw new BackendServer.Fail(500, "课时数不能为0");
        }
        p.put("priceName", r.need("priceName"));
        p.put("classTimeCount", count);
        p.put("originalPrice", original);
        p.put("currentPrice", current);
        if (r.str("grouponPrice") != null) {
            p.put("grouponPrice", Double.parseDouble(r.str("grouponPrice")));
        }
        if (r.str("courseType") != null) {
            p.put("classTimeType", r.str("courseType"));
        }
        if (r.str("duration") != null) {
            p.put("duration", r.num("duration", 0));
        }
        return p;
    }

    private static Map<String, Object> priceRow(Db db, Req r) {
        Map<String, Object> p = db.find("coursePrice", "id", r.need("id"));
        if (p == null) {
            throw new BackendServer.Fail(500, "价格不存在");
        }
        own(db, r, p.get("courseId"));
        return p;
    }

    private static Map<String, Object> course(Db db, Object id) {
        Map<String, Object> c = db.find("course", "id", id);
        if (c == null) {
            throw new BackendServer.Fail(500, "课程不存在");
        }
        return c;
    }

    private static Map<String, Object> own(Db db, Req r, Object courseId) {
        Map<String, Object> c = course(db, courseId);
        if (!Db.same(c.get("orgId"), r.orgId())) {
            throw new BackendServer.Fail(500, "无权修改该课程");
        }
        return c;
    }

    private static List<Object> types(Db db, Object parent, int level) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> t : db.where("courseType", "parentCode", parent)) {
            Map<String, Object> m = Json.map("code", t.get("code"), "typeName", t.get("typeName"), "select", false);
            if (level < 3) {
                m.put("subCourse", types(db, t.get("code"), level + 1));
            }
            list.add(m);
        }
        return list;
    }

    /** The platform's course categories (reference data, as the real platform holds it). */
    private static void seedCourseTypes(Db db) {
        String[][] tree = {
                {"艺术", "音乐", "钢琴", "小提琴", "声乐"}, {"艺术", "美术", "素描", "国画", "书法"},
                {"体育", "球类", "篮球", "足球", "乒乓球"}, {"体育", "游泳", "蛙泳", "自由泳"},
                {"学科", "语言", "英语", "日语"}, {"学科", "理科", "数学", "物理"}};
        Map<String, String> ones = new LinkedHashMap<>();
        int n = 0;
        for (String[] branch : tree) {
            String one = ones.get(branch[0]);
            if (one == null) {
                one = "C" + (ones.size() + 1);
                ones.put(branch[0], one);
                db.insert("courseType", Json.map("code", one, "typeName", branch[0], "parentCode", null));
            }
            String two = one + "-" + (++n);
            db.insert("courseType", Json.map("code", two, "typeName", branch[1], "parentCode", one));
            for (int i = 2; i < branch.length; i++) {
                db.insert("courseType", Json.map("code", two + "-" + (i - 1), "typeName", branch[i], "parentCode", two));
            }
        }
    }

    private static Map<String, Object> page(List<Object> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return Json.ok(Json.map("data", all.subList(from, Math.min(all.size(), from + size)), "totalCount", all.size(),
                "currentPage", page, "pageSize", size, "totalPage", (all.size() + size - 1) / size));
    }

    private static String pinyin(String name) {
        StringBuilder out = new StringBuilder();
        for (char ch : name.toCharArray()) {
            String[] p = PinyinHelper.toHanyuPinyinStringArray(ch);
            out.append(p == null || p.length == 0 ? String.valueOf(ch) : p[0].replaceAll("[0-9]", ""));
        }
        return out.toString().toLowerCase(Locale.ROOT);
    }

    private static double num(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    private static String money(Object v) {
        return new BigDecimal(String.valueOf(num(v))).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

}
