/*
 * Sets up the starting state for course tests and provides helpers to drive activities under
 * Robolectric. The constructor writes a logged-in head office, its branch, an administrator member
 * and a session into the backend's db. It also saves the matching keys to SharedPreferences, so
 * screens opened afterwards start already logged in. Tests then add courses with `course`/`price`,
 * open screens with `open` and read them back through `shown`, `row` and `rows`. Each of those
 * three reads runs the main looper first, so queued callbacks finish before the views are
 * measured.
 */
package com.valrevo.edugroup.courses;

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

import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The state a course job starts from: a head office (with a branch in another city) whose administrator
 * is logged in, as login and picking the organisation leave the backend and the app's SharedPreferences.
 */
final class Courses {
    /**
     * Shared with every helper that inserts rows; it is the db of the same backend the app talks
     * to.
     */
    final Db db;
    final Object orgId;
    final Object branchId;

    Courses(Backend backend) {
        db = backend.server.db;
        Map<String, Object> user = db.insert("user", Json.map("account", "13800000000", "mobilePhone", "13800000000", "nickName", "校长"));
        orgId = db.insert("org", Json.map("orgName", "星光艺术学校", "campusName", "总校", "headOfOrgId", user.get("id"),
                "cityCode", "310100", "cityName", "上海市", "onlineStatus", 1)).get("id");
        // `parentId` links the branch to the head office, and `orgBranch` marks it as a branch.
        branchId = db.insert("org", Json.map("orgName", "星光杭州分校", "campusName", "杭州校区", "parentId", orgId,
                "cityCode", "330100", "cityName", "杭州市", "orgBranch", true, "onlineStatus", 1)).get("id");
        Object memberId = db.insert("member", Json.map("userId", user.get("id"), "orgId", orgId, "jobCode", "guanliyuan",
                "posts", "管理员", "realName", "王校长", "mobilePhone", "13800000000")).get("id");
        db.insert("session", Json.map("token", "tok-admin", "userId", user.get("id"), "orgId", orgId));
        // `commit()` writes synchronously, so an activity opened right after the constructor
        // already sees these keys.
        RuntimeEnvironment.getApplication().getSharedPreferences("share_data", Context.MODE_PRIVATE).edit()
                .putString("token", "tok-admin").putString("currentOrgId", String.valueOf(orgId)).putString("currentOrgName", "星光艺术学校")
                .putString("memberId", String.valueOf(memberId)).putString("jobCode", "guanliyuan").putBoolean("isBranch", false).commit();
    }

    /** A course of the organisation with one price per {name, classTimeCount, originalPrice, currentPrice}. */
    Map<String, Object> course(Object org, String name, int status, String type, Object[]... prices) {
        // The day comes from the table size before this insert, so the first course gets
        // "2026-03-01 10:00:00" and the second gets "2026-03-02 10:00:00".
        Map<String, Object> c = db.insert("course", Json.map("orgId", org, "courseName", name, "subheading", "零基础", "status", status,
                "courseType", type, "suite", 0, "createTime", "2026-03-0" + (db.table("course").size() + 1) + " 10:00:00"));
        // Starts `updateTime` equal to `createTime`, as a row that was never edited.
        c.put("updateTime", c.get("createTime"));
        // Each price array becomes one `coursePrice` row tied to the course by its id, with fields
        // in the order that `price` builds them.
        for (Object[] p : prices) {
            db.insert("coursePrice", Json.map("courseId", c.get("id"), "priceName", p[0], "classTimeCount", p[1],
                    "originalPrice", p[2], "currentPrice", p[3]));
        }
        return c;
    }

    static Object[] price(String name, int count, double original, double current) {
        return new Object[]{name, count, original, current};
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Sets the target class onto the given intent; `setup()` runs the activity through create,
        // start and resume.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    static void idle() {
        // Runs all tasks queued on the main looper, such as posted UI updates and delivered server
        // responses.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    /** The texts the view shows, laid out as on a phone. */
    static String shown(View v) {
        // Uses a phone width of exactly 1080 and allows up to 20000 in height, so long content is
        // measured in full rather than cut at screen height.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        // Lets any layout-triggered posts finish before the texts are collected.
        idle();
        return String.join("\n", Screens.texts(v));
    }

    static String shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    /** Lays the list out as tall as its rows need (no looper run, which would lay it out at screen size again). */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    static View row(RecyclerView list, int position) {
        // Runs the looper first so the adapter's pending updates are bound, then lays out without
        // it.
        idle();
        layOut(list);
        // Returns null when the position does not fall among the laid-out rows.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The texts of every row of the list, one row after another. */
    static String rows(RecyclerView list) {
        // Only rows that fit within the 20000 height become children; each row's texts are
        // followed by a "--" separator line.
        idle();
        layOut(list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(String.join("\n", Screens.texts(list.getChildAt(i)))).append("\n--\n");
        }
        return out.toString();
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown; otherwise it reads the message from the
        // toast's custom `tv_message` view.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the confirm button of the app's confirm dialog (setting_dialog_layout). */
    static void confirm() {
        click(dialog().findViewById(R.id.tv_dialog_sure));
    }

    static Intent started(Activity a) {
        // Consumes the intent, so a second call returns the next started activity, or null.
        return shadowOf(a).getNextStartedActivity();
    }

    static Object status(Map<String, Object> course) {
        return course.get("status");
    }
}
