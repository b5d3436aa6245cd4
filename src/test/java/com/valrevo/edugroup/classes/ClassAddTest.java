package com.valrevo.edugroup.classes;

import static com.valrevo.edugroup.classes.ClassFixture.click;
import static com.valrevo.edugroup.classes.ClassFixture.open;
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
import com.valrevo.edugroup.activity.home.classmanagement.ClassAddActivity;
import com.valrevo.edugroup.activity.home.classmanagement.ClassListActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Create a class (from the class list, which then shows it), and the refusals on the way. */
@RunWith(RobolectricTestRunner.class)
public class ClassAddTest {
    @Rule
    public Backend backend = new Backend();
    private ClassFixture f;

    @Before
    public void setUp() {
        f = new ClassFixture(backend);
    }

    @Test
    public void createAClass() {
        ActivityController<ClassListActivity> list = Robolectric.buildActivity(ClassListActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.rv_class_list);
        // Waiting for the empty-state text makes sure the list's first load has finished before a
        // class is created.
        Backend.idleUntil(() -> ((TextView) list.get().findViewById(R.id.tv_empty)).getText().toString().equals("您还未创建班级"));
        click(list.get().findViewById(R.id.btn_class_create));
        Intent next = started(list.get());
        assertEquals(ClassAddActivity.class.getName(), next.getComponent().getClassName());

        ClassAddActivity a = open(ClassAddActivity.class, next);
        ((EditText) a.findViewById(R.id.et_class_name)).setText("周末钢琴班");
        click(a.findViewById(R.id.btn_class_complete));
        Backend.idleUntil(a::isFinishing);
        Map<String, Object> row = f.db.find("class", "className", "周末钢琴班");
        // Both sides go through String.valueOf, so the check holds whichever number type the id is
        // stored as.
        assertEquals(String.valueOf(f.orgId), String.valueOf(row.get("orgId")));
        assertEquals(2, row.get("classStatus"));
        assertEquals("新建成功", toast());

        // Pausing and resuming stands in for coming back from the add screen, which makes the list
        // load again and show the new class.
        list.pause().resume();
        Backend.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertTrue(shown(rows).contains("周末钢琴班"));
    }

    @Test
    public void anEmptyOrTakenNameIsRefused() {
        // Seeds a class with the same name in the fixture organisation, so the second attempt
        // below collides with it.
        f.klass("周末钢琴班", null, 2);
        ClassAddActivity a = open(ClassAddActivity.class, new Intent());
        click(a.findViewById(R.id.btn_class_complete));
        // The empty name is refused at once, with no wait, before any request is sent.
        assertEquals("班级名称不能为空", toast());

        ((EditText) a.findViewById(R.id.et_class_name)).setText("周末钢琴班");
        click(a.findViewById(R.id.btn_class_complete));
        // The taken name is refused only after a round trip to the backend, hence the wait; the
        // screen stays open afterwards.
        Backend.idleUntil(() -> "班级名称已存在".equals(toast()));
        assertFalse(a.isFinishing());
        // Still exactly one row with that name, and still one class in the organisation, so the
        // refusal stored nothing.
        assertEquals(1, f.rows("class", "className", "周末钢琴班").size());
        assertTrue(f.rows("class", "orgId", f.orgId).size() == 1);
    }
}
