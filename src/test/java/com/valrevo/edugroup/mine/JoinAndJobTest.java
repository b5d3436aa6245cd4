/*
 * Tests joining an organisation from an invitation code handed to a shell, as well as the member's
 * job profile and education history, against the in-memory server. The home, teacher and service
 * shells each open SettledSchoolActivity for the code once and do not repeat it on tab switches or
 * re-creation. The application form writes a memberApply row and a push message. The job
 * introduction is edited in the rich editor, and education entries are added, listed, reopened and
 * deleted, with the list reloading on resume.
 */
package com.valrevo.edugroup.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.main.MainActivity;
import com.valrevo.edugroup.activity.mine.AddEduExperienceActivity;
import com.valrevo.edugroup.activity.mine.EductionExperienceActivity;
import com.valrevo.edugroup.activity.mine.InviteInfoActivity;
import com.valrevo.edugroup.activity.mine.JobInfoActivity;
import com.valrevo.edugroup.activity.mine.ModifyNickNameActivity;
import com.valrevo.edugroup.activity.mine.SettledSchoolActivity;
import com.valrevo.edugroup.activity.service.ServiceMainActivity;
import com.valrevo.edugroup.activity.teacher.TeacherMainActivity;
import com.valrevo.edugroup.bean.mine.CodeData;
import com.valrevo.edugroup.richeditor.RichEditor;
import com.valrevo.edugroup.richeditor.RichEditorActivity;
import com.valrevo.edugroup.server.Json;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Join an organisation from its invitation (the code login hands the shell); job profile; education history. */
@RunWith(RobolectricTestRunner.class)
public class JoinAndJobTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void applyForAPostFromAnInvitation() {
        Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        // onlineStatus 1 is set on the organisation, and a label row is tied to it so the form has
        // one label to offer.
        Map<String, Object> school = backend.server.db.insert("org", Json.map("orgName", "星光艺校", "orgAddress", "文三路1号", "onlineStatus", 1));
        Map<String, Object> piano = backend.server.db.insert("label", Json.map("orgId", school.get("id"), "postName", "钢琴"));
        // login hands the shell the invitation code (OpenInstall's install data: the organisation's id)
        ActivityController<MainActivity> shell = Mine.build(MainActivity.class, new Intent().putExtra("tag", "index").putExtra("code", String.valueOf(school.get("id"))));
        // The invitation screen receives the organisation as a serializable CodeData.OrgSchool.
        Intent toCard = settledSchool();
        assertEquals("星光艺校", ((CodeData.OrgSchool) toCard.getSerializableExtra("data")).getOrgName());
        // the home page looks the code up once
        shell.get().findViewById(R.id.tv_tab_mine).performClick();
        shell.get().findViewById(R.id.tv_tab_home).performClick();
        Backend.idleUntil(() -> true);
        // Switching away from home and back does not open the invitation screen a second time.
        assertNull(Mine.peek());
        SettledSchoolActivity card = Mine.open(SettledSchoolActivity.class, toCard);
        // Once the card has loaded, its status button reads "申请职务" (apply for a post); tapping it
        // opens the application form.
        Backend.idleUntil(() -> "申请职务".equals(Mine.text(card, R.id.message_inv_status)));
        assertEquals("星光艺校", Mine.text(card, R.id.tv_school_name));
        card.findViewById(R.id.message_inv_status).performClick();

        InviteInfoActivity form = Mine.open(InviteInfoActivity.class, Mine.started());
        RecyclerView jobs = form.findViewById(R.id.rv_job);
        RecyclerView labels = form.findViewById(R.id.rv_label);
        // The form is ready only when the job list has its three options and the label list has an
        // adapter.
        Backend.idleUntil(() -> jobs.getAdapter() != null && jobs.getAdapter().getItemCount() == 3 && labels.getAdapter() != null);
        form.findViewById(R.id.rl_choose_job).performClick();
        // Job row 1 is the post with code "jiaoshi", as the targetPost assertion below confirms.
        Mine.row(jobs, 1).findViewById(R.id.tv_item_job).performClick();
        form.findViewById(R.id.rl_choose_label).performClick();
        Mine.row(labels, 0).findViewById(R.id.tv_item_job).performClick();
        form.findViewById(R.id.tv_complete).performClick();
        // With a job and a label chosen, an empty name is still the first thing rejected.
        assertEquals("姓名不能为空", Mine.toast());
        Mine.type(form, R.id.et_student_name, "王小明");
        Mine.type(form, R.id.et_student_idNo, "330102199001011234");
        Mine.type(form, R.id.et_student_phone, "13800000001");
        Mine.type(form, R.id.et_sendInfo, "想来教钢琴");
        form.findViewById(R.id.tv_complete).performClick();
        Backend.idleUntil(form::isFinishing);
        Map<String, Object> apply = backend.server.db.find("memberApply", "orgId", school.get("id"));
        assertEquals("王小明", apply.get("remarkName"));
        assertEquals("想来教钢琴", apply.get("message"));
        // The application stores the chosen post and label ids as strings.
        assertEquals(String.valueOf(backend.server.db.find("post", "code", "jiaoshi").get("id")), apply.get("targetPost"));
        assertEquals(String.valueOf(piano.get("id")), apply.get("targetLabel"));
        // the organisation assistant tells the organisation
        assertEquals(String.valueOf(apply.get("id")), backend.server.db.find("pushMessage", "pushflag", 20015).get("applyId"));
        assertEquals("申请已提交，请等待机构审核", Mine.toast());
        // the shell re-created (the phone turned) doesn't hand the code on again
        shell.recreate();
        Backend.idleUntil(() -> true);
        assertNull(Mine.peek());
    }

    /** The screen the shell opened for the invitation, once its lookup has answered. */
    private static Intent settledSchool() {
        Backend.idleUntil(() -> Mine.peek() != null && SettledSchoolActivity.class.getName().equals(Mine.peek().getComponent().getClassName()));
        return Mine.started();
    }

    @Test
    public void theTeacherAndServiceShellsHandTheInvitationToTheirMinePage() {
        Mine.login(backend.server, "13800000001", "小王", 10001, "jiaoshi");
        Map<String, Object> school = backend.server.db.insert("org", Json.map("orgName", "星光艺校", "onlineStatus", 1));
        String code = String.valueOf(school.get("id"));
        // the teacher turns the phone before opening 我的: the page still gets the code, once
        ActivityController<TeacherMainActivity> teacher = Mine.build(TeacherMainActivity.class, new Intent().putExtra("code", code));
        // The shell is re-created before its 我的 (mine) tab is opened, and the code still reaches
        // the page.
        teacher.recreate();
        teacher.get().findViewById(R.id.tv_tab_mine).performClick();
        assertEquals(code, settledSchool().getStringExtra("code"));
        // A second re-creation, after the code was handed on, starts nothing.
        teacher.recreate();
        Backend.idleUntil(() -> true);
        assertNull(Mine.peek());
        // The "mine" tag opens the service shell on that page directly, so no tab click is needed.
        Mine.build(ServiceMainActivity.class, new Intent().putExtra("tag", "mine").putExtra("code", code));
        assertEquals(code, settledSchool().getStringExtra("code"));
    }

    @Test
    public void editJobIntroduction() {
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "jiaoshi");
        // The job screen loads the member by the id string and shows the user's nickname and
        // phone.
        JobInfoActivity screen = Mine.open(JobInfoActivity.class, new Intent().putExtra("memberId", String.valueOf(me.member.get("id"))));
        Backend.idleUntil(() -> "小王".equals(Mine.text(screen, R.id.tv_name)));
        assertEquals("13800000001", Mine.text(screen, R.id.tv_phone));
        screen.findViewById(R.id.mine_job_info_page_introduction).performClick();
        Intent next = Mine.started();
        // The introduction opens the rich editor with tag "personInfo"; on completion the HTML is
        // saved to the member's teacherIntroduction.
        assertEquals("personInfo", next.getStringExtra("tag"));
        RichEditorActivity editor = Mine.open(RichEditorActivity.class, next);
        ((RichEditor) editor.findViewById(R.id.wv_richeditor_edit)).setHtml("<p>十年钢琴教学</p>");
        editor.findViewById(R.id.tv_complete).performClick();
        Backend.idleUntil(() -> "<p>十年钢琴教学</p>".equals(me.member.get("teacherIntroduction")));
    }

    /**
     * Opens the date dialog from the given row and sets year and month. DatePicker months start at
     * 0, so month - 1; the day is always 1.
     */
    private static void pickMonth(Activity screen, int row, int year, int month) {
        screen.findViewById(row).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.dp_date_picker_date)).updateDate(year, month - 1, 1);
        picker.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void manageEducation() {
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "jiaoshi");
        String memberId = String.valueOf(me.member.get("id"));
        org.robolectric.android.controller.ActivityController<EductionExperienceActivity> listScreen =
                Mine.build(EductionExperienceActivity.class, new Intent().putExtra("memberId", memberId));
        EductionExperienceActivity list = listScreen.get();
        // With no entries, the empty view shows.
        Backend.idleUntil(() -> list.findViewById(R.id.tv_empty).getVisibility() == android.view.View.VISIBLE);
        list.findViewById(R.id.tv_common_title_righttext).performClick();

        AddEduExperienceActivity form = Mine.open(AddEduExperienceActivity.class, Mine.started());
        form.findViewById(R.id.rl_school_item).performClick();
        // The school name is asked for through startActivityForResult on the name screen, and its
        // result is passed back to the form by hand.
        Intent askSchool = shadowOf(form).getNextStartedActivityForResult().intent;
        ModifyNickNameActivity schoolName = Mine.open(ModifyNickNameActivity.class, askSchool);
        Mine.type(schoolName, R.id.edit_nick_name, "浙江音乐学院");
        schoolName.findViewById(R.id.tv_nickname_save).performClick();
        shadowOf(form).receiveResult(askSchool, shadowOf(schoolName).getResultCode(), shadowOf(schoolName).getResultIntent());
        pickMonth(form, R.id.rl_begin_layout, 2015, 9);
        pickMonth(form, R.id.rl_graducation_view, 2019, 6);
        form.findViewById(R.id.tv_common_title_righttext).performClick();
        Backend.idleUntil(form::isFinishing);
        Map<String, Object> row = backend.server.db.find("memberEduExp", "memberId", memberId);
        assertEquals("浙江音乐学院", row.get("school"));
        // Dates are stored as yyyy-MM, and the list shows the range as yyyy.MM-yyyy.MM.
        assertEquals("2015-09", row.get("entranceTime"));
        assertEquals("2019-06", row.get("graduationTime"));

        // Pausing and resuming the list controller makes the list fetch again, and it shows the
        // new entry.
        listScreen.pause().resume(); // back on the list, which reloads
        RecyclerView rows = list.findViewById(R.id.rv_edu_experience_list);
        Backend.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals("2015.09-2019.06", ((android.widget.TextView) Mine.row(rows, 0).findViewById(R.id.tv_edu_time)).getText().toString());

        // open the entry again and delete it
        Mine.row(rows, 0).findViewById(R.id.edu_exp_layout).performClick();
        AddEduExperienceActivity edit = Mine.open(AddEduExperienceActivity.class, Mine.started());
        // Reopening the entry fills the form with its stored start month.
        assertEquals("2015-09", Mine.text(edit, R.id.et_edu_beginTime));
        edit.findViewById(R.id.btn_edu_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
        Backend.idleUntil(edit::isFinishing);
        // After the confirmed delete, no row remains for the member.
        assertEquals(0, backend.server.db.where("memberEduExp", "memberId", memberId).size());
    }

    @Test
    public void theLastEducationEntryGoneTheAddButtonIsBack() {
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "jiaoshi");
        Object memberId = me.member.get("id");
        // With ten entries, the list hides its add button.
        for (int i = 0; i < 10; i++) {
            backend.server.db.insert("memberEduExp", Json.map("memberId", memberId, "school", "学校" + i, "entranceTime", "2010-09", "graduationTime", "2014-06"));
        }
        org.robolectric.android.controller.ActivityController<EductionExperienceActivity> listScreen =
                Mine.build(EductionExperienceActivity.class, new Intent().putExtra("memberId", String.valueOf(memberId)));
        EductionExperienceActivity list = listScreen.get();
        View add = list.findViewById(R.id.tv_common_title_righttext);
        Backend.idleUntil(() -> add.getVisibility() == View.GONE);
        backend.server.db.delete("memberEduExp", e -> true); // each deleted on its own screen, which asks the list to reload
        // The static flag is what the delete screen sets to make the list reload on its next
        // resume.
        EductionExperienceActivity.isRefresh = true;
        listScreen.pause().resume();
        Backend.idleUntil(() -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        // With the list empty, the add button is visible again.
        assertEquals(View.VISIBLE, add.getVisibility());
    }
}
