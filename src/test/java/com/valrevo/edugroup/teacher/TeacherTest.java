/*
 * Robolectric tests of the teacher's screens against the in-process server of the Backend rule.
 * The @Before method seeds its db with one teacher, one class, two enrolled students with ten
 * class hours each and a lesson dated today, then writes a matching session into the app's
 * preferences. Each test builds TeacherMainActivity or TeacherSignInManagerActivity and drives it
 * through its views. Backend.idleUntil waits for the asynchronous results, and the test then
 * checks the views or the db rows the server wrote. The helpers tab, count, pick and laidOut
 * select a sign-in tab, read its list size, tap a row and force a list layout.
 */
package com.valrevo.edugroup.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.classmanagement.ClassDetailsActivity;
import com.valrevo.edugroup.activity.teacher.TeacherMainActivity;
import com.valrevo.edugroup.activity.teacher.signin.TeacherSignInManagerActivity;
import com.valrevo.edugroup.server.Db;
import com.valrevo.edugroup.server.Json;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The teacher's timetable, signing students in and out, leave and its revocation, the teacher's classes. */
@RunWith(RobolectricTestRunner.class)
public class TeacherTest {
    /**
     * The rule supplies the server whose db the setup seeds and whose stop() the offline test
     * calls.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Set by teacherOfAClass before each test; the tests read or query these rows.
     */
    private Db db;
    private Map<String, Object> klass;
    private Map<String, Object> lesson;
    /**
     * The ids of the two students, used to find their classStudent rows.
     */
    private Object anna;
    private Object ben;

    /** A teacher who chose the organisation (as OrganizationListActivity leaves it), with one class and today's lesson. */
    @Before
    public void teacherOfAClass() {
        db = backend.server.db;
        Map<String, Object> user = db.insert("user", Json.map("mobilePhone", "13800000003", "nickName", "李老师"));
        Object orgId = db.insert("org", Json.map("orgName", "星光艺术学校", "campusName", "总校")).get("id");
        // The member id and job code are also written to the preferences below, as strings.
        Object memberId = db.insert("member", Json.map("userId", user.get("id"), "orgId", orgId, "jobCode", "jiaoshi", "realName", "李老师")).get("id");
        Object courseId = db.insert("course", Json.map("orgId", orgId, "courseName", "少儿钢琴", "status", 1)).get("id");
        klass = db.insert("class", Json.map("orgId", orgId, "className", "钢琴一班", "courseId", courseId, "classStatus", 2));
        db.insert("classTeacher", Json.map("classId", klass.get("id"), "memberId", memberId));
        anna = db.insert("student", Json.map("orgId", orgId, "realName", "安娜")).get("id");
        ben = db.insert("student", Json.map("orgId", orgId, "realName", "本")).get("id");
        // Both students start at 10 class hours, so a sign-in shows as 9 and a revocation as 10
        // again.
        db.insert("classStudent", Json.map("classId", klass.get("id"), "studentId", anna, "classTimes", 10L, "inClass", true));
        db.insert("classStudent", Json.map("classId", klass.get("id"), "studentId", ben, "classTimes", 10L, "inClass", true));
        // Dated today in ISO form, so it is the only lesson on the timetable's current day.
        lesson = db.insert("lesson", Json.map("classId", klass.get("id"), "orgId", orgId, "classDate", LocalDate.now().toString(),
                "beginTime", "09:00", "endTime", "10:00", "consumeType", 0));
        // Its token "tok" is the one stored in the preferences below, joining this user and org to
        // the app's requests.
        db.insert("session", Json.map("token", "tok", "userId", user.get("id"), "orgId", orgId));
        // commit() writes synchronously, so the values are in place before any activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("share_data", Context.MODE_PRIVATE).edit()
                .putString("token", "tok").putString("memberId", String.valueOf(memberId)).putString("currentOrgId", String.valueOf(orgId))
                .putString("jobCode", "jiaoshi").putBoolean("selectOrg", true).putBoolean("isFirst", true).commit();
    }

    @Test
    public void theTimetableShowsTodaysLessonAndOpensItsSignIn() {
        // Picks a second day in this month that is never today: the 28th, or the 27th when today
        // is the 28th. Every month has a 28th, and that day falls past the 19th.
        LocalDate late = LocalDate.now().withDayOfMonth(LocalDate.now().getDayOfMonth() == 28 ? 27 : 28);
        db.insert("lesson", Json.map("classId", klass.get("id"), "orgId", lesson.get("orgId"), "classDate", late.toString(),
                "beginTime", "14:00", "endTime", "15:00", "consumeType", 0));
        Activity home = Robolectric.buildActivity(TeacherMainActivity.class, new Intent().putExtra("tag", "index")).setup().get();
        RecyclerView lessons = home.findViewById(R.id.rl_course_list);
        // Exactly one row, because the second lesson lies on another day.
        Backend.idleUntil(() -> lessons.getAdapter() != null && lessons.getAdapter().getItemCount() == 1);
        // The view holder lookup only finds rows that have been laid out, so laidOut lays the list
        // out first.
        View row = laidOut(lessons).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("钢琴一班", ((TextView) row.findViewById(R.id.tv_class_name)).getText().toString());
        // None of the two enrolled students are signed in yet.
        assertEquals("0/2", ((TextView) row.findViewById(R.id.tv_sign_in_people)).getText().toString());

        row.findViewById(R.id.ll_go_layout).performClick();
        // Robolectric records the started intent instead of opening the activity.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(TeacherSignInManagerActivity.class.getName(), open.getComponent().getClassName());
        // The timetable passes the lesson id as the string extra classTimeId.
        assertEquals(String.valueOf(lesson.get("id")), open.getStringExtra("classTimeId"));

        // the whole month grid is on screen: a tap on a day after the 19th selects it and shows its lessons
        lessons.requestLayout(); // undoes laidOut's test-size layout, as the next frame does
        // Runs the pending layout pass before the calendar's position is read.
        shadowOf(Looper.getMainLooper()).idle();
        View month = home.findViewById(R.id.vp_month);
        // The cell index in a grid whose weeks start on Sunday: getValue() % 7 turns Sunday's 7
        // into column 0. For a month starting on Wednesday (3), the 28th is cell 3 + 27 = 30,
        // which is row 4, column 2.
        int cell = (late.withDayOfMonth(1).getDayOfWeek().getValue() % 7) + late.getDayOfMonth() - 1;
        int[] at = new int[2];
        month.getLocationInWindow(at);
        // Centre of that cell, with the month view split into 7 equal columns and 6 equal rows.
        // Cell 30 gives x = left + 2.5 × width / 7.
        float x = at[0] + (cell % 7 + 0.5f) * month.getWidth() / 7;
        float y = at[1] + (cell / 7 + 0.5f) * month.getHeight() / 6;
        View window = home.getWindow().getDecorView();
        // A point below the window would receive no touch, so the tap would select nothing.
        assertTrue(y < window.getHeight());
        // A down and an up at the same point make a tap.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent touch = MotionEvent.obtain(0, 0, action, x, y, 0);
            window.dispatchTouchEvent(touch);
            touch.recycle();
        }
        // Lays the list out again because the requestLayout above undid the earlier layout; the
        // first row must show the second lesson's hours.
        Backend.idleUntil(() -> "14:00-15:00".equals(((TextView) laidOut(lessons).getChildAt(0).findViewById(R.id.tv_time)).getText().toString()));
        // The date label shows the selected day in ISO form.
        assertEquals(late.toString(), ((TextView) home.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void signingInTakesAClassHourAndRevokingGivesItBack() {
        TeacherSignInManagerActivity manager = signInManager();
        View signIn = tab(manager, 0);
        // count gives -1 until the adapter exists, so the wait cannot pass on a missing list.
        Backend.idleUntil(() -> count(signIn) == 2);
        // With iv_check clicked, a single operation click signs in both students.
        signIn.findViewById(R.id.iv_check).performClick();
        signIn.findViewById(R.id.tv_operation).performClick();
        // One consumeRecord row per signed-in student.
        Backend.idleUntil(() -> db.table("consumeRecord").size() == 2);
        assertEquals(9L, ((Number) db.find("classStudent", "studentId", anna).get("classTimes")).longValue());
        // Signed-in students drop out of the sign-in list.
        Backend.idleUntil(() -> count(signIn) == 0);

        View revoke = tab(manager, 1);
        // The revoke tab lists both signed-in students.
        Backend.idleUntil(() -> count(revoke) == 2);
        pick(revoke, 0);
        revoke.findViewById(R.id.tv_operation).performClick();
        // Revoking one student deletes its record, so 2 records become 1.
        Backend.idleUntil(() -> db.table("consumeRecord").size() == 1);
        // Only the revoked student is back at 10; the other stays at 9.
        assertEquals(1, db.where("classStudent", x -> ((Number) x.get("classTimes")).longValue() == 10L).size());
    }

    @Test
    public void signingInOneStudentAfterAnother() {
        View signIn = tab(signInManager(), 0);
        Backend.idleUntil(() -> count(signIn) == 2);
        // Row 0 each time, since the list shrinks after every sign-in.
        pick(signIn, 0);
        signIn.findViewById(R.id.tv_operation).performClick();
        Backend.idleUntil(() -> count(signIn) == 1);
        pick(signIn, 0);
        signIn.findViewById(R.id.tv_operation).performClick();
        Backend.idleUntil(() -> count(signIn) == 0);
        assertEquals(2, db.table("consumeRecord").size());
    }

    @Test
    public void anUnreachableServerLeavesTheRevokeTabsToRetry() {
        // Stopped before the activity is built, so every request fails.
        backend.server.stop();
        TeacherSignInManagerActivity manager = signInManager();
        // Pages 1 and 3 are the two revoke tabs, as the other tests use them.
        for (int position : new int[] {1, 3}) {
            View page = tab(manager, position);
            Backend.idleUntil(() -> page.findViewById(R.id.rl_get_net_again).getVisibility() == View.VISIBLE);
            // The loading overlay is hidden once the retry view shows.
            assertEquals(View.GONE, page.findViewById(R.id.rl_loading_gray).getVisibility());
        }
    }

    @Test
    public void recordingLeaveAndRevokingIt() {
        TeacherSignInManagerActivity manager = signInManager();
        View leave = tab(manager, 2);
        Backend.idleUntil(() -> count(leave) == 2);
        // Picks the second of the two listed students.
        pick(leave, 1);
        leave.findViewById(R.id.tv_operation).performClick();
        // Runs the queued work so the remark dialog is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_remark)).setText("发烧");
        dialog.findViewById(R.id.tv_sure).performClick();
        // Confirming the dialog records one leave row carrying the remark.
        Backend.idleUntil(() -> db.table("leaveRecord").size() == 1);
        assertEquals("发烧", db.table("leaveRecord").get(0).get("remark"));

        View revoke = tab(manager, 3);
        // The revoke-leave tab lists only the one student on leave.
        Backend.idleUntil(() -> count(revoke) == 1);
        pick(revoke, 0);
        revoke.findViewById(R.id.tv_operation).performClick();
        Backend.idleUntil(() -> db.table("leaveRecord").isEmpty());
    }

    @Test
    public void theTeachersClassesOpenTheClassDetail() {
        // Built without the "tag" extra that the timetable test passes.
        Activity home = Robolectric.buildActivity(TeacherMainActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.vp_main)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView classes = home.findViewById(R.id.rv_class);
        // The teacher teaches one class, so one row.
        Backend.idleUntil(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() == 1);
        laidOut(classes).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_class_view).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ClassDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(klass.get("id")), open.getStringExtra("classId"));
    }

    /**
     * The same extras the timetable sends, so this opens sign-in for today's lesson.
     */
    private TeacherSignInManagerActivity signInManager() {
        Intent intent = new Intent().putExtra("classTimeId", String.valueOf(lesson.get("id")))
                .putExtra("classId", String.valueOf(klass.get("id"))).putExtra("className", "钢琴一班");
        return Robolectric.buildActivity(TeacherSignInManagerActivity.class, intent).setup().get();
    }

    /** Shows the tab and returns its page. */
    private static View tab(FragmentActivity activity, int position) {
        // As these tests use it: page 0 signs in, 1 revokes sign-in, 2 records leave, 3 revokes
        // leave.
        ViewPager pager = activity.findViewById(R.id.vp_sign_in);
        pager.setCurrentItem(position);
        // Idling lets the pager attach the page's fragment and update visibility hints.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The pager's adapter marks only the current page's fragment as visible to the user.
            if (f.getUserVisibleHint()) {
                return f.getView();
            }
        }
        throw new AssertionError("no visible tab");
    }

    private static int count(View page) {
        RecyclerView list = page.findViewById(R.id.rv_student);
        // -1 tells "no adapter yet" apart from an empty list.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static void pick(View page, int row) {
        laidOut(page.findViewById(R.id.rv_student)).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rl_student).performClick();
        // Runs whatever the row's click queued before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // A fixed 720 × 1280 exact size makes the list bind holders for its visible rows. A later
        // layout pass can undo this.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }
}
