/*
 * Sets up the starting state every staff test needs, in the test backend and in the app's
 * SharedPreferences, and offers static helpers that open Robolectric activities and read back what
 * they show. The constructor first resets the screens' static reload flags. It then inserts the
 * admin user, an organisation headed by that user, the admin and teacher members, any missing job
 * rows, one label and a session. Last, it stores the session token, organisation id, member id,
 * job code and number in preferences, so the screens run as that admin. Tests later read
 * server-side changes from the same row maps held in the fields.
 */
package com.valrevo.edugroup.staff;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.staffmg.MgStaffActivity;
import com.valrevo.edugroup.activity.home.staffmg.StaffDetailActivity;
import com.valrevo.edugroup.activity.home.staffmg.StaffInfoActivity;
import com.valrevo.edugroup.fragment.mgapplylist.StaffApplyFragment;
import com.valrevo.edugroup.fragment.mgapplylist.StudentApplyFragment;
import com.valrevo.edugroup.server.Db;
import com.valrevo.edugroup.server.Json;
import com.valrevo.edugroup.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The state a staff job starts from: the system administrator of an organisation is logged in and has
 * chosen it (backend rows and the SharedPreferences login and choosing the organisation leave), with a
 * teacher on the staff, the jobs the server knows and one staff label.
 */
final class StaffFixture {
    /**
     * The backend server's store, kept so tests can add, find and delete rows directly.
     */
    final Db db;
    final Map<String, Object> org;
    final Map<String, Object> admin;
    final Map<String, Object> teacher;
    final Map<String, Object> teacherUser;
    /**
     * Holds only the id of the label row, the value a member's labels list holds once that label
     * is chosen.
     */
    final Object label;

    StaffFixture(Backend backend) {
        // the screens' reload flags are static: a fresh start of the app has them all unset
        MgStaffActivity.isRefresh = false;
        StaffInfoActivity.isRefresh = false;
        StaffDetailActivity.isRefresh = false;
        StudentApplyFragment.isRefresh = false;
        StaffApplyFragment.isRefresh = false;
        db = backend.server.db;
        // The admin user comes first because the organisation's headOfOrgId needs its id, and
        // member() needs the organisation's id, so the order user, org, members cannot change.
        Map<String, Object> adminUser = user("13800000001", "校长", 10000001L);
        org = db.insert("org", Json.map("orgName", "星光教育", "campusName", "总校", "cityCode", "370100", "cityName", "济南市",
                "headOfOrgId", adminUser.get("id")));
        // Because its code is xitongguanliyuan, member() marks this member's single post with
        // isAdmin true.
        admin = member(adminUser, "张校长", "xitongguanliyuan", "系统管理员");
        teacherUser = user("13800000002", "小李", 10000002L);
        teacher = member(teacherUser, "李老师", "jiaoshi", "教师");
        // The find check adds a job only when its code is not yet in the post table, so no code
        // gets a second row.
        for (String[] job : new String[][]{{"guanliyuan", "管理员"}, {"jiaoshi", "教师"}, {"kefu", "客服"}}) {
            if (db.find("post", "code", job[0]) == null) {
                db.insert("post", Json.map("code", job[0], "roleName", job[1]));
            }
        }
        label = db.insert("label", Json.map("orgId", org.get("id"), "postName", "金牌讲师", "postCode", "label1")).get("id");
        // The session's token must equal the token saved to preferences just below, or the backend
        // will not link requests to this admin and organisation.
        db.insert("session", Json.map("token", "tok-admin", "userId", adminUser.get("id"), "orgId", org.get("id")));
        SharedPrefsUtil.saveString(RuntimeEnvironment.getApplication(), "token", "tok-admin");
        SharedPrefsUtil.saveString(RuntimeEnvironment.getApplication(), "currentOrgId", String.valueOf(org.get("id")));
        SharedPrefsUtil.saveString(RuntimeEnvironment.getApplication(), "memberId", String.valueOf(admin.get("id")));
        SharedPrefsUtil.saveString(RuntimeEnvironment.getApplication(), "jobCode", "xitongguanliyuan");
        // Saved as a long, equal to the admin user's interactionNumber.
        SharedPrefsUtil.saveLong(RuntimeEnvironment.getApplication(), "userno", 10000001L);
    }

    /**
     * The phone number serves as both the account and the mobile phone; gender is 1 and the
     * portrait address is empty.
     */
    Map<String, Object> user(String phone, String nickName, long number) {
        return db.insert("user", Json.map("account", phone, "mobilePhone", phone, "nickName", nickName, "gender", 1,
                "interactionNumber", number, "portraitAddress", ""));
    }

    Map<String, Object> member(Map<String, Object> user, String realName, String code, String roleName) {
        List<Map<String, Object>> posts = new ArrayList<>();
        // Each member gets exactly one post, and isAdmin is true only for the system-administrator
        // code.
        posts.add(Json.map("code", code, "roleName", roleName, "orgId", org.get("id"), "isAdmin", "xitongguanliyuan".equals(code)));
        return db.insert("member", Json.map("userId", user.get("id"), "orgId", org.get("id"), "jobCode", code, "posts", posts,
                "realName", realName, "mobilePhone", user.get("mobilePhone")));
    }

    Map<String, Object> klass(String name) {
        return db.insert("class", Json.map("orgId", org.get("id"), "className", name, "classStatus", 2, "createTime", "2026-01-05"));
    }

    static String id(Map<String, Object> row) {
        return String.valueOf(row.get("id"));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass changes the given intent itself, so an intent captured from another activity's
        // startActivity can be opened as it is; setup() takes the activity through create, start
        // and resume.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    static void idle() {
        // Runs the tasks queued on the main looper, so replies and callbacks already posted get
        // handled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lays the list out as on a phone and returns the row that shows the text in the view of that id. */
    static View row(RecyclerView list, int id, String text) {
        // The width is exactly 1080 px and the height may reach 20000, so the list lays out about
        // as many rows as it holds. The match uses contains: "本科" would match any row text that
        // includes it. The method returns null when no row matches.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && t.getText().toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits for the list to show a row with that text, and returns it. */
    static View awaitRow(RecyclerView list, int id, String text) {
        View[] found = new View[1];
        // The one-slot array lets the lambda hand the matched row out. The adapter check runs
        // first, because until an adapter is set the list has no rows to search.
        Backend.idleUntil(() -> list.getAdapter() != null && (found[0] = row(list, id, text)) != null);
        return found[0];
    }

    /** Text of the app's own toast (ToastUtil draws it in its toast_view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown. Otherwise it reads the message view inside
        // the toast's custom view.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
