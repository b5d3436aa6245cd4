/*
 * Checks the class list and the scheduling class picker against two classes: one with status 2 and
 * one enrolled student, and one with status 3 and no students. The list screen must show both
 * classes and narrow to the status-3 class once the concluded filter is applied. A row must then
 * open that class's detail screen. The scheduling picker lists only the status-2 class and hands
 * its id and status on to the arrange screen.
 */
package com.valrevo.edugroup.classes;

import static com.valrevo.edugroup.classes.ClassFixture.click;
import static com.valrevo.edugroup.classes.ClassFixture.open;
import static com.valrevo.edugroup.classes.ClassFixture.row;
import static com.valrevo.edugroup.classes.ClassFixture.shown;
import static com.valrevo.edugroup.classes.ClassFixture.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.classmanagement.ClassDetailsActivity;
import com.valrevo.edugroup.activity.home.classmanagement.ClassListActivity;
import com.valrevo.edugroup.activity.home.classmanagement.CourseArrangeActivity;
import com.valrevo.edugroup.activity.home.classmanagement.SpeedScheduleClassListActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Browse and filter the classes; pick a class to schedule. */
@RunWith(RobolectricTestRunner.class)
public class ClassListTest {
    @Rule
    public Backend backend = new Backend();
    private ClassFixture f;
    private Map<String, Object> piano;

    @Before
    public void setUp() {
        f = new ClassFixture(backend);
        piano = f.klass("钢琴一班", f.course("钢琴"), 2);
        f.enrolled(piano, "小明", 10);
        // A concluded class with no students, which the filter should keep and the scheduling
        // picker should leave out.
        f.klass("美术班", f.course("美术"), 3);
    }

    @Test
    public void browseAndFilterClasses() {
        ClassListActivity a = open(ClassListActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.rv_class_list);
        // Waits for both rows before reading the screen; the piano row shows its one student as
        // the count.
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        String screen = shown(a);
        assertTrue(screen, screen.contains("钢琴一班") && screen.contains("(1人)") && screen.contains("美术班"));
        assertTrue(screen, screen.contains("钢琴") && screen.contains("美术"));

        // Opening the filter panel, choosing the concluded option and confirming reloads the list
        // with one row.
        click(a.findViewById(R.id.iv_class_shaixuan));
        click(a.findViewById(R.id.tv_conclusion));
        click(a.findViewById(R.id.tv_select_sure));
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        String filtered = shown(list);
        assertTrue(filtered, filtered.contains("美术班"));
        assertFalse(filtered, filtered.contains("钢琴一班"));

        click(row(list, 0).findViewById(R.id.rl_class_view));
        Intent next = started(a);
        assertEquals(ClassDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The id reaches the detail screen as a string extra, so it is compared as a string.
        assertEquals(String.valueOf(f.db.find("class", "className", "美术班").get("id")), next.getStringExtra("classId"));
    }

    @Test
    public void pickAClassToSchedule() {
        SpeedScheduleClassListActivity a = open(SpeedScheduleClassListActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.rv_class_list);
        // Only one row appears: the status-3 class is not offered for scheduling.
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(shown(list).contains("钢琴一班"));

        click(row(list, 0).findViewById(R.id.rl_class_view));
        Intent next = started(a);
        assertEquals(CourseArrangeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(piano.get("id")), next.getStringExtra("classId"));
        // classStatus arrives as an int extra; the default 0 would show that it was missing.
        assertEquals(2, next.getIntExtra("classStatus", 0));
    }
}
