/*
 * Drives a student's class-related screens end to end under Robolectric, with data held by the
 * Backend rule. Each test seeds data through the fixture or by direct posts, then opens the
 * student's detail screen through fromDetail and taps one entry. It opens the activity that tap
 * starts and checks what is shown on screen or stored in the database. setUp gives every test the
 * same start: a piano class and a violin class, with the student enrolled in piano holding 8
 * hours. Started activities are not launched on their own, so tests open them from the captured
 * intent and feed picker results back with receiveResult.
 */
package com.valrevo.edugroup.students;

import static com.valrevo.edugroup.classes.ClassFixture.click;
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.classstudentmg.ConclusionListActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.DistributionClassActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.LeaveDetailActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.LeaveRecordActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.OrgStudentDetailActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.ShiftClassActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.StayClassDetailActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.StudentCourseListActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.StudentStayClassActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.StudentTransferListActivity;
import com.valrevo.edugroup.classes.ClassFixture;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A student's classes, lessons, leaves, transfers and conclusions. */
@RunWith(RobolectricTestRunner.class)
public class StudentClassesTest {
    @Rule
    public Backend backend = new Backend();
    private ClassFixture f;
    private Map<String, Object> piano;
    private Map<String, Object> violin;
    /**
     * Id returned by enrolled for the one student; it is passed as the detail screen's "id" extra
     * and spliced into posted JSON.
     */
    private Object ming;

    @Before
    public void setUp() {
        f = new ClassFixture(backend);
        piano = f.klass("钢琴一班", f.course("钢琴"), 2);
        violin = f.klass("小提琴班", f.course("小提琴"), 2);
        // The 8 enrolled hours are what the class list later shows as "剩余课时:8" and the class
        // detail as "8课时".
        ming = f.enrolled(piano, "小明", 8);
    }

    /**
     * Waits until the student's name is on the detail screen before clicking, so the tap hits a
     * loaded screen; returns the intent that tap started, for the caller to open.
     */
    private Intent fromDetail(int item) {
        OrgStudentDetailActivity detail = open(OrgStudentDetailActivity.class, extras("id", ming));
        Backend.idleUntil(() -> shown(detail).contains("小明"));
        click(detail.findViewById(item));
        return started(detail);
    }

    /**
     * Returns the list only once its adapter exists and holds exactly the given number of rows, so
     * callers can index rows without racing the load.
     */
    private static RecyclerView list(Activity a, int id, int rows) {
        RecyclerView rv = a.findViewById(id);
        Backend.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        return rv;
    }

    @Test
    public void putAStudentIntoAClassWithHours() {
        // The assign entry leads to ShiftClassActivity; picking a class happens in a second
        // activity whose result is fed back by hand.
        ShiftClassActivity shift = open(ShiftClassActivity.class, fromDetail(R.id.rl_student_class_assign));
        click(shift.findViewById(R.id.rl_class_time_item));
        Intent pick = started(shift);
        DistributionClassActivity classes = open(DistributionClassActivity.class, pick);
        // Only the violin class is offered as a choice here.
        RecyclerView rv = list(classes, R.id.rv_all_class_list, 1);
        assertTrue(shown(rv).contains("小提琴班"));
        click(row(rv, 0).findViewById(R.id.rl_class_view));
        click(classes.findViewById(R.id.btn_student));
        // Hands the picker's result intent to the shift screen's onActivityResult, as the real
        // activity stack would.
        shadowOf(shift).receiveResult(pick, Activity.RESULT_OK, shadowOf(classes).getResultIntent());
        ((EditText) shift.findViewById(R.id.et_class_time)).setText("6");
        click(shift.findViewById(R.id.btn_student));
        // The screen finishes only after the backend accepted the request; the later database
        // checks depend on that.
        Backend.idleUntil(shift::isFinishing);

        // The new membership is found by scanning the student's class rows, because the violin
        // class id is not returned to the test.
        Map<String, Object> cs = link(violin, ming);
        assertEquals(6L, cs.get("classTimes"));
        assertEquals("5", cs.get("enterClassType"));
        // The class time record written for the violin class must carry type 8; the assertion pins
        // that value without it being set anywhere in this test.
        assertEquals(8, f.db.find("classTimeRecord", "classId", violin.get("id")).get("classTimeType"));
        assertEquals("分班成功", toast());
    }

    @Test
    public void hoursBeyondRangeAreRefusedAndNothingIsSent() {
        ShiftClassActivity shift = open(ShiftClassActivity.class, fromDetail(R.id.rl_student_class_assign));
        click(shift.findViewById(R.id.rl_class_time_item));
        Intent pick = started(shift);
        DistributionClassActivity classes = open(DistributionClassActivity.class, pick);
        click(row(list(classes, R.id.rv_all_class_list, 1), 0).findViewById(R.id.rl_class_view));
        click(classes.findViewById(R.id.btn_student));
        shadowOf(shift).receiveResult(pick, Activity.RESULT_OK, shadowOf(classes).getResultIntent());
        ((EditText) shift.findViewById(R.id.et_class_time)).setText("99999999999");
        // "99999999999" has 11 digits and lies beyond the Java int maximum of 2147483647; the
        // screen must reject it with a toast before any request.
        click(shift.findViewById(R.id.btn_student));
        assertEquals("课时数过大", toast());
        assertFalse(shift.isFinishing());
        // No class row for the violin class proves nothing reached the backend.
        assertNull(link(violin, ming));
    }

    /**
     * Compares ids as strings, so a stored Long and an Integer with the same value still match;
     * returns null when the student has no row for that class.
     */
    private Map<String, Object> link(Map<String, Object> klass, Object student) {
        for (Map<String, Object> cs : f.rows("classStudent", "studentId", student)) {
            if (String.valueOf(klass.get("id")).equals(String.valueOf(cs.get("classId")))) {
                return cs;
            }
        }
        return null;
    }

    @Test
    public void seeAStudentsClassesAndOneMembership() throws Exception {
        // Adds the student to the violin class with 3 hours, so the class list has two rows.
        Calls.post(backend, "/organization/class/allocateClass", "classId", violin.get("id"), "memberType", 1, "enterClassType", 5,
                "json", "[{\"memberId\":" + ming + ",\"classTimes\":3}]");
        // Ends the violin membership, which the list must label "个人结课".
        Calls.post(backend, "/organization/class/stuConclusion", "classId", violin.get("id"), "stuIds", ming, "remark", "退班");
        StudentStayClassActivity a = open(StudentStayClassActivity.class, fromDetail(R.id.rl_student_class_layout));
        RecyclerView rv = list(a, R.id.rv_class_list, 2);
        String text = shown(rv);
        // The message argument prints the whole list text when the check fails.
        assertTrue(text, text.contains("钢琴一班") && text.contains("剩余课时:8") && text.contains("个人结课"));

        // Row 0 is the piano class, as the detail screen's check for it confirms.
        click(row(rv, 0).findViewById(R.id.rl_class_view));
        StayClassDetailActivity detail = open(StayClassDetailActivity.class, started(a));
        Backend.idleUntil(() -> shown(detail).contains("钢琴一班"));
        assertTrue(shown(detail).contains("8课时"));
    }

    @Test
    public void seeAStudentsLessonCalendar() {
        // A lesson today from 09:00 to 10:00 in the piano class is the single entry the calendar
        // must list.
        f.lesson(piano, LocalDate.now().toString(), "09:00", "10:00", 0);
        StudentCourseListActivity a = open(StudentCourseListActivity.class, fromDetail(R.id.rl_student_course_layout));
        RecyclerView rv = list(a, R.id.rl_course_list, 1);
        String text = shown(rv);
        assertTrue(text, text.contains("钢琴一班") && text.contains("09:00"));
    }

    @Test
    public void seeAStudentsLeaveRecordsAndOneLeave() throws Exception {
        Map<String, Object> lesson = f.lesson(piano, LocalDate.now().toString(), "09:00", "10:00", 0);
        // Posting a leave and then revoking it leaves two records for the same lesson.
        Calls.post(backend, "/organization/leave/leave", "scheduleId", lesson.get("id"), "classId", piano.get("id"), "memberIds", ming, "remark", "发烧");
        Calls.post(backend, "/organization/leave/revoke", "scheduleId", lesson.get("id"), "classId", piano.get("id"), "memberIds", ming);
        LeaveRecordActivity a = open(LeaveRecordActivity.class, fromDetail(R.id.rl_student_leave_layout));
        RecyclerView rv = list(a, R.id.rv_leave_list, 2);
        assertTrue(shown(rv).contains("撤销请假"));

        ViewGroup types = a.findViewById(R.id.tf_leaveType_list);
        click(types.getChildAt(0)); // 请假
        click(a.findViewById(R.id.tv_select_sure));
        // After the type filter is applied, only the leave itself remains, so the list drops from
        // 2 rows to 1.
        RecyclerView leaves = list(a, R.id.rv_leave_list, 1);
        click(row(leaves, 0).findViewById(R.id.ll_leave_item));
        LeaveDetailActivity detail = open(LeaveDetailActivity.class, started(a));
        // The detail screen is waited on until it shows the leave's status text, then checked for
        // the remark and class name.
        Backend.idleUntil(() -> shown(detail).contains("请假成功"));
        String text = shown(detail);
        assertTrue(text, text.contains("发烧") && text.contains("钢琴一班") && text.contains("王校长"));
    }

    @Test
    public void seeAStudentsClassTransfers() throws Exception {
        // Moves the student from piano to violin with 5 hours; the transfer list must name both
        // classes.
        Calls.post(backend, "/organization/class/changeClass", "oldClassId", piano.get("id"), "newClassId", violin.get("id"),
                "json", "[{\"memberId\":" + ming + ",\"classTimes\":5}]");
        StudentTransferListActivity a = open(StudentTransferListActivity.class, fromDetail(R.id.rl_student_shift_class_layout));
        RecyclerView rv = list(a, R.id.rv_transfer_list, 2); // the transfer and the load-more footer
        String text = shown(rv);
        assertTrue(text, text.contains("钢琴一班") && text.contains("小提琴班") && text.contains("王校长"));
    }

    @Test
    public void seeAStudentsConclusionRecords() throws Exception {
        // One conclusion in the piano class gives one record; the second row is counted as in the
        // transfers list.
        Calls.post(backend, "/organization/class/stuConclusion", "classId", piano.get("id"), "stuIds", ming, "remark", "学完了");
        ConclusionListActivity a = open(ConclusionListActivity.class, fromDetail(R.id.rl_student_conclusion_layout));
        RecyclerView rv = list(a, R.id.rv_conclusion_list, 2);
        String text = shown(rv);
        assertTrue(text, text.contains("钢琴一班") && text.contains("个人结课") && text.contains("学完了") && text.contains("王校长"));
    }
}
