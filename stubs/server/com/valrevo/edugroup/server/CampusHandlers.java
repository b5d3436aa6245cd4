/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the campus part: campuses
 * (an organisation and its branches), statistics, the campus home page, star teachers, and the
 * organisation's staff labels. Campuses are rows of the shared "org" table (fields as
 * SchoolBaseData names them; parentId links a branch to its head organisation).
 */
package com.valrevo.edugroup.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class CampusHandlers {
    private CampusHandlers() {
    }

    static void register(BackendServer s) {
        Db db = s.db;
        // base data of one campus, with the province, city and district of its area code and the end of its paid service time
        s.on("/organization/campus/simpleDetail", r -> {
            r.user();
            Map<String, Object> campus = new LinkedHashMap<>(org(db, r.need("orgId")));
            List<Map<String, Object>> region = regions(db, campus.get("cityCode"));
            if (!region.isEmpty()) {
                campus.put("province", region.get(0).get("name"));
                campus.put("city", region.size() > 1 ? region.get(1).get("name") : "");
                campus.put("cityName", region.size() > 2 ? region.get(2).get("name") : "");
            }
            List<String> ends = new ArrayList<>(FinanceHandlers.serviceEnds(db, campus.get("id")).values());
            campus.put("membershipExpireTime", ends.isEmpty() ? null : ends.get(ends.size() - 1));
            return Json.ok(campus);
        });
        // the campuses of the head organisation the session works in, optionally in one city
        s.on("/organization/campus/getOrgCampus", r -> {
            Map<String, Object> head = head(db, org(db, r.orgId()));
            String cityCode = r.str("cityCode");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> campus : campuses(db, head)) {
                if (cityCode == null || cityCode.equals(String.valueOf(city(db, campus).get("code")))) {
                    list.add(campus);
                }
            }
            return Json.ok(list);
        });
        // how many campuses in each city
        s.on("/organization/org/cityData", r -> {
            Map<String, Object> head = head(db, org(db, r.orgId()));
            Map<String, Map<String, Object>> cities = new LinkedHashMap<>();
            for (Map<String, Object> campus : campuses(db, head)) {
                Map<String, Object> area = city(db, campus);
                String code = String.valueOf(area.get("code"));
                Map<String, Object> city = cities.computeIfAbsent(code, k -> Json.map("cityCode", k, "cityName", area.get("name"), "orgNum", 0));
                city.put("orgNum", (Integer) city.get("orgNum") + 1);
            }
            return Json.ok(new ArrayList<>(cities.values()));
        });
        s.on("/organization/campus/addCampus", r -> {
            Map<String, Object> user = r.user();
            MineHandlers.knownArea(db, r.need("cityCode"));
            Map<String, Object> head = head(db, org(db, r.orgId()));
            Map<String, Object> campus = Json.map("orgName", r.need("orgName"), "campusName", r.need("campusName"),
                    "cityCode", r.need("cityCode"), "cityName", cityName(db, r.str("cityCode")),
                    "positionLongitude", Double.valueOf(r.need("lng")), "positionLatitude", Double.valueOf(r.need("lat")),
                    "orgAddress", r.need("orgAddress"), "orgTelephone", r.str("orgTelephone"),
                    "contactsName", r.need("contactsName"), "contactsPhone", r.need("contactsPhone"),
                    "tradeArea", r.str("tradeArea"), "orgBranch", true, "orgType", "MAINCAMPUS",
                    "parentId", head.get("id"), "onlineStatus", 0, "createTime", Json.now());
            campus.put("orgNumber", String.valueOf(db.nextId() + 100000));
            db.insert("org", campus);
            String adminId = r.str("orgAdminId");
            Map<String, Object> admin = adminId == null ? null : db.find("member", "id", adminId);
            Object adminUserId = admin != null ? admin.get("userId") : user.get("id");
            campus.put("headOfOrgId", adminUserId);
            // the administrator picked on the form, else the creator, works in the branch as its administrator (as addOrg does)
            Map<String, Object> adminMember = admin != null ? admin : MineHandlers.member(db, user.get("id"), r.orgId());
            AccountHandlers.addAdministrator(db, db.find("user", "id", adminUserId), campus.get("id"),
                    adminMember == null ? null : adminMember.get("realName"));
            return Json.ok(campus.get("id"));
        });
        // find an organisation by its number, to bind it as a branch
        s.on("/organization/org/getInfoByNumber", r -> {
            r.user();
            Map<String, Object> found = db.find("org", "orgNumber", r.need("orgNumber"));
            if (found == null) {
                return Json.fail(404, "未找到该机构");
            }
            return Json.ok(found);
        });
        // asks the other organisation's head to become a branch: a "bind" system message it agrees to or rejects
        s.on("/organization/org/bindOrganization", r -> {
            Map<String, Object> head = head(db, org(db, r.orgId()));
            Map<String, Object> other = db.find("org", "id", r.need("bindOrgId"));
            if (other == null) {
                return Json.fail(404, "未找到该机构");
            }
            if (Db.same(other.get("id"), head.get("id")) || other.get("parentId") != null) {
                return Json.fail(400, "该机构不能绑定为分校");
            }
            db.insert("message", Json.map("messageType", "bind", "messageRecipient", other.get("headOfOrgId"),
                    "messageSender", head.get("id"), "targetOrgId", other.get("id"), "orgName", head.get("orgName"),
                    "orgLogoFile", head.get("logoFile"), "campusName", head.get("campusName"),
                    "messageContent", head.get("orgName") + "申请绑定贵校为分校", "messageStatus", 1,
                    "sendTime", System.currentTimeMillis(), "senderTime", Json.now()));
            return Json.ok();
        });
        s.on("/organization/org/unBind", r -> {
            r.user();
            Map<String, Object> campus = db.find("org", "id", r.need("campusId"));
            if (campus == null || !Boolean.TRUE.equals(campus.get("orgBranch"))) {
                return Json.fail(400, "只能解绑分校");
            }
            campus.put("orgBranch", false);
            campus.remove("parentId");
            return Json.ok();
        });
        // edits the campus the session works in; only the fields sent change, and a new area code must be one the table holds
        s.on("/organization/campus/updateCampus", r -> {
            Map<String, Object> campus = org(db, r.orgId());
            if (r.str("cityCode") != null) {
                MineHandlers.knownArea(db, r.str("cityCode"));
            }
            for (String key : Arrays.asList("orgName", "campusName", "orgAddress", "orgTelephone", "contactsName", "contactsPhone", "cityCode", "tradeArea")) {
                if (r.str(key) != null) {
                    campus.put(key, r.str(key));
                }
            }
            if (r.str("cityCode") != null) {
                campus.put("cityName", cityName(db, r.str("cityCode")));
            }
            if (r.str("lat") != null) {
                campus.put("positionLatitude", Double.valueOf(r.str("lat")));
                campus.put("positionLongitude", Double.valueOf(r.need("lng")));
            }
            return Json.ok();
        });
        // counts of one campus, for the month of the date
        s.on("/organization/org/statistics", r -> {
            r.user();
            String orgId = r.need("orgId");
            String month = r.need("date").length() >= 7 ? r.str("date").substring(0, 7) : r.str("date");
            List<Map<String, Object>> students = db.where("student", "orgId", orgId);
            List<Map<String, Object>> classes = db.where("class", "orgId", orgId);
            List<Map<String, Object>> members = db.where("member", "orgId", orgId);
            // the students' places in these classes: one entered by a class change is no enlistment, one left by it no graduation
            Predicate<Map<String, Object>> place = cs -> classes.stream().anyMatch(c -> Db.same(c.get("id"), cs.get("classId")));
            List<Map<String, Object>> enlisted = db.where("classStudent", place.and(cs -> !"shift".equals(cs.get("enterClassType"))));
            List<Map<String, Object>> concluded = db.where("classStudent", place.and(cs -> !"转班".equals(cs.get("remark"))));
            List<Map<String, Object>> renewals = db.where("classTimeRecord", h -> Db.same(h.get("orgId"), orgId) && Db.same(h.get("classTimeType"), 9));
            // in school at the month's end: made by then, and (a student) not out of every class it had entered by then
            Predicate<Map<String, Object>> studentIn = st -> {
                List<Map<String, Object>> entered = db.where("classStudent", cs -> Db.same(cs.get("studentId"), st.get("id"))
                        && (cs.get("enterClassTime") == null || !after(cs.get("enterClassTime"), month)));
                return !after(st.get("createTime"), month) && (entered.isEmpty() || entered.stream().anyMatch(cs -> after(cs.get("endTime"), month)));
            };
            long studentsInSchool = students.stream().filter(studentIn).count();
            long classesInSchool = classes.stream().filter(c -> !after(c.get("createTime"), month) && after(c.get("endTime"), month)).count();
            // staff at the month's end: joined by then, and not dismissed by then; new staff: joined in the month, dismissed since (memberLeft keeps the row, id and createTime) or not
            List<Map<String, Object>> left = db.where("memberLeft", "orgId", orgId);
            List<Map<String, Object>> staff = Stream.concat(members.stream(), left.stream()).collect(Collectors.toList());
            long membersInOrg = staff.stream().filter(m -> !after(m.get("createTime"), month) && after(m.get("leaveTime"), month)).count();
            return Json.ok(Json.map("orgId", orgId, "statisticsMonth", month,
                    "studentsInSchool", studentsInSchool, "newStudent", inMonth(students, "createTime", month, "id"),
                    "newEnlistStudent", inMonth(enlisted, "enterClassTime", month, "studentId"),
                    "renewStudent", inMonth(renewals, "createTime", month, "studentId"), "graduateStudent", inMonth(concluded, "endTime", month, "studentId"),
                    "classesInSchool", classesInSchool, "newClasses", inMonth(classes, "createTime", month, "id"),
                    "graduatingClasses", inMonth(classes, "endTime", month, "id"),
                    "memberInOrg", membersInOrg, "newMemberInOrg", inMonth(staff, "createTime", month, "id"),
                    "leftMemberInOrg", inMonth(left, "leaveTime", month, "id"),
                    "statisticsTime", Json.now()));
        });
        // the campus home page
        s.on("/organization/campus/campusDetails", r -> {
            r.user();
            Map<String, Object> campus = org(db, r.need("orgId"));
            Map<String, Object> page = new LinkedHashMap<>(campus);
            page.put("startMembers", starMembers(db, campus.get("id")));
            page.put("orgBannerImg", campus.containsKey("orgBannerImg") ? campus.get("orgBannerImg") : new ArrayList<>());
            page.put("courseVoList", db.where("course", "orgId", campus.get("id")));
            return Json.ok(page);
        });
        s.on("/organization/member/starMembers", r -> {
            r.user();
            Object orgId = r.need("orgId");
            boolean star = !"false".equals(r.str("isStar"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> member : db.where("member", "orgId", orgId)) {
                if (!star || Boolean.TRUE.equals(member.get("star"))) {
                    list.add(staffView(db, member));
                }
            }
            return Json.ok(list);
        });
        s.on("/organization/member/getOrgMember", r -> {
            r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> member : db.where("member", "orgId", r.need("orgId"))) {
                list.add(staffView(db, member));
            }
            return Json.ok(list);
        });
        s.on("/organization/member/updateMemberStar", r -> {
            r.user();
            boolean star = "true".equals(r.need("star")) || "1".equals(r.str("star"));
            for (String id : r.need("memberIds").split(",")) {
                Map<String, Object> member = db.find("member", "id", id.trim());
                if (member != null) {
                    member.put("star", star);
                }
            }
            return Json.ok();
        });
        // publish the campus home page: logo, banners (comma separated), star teachers, introduction
        s.on("/organization/org/publishOrg", r -> {
            r.user();
            Map<String, Object> campus = org(db, r.need("orgId"));
            String logo = r.str("logo");
            String banners = r.str("banners");
            if (logo == null || logo.isEmpty() || banners == null || banners.isEmpty()) {
                return Json.fail(400, "请上传机构LOGO和宣传图");
            }
            campus.put("logoFile", logo);
            campus.put("orgBannerImg", new ArrayList<>(Arrays.asList(banners.split(","))));
            campus.put("description", r.str("description"));
            List<String> teachers = r.str("teachers") == null || r.str("teachers").isEmpty()
                    ? new ArrayList<>() : Arrays.asList(r.str("teachers").split(","));
            for (Map<String, Object> member : db.where("member", "orgId", campus.get("id"))) {
                member.put("star", teachers.contains(String.valueOf(member.get("id"))));
            }
            campus.put("onlineStatus", 1);
            return Json.ok();
        });
        s.on("/organization/campus/updateCampusCovers", r -> {
            Map<String, Object> campus = org(db, r.orgId());
            campus.put("orgBannerImg", new ArrayList<>(Arrays.asList(r.need("covers").split(","))));
            return Json.ok();
        });
        // the organisation's staff labels
        s.on("/organization/label/labels", r -> {
            Object orgId = r.str("orgId") != null ? r.str("orgId") : r.orgId();
            return Json.ok(db.where("label", "orgId", orgId));
        });
        s.on("/organization/label/insertLabel", r -> {
            Object orgId = r.orgId();
            String name = r.need("labelName");
            if (!db.where("label", row -> Db.same(row.get("orgId"), orgId) && name.equals(row.get("postName"))).isEmpty()) {
                return Json.fail(400, "标签已存在");
            }
            Map<String, Object> label = db.insert("label", Json.map("orgId", orgId, "postName", name));
            label.put("postCode", "label" + label.get("id"));
            return Json.ok(label);
        });
        s.on("/organization/label/updateLabel", r -> {
            Map<String, Object> label = label(db, r, r.need("labelId"));
            label.put("postName", r.need("labelName"));
            return Json.ok();
        });
        s.on("/organization/label/deleteLabel", r -> {
            Map<String, Object> label = label(db, r, r.need("id"));
            db.delete("label", row -> row == label);
            return Json.ok();
        });
    }

    static Map<String, Object> org(Db db, Object id) {
        Map<String, Object> org = id == null ? null : db.find("org", "id", id);
        if (org == null) {
            throw new BackendServer.Fail(404, "机构不存在");
        }
        return org;
    }

    /** The head organisation of a campus (itself when it is not a branch). */
    static Map<String, Object> head(Db db, Map<String, Object> campus) {
        Object parent = campus.get("parentId");
        return parent == null ? campus : org(db, parent);
    }

    static List<Map<String, Object>> campuses(Db db, Map<String, Object> head) {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(head);
        list.addAll(db.where("org", row -> Db.same(row.get("parentId"), head.get("id"))));
        return list;
    }

    /** A staff member as the campus screens read it: the member row with the user's name and picture, and its posts. */
    static Map<String, Object> staffView(Db db, Map<String, Object> member) {
        Map<String, Object> view = new LinkedHashMap<>(member);
        Map<String, Object> user = db.find("user", "id", member.get("userId"));
        if (user != null) {
            view.putIfAbsent("nickName", user.get("nickName"));
            view.putIfAbsent("portraitAddress", user.get("portraitAddress"));
            view.putIfAbsent("interactionNumber", user.get("interactionNumber"));
        }
        view.put("roleVoList", StaffHandlers.roles(db, member));
        return view;
    }

    private static List<Map<String, Object>> starMembers(Db db, Object orgId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> member : db.where("member", "orgId", orgId)) {
            if (Boolean.TRUE.equals(member.get("star"))) {
                list.add(staffView(db, member));
            }
        }
        return list;
    }

    private static Map<String, Object> label(Db db, Req r, String id) {
        Map<String, Object> label = db.find("label", "id", id);
        if (label == null || !Db.same(label.get("orgId"), r.orgId())) {
            throw new BackendServer.Fail(404, "标签不存在");
        }
        return label;
    }

    private static Map<String, Object> area(Db db, Object code) {
        return code == null ? null : db.find("area", "code", code);
    }

    private static Object cityName(Db db, String code) {
        Map<String, Object> area = area(db, code);
        return area == null ? null : area.get("name");
    }

    /** The areas of a code from its province down: province, city, district. */
    private static List<Map<String, Object>> regions(Db db, Object code) {
        List<Map<String, Object>> region = new ArrayList<>();
        for (Map<String, Object> a = area(db, code); a != null; a = area(db, a.get("parentCode"))) {
            region.add(0, a);
        }
        return region;
    }

    /** The city a campus lies in (code, name): the city of its area code, else the code and name the campus holds. */
    static Map<String, Object> city(Db db, Map<String, Object> campus) {
        List<Map<String, Object>> region = regions(db, campus.get("cityCode"));
        return region.size() > 1 ? region.get(1) : Json.map("code", campus.get("cityCode"), "name", campus.get("cityName"));
    }

    /** Whether a time (yyyy-MM...) lies after the month (yyyy-MM); no time lies after every month. */
    private static boolean after(Object time, String month) {
        return time == null || String.valueOf(time).substring(0, 7).compareTo(month) > 0;
    }

    /** How many different values of {@code of} the rows hold whose {@code time} falls in the month (yyyy-MM). */
    private static long inMonth(List<Map<String, Object>> rows, String time, String month, String of) {
        return rows.stream().filter(row -> String.valueOf(row.get(time)).startsWith(month)).map(row -> String.valueOf(row.get(of))).distinct().count();
    }

}
