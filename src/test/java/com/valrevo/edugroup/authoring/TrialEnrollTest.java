/*
 * Robolectric tests of the trial-course sign-up screens, run against the in-process backend whose
 * trialEnroll and trialEnrollAppoint rows setUp seeds before each test. The tests drive the
 * manager list, the sign-up detail and the appointment form through their widgets, then check what
 * the screens show and what the rows now hold. tab and page reach the pager's list fragments,
 * detail opens a sign-up and waits for it to load, and pickTimes fills the hour dialog. Waits go
 * through Backend.idleUntil because the screens load asynchronously.
 */
package com.valrevo.edugroup.authoring;

import static com.valrevo.edugroup.authoring.Authoring.build;
import static com.valrevo.edugroup.authoring.Authoring.click;
import static com.valrevo.edugroup.authoring.Authoring.open;
import static com.valrevo.edugroup.authoring.Authoring.row;
import static com.valrevo.edugroup.authoring.Authoring.rows;
import static com.valrevo.edugroup.authoring.Authoring.started;
import static com.valrevo.edugroup.authoring.Authoring.text;
import static com.valrevo.edugroup.authoring.Authoring.toast;
import static com.valrevo.edugroup.authoring.Authoring.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.trialcourse.AddAppointActivity;
import com.valrevo.edugroup.activity.home.trialcourse.MgTrialManagerActivity;
import com.valrevo.edugroup.activity.home.trialcourse.TrialListDetailsActivity;
import com.valrevo.edugroup.server.Json;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Sign-ups by state, remark, give up, appointment times. */
@RunWith(RobolectricTestRunner.class)
public class TrialEnrollTest {
    /**
     * Each test gets this rule's backend; the tests read and write its database directly rather
     * than through the screens.
     */
    @Rule
    public Backend backend = new Backend();
    /**
     * Rebuilt in setUp for each test; supplies the db and the orgId that the seeded rows belong
     * to.
     */
    private Authoring f;
    /**
     * Row maps returned by the inserts; after a screen saves, the tests read them again and expect
     * fields such as remark and enrollStatus to show the change.
     */
    private Map<String, Object> signedUp;
    private Map<String, Object> appointed;
    private Map<String, Object> lapsed;

    /** Sign-ups students made for the organisation's trial course (outside the app). */
    @Before
    public void setUp() {
        f = new Authoring(backend);
        // Only the course id is kept; all three sign-ups point at it.
        Object course = f.course("钢琴体验课", 2, "trial").get("id");
        // Status 1 with an empty expiry: the detail test expects this one to read as signed up and
        // valid indefinitely ("长期有效").
        signedUp = enroll(course, "李小明", 1, "");
        // Status 2 with an expiry far ahead; it is the only sign-up with an appointment and is
        // expected on the third tab.
        appointed = enroll(course, "王小红", 2, "2099-12-31 23:59");
        // Same status as the first, but the expiry has already passed, so the screens are expected
        // to file it as lapsed ("已失效", fourth tab) rather than signed up.
        lapsed = enroll(course, "赵小刚", 1, "2020-01-31 00:00");
        // One appointment of exactly one hour, which the detail list shows as the start date and
        // time followed by the end hour.
        f.db.insert("trialEnrollAppoint", Json.map("enrollId", appointed.get("id"), "startTime", "2099-06-01 10:00", "endTime", "2099-06-01 11:00"));
    }

    /**
     * The contact phone ends in the count of rows already in the table, so the three sign-ups get
     * 0, 1 and 2 and never share a number.
     */
    private Map<String, Object> enroll(Object course, String name, int status, String until) {
        return f.db.insert("trialEnroll", Json.map("orgId", f.orgId, "courseId", course, "name", name, "gender", 1,
                "contactPhone", "1390000000" + f.db.table("trialEnroll").size(), "enrollTime", "2026-03-01 10:00",
                "enrollExpireTime", until, "enrollStatus", status, "remark", null));
    }

    /**
     * Shows the page at the index and returns the text of its rows. The idle after setCurrentItem
     * lets the pager create the page, since page() finds nothing for a page not yet added; the
     * adapter wait covers a list that is filled only when its load returns.
     */
    private static String tab(MgTrialManagerActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.vp_trial_course);
        pager.setCurrentItem(index);
        Authoring.idle();
        Fragment page = page(screen, index);
        RecyclerView list = page.getView().findViewById(R.id.rv_list);
        Backend.idleUntil(() -> list.getAdapter() != null);
        return rows(list);
    }

    /** The list fragment the pager shows at the index (FragmentPagerAdapter's tag). */
    private static Fragment page(MgTrialManagerActivity screen, int index) {
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_trial_course + ":" + index);
    }

    /**
     * Waiting for a non-empty name is how the tests know the sign-up has loaded; the controller is
     * returned so a test can pause and resume the screen to make it reload.
     */
    private ActivityController<TrialListDetailsActivity> detail(Map<String, Object> enroll) {
        ActivityController<TrialListDetailsActivity> c = build(TrialListDetailsActivity.class, new Intent().putExtra("id", String.valueOf(enroll.get("id"))));
        Backend.idleUntil(() -> text(c.get(), R.id.tv_name).length() > 0);
        return c;
    }

    @Test
    public void browseTheSignUpsByState() {
        MgTrialManagerActivity screen = open(MgTrialManagerActivity.class, new Intent());
        // Index 0 lists every sign-up; indexes 1, 2 and 3 are checked below to hold only the
        // signed-up, appointed and lapsed ones.
        String all = tab(screen, 0);
        assertTrue(all, all.contains("李小明") && all.contains("王小红") && all.contains("赵小刚") && all.contains("钢琴体验课(零基础)"));
        assertTrue(all, all.contains("预约时间：2099-06-01 10:00"));
        // The first row of the full list is expected to be the first sign-up inserted, as the id
        // check on the started intent confirms.
        click(row(page(screen, 0).getView().findViewById(R.id.rv_list), 0).findViewById(R.id.rl_audition_layout));
        Intent toDetail = started(screen);
        assertEquals(TrialListDetailsActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(String.valueOf(signedUp.get("id")), toDetail.getStringExtra("id"));
        String signed = tab(screen, 1);
        assertTrue(signed, signed.contains("李小明") && !signed.contains("王小红") && !signed.contains("赵小刚"));
        String booked = tab(screen, 2);
        assertTrue(booked, booked.contains("王小红") && !booked.contains("李小明"));
        String gone = tab(screen, 3);
        assertTrue(gone, gone.contains("赵小刚") && !gone.contains("李小明"));
    }

    @Test
    public void openASignUpAndSaveARemark() {
        TrialListDetailsActivity detail = detail(signedUp).get();
        assertEquals("已报名", text(detail, R.id.tv_status));
        assertEquals("9.90", text(detail, R.id.tv_money));
        assertEquals("1课时", text(detail, R.id.tv_class_times));
        assertEquals("长期有效", text(detail, R.id.tv_exprise_time));
        type(detail, R.id.et_remark, "周末下午有空");
        // The counter shows the remark's length: "周末下午有空" has six characters.
        assertEquals("6", text(detail, R.id.tv_text_number));
        click(detail, R.id.tv_complete);
        Backend.idleUntil(detail::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("周末下午有空", signedUp.get("remark"));
    }

    @Test
    public void giveUpASignUp() {
        TrialListDetailsActivity detail = detail(signedUp).get();
        click(detail, R.id.tv_give_up);
        // Cancelling the confirm dialog must leave the status at 1; only the confirming button
        // sets it to 0.
        click(Authoring.dialogView(R.id.tv_dialog_cancel));
        assertEquals(1, signedUp.get("enrollStatus"));
        click(detail, R.id.tv_give_up);
        click(Authoring.dialogView(R.id.tv_dialog_sure));
        Backend.idleUntil(detail::isFinishing);
        assertEquals("放弃成功", toast());
        assertEquals(0, signedUp.get("enrollStatus"));

        // Reopened, the given-up sign-up offers no give-up button, and the lapsed one cannot take
        // new appointment times.
        TrialListDetailsActivity again = detail(signedUp).get();
        assertEquals("已放弃", text(again, R.id.tv_status));
        assertEquals(View.GONE, again.findViewById(R.id.tv_give_up).getVisibility());
        TrialListDetailsActivity old = detail(lapsed).get();
        assertEquals("已失效", text(old, R.id.tv_status));
        assertFalse(old.findViewById(R.id.rl_add_time).isEnabled());
    }

    @Test
    public void addChangeAndDeleteAppointmentTimes() {
        ActivityController<TrialListDetailsActivity> c = detail(appointed);
        TrialListDetailsActivity detail = c.get();
        RecyclerView times = detail.findViewById(R.id.rv_time_list);
        assertEquals("2099-06-01 10:00-11:00", text(row(times, 0), R.id.tv_time));

        click(detail, R.id.rl_add_time);
        AddAppointActivity add = open(AddAppointActivity.class, started(detail));
        // The begin date is expected to start on today's date in this format; the later change
        // also stores today's date with the picked hour.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(today, text(add, R.id.tv_begin_date));
        click(add, R.id.tv_complete);
        assertEquals("开始时间不能为空", toast());
        pickTimes(add, 14, 15);
        assertEquals("14:00", text(add, R.id.tv_begin_time));
        // A pick whose end hour comes before its start is refused and keeps the earlier 14:00 to
        // 15:00 choice, so the end still reads 15:00.
        pickTimes(add, 16, 15);
        assertEquals("下课时间必须小于上课时间", toast());
        assertEquals("15:00", text(add, R.id.tv_end_time));
        click(add, R.id.tv_complete);
        Backend.idleUntil(add::isFinishing);
        assertEquals("添加成功", toast());
        assertEquals(2, f.db.where("trialEnrollAppoint", "enrollId", appointed.get("id")).size());
        // The detail list is expected to reload on resume; pausing and resuming stands in for
        // coming back from the form.
        c.pause().resume();
        Backend.idleUntil(() -> times.getAdapter().getItemCount() == 2);

        // Tapping a row's time opens the same form to change that appointment; picking 10 to 11
        // should rewrite its start as today at 10:00.
        click(row(times, 0).findViewById(R.id.tv_time));
        AddAppointActivity change = open(AddAppointActivity.class, started(detail));
        pickTimes(change, 10, 11);
        click(change, R.id.tv_complete);
        Backend.idleUntil(change::isFinishing);
        assertEquals("修改成功", toast());
        assertTrue(f.db.where("trialEnrollAppoint", "enrollId", appointed.get("id")).stream()
                .anyMatch(a -> (today + " 10:00").equals(a.get("startTime"))));
        c.pause().resume();
        Backend.idleUntil(() -> rows(times).contains(today + " 10:00-11:00"));

        // With two appointments a delete goes straight through, leaving one row in the database
        // and one in the list.
        click(row(times, 0).findViewById(R.id.iv_delete));
        Backend.idleUntil(() -> f.db.where("trialEnrollAppoint", "enrollId", appointed.get("id")).size() == 1);
        Backend.idleUntil(() -> times.getAdapter().getItemCount() == 1);
        // Deleting the last remaining appointment only brings up a dialog; the row count stays at
        // 1.
        click(row(times, 0).findViewById(R.id.iv_delete));
        assertTrue(Authoring.latestDialog().isShowing());
        assertEquals(1, f.db.where("trialEnrollAppoint", "enrollId", appointed.get("id")).size());
    }

    @Test
    public void aReversedTimeOverAnAppointmentIsRefused() {
        TrialListDetailsActivity detail = detail(appointed).get();
        click(detail, R.id.rl_add_time);
        AddAppointActivity add = open(AddAppointActivity.class, started(detail));
        // Hours 11 to 10 are refused and, since nothing was accepted before, the begin time stays
        // empty.
        pickTimes(add, 11, 10);
        assertEquals("下课时间必须小于上课时间", toast());
        assertEquals("", text(add, R.id.tv_begin_time));
    }

    /**
     * Opens the time dialog, sets both minute pickers to 0 and confirms, so hours 14 and 15 come
     * out as 14:00 to 15:00.
     */
    private static void pickTimes(AddAppointActivity screen, int from, int to) {
        click(screen, R.id.tv_begin_time);
        ((NumberPicker) Authoring.dialogView(R.id.np_begin_hour)).setValue(from);
        ((NumberPicker) Authoring.dialogView(R.id.np_begin_minute)).setValue(0);
        ((NumberPicker) Authoring.dialogView(R.id.np_end_hour)).setValue(to);
        ((NumberPicker) Authoring.dialogView(R.id.np_end_minute)).setValue(0);
        click(Authoring.dialogView(R.id.tv_timepicker_sure));
    }
}
