/*
 * Drives the staff-management screens end to end under Robolectric against the in-process Backend
 * rule. Each test seeds rows through the fixture's db, then opens each activity with the intent
 * the previous screen started. It clicks views and asserts on the text shown or on the stored
 * rows. JUnit creates a new test instance per method, so the Backend and the fixture are rebuilt
 * for every test. Two shared helpers open the teacher's card and pick the branch campus on the
 * school filter. Asynchronous loads are waited out with Backend.idleUntil or awaitRow.
 */
package com.valrevo.edugroup.staff;

import static com.valrevo.edugroup.staff.StaffFixture.awaitRow;
import static com.valrevo.edugroup.staff.StaffFixture.dialog;
import static com.valrevo.edugroup.staff.StaffFixture.id;
import static com.valrevo.edugroup.staff.StaffFixture.open;
import static com.valrevo.edugroup.staff.StaffFixture.started;
import static com.valrevo.edugroup.staff.StaffFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.Screens;
import com.valrevo.edugroup.activity.home.coursemg.MgCourseFiltrateActivity;
import com.valrevo.edugroup.activity.home.signinmg.ClassSignDetailActivity;
import com.valrevo.edugroup.activity.home.staffmg.ChangeMgActivity;
import com.valrevo.edugroup.activity.home.staffmg.ChangeStaffInfoActivity;
import com.valrevo.edugroup.activity.home.staffmg.InviteStaffActivity;
import com.valrevo.edugroup.activity.home.staffmg.InviteStaffInfoActivity;
import com.valrevo.edugroup.activity.home.staffmg.MgAllotClassActivity;
import com.valrevo.edugroup.activity.home.staffmg.MgStaffActivity;
import com.valrevo.edugroup.activity.home.staffmg.StaffCourseActivity;
import com.valrevo.edugroup.activity.home.staffmg.StaffCurrentClassActivity;
import com.valrevo.edugroup.activity.home.staffmg.StaffDetailActivity;
import com.valrevo.edugroup.activity.home.staffmg.StaffInfoActivity;
import com.valrevo.edugroup.activity.home.staffmg.SuperInviteStaffActivity;
import com.valrevo.edugroup.activity.mine.CodeActivity;
import com.valrevo.edugroup.activity.mine.EductionExperienceActivity;
import com.valrevo.edugroup.richeditor.RichEditor;
import com.valrevo.edugroup.richeditor.RichEditorActivity;
import com.valrevo.edugroup.server.Json;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Staff management, as the system administrator of the organisation. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Holds the seeded org, admin, teacher and db handle; reassigned in every test so no test sees
     * another's rows.
     */
    private StaffFixture f;

    @Before
    public void signedInAdmin() {
        // Built from this test's backend, so the rows written through f.db are the ones the
        // activities load.
        f = new StaffFixture(backend);
    }

    /** The staff card of the teacher, opened from the staff list as MgStaffActivity opens it. */
    private StaffInfoActivity teacherCard() {
        // The ids go in as strings, and isSuperMg is the string "false", not a boolean; the card
        // for the admin is opened the same way with "true".
        StaffInfoActivity card = open(StaffInfoActivity.class, new Intent().putExtra("memberId", id(f.teacher))
                .putExtra("orgId", id(f.org)).putExtra("isSuperMg", "false"));
        // Returns only once the loaded name is shown; clicking earlier would hit a card whose
        // member data has not arrived.
        Backend.idleUntil(() -> "李老师".equals(text(card, R.id.tv_name)));
        return card;
    }

    /** A branch campus 星光西湖校区 with its customer-service member 王客服. */
    private void addBranchWithItsKefu() {
        // orgBranch true and parentId link the branch to f.org, which is what puts it on the
        // school filter beside the main campus, the two tags pickTheBranch waits for.
        Map<String, Object> branch = f.db.insert("org", Json.map("orgName", "星光西湖校区", "campusName", "西湖校区", "cityCode", "370100",
                "cityName", "济南市", "orgBranch", true, "parentId", f.org.get("id")));
        // The kefu member belongs only to the branch, so a list that shows 王客服 and no 李老师 has
        // switched campus.
        f.db.insert("member", Json.map("userId", f.user("13800000009", "小王", 10000009L).get("id"), "orgId", branch.get("id"),
                "jobCode", "kefu", "realName", "王客服"));
    }

    /** Picks 星光西湖校区 on the school filter that the screen opens, and hands the choice back; returns the filter's intent. */
    private static Intent pickTheBranch(Activity screen) {
        // The filter is started for a result, so its intent is read with
        // getNextStartedActivityForResult and reused later as the request key in receiveResult.
        screen.findViewById(R.id.tv_filtrate).performClick();
        Intent toFilter = shadowOf(screen).getNextStartedActivityForResult().intent;
        MgCourseFiltrateActivity filter = open(MgCourseFiltrateActivity.class, toFilter);
        ViewGroup tags = filter.findViewById(R.id.id_flowlayout);
        // Expects exactly two tags, the main campus and the branch; called without
        // addBranchWithItsKefu the count never reaches two and the wait never ends.
        Backend.idleUntil(() -> tags.getChildCount() == 2);
        // Tags are matched by their text rather than by position, so the order the filter lists
        // them in does not matter.
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (Screens.texts(tags.getChildAt(i)).toString().contains("星光西湖校区")) {
                tags.getChildAt(i).performClick();
            }
        }
        // Clicking a tag is expected to finish the filter at once, with no separate confirm step.
        assertTrue(filter.isFinishing());
        // Robolectric does not hand results back by itself; the filter's result intent is
        // delivered to the calling screen against the original request.
        shadowOf(screen).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        return toFilter;
    }

    @Test
    public void browseStaffAndSwitchCampus() {
        addBranchWithItsKefu();
        MgStaffActivity list = open(MgStaffActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rv_staff);
        View row = awaitRow(rows, R.id.tv_staff_name, "李老师");
        assertEquals("职务：教师", ((TextView) row.findViewById(R.id.tv_staff_job)).getText().toString());
        // The system administrator sits in a separate header view, rl_super_mg, and the next
        // checks show he is not repeated among the rows.
        View admin = list.findViewById(R.id.rl_super_mg);
        assertEquals("张校长", ((TextView) admin.findViewById(R.id.tv_staff_name)).getText().toString());
        assertNull(StaffFixture.row(rows, R.id.tv_staff_name, "张校长"));

        // The request from the staff list carries tag "staff", which tells the shared filter
        // screen who is asking.
        assertEquals("staff", pickTheBranch(list).getStringExtra("tag"));
        awaitRow(rows, R.id.tv_staff_name, "王客服");
        assertNull(StaffFixture.row(rows, R.id.tv_staff_name, "李老师"));
        // Once the branch is chosen the main campus's administrator header is hidden rather than
        // refilled.
        assertEquals(View.GONE, admin.getVisibility());
        assertEquals("当前校区:星光西湖校区", text(list, R.id.tv_school));
    }

    @Test
    public void inviteStaffByPhone() {
        Map<String, Object> newcomer = f.user("13900000003", "小赵", 10000003L);
        InviteStaffActivity search = open(InviteStaffActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.et_number)).setText(" 13900000003 ");
        search.findViewById(R.id.tv_complete).performClick();
        // The profile screen is started only after the lookup answers, hence the wait for a
        // pending intent before taking it.
        Backend.idleUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        InviteStaffInfoActivity profile = open(InviteStaffInfoActivity.class, started(search));
        assertEquals("小赵", text(profile, R.id.tv_staff_name));
        assertEquals("来自手机号搜索", text(profile, R.id.tv_source));
        assertEquals("发送邀请设置", text(profile, R.id.tv_operation));

        profile.findViewById(R.id.tv_operation).performClick();
        SuperInviteStaffActivity invite = open(SuperInviteStaffActivity.class, started(profile));
        invite.findViewById(R.id.rl_choose_job).performClick();
        invite.findViewById(R.id.rl_choose_label).performClick();
        // Job and label lists share the item id tv_item_job, so each row is found inside its own
        // RecyclerView.
        awaitRow(invite.findViewById(R.id.rv_job), R.id.tv_item_job, "教师").findViewById(R.id.tv_item_job).performClick();
        awaitRow(invite.findViewById(R.id.rv_label), R.id.tv_item_job, "金牌讲师").findViewById(R.id.tv_item_job).performClick();
        assertEquals("金牌讲师", text(invite, R.id.tv_label));
        ((EditText) invite.findViewById(R.id.et_sendInfo)).setText("欢迎加入星光");
        invite.findViewById(R.id.tv_complete).performClick();
        // Sending the invitation closes both the invite form and the profile screen behind it.
        Backend.idleUntil(invite::isFinishing);
        assertTrue(profile.isFinishing());
        // The invitation is stored as a message addressed to the user's id, since the newcomer has
        // no member row yet.
        Map<String, Object> letter = f.db.find("message", "messageRecipient", newcomer.get("id"));
        assertEquals("inv", letter.get("messageType"));
        // The chosen 教师 is stored by its code, "jiaoshi", as the first entry of posts.
        assertEquals("jiaoshi", ((List<Map<String, Object>>) letter.get("posts")).get(0).get("code"));
        assertEquals("欢迎加入星光", letter.get("messageContent"));
        // Matches the 来自手机号搜索 source shown on the profile.
        assertEquals("phone", letter.get("selectSource"));
    }

    @Test
    public void showStaffRecruitingQrCode() {
        MgStaffActivity list = open(MgStaffActivity.class, new Intent());
        awaitRow(list.findViewById(R.id.rv_staff), R.id.tv_staff_name, "李老师");
        // iv_operation opens a popup window, which is reached through the application shadow
        // rather than through the activity.
        list.findViewById(R.id.iv_operation).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_staff_qr_code).performClick();
        Intent toCode = started(list);
        assertEquals("member", toCode.getStringExtra("type"));
        CodeActivity code = open(CodeActivity.class, toCode);
        ImageView qr = code.findViewById(R.id.iv_code);
        // The QR image is generated asynchronously; the title is checked only after a drawable is
        // set.
        Backend.idleUntil(() -> qr.getDrawable() != null);
        assertEquals("生成邀请二维码", text(code, R.id.tv_common_title));
    }

    @Test
    public void openStaffCard() {
        // One class link makes the card count 当前负责1个班级.
        f.db.insert("classTeacher", Json.map("classId", f.klass("钢琴一班").get("id"), "memberId", f.teacher.get("id")));
        StaffInfoActivity card = teacherCard();
        assertEquals("职位：教师", text(card, R.id.tv_job));
        assertEquals("互动号：10000002", text(card, R.id.tv_interaction));
        assertEquals("当前负责1个班级", text(card, R.id.tv_class_amount));
        // For an ordinary staff member the card offers dismissal and class allotment but not the
        // administrator handover; the admin's card shows the reverse.
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.rl_allot_class).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.rl_change_mg).getVisibility());
    }

    @Test
    public void editStaffNameAndNickname() {
        StaffInfoActivity card = teacherCard();
        card.findViewById(R.id.rl_staff_info).performClick();
        Intent toDetail = started(card);
        // The detail opened from the card is editable, signalled by isOperation true.
        assertTrue(toDetail.getBooleanExtra("isOperation", false));
        StaffDetailActivity detail = open(StaffDetailActivity.class, toDetail);
        Backend.idleUntil(() -> "李老师".equals(text(detail, R.id.tv_name)));
        detail.findViewById(R.id.rl_name).performClick();
        ChangeStaffInfoActivity edit = open(ChangeStaffInfoActivity.class, started(detail));
        assertEquals("李老师", text(edit, R.id.et_content));
        ((EditText) edit.findViewById(R.id.et_content)).setText("李明");
        edit.findViewById(R.id.tv_complete).performClick();
        Backend.idleUntil(edit::isFinishing);
        // Read straight from the fixture's teacher row, so the check is on what the server stored.
        assertEquals("李明", f.teacher.get("realName"));
        // isRefresh is a static flag set by the save; it is read from the class, not from an
        // instance.
        assertTrue(StaffDetailActivity.isRefresh);

        detail.findViewById(R.id.rl_nick_name).performClick();
        ChangeStaffInfoActivity nick = open(ChangeStaffInfoActivity.class, started(detail));
        // The same editor screen edits the nickname when its tag extra is "nickName".
        assertEquals("nickName", nick.getIntent().getStringExtra("tag"));
        ((EditText) nick.findViewById(R.id.et_content)).setText("小李");
        nick.findViewById(R.id.tv_complete).performClick();
        Backend.idleUntil(nick::isFinishing);
        assertEquals("小李", f.teacher.get("nickName"));
    }

    @Test
    public void editStaffIntroduction() {
        StaffInfoActivity card = teacherCard();
        card.findViewById(R.id.mine_job_info_page_introduction).performClick();
        Intent toEditor = started(card);
        assertEquals("staff", toEditor.getStringExtra("tag"));
        RichEditorActivity editor = open(RichEditorActivity.class, toEditor);
        ((RichEditor) editor.findViewById(R.id.wv_richeditor_edit)).setHtml("<p>十年钢琴教学</p>");
        editor.findViewById(R.id.tv_complete).performClick();
        Backend.idleUntil(editor::isFinishing);
        assertEquals("<p>十年钢琴教学</p>", f.teacher.get("teacherIntroduction"));

        // The card is opened again because the 已填写 status is only read when the card loads.
        StaffInfoActivity again = teacherCard();
        assertEquals("已填写", text(again, R.id.tv_describe));
    }

    @Test
    public void seeEducationHistory() {
        // Any education row for the member makes the card show 已填写 under education.
        f.db.insert("memberEduExp", Json.map("memberId", f.teacher.get("id"), "school", "星海音乐学院",
                "entranceTime", "2010-09", "graduationTime", "2014-06"));
        StaffInfoActivity card = teacherCard();
        assertEquals("已填写", text(card, R.id.tv_edu_des));
        card.findViewById(R.id.mine_job_info_page_undergotitle).performClick();
        EductionExperienceActivity history = open(EductionExperienceActivity.class, started(card));
        awaitRow(history.findViewById(R.id.rv_edu_experience_list), R.id.tv_edu_school, "星海音乐学院");
    }

    @Test
    public void seeCurrentAndHistoryClasses() {
        f.db.insert("classTeacher", Json.map("classId", f.klass("钢琴一班").get("id"), "memberId", f.teacher.get("id")));
        Map<String, Object> old = f.klass("钢琴旧班");
        // classStatus 3 puts this class among past classes, so the current list and the history
        // list each hold exactly one row.
        old.put("classStatus", 3);
        f.db.insert("classTeacher", Json.map("classId", old.get("id"), "memberId", f.teacher.get("id")));
        StaffInfoActivity card = teacherCard();
        card.findViewById(R.id.rl_get_class).performClick();
        StaffCurrentClassActivity current = open(StaffCurrentClassActivity.class, started(card));
        RecyclerView rows = current.findViewById(R.id.rv_class);
        awaitRow(rows, R.id.tv_class_name, "钢琴一班");
        assertEquals(1, rows.getAdapter().getItemCount());

        // The title's right text opens the same activity again, this time listing past classes.
        current.findViewById(R.id.tv_common_title_righttext).performClick();
        StaffCurrentClassActivity history = open(StaffCurrentClassActivity.class, started(current));
        RecyclerView oldRows = history.findViewById(R.id.rv_class);
        awaitRow(oldRows, R.id.tv_class_name, "钢琴旧班");
        assertEquals(1, oldRows.getAdapter().getItemCount());
    }

    @Test
    public void seeLessonCalendarAndSignInRecord() {
        Map<String, Object> klass = f.klass("钢琴一班");
        f.db.insert("classTeacher", Json.map("classId", klass.get("id"), "memberId", f.teacher.get("id")));
        // The lesson is dated today, the day the calendar is expected to show when it opens.
        Map<String, Object> lesson = f.db.insert("lesson", Json.map("classId", klass.get("id"), "orgId", f.org.get("id"),
                "classDate", LocalDate.now().toString(), "beginTime", "09:00", "endTime", "10:00", "consumeType", 0));
        StaffInfoActivity card = teacherCard();
        card.findViewById(R.id.rl_course_operation).performClick();
        StaffCourseActivity calendar = open(StaffCourseActivity.class, started(card));
        View row = awaitRow(calendar.findViewById(R.id.rl_course_list), R.id.tv_class_name, "钢琴一班");
        row.findViewById(R.id.ll_go_more).performClick();
        Intent toRecord = started(calendar);
        // Only the started intent is checked: the row's more button targets
        // ClassSignDetailActivity and passes the lesson id as classTimeId.
        assertEquals(ClassSignDetailActivity.class.getName(), toRecord.getComponent().getClassName());
        assertEquals(id(lesson), toRecord.getStringExtra("classTimeId"));
    }

    @Test
    public void allotClassesToStaff() {
        Map<String, Object> piano = f.klass("钢琴一班");
        // A second class is offered but not chosen, so exactly one link, to piano, must be saved.
        f.klass("舞蹈一班");
        StaffInfoActivity card = teacherCard();
        card.findViewById(R.id.rl_allot_class).performClick();
        MgAllotClassActivity allot = open(MgAllotClassActivity.class, started(card));
        RecyclerView rows = allot.findViewById(R.id.rv_class);
        awaitRow(rows, R.id.tv_class_name, "钢琴一班").findViewById(R.id.rl_class_item).performClick();
        StaffFixture.row(rows, R.id.tv_class_name, "钢琴一班");
        // The button counts chosen classes: one click gives 完成(1).
        assertEquals("完成(1)", text(allot, R.id.tv_complete));
        allot.findViewById(R.id.tv_complete).performClick();
        Backend.idleUntil(allot::isFinishing);
        List<Map<String, Object>> links = f.db.where("classTeacher", "memberId", f.teacher.get("id"));
        assertEquals(1, links.size());
        assertEquals(piano.get("id"), links.get(0).get("classId"));
    }

    @Test
    public void handAdministratorRoleToAnotherStaffMember() {
        // Opened for the admin with isSuperMg "true", which swaps the dismiss button for the
        // handover row.
        StaffInfoActivity card = open(StaffInfoActivity.class, new Intent().putExtra("memberId", id(f.admin))
                .putExtra("orgId", id(f.org)).putExtra("isSuperMg", "true"));
        Backend.idleUntil(() -> "张校长".equals(text(card, R.id.tv_name)));
        assertEquals(View.VISIBLE, card.findViewById(R.id.rl_change_mg).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.tv_delete).getVisibility());
        card.findViewById(R.id.rl_change_mg).performClick();
        ChangeMgActivity change = open(ChangeMgActivity.class, started(card));
        RecyclerView rows = change.findViewById(R.id.rv_change_mg);
        awaitRow(rows, R.id.tv_staff_name, "李老师").findViewById(R.id.rl_staff_item).performClick();
        // The current administrator is not offered as someone to hand the role to.
        assertNull(StaffFixture.row(rows, R.id.tv_staff_name, "张校长"));
        change.findViewById(R.id.tv_complete).performClick();
        // The handover runs only after the confirm dialog's sure button.
        dialog().findViewById(R.id.tv_dialog_sure).performClick();
        Backend.idleUntil(change::isFinishing);
        // The two members swap job codes, and the organisation's headOfOrgId takes the new
        // administrator's user id, not his member id.
        assertEquals("xitongguanliyuan", f.teacher.get("jobCode"));
        assertEquals("jiaoshi", f.admin.get("jobCode"));
        assertEquals(f.teacherUser.get("id"), f.org.get("headOfOrgId"));
    }

    @Test
    public void aPullToRefreshWithoutANetworkStopsItsSpinner() {
        ChangeMgActivity change = open(ChangeMgActivity.class, new Intent().putExtra("mCurrentStaffId", id(f.admin)));
        awaitRow(change.findViewById(R.id.rv_change_mg), R.id.tv_staff_name, "李老师");
        ConnectivityManager cm = (ConnectivityManager) change.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        SwipeRefreshLayout pull = change.findViewById(R.id.srl_change_mg);
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        // Without a network the refresh returns at once and must turn the spinner off itself.
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void aPullToRefreshAfterOpeningWithoutANetworkListsTheStaff() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The default network info is kept so it can be restored after opening offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ChangeMgActivity change = open(ChangeMgActivity.class, new Intent().putExtra("mCurrentStaffId", id(f.admin)));
        // Back online before the pull, so the pull's load is the first to succeed and must fill
        // the list the offline opening left empty.
        shadowOf(cm).setActiveNetworkInfo(online);
        SwipeRefreshLayout pull = change.findViewById(R.id.srl_change_mg);
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        awaitRow(change.findViewById(R.id.rv_change_mg), R.id.tv_staff_name, "李老师");
    }

    @Test
    public void aSchoolChangeDropsTheStaffMemberChosenInTheOldSchool() {
        addBranchWithItsKefu();
        ChangeMgActivity change = open(ChangeMgActivity.class, new Intent().putExtra("mCurrentStaffId", id(f.admin)));
        RecyclerView rows = change.findViewById(R.id.rv_change_mg);
        // A staff member of the main campus is chosen first; the branch is picked after.
        awaitRow(rows, R.id.tv_staff_name, "李老师").findViewById(R.id.rl_staff_item).performClick();
        pickTheBranch(change);
        awaitRow(rows, R.id.tv_staff_name, "王客服");
        change.findViewById(R.id.tv_complete).performClick();
        // Completing after the switch asks for a choice, showing the earlier choice was dropped
        // with the old school.
        assertEquals("请选择要转给的员工", StaffFixture.toast());
    }

    @Test
    public void scrollingWhileARetryLoadsTheStaffKeepsTheList() {
        // Adds 30 members; for i = 0 the phone is 1390000 + 1000 = 13900001000 and the interaction
        // number 20000000, giving enough rows to scroll past.
        for (int i = 0; i < 30; i++) {
            f.member(f.user("1390000" + (1000 + i), "小" + i, 20000000L + i), "员工" + i, "jiaoshi", "教师");
        }
        ChangeMgActivity change = open(ChangeMgActivity.class, new Intent().putExtra("mCurrentStaffId", id(f.admin)));
        RecyclerView rows = change.findViewById(R.id.rv_change_mg);
        awaitRow(rows, R.id.tv_staff_name, "李老师");
        // Gives the list a real size, 1080 by 800, so scrolling has somewhere to go; before layout
        // it has no height.
        rows.layout(0, 0, 1080, 800);
        ConnectivityManager cm = (ConnectivityManager) change.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Scrolls far past the end while offline; the five idle seconds let the smooth scroll
        // finish, and the retry panel is then shown.
        rows.smoothScrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, change.findViewById(R.id.rl_get_net_again).getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        change.findViewById(R.id.btn_get_net_again).performClick();
        // Scrolls back to the top after the retry; finding 李老师 again shows the reload kept the
        // earlier rows.
        rows.scrollBy(0, -100000);
        awaitRow(rows, R.id.tv_staff_name, "李老师");
    }

    @Test
    public void dismissStaffMember() {
        StaffInfoActivity card = teacherCard();
        card.findViewById(R.id.tv_delete).performClick();
        dialog().findViewById(R.id.tv_dialog_sure).performClick();
        Backend.idleUntil(card::isFinishing);
        // Dismissal removes the member row and keeps a memberLeft row with the same id.
        assertNull(f.db.find("member", "id", f.teacher.get("id")));
        assertNotNull(f.db.find("memberLeft", "id", f.teacher.get("id")));
        // Sets the staff list's static refresh flag so the list reloads when shown again.
        assertTrue(MgStaffActivity.isRefresh);
    }
}
