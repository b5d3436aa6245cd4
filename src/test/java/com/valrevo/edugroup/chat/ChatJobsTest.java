/*
 * Drives the customer-service screens under Robolectric against a fresh Backend per test, with one
 * test per job. Each test seeds data through Kefu, starts an activity, clicks its views, and then
 * waits through Backend.idleUntil until the backend's rows or the visible screen show the result.
 * The setUp and tearDown pair gives every test its own Kefu on the rule's Backend. The helpers
 * re-read the customer's conversation row, wait for a RecyclerView item to be bound, follow the
 * activity the app launched next, and open the chat screen with the extras it reads.
 */
package com.valrevo.edugroup.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.chat.servicechat.ServiceChatActivity;
import com.valrevo.edugroup.activity.service.AddServiceActivity;
import com.valrevo.edugroup.activity.service.ChatRecordActivity;
import com.valrevo.edugroup.activity.service.CustomerDetailActivity;
import com.valrevo.edugroup.activity.service.CustomerFocusOnStudentActivity;
import com.valrevo.edugroup.activity.service.CustomerManagerActivity;
import com.valrevo.edugroup.activity.service.HistoryRecordActivity;
import com.valrevo.edugroup.activity.service.ManagerChatListActivity;
import com.valrevo.edugroup.activity.service.PersonalChatMessageActivity;
import com.valrevo.edugroup.activity.service.SearchChatRecordActivity;
import com.valrevo.edugroup.activity.service.ServiceMainActivity;
import com.valrevo.edugroup.activity.service.ServiceManagerActivity;
import com.valrevo.edugroup.activity.service.ServiceMessageNoticeActivity;
import com.valrevo.edugroup.activity.service.ServiceQuickLanguageActivity;
import com.valrevo.edugroup.activity.service.ServiceQuickLanguageEditActivity;
import com.valrevo.edugroup.server.Json;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** One test per customer-service job, through the screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * A JUnit rule wraps the Before and After methods, so this Backend exists before setUp builds
     * Kefu on it.
     */
    @Rule
    public Backend backend = new Backend();
    /**
     * Shared fixture for all tests, supplying customer, agent and colleague numbers, the database,
     * prefs and activity starting.
     */
    private Kefu kefu;

    @Before
    public void setUp() {
        // A new Kefu per test keeps seeded messages and rows from leaking into the next test.
        kefu = new Kefu(backend);
    }

    @After
    public void tearDown() {
        // Paired with setUp, so each Kefu is closed before the next test builds its own.
        kefu.close();
    }

    /**
     * Re-queries on every call, so lambdas passed to idleUntil see the latest column values;
     * get(0) throws when no conversation row exists yet, so callers first have the customer send a
     * message.
     */
    private Map<String, Object> conversation() {
        return kefu.rows("conversation", "client", kefu.customerNo).get(0);
    }

    /**
     * RecyclerView binds holders during layout, so the holder for a position can be null until the
     * loop settles; waiting first avoids a NullPointerException on itemView.
     */
    private static View row(RecyclerView list, int position, int id) {
        Backend.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Pops the one intent the app most recently queued, checks that it targets the expected class,
     * and builds that activity from the same intent so its extras arrive. Each call consumes one
     * intent, so calls must follow the order of the launches.
     */
    private static <T extends Activity> T next(Kefu kefu, Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return kefu.start(Robolectric.buildActivity(type, intent));
    }

    /**
     * Builds the intent the way the app would, with the extras the chat screen reads.
     */
    private ServiceChatActivity openChat() {
        Map<String, Object> c = conversation();
        // The (long) cast unboxes a Long from the row; a row value of another boxed type would
        // throw ClassCastException here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceChatActivity.class)
                .putExtra("customerNo", kefu.customerNo).putExtra("conversationid", (long) c.get("id"))
                .putExtra("customerPortrait", (String) null).putExtra("customerName", "李妈妈");
        return kefu.start(Robolectric.buildActivity(ServiceChatActivity.class, intent));
    }

    // the KEFU shell's message tab lists my conversations; pin one, then end it
    @Test
    public void conversationList_pinAndEnd() {
        // Seeded before the shell starts, so the first load of the list already holds this
        // conversation.
        kefu.customerSays("请问周末有书法课吗");
        // The tag extra "index" opens the shell on the tab that holds the conversation list.
        ServiceMainActivity shell = kefu.start(Robolectric.buildActivity(ServiceMainActivity.class, new Intent().putExtra("tag", "index")));
        RecyclerView list = shell.findViewById(R.id.rv_chat_record);
        Backend.idleUntil(() -> Kefu.shows(shell, "李妈妈") && Kefu.shows(shell, "请问周末有书法课吗"));

        // A long press on the row opens the action dialog whose "to top" entry pins the
        // conversation.
        row(list, 0, R.id.rl_manager_service_item).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_to_top).performClick();
        // The database flag and the redrawn pin tag are awaited separately, because the row
        // updates before the list rebinds.
        Backend.idleUntil(() -> Integer.valueOf(1).equals(conversation().get("top")));
        Backend.idleUntil(() -> row(list, 0, R.id.iv_manager_service_top_tag).getVisibility() == View.VISIBLE);

        row(list, 0, R.id.rl_manager_service_item).performLongClick();
        // Ending takes two dialogs: the action dialog, then a confirmation, which is why
        // getLatestDialog is read again after the first click.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_stop_chat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Backend.idleUntil(() -> Boolean.FALSE.equals(conversation().get("active")));
        // An ended conversation must leave the list, not just change its flag.
        Backend.idleUntil(() -> !Kefu.shows(shell, "李妈妈"));
    }

    // open a conversation, read the customer's message, answer it with a text and a picture, get the next one
    // (on a phone-sized screen: the chat list fills what the open "more" panel, sized as a keyboard, leaves)
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void chatWithCustomer_readReplyAndReceive() throws Exception {
        kefu.customerSays("你好，想咨询钢琴课");
        // Connecting after seeding means the opened chat must load the earlier message rather than
        // receive it live.
        kefu.connect();
        ServiceChatActivity chat = openChat();
        Backend.idleUntil(() -> Kefu.shows(chat, "你好，想咨询钢琴课"));
        // Opening the conversation is expected to reset its unread count on the server.
        Backend.idleUntil(() -> Integer.valueOf(0).equals(conversation().get("unreadcount")));

        ((EditText) chat.findViewById(R.id.et_content)).setText("周六上午九点有课");
        chat.findViewById(R.id.tv_send_content).performClick();
        // Long.valueOf makes the comparison match boxed Long columns, since Integer.equals(Long)
        // is always false; the row must name this agent as sender and the customer as recipient.
        Backend.idleUntil(() -> !kefu.db.where("chatMessage", m -> "周六上午九点有课".equals(m.get("msg"))
                && Long.valueOf(kefu.agentNo).equals(m.get("fromuser")) && Long.valueOf(kefu.customerNo).equals(m.get("touser"))).isEmpty());
        Backend.idleUntil(() -> Kefu.shows(chat, "周六上午九点有课"));
        // my own message stands at the list's right edge, its avatar outermost
        RecyclerView list = ((PullLoadMoreRecyclerView) chat.findViewById(R.id.rv_list_content)).getRecyclerView();
        // Position 1 because the customer's earlier message holds position 0.
        View mine = row(list, 1, R.id.rl_chat_right);
        assertEquals("周六上午九点有课", ((TextView) mine.findViewById(R.id.tv_content_right_string)).getText().toString());
        View avatar = mine.findViewById(R.id.civ_portrait_right);
        int[] at = new int[2];
        avatar.getLocationInWindow(at);
        int[] edge = new int[2];
        list.getLocationInWindow(edge);
        // The avatar's right edge must meet the list's right edge; on this 360dp xhdpi screen, for
        // example, a list at x=0 and 720 px wide with an 80 px avatar puts the avatar at x=640.
        assertEquals(edge[0] + list.getWidth(), at[0] + avatar.getWidth());

        // a picture goes up to OSS; its message carries the object's address
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Writes a real 40x30 PNG into the public pictures folder, so the picker has an image to
        // return.
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "timetable.png"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.findViewById(R.id.iv_add).performClick();
        chat.findViewById(R.id.tv_picture).performClick();
        // The "more" panel's picture entry shows an alert dialog; item 0 is the choice this test
        // relies on to send the stored picture.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The test treats msgtype 3 as the picture message whose text is the uploaded object's
        // address.
        Backend.idleUntil(() -> !kefu.db.where("chatMessage", m -> Integer.valueOf(3).equals(m.get("msgtype"))).isEmpty());
        String address = (String) kefu.db.where("chatMessage", m -> Integer.valueOf(3).equals(m.get("msgtype"))).get(0).get("msg");
        // The address doubles as the failure message, and the OSS fake must hold an object under
        // it.
        assertNotNull(address, backend.oss.object(address));

        // Arrives after the screen is open, so it has to be pushed live.
        kefu.customerSays("好的，谢谢");
        Backend.idleUntil(() -> Kefu.shows(chat, "好的，谢谢"));
    }

    // a customer's message that arrives while I type leaves my unsent reply in the box
    @Test
    public void aDraftOutlivesAnArrivingMessage() {
        kefu.customerSays("你好");
        kefu.connect();
        ServiceChatActivity chat = openChat();
        Backend.idleUntil(() -> Kefu.shows(chat, "你好"));
        EditText box = chat.findViewById(R.id.et_content);
        // The draft is typed before the new message arrives, so the refresh of the list runs while
        // the box holds text.
        box.setText("周六上午");
        kefu.customerSays("在吗");
        Backend.idleUntil(() -> Kefu.shows(chat, "在吗"));
        // Compared as a String, because getText returns an Editable.
        assertEquals("周六上午", box.getText().toString());
    }

    // hand the conversation to a colleague from the chat screen
    @Test
    public void transferConversation() {
        kefu.customerSays("我要退课");
        kefu.connect();
        ServiceChatActivity chat = openChat();
        // The transfer button launches the agent picker, which next() then follows.
        chat.findViewById(R.id.tv_transfer).performClick();
        ServiceManagerActivity agents = next(kefu, ServiceManagerActivity.class);
        RecyclerView list = agents.findViewById(R.id.rv_service_manager);
        Backend.idleUntil(() -> Kefu.shows(agents, "阿杰"));
        // The current agent's own name must not be offered as a target.
        assertFalse("no transfer to oneself", Kefu.shows(agents, "小美"));

        row(list, 0, R.id.rl_service_manager).performClick();
        // Picking a colleague asks for confirmation before the transfer is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The conversation's customerservice column must now hold the colleague's number.
        Backend.idleUntil(() -> Long.valueOf(kefu.colleagueNo).equals(conversation().get("customerservice")));
        Backend.idleUntil(agents::isFinishing);
        // Checked last, once the picker has finished, so the toast shown on success is the one
        // read.
        assertEquals("转接成功", Kefu.toast());
    }

    // an administrator lists the agents and adds a teacher as an agent
    @Test
    public void manageAgents_add() {
        // commit writes synchronously, so the job code is stored before the activity reads prefs
        // in onCreate.
        Kefu.prefs().edit().putString("jobCode", "xitongguanliyuan").commit();
        kefu.connect();
        ServiceManagerActivity agents = kefu.start(Robolectric.buildActivity(ServiceManagerActivity.class,
                new Intent().putExtra("tag", "index").putExtra("schoolId", String.valueOf(kefu.org.get("id")))));
        Backend.idleUntil(() -> Kefu.shows(agents, "小美") && Kefu.shows(agents, "阿杰"));

        agents.findViewById(R.id.tv_complete).performClick();
        // The tv_complete button opens a popup rather than a screen, so its content view is
        // searched for the add entry.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_service_add).performClick();
        AddServiceActivity add = next(kefu, AddServiceActivity.class);
        Backend.idleUntil(() -> Kefu.shows(add, "陈老师"));
        // Selects the first staff row, then tv_complete submits the selection.
        row(add.findViewById(R.id.rv_add_or_remove_service), 0, R.id.rl_staff_item).performClick();
        add.findViewById(R.id.tv_complete).performClick();
        // Adding an agent is expected to set receiveMessages on the teacher's membership row.
        Backend.idleUntil(() -> Boolean.TRUE.equals(kefu.teacherMember.get("receiveMessages")));
        Backend.idleUntil(add::isFinishing);
        assertEquals("添加成功", Kefu.toast());
    }

    // the customer list shows who wrote to the organisation
    @Test
    public void customerList() {
        kefu.customerSays("在吗");
        kefu.connect();
        CustomerManagerActivity customers = kefu.start(Robolectric.buildActivity(CustomerManagerActivity.class));
        Backend.idleUntil(() -> Kefu.shows(customers, "李妈妈"));
    }

    // a customer's profile and the students they follow
    @Test
    public void customerProfileAndFollowedStudents() {
        kefu.customerSays("在吗");
        // One student linked to both the organisation and the customer, so the followed-student
        // count below should read "1".
        kefu.db.insert("student", Json.map("orgId", kefu.org.get("id"), "userId", kefu.customer.get("id"), "realName", "李小花"));
        kefu.connect();
        Map<String, Object> c = conversation();
        CustomerDetailActivity detail = kefu.start(Robolectric.buildActivity(CustomerDetailActivity.class, new Intent()
                .putExtra("customerNo", kefu.customerNo).putExtra("clientId", String.valueOf(kefu.customer.get("id")))
                .putExtra("tag", "customerManager").putExtra("conversationid", (long) c.get("id"))));
        Backend.idleUntil(() -> Kefu.shows(detail, "李妈妈") && Kefu.shows(detail, "杭州市"));
        // The count view is read as text, so "1" is compared as a String.
        Backend.idleUntil(() -> "1".equals(((android.widget.TextView) detail.findViewById(R.id.tv_focus_on_student)).getText().toString()));

        detail.findViewById(R.id.rl_focus_on_student).performClick();
        // Tapping the count row opens the followed-students list.
        CustomerFocusOnStudentActivity students = next(kefu, CustomerFocusOnStudentActivity.class);
        Backend.idleUntil(() -> Kefu.shows(students, "李小花"));
    }

    // a conversation's records, all of them, then the goods tab
    @Test
    public void conversationRecords() {
        kefu.customerSays("第一条消息");
        kefu.customerSays("第二条消息");
        kefu.connect();
        ChatRecordActivity records = kefu.start(Robolectric.buildActivity(ChatRecordActivity.class, new Intent()
                .putExtra("conversationid", (long) conversation().get("id")).putExtra("nickName", "李妈妈")));
        PullLoadMoreRecyclerView list = records.findViewById(R.id.rv_chat_record_all);
        Backend.idleUntil(() -> Kefu.shows(records, "第二条消息"));
        // The newest message shows first; scrolling to position 0 must bring the older one into
        // view.
        list.getRecyclerView().scrollToPosition(0);
        Backend.idleUntil(() -> Kefu.shows(records, "第一条消息"));
        records.findViewById(R.id.tv_goods).performClick();
        // The goods tab must show its empty text and drop the message rows.
        Backend.idleUntil(() -> Kefu.shows(records, "暂无商品记录") && !Kefu.shows(records, "第一条消息"));
    }

    // search a conversation's records, then search again and scroll before the new hits arrive
    @Test
    public void searchRecordsTwice() {
        // Fifteen matching messages give the list enough rows for the scroll below to move.
        for (int i = 1; i <= 15; i++) {
            kefu.customerSays("钢琴课第" + i + "节");
        }
        kefu.connect();
        SearchChatRecordActivity search = kefu.start(Robolectric.buildActivity(SearchChatRecordActivity.class, new Intent()
                .putExtra("conversationid", (long) conversation().get("id")).putExtra("nickName", "李妈妈")));
        EditText keyword = search.findViewById(R.id.et_search_course);
        keyword.setText("钢琴");
        search.findViewById(R.id.tv_search_course).performClick();
        Backend.idleUntil(() -> Kefu.shows(search, "钢琴课第"));
        keyword.setText("书法");
        search.findViewById(R.id.tv_search_course).performClick();
        ((PullLoadMoreRecyclerView) search.findViewById(R.id.rv_search_record)).getRecyclerView().scrollBy(0, 2000);
        // The second search has no hits, so the empty view must show and no earlier hit may
        // remain.
        Backend.idleUntil(() -> search.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE && !Kefu.shows(search, "钢琴课第"));
    }

    // search while the chat server can't be reached: the loading overlay goes and the retry shows
    @Test
    public void searchRecordsWithoutChatServer() {
        // With the chat server stopped and no connect call, the search request must fail.
        backend.chat.stop();
        SearchChatRecordActivity search = kefu.start(Robolectric.buildActivity(SearchChatRecordActivity.class, new Intent().putExtra("nickName", "李妈妈")));
        ((EditText) search.findViewById(R.id.et_search_course)).setText("钢琴");
        search.findViewById(R.id.tv_search_course).performClick();
        Backend.idleUntil(() -> search.findViewById(R.id.rl_get_net_again).getVisibility() == View.VISIBLE);
        // A failed search must hide the loading overlay, not leave it covering the retry view.
        assertEquals(View.GONE, search.findViewById(R.id.rl_loading_gray).getVisibility());
    }

    // history by customer, then one person's messages
    @Test
    public void historyByCustomer() {
        kefu.customerSays("想了解美术班");
        kefu.connect();
        HistoryRecordActivity history = kefu.start(Robolectric.buildActivity(HistoryRecordActivity.class));
        Backend.idleUntil(() -> Kefu.shows(history, "李妈妈"));
        // Tapping the first customer row opens that person's messages.
        row(history.findViewById(R.id.rv_customer), 0, R.id.rl_customer_manager).performClick();
        PersonalChatMessageActivity person = next(kefu, PersonalChatMessageActivity.class);
        Backend.idleUntil(() -> Kefu.shows(person, "想了解美术班"));
    }

    // add a quick phrase
    @Test
    public void quickPhrase_add() {
        kefu.connect();
        // The tag "mine" opens the shell on the tab holding the quick-phrase and notice entries.
        ServiceMainActivity shell = kefu.start(Robolectric.buildActivity(ServiceMainActivity.class, new Intent().putExtra("tag", "mine")));
        shell.findViewById(R.id.rl_mine_phrase_item).performClick();
        ServiceQuickLanguageActivity phrases = next(kefu, ServiceQuickLanguageActivity.class);
        phrases.findViewById(R.id.tv_complete).performClick();
        ServiceQuickLanguageEditActivity edit = next(kefu, ServiceQuickLanguageEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_quick_language)).setText("您好，请问有什么可以帮您？");
        edit.findViewById(R.id.tv_complete).performClick();
        // Exactly one phrase row must be saved, with the typed text.
        Backend.idleUntil(() -> kefu.db.table("phrase").size() == 1);
        assertEquals("您好，请问有什么可以帮您？", kefu.db.table("phrase").get(0).get("msg"));
        Backend.idleUntil(edit::isFinishing);
        // The list reloads on return, so the edit screen has to close before the new phrase can
        // show.
        kefu.backTo(phrases);
        Backend.idleUntil(() -> Kefu.shows(phrases, "您好，请问有什么可以帮您？"));
    }

    // set my online state to offline
    @Test
    public void onlineState_offline() {
        ServiceMainActivity shell = kefu.start(Robolectric.buildActivity(ServiceMainActivity.class, new Intent().putExtra("tag", "index")));
        // Waits until the chat server counts this agent as online, so the state change starts from
        // a connected session.
        Backend.idleUntil(() -> backend.chat.online(kefu.agentNo) > 0);
        shell.findViewById(R.id.civ_service_portrait).performClick();
        ManagerChatListActivity list = next(kefu, ManagerChatListActivity.class);
        list.findViewById(R.id.rl_service).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing offline in the popup must store receptionState 2 and show the offline notice in
        // the list.
        popup.getContentView().findViewById(R.id.rl_offline).performClick();
        Backend.idleUntil(() -> Integer.valueOf(2).equals(kefu.agentMember.get("receptionState")));
        Backend.idleUntil(() -> Kefu.shows(list, "当前处于离线状态，无法接收任何消息"));
    }

    // choose the reminder mode
    @Test
    public void reminderMode() {
        ServiceMainActivity shell = kefu.start(Robolectric.buildActivity(ServiceMainActivity.class, new Intent().putExtra("tag", "mine")));
        shell.findViewById(R.id.rl_mine_message_notice).performClick();
        ServiceMessageNoticeActivity notice = next(kefu, ServiceMessageNoticeActivity.class);
        // Choosing one mode shows its check mark and hides the other mode's mark.
        notice.findViewById(R.id.rl_just_get).performClick();
        assertEquals(View.VISIBLE, notice.findViewById(R.id.iv_just_get).getVisibility());
        assertTrue(notice.findViewById(R.id.iv_get_notice).getVisibility() != View.VISIBLE);
    }
}
