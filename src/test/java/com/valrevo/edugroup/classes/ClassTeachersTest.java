/*
 * Exercises the screen that adds teachers to a class or removes them from it, with the mode chosen
 * by the "type" extra. setUp seeds a class with one teacher already linked through a classTeacher
 * row. tick finds a teacher by name in the selection list and clicks that row, and teaches reads
 * the stored links back after confirmation. Each test waits for the activity to finish before
 * checking the stored rows and the toast.
 */
package com.valrevo.edugroup.classes;

import static com.valrevo.edugroup.classes.ClassFixture.click;
import static com.valrevo.edugroup.classes.ClassFixture.dialog;
import static com.valrevo.edugroup.classes.ClassFixture.extras;
import static com.valrevo.edugroup.classes.ClassFixture.open;
import static com.valrevo.edugroup.classes.ClassFixture.row;
import static com.valrevo.edugroup.classes.ClassFixture.shown;
import static com.valrevo.edugroup.classes.ClassFixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.classmanagement.TeacherAddActivity;
import com.valrevo.edugroup.server.Json;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Add or remove the teachers of a class. */
@RunWith(RobolectricTestRunner.class)
public class ClassTeachersTest {
    @Rule
    public Backend backend = new Backend();
    private ClassFixture f;
    private Map<String, Object> piano;
    private Object li;

    @Before
    public void setUp() {
        f = new ClassFixture(backend);
        piano = f.klass("钢琴一班", f.course("钢琴"), 2);
        li = f.teacher("李老师");
        f.db.insert("classTeacher", Json.map("classId", piano.get("id"), "memberId", li));
    }

    /**
     * Waits until the selection list has rows, then clicks every row whose name matches, so a name
     * listed twice would be clicked twice.
     */
    private void tick(TeacherAddActivity a, String name) {
        RecyclerView list = a.findViewById(R.id.rv_select_teacher_list);
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (name.equals(((TextView) row(list, i).findViewById(R.id.tv_teacher_name)).getText().toString())) {
                click(row(list, i).findViewById(R.id.rl_staff_item));
            }
        }
    }

    /**
     * Compares ids as strings, so a numeric id and its text form still match.
     */
    private boolean teaches(Object memberId) {
        for (Map<String, Object> ct : f.rows("classTeacher", "classId", piano.get("id"))) {
            if (String.valueOf(memberId).equals(String.valueOf(ct.get("memberId")))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void addATeacher() {
        Object zhang = f.teacher("张老师");
        TeacherAddActivity a = open(TeacherAddActivity.class, extras("classId", piano.get("id"), "type", "add"));
        tick(a, "张老师");
        // The teacher linked in setUp is already listed as the class's teacher before anything is
        // confirmed.
        assertTrue(shown((RecyclerView) a.findViewById(R.id.rv_class_teacher_list)).contains("李老师"));
        click(a.findViewById(R.id.btn_confirm));
        Backend.idleUntil(a::isFinishing);
        assertTrue(teaches(zhang));
        // Adding keeps the existing link: both the new and the old teacher must teach the class
        // afterwards.
        assertTrue(teaches(li));
        assertEquals("添加成功", toast());
    }

    @Test
    public void removeATeacher() {
        TeacherAddActivity a = open(TeacherAddActivity.class, extras("classId", piano.get("id"), "type", "delete"));
        tick(a, "李老师");
        click(a.findViewById(R.id.btn_confirm));
        // Removal asks for confirmation in a dialog, and the rows go only after its sure button is
        // clicked.
        click(dialog().findViewById(R.id.tv_dialog_sure));
        Backend.idleUntil(a::isFinishing);
        assertEquals(0, f.rows("classTeacher", "classId", piano.get("id")).size());
        assertEquals("删除成功", toast());
    }
}
