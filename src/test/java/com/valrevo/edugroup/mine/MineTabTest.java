/*
 * Drives the main screen opened on its mine tab for a logged-in user with one unread invitation.
 * It waits for the asynchronously loaded profile and organisation fields. Next it inserts a bought
 * service period and its payment into the backend and cycles the activity through pause and resume
 * so that the tab reloads. Last, it clicks the messages entry and the hotline and checks the
 * intents they start.
 */
package com.valrevo.edugroup.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.main.MainActivity;
import com.valrevo.edugroup.activity.mine.MyMessageActivity;
import com.valrevo.edugroup.server.Json;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The MINE tab's profile summary, organisation, service state and unread count; the hotline. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void profileSummaryAndMessages() {
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        // a staff invitation of another organisation is waiting
        backend.server.db.insert("message", Json.map("messageType", "inv", "messageRecipient", me.user.get("id"), "messageSender", me.org.get("id"),
                "messageStatus", 1, "sendTime", System.currentTimeMillis()));
        // The controller is kept so that the activity can be paused and resumed later; the "tag"
        // extra selects the mine tab.
        ActivityController<MainActivity> controller = Mine.build(MainActivity.class, new Intent().putExtra("tag", "mine"));
        Activity shell = controller.get();
        Backend.idleUntil(() -> "小王".equals(Mine.text(shell, R.id.tv_mine_staff_name)));
        assertEquals("互动号:10001", Mine.text(shell, R.id.tv_mine_staff_interaction));
        // This is the roleName of the "guanliyuan" post that Mine.login writes into the member
        // row.
        assertEquals("管理员", Mine.text(shell, R.id.tv_mine_job_info_item_name));
        Backend.idleUntil(() -> "小王的机构".equals(Mine.text(shell, R.id.tv_mine_org_name)));
        assertEquals("未开通服务", Mine.text(shell, R.id.tv_mine_service_info_item_name));
        // a year of service time is bought and the provider confirms the payment; back on the tab it shows as opened
        Map<String, Object> year = backend.server.db.insert("timeRecord", Json.map("orgId", me.org.get("id"), "timeUnit", "year", "duration", "1"));
        backend.server.db.insert("platformPay", Json.map("orgId", me.org.get("id"), "businessType", "org_time_limit", "recordId", year.get("id"),
                "paidAt", "2026-02-01 09:00:00"));
        // The new rows only show up if the tab reloads on resume; without this cycle the service
        // label would stay unchanged.
        controller.pause().resume();
        Backend.idleUntil(() -> "已开通服务".equals(Mine.text(shell, R.id.tv_mine_service_info_item_name)));
        // The count is 1, from the single inserted message whose status is still 1.
        Backend.idleUntil(() -> "1".equals(Mine.text(shell, R.id.tv_message_number)));

        shell.findViewById(R.id.rl_mine_my_msg_item).performClick();
        Intent messages = Mine.started();
        assertEquals(MyMessageActivity.class.getName(), messages.getComponent().getClassName());
        // The unread invitation count is handed on as the "inv" extra, which MyMessageActivity
        // displays.
        assertEquals(1, messages.getIntExtra("inv", 0));

        shell.findViewById(R.id.rl_mine_customer).performClick();
        Intent dial = Mine.started();
        // Only the dial intent and its tel: URI are checked; the test dials nothing.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getDataString());
    }
}
