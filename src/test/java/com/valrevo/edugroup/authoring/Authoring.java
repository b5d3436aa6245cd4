/*
 * Test fixture for course-authoring tests. Its constructor seeds the Backend's Db with an
 * administrator user, a published organisation, a membership and a session. It also writes the
 * matching token and organisation keys into "share_data". course adds course rows whose pictures
 * the backend serves. The static helpers build activities, tap, type, read RecyclerView rows,
 * toasts, dialogs and started intents. Most of them run the main looper afterwards, so effects are
 * visible before the next assertion.
 */
package com.valrevo.edugroup.authoring;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.valrevo.edugroup.utils.OssUploader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Request;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The state a course-authoring job starts from: an organisation (its campus published) whose administrator is
 * logged in, as login and picking the organisation leave the backend and the app's SharedPreferences.
 */
final class Authoring {
    final Db db;
    final Object orgId;
    /**
     * The inserted organisation row; orgId is its id.
     */
    final Map<String, Object> org;
    private final Backend backend;

    Authoring(Backend backend) {
        this.backend = backend;
        db = backend.server.db;
        Map<String, Object> user = db.insert("user", Json.map("account", "13800000000", "mobilePhone", "13800000000", "nickName", "校长"));
        org = db.insert("org", Json.map("orgName", "星光艺术学校", "campusName", "总校", "headOfOrgId", user.get("id"),
                "cityCode", "310100", "cityName", "上海市", "onlineStatus", 1));
        orgId = org.get("id");
        Object memberId = db.insert("member", Json.map("userId", user.get("id"), "orgId", orgId, "jobCode", "guanliyuan",
                "posts", "管理员", "realName", "王校长", "mobilePhone", "13800000000")).get("id");
        // The session ties token "tok-admin" to this user and organisation. The same token goes
        // into the preferences, so the app's requests authenticate as this administrator.
        db.insert("session", Json.map("token", "tok-admin", "userId", user.get("id"), "orgId", orgId));
        // The ids are stored as strings through String.valueOf; isBranch false marks the main
        // campus.
        RuntimeEnvironment.getApplication().getSharedPreferences("share_data", Context.MODE_PRIVATE).edit()
                .putString("token", "tok-admin").putString("currentOrgId", String.valueOf(orgId)).putString("currentOrgName", "星光艺术学校")
                .putString("memberId", String.valueOf(memberId)).putString("jobCode", "guanliyuan").putBoolean("isBranch", false).commit();
    }

    /** A course as creating it leaves it: pictures uploaded, one price (or a trial setting for a trial course). */
    Map<String, Object> course(String name, int status, String type) {
        // db.nextId makes the file name differ on each call; the URL points at the Backend's own
        // origin.
        String pic = backend.server.origin() + "/files/seed" + db.nextId() + ".png";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The substring from "/files/" is the path the server's handler matches; the handler
        // returns the 40×30 PNG's bytes.
        backend.server.on(pic.substring(pic.indexOf("/files/")), r -> png.toByteArray());
        Map<String, Object> c = db.insert("course", Json.map("orgId", orgId, "courseName", name, "subheading", "零基础", "status", status,
                "courseType", type, "trialCourse", "trial".equals(type) ? 1 : 0, "suite", 0, "courseLogo", pic,
                "courseCoversAddress", pic, "courseTypeCodeThird", "C1-1-1", "courseTypeNameThird", "钢琴", "supportRefund", false,
                "createTime", "2026-03-01 10:00:00", "updateTime", "2026-03-01 10:00:00"));
        // The trial setting is put on the returned map after the insert, not passed to db.insert.
        if ("trial".equals(type)) {
            c.put("trialCourseSettingVo", Json.map("id", "ts" + c.get("id"), "trialPrice", 9.9, "classTimeCount", 1, "repeatTrial", false,
                    "registrationValidityType", "FOREVER", "validityNumber", 0, "classMemberNumber", 0));
        } else {
            // Every non-trial course gets one price: ten lessons, 1200 cut to 1000. A groupon
            // course gets this price as well as its groupon setting.
            db.insert("coursePrice", Json.map("courseId", c.get("id"), "priceName", "十节课", "classTimeCount", 10,
                    "originalPrice", 1200.0, "currentPrice", 1000.0));
        }
        if ("groupon".equals(type)) {
            c.put("grouponCourseSettingVo", Json.map("id", "gs" + c.get("id"), "courseId", String.valueOf(c.get("id")),
                    "successMemberNum", 3, "grouponExpirationDate", 24, "limitPurchaseTimes", 0, "imbodyMember", true));
        }
        return c;
    }

    /** Puts the course's picture on the OSS stand-in, uploaded as the app uploads its pictures (OssUploader). */
    void coverOnOss(Map<String, Object> course) throws IOException {
        // The same cache file is overwritten on each call.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (OutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A one-element array, so the anonymous callback can hand the address back.
        String[] url = new String[1];
        OssUploader.getInstance().upload(RuntimeEnvironment.getApplication(), png.getPath(), new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(String address) {
                url[0] = address;
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // An upload failure fails the test, on whatever thread the callback runs.
                throw new AssertionError(e);
            }
        });
        // The upload finishes asynchronously; only then are both picture fields replaced with the
        // OSS address.
        Backend.idleUntil(() -> url[0] != null);
        course.put("courseLogo", url[0]);
        course.put("courseCoversAddress", url[0]);
    }

    static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        // setClass replaces any component on the intent, so callers pass only extras; setup takes
        // the activity through create, start and resume.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return build(type, intent).get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a second passing (the screens drop a repeated tap within a second). */
    static void later() throws InterruptedException {
        Thread.sleep(1100);
    }

    static void click(View v) {
        v.performClick();
        // Idling after the tap runs the work the click queued before the caller asserts.
        idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
        idle();
    }

    /** The row at the position, laid out as on a phone (a row past the screen's width is bound on its own). */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        idle();
        // 1080 px exactly wide and at most 20000 px high; laying out at that size attaches every
        // row that fits.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View shown = list.getLayoutManager().findViewByPosition(position);
        if (shown != null) {
            return shown;
        }
        // For a row the layout left unattached, a holder is created and bound outside the list;
        // its view is never measured or laid out.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // A null adapter gives an empty string. For example, rows with texts A,B and C give
        // "A\nB\n--\nC\n--\n".
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            out.append(String.join("\n", Screens.texts(row(list, i)))).append("\n--\n");
        }
        return out.toString();
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    static android.app.Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Hands the started screen's answer back, as the system does when it closes with RESULT_OK. */
    static void answer(Activity a, Intent started, Intent data) {
        // receiveResult delivers the intent to the activity's onActivityResult as if the started
        // screen had returned RESULT_OK.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, data);
        idle();
    }

    /** Answers the screen this one started with the other screen's own result. */
    static void answer(Activity a, Intent started, Activity done) {
        // getResultIntent is the data the finished activity passed to setResult, or null if it set
        // none.
        answer(a, started, shadowOf(done).getResultIntent());
    }
}
