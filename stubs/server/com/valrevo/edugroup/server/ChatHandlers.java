/* Part of the backend stand-in (see BackendServer): the endpoints of the chat part: customer-service REST endpoints (the chat itself runs over the Netty stand-in, ChatServer). */
package com.valrevo.edugroup.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ChatHandlers {
    private ChatHandlers() {
    }

    static void register(BackendServer s) {
        // the students a customer (a parent's user account) follows in the organisation
        s.on("/organization/student/getAttentionStudentListUnderOrg", r -> {
            r.user();
            String orgId = r.need("orgId");
            String userId = r.need("userId");
            Map<String, Object> org = r.db.find("org", "id", orgId);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> st : r.db.where("student", row -> Db.same(row.get("orgId"), orgId) && Db.same(row.get("userId"), userId))) {
                List<Map<String, Object>> classes = new ArrayList<>();
                for (Map<String, Object> cs : r.db.where("classStudent", "studentId", st.get("id"))) {
                    Map<String, Object> cls = r.db.find("class", "id", cs.get("classId"));
                    if (cls != null) {
                        classes.add(Json.map("className", cls.get("className"), "classTimes", cs.get("classTimes"),
                                "orgName", org == null ? null : org.get("orgName"), "campusName", org == null ? null : org.get("campusName")));
                    }
                }
                out.add(Json.map("stuId", st.get("id"), "stuName", st.get("realName"), "sno", st.get("sno"), "gender", st.get("gender"),
                        "birthday", st.get("birthday"), "photoAddress", st.get("photoAddress"), "orgId", orgId,
                        "orgName", org == null ? null : org.get("orgName"), "campusName", org == null ? null : org.get("campusName"), "classes", classes));
            }
            return Json.ok(out);
        });
    }
}
