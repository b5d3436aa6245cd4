package com.valrevo.edugroup.chat;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import android.widget.TextView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.Screens;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.nettysocket.TcpSocket;
import com.valrevo.edugroup.server.Db;
import com.valrevo.edugroup.server.Json;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Test data of the chat tests: an organisation with a customer-service agent who has logged in and
 * chosen it (the shared preferences the login leaves), a second agent, a staff member who is no agent,
 * and a customer (a parent's user account) who can write through the chat stand-in.
 */
final class Kefu {
    final Backend backend;
    final Db db;
    final Map<String, Object> org;
    final Map<String, Object> agent;
    final Map<String, Object> agentMember;
    final Map<String, Object> colleague;
    final Map<String, Object> colleagueMember;
    final Map<String, Object> teacherMember;
    final Map<String, Object> customer;
    final long agentNo = 880001L;
    final long colleagueNo = 880002L;
    final long customerNo = 990001L;
    private final List<ActivityController<?>> started = new ArrayList<>();

    Kefu(Backend backend) {
        this.backend = backend;
        db = backend.server.db;
        org = db.insert("org", Json.map("orgName", "星光艺术学校", "campusName", "总校"));
        agent = db.insert("user", Json.map("account", "13800000001", "mobilePhone", "13800000001", "nickName", "小美", "interactionNumber", agentNo));
        agentMember = db.insert("member", Json.map("userId", agent.get("id"), "orgId", org.get("id"), "jobCode", "kefu", "realName", "王美",
                "receiveMessages", true, "receptionState", 0));
        colleague = db.insert("user", Json.map("account", "13800000002", "nickName", "阿杰", "interactionNumber", colleagueNo));
        colleagueMember = db.insert("member", Json.map("userId", colleague.get("id"), "orgId", org.get("id"), "jobCode", "kefu", "realName", "张杰",
                "receiveMessages", true, "receptionState", 0));
        Map<String, Object> teacher = db.insert("user", Json.map("account", "13800000003", "nickName", "陈老师", "interactionNumber", 880003L));
        teacherMember = db.insert("member", Json.map("userId", teacher.get("id"), "orgId", org.get("id"), "jobCode", "jiaoshi", "realName", "陈红",
                "receiveMessages", false));
        customer = db.insert("user", Json.map("account", "13900000001", "nickName", "李妈妈", "interactionNumber", customerNo, "cityName", "杭州市"));
        db.insert("session", Json.map("token", "token-kefu", "userId", agent.get("id"), "orgId", org.get("id")));
        prefs().edit().putString("token", "token-kefu").putLong("userno", agentNo).putString("studentId", String.valueOf(agent.get("id")))
                .putString("currentOrgId", String.valueOf(org.get("id"))).putString("nickname", "小美").putString("jobCode", "kefu")
                .putBoolean("selectOrg", true).commit();
        // the client is a process-wide singleton: a connection of an earlier test is dropped
        NettyClient.getInstance().disconnect();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    /** The customer writes a text to the organisation; returns the stored message row. */
    Map<String, Object> customerSays(String text) {
        return backend.chat.customerSends(customer, String.valueOf(org.get("id")), 1, text);
    }

    List<Map<String, Object>> rows(String table, String key, Object value) {
        return db.where(table, key, value);
    }

    /** Builds, starts and shows the activity; destroyed again by close(). */
    <T extends Activity> T start(ActivityController<T> controller) {
        started.add(controller);
        return controller.setup().get();
    }

    /** The user comes back to the activity (the one above it finished). */
    void backTo(Activity activity) {
        for (ActivityController<?> c : started) {
            if (c.get() == activity) {
                c.pause().resume();
            }
        }
    }

    /** Destroys the started activities, so their EventBus subscribers don't outlive the test. */
    void close() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
        NettyClient.getInstance().disconnect();
    }

    /**
     * The app side has connected and logged in (as the KEFU shell does when it opens): the app has
     * handled the login reply (firstChatConnect 0), not only the server, so its "reLogin" reload
     * can't reach a screen opened afterwards and load that screen's history a second time.
     */
    void connect() {
        new TcpSocket().initTcpSocket();
        Backend.idleUntil(() -> backend.chat.online(agentNo) > 0 && NettyClient.getInstance().isConnected()
                && prefs().getInt("firstChatConnect", 1) == 0);
    }

    /** The text of the latest toast (ToastUtil shows its own view), or null. */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString();
    }

    /** Whether any visible text under the activity's window contains the text. */
    static boolean shows(Activity activity, String text) {
        return Screens.texts(activity.getWindow().getDecorView()).toString().contains(text);
    }
}
