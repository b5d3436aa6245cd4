/*
 * Exercises the organisation's student list, adding a student, the sign-up and binding QR codes,
 * and a student's overview and profile edits, all under Robolectric against the Backend rule.
 * setUp enrolls two students in one piano class, one with 8 hours and one with 0, so the list can
 * show a no-hours label for exactly one row. Screens are driven by clicks; started intents are
 * opened explicitly, picker results are returned with receiveResult, and outcomes are checked both
 * on screen and in the fixture's database. QR images are read back with ZXing through the qr
 * helper, and profile keeps an ActivityController so a test can pause and resume the profile
 * screen.
 */
package com.valrevo.edugroup.students;

import static com.valrevo.edugroup.classes.ClassFixture.click;
import static com.valrevo.edugroup.classes.ClassFixture.extras;
import static com.valrevo.edugroup.classes.ClassFixture.open;
import static com.valrevo.edugroup.classes.ClassFixture.row;
import static com.valrevo.edugroup.classes.ClassFixture.shown;
import static com.valrevo.edugroup.classes.ClassFixture.started;
import static com.valrevo.edugroup.classes.ClassFixture.toast;
import static com.valrevo.edugroup.classes.ClassFixture.dialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.classmanagement.RelationUserActivity;
import com.valrevo.edugroup.activity.home.classmanagement.StudentCodeActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.ModifyStudentInfoActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.ModifyUrgentInfoActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.OrgAddStudentActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.OrgStudentDetailActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.OrgStudentInfoActivity;
import com.valrevo.edugroup.activity.home.coursemg.MgCourseFiltrateActivity;
import com.valrevo.edugroup.activity.main.HomeQrCodeActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.OrgStudentListActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.StudentAddClassListActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.StudentSearchActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valrevo.edugroup.classes.ClassFixture;
import com.valrevo.edugroup.server.Json;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The students of the organisation, a student's overview and profile. */
@RunWith(RobolectricTestRunner.class)
public class StudentsTest {
    @Rule
    public Backend backend = new Backend();
    private ClassFixture f;
    private Map<String, Object> piano;
    private Object ming;
    private Object hong;

    @Before
    public void setUp() {
        f = new ClassFixture(backend);
        piano = f.klass("钢琴一班", f.course("钢琴"), 2);
        ming = f.enrolled(piano, "小明", 8);
        // Zero hours makes this student the one the list marks "无课".
        hong = f.enrolled(piano, "小红", 0);
    }

    @Test
    public void browseSearchAndSeeWhoHasNoHoursLeft() {
        OrgStudentListActivity list = open(OrgStudentListActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.rv_student_list);
        // Both enrolled students must be listed before rows are inspected.
        Backend.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // The no-hours label is waited for separately, since the row count can settle before the
        // labels are filled.
        Backend.idleUntil(() -> shown(rv).contains("无课"));
        // The zero-hour student is expected in row 0, ahead of the student with hours.
        assertEquals("小红", ((TextView) row(rv, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("无课", ((TextView) row(rv, 0).findViewById(R.id.tv_staff_number)).getText().toString());
        // A student with hours left has the label hidden rather than showing empty text.
        assertTrue(row(rv, 1).findViewById(R.id.tv_staff_number).getVisibility() != View.VISIBLE);

        click(list.findViewById(R.id.ll_student_layout));
        StudentSearchActivity search = open(StudentSearchActivity.class, started(list));
        ((EditText) search.findViewById(R.id.et_search_text)).setText("明");
        RecyclerView found = search.findViewById(R.id.rv_student_list);
        // Typing "明" must narrow the two students to the one whose name contains it.
        Backend.idleUntil(() -> found.getAdapter().getItemCount() == 1);
        click(row(found, 0).findViewById(R.id.rl_staff_item));
        Intent detail = started(search);
        assertEquals(OrgStudentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id travels as a String extra, so it is compared with String.valueOf of the stored
        // id.
        assertEquals(String.valueOf(ming), detail.getStringExtra("id"));
    }

    @Test
    public void browseTheStudentsOfACampus() {
        // A branch org whose parentId is the fixture's org, holding one student of its own, makes
        // a second campus to filter by.
        Object branch = f.db.insert("org", Json.map("orgName", "星光东区分校", "campusName", "东区校区", "parentId", f.orgId)).get("id");
        f.db.insert("student", Json.map("orgId", branch, "realName", "东区学生", "sno", "100"));
        OrgStudentListActivity list = open(OrgStudentListActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.rv_student_list);
        // Before filtering, the list holds the two piano students, not the branch student.
        Backend.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        click(list.findViewById(R.id.iv_student_shaixuan));
        Intent pick = started(list);
        MgCourseFiltrateActivity filter = open(MgCourseFiltrateActivity.class, pick);
        ViewGroup campuses = filter.findViewById(R.id.id_flowlayout);
        Backend.idleUntil(() -> shown(campuses).contains("星光东区分校"));
        // Clicks every flow-layout child whose text names the branch, to select that campus.
        for (int i = 0; i < campuses.getChildCount(); i++) {
            if (shown(campuses.getChildAt(i)).contains("星光东区分校")) {
                click(campuses.getChildAt(i));
            }
        }
        // Returning the filter result must reload the list with just the branch student.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 1 && shown(rv).contains("东区学生"));
        // While another campus is shown, the add icon must not be visible.
        assertTrue(list.findViewById(R.id.iv_student_add).getVisibility() != View.VISIBLE);
    }

    /** Fills the new-student form: name, phone, gender from the popup, birthday from the date dialog. */
    static void fillStudent(OrgAddStudentActivity add, String name, String phone) {
        ((EditText) add.findViewById(R.id.et_student_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_student_phone)).setText(phone);
        // The save button stays disabled until gender and birthday are chosen, so it is checked
        // before and after.
        assertTrue(!add.findViewById(R.id.btn_urgent_save).isEnabled());
        click(add.findViewById(R.id.ll_gender_layout));
        // The gender choice appears in a popup window, reached through the application shadow
        // rather than the activity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select_man).performClick();
        click(add.findViewById(R.id.ll_birthDay_layout));
        ((DatePicker) dialog().findViewById(R.id.dp_date_picker_date)).updateDate(2018, 4, 3);
        // DatePicker months count from zero, so updateDate(2018, 4, 3) picks 3 May 2018, stored as
        // "2018-05-03".
        click(dialog().findViewById(R.id.tv_sure));
        assertTrue(add.findViewById(R.id.btn_urgent_save).isEnabled());
    }

    @Test
    public void addAStudentIntoAClassWithHours() {
        OrgAddStudentActivity add = open(OrgAddStudentActivity.class, new Intent());
        fillStudent(add, "小刚", "13911112222");
        click(add.findViewById(R.id.rl_class_time_item));
        Intent pick = started(add);
        StudentAddClassListActivity classes = open(StudentAddClassListActivity.class, pick);
        RecyclerView rv = classes.findViewById(R.id.rv_all_class_list);
        Backend.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        click(row(rv, 0).findViewById(R.id.rl_class_view));
        click(classes.findViewById(R.id.btn_student));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(classes).getResultIntent());
        // The picked class name must reach the add form through onActivityResult.
        assertEquals("钢琴一班", ((TextView) add.findViewById(R.id.tv_class_name)).getText().toString());
        ((EditText) add.findViewById(R.id.et_class_time)).setText("12");
        click(add.findViewById(R.id.btn_urgent_save));
        // Finishing means the save request succeeded, so the database can be read next.
        Backend.idleUntil(add::isFinishing);

        Map<String, Object> st = f.db.find("student", "realName", "小刚");
        assertEquals("13911112222", st.get("phone"));
        assertEquals("2018-05-03", st.get("birthday"));
        // Picking tv_select_man in the popup is stored as gender 1.
        assertEquals(1L, st.get("gender"));
        List<Map<String, Object>> cs = f.rows("classStudent", "studentId", st.get("id"));
        assertEquals(12L, cs.get(0).get("classTimes"));
        assertEquals(String.valueOf(piano.get("id")), String.valueOf(cs.get(0).get("classId")));
        assertEquals("添加成功", toast());
        // A successful add sets the list's static refresh flag, telling the list to reload when it
        // is shown again.
        assertTrue(OrgStudentListActivity.isRefresh);
    }

    /**
     * Waits until the view holds a bitmap, copies its pixels into a width × height int array and
     * decodes it with ZXing. The call throws when no QR code is found, which fails the test.
     */
    static String qr(ImageView view) throws Exception {
        Backend.idleUntil(() -> view.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
    }

    @Test
    public void showTheSignUpQrCode() throws Exception {
        OrgStudentListActivity list = open(OrgStudentListActivity.class, new Intent());
        click(list.findViewById(R.id.iv_student_add));
        // The popup item tv_course_allot starts the QR screen with type "student".
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_course_allot).performClick();
        Intent next = started(list);
        assertEquals("student", next.getStringExtra("type"));
        HomeQrCodeActivity code = open(HomeQrCodeActivity.class, next);
        String url = qr(code.findViewById(R.id.iv_code));
        // The decoded URL must point at the sign-up page for this organisation's id.
        assertTrue(url, url.contains("orgAddStudent") && url.contains("id=" + f.orgId));
    }

    @Test
    public void openAStudentsOverview() {
        OrgStudentDetailActivity a = open(OrgStudentDetailActivity.class, extras("id", ming));
        TextView name = a.findViewById(R.id.tv_mine_staff_name);
        Backend.idleUntil(() -> "小明".equals(name.getText().toString()));
        // The overview shows the student number with an ASCII colon, while the binding code screen
        // uses a full-width one.
        assertTrue(shown(a).contains("学生编号:S2"));
    }

    /**
     * Built with buildActivity rather than open, so the controller is kept and a test can pause
     * and resume the profile screen.
     */
    private ActivityController<OrgStudentInfoActivity> profile() {
        OrgStudentDetailActivity detail = open(OrgStudentDetailActivity.class, extras("id", ming));
        Backend.idleUntil(() -> "小明".equals(((TextView) detail.findViewById(R.id.tv_mine_staff_name)).getText().toString()));
        click(detail.findViewById(R.id.rl_mine_staff_portrait));
        ActivityController<OrgStudentInfoActivity> c = Robolectric.buildActivity(OrgStudentInfoActivity.class, started(detail)).setup();
        TextView name = c.get().findViewById(R.id.tv_student_name);
        Backend.idleUntil(() -> "小明".equals(name.getText().toString()));
        return c;
    }

    @Test
    public void editAStudentsProfile() {
        // A birthday exactly nine years before today makes the expected age "9岁" on any run date.
        f.db.find("student", "id", ming).put("birthday", LocalDate.now().minusYears(9).toString());
        ActivityController<OrgStudentInfoActivity> c = profile();
        OrgStudentInfoActivity info = c.get();
        click(info.findViewById(R.id.rl_personal_info_name_item));
        ModifyStudentInfoActivity edit = open(ModifyStudentInfoActivity.class, started(info));
        EditText field = edit.findViewById(R.id.edit_nick_name);
        assertEquals("小明", field.getText().toString());
        field.setText("王小明");
        click(edit.findViewById(R.id.tv_nickname_save));
        // The edit screen closes after the name is saved; the database then holds the new name.
        Backend.idleUntil(edit::isFinishing);
        assertEquals("王小明", f.db.find("student", "id", ming).get("realName"));

        // Gender is changed in place through a popup, without a separate screen, and the label
        // updates on the same screen.
        click(info.findViewById(R.id.rl_gender_layout));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select_man).performClick();
        TextView gender = info.findViewById(R.id.tv_student_gender);
        Backend.idleUntil(() -> "男".equals(gender.getText().toString()));
        assertEquals(1L, f.db.find("student", "id", ming).get("gender"));
        click(info.findViewById(R.id.rl_urgent_layout));
        ModifyUrgentInfoActivity urgent = open(ModifyUrgentInfoActivity.class, started(info));
        ((EditText) urgent.findViewById(R.id.et_contanct_name)).setText("王妈妈");
        ((EditText) urgent.findViewById(R.id.et_contact_phone)).setText("13700000002");
        click(urgent.findViewById(R.id.btn_urgent_save));
        Backend.idleUntil(urgent::isFinishing);
        assertEquals("13700000002", f.db.find("student", "id", ming).get("urgentPhone"));

        // Pausing and resuming makes the profile reload, so edits saved on the child screens
        // appear on it.
        c.pause().resume();
        Backend.idleUntil(() -> "王小明".equals(((TextView) info.findViewById(R.id.tv_student_name)).getText().toString()));
        assertTrue(shown(info).contains("紧急联系人:王妈妈"));
        assertTrue(shown(info).contains("9岁"));
    }

    @Test
    public void showAStudentsBindingQrCode() throws Exception {
        OrgStudentInfoActivity info = profile().get();
        click(info.findViewById(R.id.rl_student_code_item));
        Intent next = started(info);
        assertEquals(StudentCodeActivity.class.getName(), next.getComponent().getClassName());
        StudentCodeActivity code = open(StudentCodeActivity.class, next);
        String url = qr(code.findViewById(R.id.iv_code));
        assertTrue(url, url.contains("bindingUser") && url.contains("id=" + ming));
        // The code screen shows the number with a full-width colon, unlike the overview screen.
        assertEquals("学生编号：S2", ((TextView) code.findViewById(R.id.tv_code)).getText().toString());
    }

    @Test
    public void seeTheAppUsersRelatedToAStudent() {
        // An app user bound to the student through a studentBinding row is what the relation list
        // must show.
        Map<String, Object> mum = f.db.insert("user", Json.map("nickName", "小明妈妈", "mobilePhone", "13700000001", "interactionNumber", 5566));
        f.db.insert("studentBinding", Json.map("studentId", ming, "userId", mum.get("id")));
        OrgStudentDetailActivity detail = open(OrgStudentDetailActivity.class, extras("id", ming));
        click(detail.findViewById(R.id.rl_student_relation_user_layout));
        Intent next = started(detail);
        // The detail screen marks the relation-user screen with type "stuMg".
        assertEquals("stuMg", next.getStringExtra("type"));
        RelationUserActivity users = open(RelationUserActivity.class, next);
        ListView lv = users.findViewById(R.id.lv_relation_user);
        Backend.idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        // Nickname, phone and interaction number are joined with two spaces in each row.
        assertTrue(shown(users).contains("小明妈妈  13700000001  互动号:5566"));
    }
}
