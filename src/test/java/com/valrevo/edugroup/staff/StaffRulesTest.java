/*
 * Drives the staff-management screens against the test backend while a system administrator is
 * signed in. The tests cover input checks on staff edits, changes of gender, education, job and
 * label, the invite search, an invitation with no job, dismissing a member, and an expired
 * session. Each test opens screens with intents, clicks views and waits with Backend.idleUntil for
 * the asynchronous server replies. It then checks both what the screen shows and the rows the
 * backend holds.
 */
package com.valrevo.edugroup.staff;

import static com.valrevo.edugroup.staff.StaffFixture.awaitRow;
import static com.valrevo.edugroup.staff.StaffFixture.dialog;
import static com.valrevo.edugroup.staff.StaffFixture.id;
import static com.valrevo.edugroup.staff.StaffFixture.idle;
import static com.valrevo.edugroup.staff.StaffFixture.open;
import static com.valrevo.edugroup.staff.StaffFixture.started;
import static com.valrevo.edugroup.staff.StaffFixture.text;
import static com.valrevo.edugroup.staff.StaffFixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.staffmg.ChangeStaffInfoActivity;
import com.valrevo.edugroup.activity.home.staffmg.ChangeStaffJobActivity;
import com.valrevo.edugroup.activity.home.staffmg.ChangeStaffLabelActivity;
import com.valrevo.edugroup.activity.home.staffmg.InviteStaffActivity;
import com.valrevo.edugroup.activity.home.staffmg.InviteStaffInfoActivity;
import com.valrevo.edugroup.activity.home.staffmg.StaffDetailActivity;
import com.valrevo.edugroup.activity.home.staffmg.StaffInfoActivity;
import com.valrevo.edugroup.activity.home.staffmg.SuperInviteStaffActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules and error paths the staff jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class StaffRulesTest {
    @Rule
    public Backend backend = new Backend();

    private StaffFixture f;

    @Before
    public void signedInAdmin() {
        f = new StaffFixture(backend);
    }

    /**
     * Opens the teacher's detail screen as editable by the admin's job code. Because loading is
     * asynchronous, it waits until the name is shown.
     */
    private StaffDetailActivity teacherDetail() {
        StaffDetailActivity detail = open(StaffDetailActivity.class, new Intent().putExtra("memberId", id(f.teacher))
                .putExtra("isOperation", true).putExtra("currentJobCode", "xitongguanliyuan"));
        Backend.idleUntil(() -> "李老师".equals(text(detail, R.id.tv_name)));
        return detail;
    }

    /**
     * The tag picks the field being edited, and content is the value the screen starts with.
     */
    private ChangeStaffInfoActivity edit(String tag, String content) {
        return open(ChangeStaffInfoActivity.class, new Intent().putExtra("tag", tag).putExtra("content", content)
                .putExtra("staffId", id(f.teacher)));
    }

    @Test
    public void staffDataEditsAreCheckedBeforeSaving() {
        ChangeStaffInfoActivity name = edit("realName", "李老师");
        ((EditText) name.findViewById(R.id.et_content)).setText("  ");
        // The toast is checked right after the click with no idle, so the blank-input check
        // happens on the screen before any request is sent.
        name.findViewById(R.id.tv_complete).performClick();
        assertEquals("内容不能为空", toast());
        ((EditText) name.findViewById(R.id.et_content)).setText("超级管理员");
        name.findViewById(R.id.tv_complete).performClick();
        assertEquals("姓名中不能包含超级管理员", toast());

        ChangeStaffInfoActivity age = edit("teachAge", "0");
        // A starting age of "0" is shown as an empty field.
        assertEquals("", text(age, R.id.et_content));
        ((EditText) age.findViewById(R.id.et_content)).setText("0");
        age.findViewById(R.id.tv_complete).performClick();
        assertEquals("教龄不能为0", toast());
        // Flushes any posted work first, so the row checks below are not racing a request that was
        // just sent.
        idle();
        assertEquals("李老师", f.teacher.get("realName"));
        assertNull(f.teacher.get("teacherAge"));

        // a phone number the server refuses: its message is shown and the screen stays
        ChangeStaffInfoActivity phone = edit("phoneNum", "13800000002");
        ((EditText) phone.findViewById(R.id.et_content)).setText("1234");
        phone.findViewById(R.id.tv_complete).performClick();
        // This time the check passes on the screen and the refusal comes from the server, so the
        // test waits for the toast.
        Backend.idleUntil(() -> "手机号格式不正确".equals(toast()));
        assertFalse(phone.isFinishing());
        assertEquals("13800000002", f.teacher.get("mobilePhone"));
    }

    @Test
    public void changeGenderEducationJobAndLabels() {
        StaffDetailActivity detail = teacherDetail();
        detail.findViewById(R.id.rl_choose_gender_layout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select_woman).performClick();
        // The check compares against a Long, so the stored gender must be a Long 0; an Integer 0
        // would never match.
        Backend.idleUntil(() -> Long.valueOf(0).equals(f.teacher.get("gender")));
        assertEquals("女", text(detail, R.id.tv_interaction));

        detail.findViewById(R.id.rl_edu_bg).performClick();
        RecyclerView levels = dialog().findViewById(R.id.rv_edu_bg);
        // The education list sits in a dialog and is searched at once, not awaited; row returns
        // null if the option is missing.
        StaffFixture.row(levels, R.id.tv_edu_bg, "本科").findViewById(R.id.tv_edu_bg).performClick();
        Backend.idleUntil(() -> "本科".equals(text(detail, R.id.tv_eud_bg)));
        assertEquals("本科", f.teacher.get("recordSchooling"));

        detail.findViewById(R.id.rl_job).performClick();
        // started() takes the intent the detail screen sent, and the job screen is opened from it.
        ChangeStaffJobActivity job = open(ChangeStaffJobActivity.class, started(detail));
        // Clicking a row's item selects that job, and complete saves it; the screen finishing
        // marks the save as done.
        awaitRow(job.findViewById(R.id.rv_job), R.id.tv_job, "客服").findViewById(R.id.rl_teacher_item).performClick();
        job.findViewById(R.id.tv_complete).performClick();
        Backend.idleUntil(job::isFinishing);
        assertEquals("kefu", f.teacher.get("jobCode"));

        detail.findViewById(R.id.rl_label).performClick();
        ChangeStaffLabelActivity label = open(ChangeStaffLabelActivity.class, started(detail));
        awaitRow(label.findViewById(R.id.rv_label), R.id.tv_job, "金牌讲师").findViewById(R.id.rl_teacher_item).performClick();
        label.findViewById(R.id.tv_complete).performClick();
        Backend.idleUntil(label::isFinishing);
        assertEquals(f.label, ((List<?>) f.teacher.get("labels")).get(0));

        // Reopening the detail screen shows that the new job and label are read back from the
        // backend.
        StaffDetailActivity again = teacherDetail();
        assertEquals("客服", text(again, R.id.tv_job));
        assertEquals("金牌讲师", text(again, R.id.tv_label));
    }

    @Test
    public void inviteSearchFindsNobodyOrAnExistingStaffMember() {
        InviteStaffActivity search = open(InviteStaffActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.et_number)).setText("99999999");
        search.findViewById(R.id.tv_complete).performClick();
        Backend.idleUntil(() -> dialog() != null && dialog().isShowing());
        assertEquals("没有这个用户,请填写正确的互动号或手机号", ((android.widget.TextView) dialog().findViewById(R.id.tv_text)).getText().toString());
        // No screen is started when the search finds nobody; the dialog is the only result.
        assertNull(shadowOf(search).peekNextStartedActivity());

        ((EditText) search.findViewById(R.id.et_number)).setText("10000002");
        search.findViewById(R.id.tv_complete).performClick();
        Backend.idleUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        InviteStaffInfoActivity profile = open(InviteStaffInfoActivity.class, started(search));
        assertEquals("来自互动号搜索", text(profile, R.id.tv_source));
        assertEquals("查看TA的岗位资料", text(profile, R.id.tv_operation));
        profile.findViewById(R.id.tv_operation).performClick();
        Intent toCard = started(profile);
        // The card opened from an invitation hides the delete and class-allocation entries.
        assertEquals("invite", toCard.getStringExtra("tag"));
        StaffInfoActivity card = open(StaffInfoActivity.class, toCard);
        Backend.idleUntil(() -> "李老师".equals(text(card, R.id.tv_name)));
        assertEquals(View.GONE, card.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.rl_allot_class).getVisibility());
    }

    @Test
    public void anInvitationNeedsAJob() {
        SuperInviteStaffActivity invite = open(SuperInviteStaffActivity.class, new Intent()
                .putExtra("userId", String.valueOf(f.user("13900000003", "小赵", 10000003L).get("id"))).putExtra("selectSource", "phone"));
        invite.findViewById(R.id.tv_complete).performClick();
        assertEquals("请选择职务", toast());
        idle();
        // No message row exists, so no invitation was sent.
        assertTrue(f.db.table("message").isEmpty());
        assertFalse(invite.isFinishing());
    }

    @Test
    public void dismissFromTheMoreMenuButNotTheAdministrator() {
        StaffInfoActivity card = open(StaffInfoActivity.class, new Intent().putExtra("memberId", id(f.teacher)).putExtra("orgId", id(f.org)));
        Backend.idleUntil(() -> "李老师".equals(text(card, R.id.tv_name)));
        card.findViewById(R.id.tv_more).performClick();
        android.app.Dialog more = dialog();
        // The option to change the manager is hidden in the teacher's more menu.
        assertEquals(View.GONE, more.findViewById(R.id.tv_change_mg).getVisibility());
        more.findViewById(R.id.tv_delete).performClick();
        // The confirmation dialog is now the latest dialog, so dialog() returns it rather than the
        // menu.
        dialog().findViewById(R.id.tv_dialog_sure).performClick();
        Backend.idleUntil(card::isFinishing);
        // Dismissal leaves a memberLeft row carrying the teacher's member id.
        assertNotNull(f.db.find("memberLeft", "id", f.teacher.get("id")));

        // the system administrator's own card offers no dismissal
        StaffInfoActivity own = open(StaffInfoActivity.class, new Intent().putExtra("memberId", id(f.admin)).putExtra("orgId", id(f.org)));
        Backend.idleUntil(() -> "张校长".equals(text(own, R.id.tv_name)));
        assertEquals(View.GONE, own.findViewById(R.id.tv_delete).getVisibility());
        // The admin's member row is still there.
        assertNotNull(f.db.find("member", "id", f.admin.get("id")));
    }

    @Test
    public void anExpiredSessionLeavesTheStaffCardUncoveredAndItsMoreMenuShut() {
        // Removing every session makes the saved token unknown to the backend.
        f.db.delete("session", session -> true);
        StaffInfoActivity card = open(StaffInfoActivity.class, new Intent().putExtra("memberId", id(f.teacher)).putExtra("orgId", id(f.org)));
        Backend.idleUntil(() -> "登录已失效，请重新登录".equals(toast()));
        // After the failure the grey loading cover is hidden, and clicking more opens no dialog;
        // the null check holds because this test has shown no dialog before.
        assertEquals(View.GONE, card.findViewById(R.id.rl_loading_gray).getVisibility());
        card.findViewById(R.id.tv_more).performClick();
        assertNull(dialog());
    }
}
