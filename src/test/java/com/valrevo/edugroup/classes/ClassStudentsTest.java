/*
 * Runs the student jobs of a class end to end: adding students with hours, concluding (removing)
 * students, and transferring them to another class, plus the checks that stop each job. setUp
 * enrols two students, one with 8 hours and one with 0. Full jobs start from a tile of the class
 * screen through fromClassScreen, then walk the picker with pick and the hours or remark screen.
 * backToClassScreen then redelivers the final intent to the kept class screen controller and waits
 * for the new student count. Results are read from the classStudent link rows through link, while
 * the rule tests open the inner screens directly with hand-built extras.
 */
package com.valrevo.edugroup.classes;

import static com.valrevo.edugroup.classes.ClassFixture.click;
import static com.valrevo.edugroup.classes.ClassFixture.dialog;
import static com.valrevo.edugroup.classes.ClassFixture.extras;
import static com.valrevo.edugroup.classes.ClassFixture.open;
import static com.valrevo.edugroup.classes.ClassFixture.row;
import static com.valrevo.edugroup.classes.ClassFixture.shown;
import static com.valrevo.edugroup.classes.ClassFixture.started;
import static com.valrevo.edugroup.classes.ClassFixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.classmanagement.ClassDetailsActivity;
import com.valrevo.edugroup.activity.home.classmanagement.ShiftClassListActivity;
import com.valrevo.edugroup.activity.home.classmanagement.StudentConclusionActivity;
import com.valrevo.edugroup.activity.home.classmanagement.StudentDeleteActivity;
import com.valrevo.edugroup.activity.home.classmanagement.StudentSelectActivity;
import com.valrevo.edugroup.activity.home.classmanagement.StudentShiftClassActivity;
import com.valrevo.edugroup.activity.home.classmanagement.StudentTimeActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Add students with hours, remove students (conclusion), transfer students, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class ClassStudentsTest {
    @Rule
    public Backend backend = new Backend();
    private ClassFixture f;
    private Map<String, Object> piano;
    /**
     * Enrolled with 8 hours: the case where conclusion warns about clearing hours and the transfer
     * screen shows hours left.
     */
    private Object ming;
    /**
     * Enrolled with 0 hours: the case for the plain conclusion prompt and for the transfer that
     * lacks new hours.
     */
    private Object hong;
    /**
     * Kept for the length of one test, so the class screen opened at the start can be handed the
     * intent at the end.
     */
    private ActivityController<ClassDetailsActivity> details;

    @Before
    public void setUp() {
        f = new ClassFixture(backend);
        piano = f.klass("钢琴一班", f.course("钢琴"), 2);
        ming = f.enrolled(piano, "小明", 8);
        hong = f.enrolled(piano, "小红", 0);
    }

    /**
     * Scans the student's link rows for the one with this class; String.valueOf lets a Long id
     * match a String id, and null means the student was never linked to the class.
     */
    private Map<String, Object> link(Object classId, Object studentId) {
        for (Map<String, Object> cs : f.rows("classStudent", "studentId", studentId)) {
            if (String.valueOf(classId).equals(String.valueOf(cs.get("classId")))) {
                return cs;
            }
        }
        return null;
    }

    /** Ticks the named students in a pick list (StudentSelectActivity / StudentDeleteActivity) and goes on. */
    private Intent pick(Activity a, String... names) {
        RecyclerView list = a.findViewById(R.id.rv_all_student_list);
        // Waits for the list to load before any row is read.
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is laid out through row before its name is read.
            String text = ((TextView) row(list, i).findViewById(R.id.tv_student_name)).getText().toString();
            if (java.util.Arrays.asList(names).contains(text)) {
                // Ticks a row by clicking its item layout; rows whose names are not listed are
                // left alone.
                click(row(list, i).findViewById(R.id.rl_staff_item));
            }
        }
        // The confirm button opens the next screen, and its intent is returned for the caller to
        // open.
        click(a.findViewById(R.id.btn_student));
        return started(a);
    }

    /** The class screen, open as the class list leaves it; the job starts from a tile of its student grid (add, remove, transfer). */
    private Intent fromClassScreen(int tile) {
        // Built by hand rather than with open, so the controller can later be paused, restarted
        // and given a new intent.
        details = Robolectric.buildActivity(ClassDetailsActivity.class,
                extras("classId", piano.get("id"), "tag", "student").setClass(RuntimeEnvironment.getApplication(), ClassDetailsActivity.class)).setup();
        RecyclerView grid = details.get().findViewById(R.id.rv_class_student);
        // Five entries: the two students, then the add, remove and transfer tiles at positions 2,
        // 3 and 4.
        Backend.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5);
        click(row(grid, tile).findViewById(R.id.ll_student_layout));
        // Stopping the screen, as leaving it for the picker does, makes the later restart and
        // resume a valid lifecycle.
        details.pause().stop();
        return started(details.get());
    }

    /**
     * The saved job starts the class screen again. Its launch mode (singleTask) has Android close the screens above the
     * open one and hand that one the intent, and it resumes; Robolectric keeps no task, so the pickers are closed here.
     */
    private void backToClassScreen(Activity saved, String students, Activity... pickers) throws Exception {
        // The last screen finishes after saving and starts the class screen; that intent is taken
        // from it.
        Backend.idleUntil(saved::isFinishing);
        Intent again = started(saved);
        assertEquals(ClassDetailsActivity.class.getName(), again.getComponent().getClassName());
        // The manifest's launch mode is checked, so the redelivery below matches what Android does
        // for this screen.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(again.getComponent(), 0).launchMode);
        for (Activity picker : pickers) {
            picker.finish();
        }
        // newIntent, then restart and resume, is the sequence a stopped singleTask activity goes
        // through when it receives an intent.
        details.newIntent(again).restart().resume();
        TextView count = details.get().findViewById(R.id.tv_class_student_num);
        // The bracketed count is how the test knows the screen has reloaded its data.
        Backend.idleUntil(() -> students.equals(count.getText().toString()));
        // After the reload, the static refresh flag must be false.
        assertFalse(ClassDetailsActivity.isRefresh);
    }

    private void typeIn(Activity a, int listId, int fieldId, String... values) {
        // Fills the field of row i with values[i]: one value per selected student, in list order.
        RecyclerView list = a.findViewById(listId);
        for (int i = 0; i < values.length; i++) {
            ((EditText) row(list, i).findViewById(fieldId)).setText(values[i]);
        }
    }

    @Test
    public void addStudentsWithTheirHours() throws Exception {
        Object gang = f.student("小刚");
        // Tile 2 is the add tile.
        StudentSelectActivity select = open(StudentSelectActivity.class, fromClassScreen(2));
        RecyclerView candidates = select.findViewById(R.id.rv_all_student_list);
        // Only the unenrolled student is offered; the two enrolled ones are left out.
        Backend.idleUntil(() -> candidates.getAdapter() != null && candidates.getAdapter().getItemCount() == 1);
        Intent next = pick(select, "小刚");
        assertEquals(StudentTimeActivity.class.getName(), next.getComponent().getClassName());

        StudentTimeActivity time = open(StudentTimeActivity.class, next);
        typeIn(time, R.id.rv_select_student_list, R.id.et_input_time, "20");
        click(time.findViewById(R.id.btn_student));
        backToClassScreen(time, "(3人)", select);
        assertEquals(true, link(piano.get("id"), gang).get("inClass"));
        // The typed 20 is stored as the link's hours.
        assertEquals(20L, link(piano.get("id"), gang).get("classTimes"));
        assertEquals("添加成功", toast());
    }

    @Test
    public void hoursMustBeGivenAndAboveZero() {
        Object gang = f.student("小刚");
        // Opens the picker directly with the class id, skipping the class screen, because only the
        // checks are under test.
        Intent next = pick(open(StudentSelectActivity.class, extras("id", piano.get("id"))), "小刚");
        // An empty hours field is refused with a toast.
        StudentTimeActivity empty = open(StudentTimeActivity.class, next);
        click(empty.findViewById(R.id.btn_student));
        assertEquals("课时不能为空", toast());
        // The same intent opens a second instance for the zero case, so each check starts from an
        // untouched screen.
        StudentTimeActivity zero = open(StudentTimeActivity.class, next);
        typeIn(zero, R.id.rv_select_student_list, R.id.et_input_time, "0");
        click(zero.findViewById(R.id.btn_student));
        assertEquals("课时不能为0", toast());
        // The refusal leaves the button enabled and creates no link row for the student.
        assertTrue(zero.findViewById(R.id.btn_student).isEnabled());
        assertNull(link(piano.get("id"), gang));
    }

    @Test
    public void removeStudentsFromAClass() throws Exception {
        // Tile 3, the remove tile, opens the picker with type "delete".
        StudentDeleteActivity remove = open(StudentDeleteActivity.class, fromClassScreen(3));
        assertEquals("delete", remove.getIntent().getStringExtra("type"));
        Intent next = pick(remove, "小明");
        assertEquals(StudentConclusionActivity.class.getName(), next.getComponent().getClassName());

        StudentConclusionActivity end = open(StudentConclusionActivity.class, next);
        RecyclerView list = end.findViewById(R.id.rv_select_student_list);
        // The conclusion screen shows the 8 hours the student still has, the case in which the
        // dialog warns that they will be cleared.
        Backend.idleUntil(() -> list.getAdapter() != null && shown(list).contains("剩余课时:8"));
        ((EditText) end.findViewById(R.id.et_conclusion)).setText("学期结束");
        click(end.findViewById(R.id.btn_student));
        assertEquals("结课后,剩余课时将清零，是否确认结课?",
                ((TextView) dialog().findViewById(R.id.tv_dialog_text)).getText().toString());
        click(dialog().findViewById(R.id.tv_dialog_sure));
        // Two students become one after the conclusion.
        backToClassScreen(end, "(1人)", remove);

        // The removed student's link stays in the table: out of the class, hours zeroed, with the
        // typed remark and the administrator's realName.
        Map<String, Object> left = link(piano.get("id"), ming);
        assertEquals(false, left.get("inClass"));
        assertEquals(0L, left.get("classTimes"));
        assertEquals("学期结束", left.get("remark"));
        assertEquals("王校长", left.get("endOperator"));
        // The student who was not picked is still in the class.
        assertEquals(true, link(piano.get("id"), hong).get("inClass"));
        assertEquals("结课成功", toast());
    }

    @Test
    public void concludingStudentsWithNoHoursLeftAsksPlainly() {
        StudentConclusionActivity end = open(StudentConclusionActivity.class,
                pick(open(StudentDeleteActivity.class, extras("type", "delete", "id", piano.get("id"))), "小红"));
        RecyclerView list = end.findViewById(R.id.rv_select_student_list);
        Backend.idleUntil(() -> list.getAdapter() != null && shown(list).contains("剩余课时:0"));
        click(end.findViewById(R.id.btn_student));
        // With 0 hours left, the dialog asks without the warning about clearing hours.
        assertEquals("确认结课吗?", ((TextView) dialog().findViewById(R.id.tv_dialog_text)).getText().toString());
    }

    @Test
    public void transferStudentsToAnotherClass() throws Exception {
        // A second class with status 2, the one row expected in the target list.
        Map<String, Object> violin = f.klass("小提琴班", f.course("小提琴"), 2);
        // Tile 4, the transfer tile, opens the same picker with type "shift".
        StudentDeleteActivity transfer = open(StudentDeleteActivity.class, fromClassScreen(4));
        assertEquals("shift", transfer.getIntent().getStringExtra("type"));
        Intent next = pick(transfer, "小明");
        assertEquals(ShiftClassListActivity.class.getName(), next.getComponent().getClassName());

        ShiftClassListActivity classes = open(ShiftClassListActivity.class, next);
        RecyclerView list = classes.findViewById(R.id.rv_all_class_list);
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(shown(list).contains("小提琴班"));
        // Going on without picking a class is refused with a toast.
        click(classes.findViewById(R.id.btn_class_next));
        assertEquals("请选择要转入的班级", toast());
        click(row(list, 0).findViewById(R.id.rl_class_view));
        click(classes.findViewById(R.id.btn_class_next));

        StudentShiftClassActivity shift = open(StudentShiftClassActivity.class, started(classes));
        RecyclerView students = shift.findViewById(R.id.rv_select_student_list);
        // The transfer screen shows the 8 hours left in the old class next to the field for the
        // new class's hours.
        Backend.idleUntil(() -> students.getAdapter() != null && shown(students).contains("剩余课时 8"));
        typeIn(shift, R.id.rv_select_student_list, R.id.et_new_classTimes, "12");
        click(shift.findViewById(R.id.btn_student));
        // Both pickers are still open above the class screen until backToClassScreen closes them.
        backToClassScreen(shift, "(1人)", transfer, classes);

        // The transfer ends the old link and adds one to the new class carrying the 12 hours
        // typed, not the 8 left.
        assertEquals(false, link(piano.get("id"), ming).get("inClass"));
        assertEquals(true, link(violin.get("id"), ming).get("inClass"));
        assertEquals(12L, link(violin.get("id"), ming).get("classTimes"));
        assertEquals("转班成功", toast());
    }

    @Test
    public void aTransferNeedsHoursInTheNewClass() {
        f.klass("小提琴班", f.course("小提琴"), 2);
        Intent next = pick(open(StudentDeleteActivity.class, extras("type", "shift", "id", piano.get("id"))), "小红");
        ShiftClassListActivity classes = open(ShiftClassListActivity.class, next);
        RecyclerView list = classes.findViewById(R.id.rv_all_class_list);
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        click(row(list, 0).findViewById(R.id.rl_class_view));
        click(classes.findViewById(R.id.btn_class_next));
        StudentShiftClassActivity shift = open(StudentShiftClassActivity.class, started(classes));
        RecyclerView students = shift.findViewById(R.id.rv_select_student_list);
        Backend.idleUntil(() -> students.getAdapter() != null && students.getAdapter().getItemCount() == 1);
        // No new hours are typed for the selected student before saving.
        click(shift.findViewById(R.id.btn_student));
        assertEquals("新班级课时不能为0", toast());
        // The refusal keeps the screen open and leaves the student in the old class.
        assertFalse(shift.isFinishing());
        assertEquals(true, link(piano.get("id"), hong).get("inClass"));
    }
}
