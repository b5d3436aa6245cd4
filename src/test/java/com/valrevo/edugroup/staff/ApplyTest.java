/*
 * Tests for reviewing student sign-ups and staff join applications. StaffFixture is built in
 * @Before on the Backend rule; it gives the organisation, db, a label and the static helpers. Each
 * test inserts application rows directly and opens list, detail and follow-up screens with
 * StaffFixture.open. It passes results between screens through Robolectric's receiveResult, then
 * asserts on the same maps the server updated. Accepting a student goes from the detail screen to
 * SetStudentClassAndTimeActivity, or first to StudentRepeatActivity when a same-named student
 * exists. Only the final sign click writes the student and class entry; refusals store a result
 * and a remark but create no student or member.
 */
package com.valrevo.edugroup.staff;

import static com.valrevo.edugroup.staff.StaffFixture.awaitRow;
import static com.valrevo.edugroup.staff.StaffFixture.dialog;
import static com.valrevo.edugroup.staff.StaffFixture.id;
import static com.valrevo.edugroup.staff.StaffFixture.idle;
import static com.valrevo.edugroup.staff.StaffFixture.open;
import static com.valrevo.edugroup.staff.StaffFixture.started;
import static com.valrevo.edugroup.staff.StaffFixture.text;
import static com.valrevo.edugroup.staff.StaffFixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.applylistmg.ChooseJobActivity;
import com.valrevo.edugroup.activity.home.applylistmg.ChooseLabelActivity;
import com.valrevo.edugroup.activity.home.applylistmg.MgApplyListActivity;
import com.valrevo.edugroup.activity.home.applylistmg.OldStudentApplyInfoActivity;
import com.valrevo.edugroup.activity.home.applylistmg.SetStudentClassAndTimeActivity;
import com.valrevo.edugroup.activity.home.applylistmg.StaffApplyDetailActivity;
import com.valrevo.edugroup.activity.home.applylistmg.StudentApplyDetailActivity;
import com.valrevo.edugroup.activity.home.applylistmg.StudentRepeatActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.StudentAddClassListActivity;
import com.valrevo.edugroup.fragment.mgapplylist.StaffApplyFragment;
import com.valrevo.edugroup.fragment.mgapplylist.StudentApplyFragment;
import com.valrevo.edugroup.server.Json;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The student sign-ups and staff join applications the administrator reviews. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {
    @Rule
    public Backend backend = new Backend();

    private StaffFixture f;
    private Map<String, Object> piano;

    @Before
    public void signedInAdmin() {
        f = new StaffFixture(backend);
        // Every test has this class ready as the sign-up target.
        piano = f.klass("钢琴一班");
    }

    private static String now() {
        // Uses the same text format as the server's times. Because the sign-up time is now, the
        // list puts it under the "today" header.
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A parent signed a child up for the piano class (through the parents' app, outside this one). */
    private Map<String, Object> newStudentApply() {
        // applyStatus 1 is the pending state, and 2 is the agreed one set in the list test.
        // targetId and gender are strings here; the student the server creates has gender 1L.
        return f.db.insert("studentApply", Json.map("orgId", f.org.get("id"), "applyType", "intoOrg", "targetType", "class",
                "targetId", String.valueOf(piano.get("id")), "targetName", "钢琴一班", "stuName", "王小明", "gender", "1",
                "birthday", "2016-05-01", "age", "9", "phone", "13700000001", "photoAddress", "", "introduceUserName", "王爸爸",
                "applyTime", now(), "applyStatus", 1));
    }

    private Map<String, Object> student(String name, String phone) {
        return f.db.insert("student", Json.map("orgId", f.org.get("id"), "realName", name, "gender", 1, "phone", phone,
                "birthday", "2016-05-01", "sno", "S0001"));
    }

    private List<Map<String, Object>> inPiano(Object studentId) {
        // Ids are compared as strings, because rows may hold numbers or strings. Only entries
        // whose inClass is Boolean.TRUE count as being in the class.
        return f.db.where("classStudent", x -> String.valueOf(piano.get("id")).equals(String.valueOf(x.get("classId")))
                && String.valueOf(studentId).equals(String.valueOf(x.get("studentId"))) && Boolean.TRUE.equals(x.get("inClass")));
    }

    /**
     * Gets the list's tab page by class, because the ViewPager's order is not read here.
     */
    private static <T extends Fragment> T tab(MgApplyListActivity list, Class<T> type) {
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private StudentApplyDetailActivity detail(Map<String, Object> apply) {
        StudentApplyDetailActivity detail = open(StudentApplyDetailActivity.class, new Intent().putExtra("applyId", id(apply)));
        // Waits for the detail screen to fill in the student's name, which shows the server reply
        // has been bound.
        Backend.idleUntil(() -> "王小明".equals(text(detail, R.id.tv_name)));
        return detail;
    }

    @Test
    public void listStudentSignUps() {
        Map<String, Object> apply = newStudentApply();
        Map<String, Object> done = newStudentApply();
        // Changing the inserted map changes the stored row, so this second sign-up becomes an
        // agreed one with another name.
        done.put("stuName", "李小红");
        done.put("applyStatus", 2);
        done.put("acceptedResult", "同意");
        MgApplyListActivity list = open(MgApplyListActivity.class, new Intent());
        RecyclerView rows = tab(list, StudentApplyFragment.class).getView().findViewById(R.id.rv_apply);
        View row = awaitRow(rows, R.id.tv_name, "王小明");
        assertEquals("学生报名--钢琴一班", ((TextView) row.findViewById(R.id.tv_operation)).getText().toString());
        assertEquals("查看", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        // The agreed sign-up shows as agreed, while the pending one offers "view".
        assertEquals("已同意", ((TextView) StaffFixture.row(rows, R.id.tv_name, "李小红").findViewById(R.id.tv_state)).getText().toString());
        // Position 0 is the first item, so it carries the date header.
        assertEquals("今天", ((TextView) rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_letter)).getText().toString());

        row.findViewById(R.id.rl_apply_item).performClick();
        Intent toDetail = started(list);
        assertEquals(StudentApplyDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(id(apply), toDetail.getStringExtra("applyId"));
    }

    @Test
    public void acceptNewStudentIntoTheClass() {
        Map<String, Object> apply = newStudentApply();
        StudentApplyDetailActivity detail = detail(apply);
        assertEquals("钢琴一班", text(detail, R.id.tv_class));
        detail.findViewById(R.id.tv_agree).performClick();
        // The next screen starts only after the server answers the agree click, so this polls for
        // the start.
        Backend.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent toClass = started(detail);
        // The "apply" type tells the set screen this is a fresh sign-up, not a merge.
        assertEquals("apply", toClass.getStringExtra("type"));
        SetStudentClassAndTimeActivity set = open(SetStudentClassAndTimeActivity.class, toClass);
        assertEquals("钢琴一班", text(set, R.id.tv_class_name));
        ((EditText) set.findViewById(R.id.edit_times)).setText("20");
        set.findViewById(R.id.tv_agree_sign).performClick();
        // Signing finishes both the set screen and the detail screen behind it.
        Backend.idleUntil(set::isFinishing);
        assertTrue(detail.isFinishing());
        Map<String, Object> student = f.db.find("student", "realName", "王小明");
        assertEquals(1L, student.get("gender"));
        // The hours entered as "20" are stored as the long 20 on the class entry.
        assertEquals(20L, inPiano(student.get("id")).get(0).get("classTimes"));
        assertEquals(2, apply.get("applyStatus"));
        assertEquals("同意", apply.get("acceptedResult"));
        // The static refresh flag is left set for the sign-up list.
        assertTrue(StudentApplyFragment.isRefresh);
    }

    @Test
    public void hoursSetOnTheSignUpAreKeptWhenAccepting() {
        Map<String, Object> apply = newStudentApply();
        StudentApplyDetailActivity detail = detail(apply);
        detail.findViewById(R.id.tv_class_times).performClick();
        // The hours screen was started for a result, so its reply is delivered by hand with "15"
        // as a string extra.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("classTimes", "15"));
        detail.findViewById(R.id.tv_agree).performClick();
        Backend.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        SetStudentClassAndTimeActivity set = open(SetStudentClassAndTimeActivity.class, started(detail));
        set.findViewById(R.id.tv_agree_sign).performClick();
        Backend.idleUntil(set::isFinishing);
        // The hours are not edited on the set screen, so the stored 15 shows the value carried
        // over from the sign-up.
        assertEquals(15L, inPiano(f.db.find("student", "realName", "王小明").get("id")).get(0).get("classTimes"));
    }

    @Test
    public void changeTheClassOfANewStudentsSignUp() {
        Map<String, Object> violin = f.klass("小提琴班");
        StudentApplyDetailActivity detail = detail(newStudentApply());
        detail.findViewById(R.id.rl_class_layout).performClick();
        Intent toClasses = started(detail);
        assertEquals(StudentAddClassListActivity.class.getName(), toClasses.getComponent().getClassName());
        // Returning a class from the class list changes the class shown on the sign-up before it
        // is accepted.
        shadowOf(detail).receiveResult(toClasses, Activity.RESULT_OK, new Intent().putExtra("classId", id(violin)).putExtra("className", "小提琴班"));
        assertEquals("小提琴班", text(detail, R.id.tv_class));
    }

    @Test
    public void acceptingADuplicateStudentMergesIntoTheExistingOne() {
        // Same name but a different phone from the sign-up; it still counts as a duplicate.
        Map<String, Object> known = student("王小明", "13700000009");
        Map<String, Object> apply = newStudentApply();
        StudentApplyDetailActivity detail = detail(apply);
        detail.findViewById(R.id.tv_class_times).performClick();
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("classTimes", "10"));
        detail.findViewById(R.id.tv_agree).performClick();
        Backend.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // The duplicate makes agree open the repeat screen instead of the set screen.
        StudentRepeatActivity repeat = open(StudentRepeatActivity.class, started(detail));
        View row = StaffFixture.row(repeat.findViewById(R.id.rv_student_list), R.id.tv_name, "王小明");
        assertEquals("学生编号  S0001", ((TextView) row.findViewById(R.id.tv_sno)).getText().toString());
        row.findViewById(R.id.tv_merge).performClick();
        // Merging needs a confirm in a dialog before the set screen starts with the "merge" type.
        dialog().findViewById(R.id.tv_dialog_sure).performClick();
        Intent toMerge = started(repeat);
        assertEquals("merge", toMerge.getStringExtra("type"));
        SetStudentClassAndTimeActivity set = open(SetStudentClassAndTimeActivity.class, toMerge);
        // The 10 hours from the sign-up are prefilled.
        assertEquals("10", text(set, R.id.edit_times));
        ((EditText) set.findViewById(R.id.edit_times)).setText("10");
        set.findViewById(R.id.tv_agree_sign).performClick();
        Backend.idleUntil(set::isFinishing);
        assertTrue(repeat.isFinishing() && detail.isFinishing());
        // Only one student with that name exists afterwards, so no new student was created.
        assertEquals(1, f.db.where("student", "realName", "王小明").size());
        assertEquals(10L, inPiano(known.get("id")).get(0).get("classTimes"));
        // The sign-up is linked to the existing student through orgStuId.
        assertEquals(known.get("id"), apply.get("orgStuId"));
    }

    @Test
    public void acceptingAsksForClassHoursFirst() {
        Map<String, Object> apply = newStudentApply();
        SetStudentClassAndTimeActivity set = open(SetStudentClassAndTimeActivity.class, new Intent().putExtra("type", "apply")
                .putExtra("classId", id(piano)).putExtra("className", "钢琴一班"));
        set.findViewById(R.id.tv_agree_sign).performClick();
        // With no hours entered, a dialog asks for them and nothing is sent.
        assertEquals("请设置课时", ((TextView) dialog().findViewById(R.id.tv_text)).getText().toString());
        dialog().dismiss();
        ((EditText) set.findViewById(R.id.edit_times)).setText("0");
        set.findViewById(R.id.tv_agree_sign).performClick();
        // "0" is refused with its own message.
        assertEquals("课时数不能为0", ((TextView) dialog().findViewById(R.id.tv_text)).getText().toString());
        // Idling lets any stray request run, so the checks below show that nothing was stored.
        idle();
        assertFalse(set.isFinishing());
        assertEquals(1, apply.get("applyStatus"));
        assertTrue(f.db.table("student").isEmpty());
    }

    @Test
    public void rejectNewStudentWithAReason() {
        Map<String, Object> apply = newStudentApply();
        StudentApplyDetailActivity detail = detail(apply);
        detail.findViewById(R.id.tv_refuse).performClick();
        ((EditText) dialog().findViewById(R.id.et_remark)).setText("名额已满");
        dialog().findViewById(R.id.tv_sure).performClick();
        Backend.idleUntil(detail::isFinishing);
        assertEquals("拒绝", apply.get("acceptedResult"));
        assertEquals("名额已满", apply.get("acceptedRemark"));
        assertTrue(f.db.table("student").isEmpty());

        StudentApplyDetailActivity again = detail(apply);
        assertEquals("已拒绝", text(again, R.id.tv_status));
        assertEquals(View.GONE, again.findViewById(R.id.ll_btn_layout).getVisibility());
    }

    @Test
    public void acceptExistingStudentIntoTheClass() {
        Map<String, Object> known = student("王小明", "13700000001");
        Map<String, Object> apply = newStudentApply();
        // An intoClass sign-up for a student already in the organisation goes to
        // OldStudentApplyInfoActivity.
        apply.put("applyType", "intoClass");
        apply.put("orgStuId", known.get("id"));
        apply.put("introduceUserInteraction", "10000008");
        OldStudentApplyInfoActivity info = open(OldStudentApplyInfoActivity.class, new Intent().putExtra("applyId", id(apply)));
        Backend.idleUntil(() -> "王小明".equals(text(info, R.id.tv_name)));
        assertEquals("学生编号:S0001", text(info, R.id.tv_sno));
        // The operator line shows the introducer's name with their number in brackets.
        assertEquals("王爸爸 (10000008)", text(info, R.id.tv_operator));
        info.findViewById(R.id.tv_agree).performClick();
        dialog().findViewById(R.id.tv_sure).performClick();
        // Confirming with no hours shows a toast and keeps the dialog open for the next input.
        assertEquals("还没有输入课时", toast());
        ((EditText) dialog().findViewById(R.id.et_class_times)).setText("12");
        dialog().findViewById(R.id.tv_sure).performClick();
        Backend.idleUntil(info::isFinishing);
        assertEquals(12L, inPiano(known.get("id")).get(0).get("classTimes"));
        assertEquals("同意", apply.get("acceptedResult"));
        // Still one student, so nothing was created.
        assertEquals(1, f.db.table("student").size());
    }

    @Test
    public void acceptExistingStudentIntoTheOrganisation() {
        Map<String, Object> known = student("王小明", "13700000001");
        Map<String, Object> apply = newStudentApply();
        apply.put("applyType", "intoClass");
        // A sign-up for the organisation itself asks for no hours and adds no class entry.
        apply.put("targetType", "organization");
        apply.put("targetId", String.valueOf(f.org.get("id")));
        apply.put("orgStuId", known.get("id"));
        OldStudentApplyInfoActivity info = open(OldStudentApplyInfoActivity.class, new Intent().putExtra("applyId", id(apply)));
        Backend.idleUntil(() -> "王小明".equals(text(info, R.id.tv_name)));
        info.findViewById(R.id.tv_agree).performClick();
        dialog().findViewById(R.id.tv_sure).performClick();
        Backend.idleUntil(info::isFinishing);
        assertEquals("同意", apply.get("acceptedResult"));
        assertTrue(inPiano(known.get("id")).isEmpty());
    }

    @Test
    public void anUnreachableServerLeavesTheApplyInfoToRetry() {
        Map<String, Object> apply = newStudentApply();
        // With the server stopped, the info screen must give up loading and offer a retry.
        backend.server.stop();
        OldStudentApplyInfoActivity info = open(OldStudentApplyInfoActivity.class, new Intent().putExtra("applyId", id(apply)));
        Backend.idleUntil(() -> "网络异常,请稍后再试".equals(toast()));
        // The loading overlay is hidden and the retry view is shown.
        assertEquals(View.GONE, info.findViewById(R.id.rl_loading_gray).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.rl_get_net_again).getVisibility());
    }

    @Test
    public void aPullToRefreshAfterAFailedLoadLeavesTheRetry() {
        backend.server.stop();
        View page = tab(open(MgApplyListActivity.class, new Intent()), StudentApplyFragment.class).getView();
        Backend.idleUntil(() -> page.findViewById(R.id.rl_get_net_again).getVisibility() == View.VISIBLE);
        SwipeRefreshLayout pull = page.findViewById(R.id.srl_apply);
        // Sets the refreshing state that a pull would set before the listener runs.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        // The failed reload has to end the refreshing state, and the retry view has to stay up.
        Backend.idleUntil(() -> !pull.isRefreshing());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_get_net_again).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rl_loading_gray).getVisibility());
    }

    @Test
    public void reviewStaffJoinApplication() {
        // The user who applies to join; the member created on approval must belong to this user
        // id.
        Map<String, Object> user = f.user("13900000007", "小六", 10000007L);
        Map<String, Object> apply = f.db.insert("memberApply", Json.map("orgId", f.org.get("id"), "userId", user.get("id"),
                "remarkName", "赵六", "message", "想教钢琴", "idNo", "370102199001011234", "phone", "13900000007",
                "applyStatus", 1, "applyTime", now()));
        MgApplyListActivity list = open(MgApplyListActivity.class, new Intent());
        ((ViewPager) list.findViewById(R.id.vp_apply_list_mg)).setCurrentItem(1);
        idle();
        RecyclerView rows = tab(list, StaffApplyFragment.class).getView().findViewById(R.id.rv_apply);
        awaitRow(rows, R.id.tv_name, "赵六").findViewById(R.id.rl_apply_item).performClick();
        StaffApplyDetailActivity detail = open(StaffApplyDetailActivity.class, started(list));
        Backend.idleUntil(() -> "370102199001011234".equals(text(detail, R.id.tv_IDCard)));

        detail.findViewById(R.id.tv_agree).performClick();
        // Agreeing before a job is chosen only shows a toast.
        assertEquals("请选择职务", toast());
        detail.findViewById(R.id.rl_job).performClick();
        Intent toJobs = shadowOf(detail).getNextStartedActivityForResult().intent;
        ChooseJobActivity jobs = open(ChooseJobActivity.class, toJobs);
        awaitRow(jobs.findViewById(R.id.rv_job), R.id.tv_job, "教师").findViewById(R.id.rl_teacher_item).performClick();
        jobs.findViewById(R.id.tv_complete).performClick();
        // The job picker's result intent is delivered to the detail screen that asked for it; the
        // label is handled the same way below.
        shadowOf(detail).receiveResult(toJobs, Activity.RESULT_OK, shadowOf(jobs).getResultIntent());
        detail.findViewById(R.id.rl_label).performClick();
        Intent toLabels = shadowOf(detail).getNextStartedActivityForResult().intent;
        ChooseLabelActivity labels = open(ChooseLabelActivity.class, toLabels);
        awaitRow(labels.findViewById(R.id.rv_label), R.id.tv_job, "金牌讲师").findViewById(R.id.rl_teacher_item).performClick();
        labels.findViewById(R.id.tv_complete).performClick();
        shadowOf(detail).receiveResult(toLabels, Activity.RESULT_OK, shadowOf(labels).getResultIntent());
        assertEquals("教师", text(detail, R.id.tv_job));
        assertEquals("金牌讲师", text(detail, R.id.tv_label));

        detail.findViewById(R.id.tv_agree).performClick();
        Backend.idleUntil(detail::isFinishing);
        Map<String, Object> member = f.db.find("member", "userId", user.get("id"));
        assertNotNull(member);
        assertEquals("赵六", member.get("realName"));
        // The chosen teacher job is stored as the jiaoshi code, and the member's first label is
        // the fixture's label.
        assertEquals("jiaoshi", member.get("jobCode"));
        assertEquals(f.label, ((List<?>) member.get("labels")).get(0));
        assertEquals("同意", apply.get("acceptedResult"));
        // reopened, the agreed application shows the job and label it was given
        StaffApplyDetailActivity agreed = open(StaffApplyDetailActivity.class, new Intent().putExtra("applyId", id(apply)));
        // Reopened, the agreed application must show its state and the job and label it was given.
        Backend.idleUntil(() -> "已同意".equals(text(agreed, R.id.tv_state)));
        assertEquals("教师", text(agreed, R.id.tv_job));
        assertEquals("金牌讲师", text(agreed, R.id.tv_label));
    }

    @Test
    public void rejectStaffJoinApplication() {
        Map<String, Object> user = f.user("13900000007", "小六", 10000007L);
        Map<String, Object> apply = f.db.insert("memberApply", Json.map("orgId", f.org.get("id"), "userId", user.get("id"),
                "remarkName", "赵六", "idNo", "370102199001011234", "phone", "13900000007", "applyStatus", 1, "applyTime", now()));
        StaffApplyDetailActivity detail = open(StaffApplyDetailActivity.class, new Intent().putExtra("applyId", id(apply)));
        Backend.idleUntil(() -> "13900000007".equals(text(detail, R.id.tv_phone)));
        detail.findViewById(R.id.tv_refuse).performClick();
        ((EditText) dialog().findViewById(R.id.et_remark)).setText("暂不招聘");
        dialog().findViewById(R.id.tv_sure).performClick();
        Backend.idleUntil(detail::isFinishing);
        assertEquals("拒绝", apply.get("acceptedResult"));
        assertEquals("暂不招聘", apply.get("acceptedRemark"));
        // Refusing a staff application creates no member for the user.
        assertTrue(f.db.where("member", "userId", user.get("id")).isEmpty());
    }
}
