/*
 * Builds the server-side and on-device state the class tests start from, and holds the static
 * helpers they use to drive screens. The constructor inserts a user, an organisation headed by
 * that user, an administrator member and a session. It then writes the same token and ids to the
 * app's SharedPreferences. The instance helpers add courses, classes, students, enrolments,
 * teachers and lessons scoped to that organisation. The static helpers open activities, build
 * intents, click, lay out views to read their texts, and fetch the latest toast, dialog and
 * started intent, draining the main looper wherever posted work has to run first.
 */
package com.valrevo.edugroup.classes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.Screens;
import com.valrevo.edugroup.server.Db;
import com.valrevo.edugroup.server.Json;

import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The state a class-management job starts from: an organisation whose administrator is logged in
 * (backend rows and the app's SharedPreferences, as login and picking the organisation leave them).
 */
public final class ClassFixture {
    public final Backend backend;
    public final Db db;
    public final Object orgId;
    /**
     * The administrator's member id; its realName is what the tests later see as endOperator.
     */
    public final Object memberId;

    public ClassFixture(Backend backend) {
        this.backend = backend;
        this.db = backend.server.db;
        Map<String, Object> user = db.insert("user", Json.map("account", "13800000000", "mobilePhone", "13800000000", "nickName", "校长"));
        orgId = db.insert("org", Json.map("orgName", "星光艺术学校", "campusName", "总校", "headOfOrgId", user.get("id"))).get("id");
        memberId = db.insert("member", Json.map("userId", user.get("id"), "orgId", orgId, "jobCode", "guanliyuan",
                "posts", "管理员", "realName", "王校长", "mobilePhone", "13800000000")).get("id");
        // Keys the token that the preferences below carry to the user and the organisation.
        db.insert("session", Json.map("token", "tok-admin", "userId", user.get("id"), "orgId", orgId));
        // commit writes synchronously, so the preferences are in place before any activity reads
        // them; the ids are stored as strings.
        RuntimeEnvironment.getApplication().getSharedPreferences("share_data", Context.MODE_PRIVATE).edit()
                .putString("token", "tok-admin").putString("currentOrgId", String.valueOf(orgId))
                .putString("memberId", String.valueOf(memberId)).putString("jobCode", "guanliyuan").commit();
    }

    public Object course(String name) {
        return db.insert("course", Json.map("orgId", orgId, "courseName", name, "status", 1, "courseType", "normal")).get("id");
    }

    /**
     * The status is stored as given; the tests use 2 for a class not yet concluded and 3 for a
     * concluded one.
     */
    public Map<String, Object> klass(String name, Object courseId, int status) {
        return db.insert("class", Json.map("orgId", orgId, "className", name, "courseId", courseId, "classStatus", status,
                "createTime", "2026-01-05"));
    }

    public Object student(String name) {
        // The sno comes from the name's length, so a two-character name gets "S2".
        return db.insert("student", Json.map("orgId", orgId, "realName", name, "sno", "S" + name.length())).get("id");
    }

    /** A student in the class with the hours still to attend (as adding them to the class left it). */
    public Object enrolled(Map<String, Object> klass, String name, long hours) {
        Object id = student(name);
        // Hours go in as a long, matching the Long literals such as 20L and 0L that the tests
        // compare link rows with.
        db.insert("classStudent", Json.map("classId", klass.get("id"), "studentId", id, "classTimes", hours, "inClass", true));
        return id;
    }

    public Object teacher(String name) {
        // The teacher's userId comes from db.nextId() rather than from an inserted user row, and
        // the phone ends in the name's length.
        return db.insert("member", Json.map("orgId", orgId, "userId", db.nextId(), "jobCode", "jiaoshi", "posts", "教师",
                "realName", name, "mobilePhone", "1390000" + name.length())).get("id");
    }

    /**
     * Inserts a lesson row for the class in this organisation; the times and consumeType are
     * stored as given.
     */
    public Map<String, Object> lesson(Map<String, Object> klass, String date, String begin, String end, int consumeType) {
        return db.insert("lesson", Json.map("classId", klass.get("id"), "orgId", orgId, "classDate", date,
                "beginTime", begin, "endTime", end, "consumeType", consumeType));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent is retargeted at the activity class, so callers may pass one with no
        // component; setup() takes the activity through create, start and resume before it is
        // returned.
        ActivityController<T> c = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type));
        return c.setup().get();
    }

    public static Intent extras(Object... kv) {
        Intent intent = new Intent();
        // Arguments come as key, value pairs; an odd count fails on kv[i + 1], and every key must
        // be a String.
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            // Integers stay ints so that getIntExtra works, as it does for classStatus.
            if (v instanceof Integer) {
                intent.putExtra((String) kv[i], (int) (Integer) v);
            } else if (v instanceof java.io.Serializable && !(v instanceof String || v instanceof Number)) {
                // Other Serializable values that are neither strings nor numbers, such as
                // ClassData, go in as Serializable.
                intent.putExtra((String) kv[i], (java.io.Serializable) v);
            } else {
                // Everything else, Long ids included, is stored as its String.valueOf, so screens
                // read ids with getStringExtra; null is stored as a null String.
                intent.putExtra((String) kv[i], v == null ? null : String.valueOf(v));
            }
        }
        return intent;
    }

    public static void idle() {
        // Runs the tasks queued on Robolectric's main looper, which is where posted callbacks and
        // UI updates happen in these tests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks as the user does (ButterKnife's debouncing needs the looper run between clicks). */
    public static void click(View v) {
        v.performClick();
        idle();
    }

    /** The texts the screen (or a view) shows, laid out as on a phone. */
    public static String shown(View v) {
        // A fixed 1080-pixel width and 5000-pixel height make a RecyclerView lay out rows as on a
        // phone; idle lets posted layout work finish before the texts are collected.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        idle();
        return String.join("\n", Screens.texts(v));
    }

    public static String shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    /** The row views a list shows. */
    public static View row(RecyclerView list, int position) {
        // Lays the list out first, because findViewByPosition finds only rows the layout manager
        // has created and returns null for any other position.
        shown(list);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Text of the app's own toast (ToastUtil draws it in its toast_view). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown; otherwise the text is read from the app's own
        // tv_message view, not from the Toast's text.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static Intent started(Activity a) {
        // Each call removes and returns the next intent the activity started, so a second call
        // sees the one after it, or null.
        return shadowOf(a).getNextStartedActivity();
    }

    public List<Map<String, Object>> rows(String table, String key, Object value) {
        return db.where(table, key, value);
    }
}
