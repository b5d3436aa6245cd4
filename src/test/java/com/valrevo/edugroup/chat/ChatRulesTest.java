package com.valrevo.edugroup.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.chat.servicechat.ServiceChatActivity;
import com.valrevo.edugroup.activity.registerandlogin.LoginActivity;
import com.valrevo.edugroup.activity.service.ChatRecordActivity;
import com.valrevo.edugroup.activity.service.ManagerChatListActivity;
import com.valrevo.edugroup.activity.service.ServiceDetailActivity;
import com.valrevo.edugroup.activity.service.ServiceMainActivity;
import com.valrevo.edugroup.activity.service.ServiceManagerActivity;
import com.valrevo.edugroup.bean.chat.litepal.ChatListDb;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.server.Json;
import com.valrevo.edugroup.widget.chataudiomanager.AudioPlayerManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The rules the chat rests on: handshake, kick-out, failed login, server errors, server notices. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {
    /**
     * The rule's backend is created with the test instance, so it already exists when setUp hands
     * it to Kefu to seed its rows.
     */
    @Rule
    public Backend backend = new Backend();
    private Kefu kefu;

    @Before
    public void setUp() {
        kefu = new Kefu(backend);
    }

    @After
    public void tearDown() {
        // close destroys the started activities newest first and then disconnects, so neither this
        // test's subscribers nor its socket react during the next test.
        kefu.close();
    }

    private ServiceMainActivity shell() {
        // kefu.start runs setup, so the shell is created, started and resumed, and opening it
        // makes the app connect and log in by itself.
        return kefu.start(Robolectric.buildActivity(ServiceMainActivity.class, new Intent().putExtra("tag", "index")));
    }

    private List<Object> receivedCodes() {
        List<Object> codes = new ArrayList<>();
        // The lock is taken so the copy is consistent with writers that hold the same lock on the
        // received list.
        synchronized (backend.chat.received) {
            for (Map<String, Object> m : backend.chat.received) {
                // submsgcode is read as any Number and normalised to int, so the boxed Integer
                // equals int literals in assertions; for example, assertEquals(100201,
                // codes.get(0)) boxes 100201 to Integer.
                codes.add(((Number) m.get("submsgcode")).intValue());
            }
        }
        return codes;
    }

    @Test
    public void firstConnectAsksForAnAddressThenReconnectsThereAndLogsIn() {
        kefu.connect();
        // Waits for both sides: the app has set its receive flag, and the server has seen code
        // 300406, so the whole handshake is over before the order is checked.
        Backend.idleUntil(() -> Kefu.prefs().getBoolean("isReceiveMessages", false) && receivedCodes().contains(300406));
        List<Object> codes = receivedCodes();
        // The first message the app sends must be 100201 and the second 100301, the
        // ask-then-log-in order the test name describes.
        assertEquals(100201, codes.get(0));
        assertEquals(100301, codes.get(1));
        assertTrue(Kefu.prefs().getBoolean("newIpOk", false));
        assertEquals("127.0.0.1", Kefu.prefs().getString("chatIp", null));
        assertEquals(Integer.parseInt(backend.chat.address().split(":")[1]), Kefu.prefs().getInt("chatPort", 0));
        assertEquals(0, Kefu.prefs().getInt("chatUserState", -1));
    }

    @Test
    public void loginElsewhereLogsOutToTheLoginScreen() {
        kefu.connect();
        // The server pushes the notice to the agent's number, and the app must react by clearing
        // its stored token, which the next wait polls for.
        backend.chat.push(kefu.agentNo, Json.map("msgcode", 1003, "submsgcode", 100302, "state", 1));
        Backend.idleUntil(() -> Kefu.prefs().getString("token", null) == null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Masking the flags with FLAG_ACTIVITY_NEW_TASK checks that this one bit is set, whatever
        // other flags the intent carries.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("账号在其他地方登录", Kefu.toast());
        // Clearing the session is not enough: the socket must be closed too.
        Backend.idleUntil(() -> !NettyClient.getInstance().isConnected());
    }

    @Test
    public void anExpiredTokenIsRefusedAndTheConnectionDropped() {
        // Deleting every session row makes the stored token unknown to the server, so the login
        // the shell sends when it opens is refused.
        kefu.db.delete("session", s -> true);
        shell();
        // Waiting for the login code first keeps the disconnect check below from passing merely
        // because no connection had been made yet.
        Backend.idleUntil(() -> receivedCodes().contains(100301));
        Backend.idleUntil(() -> !NettyClient.getInstance().isConnected());
        assertEquals(0, backend.chat.online(kefu.agentNo));
        assertFalse(Kefu.prefs().getBoolean("isReceiveMessages", false));
    }

    @Test
    public void endingAConversationTheServerAlreadyEndedShowsItsMessage() {
        kefu.customerSays("在吗");
        ServiceMainActivity shell = shell();
        RecyclerView list = shell.findViewById(R.id.rv_chat_record);
        Backend.idleUntil(() -> Kefu.shows(shell, "李妈妈"));
        // Marking the server's conversation inactive after the row is shown makes the app's end
        // request hit an already ended conversation.
        kefu.rows("conversation", "client", kefu.customerNo).get(0).put("active", false);

        Backend.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // A long click opens the item menu, the stop option opens a confirm dialog, and OK sends
        // the end request; each getLatestDialog picks the dialog that was just shown.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_manager_service_item).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_stop_chat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Backend.idleUntil(() -> "会话不存在或已结束".equals(Kefu.toast()));
        // The row stays because the server refused to end the conversation.
        assertTrue(Kefu.shows(shell, "李妈妈"));
    }

    @Test
    public void aNewCustomerWhileTheListIsOpenAddsARowWithNameAndUnreadCount() {
        ServiceMainActivity shell = shell();
        // The wait for an online agent and a hidden network warning makes both messages arrive
        // over a live connection while the list is open, not as history at load.
        Backend.idleUntil(() -> backend.chat.online(kefu.agentNo) > 0);
        Backend.idleUntil(() -> ((TextView) shell.findViewById(R.id.tv_net_state)).getVisibility() != View.VISIBLE);
        kefu.customerSays("你们几点下课");
        kefu.customerSays("我在门口等");
        Backend.idleUntil(() -> Kefu.shows(shell, "李妈妈") && Kefu.shows(shell, "我在门口等"));
        RecyclerView list = shell.findViewById(R.id.rv_chat_record);
        // Two messages from one new customer must give a single row whose unread badge reads "2".
        Backend.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && "2".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_no_read)).getText().toString()));
    }

    @Test
    public void aMessageForAnotherConversationWhileAChatIsOpenKeepsItsUnreadCount() {
        kefu.colleagueMember.put("receptionState", 2);
        // A second customer with its own interaction number gets its own conversation, separate
        // from the first.
        Map<String, Object> other = kefu.db.insert("user", Json.map("account", "13900000002", "nickName", "王爸爸", "interactionNumber", 990002L));
        kefu.customerSays("在吗");
        backend.chat.customerSends(other, String.valueOf(kefu.org.get("id")), 1, "你好");
        kefu.connect();
        String otherId = String.valueOf(kefu.rows("conversation", "client", 990002L).get(0).get("id"));
        // Waits until the other conversation is in the local list, so its unread count already
        // holds the first message.
        Backend.idleUntil(() -> !LitePal.where("conversationId=?", otherId).find(ChatListDb.class).isEmpty());
        // The conversation id is cast to long because the chat reads it as a long extra.
        kefu.start(Robolectric.buildActivity(ServiceChatActivity.class, new Intent().putExtra("customerNo", kefu.customerNo)
                .putExtra("conversationid", (long) kefu.rows("conversation", "client", kefu.customerNo).get(0).get("id"))));
        backend.chat.customerSends(other, String.valueOf(kefu.org.get("id")), 1, "请回复");
        // Once the row shows the newest text, its unread count must be 2, one per message, so the
        // chat open for another conversation did not reset it.
        Backend.idleUntil(() -> "请回复".equals(LitePal.where("conversationId=?", otherId).find(ChatListDb.class).get(0).getLastMessage()));
        assertEquals(2, LitePal.where("conversationId=?", otherId).find(ChatListDb.class).get(0).getUnreadCount());
    }

    @Test
    public void removingAnAgentTellsTheirAppWhichDropsItsConversations() {
        kefu.customerSays("在吗");
        ServiceMainActivity shell = shell();
        Backend.idleUntil(() -> Kefu.shows(shell, "李妈妈"));
        ServiceManagerActivity agents = kefu.start(Robolectric.buildActivity(ServiceManagerActivity.class,
                new Intent().putExtra("tag", "index").putExtra("schoolId", String.valueOf(kefu.org.get("id")))));
        Backend.idleUntil(() -> Kefu.shows(agents, "小美"));
        RecyclerView list = agents.findViewById(R.id.rv_service_manager);
        // Scans the laid-out rows for the agent's nickname and clicks that row, which starts the
        // detail screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if ("小美".equals(((TextView) item.findViewById(R.id.tv_nickname)).getText().toString())) {
                item.findViewById(R.id.rl_service_manager).performClick();
            }
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The recorded intent is started through the fixture, so close also destroys the detail
        // screen.
        ServiceDetailActivity detail = kefu.start(Robolectric.buildActivity(ServiceDetailActivity.class, intent));
        assertTrue(Kefu.shows(detail, "王美"));
        detail.findViewById(R.id.tv_remove_service).performClick();
        // The server first clears the member's flag; the app, once told, clears its own flag and
        // deletes every local conversation row for its user number.
        Backend.idleUntil(() -> Boolean.FALSE.equals(kefu.agentMember.get("receiveMessages")));
        Backend.idleUntil(() -> !Kefu.prefs().getBoolean("isReceiveMessages", true)
                && LitePal.where("userNo=?", String.valueOf(kefu.agentNo)).find(ChatListDb.class).isEmpty());
        Backend.idleUntil(detail::isFinishing);
        assertEquals("移除成功", Kefu.toast());
    }

    @Test
    public void aPushedConversationOpensWhenTheConversationListLoads() {
        kefu.customerSays("在吗");
        kefu.connect();
        String id = String.valueOf(kefu.rows("conversation", "client", kefu.customerNo).get(0).get("id"));
        Backend.idleUntil(() -> !LitePal.where("conversationId=?", id).find(ChatListDb.class).isEmpty());
        // commit rather than apply writes the id before the list activity reads it during startup.
        Kefu.prefs().edit().putString("pushConversationId", id).commit();
        kefu.start(Robolectric.buildActivity(ManagerChatListActivity.class));
        // Waits until the list has started some activity, then checks that it is the chat for that
        // customer.
        Backend.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServiceChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(kefu.customerNo, chat.getLongExtra("customerNo", 0));
    }

    @Test
    public void aVoiceMessagePlayedAfterAnotherWasPausedPausesOnItsNextTap() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every player created is recorded; the loop checks only the first one created after
        // release, so all four taps must act on that one player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Releasing the manager's player first makes the player created in this test the first one
        // recorded.
        AudioPlayerManager.release();
        for (String voice : new String[] {"https://edugroup-chat.localhost/voice/1.amr", "https://edugroup-chat.localhost/voice/2.amr"}) {
            // Each source gets a 600-second duration and no preparation delay, so playback cannot
            // end by itself between taps.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(600_000, 0));
            // Each source is sent as a type 2 message whose content is the source itself.
            backend.chat.customerSends(kefu.customer, String.valueOf(kefu.org.get("id")), 2, voice);
        }
        kefu.connect();
        ChatRecordActivity records = kefu.start(Robolectric.buildActivity(ChatRecordActivity.class, new Intent()
                .putExtra("conversationid", (long) kefu.rows("conversation", "client", kefu.customerNo).get(0).get("id"))));
        RecyclerView list = ((PullLoadMoreRecyclerView) records.findViewById(R.id.rv_chat_record_all)).getRecyclerView();
        // play the first, pause it, play the second, pause it
        for (int tap = 0; tap < 4; tap++) {
            // tap / 2 sends taps 0 and 1 to row 0, and taps 2 and 3 to row 1.
            int position = tap / 2;
            Backend.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
            list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_voice_left).performClick();
            // Even taps must start playback and odd taps must pause it: tap 2 plays the second
            // message after the first was paused, and tap 3 must pause it again.
            assertEquals("tap " + tap, tap % 2 == 0, players.get(0).isPlaying());
        }
    }
}
