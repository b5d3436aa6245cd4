/*
 * Walks the administrator's class-hour screens under Robolectric against the in-test Backend and
 * checks the rows those screens leave in its database. ClassFixture seeds one course, one class
 * and one student with 8 hours before each test. Tests reach each screen by clicking, then opening
 * the intent the previous screen started. The history test first seeds two changes through Calls,
 * then reads them back through the history list, its type filter, its date picker and the detail
 * of one entry.
 */
package com.valrevo.edugroup.students;

import static com.valrevo.edugroup.classes.ClassFixture.click;
import static com.valrevo.edugroup.classes.ClassFixture.dialog;
import static com.valrevo.edugroup.classes.ClassFixture.extras;
import static com.valrevo.edugroup.classes.ClassFixture.open;
import static com.valrevo.edugroup.classes.ClassFixture.row;
import static com.valrevo.edugroup.classes.ClassFixture.shown;
import static com.valrevo.edugroup.classes.ClassFixture.started;
import static com.valrevo.edugroup.classes.ClassFixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.classstudentmg.ClassTimesDetailActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.OrgStudentDetailActivity;
import com.valrevo.edugroup.activity.home.classtimemg.ChooseDateActivity;
import com.valrevo.edugroup.activity.home.classtimemg.ClassOperationDetailActivity;
import com.valrevo.edugroup.activity.home.classtimemg.ClassTimesMgActivity;
import com.valrevo.edugroup.activity.home.classtimemg.MgClassTimeActivity;
import com.valrevo.edugroup.activity.home.classtimemg.StaffClassActivity;
import com.valrevo.edugroup.activity.home.classtimemg.UpdateClassActivity;
import com.valrevo.edugroup.classes.ClassFixture;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Add or deduct class hours, the history of a student's hours. */
@RunWith(RobolectricTestRunner.class)
public class HoursTest {
    @Rule
    public Backend backend = new Backend();
    private ClassFixture f;
    private Map<String, Object> piano;
    private Object ming;

    @Before
    public void setUp() {
        f = new ClassFixture(backend);
        piano = f.klass("钢琴一班", f.course("钢琴"), 2);
        ming = f.enrolled(piano, "小明", 8);
    }

    /**
     * Returns the list only once its adapter holds exactly rows items, so a caller can index rows
     * without racing the load.
     */
    static RecyclerView list(Activity a, int id, int rows) {
        RecyclerView rv = a.findViewById(id);
        Backend.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        return rv;
    }

    @Test
    public void addClassHoursFromHome() {
        ClassTimesMgActivity mg = open(ClassTimesMgActivity.class, extras("tag", "home"));
        click(mg.findViewById(R.id.rl_add_layout));
        // The home entry opens the student list first; picking a student then opens that student's
        // classes.
        MgClassTimeActivity students = open(MgClassTimeActivity.class, started(mg));
        click(row(list(students, R.id.rv_class_time_mg, 1), 0).findViewById(R.id.rl_staff_item));
        StaffClassActivity classes = open(StaffClassActivity.class, started(students));
        RecyclerView rv = list(classes, R.id.rv_class, 1);
        assertTrue(shown(rv).contains("剩余课时 8"));
        click(row(rv, 0).findViewById(R.id.rl_class_item));
        UpdateClassActivity update = open(UpdateClassActivity.class, started(classes));
        assertTrue(shown(update).contains("小明"));
        click(update.findViewById(R.id.ll_class_add_type_layout));
        // tv_give picks the add type that the record below stores as classTimeType 10.
        click(dialog().findViewById(R.id.tv_give));
        ((EditText) update.findViewById(R.id.et_class_amount)).setText("3");
        ((EditText) update.findViewById(R.id.et_remark)).setText("老学员赠送");
        click(update.findViewById(R.id.tv_complete));
        Backend.idleUntil(update::isFinishing);

        // The 8 seeded hours plus 3 give 11. The expected value is a Long because assertEquals
        // compares boxed objects and the stored count is a Long, while classTimeType is compared
        // as an Integer.
        assertEquals(11L, f.db.find("classStudent", "studentId", ming).get("classTimes"));
        Map<String, Object> h = f.db.find("classTimeRecord", "studentId", ming);
        assertEquals(10, h.get("classTimeType"));
        assertEquals(3L, h.get("classTimes"));
        assertEquals("老学员赠送", h.get("remark"));
        assertEquals("修改成功", toast());
    }

    @Test
    public void withoutANetworkTheStudentsClassesOfferARetry() {
        ClassTimesMgActivity mg = open(ClassTimesMgActivity.class, extras("tag", "home"));
        click(mg.findViewById(R.id.rl_add_layout));
        MgClassTimeActivity students = open(MgClassTimeActivity.class, started(mg));
        click(row(list(students, R.id.rv_class_time_mg, 1), 0).findViewById(R.id.rl_staff_item));
        // Keeps the real network info so it can be restored before the retry. With no active
        // network, the classes screen loads nothing.
        ConnectivityManager cm = (ConnectivityManager) mg.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        StaffClassActivity classes = open(StaffClassActivity.class, started(students));
        // The loading overlay must be hidden, not left showing, when there is no network.
        assertEquals(View.GONE, classes.findViewById(R.id.rl_loading_gray).getVisibility());
        // The network is restored before the retry so the reload can reach the backend.
        shadowOf(cm).setActiveNetworkInfo(online);
        click(classes.findViewById(R.id.btn_get_net_again));
        assertTrue(shown(list(classes, R.id.rv_class, 1)).contains("剩余课时 8"));
    }

    /**
     * Builds a row by calling the adapter's getView with a throwaway parent, so rows can be read
     * without depending on the list's own layout.
     */
    private static View item(StickyListHeadersListView lv, int position) {
        ListAdapter adapter = lv.getAdapter();
        return adapter.getView(position, null, new FrameLayout(lv.getContext()));
    }

    @Test
    public void seeAStudentsHourHistoryAndFilterIt() throws Exception {
        Object cs = f.db.find("classStudent", "studentId", ming).get("id");
        // Two changes on the same enrolment: type 9 with +4, then type 5 with -2. The later one is
        // listed first below.
        Calls.post(backend, "/organization/classTime/updateClassTime", "classMemberId", cs, "addType", 9, "classTimes", 4, "remark", "续费");
        Calls.post(backend, "/organization/classTime/updateClassTime", "classMemberId", cs, "addType", 5, "classTimes", -2, "remark", "请假补偿错误");
        OrgStudentDetailActivity detail = open(OrgStudentDetailActivity.class, extras("id", ming));
        Backend.idleUntil(() -> shown(detail).contains("小明"));
        click(detail.findViewById(R.id.rl_student_class_time_layout));
        ClassOperationDetailActivity a = open(ClassOperationDetailActivity.class, started(detail));
        StickyListHeadersListView lv = a.findViewById(R.id.rv_detail);
        Backend.idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        // Newest first: the deduction posted last is row 0 and the +4 addition is row 1.
        String latest = shown(item(lv, 0));
        assertTrue(latest, latest.contains("扣除课时") && latest.contains("-2"));
        assertTrue(shown(item(lv, 1)).contains("+4"));

        click(a.findViewById(R.id.tv_filtrate));
        RecyclerView types = a.findViewById(R.id.rv_classType_list);
        click(row(types, 4).findViewById(R.id.tv_begin_course)); // 扣除课时
        // Applying the deduction filter leaves one row.
        click(a.findViewById(R.id.tv_select_sure));
        Backend.idleUntil(() -> lv.getAdapter().getCount() == 1);

        click(a.findViewById(R.id.tv_date));
        Intent pick = started(a);
        ChooseDateActivity date = open(ChooseDateActivity.class, pick);
        // Completes without changing the dates. The count staying at 1 shows that the default
        // range still covers today's records.
        click(date.findViewById(R.id.tv_complete));
        // Robolectric does not deliver one built activity's result to another, so the picker's
        // result intent is handed to the history screen by hand.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(date).getResultIntent());
        Backend.idleUntil(() -> lv.getAdapter().getCount() == 1);

        // Opens the one remaining entry, the deduction, whose detail shows its remark, operator
        // and campus.
        click(item(lv, 0).findViewById(R.id.rl_class_times_layout));
        ClassTimesDetailActivity one = open(ClassTimesDetailActivity.class, started(a));
        Backend.idleUntil(() -> shown(one).contains("请假补偿错误"));
        String text = shown(one);
        assertTrue(text, text.contains("扣除课时") && text.contains("王校长") && text.contains("总校"));
    }
}
