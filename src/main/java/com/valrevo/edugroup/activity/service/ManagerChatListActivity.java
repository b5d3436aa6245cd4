/*
 * Lists the current user's locally stored customer conversations for the organisation saved in
 * preferences, and lets the user open, pin or end them and switch their own availability. Outgoing
 * requests are JSON maps sent over the Netty connection. Answers arrive later as EventBus
 * MessageEvents in chatListData, which uses fields stored when the request was sent (pendingState,
 * topConversationId and topState, deleteSingle and deleteConversationId, msgFlag) to update
 * SharedPreferences or the LitePal tables. Most results end in loadChatList, which refills
 * chatList from the database; the adapter reads chatList directly, so it must be notified after
 * each change.
 */
package com.valrevo.edugroup.activity.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.chat.servicechat.ServiceChatActivity;
import com.valrevo.edugroup.bean.chat.BaseChatGetData;
import com.valrevo.edugroup.bean.chat.chatmessage.ChatInfo;
import com.valrevo.edugroup.bean.chat.chatmessageerror.ChatMessageError;
import com.valrevo.edugroup.bean.chat.litepal.ChatListDb;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.dialog.CommonDialog;
import com.valrevo.edugroup.dialog.chat.OperateChatListDialog;
import com.valrevo.edugroup.nettysocket.TcpSocket;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 类描述:管家/客服聊天列表页面
 */
public class ManagerChatListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Header and list views injected by ButterKnife. civ_service_portrait, iv_state_tag,
     * tv_service_name and tv_manager_service_notice are restyled by updateStateView on every
     * availability change.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.civ_service_portrait)
    CircleImageView civ_service_portrait;
    @BindView(R.id.iv_state_tag)
    ImageView iv_state_tag;
    @BindView(R.id.tv_service_name)
    TextView tv_service_name;
    @BindView(R.id.rl_service)
    RelativeLayout rl_service;
    @BindView(R.id.rv_service)
    RecyclerView rv_service;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.tv_manager_service_notice)
    TextView tv_manager_service_notice;
    /**
     * Connection banner. It is hidden while connected; otherwise it shows either a
     * network-unavailable text or a connecting text.
     */
    @BindView(R.id.tv_net_state)
    TextView tv_net_state;

    /**
     * Identity values read from SharedPreferences in initData. userNo and currentOrgId scope every
     * database query and delete here, and studentId, userNo and token go into each socket request.
     */
    private String nickname;
    private String portrait;
    private String currentOrgId;
    private String currentOrgPortrait;
    private long userNo;
    private String token;
    /**
     * Written only by sendStopConversation. A chatlisterror event is reported only when its
     * msgflag equals this value.
     */
    private String msgFlag;//会话结束的标识码
    private long topConversationId;//置顶的会话ID
    /**
     * Created in initData. It reads chatList by reference, and the code only clears and refills
     * that list, never replaces it.
     */
    private ManagerServiceAdapter serviceAdapter;
    private ArrayList<ChatListDb> chatList = new ArrayList<>();
    private int topState; //1：置顶 ,0：取消置顶
    private TcpSocket socket;
    private NettyClient connection;
    /**
     * Availability last read from preferences by updateStateView: 0, 1 or 2. showStatePopup uses
     * it to check the current choice and to skip a request for the state already held.
     */
    private int chatUserState;
    private String studentId;//userid
    /**
     * State asked for by the last sendOnlineState. It is written to preferences only when the
     * server confirms the change.
     */
    private int pendingState;
    /**
     * Pinned row found during the current loadChatList pass; reset at the start of each pass.
     */
    private ChatListDb topChat;
    /**
     * Set just before a stop request. The later stopConversation event uses it to delete either
     * one conversation (deleteConversationId) or all rows of this user and organisation.
     */
    private boolean deleteSingle;
    private long deleteConversationId;
    /**
     * Guards row taps. The first tap clears it and onResume sets it again, so repeated taps before
     * the chat screen appears open the conversation only once.
     */
    public boolean isClick = true;
    /**
     * Created on the main thread with the activity, so handleMessage runs there. what 4 redraws
     * the availability header after chatListData has saved the confirmed state.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == 4) {
                updateStateView();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_chat_list;
    }

    /**
     * Loads identity from preferences, draws the header, wires the list and registers for EventBus
     * before starting the socket, so replies to later requests are received. The banner set here
     * depends only on CommonUtil.isNetWifiConnect.
     */
    @Override
    protected void initData() {
        currentOrgId = SharedPrefsUtil.getString(this, "currentOrgId", null);
        currentOrgPortrait = SharedPrefsUtil.getString(this, "currentOrgPortrait", null);
        nickname = SharedPrefsUtil.getString(this, "nickname", null);
        portrait = SharedPrefsUtil.getString(this, "portrait", null);
        userNo = SharedPrefsUtil.getLong(this, "userno", 0L);
        token = SharedPrefsUtil.getString(this, "token", null);
        studentId = SharedPrefsUtil.getString(this, "studentId", null);

        if (!TextUtils.isEmpty(portrait)) {
            Glide.with(this).load(portrait).placeholder(R.mipmap.zhanweifu_new).error(R.mipmap.zhanweifu_new).into(civ_service_portrait);
        }
        tv_service_name.setText(nickname);
        updateStateView();
        iv_back.setOnClickListener(this);
        rl_service.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_service.setLayoutManager(manager);
        serviceAdapter = new ManagerServiceAdapter();
        rv_service.setAdapter(serviceAdapter);

        EventBus.getDefault().register(this);

        //添加socket
        if(socket==null){
            socket=new TcpSocket();
        }
        // connection is the target of every send in this screen. It is set again in onResume
        // whenever the shared NettyClient reports no connection.
        connection = socket.initTcpSocket();

        if (CommonUtil.isNetWifiConnect(this)) {
            tv_net_state.setVisibility(View.GONE);
        } else {
            tv_net_state.setVisibility(View.VISIBLE);
            tv_net_state.setText("网络不可用");
        }
    }

    /**
     * Each return to the screen re-enables row taps. If the shared client is connected, the list
     * is reloaded. Otherwise the socket is started again and the connecting banner shown, and the
     * list loads only when a later event such as reLogin or updateChatList arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isClick = true;
        if (NettyClient.getInstance().isConnected()) {//查询并展示聊天记录
            tv_net_state.setVisibility(View.GONE);
            loadChatList();
        } else {//连接socket
            if(socket==null){
                socket=new TcpSocket();
            }
            connection = socket.initTcpSocket();
            tv_net_state.setVisibility(View.VISIBLE);
            tv_net_state.setText("连接中...");
        }
    }

    /**
     * Reads the stored availability and restyles the header. 0 shows a green dot and no notice; 1
     * shows a gray dot and a notice that no new customers are taken; 2 shows a half-transparent
     * portrait, a gray name, no dot and an offline notice. Any other value leaves the views
     * unchanged.
     */
    private void updateStateView() {
        chatUserState = SharedPrefsUtil.getInt(this, "chatUserState", 0);
        if (chatUserState == 0) {
            civ_service_portrait.setAlpha(1.0f);
            tv_service_name.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
            iv_state_tag.setVisibility(View.VISIBLE);
            iv_state_tag.setImageResource(R.drawable.bg_circle_green_6dp);
            tv_manager_service_notice.setVisibility(View.GONE);
        } else if (chatUserState == 1) {
            civ_service_portrait.setAlpha(1.0f);
            tv_service_name.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
            iv_state_tag.setVisibility(View.VISIBLE);
            tv_manager_service_notice.setVisibility(View.VISIBLE);
            iv_state_tag.setImageResource(R.drawable.bg_circle_gray_6dp);
            tv_manager_service_notice.setText("暂不接入新客户，但当前列表客户消息仍会接收");
        } else if (chatUserState == 2) {
            civ_service_portrait.setAlpha(0.5f);
            tv_service_name.setTextColor(getResources().getColor(R.color.bg_gray_normal));
            iv_state_tag.setVisibility(View.GONE);
            tv_manager_service_notice.setVisibility(View.VISIBLE);
            tv_manager_service_notice.setText("当前处于离线状态，无法接收任何消息");
        }
    }

    /**
     * Single subscriber for server replies and app events, told apart by tag. With
     * ThreadMode.POSTING it runs on the thread that posted the event; only the availability branch
     * routes its view update through handler.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void chatListData(MessageEvent messageEvent) {
        if (TextUtils.equals("chatUserState", messageEvent.getTag())) {//修改在线状态
            // Server answer to a sendOnlineState request; state 1 means the change was accepted.
            BaseChatGetData baseData = mGson.fromJson(messageEvent.getMessage(), BaseChatGetData.class);
            if (baseData.getState() == 1) {
                // The value saved is the one remembered when the request was sent, not anything
                // from the reply. Only 0, 1 and 2 are stored.
                if (pendingState == 0) {
                    SharedPrefsUtil.saveInt(ManagerChatListActivity.this, "chatUserState", 0);
                } else if (pendingState == 1) {
                    SharedPrefsUtil.saveInt(ManagerChatListActivity.this, "chatUserState", 1);
                } else if (pendingState == 2) {
                    SharedPrefsUtil.saveInt(ManagerChatListActivity.this, "chatUserState", 2);
                }
                // what 4 makes handler call updateStateView, which re-reads the value just saved.
                Message message = new Message();
                message.what = 4;
                handler.sendMessage(message);
            } else {
                ToastUtil.showToast(ManagerChatListActivity.this, "状态设置失败");
            }
        } else if (TextUtils.equals("chatTop", messageEvent.getTag())) {//会话置顶
            // Applies the pin change recorded by sendTopConversation to the matching in-memory row
            // and to its database row. The reply body itself is not read.
            for (ChatListDb chatListDb : chatList) {
                if (chatListDb.getConversationId() == topConversationId) {
                    chatListDb.setTop(topState);
                    serviceAdapter.notifyDataSetChanged();

                    // setToDefault is required because LitePal's updateAll skips fields that hold
                    // default values, so top 0 would otherwise never be written.
                    if (topState == 0) {
                        chatListDb.setToDefault("top");
                    } else {
                        // Pinning one conversation unpins every other conversation of this user
                        // and organisation, which keeps at most one row pinned.
                        ChatListDb chatListDb1 = new ChatListDb();
                        chatListDb1.setToDefault("top");
                        chatListDb1.updateAll("conversationId != ? and userNo=? and orgId=?",
                                String.valueOf(topConversationId), String.valueOf(userNo), currentOrgId);
                    }

                    // Writes this row's set fields to every row with the conversation id. With
                    // topState 1, this stores top 1.
                    chatListDb.updateAll("conversationId=?", String.valueOf(topConversationId));
                }
            }

            // Reload so the pinned row moves to the top and the order is rebuilt from the
            // database.
            loadChatList();
        } else if (TextUtils.equals("updateChatList", messageEvent.getTag())) {//收到新的消息需要刷新列表
            loadChatList();
        } else if (TextUtils.equals("stopConversation", messageEvent.getTag())) {
            // The event carries no id, so which rows are deleted depends on the flags set before
            // sendStopConversation.
            if (deleteSingle) {
                LitePal.deleteAll(ChatListDb.class, "conversationId=?", String.valueOf(deleteConversationId));
            } else {
                LitePal.deleteAll(ChatListDb.class, "userNo=? and orgId=?", String.valueOf(userNo), currentOrgId);
            }

            loadChatList();
        } else if (TextUtils.equals("netState", messageEvent.getTag())) {
            // Both outcomes keep the banner visible; only its text differs.
            if (TextUtils.equals("netSuccess", messageEvent.getMessage())) {
                tv_net_state.setVisibility(View.VISIBLE);
                tv_net_state.setText("连接中...");
            } else {
                tv_net_state.setVisibility(View.VISIBLE);
                tv_net_state.setText("网络不可用");
            }
        } else if (TextUtils.equals("reLogin", messageEvent.getTag())) {
            tv_net_state.setVisibility(View.GONE);
            loadChatList();
        } else if (TextUtils.equals("chatlisterror", messageEvent.getTag())) {
            ChatMessageError chatError = mGson.fromJson(messageEvent.getMessage(), ChatMessageError.class);
            String msgflag = chatError.getMsgflag();
            // Errors whose msgflag does not match the last stop request are ignored. For a match,
            // tipstype 1 shows a dialog, 2 shows a toast, and any other value shows nothing.
            if (TextUtils.equals(msgFlag, msgflag)) {
                ChatMessageError.Data data = chatError.getData();
                int tipstype = data.getTipstype();
                String msg = data.getMsg();
                if (tipstype == 1) {
                    CommonDialog dialog = new CommonDialog(this, R.style.NewDialog, msg, true, "提示", false, "确定");
                    dialog.show();
                } else if (tipstype == 2) {
                    ToastUtil.showToast(this, msg);
                }
            }
        } else if (TextUtils.equals("isService", messageEvent.getTag())) {
            String message = messageEvent.getMessage();
            // add reloads the list; del closes this screen.
            if(TextUtils.equals("add",message)){//添加了客服人员，需刷新客服列表
                loadChatList();
            }else if(TextUtils.equals("del",message)){//删除了所有客服人员，需要退出此页面
                finish();
            }
        }
    }

    /**
     * Refills chatList asynchronously from the ChatListDb rows of this user and organisation. The
     * pinned row is taken out, the rest are sorted, and the pinned row goes back at index 0. Each
     * row's preview is then refreshed from newer ChatInfo rows, the empty view is toggled, the
     * total unread count is posted and the adapter notified. Finally, a conversation id left in
     * preferences by a push is opened.
     */
    private void loadChatList() {
        // Reset so that a row unpinned since the last load is not put back at the top.
        topChat = null;
        LitePal.where("userNo=? and orgId=?", String.valueOf(userNo), currentOrgId).findAsync(ChatListDb.class).listen(new FindMultiCallback<ChatListDb>() {
            @Override
            public void onFinish(List<ChatListDb> t) {
                // Cleared inside the callback, so the list keeps showing the old rows until the
                // query finishes.
                chatList.clear();

                // If several rows have top 1, the last one in the query result is pinned and the
                // others are sorted with the rest.
                for (ChatListDb chatListDb : t) {
                    if (chatListDb.getTop() == 1) {
                        topChat = chatListDb;
                    }
                }
                if (topChat != null) {
                    t.remove(topChat);
                }

                // Compares the decimal text of lastMessageDate with the arguments swapped, giving
                // descending text order.
                Collections.sort(t, new Comparator<ChatListDb>() {
                    @Override
                    public int compare(ChatListDb o1, ChatListDb o2) {
                        return compareDates(o1, o2);
                    }

                    public int compareDates(ChatListDb o1, ChatListDb o2) {
                        return String.valueOf(o2.getLastMessageDate()).compareTo(String.valueOf(o1.getLastMessageDate()));
                    }
                });

                // Inserted after sorting so it stays first whatever its date.
                if (topChat != null) {
                    t.add(0, topChat);
                }

                chatList.addAll(t);

                for (ChatListDb chatListDb : chatList) {
                    // Finds messages this user sent to the row's customer after the row's last
                    // message time. If any exist, the last element of the result replaces the
                    // row's preview, type and date, and messageState 1 shows the sending icon.
                    // Only the in-memory row changes; nothing is saved. The query runs
                    // synchronously, once per row.
                    List<ChatInfo> chatInfolist = LitePal.where("fromuser=? and orgid=? and touser=? and sendtime > ?",
                            String.valueOf(userNo), chatListDb.getOrgId(), String.valueOf(chatListDb.getCustomerNo()),
                            String.valueOf(chatListDb.getLastMessageDate())).find(ChatInfo.class);
                    if (chatInfolist.size() > 0) {
                        ChatInfo chatInfo = chatInfolist.get(chatInfolist.size() - 1);

                        chatListDb.setLastMessage(chatInfo.getMsg());
                        chatListDb.setLastMessageType(chatInfo.getMsgtype());
                        chatListDb.setLastMessageDate(chatInfo.getSendtime());
                        chatListDb.setMessageState(1);
                    }
                }

                if (chatList.size() > 0) {
                    ll_no_record.setVisibility(View.GONE);
                } else {
                    ll_no_record.setVisibility(View.VISIBLE);
                }

                // Sum of unreadCount over all rows; for example, rows with 3, 0 and 12 give 15.
                // The total is posted on EventBus as a count MessageEvent.
                int unreadCount = 0;//全部未读消息的数目
                for (int i = 0; i < chatList.size(); i++) {
                    int singleUnread = chatList.get(i).getUnreadCount();
                    unreadCount = unreadCount + singleUnread;
                }

                EventBus.getDefault().post(new MessageEvent("count", "count", unreadCount + ""));

                // initData always creates the adapter first, so normally only the notify branch
                // runs.
                if (serviceAdapter == null) {
                    serviceAdapter = new ManagerServiceAdapter();
                    rv_service.setAdapter(serviceAdapter);
                } else {
                    serviceAdapter.notifyDataSetChanged();
                }

                // The stored id is cleared before it is used, so the push target opens on this
                // load only, not on every reload. Every row with that id is opened, which also
                // zeroes its unread count.
                String pushConversationId = SharedPrefsUtil.getString(ManagerChatListActivity.this, "pushConversationId", null);
                if (!TextUtils.isEmpty(pushConversationId)) {
                    //从推送进入时打开对应的会话
                    SharedPrefsUtil.saveString(ManagerChatListActivity.this, "pushConversationId", null);
                    long conversationId = Long.parseLong(pushConversationId);
                    for (ChatListDb chatListDb : chatList) {
                        if (chatListDb.getConversationId() == conversationId) {
                            //需要跳转后将这条信息的未读消息数置为0
                            openConversation(chatListDb);
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the conversation's chat and clears its unread count in memory and in the database
     * row (setToDefault makes updateAll write 0).
     */
    private void openConversation(ChatListDb chatListDb) {
        Intent intent = new Intent(ManagerChatListActivity.this, ServiceChatActivity.class);
        intent.putExtra("customerNo", chatListDb.getCustomerNo());
        intent.putExtra("conversationid", chatListDb.getConversationId());
        intent.putExtra("customerPortrait", chatListDb.getCustomerPortrait());
        intent.putExtra("customerName", chatListDb.getCustomerNickname());
        startActivity(intent);

        chatListDb.setUnreadCount(0);
        serviceAdapter.notifyDataSetChanged();
        ChatListDb chatListDb1 = new ChatListDb();
        chatListDb1.setToDefault("unreadCount");
        chatListDb1.updateAll("conversationId=?", String.valueOf(chatListDb.getConversationId()));
    }

    /**
     * Sends the end-conversation request. Type stopOne sends type 0 with the conversation id; any
     * other type sends type 1 with this user's number, and the conversationId argument is then not
     * sent. The outcome returns as a stopConversation event, or as a chatlisterror event matched
     * through msgFlag.
     */
    private void sendStopConversation(String type, long conversationId) {
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, Object> basicMap = new HashMap<>();
        basicMap.put("orgid", currentOrgId);
        if (TextUtils.equals("stopOne", type)) {
            basicMap.put("type", 0);
            basicMap.put("conversationid", conversationId);
        } else {
            basicMap.put("type", 1);
            basicMap.put("customersevice", userNo);
        }

        paramsMap.put("msgcode", 3004);
        paramsMap.put("submsgcode", 300413);
        paramsMap.put("appflag", "org");
        paramsMap.put("userid", studentId);
        paramsMap.put("userno", userNo);
        paramsMap.put("usertoken", token);
        // A new UUID for each request, stored so chatListData can match an error reply to this
        // request.
        msgFlag = UUID.randomUUID().toString();
        paramsMap.put("msgflag", msgFlag);
        paramsMap.put("data", basicMap);

        final String json = mGson.toJson(paramsMap);
        // The listener only logs whether the socket write succeeded; the outcome of the request
        // itself comes back through EventBus.
        connection.sendMessage(json, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                handleOperationResult(future);
            }

            public void handleOperationResult(ChannelFuture sf) throws Exception {
                if (sf.isSuccess()) {
                    LogUtil.isE("结束会话的请求发送成功");
                } else {
                    LogUtil.isE("结束会话的请求发送失败");
                }
            }
        });
    }

    /**
     * topFlag is the row's current top value, and the request asks for the opposite: 0 sends top
     * 1, and 1 sends top 0. The conversation id and the requested state are kept for the chatTop
     * event. Any other topFlag sends no top field and leaves topState unchanged.
     */
    private void sendTopConversation(int topFlag, long conversationId) {
        this.topConversationId = conversationId;
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, Object> basicMap = new HashMap<>();
        basicMap.put("orgid", currentOrgId);
        basicMap.put("conversationid", conversationId);
        if (topFlag == 0) {
            basicMap.put("top", 1);
            topState = 1;
        } else if (topFlag == 1) {
            basicMap.put("top", 0);
            topState = 0;
        }

        paramsMap.put("msgcode", 3001);
        paramsMap.put("submsgcode", 300107);
        paramsMap.put("appflag", "org");
        paramsMap.put("userid", studentId);
        paramsMap.put("userno", userNo);
        paramsMap.put("usertoken", token);
        paramsMap.put("msgflag", UUID.randomUUID().toString());
        paramsMap.put("data", basicMap);

        final String json = mGson.toJson(paramsMap);
        LogUtil.isE("会话置顶的json是：" + json);

        connection.sendMessage(json, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                handleOperationResult(future);
            }

            public void handleOperationResult(ChannelFuture sf) throws Exception {
                if (sf.isSuccess()) {
                    LogUtil.isE("会话置顶的请求发送成功");
                } else {
                    LogUtil.isE("会话置顶的请求发送失败");
                }
            }
        });
    }

    /**
     * Draws the rows of chatList; each position indexes chatList directly, and loadChatList and
     * the event handlers change that list in place.
     */
    public class ManagerServiceAdapter extends RecyclerView.Adapter<ManagerServiceAdapter.ManagerServiceViewHolder> {

        @NonNull
        @Override
        public ManagerServiceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(ManagerChatListActivity.this).inflate(R.layout.item_manager_service,
                    viewGroup, false);
            ManagerServiceViewHolder viewHolder = new ManagerServiceViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull final ManagerServiceViewHolder viewHolder, int i) {
            final ChatListDb chatListDb = chatList.get(i);
            Glide.with(ManagerChatListActivity.this).load(chatListDb.getCustomerPortrait()).placeholder(R.mipmap.zhanweifu_new).error(R.mipmap.zhanweifu_new).into(viewHolder.civ_manager_service_portrait);
            viewHolder.tv_manager_service_name.setText(chatListDb.getCustomerNickname());
            // messageState 1 is set by loadChatList when it found newer sent ChatInfo rows for the
            // conversation.
            if (chatListDb.getMessageState() == 1) {
                viewHolder.iv_sending.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_sending.setVisibility(View.GONE);
            }
            // Type 1 shows the message text; 2, 3 and 4 show placeholders for voice, image and
            // video.
            int lastMessageType = chatListDb.getLastMessageType();
            if (lastMessageType == 1) {
                viewHolder.tv_manager_service_manager.setText(chatListDb.getLastMessage());
            } else if (lastMessageType == 2) {
                viewHolder.tv_manager_service_manager.setText("[语音]");
            } else if (lastMessageType == 3) {
                viewHolder.tv_manager_service_manager.setText("[图片]");
            } else if (lastMessageType == 4) {
                viewHolder.tv_manager_service_manager.setText("[视频]");
            }

            long lastMessageDate = chatListDb.getLastMessageDate();
            viewHolder.tv_manager_service_date.setText(CommonUtil.getTimeStr(lastMessageDate));
            // Captured for the long-press dialog and for sendTopConversation, which asks for the
            // opposite value.
            final int top = chatListDb.getTop();
            if (top == 0) {
                viewHolder.iv_manager_service_top_tag.setVisibility(View.GONE);
            } else if (top == 1) {
                viewHolder.iv_manager_service_top_tag.setVisibility(View.VISIBLE);
            }

            // Badge rules: 0 hides it, 1 to 99 shows the number, and anything above 99 shows 99+
            // (for example, 150 shows 99+).
            int unreadCount = chatListDb.getUnreadCount();
            if (unreadCount == 0) {
                viewHolder.tv_no_read.setVisibility(View.GONE);
            } else {
                viewHolder.tv_no_read.setVisibility(View.VISIBLE);
                if (unreadCount > 99) {
                    viewHolder.tv_no_read.setText("99+");
                } else {
                    viewHolder.tv_no_read.setText(unreadCount + "");
                }
            }

            viewHolder.rl_manager_service_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Further opens are blocked until onResume sets isClick again.
                    if (isClick) {
                        isClick = false;
                        openConversation(chatListDb);
                    }
                }
            });
            viewHolder.rl_manager_service_item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press opens the action dialog. Its tag selects the pin toggle, the
                    // customer details screen, ending this conversation or ending all
                    // conversations.
                    final OperateChatListDialog dialog = new OperateChatListDialog(ManagerChatListActivity.this, R.style.NewDialog, top);
                    dialog.setListener(new OperateChatListDialog.OnOperateListener() {
                        @Override
                        public void onOperate(String tag) {
                            dialog.dismiss();
                            if (TextUtils.equals("top", tag)) {//置顶
                                sendTopConversation(top, chatListDb.getConversationId());
                            } else if (TextUtils.equals("customerInfo", tag)) {//客户资料
                                Intent intent = new Intent(ManagerChatListActivity.this, CustomerDetailActivity.class);
                                intent.putExtra("customerNo", chatListDb.getCustomerNo());
                                intent.putExtra("clientId", chatListDb.getClientId());
                                intent.putExtra("tag", "customerManager");
                                intent.putExtra("customerNo", chatListDb.getCustomerNo());
                                intent.putExtra("conversationid", chatListDb.getConversationId());
                                intent.putExtra("customerPortrait", chatListDb.getCustomerPortrait());
                                intent.putExtra("customerName", chatListDb.getCustomerNickname());
                                startActivity(intent);
                            } else if (TextUtils.equals("stopOne", tag)) {//关闭会话
                                CommonDialog commonDialog = new CommonDialog(ManagerChatListActivity.this, R.style.NewDialog,
                                        "删除会话后，该用户将不在消息列表展示", true, "确定删除此会话？", true, "确定");
                                commonDialog.setListener(new CommonDialog.OnDialogResultListener() {
                                    @Override
                                    public void onResult(boolean isOK) {
                                        // Records deleteSingle and the id before sending, so the
                                        // later stopConversation event deletes only this
                                        // conversation's rows.
                                        deleteSingle = true;
                                        deleteConversationId = chatListDb.getConversationId();
                                        sendStopConversation("stopOne", chatListDb.getConversationId());
                                    }
                                });
                                commonDialog.show();
                            } else if (TextUtils.equals("stopAll", tag)) {//关闭全部会话
                                CommonDialog commonDialog = new CommonDialog(ManagerChatListActivity.this, R.style.NewDialog,
                                        "删除全部会话后，所有会话将不在消息列表展示", true, "确定删除全部会话？", true, "确定");
                                commonDialog.setListener(new CommonDialog.OnDialogResultListener() {
                                    @Override
                                    public void onResult(boolean isOK) {
                                        // Clearing deleteSingle makes the stopConversation event
                                        // delete all rows of this user and organisation; the id
                                        // passed here is not sent for stopAll.
                                        deleteSingle = false;
                                        sendStopConversation("stopAll", chatListDb.getConversationId());
                                    }
                                });
                                commonDialog.show();
                            }
                        }
                    });
                    dialog.show();
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return chatList.size();
        }

        /**
         * Row views filled in by ButterKnife through the matching ViewBinding class.
         */
        class ManagerServiceViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rl_manager_service_item)
            RelativeLayout rl_manager_service_item;
            @BindView(R.id.civ_manager_service_portrait)
            CircleImageView civ_manager_service_portrait;
            @BindView(R.id.tv_manager_service_name)
            TextView tv_manager_service_name;
            @BindView(R.id.tv_no_read)
            TextView tv_no_read;
            @BindView(R.id.iv_sending)
            ImageView iv_sending;
            @BindView(R.id.tv_manager_service_manager)
            TextView tv_manager_service_manager;
            @BindView(R.id.tv_manager_service_date)
            TextView tv_manager_service_date;
            @BindView(R.id.iv_manager_service_top_tag)
            ImageView iv_manager_service_top_tag;

            public ManagerServiceViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Back closes the screen; the header row opens the availability popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_service:
                showStatePopup();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a popup below the header with three availability choices, checking the current one.
     * The window is dimmed while the popup is open, and the dismiss listener restores it.
     */
    private void showStatePopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_chat_state, null, false);
        final PopupWindow popupWindow = new PopupWindow(this);

        final RelativeLayout rl_online = (RelativeLayout) popupView.findViewById(R.id.rl_online);
        final ImageView iv_online = (ImageView) popupView.findViewById(R.id.iv_online);
        final RelativeLayout rl_offline = (RelativeLayout) popupView.findViewById(R.id.rl_offline);
        final ImageView iv_offline = (ImageView) popupView.findViewById(R.id.iv_offline);
        final RelativeLayout rl_notconnect = (RelativeLayout) popupView.findViewById(R.id.rl_not_connect);
        final ImageView iv_notconnect = (ImageView) popupView.findViewById(R.id.iv_not_connect);

        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        setScreenAlpha(0.5f);

        // The check mark follows chatUserState: 0 marks online, 1 marks the not-connect row, 2
        // marks offline.
        if (chatUserState == 0) {
            iv_online.setVisibility(View.VISIBLE);
            iv_offline.setVisibility(View.GONE);
            iv_notconnect.setVisibility(View.GONE);
        } else if (chatUserState == 1) {
            iv_online.setVisibility(View.GONE);
            iv_offline.setVisibility(View.GONE);
            iv_notconnect.setVisibility(View.VISIBLE);
        } else if (chatUserState == 2) {
            iv_online.setVisibility(View.GONE);
            iv_offline.setVisibility(View.VISIBLE);
            iv_notconnect.setVisibility(View.GONE);
        }

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setScreenAlpha(1f);
            }
        });

        int[] location = new int[2];
        rl_service.getLocationOnScreen(location);
        // Anchored top-right: x is 10 px in from the right edge, and y is the header's bottom
        // minus 10. For example, a header at screen y 200 that is 120 high gives y 310.
        popupWindow.showAtLocation(rl_service, Gravity.TOP | Gravity.RIGHT, 10, location[1] + rl_service.getHeight() - 10);

        // Each choice dismisses the popup and sends a request only if the state differs: online
        // sends 300401 with 0, offline sends 300402 with 2, and not-connect sends 300403 with 1.
        rl_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (chatUserState != 0) {
                    sendOnlineState(300401, 0);
                }
            }
        });

        rl_offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (chatUserState != 2) {
                    sendOnlineState(300402, 2);
                }
            }
        });

        rl_notconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (chatUserState != 1) {
                    sendOnlineState(300403, 1);
                }
            }
        });
    }

    /**
     * Remembers the requested state and sends the change. Preferences and the header change only
     * when the chatUserState event confirms it; a failed socket write shows a retry toast instead.
     */
    private void sendOnlineState(int code, int state) {
        pendingState = state;
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, Object> basicMap = new HashMap<>();
        basicMap.put("orgid", currentOrgId);

        paramsMap.put("msgcode", 3004);
        paramsMap.put("submsgcode", code);
        paramsMap.put("appflag", "org");
        paramsMap.put("userid", studentId);
        paramsMap.put("userid", studentId);
        paramsMap.put("userno", userNo);
        paramsMap.put("usertoken", token);
        paramsMap.put("data", basicMap);

        final String json = mGson.toJson(paramsMap);
        connection.sendMessage(json, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                handleOperationResult(future);
            }

            public void handleOperationResult(ChannelFuture sf) throws Exception {
                if (sf.isSuccess()) {
                    LogUtil.isE("修改在线状态的请求发送成功");
                } else {
                    ToastUtil.showToast(ManagerChatListActivity.this, "请求发送失败，请重试");
                }
            }
        });
    }

    /**
     * 设置窗口的透明度。
     *
     * @param alpha
     */
    public void setScreenAlpha(float alpha) {
        // Sets the alpha of this activity's whole window: 0.5 dims it behind the popup and 1
        // restores it.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription added in initData.
        EventBus.getDefault().unregister(this);
    }
}
