/*
 * Drives the class screens under Robolectric against the in-process Backend, then reads the
 * results from the views and from the rows the fixture inserted. Each test gets a fresh Backend
 * through the rule and a fresh ClassFixture. setUp builds one class with status 2, two enrolled
 * students with 10 and 0 hours, and one linked teacher. The assertions on the class map hold only
 * because the map returned by the insert is the row the server later updates, so renames, course
 * checks and conclusion all show up in it.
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
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.classmanagement.ClassDetailsActivity;
import com.valrevo.edugroup.activity.home.classmanagement.ClassHistoryStudentctivity;
import com.valrevo.edugroup.activity.home.classmanagement.EditClassNameActivity;
import com.valrevo.edugroup.activity.home.classmanagement.StudentMoreActivity;
import com.valrevo.edugroup.activity.home.classmanagement.StudentSelectActivity;
import com.valrevo.edugroup.activity.home.classmanagement.TeacherAddActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Open a class, rename it, conclude it, its former students, all its students. */
@RunWith(RobolectricTestRunner.class)
public class ClassDetailTest {
    /**
     * Supplies the server and Db that ClassFixture writes to; as a JUnit rule it is set up around
     * each test.
     */
    @Rule
    public Backend backend = new Backend();
    private ClassFixture f;
    /**
     * The class row as inserted; later assertions read it again to see what the server changed.
     */
    private Map<String, Object> piano;

    @Before
    public void setUp() {
        f = new ClassFixture(backend);
        piano = f.klass("钢琴一班", f.course("钢琴"), 2);
        f.enrolled(piano, "小明", 10);
        f.enrolled(piano, "小红", 0);
        // Links the teacher through the member id that f.teacher returns, which is what the detail
        // screen's teacher grid lists.
        f.db.insert("classTeacher", com.valrevo.edugroup.server.Json.map("classId", piano.get("id"), "memberId", f.teacher("李老师")));
    }

    /**
     * Opens the detail screen with tag "student" and returns only once the class name is filled
     * in, that is, once the detail request has been answered; asserting earlier would see empty
     * views.
     */
    private ClassDetailsActivity openDetail() {
        ClassDetailsActivity a = open(ClassDetailsActivity.class, extras("classId", piano.get("id"), "tag", "student"));
        TextView name = a.findViewById(R.id.tv_class_name);
        Backend.idleUntil(() -> name.getText().length() > 0);
        return a;
    }

    @Test
    public void openAClass() {
        ClassDetailsActivity a = openDetail();
        assertEquals("钢琴一班", ((TextView) a.findViewById(R.id.tv_class_name)).getText().toString());
        assertEquals("钢琴", ((TextView) a.findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals("(2人)", ((TextView) a.findViewById(R.id.tv_class_student_num)).getText().toString());
        RecyclerView students = a.findViewById(R.id.rv_class_student);
        assertEquals(5, students.getAdapter().getItemCount()); // two students, then add / remove / transfer
        String grid = shown(students);
        // The grid text is the assertion message, so a failure shows what was drawn.
        assertTrue(grid, grid.contains("小明") && grid.contains("小红"));
        RecyclerView teachers = a.findViewById(R.id.rv_class_teacher);
        assertTrue(shown(teachers).contains("李老师"));

        // With two students the tiles start at position 2, so this row is the add tile and must
        // start StudentSelectActivity.
        click(row(students, 2).findViewById(R.id.ll_student_layout));
        assertEquals(StudentSelectActivity.class.getName(), started(a).getComponent().getClassName());
        // In the teacher grid, position 2 opens TeacherAddActivity in "delete" mode.
        click(row(teachers, 2).findViewById(R.id.ll_student_layout));
        Intent remove = started(a);
        assertEquals(TeacherAddActivity.class.getName(), remove.getComponent().getClassName());
        assertEquals("delete", remove.getStringExtra("type"));
    }

    @Test
    public void renameAClass() {
        // isRefresh is static and survives between tests in the same process, so it is cleared
        // first; that way the final assertion proves this save set it.
        ClassDetailsActivity.isRefresh = false;
        EditClassNameActivity a = open(EditClassNameActivity.class,
                extras("classId", piano.get("id"), "className", "钢琴一班", "courseId", piano.get("courseId")));
        ((EditText) a.findViewById(R.id.edit_class_name)).setText("钢琴提高班");
        click(a.findViewById(R.id.tv_class_save));
        // The save counts as done once the activity finishes; only then are the server rows
        // checked.
        Backend.idleUntil(a::isFinishing);
        assertEquals("钢琴提高班", piano.get("className"));
        // Renaming must leave the course unchanged; String.valueOf makes the comparison
        // independent of the id's boxed type.
        assertEquals(String.valueOf(f.db.find("course", "courseName", "钢琴").get("id")), String.valueOf(piano.get("courseId")));
        assertTrue(ClassDetailsActivity.isRefresh);
    }

    @Test
    public void aClassNameLongerThanTheFieldOpensForRenaming() {
        EditClassNameActivity a = open(EditClassNameActivity.class,
                extras("classId", piano.get("id"), "className", "少儿钢琴启蒙班二零二六春季", "courseId", piano.get("courseId")));
        // A 13-character name is passed in, and the field keeps only its first 10 characters.
        assertEquals("少儿钢琴启蒙班二零二", ((EditText) a.findViewById(R.id.edit_class_name)).getText().toString());
    }

    @Test
    public void concludeAClass() {
        ClassDetailsActivity a = openDetail();
        // Concluding takes two clicks: the conclusion button opens a dialog, and its confirm
        // button sends the request.
        click(a.findViewById(R.id.tv_class_conclusion));
        click(dialog().findViewById(R.id.tv_dialog_sure));
        Backend.idleUntil(() -> "结课成功".equals(toast()));
        // Waits for the footer to show the concluded state as well as for the toast, so the screen
        // has reloaded before the checks below.
        Backend.idleUntil(() -> ((TextView) a.findViewById(R.id.tv_see_more)).getText().toString().contains("已结课"));

        // 3 is the status a concluded class gets; ClassListTest's concluded filter selects the
        // status-3 class.
        assertEquals(3, piano.get("classStatus"));
        // Concluding the class also ends each enrolment: every link row leaves the class with its
        // hours zeroed and the administrator's realName as endOperator.
        for (Map<String, Object> cs : f.rows("classStudent", "classId", piano.get("id"))) {
            assertEquals(false, cs.get("inClass"));
            assertEquals(0L, cs.get("classTimes"));
            assertEquals("王校长", cs.get("endOperator"));
        }
        // After conclusion the button is disabled, and tapping the name row shows the refusal
        // toast.
        assertFalse(a.findViewById(R.id.tv_class_conclusion).isEnabled());
        click(a.findViewById(R.id.rl_class_name_layout));
        assertEquals("已结课班级,不可修改", toast());
    }

    @Test
    public void formerStudentsOfAClass() {
        // A third student whose link has inClass false and no hours, the state a removed student
        // is left in.
        f.db.insert("classStudent", com.valrevo.edugroup.server.Json.map("classId", piano.get("id"),
                "studentId", f.student("小刚"), "classTimes", 0L, "inClass", false));
        ClassHistoryStudentctivity a = open(ClassHistoryStudentctivity.class, extras("classId", piano.get("id")));
        RecyclerView list = a.findViewById(R.id.rv_history_student_list);
        // Exactly one row is expected, because the two enrolled students are still inClass and are
        // left out of the history.
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        String shown = shown(list);
        assertTrue(shown, shown.contains("小刚"));
        assertFalse(shown, shown.contains("小明"));
    }

    @Test
    public void allStudentsOfAClassAndSearch() {
        // classStatus is an Integer here, so extras stores it as an int extra, while the id goes
        // in as a string.
        StudentMoreActivity a = open(StudentMoreActivity.class, extras("id", piano.get("id"), "classStatus", 2));
        RecyclerView list = a.findViewById(R.id.rv_all_student_list);
        Backend.idleUntil(() -> list.getAdapter() != null && shown(list).contains("小红"));
        assertTrue(shown(list).contains("小明"));

        ((EditText) a.findViewById(R.id.et_search_text)).setText("小红");
        // The search runs on the text change alone, with no button; idling the looper lets the
        // filtering finish before the list is read.
        ClassFixture.idle();
        String found = shown(list);
        assertTrue(found, found.contains("小红"));
        assertFalse(found, found.contains("小明"));
    }
}
