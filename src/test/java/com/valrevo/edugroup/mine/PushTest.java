/*
 * Robolectric tests that drive the real message screens against the in-process server from the
 * Backend rule. Each test seeds message rows in the server's db and builds a shell activity. It
 * then opens the shell's message tab and taps a source's row to reach that source's list. The
 * singleton NettyClient is disconnected before and after each test, so no test starts or ends with
 * a socket opened by another. The first test follows an assistant note to a refused application,
 * then logs in a second user to show that read marks are per user and that a new application
 * pushes an unread count. The second test checks that team messages are listed and marked read.
 */
package com.valrevo.edugroup.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.applylistmg.StaffApplyDetailActivity;
import com.valrevo.edugroup.activity.main.MainActivity;
import com.valrevo.edugroup.activity.push.PushMessageActivity;
import com.valrevo.edugroup.activity.push.TeamMessageActivity;
import com.valrevo.edugroup.activity.teacher.TeacherMainActivity;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.server.Json;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The organisation assistant's messages (handled applications, read state per user) and team messages, from the shells' message tab, over the chat socket. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Supplies `server`, with its `db` and `origin()`. These tests read the maps that `db.insert`
     * returns after the app has acted, so those maps must be the stored rows themselves.
     */
    @Rule
    public Backend backend = new Backend();

    @Before
    public void dropEarlierConnection() {
        // Runs before any shell is built, because building the shell is what connects the socket.
        NettyClient.getInstance().disconnect(); // the client is a process-wide singleton
    }

    @After
    public void disconnect() {
        NettyClient.getInstance().disconnect();
    }

    /**
     * The shell's message tab, once the chat socket (which the shell connects) has told the app of the
     * messages: its row of the given name, tapped, and the screen it starts.
     */
    private static Intent openRow(ActivityController<? extends android.app.Activity> shell, String name) {
        // The tab's list is only filled after the socket and server have answered, so the wait
        // below is for a non-empty adapter, not just for one being set.
        shell.get().findViewById(R.id.tv_tab_message).performClick();
        RecyclerView rows = shell.get().findViewById(R.id.rv_chat_record);
        Backend.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Only the first row is checked, so each test must leave the named source as the first
        // row.
        View row = Mine.row(rows, 0);
        assertEquals(name, text(row, R.id.tv_manager_service_name));
        // The badge reads "1" because exactly one unread message was seeded for this source.
        assertEquals("1", text(row, R.id.tv_no_read));
        row.findViewById(R.id.rl_manager_service_item).performClick();
        // Returns the intent without building its activity; callers build it so they control its
        // lifecycle and destroy it.
        return Mine.started();
    }

    /**
     * Both list screens wrap their RecyclerView in a PullLoadMoreRecyclerView. This waits only for
     * the adapter to exist, not for rows, so callers still wait or read row 0 through Mine.row.
     */
    private static RecyclerView list(android.app.Activity screen, int id) {
        RecyclerView rows = ((PullLoadMoreRecyclerView) screen.findViewById(id)).getRecyclerView();
        Backend.idleUntil(() -> rows.getAdapter() != null);
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void assistantMessageLeadsToTheApplication() throws Exception {
        Mine.Account admin = Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        // what a user's application to join left for the organisation
        Map<String, Object> apply = backend.server.db.insert("memberApply", Json.map("orgId", admin.org.get("id"), "remarkName", "李四", "applyStatus", 1));
        // status 0 is the unhandled state; the refusal below must turn it into 1. applyId is
        // stored as a string because the detail intent's extra is compared as a string further
        // down.
        Map<String, Object> note = backend.server.db.insert("pushMessage", Json.map("orgid", admin.org.get("id"), "pushflag", 20015,
                "applyId", String.valueOf(apply.get("id")), "nickName", "李四", "optionTime", 1_700_000_000_000L, "sendTime", 1_700_000_000_000L, "status", 0));
        ActivityController<MainActivity> shell = Mine.build(MainActivity.class, new Intent().putExtra("tag", "index"));
        Intent toMessages = openRow(shell, "机构小助手");
        assertEquals(PushMessageActivity.class.getName(), toMessages.getComponent().getClassName());
        ActivityController<PushMessageActivity> controller = Mine.build(PushMessageActivity.class, toMessages);
        RecyclerView rows = list(controller.get(), R.id.plmr_push_message);
        View row = Mine.row(rows, 0);
        // The row shows the application type, the applicant's name and the "go handle" action that
        // a status-0 note gets.
        assertEquals("入职申请", text(row, R.id.tv_push_type));
        assertEquals("李四", text(row, R.id.tv_push_name));
        assertEquals("前往处理", text(row, R.id.tv_operate_state));
        // Opening the list records the viewer's user number in the note's readBy set. That happens
        // asynchronously, so it is polled.
        Backend.idleUntil(() -> readBy(note, 10001));
        row.findViewById(R.id.ll_push_message_item).performClick();
        Intent detail = Mine.started();
        assertEquals(StaffApplyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(apply.get("id")), detail.getStringExtra("applyId"));
        // refused there, the application's row in the open list turns handled (300687)
        StaffApplyDetailActivity handling = Mine.open(StaffApplyDetailActivity.class, detail);
        Backend.idleUntil(() -> "李四".equals(Mine.text(handling, R.id.tv_real_name)));
        handling.findViewById(R.id.tv_refuse).performClick();
        // Confirms the refusal in the dialog that tv_refuse opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Mine.row is called inside the lambda on every poll, because the list may rebind its rows
        // when it refreshes.
        Backend.idleUntil(() -> "已处理".equals(text(Mine.row(rows, 0), R.id.tv_operate_state)));
        assertEquals(1, note.get("status"));
        controller.destroy();
        shell.destroy();

        // read state is each user's own: a teacher of the organisation still has the message unread
        NettyClient.getInstance().disconnect();
        Mine.Account teacher = Mine.login(backend.server, "13800000002", "小李", 10002, "jiaoshi");
        // The teacher is put into the admin's organisation in three places: the member row, the
        // server session and the app's stored currentOrgId. This way the app and the server agree
        // on the organisation.
        teacher.member.put("orgId", admin.org.get("id"));
        backend.server.db.find("session", "token", teacher.token).put("orgId", admin.org.get("id"));
        SharedPrefsUtil.saveString(Mine.app(), "currentOrgId", String.valueOf(admin.org.get("id")));
        ActivityController<TeacherMainActivity> teacherShell = Mine.build(TeacherMainActivity.class, new Intent().putExtra("tag", "index"));
        // openRow still finds a badge of "1" for the teacher, although the admin has already read
        // that note.
        assertEquals(PushMessageActivity.class.getName(), openRow(teacherShell, "机构小助手").getComponent().getClassName());
        // a new application reaches the connected staff at once (300686): the row counts it
        backend.server.db.insert("user", Json.map("id", 777, "nickName", "王五", "interactionNumber", 10003));
        backend.server.db.insert("session", Json.map("token", "tok-applicant", "userId", 777));
        new OkHttpClient().newCall(new Request.Builder().url(backend.server.origin() + "/api/organization/memberApply/userApplyIntoOrg").header("token", "tok-applicant")
                .post(new FormBody.Builder().add("orgId", String.valueOf(admin.org.get("id"))).add("remarkName", "王五").add("idNo", "330102199001011234")
                        .add("phone", "13800000003").build()).build()).execute().close();
        RecyclerView tab = teacherShell.get().findViewById(R.id.rv_chat_record);
        // Waits for the first row's badge to read "1" and be on screen. isShown() is also false if
        // any ancestor view is hidden.
        Backend.idleUntil(() -> "1".equals(text(Mine.row(tab, 0), R.id.tv_no_read)) && Mine.row(tab, 0).findViewById(R.id.tv_no_read).isShown());
        teacherShell.destroy();
    }

    /**
     * True only when readBy is a Set holding the number as a Long. `userNo` is boxed to Long, so
     * an Integer 10001 in the set would not match.
     */
    private static boolean readBy(Map<String, Object> note, long userNo) {
        return note.get("readBy") instanceof Set && ((Set<?>) note.get("readBy")).contains(userNo);
    }

    @Test
    public void readTeamMessages() {
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "jiaoshi");
        // A team note sent now; the test checks only its text and its read mark.
        Map<String, Object> note = backend.server.db.insert("teamMessage", Json.map("orgid", me.org.get("id"), "pushflag", 30001,
                "msg", "本周五下午全员例会", "sendTime", System.currentTimeMillis()));
        ActivityController<TeacherMainActivity> shell = Mine.build(TeacherMainActivity.class, new Intent().putExtra("tag", "index"));
        Intent toMessages = openRow(shell, "星课团队");
        assertEquals(TeamMessageActivity.class.getName(), toMessages.getComponent().getClassName());
        ActivityController<TeamMessageActivity> controller = Mine.build(TeamMessageActivity.class, toMessages);
        RecyclerView rows = list(controller.get(), R.id.plmr_team_message);
        assertEquals("本周五下午全员例会", text(Mine.row(rows, 0), R.id.tv_team_message));
        // As with the assistant list, opening the team list marks the note read by this user.
        Backend.idleUntil(() -> readBy(note, 10001));
        controller.destroy();
        shell.destroy();
    }
}
