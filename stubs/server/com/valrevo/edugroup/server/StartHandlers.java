/*
 * Part of the backend stand-in (see BackendServer): what the start screen calls — the protocol
 * (agreement) versions and texts, the device record, and the user's organisation list.
 */
package com.valrevo.edugroup.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class StartHandlers {
    private StartHandlers() {
    }

    static void register(BackendServer s) {
        Db db = s.db;
        // the protocols the backend publishes: one row per scene, the newest version first
        db.insert("protocol", Json.map("scene", "orgPrivacyPolicy", "sceneName", "隐私政策", "title", "用户协议与隐私政策",
                "version", "1.0", "protocolContent", "<p>欢迎使用本应用。我们依法保护您的个人信息，仅在提供服务所必需的范围内收集和使用。</p>"));
        db.insert("protocol", Json.map("scene", "orgRegister", "sceneName", "用户协议", "title", "用户协议",
                "version", "1.0", "protocolContent", "<p>注册即表示您同意遵守本协议，妥善保管账号和密码。</p>"));
        db.insert("protocol", Json.map("scene", "orgMerchantAuthPayPolicy", "sceneName", "支付协议", "title", "微信支付用户服务协议及隐私政策",
                "version", "1.0", "protocolContent", "<p>商户认证后，资金结算按照微信支付的服务协议办理。</p>"));
        db.insert("protocol", Json.map("scene", "orgApplyTreaty", "sceneName", "入驻协议", "title", "机构入驻协议",
                "version", "1.0", "protocolContent", "<p>机构入驻须如实填写机构信息，并遵守平台规则。</p>"));

        s.on("/content/protocol/protocolVersion", r -> protocol(r));
        s.on("/content/protocol/protocolDetails", r -> protocol(r));
        s.on("/content/userDevice/save", r -> {
            r.need("applicationType");
            db.insert("device", Json.map("applicationType", r.str("applicationType"), "operatingSystem", r.str("operatingSystem"),
                    "modelNumber", r.str("modelNumber"), "phoneBrand", r.str("phoneBrand"), "systemVersion", r.str("systemVersion"),
                    "deviceToken", r.str("deviceToken"), "appVersion", r.str("appVersion")));
            return Json.ok();
        });
        s.on("/organization/orgUser/userOrgList", r -> {
            if ("true".equals(r.str("sorting"))) {
                return MineHandlers.sortedOrgs(r);
            }
            Map<String, Object> user = r.user();
            List<Map<String, Object>> orgs = new ArrayList<>();
            for (Map<String, Object> member : db.where("member", "userId", user.get("id"))) {
                Map<String, Object> org = db.find("org", "id", member.get("orgId"));
                if (org == null) {
                    continue;
                }
                Map<String, Object> row = Json.map("id", org.get("id"), "orgName", org.get("orgName"), "campusName", org.get("campusName"),
                        "cityCode", org.get("cityCode"), "cityName", org.get("cityName"), "orgBranch", org.get("orgBranch"),
                        "logoFile", org.get("logoFile"), "memberId", member.get("id"), "headOfOrgId", org.get("headOfOrgId"),
                        "posts", member.get("posts"), "onlineStatus", org.getOrDefault("onlineStatus", 1));
                orgs.add(row);
            }
            return Json.ok(orgs);
        });
    }

    private static Object protocol(Req r) {
        Map<String, Object> p = r.db.find("protocol", "scene", r.need("sceneCode"));
        if (p == null) {
            return Json.fail(404, "协议不存在");
        }
        return Json.ok(Json.map("id", p.get("id"), "scene", p.get("scene"), "title", p.get("title"),
                "protocolContent", p.get("protocolContent"), "version", p.get("version"), "sceneName", p.get("sceneName")));
    }
}
