package com.valrevo.edugroup.classes;

import static com.valrevo.edugroup.classes.ClassFixture.click;
import static com.valrevo.edugroup.classes.ClassFixture.open;
import static com.valrevo.edugroup.classes.ClassFixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.classmanagement.ClassAddActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P2-02 create a class, and the refusals on the way. */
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
        ClassAddActivity a = open(ClassAddActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.et_class_name)).setText("周末钢琴班");
        click(a.findViewById(R.id.btn_class_complete));
        Backend.idleUntil(a::isFinishing);

        Map<String, Object> row = f.db.find("class", "className", "周末钢琴班");
        assertEquals(String.valueOf(f.orgId), String.valueOf(row.get("orgId")));
        assertEquals(2, row.get("classStatus"));
        assertEquals("新建成功", toast());
    }

    @Test
    public void anEmptyOrTakenNameIsRefused() {
        f.klass("周末钢琴班", null, 2);
        ClassAddActivity a = open(ClassAddActivity.class, new Intent());
        click(a.findViewById(R.id.btn_class_complete));
        assertEquals("班级名称不能为空", toast());

        ((EditText) a.findViewById(R.id.et_class_name)).setText("周末钢琴班");
        click(a.findViewById(R.id.btn_class_complete));
        Backend.idleUntil(() -> "班级名称已存在".equals(toast()));
        assertFalse(a.isFinishing());
        assertEquals(1, f.rows("class", "className", "周末钢琴班").size());
        assertTrue(f.rows("class", "orgId", f.orgId).size() == 1);
    }
}
