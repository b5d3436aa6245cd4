/*
 * Robolectric tests that drive the message screens against the in-memory server held by the
 * Backend rule. Each test first logs a user in with Mine.login and inserts message rows straight
 * into the server's database. It then opens screens with intents and clicks rows, buttons and
 * dialog actions. Finally it checks both the rendered texts and the fields the app changed. The
 * maps returned by the insert helpers are polled and asserted afterwards, so each test expects
 * them to reflect later server-side updates, such as messageStatus moving from 1 to 2 or 3.
 * Backend.idleUntil is used wherever the screens load or save asynchronously.
 */
package com.valrevo.edugroup.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.message.MessageActivity;
import com.valrevo.edugroup.activity.mine.MessageDetailsActivity;
import com.valrevo.edugroup.activity.mine.MessageInvAcceptActivity;
import com.valrevo.edugroup.activity.mine.MyMessageActivity;
import com.valrevo.edugroup.activity.registerandlogin.LoginActivity;
import com.valrevo.edugroup.server.Db;
import com.valrevo.edugroup.server.Json;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** System messages, a staff invitation letter, an organisation's bind request. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own Backend, and
     * every row here is inserted into and read back from its server's db.
     */
    @Rule
    public Backend backend = new Backend();

    /** The letter an organisation's staff invitation leaves for the user (staff part). */
    private Map<String, Object> invitation(Mine.Account to, Map<String, Object> from) {
        // The single offered post: its code is what acceptInvitation expects as the new member's
        // jobCode, and its roleName is what the list and details screens show after their fixed
        // prefixes.
        List<Map<String, Object>> posts = new ArrayList<>();
        posts.add(Json.map("id", "jiaoshi", "code", "jiaoshi", "roleName", "教师"));
        // messageStatus starts at 1; readInvitations waits for 2 once the details screen is shown,
        // and acceptInvitation expects 3 after accepting.
        return backend.server.db.insert("message", Json.map("messageType", "inv", "messageRecipient", to.user.get("id"),
                "messageSender", from.get("id"), "orgName", from.get("orgName"), "messageContent", "诚邀您加入我们",
                "extendStr", "教师", "posts", posts, "selectSource", "phone", "messageStatus", 1, "sendTime", System.currentTimeMillis()));
    }

    /** A request of another organisation to take the user's organisation as its branch (campus part). */
    private Map<String, Object> bindRequest(Mine.Account to, Map<String, Object> from) {
        // targetOrgId is the recipient's own organisation, the one asked to become the branch; the
        // bind tests later check that organisation's parentId.
        return backend.server.db.insert("message", Json.map("messageType", "bind", "messageRecipient", to.user.get("id"),
                "messageSender", from.get("id"), "targetOrgId", to.org.get("id"), "orgName", from.get("orgName"),
                "messageContent", "申请绑定贵校为分校", "messageStatus", 1, "sendTime", System.currentTimeMillis()));
    }

    /**
     * A second organisation, distinct from the one Mine.login creates, so that invitations and
     * bind requests come from outside the user's own organisation.
     */
    private Map<String, Object> otherOrg() {
        return backend.server.db.insert("org", Json.map("orgName", "星光艺校", "campusName", "总校", "onlineStatus", 1));
    }

    /** Row i of the first date section of the message list. */
    private static View message(MessageActivity screen, int i) {
        // The outer list has one row per date section, and each such row holds its own inner
        // rv_message list.
        RecyclerView groups = screen.findViewById(R.id.rv_after);
        // The adapter is set only after the list has loaded; laying out the list before that would
        // find no view holder.
        Backend.idleUntil(() -> groups.getAdapter() != null);
        // Only date section 0 is reached, which is enough because each test inserts a single
        // message sent now.
        return Mine.row(Mine.row(groups, 0).findViewById(R.id.rv_message), i);
    }

    @Test
    public void readInvitations() {
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        Map<String, Object> letter = invitation(me, otherOrg());
        // The unread counts arrive as extras, here 1 invitation and 0 bind requests; a zero count
        // must hide the bind badge.
        MyMessageActivity mine = Mine.open(MyMessageActivity.class, new Intent().putExtra("inv", 1).putExtra("bind", 0));
        assertEquals("1", Mine.text(mine, R.id.tv_job_number));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_bind_number).getVisibility());
        mine.findViewById(R.id.rl_job_inv_layout).performClick();
        Intent next = Mine.started();
        // Position 0 selects the invitation page of MessageActivity; the bind tests open position
        // 1 directly.
        assertEquals(0, next.getIntExtra("position", -1));

        MessageActivity list = Mine.open(MessageActivity.class, next);
        View row = message(list, 0);
        assertEquals("星光艺校", ((android.widget.TextView) row.findViewById(R.id.tv_inv_name)).getText().toString());
        assertEquals("职务邀请:教师", ((android.widget.TextView) row.findViewById(R.id.tv_inv_des)).getText().toString());
        row.findViewById(R.id.message_layout_item).performClick();
        MessageDetailsActivity details = Mine.open(MessageDetailsActivity.class, Mine.started());
        assertEquals("邀请岗位:教师", Mine.text(details, R.id.tv_message_job));
        // Showing the details marks the letter read, taking its status from 1 to 2; this happens
        // after the screen's own request, hence the wait.
        Backend.idleUntil(() -> Db.same(letter.get("messageStatus"), 2));
    }

    @Test
    public void acceptInvitation() {
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        Map<String, Object> school = otherOrg();
        Map<String, Object> letter = invitation(me, school);
        MessageInvAcceptActivity screen = Mine.open(MessageInvAcceptActivity.class, new Intent().putExtra("id", String.valueOf(letter.get("id"))));
        // The first click, with every field empty, must be refused with the empty-name toast.
        screen.findViewById(R.id.btn_inv_accept).performClick();
        assertEquals("姓名不能为空", Mine.toast());
        Mine.type(screen, R.id.et_inv_name, "王小明");
        Mine.type(screen, R.id.et_inv_number, "330102199001011234");
        Mine.type(screen, R.id.et_inv_phone, "13800000001");
        screen.findViewById(R.id.btn_inv_accept).performClick();
        // The screen finishes only after the accept succeeds, so the database checks below come
        // after it.
        Backend.idleUntil(screen::isFinishing);
        // The new member row is found by the inviting organisation's id and must carry the post
        // code offered in the letter.
        Map<String, Object> member = backend.server.db.find("member", "orgId", school.get("id"));
        assertEquals(me.user.get("id"), member.get("userId"));
        assertEquals("王小明", member.get("realName"));
        assertEquals("jiaoshi", member.get("jobCode"));
        // Status 3 marks the letter accepted, compared with 2 for merely read.
        assertEquals(3, letter.get("messageStatus"));
        assertEquals("已接受邀请", Mine.toast());
    }

    @Test
    public void acceptBindRequestAndLogInAgain() {
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        Map<String, Object> head = otherOrg();
        Map<String, Object> request = bindRequest(me, head);
        // Position 1 opens the bind request page, together with its title.
        MessageActivity screen = Mine.open(MessageActivity.class, new Intent().putExtra("position", 1).putExtra("title", "分校绑定"));
        View row = message(screen, 0);
        Backend.idleUntil(() -> Db.same(request.get("messageStatus"), 2)); // shown bind requests are marked read
        row.findViewById(R.id.btn_message_accept).performClick();
        // Accepting is not sent at once; a confirmation dialog must be answered first.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Mine.texts(ask).contains("确定接受绑定申请吗"));
        ask.findViewById(R.id.tv_dialog_sure).performClick();
        // peek waits for the queued start without consuming it, so started() on the next line
        // still returns it.
        Backend.idleUntil(() -> Mine.peek() != null);
        assertEquals(LoginActivity.class.getName(), Mine.started().getComponent().getClassName());
        assertEquals("绑定成功,请重新登录", Mine.toast());
        // The user's own organisation now has the requesting organisation as its parent.
        assertEquals(head.get("id"), me.org.get("parentId"));
        assertEquals("agree", request.get("handleResult"));
    }

    @Test
    public void rejectBindRequest() {
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        Map<String, Object> request = bindRequest(me, otherOrg());
        MessageActivity screen = Mine.open(MessageActivity.class, new Intent().putExtra("position", 1).putExtra("title", "分校绑定"));
        message(screen, 0).findViewById(R.id.btn_message_refuse).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
        Backend.idleUntil(() -> "reject".equals(request.get("handleResult")));
        // The row is fetched again on each poll because the list may rebind once the status
        // changes.
        Backend.idleUntil(() -> "已拒绝".equals(((android.widget.TextView) message(screen, 0).findViewById(R.id.tv_message_status)).getText().toString()));
        // Refusing must leave the user's organisation without a parent.
        assertTrue(me.org.get("parentId") == null);
    }
}
