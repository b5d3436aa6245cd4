/*
 * Exercises the administrator's lesson screens under Robolectric against the in-test Backend.
 * These are the class list, a class's lessons of the day, the sign-in manager's four tabs
 * (sign-in, revoking sign-in, leave, revoking leave) and the lesson's sign-in record. Each test
 * starts from two classes. The piano class has 小明 at 8 hours, 小红 at 0, one assigned teacher and
 * one lesson today; the violin class has no lesson. Actions go through the tabs, or through Calls
 * when a test needs earlier state. Results are checked on database rows and on the lists' row
 * counts.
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
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.signinmg.ClassSignDetailActivity;
import com.valrevo.edugroup.activity.home.signinmg.SignInActivity;
import com.valrevo.edugroup.activity.home.signinmg.SignInDetailActivity;
import com.valrevo.edugroup.activity.home.signinmg.SignInManagerActivity;
import com.valrevo.edugroup.classes.ClassFixture;
import com.valrevo.edugroup.server.Json;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The administrator's sign-in and leave management of a lesson. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public Backend backend = new Backend();
    private ClassFixture f;
    private Map<String, Object> piano;
    private Map<String, Object> lesson;
    private Object ming;
    private Object hong;
    private Object li;

    @Before
    public void setUp() {
        f = new ClassFixture(backend);
        piano = f.klass("钢琴一班", f.course("钢琴"), 2);
        f.klass("小提琴班", f.course("小提琴"), 2);
        ming = f.enrolled(piano, "小明", 8);
        hong = f.enrolled(piano, "小红", 0);
        li = f.teacher("李老师");
        // Assigns the teacher to the piano class so the sign-in tabs list one teacher.
        f.db.insert("classTeacher", Json.map("classId", piano.get("id"), "memberId", li));
        lesson = f.lesson(piano, LocalDate.now().toString(), "09:00", "10:00", 0);
        // Called last so that every student inserted above gets a number.
        numbered();
    }

    /** Student numbers as the backend gives them (digits; the sign-in beans read them as numbers). */
    private void numbered() {
        f.db.table("student").forEach(st -> st.put("sno", String.valueOf(100000 + ((Number) st.get("id")).longValue())));
    }

    private long hours(Object student) {
        return ((Number) f.db.find("classStudent", "studentId", student).get("classTimes")).longValue();
    }

    /**
     * Opens the manager for today's piano lesson with the lesson and class ids that the lesson
     * list passes on.
     */
    private SignInManagerActivity manager() {
        return open(SignInManagerActivity.class, extras("classTimeId", lesson.get("id"), "classId", piano.get("id"), "className", "钢琴一班"));
    }

    /** The root view of the manager's tab, shown as the user picks the tab. */
    private static View tab(SignInManagerActivity m, int position, Class<? extends Fragment> type) {
        ((ViewPager) m.findViewById(R.id.vp_sign_in)).setCurrentItem(position);
        // Lets the pager attach the selected page's fragment before the fragment list is searched.
        idle();
        for (Fragment fr : m.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fr)) {
                return fr.getView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /**
     * Returns the list under root once it holds exactly rows items. Tests also use this count to
     * check that signed or excused students drop out.
     */
    private static RecyclerView list(View root, int id, int rows) {
        RecyclerView rv = root.findViewById(id);
        Backend.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        return rv;
    }

    @Test
    public void pickAClassThatConsumesHours() {
        SignInActivity a = open(SignInActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.rv_class);
        Backend.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertTrue(shown(row(rv, 0)).contains("钢琴一班"));
        // Both enrolled students are counted for the piano class.
        assertTrue(shown(row(rv, 0)).contains("（2人）"));
        // The violin class, which has no lessons, comes second.
        assertTrue(shown(row(rv, 1)).contains("无课程安排"));
        click(row(rv, 0).findViewById(R.id.ll_class_item));
        Intent next = started(a);
        assertEquals(SignInDetailActivity.class.getName(), next.getComponent().getClassName());
        // The class id travels as a string extra.
        assertEquals(String.valueOf(piano.get("id")), next.getStringExtra("classId"));
    }

    @Test
    public void anUnreachableServerLeavesTheClassListToRetry() {
        backend.server.stop();
        SignInActivity a = open(SignInActivity.class, new Intent());
        Backend.idleUntil(() -> true);
        // With the server stopped the load fails: the spinner is hidden and the retry layout is
        // shown.
        assertEquals(View.GONE, a.findViewById(R.id.rl_loading_gray).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_get_net_again).getVisibility());
    }

    @Test
    public void seeAClassesLessonsOfADay() {
        SignInDetailActivity a = open(SignInDetailActivity.class, extras("classId", piano.get("id")));
        RecyclerView rv = a.findViewById(R.id.rl_course_list);
        Backend.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        String text = shown(row(rv, 0));
        // 0/2 means neither of the two enrolled students is signed in yet.
        assertTrue(text, text.contains("09:00-10:00") && text.contains("未签到") && text.contains("0/2"));
        click(row(rv, 0).findViewById(R.id.ll_go_layout));
        Intent next = shadowOfStarted(a);
        assertEquals(String.valueOf(lesson.get("id")), next.getStringExtra("classTimeId"));
        assertEquals(String.valueOf(piano.get("id")), next.getStringExtra("classId"));
    }

    /**
     * Reads Robolectric's record of the last activity started for a result, which is how this
     * screen opens the manager.
     */
    private static Intent shadowOfStarted(SignInDetailActivity a) {
        return org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
    }

    @Test
    public void signStudentsAndTeachersIn() {
        SignInManagerActivity m = manager();
        View root = tab(m, 0, com.valrevo.edugroup.fragment.mgsignin.SignInFragment.class);
        list(root, R.id.rv_student, 2);
        list(root, R.id.rv_teacher, 1);
        click(root.findViewById(R.id.tv_choose_student));
        // Select-all skips 小红, who has 0 hours, and the dialog says so, so only 小明 is signed in.
        assertTrue(shown(dialog().getWindow().getDecorView()).contains("剩余课时为0的1个学生,不能签到"));
        click(root.findViewById(R.id.tv_choose_teacher));
        click(root.findViewById(R.id.rl_bottom_layout));
        Backend.idleUntil(() -> "签到成功".equals(toast()));

        // 8 minus one hour is 7. 小红 stays at 0, and one consume record and one teacher sign row
        // are written.
        assertEquals(7, hours(ming));
        assertEquals(0, hours(hong));
        assertEquals(1, f.rows("consumeRecord", "studentId", ming).size());
        assertEquals(1, f.rows("teacherSign", "memberId", li).size());
        // both sign-ins name the administrator by their name in the organisation
        assertEquals("王校长", f.db.find("consumeRecord", "studentId", ming).get("operator"));
        assertEquals("王校长", f.db.find("teacherSign", "memberId", li).get("operator"));
        // The lesson's consumeType becomes 1 once sign-ins exist; revokeSignIns checks that
        // revoking them returns it to 0.
        assertEquals(1, f.db.find("lesson", "id", lesson.get("id")).get("consumeType"));
        list(root, R.id.rv_student, 1); // only 小红 is left to sign in
    }

    @Test
    public void anUnreachableServerLeavesTheTabsToRetry() {
        backend.server.stop();
        SignInManagerActivity m = manager();
        View signIn = tab(m, 0, com.valrevo.edugroup.fragment.mgsignin.SignInFragment.class);
        // On the sign-in tab only the toast marks the failure. The other two tabs show their retry
        // layout instead.
        Backend.idleUntil(() -> "加载失败".equals(toast()));
        // the select-all buttons stay on screen and pick nothing while there is no list
        click(signIn.findViewById(R.id.tv_choose_student));
        click(signIn.findViewById(R.id.tv_choose_teacher));
        Class<?>[] tabs = {com.valrevo.edugroup.fragment.mgsignin.RepealSignInFragment.class, com.valrevo.edugroup.fragment.mgsignin.LeaveFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            // Pages 1 and 2 hold the revoke and leave tabs, hence position i + 1.
            View root = tab(m, i + 1, tabs[i].asSubclass(Fragment.class));
            Backend.idleUntil(() -> root.findViewById(R.id.rl_get_net_again).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, root.findViewById(R.id.rl_loading_gray).getVisibility());
        }
    }

    @Test
    public void revokeSignIns() throws Exception {
        // One call signs in 小明 and the teacher together, because memberIds is a comma list that
        // mixes student and teacher ids.
        Calls.post(backend, "/organization/classConsumeRecord/add", "classId", piano.get("id"), "classTimeId", lesson.get("id"), "memberIds", ming + "," + li);
        assertEquals(7, hours(ming));
        SignInManagerActivity m = manager();
        View root = tab(m, 1, com.valrevo.edugroup.fragment.mgsignin.RepealSignInFragment.class);
        list(root, R.id.rv_student, 1);
        list(root, R.id.rv_teacher, 1);
        click(root.findViewById(R.id.tv_choose_student));
        click(root.findViewById(R.id.tv_choose_teacher));
        click(root.findViewById(R.id.rl_bottom_layout));
        Backend.idleUntil(() -> "撤销签到成功".equals(toast()));

        // Revoking returns the hour, from 7 back to 8, and deletes both sign-in rows.
        assertEquals(8, hours(ming));
        assertTrue(f.rows("consumeRecord", "studentId", ming).isEmpty());
        assertTrue(f.rows("teacherSign", "memberId", li).isEmpty());
        assertEquals(0, f.db.find("lesson", "id", lesson.get("id")).get("consumeType"));
        // The revoke tab is empty once nothing is left to revoke.
        list(root, R.id.rv_student, 0);
    }

    @Test
    public void recordLeaveForStudentsOfALesson() {
        // 小红 is given 2 hours. Row 0 is clicked without checking which student it is, so the hours
        // check below sums both students.
        f.db.find("classStudent", "studentId", hong).put("classTimes", 2L);
        SignInManagerActivity m = manager();
        View root = tab(m, 2, com.valrevo.edugroup.fragment.mgsignin.LeaveFragment.class);
        RecyclerView rv = list(root, R.id.rv_student, 2);
        click(row(rv, 0).findViewById(R.id.rl_student));
        click(root.findViewById(R.id.rl_bottom_layout));
        ((EditText) dialog().findViewById(R.id.et_remark)).setText("生病");
        // Confirms the leave with the remark typed into the dialog.
        click(dialog().findViewById(R.id.tv_sure));
        Backend.idleUntil(() -> "请假处理成功".equals(toast()));

        Map<String, Object> leave = f.db.find("leaveRecord", "classTimeId", lesson.get("id"));
        assertEquals("生病", leave.get("remark"));
        // 8 plus 2 minus 2 equals 8 only if the leave took no hour from whichever student was
        // picked.
        assertEquals(8, hours(ming) + hours(hong) - 2);
        // The student on leave drops out, leaving one row.
        list(root, R.id.rv_student, 1);
    }

    @Test
    public void revokeLeave() throws Exception {
        // Seeds one leave for 小明, with a remark, through the backend.
        Calls.post(backend, "/organization/leave/leave", "scheduleId", lesson.get("id"), "classId", piano.get("id"), "memberIds", ming, "remark", "出差");
        SignInManagerActivity m = manager();
        View root = tab(m, 3, com.valrevo.edugroup.fragment.mgsignin.RepealLeaveFragment.class);
        RecyclerView rv = list(root, R.id.rv_student, 1);
        click(row(rv, 0).findViewById(R.id.rl_student));
        click(root.findViewById(R.id.rl_bottom_layout));
        // Waits on the database rather than a toast: the leave record is deleted on revocation.
        Backend.idleUntil(() -> f.rows("leaveRecord", "studentId", ming).isEmpty());
        // leaveHistory keeps 2 rows for 小明 after the leave and its revocation.
        assertEquals(2, f.rows("leaveHistory", "studentId", ming).size());
        list(root, R.id.rv_student, 0);
    }

    @Test
    public void seeTheSignInRecordOfALesson() throws Exception {
        // A third student with 3 hours, numbered like the others by the next call.
        Object gang = f.enrolled(piano, "小刚", 3);
        numbered();
        Calls.post(backend, "/organization/classConsumeRecord/add", "classId", piano.get("id"), "classTimeId", lesson.get("id"), "memberIds", ming);
        Calls.post(backend, "/organization/leave/leave", "scheduleId", lesson.get("id"), "classId", piano.get("id"), "memberIds", gang, "remark", "出差");
        SignInManagerActivity m = manager();
        click(m.findViewById(R.id.tv_sign_in_record));
        ClassSignDetailActivity a = open(ClassSignDetailActivity.class, started(m));
        // Waits for the record screen's counts: 小明 signed in, 小红 neither signed in nor on leave,
        // 小刚 on leave.
        Backend.idleUntil(() -> shown(a).contains("已签到：1"));
        String text = shown(a);
        // Splitting with limit -1 keeps trailing empty parts, so the part count minus one counts
        // every occurrence of the name. For text xNyN, where N is the name, the split gives 3
        // parts, which counts 2.
        assertTrue(text, text.contains("钢琴一班签到") && text.contains("未签到：1") && text.contains("已请假：1")
                && text.contains("小明") && text.contains("小红") && text.contains("小刚"));
        // the sign-in and the leave name the one administrator alike
        assertEquals(2, text.split("王校长", -1).length - 1);
    }
}
