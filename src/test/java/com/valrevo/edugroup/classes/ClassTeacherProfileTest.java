/*
 * Checks that the teacher details screen, opened with only a teacher's id, loads and shows that
 * teacher's name and the mobile phone stored on the teacher's member row. The Backend rule serves
 * the data behind the screen and ClassFixture seeds the teacher, so the test waits for the name to
 * arrive before reading the rest of the page.
 */
package com.valrevo.edugroup.classes;

import static com.valrevo.edugroup.classes.ClassFixture.extras;
import static com.valrevo.edugroup.classes.ClassFixture.open;
import static com.valrevo.edugroup.classes.ClassFixture.shown;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.classmanagement.TeacherDetailsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A class teacher's profile. */
@RunWith(RobolectricTestRunner.class)
public class ClassTeacherProfileTest {
    @Rule
    public Backend backend = new Backend();
    private ClassFixture f;

    @Before
    public void setUp() {
        f = new ClassFixture(backend);
    }

    @Test
    public void aClassTeachersProfile() {
        Object li = f.teacher("李老师");
        // The id returned by teacher() is the only extra, and it is also the key used below to
        // read the member row back.
        TeacherDetailsActivity a = open(TeacherDetailsActivity.class, extras("teacherId", li));
        TextView name = a.findViewById(R.id.tv_teacher_name);
        // The name view is filled only after the screen's data loads, so the phone check must come
        // after this wait.
        Backend.idleUntil(() -> "李老师".equals(name.getText().toString()));
        assertTrue(shown(a).contains(String.valueOf(f.db.find("member", "id", li).get("mobilePhone"))));
    }
}
