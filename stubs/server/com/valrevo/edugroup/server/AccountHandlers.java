/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the login part: login, registration,
 * SMS and image codes, third-party login, organisation choice and settling. Sends no SMS: it makes the
 * codes, keeps them in the tables "imageCode" and "smsCode" (where a test reads them) and prints each.
 * Passwords are kept and compared as the app sends them (already encrypted by EncryptUtil).
 */
package com.valrevo.edugroup.server;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

final class AccountHandlers {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountHandlers() {
    }

    static void register(BackendServer s) {
        Db db = s.db;
        s.on("/user/user/getImageCode", r -> {
            String device = device(r);
            String type = r.need("optionType");
            String code = digits(4);
            db.delete("imageCode", row -> Db.same(row.get("equipmentCode"), device) && Db.same(row.get("optionType"), type));
            db.insert("imageCode", Json.map("equipmentCode", device, "optionType", type, "code", code));
            System.out.println("[backend stand-in] image code for " + device + " (" + type + "): " + code);
            return Json.ok(Json.map("optionType", type, "equipmentCode", device, "imageCode", "data:image/png;base64," + png(code)));
        });
        s.on("/user/user/sendMsgCode", r -> {
            String phone = r.need("mobilePhone");
            String type = r.need("optionType");
            Map<String, Object> image = db.where("imageCode", row -> Db.same(row.get("equipmentCode"), device(r))
                    && Db.same(row.get("optionType"), type)).stream().findFirst().orElse(null);
            if (image == null || !String.valueOf(image.get("code")).equalsIgnoreCase(r.need("imageCode"))) {
                return Json.fail(400, "安全码错误");
            }
            db.delete("imageCode", row -> row == image);
            Map<String, Object> user = db.find("user", "mobilePhone", phone);
            if ("register".equals(type) && user != null) {
                return Json.fail(400, "该手机号已注册");
            }
            if (("retrieve".equals(type) || "change_password".equals(type)) && user == null) {
                return Json.fail(400, "该手机号未注册");
            }
            String code = digits(6);
            db.delete("smsCode", row -> Db.same(row.get("mobilePhone"), phone) && Db.same(row.get("optionType"), type));
            db.insert("smsCode", Json.map("mobilePhone", phone, "optionType", type, "code", code));
            System.out.println("[backend stand-in] SMS code for " + phone + " (" + type + "): " + code);
            return Json.map("code", 200, "msg", "验证码已发送", "data", null);
        });
        s.on("/user/user/registerByPhone", r -> {
            String phone = r.need("mobilePhone");
            checkSms(db, phone, r.need("msgCode"), "register");
            if (db.find("user", "mobilePhone", phone) != null) {
                return Json.fail(400, "该手机号已注册");
            }
            newUser(db, phone, r.need("password"));
            return Json.ok();
        });
        s.on("/organization/login/login", r -> {
            String account = r.need("account");
            r.need("password");
            String key = "phone".equals(r.str("accountType")) ? "mobilePhone" : "email".equals(r.str("accountType")) ? "email" : "interactionNumber";
            Map<String, Object> user = db.find("user", key, account);
            if (user == null) {
                return Json.fail(400, "账号不存在");
            }
            if (user.get("password") == null) {
                return Json.fail(400, "用户未设置密码");
            }
            if (!user.get("password").equals(r.str("password"))) {
                return Json.fail(400, "账号或密码错误");
            }
            return login(db, user);
        });
        s.on("/organization/login/phoneQuickLogin", r -> {
            String phone = r.need("mobilePhone");
            checkSms(db, phone, r.need("msgCode"), "quick_login");
            Map<String, Object> user = db.find("user", "mobilePhone", phone);
            return login(db, user != null ? user : newUser(db, phone, null));
        });
        s.on("/organization/login/thirdPartyLogin", r -> {
            Map<String, Object> bound = db.where("thirdParty", row -> Db.same(row.get("identity"), r.need("identity"))
                    && Db.same(row.get("openId"), r.need("openId"))).stream().findFirst().orElse(null);
            if (bound == null) {
                return Json.fail(214, "请绑定手机号");
            }
            return login(db, db.find("user", "id", bound.get("userId")));
        });
        s.on("/organization/login/thirdPartyBinding", r -> {
            String phone = r.need("mobilePhone");
            checkSms(db, phone, r.need("msgCode"), "third_party");
            Map<String, Object> user = db.find("user", "mobilePhone", phone);
            if (user == null) {
                user = newUser(db, phone, null);
            }
            db.insert("thirdParty", Json.map("identity", r.need("identity"), "openId", r.need("openId"),
                    "accessToken", r.str("accessToken"), "userId", user.get("id")));
            return login(db, user);
        });
        s.on("/organization/login/retrieve", r -> {
            String phone = r.need("account");
            String code = r.need("msgCode");
            checkSms(db, phone, code, "retrieve", "change_password");
            Map<String, Object> user = db.find("user", "mobilePhone", phone);
            if (user == null) {
                return Json.fail(400, "该手机号未注册");
            }
            user.put("password", r.need("password"));
            return Json.ok();
        });
        s.on("/organization/orgUser/chooseOrgIdentity", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> org = db.find("org", "id", r.need("orgId"));
            Map<String, Object> member = db.where("member", row -> Db.same(row.get("userId"), user.get("id"))
                    && Db.same(row.get("orgId"), r.str("orgId"))).stream().findFirst().orElse(null);
            if (org == null || member == null) {
                return Json.fail(400, "您不是该机构的成员");
            }
            db.find("session", "token", r.token).put("orgId", org.get("id"));
            return Json.ok(Json.map("token", r.token, "posts", member.get("posts"), "receiveMessages", member.getOrDefault("receiveMessages", true),
                    "organization", Json.map("orgId", org.get("id"), "orgName", org.get("orgName"), "orgBranch", org.get("parentId") != null)));
        });
        s.on("/organization/org/addOrg", r -> {
            Map<String, Object> user = r.user();
            MineHandlers.knownArea(db, r.need("cityCode"));
            Map<String, Object> org = db.insert("org", Json.map("orgName", r.need("orgName"), "campusName", r.need("campusName"),
                    "cityCode", r.need("cityCode"), "positionLongitude", Double.valueOf(r.need("lng")),
                    "positionLatitude", Double.valueOf(r.need("lat")), "orgAddress", r.need("orgAddress"),
                    "orgTelephone", r.str("orgTelephone"), "contactsName", r.need("contactsName"), "contactsPhone", r.need("contactsPhone"),
                    "introduceCode", r.str("introduceCode"), "tradeArea", r.str("tradeArea"), "headOfOrgId", user.get("id"),
                    "onlineStatus", 0, "orgNumber", String.valueOf(db.nextId() + 100000)));
            addAdministrator(db, user, org.get("id"), r.str("contactsName"));
            return Json.ok();
        });
    }

    /** Makes the user a member of the organisation with the administrator post (a settled organisation, a new branch). */
    static void addAdministrator(Db db, Map<String, Object> user, Object orgId, Object realName) {
        List<Map<String, Object>> posts = new ArrayList<>();
        posts.add(Json.map("code", "xitongguanliyuan", "roleName", "系统管理员", "orgId", orgId, "isAdmin", true));
        db.insert("member", Json.map("userId", user.get("id"), "orgId", orgId, "jobCode", "xitongguanliyuan", "posts", posts,
                "realName", realName, "mobilePhone", user.get("mobilePhone"), "createTime", Json.now()));
    }

    /** The answer of every login: a new session token, the user, and how many organisations the user works in. */
    private static Object login(Db db, Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        db.insert("session", Json.map("token", token, "userId", user.get("id")));
        List<Map<String, Object>> orgs = new ArrayList<>();
        for (Map<String, Object> member : db.where("member", "userId", user.get("id"))) {
            Map<String, Object> org = db.find("org", "id", member.get("orgId"));
            if (org != null) {
                orgs.add(Json.map("id", org.get("id"), "orgName", org.get("orgName")));
            }
        }
        return Json.ok(Json.map("token", token, "orgNum", orgs.size(), "organizations", orgs, "user", Json.map("id", user.get("id"),
                "interactionNumber", user.get("interactionNumber"), "nickName", user.get("nickName"), "mobilePhone", user.get("mobilePhone"),
                "gender", user.get("gender"), "portraitAddress", user.get("portraitAddress"), "cityCode", user.get("cityCode"),
                "cityName", user.get("cityName"), "parentName", user.get("parentName"))));
    }

    private static Map<String, Object> newUser(Db db, String phone, String password) {
        long id = db.nextId();
        return db.insert("user", Json.map("id", id, "account", phone, "mobilePhone", phone, "password", password,
                "nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "gender", 0, "portraitAddress", "",
                "interactionNumber", 10000000L + id));
    }

    /** A wrong or missing SMS code answers 400; a right one is used up. */
    private static void checkSms(Db db, String phone, String code, String... types) {
        List<String> kinds = java.util.Arrays.asList(types);
        int n = db.delete("smsCode", row -> Db.same(row.get("mobilePhone"), phone) && kinds.contains(String.valueOf(row.get("optionType")))
                && Db.same(row.get("code"), code));
        if (n == 0) {
            throw new BackendServer.Fail(400, "验证码错误");
        }
    }

    /** The device the image code was made for (ANDROID_ID; a host without one sends none). */
    private static String device(Req r) {
        return r.str("equipmentCode") == null ? "" : r.str("equipmentCode");
    }

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    /** The image code as a small PNG (base64). */
    private static String png(String code) throws IOException {
        BufferedImage img = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
        g.drawString(code, 10, 22);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
