/*
 * Checks the rules behind the student jobs under Robolectric. Deductions are capped by the
 * remaining hours, and a repeated save adds only once. Zero hours or a concluded class block
 * changes. Revoking a sign-in returns the hour, and leave consumes nothing. The add-student form
 * handles duplicates, blank fields and failed loads. Each test starts from a class with 小明 at 8
 * hours and 小红 at 0, changes state through screens or Calls, then asserts on the fixture
 * database's rows through hours and history.
 */
package com.valrevo.edugroup.students;

import static com.valrevo.edugroup.classes.ClassFixture.click;
import static com.valrevo.edugroup.classes.ClassFixture.dialog;
import static com.valrevo.edugroup.classes.ClassFixture.extras;
import static com.valrevo.edugroup.classes.ClassFixture.idle;
import static com.valrevo.edugroup.classes.ClassFixture.open;
import static com.valrevo.edugroup.classes.ClassFixture.row;
import static com.valrevo.edugroup.classes.ClassFixture.shown;
import static com.valrevo.edugroup.classes.ClassFixture.started;
import static com.valrevo.edugroup.classes.ClassFixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.classstudentmg.OrgAddStudentActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.OrgStudentDetailActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.OrgStudentInfoActivity;
import com.valrevo.edugroup.activity.home.classtimemg.ClassTimesMgActivity;
import com.valrevo.edugroup.activity.home.classtimemg.StaffClassActivity;
import com.valrevo.edugroup.activity.home.classtimemg.UpdateClassActivity;
import com.valrevo.edugroup.activity.home.signinmg.SignInManagerActivity;
import com.valrevo.edugroup.classes.ClassFixture;
import com.valrevo.edugroup.fragment.mgsignin.SignInFragment;
import com.valrevo.edugroup.server.Json;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the jobs rest on: hours can't go below zero, revoking gives hours back, leave takes none, duplicates and empty fields. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Rule
    public Backend backend = new Backend();
    private ClassFixture f;
    private Map<String, Object> piano;
    private Object ming;
    private Object hong;

    @Before
    public void setUp() {
        f = new ClassFixture(backend);
        piano = f.klass("钢琴一班", f.course("钢琴"), 2);
        ming = f.enrolled(piano, "小明", 8);
        hong = f.enrolled(piano, "小红", 0);
        // Gives every student a digit-only sno of 100000 plus its id, so id 3 becomes "100003", as
        // SignInTest does for its sign-in screens.
        f.db.table("student").forEach(st -> st.put("sno", String.valueOf(100000 + ((Number) st.get("id")).longValue())));
    }

    /**
     * Returns the remaining hours from the student's classStudent row. longValue lets the int
     * literals in the assertions match whatever Number type is stored.
     */
    private long hours(Object student) {
        return ((Number) f.db.find("classStudent", "studentId", student).get("classTimes")).longValue();
    }

    /**
     * Lists each hour record as "classTimeType:classTimes" in the database's row order, for
     * example "5:-2" for a deduction of 2.
     */
    private List<Object> history(Object student) {
        List<Object> types = new ArrayList<>();
        f.rows("classTimeRecord", "studentId", student).forEach(h -> types.add(h.get("classTimeType") + ":" + h.get("classTimes")));
        return types;
    }

    /**
     * Opens the student detail and waits for its labels. It then goes through hour management to
     * the classes screen for add or deduct (addOrSub is the clicked layout id) and returns once
     * exactly one class row has loaded.
     */
    private StaffClassActivity studentClasses(Object student, int addOrSub) {
        OrgStudentDetailActivity detail = open(OrgStudentDetailActivity.class, extras("id", student));
        Backend.idleUntil(() -> shown(detail).contains("学生编号"));
        click(detail.findViewById(R.id.rl_student_class_times_manager));
        ClassTimesMgActivity mg = open(ClassTimesMgActivity.class, started(detail));
        // When opened from a student's detail, the hour screen hides tv_common_text.
        assertTrue(mg.findViewById(R.id.tv_common_text).getVisibility() != View.VISIBLE);
        click(mg.findViewById(addOrSub));
        StaffClassActivity classes = open(StaffClassActivity.class, started(mg));
        RecyclerView rv = classes.findViewById(R.id.rv_class);
        Backend.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        return classes;
    }

    @Test
    public void deductingMoreHoursThanRemainIsRefused() throws Exception {
        StaffClassActivity classes = studentClasses(ming, R.id.rl_sub_layout);
        click(row(classes.findViewById(R.id.rv_class), 0).findViewById(R.id.rl_class_item));
        UpdateClassActivity update = open(UpdateClassActivity.class, started(classes));
        EditText amount = update.findViewById(R.id.et_class_amount);
        amount.setText("9");
        assertEquals("8", amount.getText().toString()); // no more than the 8 hours left

        // Consumes one hour outside the open screen. The count drops to 7 while the screen still
        // holds 8, so saving the capped 8 must be refused by the backend.
        Map<String, Object> lesson = f.lesson(piano, LocalDate.now().toString(), "09:00", "10:00", 0);
        Calls.post(backend, "/organization/classConsumeRecord/add", "classId", piano.get("id"), "classTimeId", lesson.get("id"), "memberIds", ming);
        click(update.findViewById(R.id.tv_complete));
        Backend.idleUntil(() -> "扣除课时数不能超过剩余课时数".equals(toast()));
        // The refused save leaves the count at 7 and the screen open.
        assertEquals(7, hours(ming));
        assertFalse(update.isFinishing());

        amount.setText("2");
        idle();
        Thread.sleep(1100); // the screen takes one tap a second
        click(update.findViewById(R.id.tv_complete));
        Backend.idleUntil(update::isFinishing);
        // 7 minus 2 gives 5. The history holds the sign-in's -1 and then the deduction's -2.
        assertEquals(5, hours(ming));
        assertEquals(Arrays.asList("1:-1", "5:-2"), history(ming));
    }

    @Test
    public void aSecondTapWhileSavingAddsTheHoursOnce() throws Exception {
        StaffClassActivity classes = studentClasses(ming, R.id.rl_add_layout);
        click(row(classes.findViewById(R.id.rv_class), 0).findViewById(R.id.rl_class_item));
        UpdateClassActivity update = open(UpdateClassActivity.class, started(classes));
        ((EditText) update.findViewById(R.id.et_class_amount)).setText("3");
        update.findViewById(R.id.tv_complete).performClick();
        // The 1100 ms wait clears the one-tap-a-second limit, so only the save in progress can
        // keep the second tap from adding again. Adding 3 once to 8 gives 11, with a single "9:3"
        // record.
        Thread.sleep(1100); // the answer has not been taken in yet when the user taps again
        update.findViewById(R.id.tv_complete).performClick();
        Backend.idleUntil(update::isFinishing);
        assertEquals(11, hours(ming));
        assertEquals(Arrays.asList("9:3"), history(ming));
    }

    @Test
    public void noHoursLeftNothingToDeductAndAConcludedClassTakesNoMore() {
        StaffClassActivity none = studentClasses(hong, R.id.rl_sub_layout);
        click(row(none.findViewById(R.id.rv_class), 0).findViewById(R.id.rl_class_item));
        // With 0 hours, the class row refuses to open the update screen and says why.
        assertEquals("剩余课时为0,无法扣除", toast());
        assertNull(started(none));

        // Sets the class status that the next screen shows as 班级结课. The row is then disabled, so
        // no update screen can open.
        piano.put("classStatus", 3);
        StaffClassActivity ended = studentClasses(ming, R.id.rl_add_layout);
        View row = row(ended.findViewById(R.id.rv_class), 0);
        assertTrue(shown(row).contains("班级结课"));
        assertFalse(row.findViewById(R.id.rl_class_item).isEnabled());
    }

    private View signInTab(Map<String, Object> lesson) {
        // Opens the lesson's sign-in manager on its first page and returns the root of its
        // SignInFragment. The AssertionError means no such fragment was attached.
        SignInManagerActivity m = open(SignInManagerActivity.class, extras("classTimeId", lesson.get("id"), "classId", piano.get("id"), "className", "钢琴一班"));
        ((ViewPager) m.findViewById(R.id.vp_sign_in)).setCurrentItem(0);
        idle();
        for (Fragment fr : m.getSupportFragmentManager().getFragments()) {
            if (fr instanceof SignInFragment) {
                return fr.getView();
            }
        }
        throw new AssertionError("no sign-in tab");
    }

    /**
     * Waits until rv_student under root holds exactly rows students.
     */
    private static RecyclerView students(View root, int rows) {
        RecyclerView rv = root.findViewById(R.id.rv_student);
        Backend.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        return rv;
    }

    @Test
    public void revokingASignInGivesTheHourBackAndAPastLessonIsALateSignIn() throws Exception {
        Map<String, Object> yesterday = f.lesson(piano, LocalDate.now().minusDays(1).toString(), "09:00", "10:00", 0);
        View root = signInTab(yesterday);
        RecyclerView rv = students(root, 2);
        // A lesson dated yesterday labels the action 补签.
        assertEquals("补签", ((TextView) root.findViewById(R.id.tv_operation)).getText().toString());
        // Row order is not assumed: each row is checked by name, and only 小明 is picked.
        for (int i = 0; i < 2; i++) {
            if (shown(row(rv, i)).contains("小明")) {
                click(row(rv, i).findViewById(R.id.rl_student));
            }
        }
        click(root.findViewById(R.id.rl_bottom_layout));
        // 8 minus the one late sign-in gives 7.
        Backend.idleUntil(() -> hours(ming) == 7);
        Calls.post(backend, "/organization/classConsumeRecord/revocation", "classId", piano.get("id"), "classTimeId", yesterday.get("id"), "memberIds", ming);
        assertEquals(8, hours(ming));
        // The late sign-in is stored as "3:-1" and its revocation as "2:1", bringing the hours
        // back to 8.
        assertEquals(Arrays.asList("3:-1", "2:1"), history(ming));
    }

    @Test
    public void leaveTakesNoHoursAndKeepsTheStudentOutOfSignIn() throws Exception {
        Map<String, Object> lesson = f.lesson(piano, LocalDate.now().toString(), "09:00", "10:00", 0);
        // After leave for 小明 in today's lesson, the hours stay at 8, no history row is written and
        // the sign-in list shows only 小红.
        Calls.post(backend, "/organization/leave/leave", "scheduleId", lesson.get("id"), "classId", piano.get("id"), "memberIds", ming);
        assertEquals(8, hours(ming));
        View root = signInTab(lesson);
        RecyclerView rv = students(root, 1);
        assertTrue(shown(rv).contains("小红"));
        assertTrue(history(ming).isEmpty());

        // Revoking the leave also takes no hours.
        Calls.post(backend, "/organization/leave/revoke", "scheduleId", lesson.get("id"), "classId", piano.get("id"), "memberIds", ming);
        assertEquals(8, hours(ming));
        students(signInTab(lesson), 2); // back in the sign-in list
    }

    private OrgAddStudentActivity addForm(String name, String phone) {
        OrgAddStudentActivity add = open(OrgAddStudentActivity.class, new Intent());
        // Fills in the name and phone through the helper shared with StudentsTest.
        StudentsTest.fillStudent(add, name, phone);
        return add;
    }

    @Test
    public void aDuplicateNameIsConfirmedAndAnEnrolledStudentIsNotAddedTwice() {
        // Gives the enrolled 小明 a phone, so the two attempts differ only by phone. A different
        // phone brings a same-name warning; the same phone brings an already-enrolled message.
        f.db.find("student", "id", ming).put("phone", "13900000001");
        OrgAddStudentActivity add = addForm("小明", "13900000002");
        click(add.findViewById(R.id.btn_urgent_save));
        Backend.idleUntil(() -> dialog() != null && dialog().isShowing());
        assertEquals("姓名重复，确定要继续创建学生吗？", ((TextView) dialog().findViewById(R.id.tv_dialog_text)).getText().toString());
        click(dialog().findViewById(R.id.tv_dialog_sure));
        Backend.idleUntil(add::isFinishing);
        // Confirming the warning creates the second 小明.
        assertEquals(2, f.rows("student", "realName", "小明").size());

        OrgAddStudentActivity again = addForm("小明", "13900000001");
        click(again.findViewById(R.id.btn_urgent_save));
        Backend.idleUntil(() -> shown(dialog().getWindow().getDecorView()).contains("该学生已经报名"));
        click(dialog().findViewById(R.id.tv_dialog_sure));
        idle();
        // Confirming the already-enrolled message adds no student and keeps the form open.
        assertEquals(2, f.rows("student", "realName", "小明").size());
        assertFalse(again.isFinishing());
    }

    @Test
    public void requiredFieldsAreRefusedWithTheirMessages() {
        OrgAddStudentActivity add = open(OrgAddStudentActivity.class, new Intent());
        click(add.findViewById(R.id.btn_urgent_save));
        // An empty form is refused first on the missing name.
        assertEquals("学生姓名不能为空", toast());

        OrgAddStudentActivity noClass = addForm("小刚", "13900000003");
        ((EditText) noClass.findViewById(R.id.et_class_time)).setText("5");
        // Name, phone and hours but no class: the save is refused with 请选择班级 and no 小刚 row is
        // written.
        click(noClass.findViewById(R.id.btn_urgent_save));
        Backend.idleUntil(() -> dialog() != null && shown(dialog().getWindow().getDecorView()).contains("请选择班级"));
        assertNull(f.db.find("student", "realName", "小刚"));
    }

    @Test
    public void aFailedSaveShowsTheBackendsMessage() {
        // Adds a student whose orgId is a fresh id from the database rather than the fixture
        // organisation's. The backend answers its detail load with 学员不存在.
        f.db.insert("student", Json.map("orgId", f.db.nextId(), "realName", "别校学生"));
        Object other = f.db.find("student", "realName", "别校学生").get("id");
        OrgStudentDetailActivity detail = open(OrgStudentDetailActivity.class, extras("id", other));
        Backend.idleUntil(() -> "学员不存在".equals(toast()));
    }

    @Test
    public void aStudentThatDidNotLoadOpensNoHoursOrCode() {
        f.db.insert("student", Json.map("orgId", f.db.nextId(), "realName", "别校学生"));
        OrgStudentDetailActivity detail = open(OrgStudentDetailActivity.class, extras("id", f.db.find("student", "realName", "别校学生").get("id")));
        Backend.idleUntil(() -> "学员不存在".equals(toast()));
        // After the failed load, neither hour management nor the student code opens anything. The
        // info screen itself still opens and finishes loading.
        click(detail.findViewById(R.id.rl_student_class_times_manager));
        assertNull(started(detail));
        click(detail.findViewById(R.id.rl_mine_staff_portrait));
        OrgStudentInfoActivity info = open(OrgStudentInfoActivity.class, started(detail));
        Backend.idleUntil(() -> info.findViewById(R.id.rl_loading_gray).getVisibility() == View.GONE);
        click(info.findViewById(R.id.rl_student_code_item));
        assertNull(started(info));
    }
}
