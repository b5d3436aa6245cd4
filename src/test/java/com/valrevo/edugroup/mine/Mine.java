/*
 * Fixture helpers shared by the Mine tests. login writes user, organisation, member and session
 * rows into the BackendServer's db and mirrors them into SharedPrefsUtil, so screens opened
 * afterwards start in a logged-in state. The returned Account holds the very maps the db returned,
 * which tests read to see server-side changes. The other helpers wrap Robolectric: building and
 * showing activities with their intents retargeted, reading the next started intent or the latest
 * toast, laying out a RecyclerView so a row exists, and reading or typing into text views.
 */
package com.valrevo.edugroup.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.bean.mine.UserData;
import com.valrevo.edugroup.server.BackendServer;
import com.valrevo.edugroup.server.Json;
import com.valrevo.edugroup.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the Mine tests start from: a user as registration, login and the organisation choice leave them. */
final class Mine {
    private Mine() {
    }

    /**
     * The application context serves both for the preferences and as the target context of opened
     * intents.
     */
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A logged-in user: their rows in the backend and their session token. */
    static final class Account {
        /**
         * The four fields are the row maps from db.insert plus the token; tests read later
         * server-side changes through them.
         */
        Map<String, Object> user;
        Map<String, Object> org;
        Map<String, Object> member;
        String token;
    }

    /** A registered user (with a login password), logged in with a session in a new organisation whose head they are. */
    static Account login(BackendServer s, String phone, String nickName, long number, String jobCode) {
        // The stored password is the encrypted form of "123456", and interactionNumber is the
        // number that MineTabTest expects after its label.
        Map<String, Object> user = s.db.insert("user", Json.map("account", phone, "mobilePhone", phone, "password", com.valrevo.edugroup.utils.EncryptUtil.encrypt("123456"),
                "nickName", nickName, "interactionNumber", number, "gender", 1));
        // The organisation's name is derived from the nickname: the nickname "小王" gives "小王的机构",
        // which MineTabTest waits for on the tab.
        Map<String, Object> org = s.db.insert("org", Json.map("orgName", nickName + "的机构", "campusName", "总校",
                "headOfOrgId", user.get("id"), "onlineStatus", 1));
        Account a = new Account();
        a.user = user;
        a.org = org;
        a.member = member(s, user, org, jobCode);
        // The token is built from the user's id, so an id of 5 gives "token-5"; each user in one
        // backend therefore gets a distinct token.
        a.token = "token-" + user.get("id");
        // The session row binds the token to both the user and the new organisation.
        s.db.insert("session", Json.map("token", a.token, "userId", user.get("id"), "orgId", org.get("id")));
        Map<String, Object> member = a.member;
        String token = a.token;
        // what LoginActivity and OrganizationListActivity store
        Context c = app();
        SharedPrefsUtil.saveString(c, "token", token);
        SharedPrefsUtil.saveLong(c, "userno", number);
        SharedPrefsUtil.saveString(c, "nickname", nickName);
        SharedPrefsUtil.saveString(c, "phone", phone);
        SharedPrefsUtil.saveString(c, "studentId", String.valueOf(user.get("id")));
        SharedPrefsUtil.saveString(c, "currentOrgId", String.valueOf(org.get("id")));
        SharedPrefsUtil.saveString(c, "currentOrgName", String.valueOf(org.get("orgName")));
        SharedPrefsUtil.saveString(c, "memberId", String.valueOf(member.get("id")));
        SharedPrefsUtil.saveString(c, "jobCode", jobCode);
        SharedPrefsUtil.saveBoolean(c, "selectOrg", true);
        // No list is stored yet on a first login, so a null result starts a new one.
        List<UserData> users = SharedPrefsUtil.getUserList(c, "user");
        users = users == null ? new ArrayList<>() : users;
        // The entry is appended, so calling login twice in one test leaves two stored users.
        users.add(stored(a, jobCode));
        SharedPrefsUtil.saveUserList(c, users, "user");
        return a;
    }

    static Map<String, Object> member(BackendServer s, Map<String, Object> user, Map<String, Object> org, String jobCode) {
        List<Map<String, Object>> posts = new ArrayList<>();
        // Only the code "jiaoshi" gets the teacher label; any other code, such as "guanliyuan",
        // gets the administrator label that MineTabTest checks.
        posts.add(Json.map("id", jobCode, "code", jobCode, "roleName", jobCode.equals("jiaoshi") ? "教师" : "管理员"));
        // realName starts as the user's nickname, and mobilePhone is copied from the user row.
        return s.db.insert("member", Json.map("userId", user.get("id"), "orgId", org.get("id"), "jobCode", jobCode, "posts", posts,
                "realName", user.get("nickName"), "mobilePhone", user.get("mobilePhone")));
    }

    /**
     * Builds the UserData entry kept in the stored user list from the account's rows; the cast
     * through Number accepts whichever boxed integer type the row holds.
     */
    static UserData stored(Account a, String jobCode) {
        Map<String, Object> user = a.user;
        UserData d = new UserData();
        d.setUserName((String) user.get("account"));
        d.setNickName((String) user.get("nickName"));
        d.setId(String.valueOf(user.get("id")));
        d.setMobilePhone((String) user.get("mobilePhone"));
        d.setInteractionNumber(((Number) user.get("interactionNumber")).longValue());
        d.setToken(a.token);
        d.setOrgId(String.valueOf(a.org.get("id")));
        d.setOrgName((String) a.org.get("orgName"));
        d.setMemberId(String.valueOf(a.member.get("id")));
        d.setJobCode(jobCode);
        return d;
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // get returns the activity after setup has taken it through create, start and resume and
        // made it visible.
        return build(cls, intent).get();
    }

    /** The screen set up and shown, with its controller (to leave and come back to it). */
    static <T extends Activity> org.robolectric.android.controller.ActivityController<T> build(Class<T> cls, Intent intent) {
        // A null intent becomes an explicit one for cls. Otherwise the caller's own intent is
        // retargeted in place, so an intent taken from started() can be passed straight back in.
        return Robolectric.buildActivity(cls, intent == null ? new Intent(app(), cls) : intent.setClass(app(), cls)).setup();
    }

    static <T extends Activity> T open(Class<T> cls) {
        return open(cls, null);
    }

    /** The activity the app started last (and consumes it). */
    static Intent started() {
        // Removes the intent from the queue and returns null when nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent peek() {
        // Same as started() but leaves the intent queued, which lets a test wait for a start
        // without losing it.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** The text of the app's last toast (ToastUtil shows it in its own view). */
    static String toast() {
        // Null when no toast has been shown yet in this test.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString();
    }

    /** Row i of a list, laid out as on screen. */
    static View row(RecyclerView list, int i) {
        // Measures at a fixed width of 720 and up to 4000 in height, then lays out. Without this
        // the RecyclerView binds no holders; a position that doesn't fit in that height still has
        // none, and the itemView lookup throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The texts a dialog shows. */
    static List<String> texts(android.app.Dialog d) {
        List<String> out = new ArrayList<>();
        // Each line keeps what follows its first space, so "x 提交成功" yields "提交成功"; a line without
        // a space gets indexOf -1 and is kept whole.
        for (String line : com.valrevo.edugroup.Screens.texts(d.getWindow().getDecorView())) {
            out.add(line.substring(line.indexOf(' ') + 1));
        }
        return out;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, without key events, just as the app's own code would read it back.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }
}
